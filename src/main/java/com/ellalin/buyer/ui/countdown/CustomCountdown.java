/*
 * Displays a day/hour/minute/second counter from one inflated layout that counts down to zero and
 * then keeps counting up as overtime. setTimeDatas seeds the four fields and the overtime flag,
 * beginRun starts a self-reposting one-second tick through run, and stopRun cancels it. Each tick
 * changes the shared fields through ComputeTime or increasing, then displayContent writes them and
 * the remaining/overtime hint to the views.
 */
package com.ellalin.buyer.ui.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.utils.TimeUtils;

import java.text.ParseException;

/**
 * 倒计时：共用一份UI布局，展示为 剩余 天、时、分、秒 或 超时 天、时、分、秒
 */
public class CustomCountdown extends LinearLayout implements Runnable {
	private Context mContext;
	/** 天 时 分 秒的值 */
	private long mDay, mHour, mMinute, mSecond;
	private TextView mDayText, mHourText, mMinuteText, mSecondText, mCountHint;
	private ImageView mErrorImg;
	/**
	 * isRun only records whether beginRun or stopRun was called last; isOvertime chooses between
	 * counting down and counting up on each tick.
	 */
	private boolean isRun, isOvertime;

	public CustomCountdown(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initLayout();
	}

	public CustomCountdown(Context context) {
		super(context);
		mContext = context;
		initLayout();
	}

	private void initLayout() {

		LayoutInflater mInflater = LayoutInflater.from(mContext);
		View layout = mInflater.inflate(R.layout.item_count_down, null);
		addView(layout);
		mDayText = (TextView) findViewById(R.id.tv_day);
		mHourText = (TextView) findViewById(R.id.tv_hour);
		mMinuteText = (TextView) findViewById(R.id.tv_minute);
		mSecondText = (TextView) findViewById(R.id.tv_second);
		mCountHint = (TextView) findViewById(R.id.tv_surplus_or_overtime);
		mErrorImg = (ImageView) findViewById(R.id.iv_error);
	}

	public boolean isRun() {
		return isRun;
	}

	/** 开始运行 */
	public void beginRun() {
		isRun = true;
		// The first tick runs at once on the calling thread, so the display changes immediately
		// and the next tick follows a second later.
		run();
	}

	/** 停止运行 */
	public void stopRun() {
		isRun = false;
		// Removing this Runnable drops the pending tick; without it run would keep reposting
		// itself.
		removeCallbacks(this);
	}

	@Override
	public void run() {
		// Once ComputeTime sets isOvertime, later ticks count up from 0:0:0:0.
		if (isOvertime) {
			this.increasing();
		} else {
			ComputeTime();
		}
		// 更新显示倒计时
		displayContent();
		// 每间隔一秒执行一次本身
		this.postDelayed(this, 1000);
	}

	private void displayContent() {
		if (isOvertime) {
			mCountHint.setText("超时");
			mErrorImg.setVisibility(View.VISIBLE);
		} else {
			mCountHint.setText("剩余");
			mErrorImg.setVisibility(View.GONE);
		}
		mDayText.setText(String.valueOf(mDay));
		mHourText.setText(String.valueOf(mHour));
		mMinuteText.setText(String.valueOf(mMinute));
		mSecondText.setText(String.valueOf(mSecond));
	}

	/** 倒计时计算 */
	private void ComputeTime() {
		// Borrows down the units; for example 1 d 0 h 0 m 0 s becomes 0 d 23 h 59 m 59 s.
		mSecond--;
		if (mSecond < 0) {
			mMinute--;
			mSecond = 59;
			if (mMinute < 0) {
				mMinute = 59;
				mHour--;
				if (mHour < 0) {
					mHour = 23;
					mDay--;
					if (mDay < 0) {
						// 倒计时结束，全部置零并转为超时计时
						mDay = 0;
						mHour = 0;
						mMinute = 0;
						mSecond = 0;
						isOvertime = true;
					}
				}
			}
		}
	}

	/** 增长型计算 */
	public void increasing() {
		mSecond++;
		if (mSecond > 59) {
			mMinute++;
			mSecond = 0;
			if (mMinute > 59) {
				mMinute = 0;
				mHour++;
				if (mHour > 23) {
					mHour = 0;
					mDay++;
				}
			}
		}
	}

	/** 设置超时数据（开始时间，结束时间） */
	public void setTimeDatas(String starttime, String endtime) throws ParseException {
	    long leftTime = TimeUtils.calDate2Ms(starttime, endtime);
        // Adds 86,399,000 ms, which is 23 h 59 m 59 s, before splitting the value into day, hour,
        // minute and second.
        long[] times = TimeUtils.tranMs2DayHourSecond(leftTime + 86399000);
        mDay = times[0];
        mHour = times[1];
        mMinute = times[2];
        mSecond = times[3];
		isOvertime = false;
		// If any part is negative, the absolute values are shown and counted upward as overtime.
		if (mDay < 0 || mHour < 0 || mMinute < 0 || mSecond < 0) {
			// 已超时
			isOvertime = true;
			mDay = Math.abs(mDay);
			mHour = Math.abs(mHour);
			mMinute = Math.abs(mMinute);
			mSecond = Math.abs(mSecond);
		}
	}
}
