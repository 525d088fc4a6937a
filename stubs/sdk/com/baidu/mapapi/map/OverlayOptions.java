// Stand-in for the Baidu map overlay description (base of MarkerOptions).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
