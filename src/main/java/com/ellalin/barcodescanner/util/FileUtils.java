/*
 * Resolves a Uri to a filesystem path by kind. File Uris yield their own path, and primary
 * external-storage documents are joined to the storage root. Media documents and all other Uris
 * are looked up through the media DATA column in getDataColumn.
 */
package com.ellalin.barcodescanner.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file behind a picked picture's Uri.
 */
public class FileUtils {

    /**
     * The file path of uri (a file, a document of the storage or media providers, or a media
     * item), or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // The document id is split at colons, e.g. "primary:DCIM/a.jpg" yields the storage
            // root + "/DCIM/a.jpg" below.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            // Documents of other providers, or of non-primary volumes, get no path here.
            return null;
        }
        // Any other Uri, such as a plain content Uri, is queried directly with no selection.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor, and only the first row is read.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            // Query failures, including a missing DATA column, end in null.
            e.printStackTrace();
        }
        return null;
    }
}
