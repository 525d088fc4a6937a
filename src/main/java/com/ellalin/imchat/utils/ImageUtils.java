/*
 * Works out the display size of a thumbnail for an image file. It first reads only the bounds,
 * scales the longer side to a fixed target and picks a power-of-two sample size. It then decodes
 * the image at that sample size and swaps width and height when EXIF says the image is turned a
 * quarter. The result is the decoded bitmap's size, or null when the EXIF data cannot be read.
 */
package com.ellalin.imchat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * description：显示图片的工具类
 */

public class ImageUtils {
    /**
     * Target length in pixels for the longer side, used in both landscape and portrait.
     */
    private static int thum_height = 298;

    /**
     * 获取缩放后的图片大小
     */
    public static int[] getThumbSize(String path) {
        BitmapFactory.Options options_get_size = new BitmapFactory.Options();
        options_get_size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options_get_size);	//只读取原图尺寸
        int bWidth = options_get_size.outWidth;   // 原图片的宽
        int bHeight = options_get_size.outHeight; // 原图片的高

        // 缩放后的尺寸
        int thumbWidth;
        int thumbHeight;
        // For a 1200x900 image, the width becomes 298 and the height becomes 900*298/1200 = 223
        // after integer division. A square image takes the else branch.
        if (bWidth > bHeight) {
            thumbWidth = thum_height;
            thumbHeight = bHeight * thum_height / bWidth;
        } else {
            thumbHeight = thum_height;
            thumbWidth = bWidth * thum_height / bHeight;
        }

        int thumbRatio = 1;//默认逻辑图片缩放比例
        if (bHeight > thumbHeight || bWidth > thumbWidth) {
            int halfHeight = bHeight / 2;
            int halfWidth = bWidth / 2;
            // 取2的幂作为采样率
            while (halfHeight / thumbRatio > thumbHeight && halfWidth / thumbRatio > thumbWidth) {
                thumbRatio *= 2;
            }
        }
        try {
            options_get_size.inSampleSize = thumbRatio;
            options_get_size.inJustDecodeBounds = false;
            Bitmap b = BitmapFactory.decodeFile(path, options_get_size);
            int readPictureDegree;
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // 旋转90度
                    readPictureDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    // 旋转180度
                    readPictureDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    readPictureDegree = 270;
                    break;
                default:
                    readPictureDegree = 0;
                    break;
            }

            // A quarter turn swaps width and height; a half turn keeps them.
            if (readPictureDegree == 90 || readPictureDegree == 270) {
                // Returns the size of the bitmap actually decoded (300x225 in the example), not
                // the computed thumbnail size. Width and height are swapped for 90 and 270
                // degrees.
                return new int[]{b.getHeight(), b.getWidth()};
            } else {
                return new int[]{b.getWidth(), b.getHeight()};
            }
        } catch (IOException e) {
        }
        return null;

    }
}
