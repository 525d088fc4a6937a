/*
 * Builds a list row from an inflated layout with a left icon, a title, an info text with an
 * optional info icon, a right icon and two alternative bottom separator lines. The three-argument
 * constructor finds the child views and reads the CommonItemOption styleable attributes, falling
 * back to library resources. It sends each value through the same public setters that callers use
 * later, so XML and code configuration share one path. The info text's hint is kept in
 * mRightTextHint, and a text watcher shows it only while the text is empty. Getters expose the
 * child views for changes the setters do not cover.
 */
package com.ellalin.android.componentlib.ui.widget.commonitemoption;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.R;
import com.ellalin.android.componentlib.impl.view.SimpleTextWatcher;

/**
 * @Description: 作为列表项使用
 */
public class CommonItemOption extends RelativeLayout {
    private ImageView leftIcon;
    private TextView  itemTitle;
    private ImageView rightIcon;
    private ImageView mIvInfoIcon;
    private TextView  itemOptionInfo;
    private View      line;
    private View      lineFill;
    private RelativeLayout rl_commonItemOption;//每一行的布局父容器

    /**
     * Hint remembered by setItemOptionInfoHintTitle and restored by the text watcher whenever the
     * info text becomes empty. A hint set straight on the TextView would be replaced by this value
     * the next time the text is cleared.
     */
    private CharSequence mRightTextHint;

    /**
     * Simple constructor to use when creating a CommonItemOption from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public CommonItemOption(Context context) {
        // Delegates with null attributes, so every attribute read in the three-argument
        // constructor takes its default.
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a CommonItemOption from XML.This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public CommonItemOption(Context context, AttributeSet attrs) {
        // Passes 0 as defStyle, so no theme default style attribute is consulted when the
        // styleable values are resolved.
        this(context, attrs, 0);
    }

    public CommonItemOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //子项选择框
        inflate(context, R.layout.layout_common_item_option, this);
        // The lookups run only after the layout has been inflated into this view, so each id must
        // exist in layout_common_item_option.
        leftIcon = (ImageView) findViewById(R.id.iv_leftIcon);
        itemTitle = (TextView) findViewById(R.id.tv_commonItemOptionTitle);
        rightIcon = (ImageView) findViewById(R.id.iv_rightIcon);

        mIvInfoIcon = (ImageView) findViewById(R.id.iv_info_icon);

        itemOptionInfo = (TextView) findViewById(R.id.tv_commonItemOptionInfo);
        line = findViewById(R.id.line);
        lineFill = findViewById(R.id.line_fill);
        rl_commonItemOption = (RelativeLayout) findViewById(R.id.rl_commonItemOption);

        // Clears the hint while text is present and puts mRightTextHint back once the text is
        // emptied. The listener is registered before the attribute text is applied, so it also
        // runs for the initial setItemOptionInfoTitle call.
        itemOptionInfo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    itemOptionInfo.setHint(mRightTextHint);
                } else {
                    itemOptionInfo.setHint(null);
                }
            }
        });

        //获得属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItemOption, defStyle, 0);
        // Defaults when an attribute is absent: left icon, right icon and info text are shown,
        // while the info icon and both lines are hidden. Icons fall back to library drawables, and
        // sizes and colours fall back to library dimens and colours.
        boolean isLeftIconShow=typedArray.getBoolean(R.styleable.CommonItemOption_leftIconVisible,true);
        boolean isInfoIconShow=typedArray.getBoolean(R.styleable.CommonItemOption_infoIconVisible,false);
        boolean isRightIconShow=typedArray.getBoolean(R.styleable.CommonItemOption_rightIconVisible,true);
        boolean isItemOptionInfoShow=typedArray.getBoolean(R.styleable.CommonItemOption_itemInfoVisible,true);
        boolean isLineShow=typedArray.getBoolean(R.styleable.CommonItemOption_lineVisible,false);
        boolean isLineFillShow=typedArray.getBoolean(R.styleable.CommonItemOption_lineFillVisible,false);
        String itemOptionTitle=typedArray.getString(R.styleable.CommonItemOption_titleText);
        String itemOptionInfoTitle=typedArray.getString(R.styleable.CommonItemOption_infoText);
        int leftIconResourceId = typedArray.getResourceId(R.styleable.CommonItemOption_leftIconSrc, R.drawable.image_bad_default);
        // getDimension returns a value already converted to pixels, which is why the size setters
        // below apply it as raw pixels.
        float leftIconSize=typedArray.getDimension(R.styleable.CommonItemOption_leftIconSize,context.getResources().getDimension(R.dimen.common_item_left_image_size));
        int infoIconId = typedArray.getResourceId(R.styleable.CommonItemOption_infoIconSrc, R.drawable.image_bad_default);

        int rightIconResourceId = typedArray.getResourceId(R.styleable.CommonItemOption_rightIconSrc, R.drawable.next_default);
        float titleSize=typedArray.getDimension(R.styleable.CommonItemOption_titleSize,context.getResources().getDimension(R.dimen.normal_content_text_size));
        float infoSize=typedArray.getDimension(R.styleable.CommonItemOption_infoSize,context.getResources().getDimension(R.dimen.normal_content_text_size));
        int infoTextColor=typedArray.getColor(R.styleable.CommonItemOption_infoTextColor,context.getResources().getColor(R.color.grey_font_primary));
        int titleColor=typedArray.getColor(R.styleable.CommonItemOption_titleColor,context.getResources().getColor(R.color.grey_4D4D4D));
        String hintTitle=typedArray.getString(R.styleable.CommonItemOption_infoHint);
        int infoHintColor=typedArray.getColor(R.styleable.CommonItemOption_infoHintColor,context.getResources().getColor(R.color.grey_AAAAAA));
        //回收Typearray
        typedArray.recycle();

        // The Gone variants are used here, so a false attribute removes the view from layout
        // instead of leaving blank space.
        setLeftIconGone(isLeftIconShow);
        setInfoIconGone(isInfoIconShow);
        setRightIconGone(isRightIconShow);
        // Order decides the case where both line attributes are true. setLineGone shows line and
        // hides lineFill, then setLineFillGone shows lineFill and hides line, so the fill line
        // wins. With only lineVisible true, the later false call hides lineFill again and line
        // stays shown.
        setLineGone(isLineShow);
        setLineFillGone(isLineFillShow);
        setItemTitle(itemOptionTitle);
        setItemOptionInfoTitle(itemOptionInfoTitle);
        setLeftIconSize(leftIconSize);
        setLeftIconResource(leftIconResourceId);
        setInfoIconResource(infoIconId);
        setRightIconResource(rightIconResourceId);
        setItemOptionInfoGone(isItemOptionInfoShow);
        setInfoTextColor(infoTextColor);
        setTitleTextColor(titleColor);
        setInfoHintColor(infoHintColor);
        // The hint is applied after the text, and it also updates mRightTextHint for the text
        // watcher.
        setItemOptionInfoHintTitle(hintTitle);
        // Both text sizes are pixel values from getDimension and are applied with the pixel unit
        // so they are not scaled a second time.
        setTitleTextSize(titleSize);
        setInfoTextSize(infoSize);
    }

    /**
     * The Visibility setters hide with INVISIBLE, which keeps the view's space in the row, unlike
     * the Gone setters further down.
     */
    public void setLeftIconVisibility(boolean visibility) {
        leftIcon.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setItemTitleVisibility(boolean visibility) {
        itemTitle.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightIconVisibility(boolean visibility) {
        rightIcon.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setItemOptionInfoVisibility(boolean visibility) {
        itemOptionInfo.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The parameter means "show": true gives VISIBLE and false gives GONE, so the row collapses
     * around the hidden view.
     */
    public void setLeftIconGone(boolean visibility) {
        leftIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setItemTitleGone(boolean visibility) {
        itemTitle.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setInfoIconGone(boolean visibility) {
        mIvInfoIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setRightIconGone(boolean visibility) {
        rightIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setItemOptionInfoGone(boolean visibility) {
        itemOptionInfo.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing the plain line also hides the fill line, so at most one separator is visible after
     * the call. Hiding it leaves lineFill as it was.
     */
    public void setLineGone(boolean visibility) {
        if (visibility) {
            line.setVisibility(View.VISIBLE);
            lineFill.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of setLineGone: showing the fill line hides the plain line, and hiding it leaves the
     * plain line untouched.
     */
    public void setLineFillGone(boolean visibility) {
        if (visibility) {
            lineFill.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else {
            lineFill.setVisibility(View.GONE);
        }
    }

    public void setLeftIconResource(int resourceId) {
        leftIcon.setImageResource(resourceId);
    }

    public void setLeftIconResource(Bitmap bitmap) {
        leftIcon.setImageBitmap(bitmap);
    }

    /**
     * The float is truncated, so 40.7 px becomes a 40 px square. Existing params are read as
     * LinearLayout.LayoutParams and resized in place; new ones are created only when the icon has
     * none yet.
     */
    public void setLeftIconSize(float size) {
        int realSize = (int) size;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftIcon.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(realSize, realSize);
            leftIcon.setLayoutParams(params);
        } else {
            params.height = realSize;
            params.width = realSize;
            leftIcon.setLayoutParams(params);
        }
    }

    /**
     * Private, so the info icon image can only come from the infoIconSrc attribute or through
     * getInfoIconView.
     */
    private void setInfoIconResource(@DrawableRes int resourceId) {
        mIvInfoIcon.setImageResource(resourceId);
    }

    public void setItemTitle(String title) {
        itemTitle.setText(title);
    }

    public void setItemOptionInfoTitle(String title) {
        itemOptionInfo.setText(title);
    }

    public void setItemOptionInfoTitle(int resource) {
        itemOptionInfo.setText(resource);
    }

    /**
     * Size is in pixels. For example, a 14sp dimen at a scale of 2 arrives as 28 and is shown at
     * 28 px, not 56.
     */
    public void setInfoTextSize(float size) {
        itemOptionInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleTextSize(float size) {
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }


    /**
     * Same effect as setInfoTextColor; both set the info text colour.
     */
    public void setItemOptionInfoColor(int color) {
        itemOptionInfo.setTextColor(color);
    }

    public void setRightIconResource(int resourceId) {
        rightIcon.setImageResource(resourceId);
    }

    public void setRightIconResource(Bitmap bitmap) {
        rightIcon.setImageBitmap(bitmap);
    }

    /**
     * The listener goes on the inner row container, so taps on the container's area trigger it.
     */
    public void setOnItemOptionListener(OnClickListener listener) {
        rl_commonItemOption.setOnClickListener(listener);
    }

    public void setInfoTextColor(int color) {
        itemOptionInfo.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        itemTitle.setTextColor(color);
    }

    public void setInfoHintColor(int color) {
        itemOptionInfo.setHintTextColor(color);
    }

    /**
     * Stores the hint before applying it so the text watcher can restore this value once the text
     * is cleared.
     */
    public void setItemOptionInfoHintTitle(String title) {
        mRightTextHint = title;
        itemOptionInfo.setHint(title);
    }

    /**
     * Resolves the string resource and goes through the String overload, so mRightTextHint is
     * updated as well.
     */
    public void setItemOptionInfoHintTitle(@StringRes int resource) {
        setItemOptionInfoHintTitle(getResources().getString(resource));
    }

    public void setItemOptionInfoEllipsize(TextUtils.TruncateAt where) {
        itemOptionInfo.setEllipsize(where);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(int resourceID) {
        itemTitle.setText(resourceID);
    }

    public ImageView getInfoIconView() {
        return mIvInfoIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public RelativeLayout getRl_commonItemOption() {
        return rl_commonItemOption;
    }

    public TextView getItemOptionInfo() {
        return itemOptionInfo;
    }
}
