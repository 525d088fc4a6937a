package com.ellalin.buyer;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The job tests' finger (no test): taps only what a user can, a view shown on the screen with a
 * part of it in sight, after the screen has been laid out.
 */
public final class UserTap {

    private UserTap() {
    }

    /** Taps the view, scrolled into sight first where a scrolling parent can. */
    public static void tap(View view) {
        lookAt(view);
        view.performClick();
    }

    /** Scrolls the view into sight where a scrolling parent can, as a user does, and fails unless it is then shown. */
    public static void lookAt(View view) {
        assertNotNull("no such view", view);
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        assertShown(view);
    }

    /** Taps the row of a list (ListView, GridView) at that position, as it is drawn. */
    public static void tapItem(AdapterView<?> list, int position) {
        View row = row(list, position);
        assertShown(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The row of a list at that position as the laid-out list draws it, scrolled to as a user does. */
    public static View row(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Fails unless the view is shown with a non-empty visible rectangle. */
    public static void assertShown(View view) {
        assertNotNull("no such view", view);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " is out of sight or has no size", view.getGlobalVisibleRect(seen) && !seen.isEmpty());
    }
}
