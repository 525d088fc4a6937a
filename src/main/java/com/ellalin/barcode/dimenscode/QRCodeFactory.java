package com.ellalin.barcode.dimenscode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes QR code pictures, black on white.
 */
public class QRCodeFactory {

    /**
     * @param deleteWhite true leaves out the white quiet zone around the code
     * @return the picture, or null when content cannot be encoded
     */
    public static Bitmap createQRCode(String content, int width, int height, boolean deleteWhite) {
        return createQRCodeWithIcon(content, width, height, null, deleteWhite);
    }

    /**
     * The code with icon (when not null) drawn in its middle at a fifth of its width; the highest
     * error correction keeps such a code readable.
     */
    public static Bitmap createQRCodeWithIcon(String content, int width, int height, Bitmap icon, boolean deleteWhite) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, icon == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        if (deleteWhite) {
            hints.put(EncodeHintType.MARGIN, 0);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (icon != null) {
            int size = width / 5;
            Rect dst = new Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);
            new Canvas(bitmap).drawBitmap(icon, null, dst, null);
        }
        return bitmap;
    }
}
