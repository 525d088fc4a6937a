/*
 * Pools detached cell views in one stack per item view type, so a later request for that type gets
 * back the most recently added view of that type.
 */
package com.ellalin.android.widget.exceltable;

import android.view.View;

import java.util.EmptyStackException;
import java.util.Stack;

public class Recycler {
    private Stack<View>[] views;

    public Recycler(int typesCount) {
        views = new Stack[typesCount];
        for (int i = 0; i < typesCount; i++) {
            views[i] = new Stack<View>();
        }
    }

    public void addRecycledView(View view, int itemViewType) {
        views[itemViewType].push(view);
    }

    /**
     * Returns null instead of throwing when the stack for the type is empty.
     */
    public View getRecycledView(int itemViewType) {
        try {
            return views[itemViewType].pop();
        } catch (EmptyStackException e) {
            return null;
        }
    }
}
