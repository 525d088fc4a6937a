/*
 * Describes a viewfinder overlay: setters for laser, border, mask, corner rounding, offset and
 * square shape, a setupViewFinder call, and getters for the framing rectangle and the view's width
 * and height.
 */
package com.ellalin.barcodescanner.core;

import android.graphics.Rect;

public interface IViewFinder {
    void setupViewFinder();

    void setLaserEnabled(boolean isLaserEnabled);

    void setLaserColor(int laserColor);

    void setBorderColor(int borderColor);

    void setMaskColor(int maskColor);

    void setBorderCornerRounded(boolean isBorderCornerRounded);

    void setViewFinderOffset(int viewFinderOffset);

    void setBorderCornerRadius(int borderCornersRadius);

    void setBorderAlpha(float borderAlpha);

    void setBorderStrokeWidth(int borderStrokeWidth);

    void setBorderLineLength(int borderLineLength);

    void setSquareViewFinder(boolean isSquareViewFinder);

    Rect getFramingRect();

    int getWidth();

    int getHeight();
}
