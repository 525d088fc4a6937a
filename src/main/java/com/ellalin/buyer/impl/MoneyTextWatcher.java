/*
 * Formats an EditText's numeric input on every edit. It caps the integer and decimal digit counts,
 * groups integer digits with commas and fixes a leading zero or dot. beforeTextChanged records the
 * old text and the cursor's distance from the end. afterTextChanged rewrites the text, then
 * restores the cursor at that same distance, adjusted for commas. The listener, if set, is given
 * the result with the commas removed.
 */
package com.ellalin.buyer.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ellalin.buyer.utils.NumberUtils;

import java.lang.ref.WeakReference;

/**
 *  EditText 输入框价钱输入过滤
 */
public class MoneyTextWatcher implements TextWatcher {

    private final WeakReference<EditText> mEditTextWeakReference;
    private int mDigit = 2;//保留小数位数
    private int mMaxAmountDigit = 9;// 最大数位数
    private int mMaxIntegerSelectionPos;//整型光标卡位位置
    private int mMaxSelectionPos;//浮点型光标卡位位置
    /**
     * Number of characters after the cursor before the edit; the cursor is later placed this many
     * characters from the new end.
     */
    private int mOffset;//光标位置
    private int mOrginCursorIndex;//原本光标位置
    private String mOrginStr;//存储输入前的字符串
    private int mOrginLength;//原本的数字长度

    /**
     *
     * @param editText
     * @param integerCount 整数位数
     * @param decimalCount 小数位数
     */
    public MoneyTextWatcher(EditText editText,int integerCount,int decimalCount){
        mEditTextWeakReference =  new WeakReference<EditText>(editText);
        mDigit = decimalCount;
        mMaxAmountDigit = integerCount;
        mMaxSelectionPos = mMaxAmountDigit + mDigit + (mMaxAmountDigit / 3 - 1) + 1;
        mMaxIntegerSelectionPos = mMaxAmountDigit + (mMaxAmountDigit / 3 - 1);
    }

    public MoneyTextWatcher(EditText editText){
        mEditTextWeakReference =  new WeakReference<EditText>(editText);
        mMaxSelectionPos = mMaxAmountDigit + mDigit + (mMaxAmountDigit / 3 - 1) + 1;
        mMaxIntegerSelectionPos = mMaxAmountDigit + (mMaxAmountDigit / 3 - 1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mOrginStr = s.toString();
        mOrginLength = mOrginStr.length();
        EditText view = mEditTextWeakReference.get();
        if(view == null) return;
        mOrginCursorIndex = view.getSelectionStart();
        // Example: old text "1,234" with the cursor after "1" gives 5 - 1 = 4 characters to its
        // right.
        mOffset = mOrginLength - mOrginCursorIndex;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText view = mEditTextWeakReference.get();
        if(view == null) return;
        int selection = view.getSelectionStart();
        String str = editable.toString();
        //第一位是0时  第二位只能为.  否则清空输入
        if (str.length()>=2) {
            String first = str.substring(0, 1);
            String second = str.substring(1, 2);
            if ("0".equals(first)) {
                if (!".".equals(second)) {
                    str = "";
                }
            } else if (".".equals(first)) {//小数点开头替换为0
                str = "0"+ NumberUtils.delComma(str);
            }
        }

        //取消监听
        view.removeTextChangedListener(this);

        // With no dot, index is -1 and decimal equals the whole length. The decimal > 0 branch
        // then handles plain integers through the single-element split below. Empty text gives 0
        // and skips both branches.
        int index = str.indexOf(".");
        int decimal = str.length() - (index+1);
        if(decimal > 0){
            //（1）小数位数超过规定，截取
            //（2）整数位数超过规定，截取
            String[] strs = str.split("\\.");
            if(strs.length > 1){
                String temp_int = strs[0];//整数位
                String temp_dec = strs[1];//小数位
                // Example with two decimals: "12.345" has decimal 3, so temp_dec becomes "34" and
                // the text becomes "12.34".
                if(decimal > mDigit){
                    temp_dec = temp_dec.substring(0,mDigit);
                    temp_int = NumberUtils.delComma(temp_int);
                    temp_dec = NumberUtils.delComma(temp_dec);
                    temp_int = temp_int.length() >= mMaxAmountDigit ? temp_int.substring(0, mMaxAmountDigit) : temp_int;
                    str = addComma(temp_int) + "." + temp_dec;
                }else{
                    temp_int = NumberUtils.delComma(temp_int);
                    temp_int = temp_int.length() > mMaxAmountDigit ? temp_int.substring(0, mMaxAmountDigit) : temp_int;
                    str = addComma(temp_int) + "." + temp_dec;
                }
            }else{
                // No dot: strip the commas, keep at most mMaxAmountDigit digits, and regroup. With
                // 9 digits, "1234567890" becomes "123,456,789".
                String temp = NumberUtils.delComma(strs[0]);
                temp = temp.length()>mMaxAmountDigit ? temp.substring(0,mMaxAmountDigit) : temp;
                str = addComma(temp);
            }
        }else if(decimal == 0 && index != -1){
            //只有小数点
            String temp = NumberUtils.delComma(str);
            // Text ends in a dot. If the digits overflow, the digit at position mMaxAmountDigit is
            // replaced by the dot. With 9 digits, "1234567890." is cut to "1234567890" and then
            // becomes "123456789.".
            if(temp.length() > mMaxAmountDigit){//超过规定位数
                temp = temp.substring(0,mMaxAmountDigit+1);
                StringBuffer sb = new StringBuffer(temp);
                sb = sb.replace(mMaxAmountDigit,mMaxAmountDigit + 1,".");
                temp = sb.toString();
            }
            str = addComma(temp);
        }

        view.setText(str);
        int TextLength = str.length();
        // If the cursor was not at the end, the old character at the current selection (clamped to
        // the last index) is checked. A comma there adds one to the offset. A cursor at the new
        // end resets the offset to 0.
        if(mOffset != 0){
            int index1 = selection >= mOrginLength ? mOrginLength-1 : selection;
            char next = mOrginStr.charAt(index1);
            String key = String.valueOf(next);
            if(",".equals(key)){
                mOffset ++ ;
            }
            if(selection == TextLength){
                mOffset = 0;
            }
        }

        //计算光标位置
        if(mOnTextChangeListener!=null){
            mOnTextChangeListener.onTextChange(NumberUtils.delComma(str));
        }
        // Clamped to 0..TextLength so setSelection never gets an out-of-range index after
        // truncation shortens the text.
        int selIndex = TextLength - mOffset;
        selIndex = selIndex < 0 ? 0 : selIndex;
        selIndex = selIndex > TextLength ? TextLength : selIndex;
        view.setSelection(selIndex);
        //重新监听
        view.addTextChangedListener(this);
    }


    /**
     * 添加逗号
     * @param num
     * @return
     */
    public String addComma(String num) {
        // Groups integer digits with commas. A leading "-" is kept as the sign and every "-" is
        // removed from the digits. Anything after the first dot is appended unchanged, and a bare
        // trailing dot is kept.
        String result = "";
        String temp1 = "";
        String flag = "";

        if (num.indexOf("-") == 0) {
            flag = "-";
        }

        num = num.replaceAll("-","");

        if(num.contains(".")){
            String[] buff = num.split("\\.");
            if(buff.length > 0 ){
                num = buff[0];
                temp1 = ".";
                if(buff.length == 2){
                    temp1 = "." + buff[1];
                }
            }
        }
        StringBuilder temp = new StringBuilder(num);
        temp = temp.reverse();
        num = temp.toString();

        // Works on the reversed digits in chunks of three, adding a comma after each full chunk.
        // "1234567" reverses to "7654321", becomes "765,432,1", and reverses back to "1,234,567".
        for (int i = 0; i < num.length(); i++) {
            if (i * 3 + 3 > num.length()) {
                result += num.substring(i * 3, num.length());
                break;
            }
            result += num.substring(i * 3, i * 3 + 3) + ",";
        }
        // A digit count that is a multiple of three leaves a trailing comma. "654321" yields
        // "654,321,", which is trimmed here.
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        StringBuilder temp2 = new StringBuilder(result);
        temp2 = temp2.reverse();
        result = flag+temp2.toString()+temp1;

        return result;
    }

    private OnTextChangeListener mOnTextChangeListener;

    public interface OnTextChangeListener{
        void onTextChange(String s);
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }
}
