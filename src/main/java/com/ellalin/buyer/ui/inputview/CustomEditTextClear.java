/*
 * Builds a labeled single-line or multi-line input row from an inflated layout: an optional left
 * label, a length-limited text field, a clear icon and, in password mode, a reveal toggle. The
 * constructor reads styled attributes into fields and inflates the layout. onFinishInflate then
 * binds the child views, applies those fields to them and installs the listeners in initEvent.
 * Focus and text changes both decide whether the clear icon is visible, and both are forwarded to
 * an optional OnEditAnyChangeListener. The public methods act on the bound children, so they need
 * onFinishInflate to have run first.
 */
package com.ellalin.buyer.ui.inputview;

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
import com.ellalin.android.componentlib.ui.widget.clearedittext.MaxLengthEditText;
import com.ellalin.buyer.R;
import com.ellalin.utils.android.KeyboardUtils;

/*****
 * 可单行可多行，支持密码框样式
 ****/
public class CustomEditTextClear extends LinearLayout {
    private TextView tvLeft;
    private MaxLengthEditText etMiddle;
    private ImageView ivClear;
    private ImageView ivVisual;
    private View mEditView;
    private String contentLeft;
    private String etHint;
    //是否是密码框
    private boolean isPassword;
    //左侧文字是否可见
    private boolean isLeftVisible;
    //明文密文转换
    private boolean isShowPassword;
    //输入字符的长度
    private int etLength;
    //输入字符的最大长度
    private int maxLength;
    /**
     * Maximum line count applied to the field in onFinishInflate; the attribute default is 1.
     */
    private int mMaxLines;
    private Context context;
    /**
     * Optional; while it is null, focus and text events are handled internally and not reported.
     */
    private OnEditAnyChangeListener onEditAnyChangeListener;

    public CustomEditTextClear(Context context) {
      this(context, null);
      onFinishInflate();
    }

    public CustomEditTextClear(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
    }

    public CustomEditTextClear(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;

      // Attributes are read by position in the styleable array, so these indices must keep
      // matching the order of its declared attributes.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTextClear);

      contentLeft = typedArray.getString(4);
      etHint = typedArray.getString(0);
      isPassword = typedArray.getBoolean(1, false);
      isLeftVisible = typedArray.getBoolean(5, true);
      // A password field with no explicit limit gets 12 characters; any other field gets -1, which
      // onFinishInflate treats as no limit.
      maxLength = typedArray.getInt(2, isPassword ? 12 : -1);
      mMaxLines = typedArray.getInt(3, 1);

      // All reads happen before recycling, because the TypedArray must not be used after recycle.
      typedArray.recycle();

      // Inflation only attaches the children; the fields that point to them stay null until
      // onFinishInflate runs.
      inflater(context);
    }

    private void inflater(Context context) {
      LayoutInflater inflater = LayoutInflater.from(context);
      inflater.inflate(R.layout.layout_edittext_pwd_clear, this, true);
    }

    @Override
    protected void onFinishInflate() {
      // The framework calls this only at the end of XML inflation. The child fields are assigned
      // only here, so the one-argument constructor calls it directly for views created in code.
      super.onFinishInflate();

      mEditView = findViewById(R.id.rl_edit);
      tvLeft = (TextView) findViewById(R.id.tv_left);
      etMiddle = (MaxLengthEditText) findViewById(R.id.et_middle);
      ivClear = (ImageView) findViewById(R.id.iv_clear);
      ivVisual = (ImageView) findViewById(R.id.iv_visual);

      tvLeft.setVisibility(isLeftVisible ? VISIBLE : GONE);
      // The clear icon starts hidden. INVISIBLE rather than GONE keeps its space reserved, so the
      // field does not shift when the listeners show it.
      ivClear.setVisibility(INVISIBLE);
      etMiddle.setHintTextColor(context.getResources().getColor(R.color.grey_font));
      etMiddle.setTextColor(context.getResources().getColor(R.color.black_lighter));

      tvLeft.setText(contentLeft);
      etMiddle.setHint(etHint);

      if (isPassword) {
        ivVisual.setVisibility(VISIBLE);
        etMiddle.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etMiddle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      } else {
        ivVisual.setVisibility(GONE);
        // With the reveal icon gone, the clear icon becomes the last item and gets a 10dp right
        // margin. The cast assumes the layout gives it MarginLayoutParams.
        MarginLayoutParams layoutParams = (MarginLayoutParams) ivClear.getLayoutParams();
        layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 10.0F), 0);
        ivClear.setLayoutParams(layoutParams);
      }

      // -1 is the no-limit marker set in the constructor, so setLength is skipped. A password
      // field with no attribute gets 12 here.
      if (maxLength != -1) {
        etMiddle.setLength(maxLength);
      }
      etMiddle.setMaxLines(mMaxLines);
      // Listeners are attached last, so setting the initial hint and colors above reports nothing
      // to a listener.
      initEvent();
    }

    private void initEvent() {

      ivClear.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // Emptying the text runs onTextChanged with length 0, which hides the clear icon and
          // reports "" to the listener.
          etMiddle.setText("");
          KeyboardUtils.showSoftInput(etMiddle);
        }
      });
      ivVisual.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          showPassword();
        }
      });
      etMiddle.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          showKeyboard();
        }
      });
      etMiddle.setOnFocusChangeListener(new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          if (onEditAnyChangeListener != null) {
            onEditAnyChangeListener.onFocus(CustomEditTextClear.this, hasFocus);
          }

          // The clear icon is shown only while the field has focus and is not empty; losing focus
          // always hides it.
          if (hasFocus) {
            if (etMiddle.getText().toString().length() > 0) {
              ivClear.setVisibility(View.VISIBLE);
            } else {
              ivClear.setVisibility(View.INVISIBLE);
            }
          } else {
            ivClear.setVisibility(View.INVISIBLE);
          }
        }
      });

      etMiddle.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // The listener runs before etLength is updated, so calling getEtLength inside onChange
          // still returns the previous length.
          if (onEditAnyChangeListener != null) {
            onEditAnyChangeListener.onChange(CustomEditTextClear.this, s.toString());
          }
          etLength = s.length();
          // This runs whether or not the field has focus, so text set from code on an unfocused
          // field also shows the clear icon.
          if (s.length() > 0) {
            ivClear.setVisibility(View.VISIBLE);
          } else {
            ivClear.setVisibility(View.INVISIBLE);
          }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }

    /**
     * Focusability is applied to the rl_edit container rather than to this view. Passing true also
     * requests focus for it, and passing false clears its focus.
     */
    @Override
    public void setFocusable(boolean focusable) {
      mEditView.setFocusable(focusable);
      mEditView.setFocusableInTouchMode(focusable);

      if (focusable) {
        mEditView.requestFocus();
      } else {
        mEditView.clearFocus();
      }
    }

    public void setSingleLine(boolean isSingleLine) {
      etMiddle.setSingleLine(isSingleLine);
    }

    public void setMaxLines(int maxLines) {
      etMiddle.setMaxLines(maxLines);
    }

    /**
     * Focus is requested at once, but showing the soft input is posted to the field's message
     * queue, so it runs after the focus request has been processed.
     */
    public void showKeyboard() {
      etMiddle.requestFocus();
      etMiddle.post(new Runnable() {
        @Override
        public void run() {
          KeyboardUtils.showSoftInput(etMiddle);
        }
      });
    }

    /**
     * Focus is cleared before the soft input is hidden, which also runs the focus listener and
     * hides the clear icon.
     */
    public void hideKeyboard() {
      etMiddle.clearFocus();
      KeyboardUtils.hideSoftInput(etMiddle);
    }

    /**
     * Switches between masked and plain text. isShowPassword starts false, so the first call
     * reveals the text and shows the selected eye icon.
     */
    public void showPassword() {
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
      // Puts the cursor at the end after the switch; for "abc" the selection becomes 3.
      etMiddle.setSelection(etMiddle.getText().length());
    }

    /**
     * Returns the length cached by the text watcher, which is 0 until the first text change.
     */
    public int getEtLength() {
      return etLength;
    }

    public void setText(String str) {
      etMiddle.setText(str);
    }

    public String getText() {
      return etMiddle.getText().toString();
    }

    public EditText getEditText() {
      return etMiddle;
    }

    /**
     * Only lasts until the next focus or text change, since both listeners set the visibility
     * again.
     */
    public void setClearViewVisibility(int visibility) {
      ivClear.setVisibility(visibility);
    }

    public void addTextWatch(TextWatcher textWatcher) {
      etMiddle.addTextChangedListener(textWatcher);
    }

    public void setOnEditAnyChangeListener(OnEditAnyChangeListener onEditAnyChangeListener) {
      this.onEditAnyChangeListener = onEditAnyChangeListener;
    }

    public void setOnTextExceedListener(MaxLengthEditText.OnTextExceedListener listener) {
      etMiddle.setOnTextExceedListener(listener);
    }

    /**
     * Left and right are given in dp and converted to pixels; the top and bottom margins are set
     * to 0.
     */
    public void setTvLeftMargin(int left, int right) {
      MarginLayoutParams layoutParams = (MarginLayoutParams) tvLeft.getLayoutParams();
      layoutParams.setMargins(DensityUtils.dp2px(context, left), 0, DensityUtils.dp2px(context, right), 0);
      tvLeft.setLayoutParams(layoutParams);
      tvLeft.setLayoutParams(layoutParams);
    }

    /**
     * Both callbacks receive this composite view rather than the inner EditText. onChange gets the
     * full current text on every change.
     */
    public interface OnEditAnyChangeListener {
      void onFocus(View v, boolean hasFocus);

      void onChange(View v, String charSequence);
    }
}
