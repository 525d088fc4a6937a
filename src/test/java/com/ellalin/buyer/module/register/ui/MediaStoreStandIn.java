/*
 * Answers every media query, whatever its URI, projection or selection, with a one-row cursor
 * whose only column is the image DATA path held in the static field. A test must set that field
 * and register the provider under the media store authority before the app queries it. Inserts
 * return null, deletes and updates report zero rows, and type lookups return null.
 */
package com.ellalin.buyer.module.register.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Stands in for the phone's media store in tests: one picture in the album, at {@link #path}. */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * Shared static state read on each query, so a later assignment changes what the next query
     * returns; if it is left null, the row holds null.
     */
    public static String path;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The requested projection is ignored: the cursor has only the DATA column, so a lookup of
        // any other column name finds none.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
