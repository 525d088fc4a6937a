package com.ellalin.android.widget.facedetect;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ellalin.android.widget.camera.CameraUtils;
import com.ellalin.android.widget.camera.CameraWrapper;

/**
 * Opens the camera on its own looper thread, then hands the result to the view on the main thread.
 */
public class CameraHandlerThread extends HandlerThread {

    private static final String LOG_TAG = "CameraHandlerThread";
    private FaceDetectView mFaceDetectView;
    /** Set by quit, which stopCamera calls on the main thread; a camera handed over after it is released. */
    private boolean mQuit;

    public CameraHandlerThread(FaceDetectView faceDetectView) {
        super("CameraHandlerThread");
        mFaceDetectView = faceDetectView;
        // The thread starts in the constructor so that getLooper() in startCamera has a looper to
        // return.
        start();
    }

    public void startCamera(final int cameraId) {
        Handler localHandler = new Handler(getLooper());
        localHandler.post(() -> {
            final Camera openedCamera = CameraUtils.getCameraInstance(cameraId);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // setupCameraPreview changes the view hierarchy, so it has to run on the main looper.
            mainHandler.post(() -> {
                // A camera opened after stopCamera has no view to release it, so it is released here.
                if (mQuit) {
                    if (openedCamera != null) openedCamera.release();
                    return;
                }
                mFaceDetectView.setupCameraPreview(CameraWrapper.getWrapper(openedCamera, cameraId));
            });
        });
    }

    @Override
    public boolean quit() {
        mQuit = true;
        return super.quit();
    }
}
