/*
 * Reports on external storage: whether it is mounted, its root directory and path, and its free
 * space in megabytes. Every query goes through sdCardExist first, and each failure is caught and
 * printed, so callers get false, null or zero instead of an exception.
 */
package com.dalnodor.album.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDManager {
    public static boolean sdCardExist() {
        boolean exist = false;

        try {
            String state = Environment.getExternalStorageState();
            // "mounted" is the value of Environment.MEDIA_MOUNTED, so storage mounted read-only
            // reports a different state and counts as absent here.
            exist = state.equals("mounted");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return exist;
    }

    public static String getSDPath() {
        String sdDir = null;

        try {
            // When storage is not mounted, getSDDir returns null and toString throws; the catch
            // turns that into a null result.
            sdDir = getSDDir().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sdDir;
    }

    public static File getSDDir() {
        File sdDir = null;
        if (sdCardExist()) {
            try {
                sdDir = Environment.getExternalStorageDirectory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sdDir;
    }

    public static long getSDFreeSize() {
        long freeSize = 0L;
        if (sdCardExist()) {
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = (long) stat.getBlockSize();
                long availableBlocks = (long) stat.getAvailableBlocks();
                // For example, 262144 available blocks of 4096 bytes give 1073741824 bytes.
                freeSize = availableBlocks * blockSize;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Integer division truncates, so 1073741824 bytes becomes 1024 and anything under one
        // megabyte becomes 0.
        return freeSize / 1024L / 1024L;
    }

}
