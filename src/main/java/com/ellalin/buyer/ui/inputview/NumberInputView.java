/*
 * Provides money entry through a non-focusable EditText that is fed by a custom NumberKeyboard in
 * decimal-point style instead of the system keyboard. setupNumber highlights the row, attaches the
 * field to the keyboard, shows it and sets mIsFocus. While mIsFocus is set, each text change is
 * unformatted into a BigDecimal and sent to OnPriceEditListener. When the keyboard reports it is
 * hidden, onShow calls formatSubPrice, which parses the final text, rewrites it in money format,
 * reports it to OnInputListener and calls reset to restore the colors and detach the field. Clicks
 * on the row only notify OnInputListener, so the caller decides when to call setupNumber.
 */
package com.ellalin.buyer.ui.inputview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.impl.view.SimpleTextWatcher;
import com.ellalin.buyer.R;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.impl.MoneyTextWatcher;
import com.ellalin.buyer.ui.keyboard.NumberKeyboard;
import com.ellalin.buyer.ui.textview.PasswordTextView;

import java.math.BigDecimal;

/**
 * 金额输入控件，配合数字键盘（数字+小数点）输入，键盘收起后格式化输入的金额。
 */

public class NumberInputView extends LinearLayout implements NumberKeyboard.OnShowListener, View.OnClickListener {

    /**
     * onTextChanged fires once, with the final value, each time the keyboard closes, not on every
     * keystroke.
     */
    public interface OnInputListener {
        void onTextChanged(BigDecimal number);
        void onNumberClick(View v);
        void onKeyboardShow(NumberKeyboard keyboard, boolean shown);
    }
    /**
     * Receives the parsed value on every text change while an editing session started by
     * setupNumber is open.
     */
    public interface OnPriceEditListener {
        void onPriceEdit(BigDecimal number);
    }
    /**
     * True only between setupNumber and reset; it gates the per-keystroke parse in the text
     * watcher.
     */
    private boolean mIsFocus = false;
    private Context mContext;
    private NumberKeyboard mKeyboard;
    private EditText mNumberEdit;
    private TextView mNumberSymbolText;
    private TextView mNumberText;
    private PasswordTextView mPtvNumber;
    private LinearLayout mNumberLayout;
    private LinearLayout mLlRealNumber;
    private OnInputListener mOnInputListener;
    private OnPriceEditListener mOnPriceEditListener;
    /**
     * Last parsed amount; it stays null until the first parse.
     */
    private BigDecimal mNumber;
    /**
     * Color that reset restores; it stays 0, which is transparent, unless setBackgroundColor was
     * called.
     */
    private int mBackgroundColor;
    private int mContentColor;
    private int mTitleColor;
    private NumberKeyboard.OnOKClickListener mOnOKClickListener;

    public NumberInputView(Context context) {
        super(context);
        init(context);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Both colors start as colorPrimary so that reset has defined values before any setter is
        // called.
        mTitleColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
        mContentColor = ContextCompat.getColor(mContext, R.color.colorPrimary);

        inflate(context, R.layout.layout_number_input, this);
        mNumberEdit = findViewById(R.id.tv_number);
        mNumberLayout = findViewById(R.id.ll_number);
        mNumberSymbolText = findViewById(R.id.tv_number_symbol);
        mNumberText = findViewById(R.id.tv_number_tips);
        mLlRealNumber = findViewById(R.id.ll_real_number);
        mPtvNumber = findViewById(R.id.ptv_number);
        // Built once per view. The OK callback reads mOnOKClickListener when clicked, so the
        // listener can be set after construction.
        mKeyboard = new NumberKeyboard.Builder(context).setStyle(NumberKeyboard.NumberKeyboardStyle.POINT_STYLE).setOnShowListener(this)
                .setOnOKClickListener(
                        keyboard -> {
                            if (mOnOKClickListener != null) {
                                mOnOKClickListener.onOK(keyboard);
                            }
                        }
                ).create();
        // With focus disabled, a tap does not raise the system keyboard; text reaches the field
        // only through the NumberKeyboard.
        mNumberEdit.setFocusable(false);
        mNumberEdit.setFocusableInTouchMode(false);
        setupViewListener();
    }

    private void setupViewListener() {
        mNumberLayout.setOnClickListener(this);
        mNumberEdit.setOnClickListener(this);
        mNumberEdit.addTextChangedListener(new MoneyTextWatcher(mNumberEdit));
        mNumberEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mIsFocus) {
                    // Separators are stripped before parsing. An empty result or a lone "."
                    // becomes 0, because new BigDecimal rejects both; "12.5" parses to 12.5.
                    String value = NumberFormatter.share().unFormat(s.toString());
                    if (TextUtils.isEmpty(value)) {
                        mNumber = new BigDecimal(0);
                    } else if (".".equals(value)) {
                        mNumber = new BigDecimal(0);
                    } else {
                        // Any other unformatted text that is not a number makes new BigDecimal
                        // throw NumberFormatException.
                        mNumber = new BigDecimal(value);
                    }

                    if (mOnPriceEditListener != null) {
                        mOnPriceEditListener.onPriceEdit(mNumber);
                    }
                }
            }
        });
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        mNumberLayout.setBackgroundColor(color);
        // Stored so that reset can restore this background after the highlight from setupNumber.
        mBackgroundColor = color;
    }

    public void setTitle(String title) {
        mNumberText.setText(title);
    }

    public void setTitleColor(@ColorInt int color) {
        mNumberText.setTextColor(color);
        mTitleColor = color;
    }

    public void setNumberColor(@ColorInt int color) {
        mNumberSymbolText.setTextColor(color);
        mNumberEdit.setTextColor(color);
        mPtvNumber.setTextColor(color);
        mContentColor = color;
    }

    /**
     * The size is taken in pixels, not sp.
     */
    public void setTitleSize(float size) {
        mNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setNumberSize(float size) {
        mNumberSymbolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mNumberEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

    }

    public void setNumberEnable(boolean enable) {
        mNumberLayout.setEnabled(enable);
        mNumberEdit.setEnabled(enable);
    }

    /**
     * When no session is open, mIsFocus is false, so this text is neither parsed into mNumber nor
     * reported.
     */
    public void setNumber(String number) {
        mNumberEdit.setText(NumberFormatter.share().formatMoney(number));
    }

    public void dismissKeyboard() {
        mKeyboard.dismiss();
    }

    public boolean isShowing(){
        return mKeyboard.isShowing();
    }

    public NumberKeyboard getKeyboard() {
        return mKeyboard;
    }

    @Override
    public void onClick(View v) {
        // Both the field and its row report the click the same way; the listener decides whether
        // to call setupNumber.
        switch (v.getId()) {
            case R.id.tv_number:
                if (mOnInputListener !=null) {
                    mOnInputListener.onNumberClick(v);
                }
                break;
            case R.id.ll_number:
                if (mOnInputListener !=null) {
                    mOnInputListener.onNumberClick(v);
                }
                break;

        }
    }

    /**
     * Starts an editing session. Detaching all fields before adding this one means keyboard input
     * reaches only this field.
     */
    public void setupNumber() {
        mNumberLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mNumberEdit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mNumberSymbolText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mNumberText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mPtvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mKeyboard.setFirstTap(true);
        mKeyboard.removeAllEditText();
        mKeyboard.addEditText(mNumberEdit);
        mKeyboard.show();
        mIsFocus = true;
    }

    /**
     * Parses the same way as the text watcher, so "." or "" becomes 0 and is written back as
     * formatMoney("0"). toPlainString avoids exponent form, so 1E+3 is passed as "1000".
     */
    private void formatSubPrice() {
        String value = NumberFormatter.share().unFormat(mNumberEdit.getText().toString());
        if (TextUtils.isEmpty(value)) {
            mNumber = new BigDecimal(0);
        } else if (".".equals(value)) {
            mNumber = new BigDecimal(0);
        } else {
            mNumber = new BigDecimal(value);
        }
        // mIsFocus is still true here, so this setText also runs the parse watcher and reports the
        // formatted value to OnPriceEditListener before reset clears the flag.
        mNumberEdit.setText(NumberFormatter.share().formatMoney(mNumber.toPlainString()));
        if (mOnInputListener != null) {
            mOnInputListener.onTextChanged(mNumber);
        }
        reset();
    }

    /**
     * Shows either the real amount row or the PasswordTextView; the two are never visible
     * together.
     */
    public void setNumberVisible(boolean isVisible) {
        if (isVisible) {
            mLlRealNumber.setVisibility(VISIBLE);
            mPtvNumber.setVisibility(GONE);
        } else {
            mLlRealNumber.setVisibility(GONE);
            mPtvNumber.setVisibility(VISIBLE);
        }
    }

    /**
     * Ends the session: it restores the stored colors, detaches the field so keys no longer reach
     * it, and stops per-keystroke parsing.
     */
    public void reset() {
        mNumberLayout.setBackgroundColor(mBackgroundColor);
        mNumberEdit.setTextColor(mContentColor);
        mNumberSymbolText.setTextColor(mContentColor);
        mNumberText.setTextColor(mTitleColor);
        mPtvNumber.setTextColor(mContentColor);
        mKeyboard.removeAllEditText();
        mIsFocus = false;
    }

    public void setOnPriceEditListener(OnPriceEditListener onPriceEditListener) {
        mOnPriceEditListener = onPriceEditListener;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    public void setOnOKClickListener(NumberKeyboard.OnOKClickListener onOKClickListener) {
        mOnOKClickListener = onOKClickListener;
    }

    /**
     * Runs both when the keyboard opens and when it closes. Formatting depends on
     * mKeyboard.isShowing() rather than on the shown argument.
     */
    @Override
    public void onShow(NumberKeyboard keyboard, boolean shown) {
        if (mOnInputListener != null) {
            mOnInputListener.onKeyboardShow(keyboard, shown);
        }
        if (!mKeyboard.isShowing()) {
            formatSubPrice();
        }
    }
}
