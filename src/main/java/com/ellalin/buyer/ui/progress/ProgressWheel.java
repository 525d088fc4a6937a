/*
 * Shows a looping frame animation centred in the view, and runs it only while the view is set
 * visible. Each constructor builds the same single child image. The visibility override then
 * starts or stops the shared animation reference.
 */
package com.ellalin.buyer.ui.progress;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.buyer.R;

public class ProgressWheel extends RelativeLayout {

    private AnimationDrawable mLoadingAnim;

    public ProgressWheel(Context context) {
        super(context);
        init(context);
    }

    public ProgressWheel(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    public ProgressWheel(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The child is a fixed 93dp square, converted to pixels for the current screen density.
        int d = DensityUtils.dp2px(context, 93);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(d, d);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView im = new ImageView(context);
        im.setBackgroundResource(R.drawable.animation_loading);
        // This cast holds only if the background resource is a frame animation, and the start and
        // stop calls depend on this reference.
        mLoadingAnim = (AnimationDrawable) im.getBackground();
        addView(im, lp);
        mLoadingAnim.start();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            mLoadingAnim.start();
        } else {
            mLoadingAnim.stop();
        }
    }
}
