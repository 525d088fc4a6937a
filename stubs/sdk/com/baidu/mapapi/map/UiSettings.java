// Stand-in for the Baidu map gesture settings (kept; no gestures reach a map that isn't drawn).
package com.baidu.mapapi.map;

public class UiSettings {
    boolean zoomGesturesEnabled = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
