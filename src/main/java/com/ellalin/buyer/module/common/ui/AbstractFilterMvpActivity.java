/*
 * Base filter screen for choosing a date range, either by tapping one of twelve preset labels in a
 * grid or by picking begin and end dates in two date pickers. The range lives in mResultBeginDate
 * and mResultEndDate; after a picker change or a reset, choiceWhichDateLabel works out which
 * preset, if any, matches the range and the adapter highlights it. Subclasses seed the range with
 * setBackScreenDate, set the clear target with setResetScreenDate, add their own views with
 * addLayout2Content, and receive results through onFilterClickListener and resetScreen.
 * mIsLastThirtyDays records that the thirty-days preset was chosen, so that a range which also
 * matches this month keeps the thirty-days label.
 */
package com.ellalin.buyer.module.common.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.ui.mvp.BaseMvpActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.android.widget.datepicker.CustomDatePicker;
import com.ellalin.android.widget.scrollview.GridViewForScrollView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.adapter.ComDateSelectLabelAdapter;
import com.ellalin.buyer.utils.TimeUtils;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

/**
 * 过滤数据页面基类
 */

public abstract class AbstractFilterMvpActivity extends BaseMvpActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    // 筛选结果
    @Nullable
    private String mResultBeginDate;
    // 可编辑的时间与选择时间标签一致，但是不可编辑的时间与选择的时间不一致，无法默认选择时间标签
    private boolean mIsLastThirtyDays = false;
    /**
     * A null or empty begin or end date means that side has no limit; it is shown as the no-limit
     * text.
     */
    @Nullable
    private String mResultEndDate;
    // 重置的时间
    @Nullable
    private String mResetBeginDate;
    /**
     * Reset target for the clear button, filled only by setResetScreenDate; if that is never
     * called, clear sets both result dates to null.
     */
    @Nullable
    private String mResetEndDate;

    /**
     * Its visibility also decides whether showScreenContent updates the date texts.
     */
    @SuppressWarnings("WeakerAccess")
    protected LinearLayout mLlDate;
    protected CommonTopBar mTopBar;
    private TextView mTvBeginDate;
    private TextView mTvEndDate;
    private RelativeLayout rlContent;

    private View mTabBeginDate;
    private View mTabEndDate;

    private GridViewForScrollView mGridView;
    private ComDateSelectLabelAdapter mDateAdapter;

    private TextView mBtnSubmit;
    private View mBtnClear;

    /**
     * Each picker is opened with the current value of its own date.
     */
    private CustomDatePicker mPickerBeginDate;
    private CustomDatePicker mPickerEndDate;

    /**
     * 日期标签位置
     */
    protected static final int TODAY = 0, YESTERDAY = 1, LAST_SEVEN_DAYS = 2, LAST_THIRTY_DAYS = 3, THIS_WEEK = 4,
            LAST_WEEK = 5, THIS_MONTH = 6, LAST_MONTH = 7, THIS_SEASON = 8, LAST_SEASON = 9, THIS_YEAR = 10, LAST_YEAR = 11;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showScreenContent dereferences mLlDate and the date text views, so they must already be
        // bound when super.onCreate returns.
        showScreenContent();
    }

    @Override
    public void initView() {
        mTopBar = (CommonTopBar) getView(R.id.topbar);
        // 过滤视图
        mLlDate = (LinearLayout) getView(R.id.ll_date);
        mTvBeginDate = (TextView) getView(R.id.tv_begin_date);
        mTvEndDate = (TextView) getView(R.id.tv_end_date);
        mGridView = (GridViewForScrollView) getView(R.id.gv_date_label);
        mTabBeginDate = getView(R.id.ll_begin_date_tab);
        mTabEndDate = getView(R.id.ll_end_date_tab);

        // 内容布局容器
        rlContent = (RelativeLayout) getView(R.id.rl_content);
        // 底部清除和确定搜索
         mBtnClear = getView(R.id.rl_clear_btn);
         mBtnSubmit = (TextView) getView(R.id.search_btn);

        // The top bar's left text action closes the screen without searching, and its right action
        // runs the same search as the bottom button (see initEvent).
        mTopBar.setBackImgGone(true);
        mTopBar.setReturnBeforLevelVisibility(true);
        mTopBar.setReturnBeforLevelTitle(R.string.cancel);
        mTopBar.setTopbarTitle(R.string.navi_filter);

        mTopBar.setAfterActionVisibility(true);
        mTopBar.setAfterActionTitle(R.string.inquiry);

        mPickerBeginDate = new CustomDatePicker(this);
        mPickerEndDate = new CustomDatePicker(this);

    }

    @Override
    public void initData() {
        // The label order in this array must match the TODAY to LAST_YEAR positions, because a
        // tapped grid position is passed straight to getDateByMode.
        List<String> screenDateList = Arrays.asList(getResources().getStringArray(R.array.report_date_label_arrays));

        // 日期标签
        mDateAdapter = new ComDateSelectLabelAdapter(this, screenDateList, R.layout.item_com_label_date);
        // The first highlight comes from whatever range setBackScreenDate stored before initData
        // ran.
        mDateAdapter.setChoicePos(choiceWhichDateLabel());
        mGridView.setAdapter(mDateAdapter);
    }

    @Override
    public void initEvent() {
        mTabBeginDate.setOnClickListener(this);
        mTabEndDate.setOnClickListener(this);

        mTopBar.setOnBackListener(view -> finish());

        mTopBar.setOnAfterActionListener(view -> handleSearchEvent());

        // A hand-picked date clears the thirty-days flag, so a hand-picked range matching this
        // month highlights THIS_MONTH rather than LAST_THIRTY_DAYS.
        mPickerBeginDate.setOnSelectDoneListener(picker -> {
            mResultBeginDate = picker.toString();
            mTvBeginDate.setText(mResultBeginDate);
            mIsLastThirtyDays = false;

            notifyChoiceDateLabel(choiceWhichDateLabel());
        });


        mPickerEndDate.setOnSelectDoneListener(picker -> {
            mResultEndDate = picker.toString();
            mTvEndDate.setText(mResultEndDate);
            mIsLastThirtyDays = false;

            notifyChoiceDateLabel(choiceWhichDateLabel());
        });

        mGridView.setOnItemClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_begin_date_tab:
                showBeginDatePicker();
                break;
            case R.id.ll_end_date_tab:
                showEndDatePicker();
                break;
            case R.id.rl_clear_btn:
                // Clear copies the reset range into the result, re-highlights, tells the subclass
                // through resetScreen and refreshes the texts; with no reset range both dates
                // become null, which choiceWhichDateLabel maps to THIS_YEAR (10).
                mResultBeginDate = mResetBeginDate;
                mResultEndDate = mResetEndDate;

                // 初始化日期选择
                notifyChoiceDateLabel(choiceWhichDateLabel());

                resetScreen(mResultBeginDate, mResultEndDate);

                showScreenContent();

                break;
            case R.id.search_btn:
                handleSearchEvent();
                break;
            default:
                // DO NOTHING
                break;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is cleared first, and getDateByMode sets it again only for LAST_THIRTY_DAYS;
        // for example, tapping position 3 leaves it true and any other position leaves it false.
        mIsLastThirtyDays = false;
        String[] beginAndEndDateByMode = getDateByMode(position);
        mResultBeginDate = beginAndEndDateByMode[0];
        mResultEndDate = beginAndEndDateByMode[1];

        // The tapped position is highlighted directly rather than recomputed, so the tapped label
        // stays selected even if its range also matches another preset.
        notifyChoiceDateLabel(position);
        showScreenContent();
    }

    /**
     * 设置返回时的过滤日期
     * @param beginDate 开始日期
     * @param endDate   结束日期
     */
    protected final void setBackScreenDate(@Nullable String beginDate, @Nullable String endDate, boolean isLastThirtyDays) {
        mResultBeginDate = beginDate;
        mResultEndDate = endDate;
        mIsLastThirtyDays = isLastThirtyDays;

        // Before initData the adapter does not exist yet; initData then computes the highlight
        // from these values.
        if (mDateAdapter != null) {
            mDateAdapter.setChoicePos(choiceWhichDateLabel());
        }
    }

    /**
     * 重置选择时的日期
     * @param pos 位置
     */
    protected final void setResetScreenDate(int pos) {
        // getDateByMode has a side effect here: a LAST_THIRTY_DAYS reset position sets
        // mIsLastThirtyDays to true, and THIS_MONTH sets it to false.
        String[] beginAndEndDateByMode = getDateByMode(pos);
        mResetBeginDate = beginAndEndDateByMode[0];
        mResetEndDate = beginAndEndDateByMode[1];
    }

    protected final void setDateViewVisibility(boolean isVisibly) {
        // Hiding the date area also stops showScreenContent from updating the date texts.
        mLlDate.setVisibility(isVisibly ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加内容布局到视图中
     * @param layoutId 内容布局的资源 ID
     */
    protected final void addLayout2Content(@LayoutRes int layoutId) {
        // The inflated layout is attached as a child of rlContent.
        getLayoutInflater().inflate(layoutId, rlContent);
    }

    /**
     *
     * @param mode DateMode
     * @return 过滤时间格式
     */
    @NonNull
    private String[] getDateByMode(int mode) {

        // Maps a preset position to a begin and end pair; single-day presets repeat the same date,
        // and any unknown position falls back to today.
        String[] beginAndEndDate;

        switch (mode) {
            case TODAY:
                String today = TimeUtils.today();
                beginAndEndDate = new String[]{today, today};
                break;

            case YESTERDAY:
                String yesterday = TimeUtils.yesterday();
                beginAndEndDate = new String[]{yesterday, yesterday};
                break;

            case LAST_SEVEN_DAYS:
                beginAndEndDate = TimeUtils.lastSevenDays();
                break;

            case LAST_THIRTY_DAYS:
                beginAndEndDate = TimeUtils.lastThirtyDays();
                // Marks the thirty-days choice so that choiceWhichDateLabel does not let a
                // this-month match override label 3.
                mIsLastThirtyDays = true;
                break;

            case THIS_WEEK:
                beginAndEndDate = TimeUtils.thisWeekDate();
                break;

            case LAST_WEEK:
                try {
                    beginAndEndDate = TimeUtils.lastWeekDate();
                } catch (ParseException e) {
                    // A parse failure yields two nulls, which show as no limit and are passed on
                    // as such when searching.
                    beginAndEndDate = new String[2];
                    e.printStackTrace();
                }
                break;

            case THIS_MONTH:
                beginAndEndDate = new String[]{TimeUtils.thisMonth(), TimeUtils.thisMonthEnd()};
                mIsLastThirtyDays = false;
                break;

            case LAST_MONTH:
                beginAndEndDate = new String[]{TimeUtils.lastMonth(), TimeUtils.lastMonthEnd()};
                break;

            case THIS_SEASON:
                beginAndEndDate = new String[]{TimeUtils.thisSeason(), TimeUtils.thisSeasonEnd()};
                break;

            case LAST_SEASON:
                beginAndEndDate = new String[]{TimeUtils.lastSeason(), TimeUtils.lastSeasonEnd()};
                break;

            case THIS_YEAR:
                beginAndEndDate = new String[]{TimeUtils.thisYear(), TimeUtils.thisYearEnd()};
                break;

            case LAST_YEAR:
                beginAndEndDate = new String[]{TimeUtils.lastYear(), TimeUtils.lastYearEnd()};
                break;

            default:
                String defaultToday = TimeUtils.today();
                beginAndEndDate = new String[]{defaultToday, defaultToday};
                break;
        }

        return beginAndEndDate;
    }

    private int choiceWhichDateLabel() {

        // -1 means no label is highlighted.
        int currentSelectedChoice = -1;
        // 两个日期都为空时选中今年标签，只有一个日期时不选中任何标签
        if (TextUtils.isEmpty(mResultBeginDate) || TextUtils.isEmpty(mResultEndDate)) {
            if (TextUtils.isEmpty(mResultBeginDate) && TextUtils.isEmpty(mResultEndDate)) {
                // With both dates empty, label 10 (THIS_YEAR) is highlighted; with only one date
                // present, the result stays -1.
                currentSelectedChoice = 10;
            }
            return currentSelectedChoice;
        }
        // 单独判断过滤日期是否指定日期
        if (mResultBeginDate.equals(mResultEndDate)) {
            // 今天
            if (TimeUtils.isEqualToaday(mResultBeginDate)) {
                // Today and yesterday are checked only when begin equals end, since both presets
                // use a single day.
                currentSelectedChoice = 0;
            }

            // 昨天
            if (TimeUtils.isEqualYesterday(mResultBeginDate)) {
                currentSelectedChoice = 1;
            }
        } else {
            // 同一周
            if (TimeUtils.isEqualThisWeek(mResultBeginDate, mResultEndDate)) {
                // The checks run in order and each match overwrites the one before, so the last
                // matching preset wins; for example, a range that is both this week and the last
                // seven days ends as 2.
                currentSelectedChoice = 4;
            }

            // 上周
            if (TimeUtils.isEqualLastWeek(mResultBeginDate, mResultEndDate)) {
                currentSelectedChoice = 5;
            }

            // 最近七天
            if (TimeUtils.isEqualLastSevenDays(mResultBeginDate, mResultEndDate)) {
                currentSelectedChoice = 2;
            }

            // 最近三十天
            if (TimeUtils.isEqualLastThirtyDays(mResultBeginDate, mResultEndDate)) {
                currentSelectedChoice = 3;
            }

            // 这个月
            if (TimeUtils.isEqualThisMonth(mResultBeginDate, mResultEndDate) && !mIsLastThirtyDays) {
                // Skipped while the thirty-days flag is set, so a thirty-days choice that happens
                // to coincide with this month keeps label 3.
                currentSelectedChoice = 6;
            }

            // 上个月
            if (TimeUtils.isEqualLastMonth(mResultBeginDate, mResultEndDate)) {
                currentSelectedChoice = 7;
            }

            // 这个季度
            if (TimeUtils.isEqualThisSeason(mResultBeginDate, mResultEndDate)) {
                currentSelectedChoice = 8;
            }

            // 上个季度
            if (TimeUtils.isEqualLastSeason(mResultBeginDate, mResultEndDate)) {
                currentSelectedChoice = 9;
            }

            // 这年
            if (TimeUtils.isEqualThisYear(mResultBeginDate, mResultEndDate)) {
                currentSelectedChoice = 10;
            }

            // 上一年
            if (TimeUtils.isEqualLastYear(mResultBeginDate, mResultEndDate)) {
                currentSelectedChoice = 11;
            }
        }

        return currentSelectedChoice;
    }

    /**
     * 显示选择的日期
     */
    private void showScreenContent() {

        // Texts are refreshed only while the date area is visible, and an empty date shows the
        // no-limit string.
        if (mLlDate.getVisibility() == View.VISIBLE) {
            mTvBeginDate.setText(TextUtils.isEmpty(mResultBeginDate) ? getString(R.string.no_limit) : mResultBeginDate);
            mTvEndDate.setText(TextUtils.isEmpty(mResultEndDate) ? getString(R.string.no_limit) : mResultEndDate);
        }
    }

    /**
     * The day count stays 0 unless both dates are present and parse, so a missing date or a parse
     * failure never blocks the search.
     */
    private void handleSearchEvent() {
        // 判断起始时间是否小于结束时间
        int daysBetween = 0;
        try {
            if (!TextUtils.isEmpty(mResultBeginDate) && !TextUtils.isEmpty(mResultEndDate)) {
                daysBetween = TimeUtils.daysBetween(mResultBeginDate, mResultEndDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A negative count rejects the range with a tip and no search is run.
        if (daysBetween < 0) {
            showDialogTip(R.string.restart_select_date_tips);
        } else if(!TextUtils.isEmpty(mResultBeginDate) && TextUtils.isEmpty(mResultEndDate)) {
            // 只选择开始时间
            onFilterClickListener(mResultBeginDate, TimeUtils.today(), mIsLastThirtyDays);

        }else if (TextUtils.isEmpty(mResultBeginDate) && !TextUtils.isEmpty(mResultEndDate)) {
            // 只选择结束时间 开始时间以 2016-01-01 时间为开始点
            onFilterClickListener("2016-01-01", mResultEndDate, mIsLastThirtyDays);

        } else {
            // DO SEARCH
            onFilterClickListener(mResultBeginDate, mResultEndDate, mIsLastThirtyDays);
        }
    }

    private void showEndDatePicker(){
        mPickerEndDate.setDatePickerTitle(R.string.finish_date);
        mPickerEndDate.showDate(mResultEndDate);
    }

    private void showBeginDatePicker(){
        mPickerBeginDate.setDatePickerTitle(R.string.begin_date);
        mPickerBeginDate.showDate(mResultBeginDate);
    }

    /**
     * 显示提示
     */
    protected final void showDialogTip(@StringRes int tipResId) {
        // A one-button tip dialog whose OK button only dismisses it.
        TipsDialog.Builder builder = new TipsDialog.Builder(this);
        builder.setTips(tipResId);
        builder.setShowOnlyOk(true);
        builder.setOkTitle(R.string.known);
        builder.setPositiveButton(dialog -> dialog.dismiss()).create().show();
    }

    /**
     * 过滤
     *
     * @param beginDate        开始日期
     * @param endDate          结束日期
     * @param isLastThirtyDays 是否过去 30 天
     */
    protected abstract void onFilterClickListener(@Nullable String beginDate, @Nullable String endDate, boolean isLastThirtyDays);

    /**
     * 重置过滤
     * @param beginDate 开始日期
     * @param endDate   结束日期
     */
    protected abstract void resetScreen(@Nullable String beginDate, @Nullable String endDate);

    @NonNull
    protected final Pair<String, String> getSelectdDate() {
        // Either value may be null or empty when that side has no limit.
        return Pair.create(mResultBeginDate, mResultEndDate);
    }

    private void notifyChoiceDateLabel(int position) {
        // notifyDataSetChanged is needed after setChoicePos for the grid to redraw the new
        // highlight.
        mDateAdapter.setChoicePos(position);
        mDateAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes through editOutHideKeyboard, and its return value becomes the dispatch
        // result.
        return editOutHideKeyboard(ev);
    }
}
