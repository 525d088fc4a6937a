/*
 * Bottom-sheet date chooser built from three LoopView wheels for year, month and day, hosted in a
 * DialogPlus dialog. The constructor inflates the layout, wires the listeners and fills the
 * wheels. showDate then sets the wheel positions to a stored date or to a parsed yyyy-MM-dd string
 * and shows the dialog. Year and month selections write into the shared DatePicker and post a
 * message, whose handler rebuilds the day list for that month's length. The OK button copies all
 * three wheel positions into DatePicker, passes it to the OnSelectDoneListener and dismisses the
 * dialog.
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
 * 自定义时间选择器
 */
public class CustomDatePicker {

    private static final int UPDATE_DAY_MSG = 1;

    private Context mContext;
    private DialogPlus mBottomDialog;
    private DatePicker mDatePicker;
    private View mDatePickerTab;
    private TextView mOkBtn;
    private TextView mTitleText;

    private LoopView mYear;//year
    private LoopView mMonth;//month
    private LoopView mDay;//day

    /**
     * Shared scratch calendar. It is set from the date being shown and overwritten by the handler
     * to compute month lengths.
     */
    private Calendar mCalendar;
    /**
     * These hold the year value, the zero-based month and the day of month, not wheel positions;
     * showCurDate and showCustDate turn them into positions.
     */
    private int mYearDefaultPos;
    private int mMonthDefaultPos;
    private int mDayDefaultPos;

    private List<String> mYearDatas;
    private List<String> mMonthDatas;
    private List<String> mDayDatas;
    private OnSelectDoneListener mOnSelectDoneListener;

    /**
     * Handler bound to the constructing thread, so the day rebuild runs after the current listener
     * or show call returns.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DAY_MSG:
                    // 按所选年月重新计算当月天数
                    mCalendar.set(Calendar.YEAR, mDatePicker.getYears());
                    // DatePicker months are 1-based and Calendar months 0-based. Setting day 1
                    // before the month length is read keeps a day such as 31 from rolling February
                    // into March.
                    mCalendar.set(Calendar.MONTH, mDatePicker.getMonth() - 1);
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    // For example, month 2 of a leap year gives 29, so the wheel gets 1日 to 29日.
                    int day = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    initDayDatas(day);
                    break;

                default:
                    break;
            }
        }

    };

    private OnItemSelectedListener mYearListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int position) {
            // Wheel index 0 is year 1, so the year equals position + 1; the same offset applies to
            // month and day.
            mDatePicker.setYears(position + 1);
            mHandler.sendEmptyMessage(UPDATE_DAY_MSG);
        }
    };

    private OnItemSelectedListener mMonthListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int position) {
            mDatePicker.setMonth(position + 1);
            mHandler.sendEmptyMessage(UPDATE_DAY_MSG);
        }
    };

    private OnItemSelectedListener mDayListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int position) {
            // A day choice does not change the month length, so no rebuild is posted.
            mDatePicker.setDay(position + 1);
        }
    };

    private View.OnClickListener mOkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnSelectDoneListener != null) {
                // All three fields are refreshed from the wheels' current positions before the
                // callback. Without a listener the dialog just closes.
                mDatePicker.setYears(mYear.getSelectedItem() + 1);
                mDatePicker.setMonth(mMonth.getSelectedItem() + 1);
                mDatePicker.setDay(mDay.getSelectedItem() + 1);
                mOnSelectDoneListener.onSelectDone(mDatePicker);
            }
            mBottomDialog.dismiss();
        }

    };


    public CustomDatePicker(Context mContext) {
        this.mContext = mContext;
        mYearDatas = new ArrayList<>();
        mMonthDatas = new ArrayList<>();
        mDayDatas = new ArrayList<>();
        mCalendar = Calendar.getInstance();
        // Defaults start at today's date, with the month zero-based.
        mYearDefaultPos = mCalendar.get(Calendar.YEAR);
        mMonthDefaultPos = mCalendar.get(Calendar.MONTH);
        mDayDefaultPos = mCalendar.get(Calendar.DAY_OF_MONTH);
        mDatePicker = new DatePicker(mYearDefaultPos, mMonthDefaultPos + 1, mDayDefaultPos);
        init();
    }

    private void init() {

        // Inflated with no parent. The dialog's ViewHolder hosts the view, so the wheels are
        // looked up through the holder view.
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

        mYear.setListener(mYearListener);
        mMonth.setListener(mMonthListener);
        mDay.setListener(mDayListener);

        mOkBtn.setOnClickListener(mOkListener);

        initDatePickerDatas();
    }


    private void initDatePickerDatas() {
        initYearDatas();
        initMonthDatas();
        // The first day count comes from mCalendar's current month, which is today's month at
        // construction.
        int day = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        initDayDatas(day);
    }

    private void initYearDatas() {
        int i = 0;
        mYearDatas.clear();
        // Lists years 1 through 10000, so position p shows year p + 1.
        int year = 10000;
        while (i < year) {
            i++;
            mYearDatas.add(String.valueOf(i) + "年");
        }
        mYear.setItems(mYearDatas);
    }

    private void initMonthDatas() {
        int i = 0;
        mMonthDatas.clear();
        int month = 12;
        while (i < month) {
            i++;
            mMonthDatas.add(String.valueOf(i) + "月");
        }
        mMonth.setItems(mMonthDatas);

    }

    private void initDayDatas(int days) {
        int i = 0;
        mDayDatas.clear();
        int day = days;
        while (i < day) {
            i++;
            mDayDatas.add(String.valueOf(i) + "日");
        }
        mDay.setItems(mDayDatas);
    }


    private void showCurDate() {
        // Converts stored values to indices: year Y sits at Y - 1, the zero-based month is already
        // an index, and day d sits at d - 1.
        setYearDefaultPosition(mYearDefaultPos - 1);
        setMonthDefaultPosition(mMonthDefaultPos);
        setDayDefaultPosition(mDayDefaultPos - 1);
        mBottomDialog.show();
    }


    public void showDate(String date) {

        try {
            // Empty or null input reopens at the stored date, which is today or the last date
            // shown from a string. A parse failure is printed and the dialog is not shown.
            if (TextUtils.isEmpty(date)) {
                showCurDate();
            } else {
                showCustDate(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showCustDate(String date) throws ParseException {

        // SimpleDateFormat is lenient by default, so out-of-range parts such as month 13 roll over
        // instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date conversionDate = dateFormat.parse(date);
        mCalendar.setTime(conversionDate);
        mDatePicker.setYears(mCalendar.get(Calendar.YEAR));
        mDatePicker.setMonth(mCalendar.get(Calendar.MONTH) + 1);
        mDatePicker.setDay(mCalendar.get(Calendar.DAY_OF_MONTH));

        // The day-list rebuild is posted, so it runs after the wheels are positioned and the
        // dialog is shown below. It reads the year and month just stored in mDatePicker.
        mHandler.sendEmptyMessage(UPDATE_DAY_MSG);

        // Stored so that a later showDate with an empty string reopens at this date.
        mYearDefaultPos = mCalendar.get(Calendar.YEAR);
        mMonthDefaultPos = mCalendar.get(Calendar.MONTH);
        mDayDefaultPos = mCalendar.get(Calendar.DAY_OF_MONTH);

        setYearDefaultPosition(mYearDefaultPos - 1);
        setMonthDefaultPosition(mMonthDefaultPos);
        setDayDefaultPosition(mDayDefaultPos - 1);

        mBottomDialog.show();
    }

    public void setYearDefaultPosition(int pos) {
        mYear.setCurrentPosition(pos);
    }

    public void setDayDefaultPosition(int pos) {
        mDay.setCurrentPosition(pos);
    }

    public void setMonthDefaultPosition(int pos) {
        mMonth.setCurrentPosition(pos);
    }


    public void setDatePickerTitle(int resId) {
        mTitleText.setText(resId);
    }


    public void setDatePickerTitle(String title) {
        mTitleText.setText(title);
    }


    public void setDatePickerTitleHidden(boolean isHidden) {
        // INVISIBLE keeps the title's space in the layout, unlike GONE.
        int visibility = isHidden ? View.INVISIBLE : View.VISIBLE;
        mTitleText.setVisibility(visibility);
    }


    public void setOnSelectDoneListener(OnSelectDoneListener onSelectDoneListener) {
        this.mOnSelectDoneListener = onSelectDoneListener;
    }


    public void hideYear() {
        // GONE removes the wheel from the layout, but its position is still read when OK is
        // pressed.
        mYear.setVisibility(View.GONE);
    }

    public void hideMonth() {
        mMonth.setVisibility(View.GONE);
    }

    public void hideDay() {
        mDay.setVisibility(View.GONE);
    }

    public void showYear() {
        mYear.setVisibility(View.VISIBLE);
    }

    public void showMonth() {
        mMonth.setVisibility(View.VISIBLE);
    }

    public void showDay() {
        mDay.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the shared DatePicker, whose month is 1-based.
     */
    public interface OnSelectDoneListener {
        void onSelectDone(DatePicker selectedDatePicker);
    }
}
