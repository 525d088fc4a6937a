/*
 * Watches layout passes of a root view and tells registered listeners when the soft keyboard opens
 * or closes, passing the covered height on open. mIsSoftKeyboardOpened holds the last state, so
 * listeners hear only changes and not every layout pass. Listeners are added after construction,
 * and onDestroy detaches the observer and drops them all.
 */
package com.ellalin.buyer.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘显示/隐藏监听：根视图可见区域比根视图矮出四分之一以上即视为键盘打开
 */
public class KeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<KeyboardStateListener> mListeners = new LinkedList<>();
    private final View mRootView;
    private boolean mIsSoftKeyboardOpened;

    public KeyboardStateHelper(View rootView) {
        mRootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = mRootView.getRootView().getHeight();
        // Example: root 2000 px and visible frame 1200 px give heightDiff 800, above the 500 px
        // threshold, so the keyboard counts as open and 800 is reported. The difference also
        // includes anything else outside the visible frame, such as the status bar.
        int heightDiff = rootHeight - r.height();
        if (!mIsSoftKeyboardOpened && heightDiff > rootHeight / 4) {
            mIsSoftKeyboardOpened = true;
            // The loop runs over a copy, so a listener may add or remove listeners inside its
            // callback without a ConcurrentModificationException.
            for (KeyboardStateListener listener : new LinkedList<>(mListeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (mIsSoftKeyboardOpened && heightDiff <= rootHeight / 4) {
            mIsSoftKeyboardOpened = false;
            for (KeyboardStateListener listener : new LinkedList<>(mListeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public boolean isSoftKeyboardOpened() {
        return mIsSoftKeyboardOpened;
    }

    public void addSoftKeyboardStateListener(KeyboardStateListener listener) {
        mListeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(KeyboardStateListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 移除布局监听及全部回调
     */
    public void onDestroy() {
        // Must be called before the root view is dropped; otherwise the tree observer keeps this
        // helper and its listeners reachable.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mListeners.clear();
    }
}
