/*
 * An on-screen numeric keypad laid over the Activity's content view that edits every TextView
 * registered with it at once: digits, a decimal point, +1/-1 steps, backspace and clear.
 * Builder.create constructs it, then applies the style (which keys are enabled and whether the
 * multi-choice key is shown), a Calculator and the listeners. show adds the inflated view at the
 * bottom of the content view. dismiss animates it out and removes it afterwards, and any press on
 * the content view outside a key also dismisses it. isFirstTap makes the next digit or point
 * replace each field's text instead of appending to it; pressing the multi-choice key on sets it.
 * A list of table points is kept for callers only and is never read by the key handling.
 */
package com.ellalin.buyer.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.calculate.Calculator;
import com.ellalin.buyer.R;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.ui.excel.ExcelAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NumberKeyboard implements View.OnClickListener {
    private TextView m0Text;
    private TextView m1Text;
    private TextView m2Text;
    private TextView m3Text;
    private TextView m4Text;
    private TextView m5Text;
    private TextView m6Text;
    private TextView m7Text;
    private TextView m8Text;
    private TextView m9Text;
    private TextView mOKText;

    private LinearLayout mPointText;
    private LinearLayout mPlusText;
    private LinearLayout mSubtractText;
    private ImageView mBackspaceText;
    private TextView mCText;
    private TextView mTvNext;
    private LinearLayout mMulChoiceText;

    private OnOKClickListener mOnOKClickListener;
    private OnRestoreListener mOnRestoreListener;
    private OnAnyClickListener mOnAnyClickListener;
    private OnNextClickListener mOnNextClickListener;
    private OnShowListener mOnShowListener;
    /**
     * Kept only for callers through addPoint, removePoint, clearPoints and getPointList; adding a
     * point equal to one already listed is ignored.
     */
    private List<ExcelAdapter.TablePoint> mPoints;

    /**
     * Registered targets keyed by a string; each key press is applied to every value, in HashMap
     * order, which is unspecified.
     */
    private HashMap<String, TextView> mEditTextList;
    private Context mContext;
    private NumberKeyboardStyle mNumberStyle;
    private Calculator mCalculator;

    /**
     * Mirrors the highlight of the multi-choice key; changed by that key and by setIsMulChoice.
     */
    private boolean isMulChoice;
    /**
     * While true, the next digit or point replaces each field's text and backspace empties each
     * field; makeEditTextAdd sets it back to false.
     */
    private boolean isFirstTap;
    /**
     * True from show until dismiss finishes; with animation it is cleared only when the slide-out
     * ends.
     */
    private boolean isShow;

    private View mNumberKeyView;
    private GridLayout mNumberView;
    private final ViewGroup decorView;
    /**
     * Action 0 is ACTION_DOWN. Returning false leaves the touch unconsumed, so other handling of
     * the same touch still runs.
     */
    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == 0)
                NumberKeyboard.this.dismiss();
            return false;
        }
    };
    private Animation mInAnim;
    private Animation mOutAnim;
    /**
     * Caller-defined tag; Builder defaults it to -1 and nothing in this class reads it.
     */
    private int id;

    /**
     * The context must be an Activity, or the cast throws. Any touch listener already on the
     * content view is replaced.
     */
    public NumberKeyboard(Context context) {
        mContext = context;
        decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        decorView.setOnTouchListener(onCancelableTouchListener);
        mInAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
        mOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom);
        setup();
    }

    private void setup() {
        // Inflated against the content view with attachToRoot false, so it is attached only later,
        // by show.
        mNumberKeyView = LayoutInflater.from(mContext).inflate(R.layout.layout_number_keyboard, decorView, false);
        mNumberView = (GridLayout) mNumberKeyView.findViewById(R.id.number_keyboard);
        mCText = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_c);
        m1Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_1);
        m2Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_2);
        m3Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_3);
        m4Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_4);
        m5Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_5);
        m6Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_6);
        m7Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_7);
        m8Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_8);
        m9Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_9);
        m0Text = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_0);
        mPointText = (LinearLayout) mNumberKeyView.findViewById(R.id.number_keyboard_point);
        mPlusText = (LinearLayout) mNumberKeyView.findViewById(R.id.number_keyboard_plus);
        mSubtractText = (LinearLayout) mNumberKeyView.findViewById(R.id.number_keyboard_subtract);
        mOKText = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_ok);
        mTvNext = (TextView) mNumberKeyView.findViewById(R.id.number_keyboard_next);
        mBackspaceText = (ImageView) mNumberKeyView.findViewById(R.id.number_keyboard_backspace);
        mMulChoiceText = (LinearLayout) mNumberKeyView.findViewById(R.id.number_keyboard_mul_choice);

        // Both calls need the views found above; initEvent would throw on a null view.
        initData();
        initEvent();
    }

    private void initData() {
        mEditTextList = new HashMap<>();
        mPoints = new ArrayList<>();
    }

    private void initEvent() {
        // Only touches that reach the grid itself, not ones handled by a key, dismiss through this
        // listener.
        mNumberView.setOnTouchListener(onCancelableTouchListener);
        mCText.setOnClickListener(this);
        m0Text.setOnClickListener(this);
        m1Text.setOnClickListener(this);
        m2Text.setOnClickListener(this);
        m3Text.setOnClickListener(this);
        m4Text.setOnClickListener(this);
        m5Text.setOnClickListener(this);
        m6Text.setOnClickListener(this);
        m7Text.setOnClickListener(this);
        m8Text.setOnClickListener(this);
        m9Text.setOnClickListener(this);
        mPlusText.setOnClickListener(this);
        mSubtractText.setOnClickListener(this);
        mBackspaceText.setOnClickListener(this);
        mMulChoiceText.setOnClickListener(this);
        mOKText.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mPointText.setOnClickListener(this);
    }

    public boolean isFirstTap() {
        return isFirstTap;
    }

    public void setFirstTap(boolean isFirstTap) {
        this.isFirstTap = isFirstTap;
    }

    public int getId() {
        return id;
    }

    public void setId(int mId) {
        this.id = mId;
    }

    public void setCalculator(Calculator calculator) {
        mCalculator = calculator;
    }

    /**
     * DEFAULT and MUL disable the point key, POINT enables it, and any other style
     * (MUL_POINT_STYLE) enables it too; the multi-choice key is shown for MUL and the else branch.
     * Plus and minus are always enabled. The style also sets the decimal digits in selfPlus and
     * selfSubtract and the duplicate-point check in makeEditTextAdd.
     */
    public void setNumberStyle(NumberKeyboardStyle mNumberStyle) {
        this.mNumberStyle = mNumberStyle;
        if (mNumberStyle == NumberKeyboardStyle.DEFAULT_STYLE) {
            setMultiChoiceTextVisible(false);
            mPointText.setEnabled(false);
            mPlusText.setEnabled(true);
            mSubtractText.setEnabled(true);
        } else if (mNumberStyle == NumberKeyboardStyle.MUL_STYLE) {
            setMultiChoiceTextVisible(true);
            mPointText.setEnabled(false);
            mPlusText.setEnabled(true);
            mSubtractText.setEnabled(true);
        } else if (mNumberStyle == NumberKeyboardStyle.POINT_STYLE) {
            setMultiChoiceTextVisible(false);
            mPointText.setEnabled(true);
            mPlusText.setEnabled(true);
            mSubtractText.setEnabled(true);
        } else {
            setMultiChoiceTextVisible(true);
            mPointText.setEnabled(true);
            mPlusText.setEnabled(true);
            mSubtractText.setEnabled(true);
        }
    }

    /**
     * The multi-choice key and zero are laid out as a pair: visible gives the key 1 column and
     * zero 2, hidden gives the key 0 columns (and GONE) and zero 3. Integer.MIN_VALUE is
     * GridLayout.UNDEFINED, so the grid places each cell itself, and weight 1.0 lets cells
     * stretch. The margins are in pixels.
     */
    private void setMultiChoiceTextVisible(boolean isVisible) {
        GridLayout.Spec rowSpec1 = GridLayout.spec(Integer.MIN_VALUE, 1, 1.0f);
        GridLayout.Spec columnSpec1 = GridLayout.spec(Integer.MIN_VALUE, isVisible ? 1 : 0, 1.0f);
        GridLayout.LayoutParams lp1 = new GridLayout.LayoutParams(rowSpec1, columnSpec1);
        lp1.topMargin = 1;
        lp1.rightMargin = 1;
        mMulChoiceText.setLayoutParams(lp1);
        mMulChoiceText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mMulChoiceText.setEnabled(isVisible);

        GridLayout.Spec rowSpec2 = GridLayout.spec(Integer.MIN_VALUE, 1, 1.0f);
        GridLayout.Spec columnSpec2 = GridLayout.spec(Integer.MIN_VALUE, isVisible ? 2 : 3, 1.0f);
        GridLayout.LayoutParams lp2 = new GridLayout.LayoutParams(rowSpec2, columnSpec2);
        lp2.topMargin = 1;
        m0Text.setLayoutParams(lp2);
    }

    /**
     * Resets only the key's background; isMulChoice keeps its value.
     */
    public void restore() {
        mMulChoiceText.setBackgroundResource(R.drawable.bg_number_keyboard);
    }

    /**
     * Unlike pressing the key, this neither sets isFirstTap nor calls the restore listener.
     */
    public void setIsMulChoice(boolean isMulChoice) {
        this.isMulChoice = isMulChoice;
        if (isMulChoice) {
            mMulChoiceText.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            mMulChoiceText.setBackgroundResource(R.drawable.bg_number_keyboard);
        }
    }

    @Override
    public void onClick(View view) {
        // Cases match the layout's view ids; after any click, including unmatched ids, onAnyClick
        // runs once the specific handling is done.
        switch (view.getId()) {
            case R.id.number_keyboard_0:
                makeEditTextAdd(0 + "");
                break;
            case R.id.number_keyboard_1:
                makeEditTextAdd(1 + "");
                break;
            case R.id.number_keyboard_2:
                makeEditTextAdd(2 + "");
                break;
            case R.id.number_keyboard_3:
                makeEditTextAdd(3 + "");
                break;
            case R.id.number_keyboard_4:
                makeEditTextAdd(4 + "");
                break;
            case R.id.number_keyboard_5:
                makeEditTextAdd(5 + "");
                break;
            case R.id.number_keyboard_6:
                makeEditTextAdd(6 + "");
                break;
            case R.id.number_keyboard_7:
                makeEditTextAdd(7 + "");
                break;
            case R.id.number_keyboard_8:
                makeEditTextAdd(8 + "");
                break;
            case R.id.number_keyboard_9:
                makeEditTextAdd(9 + "");
                break;
            case R.id.number_keyboard_ok:
                // With the default animated dismiss, isShowing() is still true while onOK runs,
                // because isShow clears only when the slide-out ends.
                dismiss();
                if (mOnOKClickListener != null) {
                    mOnOKClickListener.onOK(this);
                }
                break;
            case R.id.number_keyboard_next:
                if (mOnNextClickListener != null) {
                    mOnNextClickListener.onNextClick(this);
                }
                break;
            case R.id.number_keyboard_mul_choice:
                // Turning multi-choice on highlights the key and arms isFirstTap, so the next
                // entry overwrites every field; turning it off restores the background and
                // notifies the restore listener.
                if (!isMulChoice) {
                    mMulChoiceText.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                    isMulChoice = true;
                    isFirstTap = true;
                } else {
                    mMulChoiceText.setBackgroundResource(R.drawable.bg_number_keyboard);
                    isMulChoice = false;
                    if (mOnRestoreListener != null) {
                        mOnRestoreListener.onRestore(this);
                    }
                }
                break;
            case R.id.number_keyboard_subtract:
                selfSubtract();
                break;
            case R.id.number_keyboard_plus:
                selfPlus();
                break;
            case R.id.number_keyboard_backspace:
                backspaceEditText();
                break;
            case R.id.number_keyboard_point:
                makeEditTextAdd(".");
                break;
            case R.id.number_keyboard_c:
                cEditText();
                break;
            default:
                break;
        }
        if (mOnAnyClickListener != null) {
            mOnAnyClickListener.onAnyClick(this);
        }
    }

    /**
     * Example: a field showing "1,234" with isFirstTap false becomes "12345" after tapping 5,
     * because commas are removed and the text trimmed before appending. isFirstTap is cleared only
     * after the loop, so one tap overwrites every registered field.
     */
    private void makeEditTextAdd(String number) {
        for (TextView mEditText : mEditTextList.values()) {
            String input = number;
            if (number.equals(".")) {
                // A point typed into an empty field, or as the first tap, becomes "0." for that
                // field only.
                if (TextUtils.isEmpty(mEditText.getText()) || isFirstTap) {
                    input = "0.";
                }
            }
            // In POINT_STYLE a bare "." is skipped for a field that already contains a point; the
            // "0." form is never skipped.
            if (mNumberStyle == NumberKeyboardStyle.POINT_STYLE) {
                if (mEditText.getText().toString().contains(".") && input.equals(".")) continue;
            }
            mEditText.setText(isFirstTap ? input : mEditText.getText().toString().replace(",", "").trim() + input);
        }
        isFirstTap = false;
    }

    /**
     * For each field, the text is formatted to the calculator's digits (0 in DEFAULT_STYLE) by
     * NumberFormatter, then unformatted into a BigDecimal. Fields that format to empty are
     * skipped, and a value of 0 or less is left as it is; for example, 3 becomes the formatted
     * form of 2 and 0 stays 0. new BigDecimal throws NumberFormatException if the unformatted
     * string is not a number.
     */
    private void selfSubtract() {
        for (TextView mEditText : mEditTextList.values()) {
            String content = mEditText.getText().toString().trim();
            int digits = mCalculator.getDigits();
            if (mNumberStyle == NumberKeyboardStyle.DEFAULT_STYLE) {
                digits = 0;
            }
            String formatted = NumberFormatter.share().formatQuantity(content, digits);
            if (TextUtils.isEmpty(formatted)) continue;

            String unFormatted = NumberFormatter.share().unFormat(formatted);
            BigDecimal num = new BigDecimal(unFormatted);
            if (num.compareTo(BigDecimal.ZERO) <= 0) continue;

            BigDecimal operate = new BigDecimal(1);
            BigDecimal result = mCalculator.subtract(num, operate);
            mEditText.setText(NumberFormatter.share().formatQuantity(result.toPlainString(), digits));
        }
    }

    /**
     * Same steps as selfSubtract but through mCalculator.add and with no lower or upper bound; for
     * example, 2 becomes the formatted form of 3.
     */
    private void selfPlus() {
        for (TextView mEditText : mEditTextList.values()) {
            String content = mEditText.getText().toString().trim();
            int digits = mCalculator.getDigits();
            if (mNumberStyle == NumberKeyboardStyle.DEFAULT_STYLE) {
                digits = 0;
            }
            String formatted = NumberFormatter.share().formatQuantity(content, digits);
            if (TextUtils.isEmpty(formatted)) continue;

            String unFormatted = NumberFormatter.share().unFormat(formatted);
            BigDecimal num = new BigDecimal(unFormatted);
            BigDecimal operate = new BigDecimal(1);
            BigDecimal result = mCalculator.add(num, operate);
            mEditText.setText(NumberFormatter.share().formatQuantity(result.toPlainString(), digits));
        }
    }

    public boolean isMulChoice() {
        return isMulChoice;
    }

    /**
     * With isFirstTap set, every field is emptied and isFirstTap stays set. Otherwise the trimmed
     * text loses its last character, commas included, so "1,234" becomes "1,23"; an empty field is
     * left unchanged.
     */
    private void backspaceEditText() {
        Iterator<TextView> iteratorEdit = mEditTextList.values().iterator();
        while (iteratorEdit.hasNext()) {
            TextView mEditText = iteratorEdit.next();
            if (isFirstTap) {
                mEditText.setText("");
            } else {
                String str = mEditText.getText().toString().trim();
                if (str.length() > 0) {
                    mEditText.setText(str.substring(0, str.length() - 1));
                }
            }
        }
    }

    /**
     * Empties every field; isFirstTap and isMulChoice are left as they are.
     */
    private void cEditText() {
        for (TextView mEditText : mEditTextList.values()) {
            mEditText.setText("");
        }
    }

    /**
     * The first TextView registered under a key stays; later calls with the same key are ignored.
     */
    public void addEditText(String key, TextView mEditText) {
        if (!mEditTextList.containsKey(key)) {
            mEditTextList.put(key, mEditText);
        }
    }

    /**
     * Keys by the view's id as a string, so views sharing an id, including unset ones (View.NO_ID,
     * -1), keep only the first registered.
     */
    @SuppressWarnings("ResourceType")
    public void addEditText(TextView mEditText) {
        if (!mEditTextList.containsKey(String.valueOf(mEditText.getId()))) {
            mEditTextList.put(String.valueOf(mEditText.getId()), mEditText);
        }
    }

    public void removeEditText(String key) {
        if (mEditTextList != null) {
            this.mEditTextList.remove(key);
        }
    }

    public void removeAllEditText() {
        if (mEditTextList != null) {
            mEditTextList.clear();
        }
    }

    public void addPoint(ExcelAdapter.TablePoint point) {
        if (!this.mPoints.contains(point)) {
            this.mPoints.add(point);
        }
    }

    public void removePoint(ExcelAdapter.TablePoint item) {
        if (mPoints != null) {
            this.mPoints.remove(item);
        }
    }

    public void clearPoints() {
        if (mPoints != null) {
            mPoints.clear();
        }
    }

    /**
     * Unlike removeAllEditText, this also hides each registered view (GONE) before forgetting it.
     */
    public void clearEditTextList() {
        if (mEditTextList != null) {
            for (TextView editText : mEditTextList.values()) {
                editText.setVisibility(View.GONE);
            }
            mEditTextList.clear();
        }
    }

    /**
     * Returns the live map, so changes made by the caller change which fields the keys edit.
     */
    public HashMap<String, TextView> getEditTextList() {
        return mEditTextList;
    }

    public List<ExcelAdapter.TablePoint> getPointList() {
        return mPoints;
    }

    public void show() {
        show(true);
    }

    /**
     * OK is re-enabled on every call, even when already showing. Removing first detaches a view
     * still attached from an animated dismiss whose removal has not yet run. The view is added
     * with WRAP_CONTENT at the bottom of the content view, and the show listener fires only on
     * this hidden-to-shown change.
     */
    public void show(boolean isAnimation) {
        mOKText.setEnabled(true);
        if (!isShowing()) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.gravity = Gravity.BOTTOM;
            decorView.removeView(mNumberKeyView);
            decorView.addView(mNumberKeyView, lp);
            if (isAnimation) mNumberKeyView.startAnimation(mInAnim);
            isShow = true;
            if (mOnShowListener != null) mOnShowListener.onShow(this, true);
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    /**
     * OK is disabled at once, so a second OK tap cannot fire before the slide-out ends. No
     * isShowing check is made, so each press on the content view runs this even while hidden, and
     * onShow(false) is reported again.
     */
    public void dismiss(boolean isAnimation) {
        mOKText.setEnabled(false);
        if (isAnimation) {
            mNumberKeyView.startAnimation(mOutAnim);
            // Attached just after startAnimation; the animation begins on a later frame, so
            // onAnimationEnd is still delivered.
            mOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted, and it is skipped if show() set isShow to true in the
                    // meantime, so a quick re-show is not torn down.
                    decorView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isShow) decorView.removeView(mNumberKeyView);
                        }
                    });
                    isShow = false;
                    if (mOnShowListener != null) mOnShowListener.onShow(NumberKeyboard.this, false);
                }
            });
        } else {
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isShow) decorView.removeView(mNumberKeyView);
                }
            });
            isShow = false;
            if (mOnShowListener != null) mOnShowListener.onShow(NumberKeyboard.this, false);
        }
    }

    public boolean isShowing() {
        return isShow;
    }

    /**
     * 0 until the view has been attached and laid out.
     */
    public int getHeight() {
        return mNumberKeyView.getHeight();
    }

    public OnOKClickListener getOnOKClickListener() {
        return mOnOKClickListener;
    }

    public void setOnOKClickListener(OnOKClickListener mOnOKClickListener) {
        this.mOnOKClickListener = mOnOKClickListener;
    }

    public OnRestoreListener getOnRestoreListener() {
        return mOnRestoreListener;
    }

    public void setOnRestoreListener(OnRestoreListener mOnRestoreListener) {
        this.mOnRestoreListener = mOnRestoreListener;
    }

    public OnAnyClickListener getOnAnyClickListener() {
        return mOnAnyClickListener;
    }

    public void setOnAnyClickListener(OnAnyClickListener mOnAnyClickListener) {
        this.mOnAnyClickListener = mOnAnyClickListener;
    }

    public OnShowListener getOnShowListener() {
        return mOnShowListener;
    }

    public void setOnShowListener(OnShowListener mOnShowListener) {
        this.mOnShowListener = mOnShowListener;
    }

    public OnNextClickListener getOnNextClickListener() {
        return mOnNextClickListener;
    }

    public void setOnNextClickListener(OnNextClickListener mOnNextClickListener) {
        this.mOnNextClickListener = mOnNextClickListener;
    }

    private int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Read in setNumberStyle; MUL_POINT_STYLE falls through to its else branch.
     */
    public enum NumberKeyboardStyle {
        MUL_STYLE, POINT_STYLE, DEFAULT_STYLE, MUL_POINT_STYLE
    }

    public interface OnOKClickListener {
        void onOK(NumberKeyboard mNumberKeyboard);
    }

    public interface OnShowListener {
        void onShow(NumberKeyboard mNumberKeyboard, boolean isShow);
    }

    public interface OnAnyClickListener {
        void onAnyClick(NumberKeyboard mNumberKeyboard);
    }

    public interface OnRestoreListener {
        void onRestore(NumberKeyboard mNumberKeyboard);
    }

    public interface OnNextClickListener {
        void onNextClick(NumberKeyboard mNumberKeyboard);
    }


    /**
     * Defaults are id -1, DEFAULT_STYLE, no listeners, and a Calculator from Calculator.share(0)
     * when none is set.
     */
    public static class Builder {
        private Context mContext;
        private int id = -1;
        private NumberKeyboardStyle mStyle = NumberKeyboardStyle.DEFAULT_STYLE;
        private Calculator mCalculator;
        private OnOKClickListener mOnOKClickListener;
        private OnShowListener mOnShowListener;
        private OnAnyClickListener mOnAnyClickListener;
        private OnRestoreListener mOnRestoreListener;
        private OnNextClickListener mOnNextClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setId(int id) {
            this.id = id;
            return Builder.this;
        }

        public Builder setCalculator(Calculator calculator) {
            this.mCalculator = calculator;
            return Builder.this;
        }

        public Builder setStyle(NumberKeyboardStyle style) {
            this.mStyle = style;
            return Builder.this;
        }

        public Builder setOnOKClickListener(OnOKClickListener listener) {
            this.mOnOKClickListener = listener;
            return Builder.this;
        }

        public Builder setOnAnyClickListener(OnAnyClickListener listener) {
            this.mOnAnyClickListener = listener;
            return Builder.this;
        }

        public Builder setOnRestoreListener(OnRestoreListener listener) {
            this.mOnRestoreListener = listener;
            return Builder.this;
        }

        public Builder setOnShowListener(OnShowListener listener) {
            this.mOnShowListener = listener;
            return Builder.this;
        }

        public Builder setOnNextClickListener(OnNextClickListener listener) {
            this.mOnNextClickListener = listener;
            return Builder.this;
        }

        public NumberKeyboard create() {
            NumberKeyboard mNumberKeyboard = new NumberKeyboard(mContext);
            // The style is applied before the calculator; setNumberStyle only changes views and
            // does not use the calculator.
            mNumberKeyboard.setNumberStyle(this.mStyle);
            mNumberKeyboard.setId(this.id);
            if (this.mCalculator == null) {
                // Stored back into the builder, so later create() calls reuse this same instance.
                this.mCalculator = Calculator.share(0);
            }
            mNumberKeyboard.setCalculator(this.mCalculator);
            mNumberKeyboard.setOnOKClickListener(this.mOnOKClickListener);
            mNumberKeyboard.setOnShowListener(this.mOnShowListener);
            mNumberKeyboard.setOnAnyClickListener(this.mOnAnyClickListener);
            mNumberKeyboard.setOnRestoreListener(this.mOnRestoreListener);
            mNumberKeyboard.setOnNextClickListener(this.mOnNextClickListener);

            return mNumberKeyboard;
        }
    }
}
