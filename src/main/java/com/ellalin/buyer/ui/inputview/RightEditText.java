/*
 * An EditText that removes every string in a forbidden list from text as it is typed, pasted or
 * set, and changes its alignment depending on whether it is empty. init installs the input filter
 * and a text watcher, then applies the starting alignment. From then on the filter rewrites each
 * incoming chunk, and the watcher recomputes gravity and text direction on every change.
 * setForbiddenTextList swaps the list and sets the current text again, so the new list also
 * applies to text already in the field.
 */
package com.ellalin.buyer.ui.inputview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ellalin.android.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RightEditText extends AppCompatEditText {
    /**
     * Each non-null entry is removed from incoming text; a null list turns filtering off. The
     * setter stores the caller's list itself, so later changes to that list affect filtering.
     */
    protected List<String> mForbiddenTextList = new ArrayList<>();
    private InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The filter always returns a replacement rather than null, so the platform always
            // uses this result instead of the original chunk.
            String replaceString = source.toString();
            if (mForbiddenTextList != null && !TextUtils.isEmpty(replaceString)) {
                // Entries are applied one after another in list order, each as a literal
                // replace-all; for example, ["-"] turns a pasted "1-2" into "12".
                for (String mExcludeString : mForbiddenTextList) {
                    if (mExcludeString != null) {
                        replaceString = replaceString.replace(mExcludeString, "");
                    }
                }
            }
            // Equal length is taken to mean nothing was removed; only then are spans kept,
            // otherwise a plain String without styling is returned.
            if (source instanceof Spanned && replaceString.length() == source.length()) {
                SpannableString sp = new SpannableString(replaceString);
                // When nothing was removed, source spans are copied onto the filtered text at
                // offset 0, so styled input keeps its styling.
                TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                return sp;
            } else {
                return replaceString;
            }
        }
    };
    /**
     * Only onTextChanged is used, so alignment follows the text after each edit.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setGravityAndTextDirection(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public RightEditText(Context context) {
        super(context);
        init();
    }

    public RightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Alignment is applied here because the watcher fires only on later changes, not for text
     * already present from XML attributes.
     */
    private void init() {
        setBackground(null);
        setSelection(getText().length());
        ViewUtils.addInputFilter(this, mInputFilter);
        addTextChangedListener(mTextWatcher);
        setGravityAndTextDirection(getText());
    }

    /**
     * setTextDirection needs API 17; the annotation only silences lint and adds no version check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setGravityAndTextDirection(CharSequence s) {
        // An empty field uses START gravity with RTL direction; any text switches to END gravity
        // with inherited direction.
        if (TextUtils.isEmpty(s)) {
            setGravity(Gravity.START);
            setTextDirection(TEXT_DIRECTION_RTL);
        } else {
            setGravity(Gravity.END);
            setTextDirection(TEXT_DIRECTION_INHERIT);
        }
    }

    public String getContent() {
        return getText().toString();
    }

    public void setForbiddenTextList(List<String> mForbiddenTextList) {
        this.mForbiddenTextList = mForbiddenTextList;
        // Setting the text to itself runs it back through the input filters, so existing forbidden
        // strings are removed under the new list.
        setText(getText());
    }

}
