package com.ellalin.android.widget.datepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LoopView loopView;

    LoopViewGestureListener(LoopView loopview) {
        loopView = loopview;
    }

    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        // Only the vertical velocity drives the wheel; horizontal flings are ignored.
        loopView.scrollBy(f1);
        // Returning true consumes the fling.
        return true;
    }
}
