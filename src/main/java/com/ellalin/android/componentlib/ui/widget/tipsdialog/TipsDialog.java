/*
 * Builds a modal tips dialog with a head title, a message and either a cancel-and-confirm button
 * row or a single OK row. Builder only stores strings and listeners; its int overloads resolve
 * resource strings at once through the context. create() constructs the dialog, whose constructor
 * inflates and binds every view, then pushes only the values that were set. Every button click
 * dismisses the dialog first and then calls the caller's listener with the dialog.
 */
package com.ellalin.android.componentlib.ui.widget.tipsdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.componentlib.R;

public class TipsDialog extends Dialog {

    private TextView mCancelText;
    private TextView mOkText;
    private TextView mConfirmText;
    /**
     * Shown and hidden together with the cancel button by setCancelVisible.
     */
    private View mDevider;
    /**
     * Message body, bound to tv_title; setBankTitleText hides it.
     */
    private TextView mTipsText;
    private TextView mTitleText;
    /**
     * mCancelAndOk and mOnlyOk are alternative button rows; setShowOnlyOk shows mOnlyOk and hides
     * mCancelAndOk.
     */
    private LinearLayout mCancelAndOk;
    private LinearLayout mOnlyOk;
    private TextView mBankTitleText;
    private TextView mBankFreeTitleText;

    /**
     * Holds values until create(). The int setters call mContext.getString straight away, so the
     * context must be non-null before any of them. A later call to either overload of a setter
     * replaces the earlier value, since both write the same field.
     */
    public static class Builder {
        private Context mContext;

        private String mTitle;
        private String mOkTitle;

        private String mBankTitle;
        private String mBankFreeTitle;
        private String mTips;
        private String mHeadTips;
        private String mCancel;
        private String mConfirm;
        private OnClickListener mCancelClickListener;
        private OnClickListener mConfirmClickListener;
        /**
         * Defaults to true, so the cancel button and divider stay visible unless
         * setCancelVisible(false) is called.
         */
        private boolean showCancel = true;
        /**
         * With the default false, create() leaves the layout's own row visibility untouched.
         */
        private boolean mIsOnly;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int id) {
            mTitle = mContext.getString(id);
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setOkTitle(int id) {
            mOkTitle = mContext.getString(id);
            return this;
        }

        public Builder setOkTitle(String title) {
            mOkTitle = title;
            return this;
        }

        public Builder setBankTitle(int id) {
            mBankTitle = mContext.getString(id);
            return this;
        }

        public Builder setBankTitle(String title) {
            mBankTitle = title;
            return this;
        }


        public Builder setBankFreeTitle(int id) {

            mBankFreeTitle = mContext.getString(id);
            return this;
        }

        public Builder setBankFreeTitle(String title) {

            mBankFreeTitle = title;
            return this;
        }


        public Builder setTips(int id) {
            mTips = mContext.getString(id);
            return this;
        }

        public Builder setTips(String tips) {
            mTips = tips;
            return this;
        }

        /**
         * Writes to the same head view as setTitle; create() applies it after mTitle, so head tips
         * win when both are set.
         */
        public Builder setHeadTips(int id) {
            mHeadTips = mContext.getString(id);
            return this;
        }

        public Builder setHeadTips(String mHeadTips) {
            this.mHeadTips = mHeadTips;
            return this;
        }

        public Builder setCancel(int id) {
            mCancel = mContext.getString(id);
            return this;
        }

        public Builder setCancel(String cancel) {
            mCancel = cancel;
            return this;
        }

        public Builder setConfirm(int id) {
            mConfirm = mContext.getString(id);
            return this;
        }

        public Builder setConfirm(String confirm) {
            mConfirm = confirm;
            return this;
        }

        public Builder setPositiveButton(OnClickListener listener) {
            mConfirmClickListener = listener;
            return this;
        }

        /**
         * Same as setConfirm plus setPositiveButton; a null text leaves the layout's default
         * label, because create() skips a null mConfirm.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            mConfirm = positiveButtonText;
            mConfirmClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener) {
            mCancelClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            mCancel = negativeButtonText;
            mCancelClickListener = listener;
            return this;
        }

        /**
         * The single OK button shares the confirm listener, but its label comes from setOkTitle,
         * not setConfirm.
         */
        public Builder setShowOnlyOk(boolean isOnly) {
            mIsOnly = isOnly;
            return this;
        }

        public Builder setCancelVisible(boolean isShow) {
            showCancel = isShow;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public TipsDialog create() {
            // The constructor runs init, so every view field is bound before the setters below
            // touch them.
            TipsDialog dialog = new TipsDialog(mContext);
            if (mTitle != null) {
                dialog.setTitleText(mTitle);
            }
            // Setting a bank title hides the message view, so tips set alongside it are not shown.
            if (mBankTitle != null) {
                dialog.setBankTitleText(mBankTitle);
            }
            // Both null and empty values are skipped, so the bank free title view is not made
            // visible for them.
            if (mBankFreeTitle != null && !TextUtils.isEmpty(mBankFreeTitle)) {
                dialog.setBankFreeTitleText(mBankFreeTitle);
            }
            if (mTips != null) {
                dialog.setTipsText(mTips);
            }
            // Runs after the mTitle step, so a non-null head tip overwrites the title text.
            if (mHeadTips != null) {
                dialog.setTitleText(mHeadTips);
            }
            if (mCancel != null) {
                dialog.setCancelText(mCancel);
            }
            if (mConfirm != null) {
                dialog.setConfirmText(mConfirm);
            }
            if (mOkTitle != null) {
                dialog.setOkTitleText(mOkTitle);
            }
            // Listeners are attached even when null, so each button still dismisses the dialog.
            dialog.setCancelClickListener(mCancelClickListener);
            dialog.setConfirmClickListener(mConfirmClickListener);
            // Always applied, which means the default true shows cancel and divider explicitly.
            dialog.setCancelVisible(showCancel);

            // Only true is forwarded; setShowOnlyOk does nothing for false anyway.
            if (mIsOnly) {
                dialog.setShowOnlyOk(mIsOnly);
            }
            return dialog;
        }
    }

    /**
     * Called after dismiss(), with the dialog that was clicked.
     */
    public interface OnClickListener {
        void onClick(TipsDialog dialog);
    }

    /**
     * Package-private constructors, so code outside this package goes through Builder.
     */
    TipsDialog(Context context) {
        super(context);
        init(context);
    }

    TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * setDialogTheme must run before setContentView, because Android rejects requestWindowFeature
     * once content has been added. The content width is fixed at 288dp converted to pixels by
     * DensityUtils.dp2px, and the height wraps the content.
     */
    private void init(Context context) {
        setDialogTheme();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null);
        setContentView(view, new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 288.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        // tv_head holds the title and tv_title holds the message.
        mTitleText = findViewById(R.id.tv_head);
        mTipsText = findViewById(R.id.tv_title);
        mCancelText = findViewById(R.id.tv_dialog_cancel);
        mOkText = findViewById(R.id.tv_dialog_only_ok);
        mDevider = findViewById(R.id.devider);
        mConfirmText = findViewById(R.id.tv_dialog_ok);
        mCancelAndOk = findViewById(R.id.ll_cancel_and_ok);
        mOnlyOk = findViewById(R.id.ll_only_ok);
        mBankTitleText =  findViewById(R.id.tv_bank_title);
        mBankFreeTitleText =  findViewById(R.id.tv_bank_free_title);
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //无标题
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));   //背景透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);   //背景变暗
    }

    private void setTitleText(String text) {
        mTitleText.setText(text);
    }

    private void setOkTitleText(String text) {
        mOkText.setText(text);
    }

    /**
     * Makes the bank title visible and hides the message view in its place.
     */
    private void setBankTitleText(String text) {
        mBankTitleText.setVisibility(View.VISIBLE);
        mBankTitleText.setText(text);

        mTipsText.setVisibility(View.GONE);


    }

    private void setBankFreeTitleText(String text) {
        mBankFreeTitleText.setVisibility(View.VISIBLE);
        mBankFreeTitleText.setText(text);

    }


    private void setTipsText(String text) {
        mTipsText.setText(text);
    }

    private void setCancelText(String text) {
        mCancelText.setText(text);
    }

    private void setConfirmText(String text) {
        mConfirmText.setText(text);
    }

    /**
     * dismiss() runs before the listener, so a null listener still closes the dialog.
     */
    private void setCancelClickListener(final OnClickListener onClickListener) {
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(TipsDialog.this);
                }
            }
        });
    }

    private void setShowOnlyOk(boolean isOnly) {
        if (isOnly) {
            mOnlyOk.setVisibility(View.VISIBLE);
            mCancelAndOk.setVisibility(View.GONE);
        }

    }

    /**
     * One listener is bound to both the row confirm button and the single OK button, so either
     * layout fires the same callback.
     */
    private void setConfirmClickListener(final OnClickListener onClickListener) {
        mConfirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(TipsDialog.this);
                }
            }
        });
        mOkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(TipsDialog.this);
                }
            }
        });
    }

    /**
     * Public, so it can be called after create() to toggle the cancel button; the divider follows
     * the same visibility.
     */
    public void setCancelVisible(boolean visible) {
        mDevider.setVisibility(visible ? View.VISIBLE : View.GONE);
        mCancelText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
