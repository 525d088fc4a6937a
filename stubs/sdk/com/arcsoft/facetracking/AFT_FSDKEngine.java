// Stand-in for the ArcSoft face tracking engine (com.arcsoft.facetracking.AFT_FSDKEngine): there
// is no camera or tracking library here. Every frame "contains" the faces the system property
// "arcsoft.faces" lists ("left,top,right,bottom" in frame pixels, ';' between faces), none by
// default, at most the number given at init.
package com.arcsoft.facetracking;

import android.graphics.Rect;

import java.util.List;

public class AFT_FSDKEngine {
    public static final String FACES_PROPERTY = "arcsoft.faces";

    private int mMaxFaces;
    private boolean mInitialized;

    public AFT_FSDKError AFT_FSDK_InitialFaceEngine(String appId, String sdkKey, int orientPriority, int scale, int maxFaceNumber) {
        mMaxFaces = maxFaceNumber;
        mInitialized = true;
        return new AFT_FSDKError(AFT_FSDKError.MOK);
    }

    public AFT_FSDKError AFT_FSDK_FaceFeatureDetect(byte[] data, int width, int height, int format, List<AFT_FSDKFace> faces) {
        if (!mInitialized) {
            return new AFT_FSDKError(AFT_FSDKError.MERR_BAD_STATE);
        }
        for (String face : System.getProperty(FACES_PROPERTY, "").split(";")) {
            String[] edges = face.trim().split("\\s*,\\s*");
            if (edges.length != 4 || faces.size() >= mMaxFaces) continue;
            faces.add(new AFT_FSDKFace(new Rect(Integer.parseInt(edges[0]), Integer.parseInt(edges[1]),
                    Integer.parseInt(edges[2]), Integer.parseInt(edges[3]))));
        }
        return new AFT_FSDKError(AFT_FSDKError.MOK);
    }

    public AFT_FSDKError AFT_FSDK_UninitialFaceEngine() {
        mInitialized = false;
        return new AFT_FSDKError(AFT_FSDKError.MOK);
    }
}
