/*
 * Limits an EditText's text to maxCount, as measured by StringUtils.calculate2Length; maxCount -1
 * means no limit. beforeTextChanged predicts where the cursor should land. afterTextChanged cuts
 * overlong text with StringUtils.cutString and puts the cursor there, clamped to the new length.
 * The three empty *Oper methods are hooks that subclasses override; each runs at the end of its
 * matching watcher callback.
 */
package com.ellalin.buyer.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ellalin.buyer.utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * 输入字数限制处理类 适用于EditText
 */
public class WordsLimitTextWatcher implements TextWatcher {

    protected String editString;
    /**
     * -1 disables the limit. Any other value is the maximum length checked in afterTextChanged.
     */
    protected long maxCount = 60;// 输入字数

    private int mStart;

    protected final WeakReference<EditText> mEditTextWeakReference;

    public WordsLimitTextWatcher(EditText editText) {
        mEditTextWeakReference = new WeakReference<EditText>(editText);
    }

    public WordsLimitTextWatcher(EditText editText, long maxCount) {
        mEditTextWeakReference = new WeakReference<EditText>(editText);
        this.maxCount = maxCount;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Deletion leaves the cursor at start. An equal-length replacement puts it one character
        // past start.
        if (count - after > 0) { // 表示删除
            mStart = start;
        } else if (count == after) {// 无变化
            mStart = start + 1;
        } else { // 插入
            // Insertion puts the cursor after the inserted text, but never past maxCount. Pasting
            // 5 characters at 58 with a limit of 60 gives 63, which is capped to 60.
            mStart = start + after;
            // maxCount为-1时可无限输入，不限制光标位置
            if (maxCount != -1 && mStart > maxCount) { //光标位置不超过最大字数
                mStart = (int) maxCount;
            }
        }
        beforeTextChangedOper(charSequence, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        onTextChangedOper(charSequence, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText editText = mEditTextWeakReference.get();
        if(editText == null) return;
        editString = editable.toString();
        // The watcher is detached so the setText below does not re-enter this method.
        editText.removeTextChangedListener(this);
        if (maxCount != -1 && StringUtils.calculate2Length(editString) > maxCount) {
            try {
                //已超出可输入字数
                editable = (Editable) StringUtils.cutString(editable, maxCount);
                // The cut text can be shorter than the predicted position, so the cursor is
                // clamped to its length before setSelection.
                if (mStart >= editable.length()) {
                    mStart = editable.length();
                }
                editText.setText(editable);
                editText.setSelection(mStart);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editText.addTextChangedListener(this);
        afterTextChangedOper(editable);
    }

    //文本处理完成后的回调，子类可覆写
    public void afterTextChangedOper(Editable editable){}
    //可输入最大字符
    public long getMaxCount() {
        return maxCount;
    }

    public void beforeTextChangedOper(CharSequence charSequence, int start, int count, int after){}

    public void onTextChangedOper(CharSequence charSequence, int start, int before, int count){}
}
