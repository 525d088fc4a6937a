/*
 * Provides an address input with a clear button and one action button whose role depends on the
 * content. When the field is empty, the action button pastes clipboard text into it. When it has
 * text, the button sends the trimmed text to OnRecognitionListener. The view is its own
 * TextWatcher and click listener: onTextChanged toggles the clear button and restyles the action
 * button, and it records the mode in the button's selected state, which onClick reads back.
 */
package com.ellalin.buyer.ui.inputview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.utils.ViewUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.buyer.R;
import com.ellalin.utils.android.ClipboardUtils;

/**
 *  地址输入框：带清空文字按钮，以及 智能识别/粘贴 按钮
 */
public class RecognitionEditText extends LinearLayout
        implements View.OnClickListener, TextWatcher {

    private EditText mEtRecognitionText;
    private TextView mTvClearRecognitionText;
    private TextView mTvCopyOrRecognitionText;
    private LinearLayout mLlRecognitionBar;
    private OnRecognitionListener mOnRecognitionListener;

    public RecognitionEditText(Context context) {
        this(context, null);
    }

    public RecognitionEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognitionEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so every instance inflates and wires its children the
        // same way.
        this.init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_recognition_edit_text, this);
        mEtRecognitionText = findViewById(R.id.et_recognition);
        mTvClearRecognitionText = findViewById(R.id.tv_clear_recognition);
        mTvCopyOrRecognitionText = findViewById(R.id.tv_copy_or_recognition);
        mLlRecognitionBar = findViewById(R.id.ll_recognition_bar);
        mEtRecognitionText.addTextChangedListener(this);
        mTvClearRecognitionText.setOnClickListener(this);
        mTvCopyOrRecognitionText.setOnClickListener(this);
    }

    // 高度为wrap_content时，按输入框与底部栏的高度之和重新测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the children, so their measured heights can be read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredSpec = LayoutParams.WRAP_CONTENT == getLayoutParams().height
                ? MeasureSpec.makeMeasureSpec(mEtRecognitionText.getMeasuredHeight()
                + mLlRecognitionBar.getMeasuredHeight(), MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, measuredSpec);
    }

    public void setOnRecognitionListener(OnRecognitionListener onRecognitionListener) {
        mOnRecognitionListener = onRecognitionListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_recognition:
                // Emptying the text runs onTextChanged, which hides this button and switches the
                // action button back to paste mode.
                mEtRecognitionText.setText(null);
                break;
            case R.id.tv_copy_or_recognition:
                // The selected flag is set by onTextChanged only when the field has text, so it
                // marks recognition mode.
                if (mTvCopyOrRecognitionText.isSelected()) {
                    this.addressRecognition();
                } else {
                    // This branch runs only when the field is empty, so pasted text fills the
                    // field and, through onTextChanged, switches the button to recognition mode.
                    if (TextUtils.isEmpty(ClipboardUtils.getText(getContext()))) {
                        Toastor.showShort(getContext(), getContext().getString(R.string.clipboard_empty));
                    } else {
                        mEtRecognitionText.setText(ClipboardUtils.getText(getContext()));
                    }
                }
                break;
        }
    }

    /**
     * With no listener set, nothing happens and focus stays where it is. After a callback, focus
     * moves to the action button.
     */
    private void addressRecognition() {
        if (mOnRecognitionListener != null) {
            String trim = mEtRecognitionText.getText().toString().trim();
            mOnRecognitionListener.onRecognition(trim);
            ViewUtils.requestFocusFromTouchMode(mTvCopyOrRecognitionText);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as not empty here, so "  " selects recognition mode even
        // though the trimmed keyword sent will be "".
        if (!TextUtils.isEmpty(s)) {
            mTvClearRecognitionText.setVisibility(VISIBLE);
            mTvCopyOrRecognitionText.setSelected(true);
            mTvCopyOrRecognitionText.setBackgroundResource(R.drawable.red_btn_bg_small);
            mTvCopyOrRecognitionText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mTvCopyOrRecognitionText.setText(R.string.intelligent_recognition);
        } else {
            mTvClearRecognitionText.setVisibility(GONE);
            mTvCopyOrRecognitionText.setSelected(false);
            mTvCopyOrRecognitionText.setBackgroundResource(R.drawable.red_btn_bg_hollow_small);
            mTvCopyOrRecognitionText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            mTvCopyOrRecognitionText.setText(R.string.copy_address);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Receives the field text trimmed of leading and trailing whitespace, which can be empty.
     */
    public interface OnRecognitionListener {
        void onRecognition(String keyword);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
