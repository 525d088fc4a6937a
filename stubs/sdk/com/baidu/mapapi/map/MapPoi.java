// Stand-in for a Baidu map POI label (no map is drawn, so none is ever clicked).
package com.baidu.mapapi.map;

public class MapPoi {
}
