/*
 * Shows a remark line with a hint and an edit icon, and reports taps on the remark row to a
 * listener set by the caller. setRemark decides whether the row is enabled and whether the icon is
 * shown, and setHint can replace the default no-remark hint.
 */
package com.ellalin.buyer.ui.sheet;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;

public class SheetRemarkTab extends LinearLayout {

    private TextView mTvRemark;
    private ImageView mIvToRemark;
    private View mRlRemark;

    private OnRemarkClickListener mOnRemarkClickListener;
    private String mHint;

    public SheetRemarkTab(Context context) {
        this(context, null);
    }

    public SheetRemarkTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetRemarkTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The hint must be loaded before the setRemark(null) call below, which applies it.
        mHint = getContext().getString(R.string.no_remark_tips);
        inflate(getContext(), R.layout.layout_sheet_remark, this);

        mRlRemark = findViewById(R.id.rl_remark);
        mTvRemark = findViewById(R.id.tv_remark_info);
        mIvToRemark = findViewById(R.id.iv_remark_icon);

        // The listener is read at tap time, so it can be set after construction; taps made before
        // that are ignored.
        mRlRemark.setOnClickListener((v) -> {
            if (mOnRemarkClickListener != null) {
                mOnRemarkClickListener.onClick(v);
            }
        });

        // Starts with no remark and editing off, so the row begins disabled and the icon hidden.
        setRemark(null);
    }

    public void setRemark(String remark, boolean enableDetailEdit) {
        // The row can be opened when editing is allowed or when there is text to view; for
        // example, setRemark("", false) disables it and setRemark("note", false) enables it.
        if (enableDetailEdit || !TextUtils.isEmpty(remark)) {
            mRlRemark.setEnabled(true);
            mIvToRemark.setVisibility(VISIBLE);
        } else {
            mRlRemark.setEnabled(false);
            mIvToRemark.setVisibility(GONE);
        }

        mTvRemark.setHint(mHint);
        mTvRemark.setText(remark);
    }

    public void setHint(String hint) {
        mHint = hint;
        mTvRemark.setHint(mHint);
    }

    /**
     * Returns the shown text, which is an empty string when no remark is set; the hint is never
     * included.
     */
    public String getRemark() {
        return mTvRemark.getText().toString();
    }

    public void setRemark(String remark) {
        setRemark(remark, false);
    }

    public void setOnRemarkClickListener(OnRemarkClickListener onRemarkClickListener) {
        mOnRemarkClickListener = onRemarkClickListener;
    }

    public interface OnRemarkClickListener {
        void onClick(View v);
    }
}
