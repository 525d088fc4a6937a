/*
 * Static Bitmap helpers built on BitmapFactory and Bitmap.createBitmap; none of them recycles its
 * source, which stays the caller's to manage.
 */
package com.ellalin.utils.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Bitmap helpers: decode bytes, cut, rotate, round the corners.
 */
public class ImageUtils {

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap clip(Bitmap src, int x, int y, int width, int height) {
        // Throws IllegalArgumentException when the rectangle leaves src, e.g. x 50 with width 60
        // on a 100-pixel-wide bitmap.
        return Bitmap.createBitmap(src, x, y, width, height);
    }

    /**
     * Rotates src by degrees around (px, py).
     */
    public static Bitmap rotate(Bitmap src, int degrees, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        // The result takes the rotated bounds, e.g. 200x100 turned 90 degrees comes out 100x200;
        // true turns on filtering.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static Bitmap toRoundCorner(Bitmap src, float radius) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
        // Set after the opaque rounded mask is drawn, SRC_IN keeps src pixels only inside it, so
        // the corners come out transparent in the ARGB_8888 result.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }
}
