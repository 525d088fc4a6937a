// Stand-in for a Baidu map marker recorded by BaiduMap (nothing is drawn).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    final int zIndex;
    final boolean draggable;
    BitmapDescriptor icon;

    Marker(BaiduMap map, MarkerOptions o) {
        super(map);
        position = o.position;
        zIndex = o.zIndex;
        draggable = o.draggable;
        icon = o.icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
