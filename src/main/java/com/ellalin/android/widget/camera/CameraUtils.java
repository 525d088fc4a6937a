package com.ellalin.android.widget.camera;

import android.hardware.Camera;

import java.util.List;

public class CameraUtils {

    /**
     * The first back camera, else the first camera there is; -1 without any.
     */
    public static int getDefaultCameraId() {
        int id = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        return id != -1 || Camera.getNumberOfCameras() == 0 ? id : 0;
    }

    /**
     * The first front camera, else the default camera.
     */
    public static int getFrontCameraId() {
        int id = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        return id != -1 ? id : getDefaultCameraId();
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the camera; -1 opens the default one.
     *
     * @return null when it is missing or busy
     */
    public static Camera getCameraInstance(int cameraId) {
        try {
            return cameraId == -1 ? Camera.open() : Camera.open(cameraId);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isFlashSupported(Camera camera) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getFlashMode() == null) {
            return false;
        }
        List<String> modes = parameters.getSupportedFlashModes();
        return modes != null && !modes.isEmpty()
                && !(modes.size() == 1 && Camera.Parameters.FLASH_MODE_OFF.equals(modes.get(0)));
    }
}
