/*
 * A quantity stepper: an inflated layout puts decrease and increase buttons around an EditText,
 * and the number is kept inside [min, max], where a max of -1 means no upper limit. Typed text
 * goes through mTextWatcher, which clamps and formats it with handleNumStr, reports it to
 * OnNumTvChangeLsn and writes it back. Button clicks go through afterSelfChange, which steps the
 * value by one, sets the text with the watcher detached and reports to OnSelfChangeLsn instead.
 * numStr holds the last accepted text and is the fallback for input that cannot be parsed. Set
 * bounds, digits and formatter first, because handleNumStr reads them on every change.
 */
package com.ellalin.buyer.ui.numberedit;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.utils.NoDoubleClickUtils;
import com.ellalin.buyer.R;
import com.ellalin.buyer.common.format.NumberFormatter;

import java.math.BigDecimal;

/**
 * Description:增减数量 组合view
 */

public class NumberEditView extends RelativeLayout implements View.OnClickListener {
    /**
     * 布局 RelativeLayout
     */
    private RelativeLayout rl_decrease, rl_num, rl_increase;

    /**
     * 文本框 EditText TextView
     */
    private EditText tv_num_edit;
    private TextView tv_num;
    /**
     * Last text accepted by handleNumStr or setNum; it is returned again when new input cannot be
     * parsed.
     */
    private String numStr = "";

    /**
     * 最大值  最小值
     */
    private BigDecimal max, min;

    /**
     * 是否显示点击状态
     */
    private boolean isShowState;

    /**
     * 输入框数量的 小数点数量
     */
    private int mDigits;

    /**
     * NumberFormatter
     */
    private NumberFormatter mNumFormatter;

    /**
     * 输入框内容改变后  通知使用者改变     观察者
     */
    private OnNumTvChangeLsn mOnNumTvChangeLsn;

    /**
     * 是否是选中输入框 编辑状态
     */
    private boolean isActived;

    /**
     * 输入框文本改变事件SetOnchange
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String trim = s.toString().trim();

            // Every edit is clamped to [min, max] and reformatted to mDigits decimals before
            // listeners see it. For example, with max 10, typing 12 becomes 10. Decimals being
            // typed that the format only pads, such as "1." or "1.5" with two digits, stay as typed.
            numStr = handleNumStr(trim);
            if (trim.contains(".") && numStr.startsWith(trim)) numStr = trim;

            if (mOnNumTvChangeLsn != null) {
                // The listener runs before the write-back below, so getNum() inside numTvChange
                // still returns the unclamped typed text.
                mOnNumTvChangeLsn.numTvChange(numStr);
            }

            // The watcher is detached while writing back, otherwise setText would call
            // afterTextChanged again for its own output; the cursor is then moved to the end so
            // typing continues after the last character.
            tv_num_edit.removeTextChangedListener(this);
            tv_num_edit.setText(numStr);
            tv_num_edit.setSelection(numStr.length());
            tv_num_edit.addTextChangedListener(this);
        }
    };


    /**
     * 自身 增加或减少点击事件 通知使用者改变
     */
    private OnSelfChangeLsn mOnSelfChangeLsn;

    public NumberEditView(Context context) {
        this(context, null);
    }

    public NumberEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the findViewById calls below resolve
        // its children.
        View.inflate(context, R.layout.item_inordecrease, this);

        rl_decrease = findViewById(R.id.rl_decrease);
        rl_num = findViewById(R.id.rl_num);
        rl_increase = findViewById(R.id.rl_increase);

        tv_num_edit = findViewById(R.id.tv_num_edit);
        tv_num = findViewById(R.id.tv_num);

        // -1 marks "no upper bound": both handleNumStr and the increase button skip the max check
        // when max equals -1, so the default range is 0 upward.
        max = new BigDecimal(-1);
        min = new BigDecimal(0);
        isShowState = true;

        // mTextWatcher is not attached here; typed input is only clamped once setOnNumTvChangeLsn
        // or setNum has added it.
        initEvent();
    }

    /**
     * 提供给外界直接获取 自定义输入框
     *
     * @return EditText
     */
    public EditText getTvNumEdit() {
        return tv_num_edit;
    }

    /**
     * 提供给外界直接获取 自定义TextView
     *
     * @return TextView
     */
    public TextView getTvNum() {
        return tv_num;
    }


    /**
     * 获取当前txt的num
     *
     * @return String
     */
    public String getNum() {
        return tv_num_edit.getText().toString();
    }

    /**
     * 设置num
     *
     * @param num String
     */
    public void setNum(String num) {
        // The value is clamped and formatted first, then written with the watcher detached, so
        // neither the clamping nor OnNumTvChangeLsn runs for it; afterwards the watcher is
        // attached whether or not it was before.
        String handleNumStr = handleNumStr(num);
        tv_num_edit.removeTextChangedListener(mTextWatcher);
        tv_num_edit.setText(handleNumStr);
        tv_num_edit.addTextChangedListener(mTextWatcher);
        numStr = handleNumStr;
    }


    /**
     * 设置最小值最大值
     *
     * @param max BigDecimal
     * @param min BigDecimal
     */
    public void setMaxMin(BigDecimal max, BigDecimal min) {
        // Takes effect on the next handleNumStr call or button click; the text already shown is
        // not re-clamped.
        this.max = max;
        this.min = min;
    }

    /**
     * 设置 digits 数量
     *
     * @param digits digits
     */
    public void setDigits(int digits) {
        // Number of decimals passed to formatQuantity; it stays 0 until set.
        mDigits = digits;
    }

    /**
     * 设置 NumberFormatter
     *
     * @param numFormatter NumberFormatter
     */
    public void setNumFormatter(NumberFormatter numFormatter) {
        mNumFormatter = numFormatter;
    }

    /**
     * 是否显示输入框选择状态
     *
     * @param isShowState isShowState
     */
    public void setIsShowState(boolean isShowState) {
        this.isShowState = isShowState;
    }

    /**
     * 设置输入框为选中状态
     *
     * @param check boolean
     */
    public void setIsActived(boolean check) {
        // When isShowState is false the call does nothing, isActived included, so tapping the
        // field then always reports false to OnNumTvClickLsn.
        if (isShowState) {
            isActived = check;
            if (check) {
                tv_num_edit.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_num_edit.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            } else {
                tv_num_edit.setTextColor(getContext().getResources().getColor(R.color.black_lighter));
                tv_num_edit.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
        }
    }

    private void initEvent() {
        rl_decrease.setOnClickListener(this);
        rl_increase.setOnClickListener(this);
        tv_num_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_decrease:


                // A click only takes effect when NoDoubleClickUtils.isSecondClick(100) returns
                // true.
                if (NoDoubleClickUtils.isSecondClick(100)) {
                    BigDecimal bigDecimal = new BigDecimal(getNumberFormatter().unFormat(getNum()));

                    // The value only steps down while it is above min. At min (say 0 with min 0)
                    // it stays 0, but afterSelfChange still runs and marks the field active.
                    if (bigDecimal.compareTo(min) == 1) {
                        bigDecimal = bigDecimal.subtract(new BigDecimal(1));
                    }

                    afterSelfChange(bigDecimal);
                }

                break;
            case R.id.rl_increase:

                if (NoDoubleClickUtils.isSecondClick(100)) {
                    BigDecimal increase = new BigDecimal(getNumberFormatter().unFormat(getNum()));

                    // The value steps up when there is no upper limit (max -1) or when it is below
                    // max; with max 5 and value 5 it stays 5.
                    if (max.compareTo(new BigDecimal(-1)) == 0 || increase.compareTo(max) == -1) {
                        increase = increase.add(new BigDecimal(1));
                    }

                    afterSelfChange(increase);
                }
                break;
            case R.id.tv_num_edit:
                // Toggles the highlight, then passes the new isActived state with the EditText to
                // OnNumTvClickLsn.
                setIsActived(!isActived);
                if (null != mOnNumTvClickLsn) {
                    mOnNumTvClickLsn.numTvClick(tv_num_edit, isActived);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取 NumFormatter
     * 若是为空返回默认的 NumberFormatter
     *
     * @return NumberFormatter
     */
    private NumberFormatter getNumberFormatter() {
        // On first use this falls back to the shared NumberFormatter and keeps it; a later
        // setNumFormatter call replaces it.
        if (mNumFormatter == null) {
            mNumFormatter = NumberFormatter.share();
        }

        return mNumFormatter;
    }

    /**
     * 自身改变后的操作
     *
     * @param bigDecimal
     */
    private void afterSelfChange(BigDecimal bigDecimal) {
        // The value is clamped and formatted here, and setNum runs handleNumStr on it once more
        // before showing it.
        String handledStr = handleNumStr(bigDecimal.toPlainString());

        setNum(handledStr);

        // Only OnSelfChangeLsn is told, since setNum keeps mTextWatcher, and with it
        // OnNumTvChangeLsn, out of this change.
        if (mOnSelfChangeLsn != null) {
            mOnSelfChangeLsn.selfChange(handledStr);
        }

        setIsActived(true);
    }

    /**
     * 自内部处理num字符
     *
     * @param num
     * @return
     */
    private String handleNumStr(String num) {
        String result = "";
        // Null or empty input gives "" rather than min.
        if (!TextUtils.isEmpty(num)) {
            BigDecimal bigDecimal;
            try {
                bigDecimal = new BigDecimal(getNumberFormatter().unFormat(num));
            } catch (NumberFormatException e) {
                // Text that is no number, such as "-", keeps the last valid text.
                return numStr;
            }

            // Clamps to min first, then to max unless max is -1. With min 1 and max 10, "0"
            // becomes 1 and "15" becomes 10 before formatting.
            if (bigDecimal.compareTo(min) == -1) {
                bigDecimal = min;
            }

            if (!(max.compareTo(new BigDecimal(-1)) == 0) && bigDecimal.compareTo(max) == 1) {
                bigDecimal = max;
            }

            // toPlainString avoids exponent text: a value held as 1E+3 reaches the formatter as
            // "1000".
            result = getNumberFormatter().formatQuantity(bigDecimal.toPlainString(), mDigits);
        }


        return result;
    }


    /**
     * 提供给外界监听输入框的text改变
     *
     * @param watcher
     */
    public void addTextChangedListener(TextWatcher watcher) {
        // Detaches the internal clamping watcher before adding the caller's, so typed text reaches
        // only the caller's watcher until setNum or setOnNumTvChangeLsn adds mTextWatcher back.
        tv_num_edit.removeTextChangedListener(mTextWatcher);
        tv_num_edit.addTextChangedListener(watcher);
    }

    private OnNumTvClickLsn mOnNumTvClickLsn;

    public void setOnNumTvClickLsn(OnNumTvClickLsn mOnNumTvClickLsn) {
        this.mOnNumTvClickLsn = mOnNumTvClickLsn;
    }

    /**
     * 设置输入框内容改变后通知使用者
     *
     * @param onNumTvChangeLsn 回调
     */
    public void setOnNumTvChangeLsn(OnNumTvChangeLsn onNumTvChangeLsn) {
        // Removing before adding keeps mTextWatcher attached exactly once, however often this is
        // called.
        tv_num_edit.removeTextChangedListener(mTextWatcher);
        tv_num_edit.addTextChangedListener(mTextWatcher);
        this.mOnNumTvChangeLsn = onNumTvChangeLsn;
    }

    /**
     * 自身增加或减少后回调
     *
     * @param onSelfChangeLsn 回调
     */
    public void setOnSelfChangeLsn(OnSelfChangeLsn onSelfChangeLsn) {
        this.mOnSelfChangeLsn = onSelfChangeLsn;
    }

    /**
     * Receives the formatted value after a decrease or increase click.
     */
    public interface OnSelfChangeLsn {
        void selfChange(String numStr);
    }

    /**
     * Receives the clamped text after each typed change, before it is written back into the field.
     */
    public interface OnNumTvChangeLsn {
        void numTvChange(String editNum);
    }

    public interface OnNumTvClickLsn {
        void numTvClick(TextView mTextView, boolean isActived);
    }
}
