/*
 * Compound row that shows a contact. It inflates layout_sheet_contact into itself, then reads its
 * icon and left text from XML attributes. Callers can then set the left and right text, show or
 * hide the dial area with its divider, and attach a click listener to that area. Construction runs
 * initView before initData because the attribute values are written into the child views that
 * inflation creates.
 */
package com.ellalin.buyer.ui.sheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;

public class SheetContactTab extends LinearLayout {
    private TextView mTvLeftContent;
    private TextView mTvRightContent;
    /**
     * Container around the dial icon; it receives the listener from setRightIconListener and is
     * shown or hidden together with mLine.
     */
    private RelativeLayout mRlContactIcon;
    private ImageView mIvLeftIcon;
    private View mLine;

    public SheetContactTab(Context context) {
        this(context, null);
    }

    public SheetContactTab(Context context,
                           @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetContactTab(Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context,
                      AttributeSet attrs,
                      int defStyleAttr) {
        initView();
        initData(context, attrs, defStyleAttr);
    }


    private void initView() {
        inflate(getContext(), R.layout.layout_sheet_contact, this);
        mIvLeftIcon = (ImageView) findViewById(R.id.iv_contact_man);
        mTvLeftContent = (TextView) findViewById(R.id.tv_contact_name);
        mTvRightContent = (TextView) findViewById(R.id.tv_contact_emp);
        mRlContactIcon = (RelativeLayout) findViewById(R.id.iv_dial_icon);
        mLine = findViewById(R.id.line);
    }

    private void initData(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        // Attributes are read by index in SheetContactTab styleable order: index 0 is the icon
        // resource, falling back to business_salesman_default when absent, and index 1 is the left
        // text, which is null when unset.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SheetContactTab, defStyleAttr, 0);
        mIvLeftIcon.setImageResource(attributes.getResourceId(0, R.drawable.business_salesman_default));
        mTvLeftContent.setText(attributes.getString(1));
        // The TypedArray must be recycled once read, so no attribute may be read from it after
        // this line.
        attributes.recycle();
    }

    public void setRightContent(String text) {
        mTvRightContent.setText(text);
    }

    public void setLeftContent(String text) {
        mTvLeftContent.setText(text);
    }

    public void setLeftContent(int res) {
        mTvLeftContent.setText(res);
    }

    public void setRighIconVisibility(boolean visibility) {
        // The dial area and its divider use GONE rather than INVISIBLE, so when false both stop
        // taking layout space.
        mRlContactIcon.setVisibility(visibility ? VISIBLE : GONE);
        mLine.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setRightIconListener(OnClickListener listener) {
        mRlContactIcon.setOnClickListener(listener);
    }
}
