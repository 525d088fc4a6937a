/*
 * Writes the first bitmap passed to the AsyncTask to dir/fileName as a JPEG, off the main thread.
 * Back on the main thread, it has the media scanner index the file and shows a toast naming the
 * folder or reporting failure. A null file carries every failure from doInBackground to
 * onPostExecute.
 */
package com.ellalin.android.common.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a JPEG file under dir, makes it known to the gallery and tells the user
 * whether it worked.
 */
public class SaveImageToGalleryTask extends AsyncTask<Bitmap, Void, File> {
    private final Context mContext;
    private final String mDir;
    private final String mFileName;

    public SaveImageToGalleryTask(Context context, String dir, String fileName) {
        // Keeps the application context, so the running task holds no reference to the activity
        // that started it.
        mContext = context.getApplicationContext();
        mDir = dir;
        mFileName = fileName;
    }

    @Override
    protected File doInBackground(Bitmap... bitmaps) {
        if (bitmaps.length == 0 || bitmaps[0] == null) {
            return null;
        }
        File file = new File(mDir, mFileName);
        File parent = file.getParentFile();
        // An existing folder passes; otherwise mkdirs must create it, or the save fails with null.
        if (!parent.isDirectory() && !parent.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; try-with-resources closes the stream
            // whether writing succeeds or throws.
            bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            // A null mime type lets the scanner infer it from the file, and the null callback
            // means nothing waits for the scan.
            MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null, null);
        }
        Toast.makeText(mContext, file != null ? "图片已保存到" + file.getParent() : "图片保存失败", Toast.LENGTH_SHORT).show();
    }
}
