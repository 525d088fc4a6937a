/*
 * Face detection view that, from API 19 on, runs the ArcSoft tracking engine on camera preview
 * frames; below that level it keeps the superclass's preview and sets up no engine. The
 * constructor initializes the engine, and initCameraPreview registers this view as the frame
 * callback. onPreviewFrame then turns each frame's detected faces into view-space Face objects for
 * mOnFacePreviewCallback. Detaching the view calls destroy, which releases the engine.
 */
package com.ellalin.buyer.ui.facedetect;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import com.arcsoft.facetracking.AFT_FSDKEngine;
import com.arcsoft.facetracking.AFT_FSDKError;
import com.arcsoft.facetracking.AFT_FSDKFace;
import com.ellalin.android.widget.camera.CameraPreview;
import com.ellalin.android.widget.camera.CameraWrapper;
import com.ellalin.android.widget.facedetect.Face;
import com.ellalin.android.widget.facedetect.FaceDetectView;

import java.util.ArrayList;
import java.util.List;

public class ArcFaceDetectView extends FaceDetectView implements Camera.PreviewCallback {
    public static final int MAX_FACE_NUM = 2;
    private static final String TAG = "ArcFaceDetectView";
    /**
     * The constructor, initCameraPreview and destroy all check this flag, and the engine exists
     * only when it is true.
     */
    private boolean mIsKitKatOrLater = Build.VERSION.SDK_INT >= 19;

    AFT_FSDKEngine mFSDKEngine;
    /**
     * Filled by the engine on each detect call and cleared after each frame is converted.
     */
    List<AFT_FSDKFace> arcFaceResult;

    /**
     * One list is reused across frames, so the callback receives the same instance each time,
     * refilled on the next frame.
     */
    private ArrayList<Face> mFaceList;

    private Camera.Size mPreviewSize;

    private final static String APP_ID = "YOUR_ARCSOFT_APP_ID";
    private final static String SDK_KEY = "YOUR_ARCSOFT_SDK_KEY";

    public ArcFaceDetectView(Context context) {
        this(context, null);
    }

    public ArcFaceDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mIsKitKatOrLater) {
            mFSDKEngine = new AFT_FSDKEngine();
            arcFaceResult = new ArrayList<>();
            mFaceList = new ArrayList<>(1);

            // MAX_FACE_NUM (2) is the last argument; the returned error code is only logged, and
            // construction goes on whatever it is.
            AFT_FSDKError err = mFSDKEngine.AFT_FSDK_InitialFaceEngine(APP_ID,
                    SDK_KEY, 5, 16, MAX_FACE_NUM);
            Log.d(TAG, "AFT_FSDK_InitialFaceEngine =" + err.getCode());
        }
    }

    @Override
    protected CameraPreview initCameraPreview(CameraWrapper cw) {
        if (mIsKitKatOrLater) {
            // Passing this view as the preview callback routes frames to onPreviewFrame.
            return new CameraPreview(getContext(), cw, this, null);
        } else {
            return super.initCameraPreview(cw);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // No detection runs at all when no listener is set.
        if (mOnFacePreviewCallback != null) {
            // The preview size is read once, on the first handled frame, and reused for every
            // later frame.
            if (mPreviewSize == null) {
                mPreviewSize = camera.getParameters().getPreviewSize();
            }

            AFT_FSDKError err = mFSDKEngine.AFT_FSDK_FaceFeatureDetect(data, mPreviewSize.width, mPreviewSize.height,
                    2050, arcFaceResult);
            Log.d(TAG, "AFT_FSDK_FaceFeatureDetect =" + err.getCode());

            mFaceList.clear();
            for (AFT_FSDKFace face : arcFaceResult) {
                Log.d(TAG, "arcFace:" + face.toString());

                RectF viewRect = arcSoftFaceRect2ViewRect(face.getRect(), mPreviewSize.width, mPreviewSize.height);
                Face f = new Face();
                // Height and width are passed swapped because the mapped rect lies in the rotated
                // frame, where x spans the frame height.
                f.setCentered(isCentered(mPreviewSize.height, mPreviewSize.width, viewRect));
                f.setRect(viewRect);
                mFaceList.add(f);
            }
            // Cleared so that this frame's faces are not carried into the next frame's loop.
            arcFaceResult.clear();

            mOnFacePreviewCallback.onFaceFrame(mFaceList, camera);
        }
    }

    // Maps a face rect in preview-frame coordinates to view coordinates (rotated frame)
    private RectF arcSoftFaceRect2ViewRect(Rect rect, int cameraWidth, int cameraHeight) {
        RectF viewR = new RectF();
        // Swaps the axes and flips both of them. With a 640x480 frame, rect (100,50,200,150)
        // becomes (330,440,430,540).
        viewR.left = cameraHeight - rect.bottom;
        viewR.top = cameraWidth - rect.right;
        viewR.right = cameraHeight - rect.top;
        viewR.bottom = cameraWidth - rect.left;
        return viewR;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The engine is released whenever the view leaves the window.
        destroy();
    }

    public void destroy() {
        if (mIsKitKatOrLater) {
            AFT_FSDKError err = mFSDKEngine.AFT_FSDK_UninitialFaceEngine();
            Log.d(TAG, "AFT_FSDK_UninitialFaceEngine =" + err.getCode());
        }
    }

}
