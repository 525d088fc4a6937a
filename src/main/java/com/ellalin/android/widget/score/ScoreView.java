/*
 * Shows a horizontal row of star ImageViews that reflect a rating, and can optionally let the user
 * tap a star to set it. The constructor reads the attributes, builds starCount stars, then applies
 * the defaultShow and leastShow pre-fills in that order. Taps and direct calls both repaint
 * through setStar, which picks a fill, half or empty drawable for each star. The setters only
 * store values, which take effect only where those fields are read later, such as in setStar or
 * showEmptyCount.
 */
package com.ellalin.android.widget.score;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellalin.android.widget.R;

import java.math.BigDecimal;

/**
 * 星星评分
 */
public class ScoreView extends LinearLayout {

    // 每个星星图标的边长
    private float starImageSize;

    // 星星总数
    private int starCount;
    /**
     * Drawables for unlit, lit and half-lit stars. Any of them may be null when its attribute is
     * unset, and a star given null shows no image.
     */
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    /**
     * Read as a raw integer and applied directly as right padding in pixels inside each star.
     */
    private int starPaddingRight;

    // 是否能点击
    private boolean mClickable;

    // 评分改变监听
    private OnRatingChangeListener onRatingChangeListener;

    // 评分改变监听
    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }

    /**
     * defaultShow lights defaultShowCount stars at construction. leastShow lights the first
     * leastShowCount stars and marks them not clickable.
     */
    private boolean defaultShow;
    private int defaultShowCount;
    private boolean leastShow;
    private int leastShowCount;

    private Context mContext;


    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setmClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setDefaultShow(boolean defaultShow) {
        this.defaultShow = defaultShow;
    }

    public void setDefaultShowCount(int defaultShowCount) {
        this.defaultShowCount = defaultShowCount;
    }

    public int getDefaultShowCount() {
        return defaultShowCount;
    }

    public int getLeastShowCount() {
        return leastShowCount;
    }

    public void setLeastShowCount(int leastShowCount) {
        this.leastShowCount = leastShowCount;
    }

    public void setLeastShow(boolean leastShow) {
        this.leastShow = leastShow;
    }

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);

        mContext = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ScoreView);
        // Pixels, defaulting to 20, and rounded to whole pixels for each star's width and height.
        starImageSize = mTypedArray.getDimension(R.styleable.ScoreView_starImageSize, 20);
        starCount = mTypedArray.getInteger(R.styleable.ScoreView_starCount, 0);

        starEmptyDrawable = mTypedArray.getDrawable(R.styleable.ScoreView_starEmpty);
        starFillDrawable = mTypedArray.getDrawable(R.styleable.ScoreView_starFill);
        mClickable = mTypedArray.getBoolean(R.styleable.ScoreView_clickable, false);

        defaultShow = mTypedArray.getBoolean(R.styleable.ScoreView_defaultShow, false);
        defaultShowCount = mTypedArray.getInteger(R.styleable.ScoreView_defaultShowCount, 0);

        leastShow = mTypedArray.getBoolean(R.styleable.ScoreView_leastShow, false);
        leastShowCount = mTypedArray.getInteger(R.styleable.ScoreView_leastShowCount, 0);

        starHalfDrawable = mTypedArray.getDrawable(R.styleable.ScoreView_starHalf);
        starPaddingRight = mTypedArray.getInt(R.styleable.ScoreView_starPaddingRight, 10);
        mTypedArray.recycle();

        // 初始化星星
        for (int i = 0; i < starCount; i++) {

            ImageView mImageView = getStarImageView(context);

            // The rating equals the tapped star's index plus one, so tapping the third star calls
            // setStar(3) and reports 3. mClickable is checked at tap time, so setmClickable
            // affects stars that already exist.
            mImageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mClickable) {

                        setStar(indexOfChild(v) + 1);

                        // 把星星个数传递出去
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(indexOfChild(v) + 1);
                        }
                    }
                }
            });
            addView(mImageView);
        }

        // 设置以亮的星星个数
        if (defaultShow) {
            // Clamped to 0..starCount, so defaultShowCount 8 with 5 stars lights all 5.
            defaultShowCount = defaultShowCount > starCount ? starCount : defaultShowCount;
            defaultShowCount = defaultShowCount < 0 ? 0 : defaultShowCount;
            for (int i = 0; i < defaultShowCount; i++) {
                if (getChildAt(i) != null)
                    ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
            }
        }

        // 设置最低的星星点亮
        if (leastShow) {
            // leastShowCount is not clamped. getChildAt returns null past the last child, so any
            // indices beyond the last star are skipped.
            for (int i = 0; i < leastShowCount; i++) {
                if (getChildAt(i) != null) {
                    ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
                    // This must come after setOnClickListener, which sets the view clickable.
                    getChildAt(i).setClickable(false);
                }
            }
        }
    }

    /**
     * Builds one square star of side starImageSize showing the empty drawable. The caller attaches
     * the click listener and adds the view.
     */
    private ImageView getStarImageView(Context context) {
        ImageView mImageView = new ImageView(context);
        ViewGroup.LayoutParams mLayoutPamams = new ViewGroup.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        mImageView.setLayoutParams(mLayoutPamams);

        mImageView.setPadding(0, 0, starPaddingRight, 0);
        mImageView.setImageDrawable(starEmptyDrawable);
        mImageView.setMaxWidth(10);
        mImageView.setMaxHeight(10);
        return mImageView;
    }

    /**
     * 设置显示的星星个数
     */
    public void setStar(float starCountParam) {
        // The cast truncates toward zero, so 3.7 gives 3 whole stars and -0.5 gives 0.
        int starNum = (int) starCountParam;

        // Converting through Float.toString keeps the fraction as written, so 3.7 yields 0.7
        // rather than a binary rounding residue.
        BigDecimal b1 = new BigDecimal(Float.toString(starCountParam));
        BigDecimal b2 = new BigDecimal(Integer.toString(starNum));
        float dd = b1.subtract(b2).floatValue();

        // Whole stars are clamped to the range 0 to the number of stars present.
        int count = Math.min(starCount, getChildCount());
        starNum = starNum > count ? count : starNum;
        starNum = starNum < 0 ? 0 : starNum;

        for (int i = 0; i < starNum; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }

        // A fraction of at least 0.5 shows a half star just after the lit ones, if room remains.
        // For example, setStar(3.5) with 5 stars fills 0 to 2, half-fills 3 and empties 4, while a
        // fraction below 0.5 is dropped.
        if (dd >= 0.5 && starNum < count) {
            ((ImageView) getChildAt(starNum)).setImageDrawable(starHalfDrawable);

            for (int i1 = count - 1; i1 >= starNum + 1; i1--) {
                ((ImageView) getChildAt(i1)).setImageDrawable(starEmptyDrawable);
            }
        } else {
            // Stars from starNum up to count minus 1 are emptied, so a lower rating clears
            // previously lit stars. Children at index count or later are not touched.
            for (int i1 = count - 1; i1 >= starNum; i1--) {
                ((ImageView) getChildAt(i1)).setImageDrawable(starEmptyDrawable);
            }
        }

    }

    /**
     * 展示全部灰色
     */
    public void showEmptyCount() {

        // 初始化星星
        for (int i = 0; i < starCount; i++) {

            // Existing children stay in place, so calling this on a view that already has stars
            // lengthens the row by starCount.
            ImageView mImageView = getStarImageView(mContext);

            mImageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mClickable) {

                        setStar(indexOfChild(v) + 1);

                        // 把星星个数传递出去
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(indexOfChild(v) + 1);
                        }
                    }
                }
            });
            addView(mImageView);
        }

    }
}
