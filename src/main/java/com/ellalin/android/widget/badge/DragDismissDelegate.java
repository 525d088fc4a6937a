package com.ellalin.android.widget.badge;

/**
 * Set through setDragDismissDelegage on a badge.
 */
public interface DragDismissDelegate {
    /**
     * 回调给外部设置的委托者去实现消失
     * @param view 当前在哪个view上执行的onDismiss方法
     */
    void onDismiss(Badgeable view);
}
