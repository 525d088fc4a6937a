/*
 * Contract for a view that can show a badge as a dot, text or bitmap, hide it, and take a
 * drag-dismiss delegate. It also redeclares View methods so that badge helpers can work through
 * this interface alone.
 */
package com.ellalin.android.widget.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewParent;

public interface Badgeable {
    void showCirclePointBadge();
    void showTextBadge(String content);
    void showDrawableBadge(Bitmap bitmap);
    void hiddenBadge();
    void setDragDismissDelegage(DragDismissDelegate dragDismissDelegate);
    public void postInvalidate();

    // 以下方法除 callSuperOnTouchEvent 外均为 View 自带
    public int getWidth();
    public int getHeight();
    public int getId();
    public ViewParent getParent();
    public boolean getGlobalVisibleRect(Rect r) ;
    public boolean callSuperOnTouchEvent(MotionEvent e);
    public Context getContext();
}
