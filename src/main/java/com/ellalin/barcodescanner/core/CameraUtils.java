package com.ellalin.barcodescanner.core;

import android.hardware.Camera;

/**
 * Opens the phone's cameras.
 */
public class CameraUtils {

    /**
     * The camera with cameraId, or the first back camera for -1; null when it cannot be opened.
     */
    public static Camera getCameraInstance(int cameraId) {
        try {
            return Camera.open(cameraId == -1 ? getDefaultCameraId() : cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int getDefaultCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }
}
