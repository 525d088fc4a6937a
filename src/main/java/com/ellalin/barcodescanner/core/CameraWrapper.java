package com.ellalin.barcodescanner.core;

import android.hardware.Camera;

/**
 * An opened camera together with its id.
 */
public class CameraWrapper {
    public final Camera mCamera;
    public final int mCameraId;

    private CameraWrapper(Camera camera, int cameraId) {
        mCamera = camera;
        mCameraId = cameraId;
    }

    /**
     * @return null when camera is null (it could not be opened)
     */
    public static CameraWrapper getWrapper(Camera camera, int cameraId) {
        return camera == null ? null
                : new CameraWrapper(camera, cameraId == -1 ? CameraUtils.getDefaultCameraId() : cameraId);
    }
}
