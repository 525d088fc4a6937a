package com.ellalin.android.widget.observableview;

/**
 * Which way the content last moved.
 */
public enum ScrollState {
    /** Not moved since the finger went down. */
    STOP,
    /** Scrolled toward the end: the content moved up. */
    UP,
    /** Scrolled toward the start: the content moved down. */
    DOWN
}
