/*
 * Card view that forces the area inside its padding to a width-to-height ratio. The ratio comes
 * from the ratio attribute and defaults to 1.0. The constructors that take attributes read the
 * ratio once. onMeasure then measures normally, shrinks one side to fit the ratio, and measures
 * again with exact specs.
 */
package com.ellalin.android.widget.cardview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.ellalin.android.widget.R;

public class AspectRatioCardView extends CardView {

    /**
     * Content width divided by content height. It is written only while XML attributes are read,
     * so a view built from code alone keeps 1.0.
     */
    private float mRatio = 1.0f;

    public AspectRatioCardView(Context context) {
        super(context);
    }

    public AspectRatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractAttrs(context, attrs);
    }

    public AspectRatioCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttrs(context, attrs);
    }

    private void extractAttrs(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs,
                R.styleable.AspectRatioCardView, 0, 0);
        // The TypedArray must be recycled after reading, so the recycle call sits in finally and
        // runs even if the read throws.
        try {
            mRatio = ta.getFloat(R.styleable.AspectRatioCardView_ratio, 1.0f);
        } finally {
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int resultWidth = getMeasuredWidth();
        int resultHeight = getMeasuredHeight();
        // Despite its name, this holds the content width inside the padding. The next variable
        // likewise holds the content height.
        int horizontalPadding = resultWidth - getPaddingLeft() - getPaddingRight();
        int verticalPadding = resultHeight - getPaddingTop() - getPaddingBottom();

        int outerWidth = (int) (verticalPadding * mRatio);
        int outerHeight = (int) (horizontalPadding / mRatio);
        // If the content is wider than height times ratio, the width is cut; otherwise the height
        // becomes width over ratio. For example, with ratio 2 and content 300x100, outerWidth is
        // 200, which is less than 300, so the width becomes 200 plus padding.
        if (horizontalPadding > outerWidth) {
            resultWidth = outerWidth + getPaddingLeft() + getPaddingRight();
        } else {
            resultHeight = outerHeight + getPaddingTop() + getPaddingBottom();
        }
        // Measuring again with EXACTLY specs makes the card and its children take the adjusted
        // size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.EXACTLY));
    }
}
