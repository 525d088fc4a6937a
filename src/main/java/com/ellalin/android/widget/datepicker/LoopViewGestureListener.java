/*
 * Passes fling gestures from a GestureDetector to the LoopView, forwarding only the vertical
 * velocity to scrollBy.
 */
package com.ellalin.android.widget.datepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LoopView loopView;

    LoopViewGestureListener(LoopView loopView) {
        this.loopView = loopView;
    }

    /**
     * Always returns true to mark the fling consumed; horizontal velocity is ignored.
     */
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.scrollBy(velocityY);
        return true;
    }
}
