/*
 * A filter header row: a content label with an optional right icon, and a filter button whose
 * colour and icon show whether a filter is active. Each constructor inflates sheet_filter_bar into
 * the bar itself, binds the child views, and then calls the empty initEvent hook. Callers set the
 * label directly or from a date range, toggle the active look, and attach a click listener to the
 * button area.
 */
package com.ellalin.buyer.ui.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;

public class FilterBar extends LinearLayout {

    private TextView tv_filterContent;
    private ImageView imgContentRightIcon;

    private TextView tv_filter;
    private ImageView navi_filter_img;
    private Context mContext;
    private LinearLayout ll_navi_filter;

    public FilterBar(Context context) {
        super(context);
        setUpView(context);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView(context);
    }

    public FilterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpView(context);
    }


    /**
     * mContext must be set before initView, because initView inflates with it.
     */
    private void setUpView(Context context) {
        mContext = context;
        initView();
        initEvent();
    }

    /**
     * The views are bound by id from the inflated layout. A layout without one of these ids leaves
     * that field null.
     */
    protected void initView() {
        View.inflate(mContext, R.layout.sheet_filter_bar, this);
        tv_filterContent = (TextView) findViewById(R.id.tv_navi_filter);
        imgContentRightIcon = (ImageView) findViewById(R.id.img_icon);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        navi_filter_img = (ImageView) findViewById(R.id.navi_filter_img);
        ll_navi_filter = (LinearLayout) findViewById(R.id.ll_navi_filter);
    }

    /**
     * This hook runs from the constructor after initView, so the views are bound, but a subclass
     * override runs before the subclass's own field initializers.
     */
    protected void initEvent() {

    }

    /**
     * 刷新过滤后的状态
     *
     * @param havefilter 是否有过滤操作
     */
    public void refreshFilterStatus(boolean havefilter) {
        if (havefilter) {
            tv_filter.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            navi_filter_img.setImageResource(R.drawable.global_filterred_default);
        } else {
            tv_filter.setTextColor(ContextCompat.getColor(mContext, R.color.grey_font_primary));
            navi_filter_img.setImageResource(R.drawable.global_filtergray_default);
        }
    }

    /**
     * A null or empty value is shown as an empty label. The null check on the view lets the method
     * do nothing when the layout lacks the label.
     */
    public void setFilterContent(String filterContent) {
        if (tv_filterContent != null) {

            String text = "";
            if (TextUtils.isEmpty(filterContent)) {
                text = "";
            } else {
                text = filterContent;
            }
            tv_filterContent.setText(text);
        }
    }

    /**
     * With both dates present, the label becomes the start, "  至  " with two spaces on each side,
     * then the end. For example, "A" and "B" give "A  至  B". If either date is null or empty, the
     * label shows the fixed text 全部日期 instead.
     */
    public void setFilterDate(String startDate, String endDate) {

        if (TextUtils.isEmpty(startDate)) {
            startDate = "";
        }
        if (TextUtils.isEmpty(endDate)) {
            endDate = "";
        }
        String formatTime = "";
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            formatTime = "全部日期";
        } else {
            formatTime = startDate + "  至  " + endDate;
        }
        setFilterContent(formatTime);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon also frees its space in the row.
     */
    public void setContentRightIconVisibility(boolean isVisible) {
        if (isVisible) {
            imgContentRightIcon.setVisibility(View.VISIBLE);
        } else {
            imgContentRightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A null listener is ignored, so this method cannot clear a listener set earlier. The click
     * target is the ll_navi_filter container, not the filter text alone.
     */
    public void setOnFilterBtnClickListener(OnClickListener listener) {
        if (ll_navi_filter != null) {
            if (listener != null) {
                ll_navi_filter.setOnClickListener(listener);
            }
        }

    }

    public LinearLayout getLlNaviFilterView() {
        return ll_navi_filter;
    }

}
