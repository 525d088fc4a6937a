/*
 * Builds a labelled input row from an inflated layout: an optional left label, a
 * MaxLengthEditText, a clear button and, for password fields, a visibility toggle. The constructor
 * reads the XML attributes into fields and inflates the layout into this LinearLayout.
 * onFinishInflate then looks up the children, applies those fields and wires the listeners. The
 * clear button follows text and focus: a text change shows it whenever text is present, gaining
 * focus shows it only if text is present, and losing focus hides it. Callers observe focus and
 * text through OnEditAnyChangeListener or extra TextWatchers.
 */
package com.ellalin.android.componentlib.ui.widget.clearedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.componentlib.R;
import com.ellalin.utils.android.KeyboardUtils;

/**
 *
 * 登录--EditText
 */

@SuppressWarnings("unused")
public class LeftClearEditText extends LinearLayout {

    private Context context;
    /**
     * Tracks the eye toggle; it starts false, which matches the password masking set in
     * onFinishInflate.
     */
    private boolean isShowPassword;
    private boolean isLeftVisible;
    private String contentLeft, etHint;
    private boolean isPassword;

    private View mEditView;
    private MaxLengthEditText etMiddle;
    private TextView tvLeft;
    private ImageView ivClear, ivVisual;
    private int maxLength;
    /**
     * Used when the maxLength attribute is absent; setting -1 in XML leaves the edit text's own
     * length filter in place.
     */
    private static final int DEFAULT_MAX_LENGTH = 12;
    private int mMaxLines;
    private OnEditAnyChangeListener onEditAnyChangeListener;

    /**
     * Like the other child setters, this needs the children found in onFinishInflate; before that
     * the fields are null.
     */
    public void setLeftTextSize(float textSize) {
        tvLeft.setTextSize(textSize);
    }

    public void setEditTextSize(float textSize) {
        getEditText().setTextSize(textSize);
    }

    /**
     * Overrides the View method but sets focusability on the inner rl_edit view, not on this
     * layout, and at once requests or clears its focus.
     */
    @Override
    public void setFocusable(boolean flag) {
        mEditView.setFocusable(flag);
        mEditView.setFocusableInTouchMode(flag);
        if (flag) {
            mEditView.requestFocus();
        } else {
            mEditView.clearFocus();
        }
    }

    public void setSingleLine(boolean flag) {
        etMiddle.setSingleLine(flag);
    }

    public void setMaxLines(int maxLines) {
        etMiddle.setMaxLines(maxLines);
    }

    public interface OnEditAnyChangeListener {

        void onFocus(View v, boolean hasFocus);

        void onChange(View v, String s);

    }

    public void setOnEditAnyChangeListener(OnEditAnyChangeListener onEditAnyChangeListener) {
        this.onEditAnyChangeListener = onEditAnyChangeListener;
    }

    public LeftClearEditText(Context context) {
        this(context, null);
    }

    public LeftClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Values are stored in fields because the children they configure exist only after
        // inflation, when onFinishInflate applies them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftClearEditText);

        contentLeft = typedArray.getString(R.styleable.LeftClearEditText_tvLeft);
        etHint = typedArray.getString(R.styleable.LeftClearEditText_etHint);
        isPassword = typedArray.getBoolean(R.styleable.LeftClearEditText_isPassword, false);
        isLeftVisible = typedArray.getBoolean(R.styleable.LeftClearEditText_tvLeftVisible, true);
        maxLength = typedArray.getInt(R.styleable.LeftClearEditText_maxLength, DEFAULT_MAX_LENGTH);
        mMaxLines = typedArray.getInt(R.styleable.LeftClearEditText_maxLines, 1);

        typedArray.recycle();
        inflater(context);
    }

    private void inflater(Context context) {
        // With attachToRoot set to true, the layout's views become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_edittext_clear, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEditView = findViewById(R.id.rl_edit);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        etMiddle = (MaxLengthEditText) findViewById(R.id.et_middle);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        ivVisual = (ImageView) findViewById(R.id.iv_visual);

        tvLeft.setVisibility(isLeftVisible ? VISIBLE : GONE);
        ivClear.setVisibility(View.INVISIBLE);

        etMiddle.setHintTextColor(context.getResources().getColor(R.color.grey_AAAAAA));
        etMiddle.setTextColor(context.getResources().getColor(R.color.black_lighter));
        tvLeft.setText(contentLeft);
        etMiddle.setHint(etHint);
        if (isPassword) {
            ivVisual.setVisibility(VISIBLE);
            etMiddle.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etMiddle.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            ivVisual.setVisibility(GONE);
            // With no visibility toggle the clear button is the last child, so it gets a 10dp end
            // margin, converted to pixels for the current screen.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) ivClear.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 10), 0);
            ivClear.setLayoutParams(marginLayoutParams);
        }

        // setLength replaces the filters MaxLengthEditText set from its own android:maxLength, so
        // this value wins; with the default, input stops at 12 characters.
        if (maxLength != -1) {
            etMiddle.setLength(maxLength);
        }

        etMiddle.setMaxLines(mMaxLines);

        initEvent();
    }

    private void initEvent() {
        ivClear.setOnClickListener(v -> {
            //清空内容
            etMiddle.setText("");
            KeyboardUtils.showSoftInput(etMiddle);
        });
        ivVisual.setOnClickListener(v -> showPassword());

        etMiddle.setOnClickListener(v -> showKeyboard());
        // The listener is notified before the clear button is updated, and it receives this
        // composite view rather than the inner edit text.
        etMiddle.setOnFocusChangeListener((v, hasFocus) -> {
            if (onEditAnyChangeListener != null) {
                onEditAnyChangeListener.onFocus(LeftClearEditText.this, hasFocus);
            }
            if (hasFocus) {
                if (etMiddle.getText().toString().length() > 0) {
                    ivClear.setVisibility(VISIBLE);
                } else {
                    ivClear.setVisibility(INVISIBLE);
                }
            } else {
                ivClear.setVisibility(INVISIBLE);
            }
        });

        etMiddle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onEditAnyChangeListener != null) {
                    onEditAnyChangeListener.onChange(LeftClearEditText.this, s.toString());
                }

                // Cached for getEtLength; it stays 0 until the first text change, and setText also
                // updates it.
                etLength = s.length();
                // Unlike the focus listener, this shows the clear button even when the field is
                // unfocused, for example after setText.
                if (s.length() > 0) {
                    ivClear.setVisibility(VISIBLE);
                } else {
                    ivClear.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 弹出键盘
     */
    public void showKeyboard() {
        etMiddle.requestFocus();
        // Posting runs the keyboard call after the current message, so the focus request is
        // handled first.
        etMiddle.post(() -> KeyboardUtils.showSoftInput(etMiddle));
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        etMiddle.clearFocus();
        KeyboardUtils.hideSoftInput(etMiddle);
    }

    /**
     * 是否明文显示
     */
    public void showPassword() {
        // Toggles between plain and masked display: HideReturnsTransformationMethod shows the
        // characters and PasswordTransformationMethod masks them.
        if (!isShowPassword) {
            ivVisual.setImageResource(R.drawable.eyes_selected);
            etMiddle.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isShowPassword = true;
        } else {
            ivVisual.setImageResource(R.drawable.eyes_default);
            etMiddle.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isShowPassword = false;
        }
        etMiddle.requestFocus();
        // Puts the cursor back at the end of the text after the transformation is swapped.
        etMiddle.setSelection(etMiddle.getText().length());
    }

    private int etLength;

    public int getEtLength() {
        return etLength;
    }

    /**
     * 显示
     */
    public void setText(String text) {
        etMiddle.setText(text);
    }

    public String getText() {
        return etMiddle.getText().toString();
    }

    public EditText getEditText() {
        return etMiddle;
    }

    /**
     * A later text or focus change resets this visibility.
     */
    public void setClearViewVisibility(int visibility) {
        ivClear.setVisibility(visibility);
    }

    public void addTextWatch(TextWatcher textWatcher) {
        etMiddle.addTextChangedListener(textWatcher);
    }

    public void setOnTextExceedListener(MaxLengthEditText.OnTextExceedListener listener) {
        etMiddle.setOnTextExceedListener(listener);
    }

    public void setTvLeftMargin(int marginStart, int marginEnd) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) tvLeft.getLayoutParams();
        marginLayoutParams.setMargins(DensityUtils.dp2px(context, marginStart), 0, DensityUtils.dp2px(context, marginEnd), 0);
        tvLeft.setLayoutParams(marginLayoutParams);
        tvLeft.setLayoutParams(marginLayoutParams);
    }

    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        LayoutParams params = layoutParams;
        super.setLayoutParams(params);
    }

}
