/*
 * Enumerates three states: open to the left, open to the right, or closed.
 */
package com.ellalin.android.widget.easyswipemenulibrary;

public enum State {
    LEFTOPEN, RIGHTOPEN, CLOSE;

    private State() {
    }
}
