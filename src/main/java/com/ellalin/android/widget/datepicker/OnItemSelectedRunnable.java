/*
 * Runnable that reports a LoopView's current selected index to its onItemSelectedListener, so the
 * callback can be posted and run later.
 */
package com.ellalin.android.widget.datepicker;

final class OnItemSelectedRunnable implements Runnable {
    final LoopView loopView;

    OnItemSelectedRunnable(LoopView loopview) {
        loopView = loopview;
    }

    public final void run() {
        loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
    }
}
