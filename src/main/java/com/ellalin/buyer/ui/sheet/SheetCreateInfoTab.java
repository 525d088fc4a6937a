/*
 * Panel of creation details for a sheet. It inflates layout_sheet_create_info, caches its text
 * views, and exposes setters for the brokerage person, creator, creation time and ERP code, plus
 * one toggle for the ERP row. Both name setters follow one rule: with a department they fill the
 * user_name_and_dep_name format, otherwise they show the bare name.
 */
package com.ellalin.buyer.ui.sheet;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.utils.TimeUtils;

public class SheetCreateInfoTab extends LinearLayout {

    private TextView mTvBrokerage;
    private TextView mTvCreateTime;
    private TextView mTvCreator;
    private View mRlErpCode;
    private TextView mTvErpCode;

    public SheetCreateInfoTab(Context context) {
        this(context, null);
    }

    public SheetCreateInfoTab(Context context,
                              @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetCreateInfoTab(Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_sheet_create_info, this);
        mTvBrokerage = (TextView) findViewById(R.id.tv_sheet_brokerage_content);
        mTvCreateTime = (TextView) findViewById(R.id.tv_sheet_create_time_content);
        mTvCreator = (TextView) findViewById(R.id.tv_sheet_creator_content);
        mRlErpCode = findViewById(R.id.rl_sheet_erp_code_tab);
        mTvErpCode = (TextView) findViewById(R.id.tv_sheet_erp_code_content);
    }

    /**
     * With a non-empty department, the two values fill the format string in order, name then
     * department; a null or empty department shows the name alone.
     */
    public void setBrokerage(String brokerage,
                             String depart) {
        if (TextUtils.isEmpty(depart)) {
            mTvBrokerage.setText(brokerage);
        } else {
            mTvBrokerage.setText(String.format(getContext().getString(R.string.user_name_and_dep_name), brokerage, depart));
        }
    }

    /**
     * Passes the raw time through TimeUtils.subDate with the pattern yyyy-MM-dd HH:mm before
     * display.
     */
    public void setCreateTime(String createTime) {
        mTvCreateTime.setText(TimeUtils.subDate(createTime, "yyyy-MM-dd HH:mm"));
    }

    public void setCreator(String creator,
                           String depart) {
        if (TextUtils.isEmpty(depart)) {
            mTvCreator.setText(creator);
        } else {
            mTvCreator.setText(String.format(getContext().getString(R.string.user_name_and_dep_name), creator, depart));
        }
    }

    /**
     * Controls the whole ERP row, caption included, and uses GONE so the row frees its layout
     * space; setErpCode alone never changes visibility.
     */
    public void setErpCodeGone(boolean gone) {
        mRlErpCode.setVisibility(gone ? GONE : VISIBLE);
    }

    /**
     * A null or empty code is shown as a dash so the row never appears blank.
     */
    public void setErpCode(String erpCode) {
        mTvErpCode.setText(TextUtils.isEmpty(erpCode)?"-":erpCode);
    }
}
