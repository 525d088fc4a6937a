/*
 * Applies one of a few fixed input styles to an EditText: a single line, an input type and a
 * maximum length.
 */
package com.ellalin.buyer.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

//输入框样式工具
public class EditTextUtils {

    /**
     * 输入框样式：输入类型及最大长度
     */
    public enum Style {
        //手机号：数字，11位
        PHONE(InputType.TYPE_CLASS_NUMBER, 11),
        //验证码：数字，6位
        VERIFICATION_CODE(InputType.TYPE_CLASS_NUMBER, 6),
        //邀请码：字母或数字，6位
        INVITE_CODE(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 6);

        private final int inputType;
        private final int maxLength;

        Style(int inputType, int maxLength) {
            this.inputType = inputType;
            this.maxLength = maxLength;
        }
    }

    public static void setStyle(EditText editText, Style style) {
        editText.setSingleLine();
        editText.setInputType(style.inputType);
        // setFilters replaces every filter already on the field. LengthFilter counts chars, so
        // PHONE stops accepting input after 11 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(style.maxLength)});
    }
}
