// Stand-in for ArcSoft face tracking's face (com.arcsoft.facetracking.AFT_FSDKFace): its
// rectangle in frame pixels.
package com.arcsoft.facetracking;

import android.graphics.Rect;

public class AFT_FSDKFace {
    private final Rect rect;

    public AFT_FSDKFace(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }

    @Override
    public String toString() {
        return "AFT_FSDKFace{rect=" + rect.toShortString() + "}";
    }
}
