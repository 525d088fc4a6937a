/*
 * Builds a sheet detail card from an inflated layout with three parts: an icon and title header, a
 * list of key/value info rows, and a row of action buttons. XML attributes set the icon and title,
 * and whether the header and the action area start visible. Callers then fill info rows at runtime
 * with addInfo and the action area with addAction or addLayoutAction. Info rows and action buttons
 * are built in code and found again by tag, so a repeated key or action text updates or is skipped
 * rather than duplicated. Each successful add to the action area makes it visible, while the
 * remove methods leave its visibility unchanged.
 */
package com.ellalin.buyer.ui.sheet;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.buyer.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SheetMoreDetailTab extends LinearLayout {

    /**
     * Values for the actionStyleType argument of addAction: THEME uses the primary color and its
     * button shape, and GREY uses the grey font color and the grey shape.
     */
    public static final int DETAIL_ACTION_STYLE_THEME   = 1;
    public static final int DETAIL_ACTION_STYLE_GREY    = 2;

    private ImageView mIvMoreDetailIcon;
    private TextView mTvMoreDetailTitle;
    private LinearLayout mLlMoreDetailInfo;
    private LinearLayout mLlAction;
    private TextView mTvTextLeftOfAction;
    private LinearLayout mLlMoreDetailAction;
    private LinearLayout mLlMoreDetailTitle;
    private View mTopTitleLine;
    /**
     * Color and pixel text size shared by every key, value and info text view built in code; both
     * are read once in initView.
     */
    private int mDetailInfoTextColor;
    private float mDetailInfoTextSize;
    /**
     * True until the first addInfo call, so only the first info row goes without a top margin.
     */
    private boolean mIsFirstDetailInfo = true;

    public SheetMoreDetailTab(Context context) {
        this(context, null);
    }

    public SheetMoreDetailTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here with null attrs and a 0 defStyleAttr, so every
     * attribute falls back to the defaults used in initData.
     */
    public SheetMoreDetailTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Views must be inflated and looked up before initData, because initData writes attribute
        // values straight into them.
        initView();
        initData(context, attrs, defStyleAttr);
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_sheet_more_detail, this);
        mIvMoreDetailIcon               = findViewById(R.id.iv_more_detail_icon);
        mTvMoreDetailTitle              = findViewById(R.id.tv_more_detail_title);
        mLlMoreDetailInfo               = findViewById(R.id.ll_more_detail_info);
        mLlAction                       = findViewById(R.id.ll_action);
        mTvTextLeftOfAction             = findViewById(R.id.tv_text_left_of_action);
        mLlMoreDetailAction             = findViewById(R.id.ll_more_detail_action);
        mLlMoreDetailTitle              = findViewById(R.id.top_title_tab);
        mTopTitleLine                   = findViewById(R.id.top_layout_line);
        mDetailInfoTextColor            = ContextCompat
                .getColor(getContext(), R.color.grey_font_primary);
        mDetailInfoTextSize             = getResources()
                .getDimension(R.dimen.small_content_text_size);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr lets a theme attribute supply defaults; the final 0 means there is no
        // default style resource.
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.SheetMoreDetailTab, defStyleAttr, 0);

        // styleable indices: 0 action shown, 1 icon, 2 title, 3 title tab shown
        mIvMoreDetailIcon.setImageResource(
                ta.getResourceId(1,
                        R.drawable.bad));
        mTvMoreDetailTitle.setText(
                ta.getString(2));
        // Both flags default to true (shown) and are negated because the setters take a gone flag;
        // for example, an absent attribute makes getBoolean return true, which leads to
        // setTitleTabGone(false).
        setTitleTabGone(!ta.getBoolean(3, true));
        setActionTabGone(!ta.getBoolean(0, true));

        // A TypedArray is a pooled object and must be recycled after the last read.
        ta.recycle();
    }

    /**
     * 设置明细图标
     */
    public void setIcon(@DrawableRes int resId) {
        mIvMoreDetailIcon.setImageResource(resId);
    }

    public void setTitle(String title) {
        mTvMoreDetailTitle.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        mTvMoreDetailTitle.setText(resId);
    }

    /**
     * The header row and its divider line are always hidden or shown together.
     */
    public void setTitleTabGone(boolean isGone) {
        mLlMoreDetailTitle.setVisibility(isGone ? GONE : VISIBLE);
        mTopTitleLine.setVisibility(isGone ? GONE : VISIBLE);
    }

    public void setActionTabGone(boolean isGone) {
        mLlAction.setVisibility(isGone ? GONE : VISIBLE);
    }

    public void setTextLeftOfAction(String text) {
        mTvTextLeftOfAction.setText(text);
    }

    public void addInfo(String key, String value) {
        addInfo(key, value, null);
    }

    /**
     * A null listener gives a plain row; a non-null one makes the whole row clickable and appends
     * a right arrow.
     */
    public void addInfo(String key, String value, OnClickListener onClickListener) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Every row after the first gets the smaller vertical margin on top. The flag is checked
        // before the duplicate test, so only the very first call skips the margin.
        if (mIsFirstDetailInfo) {
            mIsFirstDetailInfo = false;
        } else {
            layoutParams.topMargin = getResources()
                    .getDimensionPixelOffset(R.dimen.activity_vertical_smaller_margin);
        }

        // The value view is tagged with its key, and findViewWithTag compares tags with equals, so
        // a repeated key only replaces the value text; a listener passed with it is not applied.
        if (mLlMoreDetailInfo.findViewWithTag(key) != null) {
            ((TextView)mLlMoreDetailInfo.findViewWithTag(key)).setText(value);

        } else {
            LinearLayout linearContent = new LinearLayout(getContext());
            linearContent.setOrientation(HORIZONTAL);
            linearContent.setLayoutParams(layoutParams);

            TextView tvKey = new TextView(getContext());
            tvKey.setText(key);
            tvKey.setTextColor(mDetailInfoTextColor);
            tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailInfoTextSize);
            linearContent.addView(tvKey);

            TextView tvValue = new TextView(getContext());
            tvValue.setText(value);
            tvValue.setTextColor(mDetailInfoTextColor);
            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailInfoTextSize);
            tvValue.setGravity(Gravity.END);

            // The value takes all width left after the key (0 width, weight 1), with a 40dp gap
            // and end-aligned text, so values line up at the right edge.
            layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 40);

            tvValue.setLayoutParams(layoutParams);
            tvValue.setTag(key);
            linearContent.addView(tvValue);

            if (onClickListener != null) {
                ImageView arrowRight = new ImageView(getContext());
                arrowRight.setImageResource(R.drawable.next_default);
                int imageSize = DensityUtils.dp2px(getContext(), 10);

                layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 14);
                // The arrow is a 10dp square, centered vertically in the row.
                layoutParams = new LinearLayout.LayoutParams(
                        imageSize, imageSize);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                arrowRight.setLayoutParams(layoutParams);

                // The listener is set on the whole row, so a tap on the key or the value also
                // fires it.
                linearContent.setOnClickListener(onClickListener);
                linearContent.addView(arrowRight);
            }

            mLlMoreDetailInfo.addView(linearContent);
        }
    }

    /**
     * Replaces the whole action area with a single row. The row holds the key, left-aligned info
     * text filling the remaining width, and an arrow that is shown even when onClickListener is
     * null.
     */
    public void addLayoutAction(String key, String info, OnClickListener onClickListener) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 4);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 4);

        LinearLayout linearContent = new LinearLayout(getContext());
        linearContent.setOrientation(HORIZONTAL);
        linearContent.setLayoutParams(layoutParams);

        TextView tvKey = new TextView(getContext());
        tvKey.setText(key);
        tvKey.setTextColor(mDetailInfoTextColor);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailInfoTextSize);
        linearContent.addView(tvKey);

        TextView tvInfo = new TextView(getContext());
        tvInfo.setText(info);
        tvInfo.setTextColor(mDetailInfoTextColor);
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailInfoTextSize);
        tvInfo.setGravity(Gravity.START);

        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 8);

        tvInfo.setLayoutParams(layoutParams);
        linearContent.addView(tvInfo);

        ImageView arrowRight = new ImageView(getContext());
        arrowRight.setImageResource(R.drawable.next_default);
        int imageSize = DensityUtils.dp2px(getContext(), 10);
        layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        arrowRight.setLayoutParams(layoutParams);
        linearContent.addView(arrowRight);

        if (onClickListener != null) {
            linearContent.setOnClickListener(onClickListener);
        }

        // Clearing first drops any buttons from addAction or an earlier layout row, so repeated
        // calls never stack rows.
        removeAction();
        mLlMoreDetailAction.addView(linearContent);
        setActionTabGone(false);
    }

    public void addAction(String text, @DetailActionStyle int actionStyleType,
                          @Nullable OnActionClickListener onClickListener) {
        // A position of -1 makes addView append the button at the end.
        addAction(-1, text, actionStyleType, onClickListener);
    }

    /**
     * position must be -1 or between 0 and the current child count, as ViewGroup.addView requires.
     */
    public void addAction(int position, String text, @DetailActionStyle int actionStyleType,
                          @Nullable OnActionClickListener onClickListener) {
        // Buttons are tagged with their text, so a second add with equal text is ignored and the
        // first button keeps its style and listener.
        if (mLlMoreDetailAction.findViewWithTag(text) != null) {
            return;
        }
        TextView actionText = new TextView(getContext());
        actionText.setTag(text);
        actionText.setText(text);
        setActionStyle(actionText, actionStyleType);

        if (onClickListener != null) {
            // Wraps the callback so callers implement this class's own interface; a null listener
            // leaves the button with no click listener.
            actionText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        }

        mLlMoreDetailAction.addView(actionText, position);
        setActionTabGone(false);
    }

    public void removeAction() {
        mLlMoreDetailAction.removeAllViews();
    }

    /**
     * Visibility is left as it is, so removing the last button keeps an empty action area shown;
     * the index follows the order that addView positions produced.
     */
    public void removeActionAtIndex(int index) {
        mLlMoreDetailAction.removeViewAt(index);
    }

    /**
     * A value other than the two constants skips the color and background, but text size, padding
     * and margin are still set.
     */
    private void setActionStyle(TextView actionView, @DetailActionStyle int actionStyleType) {
        Resources resources = getResources();
        switch (actionStyleType) {
            case DETAIL_ACTION_STYLE_THEME:
                actionView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                actionView.setBackground(
                        ContextCompat.getDrawable(getContext(), R.drawable.shape_btn_color_primary));
                break;
            case DETAIL_ACTION_STYLE_GREY:
                actionView.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.grey_font_primary));
                actionView.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.shape_btn_grey_font_primary));
                break;
        }
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.small_content_text_size));
        int horizontalPadding = resources
                .getDimensionPixelSize(R.dimen.sheet_detail_action_horizontal_padding);
        int verticalPadding = resources
                .getDimensionPixelSize(R.dimen.sheet_detail_action_vertical_padding);
        actionView.setPadding(horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding);

        // Buttons wrap their text and are spaced by a left margin, so each one, including the
        // first, sits that far from its left neighbour or from the edge.
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.horizontal_margin_padding);
        actionView.setLayoutParams(layoutParams);
    }

    /**
     * SOURCE retention means the annotation only guides lint and compile-time checks; at runtime
     * the parameters are plain ints.
     */
    @IntDef({
            DETAIL_ACTION_STYLE_THEME,
            DETAIL_ACTION_STYLE_GREY
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface DetailActionStyle {
    }

    /**
     * Callback for action buttons; it receives the tapped button view.
     */
    public interface OnActionClickListener {
        void onClick(View view);
    }
}
