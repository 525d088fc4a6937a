/*
 * Builds a bottom-sheet DialogPlus with three non-looping LoopView wheels for year, month and day,
 * and no wheel lists anything before an earliest date, which is today or a parsed yyyy-MM-dd
 * string. Each wheel's listener writes its choice into the shared DatePicker. A year change also
 * rebuilds the month list, and month or year changes post UPDATE_DAY_MSG so the handler rebuilds
 * the day list for the chosen month. Wheel indexes are offsets from the earliest value when the
 * chosen year (and month) match it, and from 1 otherwise. The OK button recomputes the date from
 * the wheel indexes, passes the DatePicker to the registered listener and dismisses the dialog.
 */
package com.ellalin.android.widget.datepicker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.widget.R;
import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 一个底部弹出DialogPlus的日期选择封装，小功能不做太灵活
 */
public class LimitDatePicker {

    private LoopView mYear;
    private LoopView mMonth;
    private LoopView mDay;
    private TextView mOkBtn;
    private TextView mTitleText;

    private DatePicker mDatePicker;
    private Context mContext;

    /**
     * Labels shown by the three wheels; each list is cleared and refilled in place before it is
     * passed to setItems.
     */
    private List<String> mYearDatas;
    private List<String> mMonthDatas;
    private List<String> mDayDatas;

    /**
     * Earliest selectable date with a 1-based month; all wheel-index arithmetic adds or subtracts
     * these.
     */
    private int EARLIEST_YEAR;
    private int EARLIEST_MONTH;
    private int EARLIEST_DAY;

    private Calendar mCalendar;
    /**
     * Date to preselect, held as year, 0-based Calendar month and day of month; showCurDate turns
     * them into wheel indexes.
     */
    private int mYearDefaultPos;
    private int mMonthDefaultPos;
    private int mDayDefaultPos;
    private DialogPlus mBottomDialog;
    private View mDatePickerTab;
    private static final int UPDATE_DAY_MSG = 1;

    private OnSelectDoneListener mOnSelectDoneListener;

    /**
     * Made with the no-argument Handler constructor, so messages run on the creating thread's
     * looper after the sending listener has returned.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DAY_MSG:
                    // mCalendar is reused as scratch space. It is moved to day 1 before
                    // getActualMaximum so that a leftover day such as 31 cannot roll a shorter
                    // month over into the next one.
                    mCalendar.set(Calendar.YEAR, mDatePicker.getYears());
                    mCalendar.set(Calendar.MONTH, mDatePicker.getMonth() - 1);
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1); // 一开始要设置为当前月的第一天

                    // 判断下这个日期是否和最早日期在一个月
                    boolean isEarlyMonth = EARLIEST_YEAR == mDatePicker.getYears() && EARLIEST_MONTH == mDatePicker.getMonth();
                    // Example: with earliest month 3 and day 15, choosing that same year and month
                    // 3 lists days 15 to 31; any other month starts at 1.
                    int startDays = isEarlyMonth ? EARLIEST_DAY : 1;
                    initDayDatas(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), startDays);
                    break;
            }
        }

    };

    // 以指定日期作为最早可选日期
    public LimitDatePicker(Context context, String strDate) {
        // The basic constructor runs first, so the dialog, the wheels and the today-based lists
        // exist before they are narrowed to the parsed date.
        this(context);

        // A parse failure is only printed, so the earliest date stays today as set by this(context).
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(strDate);
            Calendar mCalendar1 = Calendar.getInstance();
            mCalendar1.setTime(d);

            int earlyTimeFY = mCalendar1.get(Calendar.YEAR);
            int earlyTimeFM = mCalendar1.get(Calendar.MONTH);
            int earlyTimeFD = mCalendar1.get(Calendar.DAY_OF_MONTH);

            EARLIEST_YEAR = earlyTimeFY;
            // Calendar months are 0-based, so one is added to match the 1-based month wheel and
            // DatePicker.
            EARLIEST_MONTH = earlyTimeFM + 1;
            EARLIEST_DAY = earlyTimeFD;

            if (mCalendar.get(Calendar.MONTH) == earlyTimeFM && mCalendar.get(Calendar.YEAR) == earlyTimeFY) {
                initDatePickerDatas(EARLIEST_YEAR, EARLIEST_MONTH, mCalendar1.getActualMaximum(Calendar.DAY_OF_MONTH), EARLIEST_DAY);
            } else {// 判断当前是否和最早日期在一个月，不在一个月就直接从一号显示到当月最后一天
                initDatePickerDatas(EARLIEST_YEAR, EARLIEST_MONTH, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 控件初始化
    public LimitDatePicker(Context context) {
        this.mContext = context;

        mYearDatas = new ArrayList<>();
        mMonthDatas = new ArrayList<>();
        mDayDatas = new ArrayList<>();
        mCalendar = Calendar.getInstance();

        // Despite the Pos names, these hold today's year, 0-based month and day rather than wheel
        // indexes.
        mYearDefaultPos = mCalendar.get(Calendar.YEAR);
        mMonthDefaultPos = mCalendar.get(Calendar.MONTH);
        mDayDefaultPos = mCalendar.get(Calendar.DAY_OF_MONTH);

        // DatePicker takes a 1-based month, hence the +1.
        mDatePicker = new DatePicker(mYearDefaultPos, mMonthDefaultPos + 1, mDayDefaultPos);

        // init must run before initDatePickerDatas, because the list builders call setItems on the
        // wheels that init looks up.
        init();

        EARLIEST_YEAR = mYearDefaultPos;
        EARLIEST_MONTH = mMonthDefaultPos + 1;
        EARLIEST_DAY = mDayDefaultPos;
        initDatePickerDatas(EARLIEST_YEAR, EARLIEST_MONTH, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), EARLIEST_DAY);
    }

    private void init() {
        mDatePickerTab = LayoutInflater.from(mContext).inflate(R.layout.item_date_picker_wheel, null, false);
        mBottomDialog = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(mDatePickerTab))
                .create();
        mYear = (LoopView) mBottomDialog.getHolderView().findViewById(R.id.loopViewOne);
        mMonth = (LoopView) mBottomDialog.getHolderView().findViewById(R.id.loopViewSecond);
        mDay = (LoopView) mBottomDialog.getHolderView().findViewById(R.id.loopViewThree);
        mOkBtn = (TextView) mBottomDialog.getHolderView().findViewById(R.id.btn_ok);
        mTitleText = (TextView) mBottomDialog.getHolderView().findViewById(R.id.tv_title);

        // 不循环
        mYear.setIsLoop(false);
        mMonth.setIsLoop(false);
        mDay.setIsLoop(false);

        // The listeners are attached once here; each wheel then reports its selected index through
        // OnItemSelectedListener.
        mYear.setListener(mYearListener);
        mMonth.setListener(mMonthListener);
        mDay.setListener(mDayListener);
        mOkBtn.setOnClickListener(mOkListener);
    }

    /**
     * earliestDays is the last day to list and initDay the first; both are forwarded to
     * initDayDatas.
     */
    private void initDatePickerDatas(int earliestYear, int earliestMonth, int earliestDays, int initDay) {
        initYearDatas(earliestYear);
        initMonthDatas(earliestMonth);
        initDayDatas(earliestDays, initDay);
    }

    // 年份
    private void initYearDatas(int earliestYear) {
        mYearDatas.clear();
        // Years run from the earliest year to 9999, so index 0 is the earliest year.
        for (int i = earliestYear; i < 10000; i++) {
            mYearDatas.add(i + "年");
        }

        mYear.setItems(mYearDatas);
    }

    // 月份
    private void initMonthDatas(int earliestMonth) {
        mMonthDatas.clear();
        // Months run from earliestMonth to 12; a start of 13 or more gives an empty list.
        for (int i = earliestMonth; i < 13; i++) {
            mMonthDatas.add(i + "月");
        }

        mMonth.setItems(mMonthDatas);
    }

    // 天数
    private void initDayDatas(int maxDay, int initDay) {
        mDayDatas.clear();
        // The range is inclusive, so 15 and 30 give 16 labels; an initDay above maxDay leaves the
        // wheel empty.
        for (int i = initDay; i < maxDay + 1; i++) {
            mDayDatas.add(i + "日");
        }
        mDay.setItems(mDayDatas);
    }

    // 显示当前日期，自动选上
    private void showCurDate() {
        // Wheel positions are offsets into the lists, so the year index is the preselected year
        // minus EARLIEST_YEAR.
        setYearDefaultPosition(mYearDefaultPos - EARLIEST_YEAR);
        // In the earliest year the month list starts at EARLIEST_MONTH, so month 5 with earliest
        // month 3 is index 2. In other years the list starts at 1 and the 0-based Calendar month
        // is already the index.
        int index = EARLIEST_YEAR == mDatePicker.getYears() ? mDatePicker.getMonth() - EARLIEST_MONTH : mMonthDefaultPos;
        setMonthDefaultPosition(index);

        // Day lists normally start at 1, so day d is index d-1. In the earliest month they start
        // at EARLIEST_DAY, so day 20 with earliest day 15 is index 5.
        int dayIndex = mDayDefaultPos - 1;
        if (mDatePicker.getMonth() == EARLIEST_MONTH && EARLIEST_YEAR == mDatePicker.getYears()) {
            dayIndex = mDatePicker.getDay() - EARLIEST_DAY;
        }

        setDayDefaultPosition(dayIndex);

        mBottomDialog.show();
    }

    // 显示设置日期，为空时显示当前日期
    public void showDate(String strDate) {
        // Any exception thrown before mBottomDialog.show() is only printed, and the dialog then
        // stays hidden.
        try {
            if (TextUtils.isEmpty(strDate)) {
                showCurDate();
            } else {
                showCustDate(strDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showCustDate(String strDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = sdf.parse(strDate);

        // The shared mCalendar moves to the parsed date; the handler later reuses it to count
        // days.
        mCalendar.setTime(d);

        mDatePicker.setYears(mCalendar.get(Calendar.YEAR));
        mDatePicker.setMonth(mCalendar.get(Calendar.MONTH) + 1);
        mDatePicker.setDay(mCalendar.get(Calendar.DAY_OF_MONTH));

        // Queues a rebuild of the day list for the parsed month; it runs on the handler's looper,
        // not inline.
        mHandler.sendEmptyMessage(UPDATE_DAY_MSG);

        // Replaces the preselection so that showCurDate positions the wheels on the parsed date
        // instead of today.
        mYearDefaultPos = mCalendar.get(Calendar.YEAR);
        mMonthDefaultPos = mCalendar.get(Calendar.MONTH);
        mDayDefaultPos = mCalendar.get(Calendar.DAY_OF_MONTH);

        showCurDate();
    }

    /**
     * Takes a wheel index, not a year: pass the year minus the earliest year.
     */
    public void setYearDefaultPosition(int position) {
        mYear.setCurrentPosition(position);
    }

    public void setDayDefaultPosition(int position) {
        mDay.setCurrentPosition(position);
    }

    public void setMonthDefaultPosition(int position) {
        mMonth.setCurrentPosition(position);
    }

    public void setDatePickerTitle(int resId) {
        mTitleText.setText(resId);
    }

    public void setDatePickerTitle(String title) {
        mTitleText.setText(title);
    }

    /**
     * Despite the name, true shows the title and false makes it INVISIBLE, so it keeps its layout
     * space.
     */
    public void setDatePickerTitleHidden(boolean isShow) {
        mTitleText.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    private OnItemSelectedListener mYearListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int index) {
            // Index 0 is the earliest year, so the year is the index plus EARLIEST_YEAR.
            int selectedYear = index + EARLIEST_YEAR;
            mDatePicker.setYears(selectedYear);

            boolean isEarlyMonth = EARLIEST_YEAR == mDatePicker.getYears();
            int startMonths = isEarlyMonth ? EARLIEST_MONTH : 1;
            initMonthDatas(startMonths);

            // If the remembered month comes before the first listed month (for example month 2
            // when the list starts at 3), the DatePicker falls back to the earliest month and day
            // and the wheel jumps to its first entry.
            int realIndex = mDatePicker.getMonth() - startMonths;
            if (realIndex < 0) {
                mDatePicker.setMonth(EARLIEST_MONTH);
                mDatePicker.setDay(EARLIEST_DAY);
                mMonth.setCurrentPosition(0);
            } else {
                mMonth.setCurrentPosition(realIndex);
            }

            // The day list depends on both year and month, so it is rebuilt through the handler.
            mHandler.sendEmptyMessage(UPDATE_DAY_MSG);

        }
    };

    private OnItemSelectedListener mMonthListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int index) {

            // Outside the earliest year the month list starts at 1, so the month is index+1.
            int month = index + 1;

            boolean currentIsEarly = EARLIEST_YEAR == mDatePicker.getYears();
            if (currentIsEarly) {
                mDatePicker.setMonth(index + EARLIEST_MONTH);
            } else {
                mDatePicker.setMonth(month);
            }

            mHandler.sendEmptyMessage(UPDATE_DAY_MSG);

        }
    };

    private OnItemSelectedListener mDayListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int index) {

            // Outside the earliest month the day list starts at 1, so the day is index+1.
            int day = index + 1;

            boolean currentIsEarly = EARLIEST_YEAR == mDatePicker.getYears() && EARLIEST_MONTH == mDatePicker.getMonth();
            if (currentIsEarly) {
                mDatePicker.setDay(index + EARLIEST_DAY);
            } else {
                mDatePicker.setDay(day);
            }

        }
    };

    private View.OnClickListener mOkListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no listener the wheel values are not copied into the DatePicker; the dialog is
            // dismissed either way.
            if (mOnSelectDoneListener != null) {

                // The date is rebuilt from the wheels' current indexes. The month is resolved
                // before the day because the day offset depends on it: earliest month 3 with month
                // index 2 gives month 5, so the days start at 1.
                int year = mYear.getSelectedItem() + EARLIEST_YEAR;
                mDatePicker.setYears(year);
                int firstMonth = (EARLIEST_YEAR == year) ? EARLIEST_MONTH : 1;
                mDatePicker.setMonth(firstMonth + mMonth.getSelectedItem());

                int first = (EARLIEST_YEAR == year && EARLIEST_MONTH == mDatePicker.getMonth()) ? EARLIEST_DAY : 1;
                mDatePicker.setDay(first + mDay.getSelectedItem());

                mOnSelectDoneListener.onSelectDone(mDatePicker);

            }
            mBottomDialog.dismiss();
        }

    };

    public void setOnSelectDoneListener(OnSelectDoneListener listener) {
        mOnSelectDoneListener = listener;
    }

    /**
     * Receives the shared DatePicker instance, which later selections keep changing.
     */
    public interface OnSelectDoneListener {
        void onSelectDone(DatePicker datePicker);
    }

    /**隐藏年、月、日的loopView*/
    public void hideYear(){
        mYear.setVisibility(View.GONE);
    }

    public void hideMonth(){
        mMonth.setVisibility(View.GONE);
    }

    public void hideDay(){
        mDay.setVisibility(View.GONE);
    }

    public void showYear(){
        mYear.setVisibility(View.VISIBLE);
    }

    public void showMonth(){
        mMonth.setVisibility(View.VISIBLE);
    }

    public void showDay(){
        mDay.setVisibility(View.VISIBLE);
    }

}
