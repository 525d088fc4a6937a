/*
 * Hosts a camera preview and turns the camera's face-detection callbacks into view-space face
 * records for a listener. startCamera opens the camera on a background handler thread, which posts
 * the result back to the main thread into setupCameraPreview. That method rebuilds the child
 * layout and reapplies the stored flash and autofocus settings. Flash, autofocus, scaling and
 * tolerance are kept in fields so they can be set before a camera exists; scaling and tolerance
 * only take effect at the next layout setup. stopCamera releases the camera and drops the thread,
 * so the next startCamera creates a new one.
 */
package com.ellalin.android.widget.facedetect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ellalin.android.widget.camera.CameraPreview;
import com.ellalin.android.widget.camera.CameraUtils;
import com.ellalin.android.widget.camera.CameraWrapper;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectView extends FrameLayout implements Camera.FaceDetectionListener, SurfaceHolder.Callback {
    private CameraHandlerThread mCameraHandlerThread;
    private boolean mAutofocusState = true;
    private boolean mShouldScaleToFill = true;
    /**
     * Boxed so that null means setFlash was never called, in which case setupCameraPreview leaves
     * the camera's flash mode alone.
     */
    private Boolean mFlashState;

    protected OnFacePreviewCallback mOnFacePreviewCallback;
    private CameraWrapper mCameraWrapper;
    private CameraPreview mPreview;
    private SurfaceHolder.Callback mSurfaceHolderCallback;

    private float mAspectTolerance = 0.1f;
    /**
     * Fractions of view width (left, right) and height (top, bottom) bounding the zone where a
     * face centre counts as centered; the defaults cover the middle 40% horizontally and 10% to
     * 55% vertically.
     */
    private float mLeftRatio = 0.3f;
    private float mRightRatio = 0.7f;
    private float mTopRatio = 0.1f;
    private float mBottomRatio = 0.55f;

    public FaceDetectView(Context context) {
        this(context, null);
    }

    public FaceDetectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setupLayout(CameraWrapper cameraWrapper) {
        // Clears the previous preview and any wrapping layout, so repeated setups do not stack
        // previews.
        removeAllViews();

        mPreview = initCameraPreview(cameraWrapper);
        mPreview.setAspectTolerance(mAspectTolerance);
        mPreview.setShouldScaleToFill(mShouldScaleToFill);

        // Without scale-to-fill, the preview is centered inside a black RelativeLayout, so any
        // area it does not cover shows black.
        if (!mShouldScaleToFill) {
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            relativeLayout.setGravity(Gravity.CENTER);
            relativeLayout.setBackgroundColor(Color.BLACK);
            relativeLayout.addView(mPreview);
            addView(relativeLayout);
        } else {
            addView(mPreview);
        }

        // Makes this view the surface callback, so surface events reach the callback set through
        // setSurfaceHolderCallback.
        mPreview.setSurfaceHolderCallback(this);
    }

    /**
     * Subclasses can override this to supply another CameraPreview; setupLayout applies tolerance
     * and scaling to whatever it returns.
     */
    protected CameraPreview initCameraPreview(CameraWrapper cameraWrapper) {
        return new CameraPreview(getContext(), cameraWrapper, null, this);
    }

    /**
     * The thread is created lazily and reused until stopCamera clears it.
     */
    public void startCamera(int cameraId) {
        if (mCameraHandlerThread == null) {
            mCameraHandlerThread = new CameraHandlerThread(this);
        }
        mCameraHandlerThread.startCamera(cameraId);
    }

    /**
     * Called on the main thread with the wrapper posted by CameraHandlerThread; a null wrapper is
     * stored but skips the layout and settings.
     */
    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        mCameraWrapper = cameraWrapper;

        if (mCameraWrapper != null) {
            setupLayout(mCameraWrapper);

            // Applies a flash choice made before the camera was available.
            if (mFlashState != null) {
                setFlash(mFlashState);
            }

            setAutoFocus(mAutofocusState);
        }
    }

    public void startCamera() {
        startCamera(CameraUtils.getDefaultCameraId());
    }

    /**
     * The preview is stopped and detached before the camera is released, then the wrapper is
     * cleared, so later flash calls only record state.
     */
    public void stopCamera() {
        if (mCameraWrapper != null) {
            mPreview.stopCameraPreview();
            mPreview.setCamera(null, null, null);
            mCameraWrapper.mCamera.release();
            mCameraWrapper = null;
        }

        // Quitting marks the thread, so a camera still being opened is released on arrival instead
        // of being set up.
        if (mCameraHandlerThread != null) {
            mCameraHandlerThread.quit();
            mCameraHandlerThread = null;
        }
    }

    public void stopCameraPreview() {
        if (mPreview != null) {
            mPreview.stopCameraPreview();
        }
    }

    public SurfaceView getSurfaceView() {
        return mPreview;
    }


    public void resumeCameraPreview() {
        if (mPreview != null) {
            mPreview.showCameraPreview();
        }
    }

    public void setFlash(boolean flag) {
        mFlashState = flag;
        // Without a camera or flash support, only the requested state is stored, to be applied by
        // setupCameraPreview.
        if (mCameraWrapper != null && CameraUtils.isFlashSupported(mCameraWrapper.mCamera)) {
            Camera.Parameters parameters = mCameraWrapper.mCamera.getParameters();
            if (flag) {
                // Skips setParameters when the mode already matches.
                if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    return;
                }

                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
                    return;
                }

                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            mCameraWrapper.mCamera.setParameters(parameters);
        }
    }

    /**
     * Reads the live camera mode rather than mFlashState; returns false when there is no camera or
     * no flash support.
     */
    public boolean getFlash() {
        if (mCameraWrapper != null && CameraUtils.isFlashSupported(mCameraWrapper.mCamera)) {
            Camera.Parameters parameters = mCameraWrapper.mCamera.getParameters();
            return parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH);
        }
        return false;
    }

    /**
     * Any mode other than torch becomes torch. mFlashState is left unchanged, so a camera set up
     * later gets the last setFlash value.
     */
    public void toggleFlash() {
        if (mCameraWrapper != null && CameraUtils.isFlashSupported(mCameraWrapper.mCamera)) {
            Camera.Parameters parameters = mCameraWrapper.mCamera.getParameters();
            if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            mCameraWrapper.mCamera.setParameters(parameters);
        }
    }

    /**
     * The state is stored for the next setupCameraPreview and applied now if a preview exists.
     */
    public void setAutoFocus(boolean state) {
        mAutofocusState = state;
        if (mPreview != null) {
            mPreview.setAutoFocus(state);
        }
    }

    public void setShouldScaleToFill(boolean set) {
        mShouldScaleToFill = set;
    }

    public void setAspectTolerance(float aspectTolerance) {
        mAspectTolerance = aspectTolerance;
    }

    /**
     * Divides the preview's display orientation by 90, so 270 degrees yields 3.
     */
    public int getRotationCount() {
        return mPreview.getDisplayOrientation() / 90;
    }

    public void setOnFacePreviewCallback(OnFacePreviewCallback callback) {
        mOnFacePreviewCallback = callback;
    }

    public void setSurfaceHolderCallback(SurfaceHolder.Callback surfaceHolderCallback) {
        mSurfaceHolderCallback = surfaceHolderCallback;
    }

    /**
     * 设置人脸在View中的位置的有效区域
     *
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    public void setFaceArea(float left, float right, float top, float bottom) {
        // Each bound is replaced only when it lies in (0, 1]; zero, negative or larger values keep
        // the previous ratio.
        if (left > 0 && left <= 1.0f) {
            mLeftRatio = left;
        }

        if (right > 0 && right <= 1.0f) {
            mRightRatio = right;
        }

        if (top > 0 && top <= 1.0f) {
            mTopRatio = top;
        }

        if (bottom > 0 && bottom <= 1.0f) {
            mBottomRatio = bottom;
        }
    }

    /**
     * Each face gets a view-space rect, a centered flag and the camera's score; the eye and mouth
     * points are passed on without the rect's mapping. An empty detection still delivers an empty
     * list, and nothing happens without a listener.
     */
    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        if (mOnFacePreviewCallback != null) {
            List<Face> faceList = new ArrayList<>();
            for (Camera.Face originalFace : faces) {
                Face face = new Face();
                int width = getWidth();
                int height = getHeight();
                RectF rectF = faceRect2ViewRect(originalFace.rect, width, height);
                face.setCentered(isCentered(width, height, rectF));
                face.setRect(rectF);
                face.setScore(originalFace.score);

                face.setLeftEye(originalFace.leftEye);
                face.setRightEye(originalFace.rightEye);
                face.setMouth(originalFace.mouth);
                faceList.add(face);
            }

            mOnFacePreviewCallback.onFaceFrame(faceList, camera);
        }

    }

    /**
     * The centre must be strictly inside the zone: for a 1000x1000 view with the defaults, centreX
     * must lie in (300, 700) and centreY in (100, 550).
     */
    protected final boolean isCentered(int width, int height, RectF faceRect) {
        if (width * mLeftRatio < faceRect.centerX() && width * mRightRatio > faceRect.centerX()) {
            if (height * mTopRatio < faceRect.centerY() && height * mBottomRatio > faceRect.centerY()) {
                return true;
            }
        }

        return false;
    }

    // Maps camera face coordinates (-1000..1000) into view coordinates, mirrored and rotated by 90 degrees.
    private RectF faceRect2ViewRect(Rect rect, int width, int height) {
        Matrix matrix = new Matrix();

        // Trace camera point (1000, -1000) in a 1080x1920 view: mirroring gives (-1000, -1000),
        // rotating gives (1000, -1000), scaling gives (540, -960) and translating gives (1080, 0),
        // the top right corner.
        matrix.setScale(-1.f, 1.f);
        matrix.postRotate(90);
        matrix.postScale(width / 2000f, height / 2000f);
        matrix.postTranslate(width / 2f, height / 2f);

        RectF rectF = new RectF();
        rectF.set(rect);
        // mapRect stores the bounding box of the transformed corners, so left stays at or below
        // right despite the mirroring.
        matrix.mapRect(rectF);

        return rectF;
    }

    public interface OnFacePreviewCallback {
        void onFaceFrame(List<Face> faces, Camera camera);
    }

    /**
     * Each surface event is forwarded only when a callback was set, and is otherwise ignored.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mSurfaceHolderCallback != null) {
            mSurfaceHolderCallback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mSurfaceHolderCallback != null) {
            mSurfaceHolderCallback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mSurfaceHolderCallback != null) {
            mSurfaceHolderCallback.surfaceDestroyed(holder);
        }
    }
}
