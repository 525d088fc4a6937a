package com.ellalin.android.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Renders as a square whose side is the width granted by the parent. The parent's height
 * constraint is ignored.
 */
public class SquareImageView extends ImageView {
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Our internal size is always 0; we depend on the container to
		// specify the layout size of our view.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

		// Only the width matters. The measured height is read but never used.
		final int childWidthSize = getMeasuredWidth();
		final int childHeightSize = getMeasuredHeight();
		// Both dimensions follow the measured width to keep the view square.
		int childSizeMeasureSpec  = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		// Both specs get the width as EXACTLY. For example, 300 px wide measures 300 x 300
		// whatever the height spec was.
		super.onMeasure(childSizeMeasureSpec, childSizeMeasureSpec);
	}

}
