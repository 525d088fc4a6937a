/*
 * SurfaceView that runs the preview of a camera held in a CameraWrapper. Surface callbacks drive
 * it: surfaceChanged restarts the preview with a chosen size, display orientation, frame callback
 * and face detection, and surfaceDestroyed stops it; each event is also forwarded to an optional
 * outer callback. Autofocus is a loop: each focus run's callback posts another request one
 * interval later on a main-thread handler, and stopCameraPreview or turning autofocus off removes
 * the pending post. mPreviewing, mAutoFocus and mSurfaceCreated together gate every focus attempt.
 */
package com.ellalin.android.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.List;

/**
 * Shows the preview of an opened camera. Preview frames go to the preview callback and detected
 * faces to the face listener when they are given. While autofocus is on the camera focuses about
 * once a second.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";
    /**
     * Delay in ms between the end of one focus run and the next request.
     */
    private static final long AUTO_FOCUS_INTERVAL = 1000;

    private CameraWrapper mCameraWrapper;
    private Camera.PreviewCallback mPreviewCallback;
    private Camera.FaceDetectionListener mFaceDetectionListener;
    private SurfaceHolder.Callback mSurfaceHolderCallback;
    private final Handler mAutoFocusHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true so setAutoFocus is honoured before the first stop; stopCameraPreview clears it
     * and showCameraPreview sets it again.
     */
    private boolean mPreviewing = true;
    private boolean mAutoFocus = true;
    private boolean mSurfaceCreated = false;
    private boolean mShouldScaleToFill = true;
    /**
     * Largest allowed gap between width/height ratios when picking a preview size; at 0.1 a 16:9
     * size (1.78) matches view ratios from 1.68 to 1.88.
     */
    private float mAspectTolerance = 0.1f;

    private final Runnable mDoAutoFocus = new Runnable() {
        public void run() {
            // Every condition is checked again when the delayed post runs, since the preview or
            // the surface may have stopped in the meantime.
            if (mCameraWrapper != null && mPreviewing && mAutoFocus && mSurfaceCreated) {
                try {
                    mCameraWrapper.mCamera.autoFocus(mAutoFocusCallback);
                } catch (RuntimeException e) {
                    // A failed focus request retries after the interval instead of ending the
                    // loop.
                    scheduleAutoFocus();
                }
            }
        }
    };

    /**
     * Runs after each focus run, successful or not, to keep the loop going.
     */
    private final Camera.AutoFocusCallback mAutoFocusCallback = (success, camera) -> scheduleAutoFocus();

    public CameraPreview(Context context, CameraWrapper cameraWrapper, Camera.PreviewCallback previewCallback,
                         Camera.FaceDetectionListener faceDetectionListener) {
        super(context);
        // Only stores the camera; the preview starts once the surface reports a size.
        setCamera(cameraWrapper, previewCallback, faceDetectionListener);
        getHolder().addCallback(this);
        // Needed for camera preview on old platform levels; newer ones ignore it.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Does not restart the preview; the new values are used on the next showCameraPreview.
     */
    public void setCamera(CameraWrapper cameraWrapper, Camera.PreviewCallback previewCallback,
                          Camera.FaceDetectionListener faceDetectionListener) {
        mCameraWrapper = cameraWrapper;
        mPreviewCallback = previewCallback;
        mFaceDetectionListener = faceDetectionListener;
    }

    /**
     * Takes effect on the next measure pass; see onMeasure.
     */
    public void setShouldScaleToFill(boolean scaleToFill) {
        mShouldScaleToFill = scaleToFill;
    }

    public void setAspectTolerance(float aspectTolerance) {
        mAspectTolerance = aspectTolerance;
    }

    public void setSurfaceHolderCallback(SurfaceHolder.Callback callback) {
        mSurfaceHolderCallback = callback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        if (mSurfaceHolderCallback != null) mSurfaceHolderCallback.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a surface there is nothing to preview into.
        if (holder.getSurface() == null) {
            return;
        }
        // Stops before restarting because the preview size is changed in showCameraPreview, so
        // every size change restarts the preview.
        stopCameraPreview();
        showCameraPreview();
        if (mSurfaceHolderCallback != null) mSurfaceHolderCallback.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCreated = false;
        stopCameraPreview();
        if (mSurfaceHolderCallback != null) mSurfaceHolderCallback.surfaceDestroyed(holder);
    }

    public void showCameraPreview() {
        if (mCameraWrapper == null) {
            return;
        }
        Camera camera = mCameraWrapper.mCamera;
        try {
            // Set before the camera calls, so the focus loop started below sees the preview as
            // running.
            mPreviewing = true;
            // Uses the view's current size; a null result keeps the camera's current preview size.
            Camera.Size size = getOptimalPreviewSize();
            if (size != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(getDisplayOrientation());
            camera.setPreviewCallback(mPreviewCallback);
            camera.startPreview();
            // Face detection starts only after startPreview, and only when the hardware reports it
            // can detect at least one face.
            if (mFaceDetectionListener != null && camera.getParameters().getMaxNumDetectedFaces() > 0) {
                camera.setFaceDetectionListener(mFaceDetectionListener);
                camera.startFaceDetection();
            }
            if (mAutoFocus) {
                // Before the surface is reported created, the first focus waits one interval in
                // the loop.
                if (mSurfaceCreated) {
                    safeAutoFocus();
                } else {
                    scheduleAutoFocus();
                }
            }
            // Requests a new measure, since onMeasure depends on the preview size just chosen.
            requestLayout();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public void stopCameraPreview() {
        if (mCameraWrapper == null) {
            return;
        }
        try {
            // Cleared first, and the pending focus post removed, so no focus request reaches a
            // stopped camera.
            mPreviewing = false;
            mAutoFocusHandler.removeCallbacks(mDoAutoFocus);
            Camera camera = mCameraWrapper.mCamera;
            camera.cancelAutoFocus();
            // The frame and face callbacks are removed before stopPreview.
            camera.setPreviewCallback(null);
            if (mFaceDetectionListener != null) {
                camera.setFaceDetectionListener(null);
                camera.stopFaceDetection();
            }
            camera.stopPreview();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public void setAutoFocus(boolean state) {
        // Ignored while no camera is set or the preview is stopped, and the flag itself is then
        // left unchanged.
        if (mCameraWrapper != null && mPreviewing) {
            if (state == mAutoFocus) {
                return;
            }
            mAutoFocus = state;
            if (mAutoFocus) {
                if (mSurfaceCreated) {
                    safeAutoFocus();
                } else {
                    scheduleAutoFocus();
                }
            } else {
                // Removing the pending post ends the loop; the cancel call stops a focus run
                // already in progress.
                mAutoFocusHandler.removeCallbacks(mDoAutoFocus);
                try {
                    mCameraWrapper.mCamera.cancelAutoFocus();
                } catch (RuntimeException e) {
                    Log.e(TAG, e.toString(), e);
                }
            }
        }
    }

    /**
     * One focus request without the checks of mDoAutoFocus; its callers check mAutoFocus and
     * mSurfaceCreated first.
     */
    private void safeAutoFocus() {
        try {
            mCameraWrapper.mCamera.autoFocus(mAutoFocusCallback);
        } catch (RuntimeException e) {
            scheduleAutoFocus();
        }
    }

    private void scheduleAutoFocus() {
        mAutoFocusHandler.postDelayed(mDoAutoFocus, AUTO_FOCUS_INTERVAL);
    }

    /**
     * The turn in degrees that shows the camera image upright on the current screen rotation.
     */
    public int getDisplayOrientation() {
        if (mCameraWrapper == null) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraWrapper.mCameraId, info);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Screen rotation in degrees; ROTATION_0 keeps 0.
        int degrees = 0;
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Example: a front camera at 270 with the screen at ROTATION_90 gives (360 - (270 + 90) %
        // 360) % 360 = 0; the outer modulo turns 360 into 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // the front camera's image is mirrored
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Adding 360 keeps the remainder non-negative; a back camera at 90 with the screen at
        // ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported preview size closest in height to the view whose aspect ratio lies within the
     * tolerance of the view's; without such a size the one closest in height.
     */
    private Camera.Size getOptimalPreviewSize() {
        if (mCameraWrapper == null) {
            return null;
        }
        List<Camera.Size> sizes = mCameraWrapper.mCamera.getParameters().getSupportedPreviewSizes();
        int w = getWidth();
        int h = getHeight();
        if (sizes == null || w == 0 || h == 0) {
            return null;
        }
        // When the turn is 90 or 270 the view's sides are swapped so they compare with the
        // camera's sizes.
        if (isPortrait()) {
            int t = w;
            w = h;
            h = t;
        }
        double targetRatio = (double) w / h;
        Camera.Size optimal = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            // Example: a swapped view of 1920x1080 (ratio 1.78, h 1080) with sizes 640x480 and
            // 1920x1080 picks 1920x1080, with a height gap of 0; 640x480 (1.33) fails the ratio
            // test at 0.1.
            if (Math.abs(ratio - targetRatio) <= mAspectTolerance && Math.abs(size.height - h) < minDiff) {
                optimal = size;
                minDiff = Math.abs(size.height - h);
            }
        }
        // The fallback ignores the ratio; minDiff is still MAX_VALUE here because nothing matched
        // above.
        if (optimal == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimal = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimal;
    }

    private boolean isPortrait() {
        // Uses the camera-to-display turn, not the screen size: a turn of 90 or 270 counts as
        // portrait.
        return getDisplayOrientation() % 180 != 0;
    }

    /**
     * Without scale-to-fill the view keeps the preview's aspect ratio inside the space it gets.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size from super is the space given; the code below only ever shrinks one side.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mShouldScaleToFill || mCameraWrapper == null) {
            return;
        }
        Camera.Size size;
        try {
            size = mCameraWrapper.mCamera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            // A camera that cannot report its parameters leaves the full measured size.
            return;
        }
        if (size == null || size.width == 0 || size.height == 0) {
            return;
        }
        // The preview size is swapped into the view's orientation when the turn is 90 or 270.
        int previewWidth = isPortrait() ? size.height : size.width;
        int previewHeight = isPortrait() ? size.width : size.height;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Compares aspect ratios by cross-multiplying in long, avoiding division and int overflow.
        // Example: a 1080x1920 space with a portrait preview of 1080x1440 gives 1080*1440 <
        // 1920*1080, so the height becomes 1080*1440/1080 = 1440.
        if ((long) width * previewHeight > (long) height * previewWidth) {
            width = (int) ((long) height * previewWidth / previewHeight);
        } else {
            height = (int) ((long) width * previewHeight / previewWidth);
        }
        setMeasuredDimension(width, height);
    }
}
