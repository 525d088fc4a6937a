/*
 * Decodes one still picture: the bitmap's ARGB pixels are copied into an array, wrapped as a
 * luminance source, binarized and passed to a multi-format reader. The text and format name of the
 * code found are then copied into a new ScanResult.
 */
package com.ellalin.barcode.app;

import android.graphics.Bitmap;

import com.ellalin.barcode.model.ScanResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR or bar code from a picture.
 */
public class ScanHelper {

    /**
     * @return the code's text and format, or null when the picture is null or holds no code
     */
    public ScanResult scan(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The row stride equals the width, so the array is filled densely; a 100×50 bitmap needs
        // 5000 ints.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for a more thorough search, which suits a single picture rather
        // than a stream of frames.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            ScanResult scanResult = new ScanResult();
            scanResult.setContents(result.getText());
            scanResult.setBarcodeFormat(result.getBarcodeFormat().name());
            return scanResult;
        } catch (NotFoundException e) {
            // A picture with no readable code is an expected outcome and maps to null, the same as
            // a null bitmap.
            return null;
        }
    }
}
