/*
 * Shows a camera preview under an overlay that dims all but a centred scan frame, and opens,
 * configures and releases the camera for subclasses, which supply onPreviewFrame. The preview
 * starts only once a camera wrapper is set and the surface exists, so whichever of
 * setupCameraPreview or surfaceCreated comes second starts it. Flash and focus choices live in
 * fields and are reapplied to every new camera. getFramingRectInPreview turns the overlay frame
 * into preview coordinates for decoding.
 */
package com.ellalin.barcodescanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;

/**
 * The camera preview with a scan frame over it. The camera is opened on its own thread
 * (CameraHandlerThread), so preview frames reach onPreviewFrame there, one frame per request.
 */
public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private final SurfaceView mSurfaceView;
    private final View mFrameView;
    private CameraWrapper mCameraWrapper;
    private CameraHandlerThread mCameraHandlerThread;
    /**
     * True between surfaceCreated and surfaceDestroyed; setPreviewDisplay needs a live surface, so
     * startPreview waits on this flag.
     */
    private boolean mSurfaceReady;
    /**
     * Remembered so setupCameraPreview can reapply them to a newly opened camera; autofocus starts
     * enabled.
     */
    private boolean mFlash;
    private boolean mAutoFocus = true;
    private boolean mSquareViewFinder;

    /**
     * The surface is added before the frame view, so the overlay is drawn on top of the preview.
     */
    public BarcodeScannerView(Context context) {
        super(context);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView);
        mFrameView = new FrameView(context);
        addView(mFrameView);
    }

    public void startCamera(int cameraId) {
        // The thread is created once and reused by later calls until stopCamera quits it and drops
        // it.
        if (mCameraHandlerThread == null) {
            mCameraHandlerThread = new CameraHandlerThread(this);
        }
        mCameraHandlerThread.startCamera(cameraId);
    }

    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        mCameraWrapper = cameraWrapper;
        // A null wrapper means the camera could not be opened; the field is still cleared and the
        // preview stays off.
        if (cameraWrapper != null) {
            setFlash(mFlash);
            setAutoFocus(mAutoFocus);
            startPreview();
        }
    }

    public void stopCamera() {
        // The callback is removed, the preview stopped and the camera released, in that order;
        // nulling the field makes later flash, focus and preview calls do nothing.
        if (mCameraWrapper != null) {
            mCameraWrapper.mCamera.setOneShotPreviewCallback(null);
            mCameraWrapper.mCamera.stopPreview();
            mCameraWrapper.mCamera.release();
            mCameraWrapper = null;
        }
        if (mCameraHandlerThread != null) {
            mCameraHandlerThread.quit();
            mCameraHandlerThread = null;
        }
    }

    public void setFlash(boolean flag) {
        mFlash = flag;
        applyMode(false, flag ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    }

    public void setAutoFocus(boolean state) {
        mAutoFocus = state;
        applyMode(true, state ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_AUTO);
    }

    /**
     * A square frame for QR codes, else a wide one for bar codes.
     */
    public void setSquareViewFinder(boolean isSquareViewFinder) {
        mSquareViewFinder = isSquareViewFinder;
        mFrameView.invalidate();
    }

    private void applyMode(boolean focus, String mode) {
        if (mCameraWrapper == null) {
            return;
        }
        Camera.Parameters parameters = mCameraWrapper.mCamera.getParameters();
        List<String> supported = focus ? parameters.getSupportedFocusModes() : parameters.getSupportedFlashModes();
        // A null list, or one lacking the mode, leaves the parameters untouched, so an unsupported
        // flash or focus mode is skipped without error.
        if (supported != null && supported.contains(mode)) {
            if (focus) {
                parameters.setFocusMode(mode);
            } else {
                parameters.setFlashMode(mode);
            }
            mCameraWrapper.mCamera.setParameters(parameters);
        }
    }

    private void startPreview() {
        // Called from both setupCameraPreview and surfaceCreated; only the later of the two finds
        // both conditions met.
        if (mCameraWrapper == null || !mSurfaceReady) {
            return;
        }
        try {
            Camera camera = mCameraWrapper.mCamera;
            camera.setPreviewDisplay(mSurfaceView.getHolder());
            camera.setDisplayOrientation(getDisplayOrientation());
            // One-shot: a single frame is delivered, and the decoding subclass must request the
            // next one.
            camera.setOneShotPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCameraWrapper != null) {
            // Only the preview stops here; the camera stays open, so a recreated surface restarts
            // the preview in surfaceCreated.
            mCameraWrapper.mCamera.stopPreview();
        }
    }

    /**
     * How far (degrees) the camera's picture is turned to stand upright on the screen.
     */
    protected int getDisplayOrientation() {
        if (mCameraWrapper == null) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraWrapper.mCameraId, info);
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the sum is negated: a sensor at 270 with the display
            // at 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: a sensor at 90 with the display turned 90 gives (90 - 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The scan frame in view coordinates, centred.
     */
    public Rect getFramingRect() {
        // Square: 62.5% of the shorter side, e.g. a 1080×1920 view gives 675×675 at left 202, top
        // 622; otherwise 75% of the width by half that, e.g. 810×405.
        int width = mSquareViewFinder ? (int) (Math.min(getWidth(), getHeight()) * 0.625f) : (int) (getWidth() * 0.75f);
        int height = mSquareViewFinder ? width : width / 2;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The scan frame in the coordinates of a preview picture of the given (upright) size.
     */
    protected Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        Rect rect = getFramingRect();
        // Each edge scales proportionally with integer division, e.g. left 202 in a 1080-wide view
        // maps to 202*720/1080 = 134 in a 720-wide frame.
        return new Rect(rect.left * previewWidth / getWidth(), rect.top * previewHeight / getHeight(),
                rect.right * previewWidth / getWidth(), rect.bottom * previewHeight / getHeight());
    }

    /**
     * Dims all but the scan frame and draws its border.
     */
    private class FrameView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameView(Context context) {
            super(context);
            mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect frame = getFramingRect();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x60000000);
            // The top and bottom bands span the full width, while the side bands cover only the
            // frame's height, so no area is dimmed twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, mPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GREEN);
            canvas.drawRect(frame, mPaint);
        }
    }
}
