package com.ellalin.android.widget.facedetect;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * A face found in a preview frame, its rectangle in view pixels.
 */
public class Face {
    private RectF mRect;
    private boolean mCentered;
    private int mScore;
    private Point mLeftEye;
    private Point mRightEye;
    private Point mMouth;

    public RectF getRect() {
        return mRect;
    }

    public void setRect(RectF rect) {
        mRect = rect;
    }

    /**
     * Whether the face's centre lies inside the detecting view's face area.
     */
    public boolean isCentered() {
        return mCentered;
    }

    public void setCentered(boolean centered) {
        mCentered = centered;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public void setLeftEye(Point leftEye) {
        mLeftEye = leftEye;
    }

    public void setRightEye(Point rightEye) {
        mRightEye = rightEye;
    }

    public void setMouth(Point mouth) {
        mMouth = mouth;
    }
}
