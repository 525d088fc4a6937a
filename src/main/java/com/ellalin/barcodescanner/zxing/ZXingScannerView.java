package com.ellalin.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import com.ellalin.barcodescanner.core.BarcodeScannerView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scanner view that reads QR and bar codes from the camera preview with zxing. Each code read goes
 * to the result handler on the main thread; reading goes on as long as a handler is set.
 */
public class ZXingScannerView extends BarcodeScannerView {
    private final MultiFormatReader mReader = new MultiFormatReader();
    private volatile ResultHandler mResultHandler;

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mResultHandler == null) {
            return;
        }
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            int width = size.width;
            int height = size.height;
            // Frames come as the sensor lies; turn the luminance plane upright first.
            if (getDisplayOrientation() % 180 != 0) {
                byte[] rotated = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        rotated[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                data = rotated;
                width = size.height;
                height = size.width;
            }
            final Result result = decode(data, width, height);
            if (result != null) {
                post(() -> {
                    ResultHandler handler = mResultHandler;
                    if (handler != null) {
                        handler.handleResult(result);
                    }
                });
            }
            camera.setOneShotPreviewCallback(this);
        } catch (RuntimeException e) {
            // The camera was released while this frame was read.
        }
    }

    private Result decode(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview(width, height);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                rect.left, rect.top, rect.width(), rect.height(), false);
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
