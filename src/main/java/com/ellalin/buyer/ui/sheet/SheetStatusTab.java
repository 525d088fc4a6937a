/*
 * Shows a sheet's status, ID, date and type, along with a check button and an order time-limit
 * countdown. Tapping the ID area copies the shown ID to the clipboard, and the check button
 * forwards taps to a listener set later. startSheetCountDown and stopSheetCountDown drive the
 * CustomCountdown view: it is shown after its time data parses and hidden when parsing fails.
 */
package com.ellalin.buyer.ui.sheet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.view.Toastor;
import com.ellalin.buyer.R;
import com.ellalin.buyer.ui.countdown.CustomCountdown;
import com.ellalin.buyer.utils.TimeUtils;

import java.text.ParseException;

public class SheetStatusTab extends LinearLayout {

    private TextView mTvSheetStatus;
    private TextView mTvSheetID;
    private TextView mTvSheetTime;
    private TextView mTvSheetType;
    private TextView mTvCheckBtn;
    private CustomCountdown mCcSheetCountDown;
    private OnCheckClickListener mOnCheckClickListener;

    public SheetStatusTab(Context context) {
        this(context, null);
    }

    public SheetStatusTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetStatusTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    	inflate(getContext(), R.layout.layout_sheet_status, this);
    	mTvSheetStatus      = findViewById(R.id.tv_sheet_status);
    	mTvSheetID          = findViewById(R.id.tv_sheet_id_content);
    	mTvSheetTime        = findViewById(R.id.tv_sheet_time_content);
    	mTvSheetType        = findViewById(R.id.tv_sheet_type);
    	mTvCheckBtn         = findViewById(R.id.check_btn);
    	mCcSheetCountDown   = findViewById(R.id.cc_sheet_countdown);
    	findViewById(R.id.rl_copy_sheet_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                copySheetID();
            }
        });
    	mTvCheckBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after init still works, and with
                // none set a tap does nothing.
                if (mOnCheckClickListener != null) {
                    mOnCheckClickListener.onClick(v);
                }
            }
        });
    }

    public void setSheetStatus(String status) {
    	mTvSheetStatus.setText(status);
    }

    public void setSheetID(String sheetID) {
    	mTvSheetID.setText(sheetID);
    }

    public void setSheetDate(String sheetDate) {
    	mTvSheetTime.setText(TimeUtils.subDate(sheetDate, "yyyy-MM-dd"));
    }

    public void setSheetTypeGone(boolean isGone) {
    	mTvSheetType.setVisibility(isGone ? GONE : VISIBLE);
    }

    public void setCheckBtnGone(boolean isGone) {
    	mTvCheckBtn.setVisibility(isGone ? GONE : VISIBLE);
    }

    public void setSheetTypeName(String typeName) {
    	mTvSheetType.setText(typeName);
    }

    public void setCcSheetCountDownGone(boolean isGone) {
    	mCcSheetCountDown.setVisibility(isGone ? GONE : VISIBLE);
    }

    // 开始订单时限倒计时
    public void startSheetCountDown(String orderStatus, String reserveStatusTime) {
    	// A ParseException is logged, and the countdown is then stopped and hidden.
    	try {
    	    mCcSheetCountDown.setTimeDatas(orderStatus, reserveStatusTime);
    	} catch (ParseException e) {
            e.printStackTrace();
            stopSheetCountDown();
            setCcSheetCountDownGone(true);
            return;
        }
    	// The countdown is started only when idle, so repeated calls pass in new time data but
    	// never call beginRun again on a running countdown.
    	if (!mCcSheetCountDown.isRun()) {
    		mCcSheetCountDown.beginRun();
    	}
    	setCcSheetCountDownGone(false);
    }

    // 结束订单时限倒计时
    public void stopSheetCountDown() {
    	// Stops the timer but leaves the view visible; callers hide it with
    	// setCcSheetCountDownGone.
    	mCcSheetCountDown.stopRun();
    }

    // 复制 制造单号
    private void copySheetID() {
        // Copies what the ID view currently shows, so the copy follows the last setSheetID value.
        String string = mTvSheetID.getText().toString();

        ClipboardManager clipboardManager = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // Skips the copy when the system returns no clipboard service or when the ID text is
        // empty.
        if (clipboardManager != null && !TextUtils.isEmpty(string)) {
            // The ID serves as both the clip label and its plain text.
            ClipData clip = ClipData.newPlainText(string, string);
            clipboardManager.setPrimaryClip(clip);
            // This toast is shown only when the copy happened.
            Toastor.showShort(getContext(), R.string.copy_success);
        }
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        mOnCheckClickListener = onCheckClickListener;
    }

    public interface OnCheckClickListener {
        void onClick(View view);
    }
}
