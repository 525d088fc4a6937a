/*
 * A PDFView with two switches, both on by default. With setShouldRecycle(false), detaching from
 * the window skips PDFView's own detach handling. With setAllowTouchEvent(false), every touch is
 * dropped before PDFView sees it.
 */
package com.ellalin.buyer.ui.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;

public class RecyclePDFView extends PDFView {
    private boolean mShouldRecycle = true;

    public RecyclePDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mShouldRecycle) {
            super.onDetachedFromWindow();
        }
    }

    public void setShouldRecycle(boolean shouldRecycle) {
        mShouldRecycle = shouldRecycle;
    }

    private boolean isAllowTouch = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAllowTouch) {
            return super.dispatchTouchEvent(ev);
        }

        // Returning false refuses the touch, so PDFView's gesture handling never receives it.
        return false;
    }

    public void setAllowTouchEvent(boolean allowTouch) {
        isAllowTouch = allowTouch;
    }
}
