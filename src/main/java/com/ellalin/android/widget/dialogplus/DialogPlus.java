/*
 * Builds a title-less Dialog from a DialogPlusBuilder's settings: the holder's view is placed in a
 * FrameLayout root, and the window is made transparent, full-width and wrap-content high, placed
 * by the builder's gravity. show and dismiss go straight to that Dialog, and a set
 * OnDismissListener is called with this DialogPlus instead of the Dialog.
 */
package com.ellalin.android.widget.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog showing its holder's content across the screen width at the builder's gravity (the
 * bottom by default), over a dimmed screen.
 */
public class DialogPlus {
    private final Dialog mDialog;
    private final View mHolderView;

    DialogPlus(DialogPlusBuilder builder) {
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(builder.context);
        // The builder must have a holder; with none set this line throws a NullPointerException.
        // Passing the root lets the inflated layout's parameters resolve before the view is added
        // to it.
        mHolderView = builder.holder.getInflatedView(LayoutInflater.from(builder.context), root);
        root.addView(mHolderView);
        mDialog.setContentView(root);
        mDialog.setCancelable(builder.cancelable);
        // One flag rules both the back key and touches outside the content.
        mDialog.setCanceledOnTouchOutside(builder.cancelable);

        Window window = mDialog.getWindow();
        // Only the content draws; the dim from FLAG_DIM_BEHIND covers the rest of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(builder.gravity);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (builder.gravity == Gravity.BOTTOM) {
            // Bottom dialogs slide in with the platform's input-method animation; other gravities
            // keep the default.
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }

        final OnDismissListener listener = builder.onDismissListener;
        if (listener != null) {
            // The platform callback is wrapped so the listener gets this DialogPlus rather than
            // the Dialog.
            mDialog.setOnDismissListener(dialog -> listener.onDismiss(DialogPlus.this));
        }
    }

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    /**
     * The content view, there from create() on.
     */
    public View getHolderView() {
        return mHolderView;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
