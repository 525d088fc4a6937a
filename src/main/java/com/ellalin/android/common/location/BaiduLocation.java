/*
 * Static helpers around the Baidu map SDK for drawing markers and info windows on a BaiduMap,
 * moving its camera, locating the device, forward and reverse geocoding, keyword suggestions, POI
 * search, in-app route search, and handing routes or navigation to the Baidu Map app. Location,
 * geocoding, suggestion and POI search each keep one service object and the caller's listener in
 * static fields, so a new request of the same kind replaces the listener of one still pending. A
 * public method sends the request. A nested SDK listener turns the reply into LocationBean
 * objects, calls the stored listener, then destroys the service and clears the listeners. Forward
 * geocoding is chained: a successful geocode issues a reverse geocode on the same GeoCoder, and
 * only the reverse result is delivered. Route searches instead capture their listener in an
 * anonymous SDK listener and keep the RoutePlanSearch until the next route search replaces it.
 */
package com.ellalin.android.common.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图信息获取类
 *
 */
public class BaiduLocation {
    /**
     * Location options built on the first locate call and reused until stopAndDestroyLocate nulls
     * them; only the scan span is refreshed on each call.
     */
    public static LocationClientOption option;
    /**
     * Single POI search instance shared by city, nearby and detail searches; created on demand and
     * destroyed after each result.
     */
    public static PoiSearch mPoiSearch;
    /**
     * Listener of the latest city or nearby POI search; replaced by each new request and cleared
     * by destroyPoiSearch.
     */
    public static PoiSearchListener mPoiSearchListener;
    public static PoiDetailSearchListener mPoiDetailSearchListener;
    /**
     * Single GeoCoder shared by forward and reverse geocoding; a forward geocode continues as a
     * reverse geocode on this same object.
     */
    public static GeoCoder mGeoCoder;
    public static GeoCodeListener mGeoCodeListener;
    public static GeoCodePoiListener mGeoCodePoiListener;
    /**
     * Location client kept across locate calls; stopped and dropped by stopAndDestroyLocate.
     */
    public static LocationClient mLocationClient;
    public static SuggestionSearch mSuggestionSearch;
    public static SuggestionsGetListener mSuggestionsGetListener;
    public static MyLocationListenner mMyLocationListenner;
    /**
     * Listener for the current locate session; each locate call overwrites it.
     */
    public static LocateListener mLocateListener;
    /**
     * Scan span given to the location client; MyLocationListenner compares it with 1000 to decide
     * whether a failed fix ends the session. stopAndDestroyLocate puts it back to 500.
     */
    public static int locateTime = 500;

    /**
     * 初始化百度地图SDK
     *
     * @param context 环境上下文
     */
    public static void initBaiduSDK(Context context) {
        // Wraps SDKInitializer.initialize, which the map SDK needs before its map and search
        // classes are used.
        SDKInitializer.initialize(context);
    }

    /**
     * 根据地名搜索坐标
     *
     * @param city    城市名
     * @param address 地点名
     */
    public static void searchAddress(String city, String address) {
        // A null or empty city or address makes the call return silently with no failure callback,
        // whereas getLocationByGeoCode reports a failure for null fields.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(address)) {
            // The shared geocoder reports to mGeoCodeListener and is destroyed after the result.
            LocationBean place = new LocationBean();
            place.setCity(city);
            place.setLocName(address);
            // The stored mGeoCodeListener is passed back in, so whichever listener the most recent
            // getLocationByGeoCode call left there receives this result.
            getLocationByGeoCode(place, mGeoCodeListener);
        }
    }

    /**
     * 将普通屏幕View转为可现实的Bitmap来使用
     *
     * @param view 需要转换的View
     * @return 目标Bitmap
     */
    public static Bitmap getBitmapFromView(View view) {
        // Drops any earlier cache so the bitmap reflects the view's current content and size.
        view.destroyDrawingCache();
        // UNSPECIFIED lets the view choose its own width and height, which is what a view that no
        // parent has measured needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Lays the view out at the origin with its measured size; without a layout the view has no
        // size to draw into.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        // The returned bitmap is the view's own drawing cache, not a separate copy, so it follows
        // whatever later happens to that cache.
        return view.getDrawingCache(true);
    }

    /**
     * 从资源文件中获取BitmapDescriptor
     *
     * @param latitude   纬度
     * @param longitude  经度
     * @param res        资源文件路径
     * @param map        对应百度地图
     * @param index      插入位置层级
     * @param isMoveEdit 是否移动到此坐标点
     * @return 当前添加的Marker对象
     */
    public static Marker showMarkerByResource(double latitude, double longitude, int res, BaiduMap map, int index, boolean isMoveEdit) {
        // Builds a draggable marker at the given point with the resource image; index becomes its
        // z-order among overlays.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(res);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor)
                .zIndex(index)
                .draggable(true);
        // The camera animation is started before the marker is added, and neither step waits for
        // the other.
        if (isMoveEdit) {
            moveToTarget(latitude, longitude, map);
        }
        // addOverlay returns the generic overlay type; the cast holds because the options passed
        // are MarkerOptions.
        return (Marker) (map.addOverlay(options));
    }

    /**
     * 从Bitmap中获取BitmapDescriptor
     *
     * @param latitude   纬度
     * @param longitude  经度
     * @param bitmap     Bitmap
     * @param map        对应百度地图
     * @param index      插入位置层级
     * @param isMoveEdit 是否移动到此坐标点
     * @return 当前添加的Marker对象
     */
    public static Marker showMarkerByBitmap(double latitude, double longitude, Bitmap bitmap, BaiduMap map, int index, boolean isMoveEdit) {
        // Same setup as showMarkerByResource except the icon comes from an in-memory bitmap.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor)
                .zIndex(index)
                .draggable(true);
        if (isMoveEdit) {
            moveToTarget(latitude, longitude, map);
        }
        return (Marker) (map.addOverlay(options));
    }

    /**
     * 设置Marker图标
     *
     * @param marker 当前Marker
     * @param res    资源文件路径
     */
    public static void updateMarkerIcon(Marker marker, int res) {
        // Only the icon is replaced; position, z-order and draggability are left as they were.
        marker.setIcon(BitmapDescriptorFactory.fromResource(res));
    }

    /**
     * 从View中获取BitmapDescriptor
     *
     * @param latitude   纬度
     * @param longitude  经度
     * @param view       View
     * @param map        对应百度地图
     * @param index      插入位置层级
     * @param isMoveEdit 是否移动到此坐标点
     * @return 当前添加的Marker对象
     */
    public static Marker showMarkerByView(double latitude, double longitude, View view, BaiduMap map, int index, boolean isMoveEdit) {
        // Same marker setup as the resource and bitmap variants, with the icon built from a view
        // through BitmapDescriptorFactory.fromView.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor)
                .zIndex(index)
                .draggable(true);
        if (isMoveEdit) {
            moveToTarget(latitude, longitude, map);
        }
        return (Marker) (map.addOverlay(options));
    }

    /**
     * 在地图上现实一个InfoWindow
     *
     * @param latitude   纬度
     * @param longitude  经度
     * @param bitmap     Bitmap
     * @param map        对应百度地图
     * @param yOffset    当前InfoWindow Y轴偏移量
     * @param isMoveEdit 是否移动到此坐标点
     * @param listener   当前InfoWindow事件监听器
     *                   当yOffset为负数的时候，指定InfoWindow图片底部中间点在地图中的位置。
     *                   当yOffset为正数的时候，指定InfoWindow图片顶部部中间点在地图中的位置。
     * @return 当前添加的InfoWindow对象
     */
    public static InfoWindow showInfoWindowByBitmap(double latitude, double longitude, Bitmap bitmap, BaiduMap map, int yOffset, boolean isMoveEdit, InfoWindow.OnInfoWindowClickListener listener) {
        // A null bitmap gives a null descriptor instead of reaching fromBitmap; the window is
        // shown before the optional camera move.
        InfoWindow infoWindow = new InfoWindow(bitmap == null ? null : BitmapDescriptorFactory.fromBitmap(bitmap), new LatLng(latitude, longitude), yOffset, listener);
        map.showInfoWindow(infoWindow);
        if (isMoveEdit) {
            moveToTarget(latitude, longitude, map);
        }
        return infoWindow;
    }

    /**
     * 在地图上现实一个InfoWindow
     *
     * @param latitude   纬度
     * @param longitude  经度
     * @param view       View
     * @param map        对应百度地图
     * @param yOffset    当前InfoWindow Y轴偏移量
     * @param isMoveEdit 是否移动到此坐标点
     * @param listener   当前InfoWindow事件监听器
     *                   当yOffset为负数的时候，指定InfoWindow图片底部中间点在地图中的位置。
     *                   当yOffset为正数的时候，指定InfoWindow图片顶部部中间点在地图中的位置。
     * @return 当前添加的InfoWindow对象
     */
    public static InfoWindow showInfoWindowByView(double latitude, double longitude, View view, BaiduMap map, int yOffset, boolean isMoveEdit, InfoWindow.OnInfoWindowClickListener listener) {
        // The view is converted directly, with no null branch like the one in
        // showInfoWindowByBitmap.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), new LatLng(latitude, longitude), yOffset, listener);
        map.showInfoWindow(infoWindow);
        if (isMoveEdit) {
            moveToTarget(latitude, longitude, map);
        }
        return infoWindow;
    }

    /**
     * 将当前地图移动到指定坐标
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param map       对应百度地图
     */
    public static void moveToTarget(double latitude, double longitude, BaiduMap map) {
        // Only the map center changes; the update carries no zoom, so the current zoom level
        // stays.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    /**
     * 将当前地图移动到指定坐标
     *
     * @param target 需要移动到的坐标
     * @param map    对应地图
     */
    public static void moveToTarget(LatLng target, BaiduMap map) {
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(target));
    }

    /**
     * 设置地图的zoom值
     *
     * @param zoom 目标值
     * @param map  对应地图
     */
    public static void setZoom(float zoom, BaiduMap map) {
        // Animates to an absolute zoom level; zoomInMapView and zoomOutMapView pass the current
        // level plus or minus one.
        map.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    /**
     * 放大地图视野级别
     *
     * @param mapView 地图对象
     */
    public static void zoomInMapView(MapView mapView) {
        try {
            // Reads the current level and steps it by one, for example from 15 to 16.
            setZoom(mapView.getMap().getMapStatus().zoom + 1, mapView.getMap());
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught here; any other exception from the map reaches
            // the caller.
            e.printStackTrace();
        }
    }

    /**
     * 缩小地图
     *
     * @param mapView 地图对象
     */
    public static void zoomOutMapView(MapView mapView) {
        try {
            // Steps the current level down by one, for example from 15 to 14, with the same catch
            // as zoomInMapView.
            setZoom(mapView.getMap().getMapStatus().zoom - 1, mapView.getMap());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏地图对象子View，缩放控件ZoomControls总是隐藏
     *
     * @param mMapView                   地图对象
     * @param hiddenScaleControlsAndMore 是否隐藏scaleControls,Logo,Dot
     * @param hiddenZoomControls         未使用
     */
    public static void goneMapViewChild(MapView mMapView, boolean hiddenScaleControlsAndMore, boolean hiddenZoomControls) {
        // Walks the MapView's direct children; when hiddenScaleControlsAndMore is true, every
        // ImageView child is set to GONE and children of other types stay visible.
        int count = mMapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ImageView&&hiddenScaleControlsAndMore) {
                child.setVisibility(View.GONE);
            }
        }
        mMapView.showZoomControls(false);
    }

    /**
     * 根据百度地图进行定位
     *
     * @param context      上下文环境
     * @param locateListener    定位监听器
     */
    public static void locateByBaiduMap(Context context, LocateListener locateListener) {
        // Default locate: scan span 0 and high accuracy, so a failed fix stops the session at once
        // because 0 is below 1000.
        locateByBaiduMap(context, 0, true, locateListener);
    }

    /**
     * 根据百度地图进行定位(高精度)
     *
     * @param context      上下文环境
     * @param times        定位参数，小于1000时定位失败即停止
     * @param locateListener    定位监听器
     */
    public static void locateByBaiduMap(Context context, int times, LocateListener locateListener) {
        // Keeps high accuracy and lets the caller choose the scan span.
        locateByBaiduMap(context, times, true, locateListener);
    }

    /**
     * 根据百度地图进行定位
     *
     * @param context      上下文环境
     * @param times        定位参数，小于1000时定位失败即停止
     * @param highPrecision 是否需要高精度
     * @param locateListener    定位监听器
     */
    public static void locateByBaiduMap(Context context, int times, boolean highPrecision, LocateListener locateListener) {
        // The one boolean picks both the mode and the GPS flag: true gives Hight_Accuracy with GPS
        // on, false gives Battery_Saving with GPS off.
        if (highPrecision) {
            locateByBaiduMap(context, times, highPrecision, LocationClientOption.LocationMode.Hight_Accuracy, locateListener);
        } else {
            locateByBaiduMap(context, times, highPrecision, LocationClientOption.LocationMode.Battery_Saving, locateListener);
        }
    }

    /**
     * 根据百度地图进行定位
     *
     * @param context      上下文环境
     * @param times        定位参数，小于1000时定位失败即停止
     * @param openGPS      是否打开GPS
     * @param locationMode 定位模式，其中Hight_Accuracy为高精度，Battery_Saving为低功耗，Device_Sensors仅使用设备（GPS）。
     * @param locateListener    定位监听器
     */
    public static void locateByBaiduMap(Context context, int times, boolean openGPS, LocationClientOption.LocationMode locationMode, LocateListener locateListener) {
        // The listener and span are stored first because MyLocationListenner reads both statics on
        // each callback.
        mLocateListener = locateListener;
        locateTime = times;
        // The client is created once and reused across calls until stopAndDestroyLocate drops it.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context);
        }
        // A running client is stopped so that the options set below apply when it is started
        // again.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        if (mMyLocationListenner == null) {
            mMyLocationListenner = new MyLocationListenner();
        }
        // The same MyLocationListenner instance is registered on each call; it dispatches to
        // whatever mLocateListener holds at callback time.
        mLocationClient.registerLocationListener(mMyLocationListenner);
        // Options are built only when none exist, so openGPS and locationMode from a later call
        // are ignored until stopAndDestroyLocate clears option. Coordinates are requested as
        // bd09ll with address fields, which the success path needs for province and city.
        if (option == null) {
            option = new LocationClientOption();
            option.setOpenGps(openGPS);
            option.setCoorType("bd09ll");
            option.setLocationMode(locationMode);
            option.setIsNeedAddress(true);
        }
        // Unlike the other options, the scan span is applied on every call.
        option.setScanSpan(times);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 停止并摧毁定位控件(必须调用)
     */
    public static void stopAndDestroyLocate() {
        // Puts the span back to 500 and releases the client, the listener registration and the
        // options, so the next locate call builds all of them again.
        locateTime = 500;
        if (mLocationClient != null) {
            if(mMyLocationListenner!=null){
                mLocationClient.unRegisterLocationListener(mMyLocationListenner);
            }
            mLocationClient.stop();
        }
        mMyLocationListenner = null;
        mLocateListener = null;
        mLocationClient = null;
        option = null;
    }

    /**
     * 获取两个位置之间的距离
     *
     * @param lat1 纬度1
     * @param lng1 经度1
     * @param lat2 纬度2
     * @param lng2 经度2
     * @return 带单位的距离
     */
    public static String getDistanceWithUtil(double lat1, double lng1, double lat2, double lng2) {
        if (((Double) lat1 instanceof Double) && ((Double) lng1 instanceof Double) && ((Double) lat2 instanceof Double) && ((Double) lng2 instanceof Double)) {
            // A coordinate equal to 0 is treated as absent and yields 0M without calling
            // DistanceUtil.
            if (lat1 != 0 && lng1 != 0 && lat2 != 0 && lng2 != 0) {
                // DistanceUtil returns meters as a double; it is narrowed to float and formatted
                // by addUnit, so 2500 meters becomes 2.5KM.
                return addUnit((float) (DistanceUtil.getDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2))));
            } else {
                return "0M";
            }
        } else {
            return "0M";
        }
    }

    /**
     * 获取两个位置之间的距离
     *
     * @param lat1 纬度1
     * @param lng1 经度1
     * @param lat2 纬度2
     * @param lng2 经度2
     * @return 距离(米)
     */
    public static int getDistanceWithoutUtil(double lat1, double lng1, double lat2, double lng2) {
        if (((Double) lat1 instanceof Double) && ((Double) lng1 instanceof Double) && ((Double) lat2 instanceof Double) && ((Double) lng2 instanceof Double)) {
            if (lat1 != 0 && lng1 != 0 && lat2 != 0 && lng2 != 0) {
                // Same zero rule as the String-returning overload, but the meters are truncated
                // toward zero, so 12.9 becomes 12.
                return (int) (DistanceUtil.getDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2)));
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static String getDistanceWithUtil(String lat1, String lng1, String lat2, String lng2) {

        // Each string must be non-null and differ from "", "null" and "0"; a value such as "0.0"
        // passes this test and is parsed.
        if (lat1 != null && !lat1.equals("") && !lat1.equals("null") && !lat1.equals("0") && lng1 != null && !lng1.equals("") && !lng1.equals("null") && !lng1.equals("0") && lat2 != null && !lat2.equals("") && !lat2.equals("null") && !lat2.equals("0") && lng2 != null && !lng2.equals("") && !lng2.equals("null") && !lng2.equals("0")) {
            // Double.valueOf throws NumberFormatException for text that is not a number, and that
            // exception reaches the caller.
            return addUnit((float) (DistanceUtil.getDistance(new LatLng(Double.valueOf(lat1), Double.valueOf(lng1)), new LatLng(Double.valueOf(lat2), Double.valueOf(lng2)))));
        }
        return "0M";
    }

    //增加单位
    public static String addUnit(float f) {
        // Exactly zero meters short-circuits to 0M.
        if (f == 0) {
            return "0M";
        }
        // Above 1000 meters the value is shown in kilometers with at most two decimals: 2500 gives
        // 2500/1000*100 = 250, rounded 250, divided by 100.0 is 2.5, so 2.5KM. Exactly 1000 stays
        // in meters as 1000.0M.
        if (f > 1000) {
            return (float) (Math.round(f / 1000 * 100) / 100.0) + "KM";
        }
        // Below that, meters keep two decimals: 12.3456 becomes round(1234.56) = 1235, divided by
        // 100.0 is 12.35, printed as 12.35M. A whole value such as 80 prints as 80.0M.
        return (float) (Math.round(f * 100) / 100.0) + "M";
    }

    /**
     * 根据关键字获取Suggestion(必须初始化百度地图Sdk)
     *
     * @param keywords     关键字
     * @param city         城市
     * @param getListener 监听回调
     */
    public static void getSuggestion(String city, String keywords, SuggestionsGetListener getListener) {
        // The listener is stored before validation so the failure path below can report through
        // it.
        mSuggestionsGetListener = getListener;
        // A null city or keyword fails at once and tears down any existing suggestion search,
        // which also clears the stored listener.
        if (city == null || keywords == null) {
            if (mSuggestionsGetListener != null) {
                mSuggestionsGetListener.onGetFailed();
            }
            destroySuggestion();
            return;
        }
        // Unlike the geocode and POI helpers, each request gets a fresh SuggestionSearch; any
        // previous one is destroyed first.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new MySuggestionListener());
        // The reply arrives asynchronously in MySuggestionListener, which reads
        // mSuggestionsGetListener at that moment rather than the listener passed here.
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keywords).city(city));
    }

    /**
     * 摧毁掉Suggestion实例(必须调用)
     */
    public static void destroySuggestion() {
        // Called after every suggestion reply; clearing the listener as well means nothing stays
        // registered for the next request.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
            mSuggestionSearch = null;
        }
        mSuggestionsGetListener = null;
    }

    /**
     * 根据地址定位坐标
     *
     * @param locationBean 地址信息
     * @param codeListener 监听回调
     */
    public static void getLocationByGeoCode(LocationBean locationBean, GeoCodeListener codeListener) {
        // Storing the listener before the null checks lets the failure branch report through it.
        mGeoCodeListener = codeListener;
        // Any null among the bean, its city or its name reports failure and destroys the geocoder,
        // which also clears mGeoCodePoiListener.
        if (locationBean == null || locationBean.getCity() == null || locationBean.getLocName() == null) {
            if (mGeoCodeListener != null) {
                mGeoCodeListener.onGetFailed();
            }
            destroyGeoCode();
            return;
        }
        // The GeoCoder is reused when one exists, and a new MyGeoCodeListener replaces the old one
        // on each call.
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        mGeoCoder.setOnGetGeoCodeResultListener(new MyGeoCodeListener());
        // Only the forward geocode is sent here; MyGeoCodeListener follows a success with a
        // reverse geocode before any listener hears back.
        mGeoCoder.geocode(new GeoCodeOption().city(locationBean.getCity()).address(locationBean.getLocName()));
    }

    /**
     * 根据坐标获取周边Poi以及街道信息
     *
     * @param lat   纬度
     * @param lng   经度
     * @param codePoiListener 监听回调
     */
    public static void getPoisByGeoCode(double lat, double lng, GeoCodePoiListener codePoiListener) {
        // mGeoCodeListener is left untouched, so if a forward-geocode listener is still stored it
        // also receives this reverse result.
        mGeoCodePoiListener = codePoiListener;
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        mGeoCoder.setOnGetGeoCodeResultListener(new MyGeoCodeListener());
        // Goes straight to the reverse step, skipping the forward geocode.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
    }

    /**
     * 摧毁掉GeoCode实例(必须调用)
     */
    public static void destroyGeoCode() {
        // Called after every geocode outcome; clears both geocode listeners along with the
        // GeoCoder.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        mGeoCodeListener = null;
        mGeoCodePoiListener = null;
    }

    /**
     * 根据关键字和城市获取Poi
     *
     * @param city      城市
     * @param keywords  关键字
     * @param pageIndex 分页页码
     * @param poiListener 监听回调
     */
    public static void getPoiByPoiSearch(String city, String keywords, int pageIndex, PoiSearchListener poiListener) {
        mPoiSearchListener = poiListener;
        // Null city or keywords fail at once and destroy the shared POI search, which also clears
        // the detail listener.
        if (city == null || keywords == null) {
            if (mPoiSearchListener != null) {
                mPoiSearchListener.onGetFailed();
            }
            destroyPoiSearch();
            return;
        }
        // Reuses the shared instance when present; the result listener is replaced each time.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
        }
        mPoiSearch.setOnGetPoiSearchResultListener(new MyPoiSearchListener());
        // pageIndex goes straight to pageNum; results come back in
        // MyPoiSearchListener.onGetPoiResult.
        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(keywords).pageNum(pageIndex));
    }

    /**
     * poi周边搜索
     *
     * @param keywords     关键字
     * @param sort         附近poi计算方式
     * @param location     附近指定位置
     * @param radius       半径
     * @param pageIndex    分页页码
     * @param pageCapacity 分页大小
     * @param poiListener 监听回调
     */
    public static void searchNearByPoi(String keywords, PoiSortType sort, LatLng location, int radius, int pageIndex, int pageCapacity, PoiSearchListener poiListener) {
        mPoiSearchListener = poiListener;
        // Only keywords and location are required; a null one fails at once and destroys the
        // shared search.
        if (keywords == null || location == null) {
            if (mPoiSearchListener != null) {
                mPoiSearchListener.onGetFailed();
            }
            destroyPoiSearch();
            return;
        }
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
        }
        mPoiSearch.setOnGetPoiSearchResultListener(new MyPoiSearchListener());
        // The caller's radius, page size, page number and sort order all go into one nearby
        // option.
        PoiNearbySearchOption option = new PoiNearbySearchOption().keyword(keywords).location(location).pageCapacity(pageCapacity).pageNum(pageIndex).radius(radius).sortType(sort);
        mPoiSearch.searchNearby(option);
    }

    /**
     * poi周边搜索(按照离搜索点由近至远返回(500米范围))
     *
     * @param keywords  关键字
     * @param location  附近指定位置
     * @param pageIndex 分页页码
     * @param poiListener 监听回调
     */
    public static void searchNearByAddress(String keywords, LatLng location, int pageIndex, PoiSearchListener poiListener) {
        // Fixed defaults: nearest first, radius 500, ten results per page.
        searchNearByPoi(keywords, PoiSortType.distance_from_near_to_far, location, 500, pageIndex, 10, poiListener);
    }

    /**
     * 根据poi的唯一标识获取poi详情
     *
     * @param poiID    poi唯一标识
     * @param listener 监听回调
     */
    public static void getPoiDetailByPoiSearch(String poiID, PoiDetailSearchListener listener) {
        mPoiDetailSearchListener = listener;
        // The shared PoiSearch is reused, or created when none exists. Its result listener is
        // replaced on every call.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
        }
        // The detail reply arrives in MyPoiSearchListener.onGetPoiDetailResult, which destroys
        // this shared instance afterwards.
        mPoiSearch.setOnGetPoiSearchResultListener(new MyPoiSearchListener());
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poiID));
    }

    /**
     * 销毁搜索POI的实例
     */
    public static void destroyPoiSearch() {
        // Clears both POI listeners, so finishing a list search also drops the listener of a
        // detail search pending on the shared instance, and vice versa.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        mPoiSearchListener = null;
        mPoiDetailSearchListener = null;
    }

    /**
     * Route search instance shared by the three route methods; each call destroys the previous
     * one, and it stays alive after its result until the next route search.
     */
    public static RoutePlanSearch routePlanSearch;

    /**
     * 获取驾车路线
     *
     * @param onRouteSearchResultListener 监听回调
     * @param start                       开始点LatLng
     * @param end                         结束点LatLng
     */
    public static void DrivingRouteSearch(LatLng start, LatLng end, final OnRouteSearchResultListener onRouteSearchResultListener) {
        // Destroying the previous search first leaves only the newest route request with a live
        // service object.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        routePlanSearch = RoutePlanSearch.newInstance();
        // The anonymous listener captures the caller's listener, so route results bypass the
        // static fields; only the driving callback forwards anything.
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (onRouteSearchResultListener != null) {
                    onRouteSearchResultListener.onDrivingRouteResult(drivingRouteResult);
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        // Start and end are given as from and to, and again as the two pass-by points of the
        // route.
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        PlanNode start1 = PlanNode.withLocation(start);
        PlanNode end1 = PlanNode.withLocation(end);
        option.from(start1);
        option.to(end1);
        List<PlanNode> passByNodes = new ArrayList<>();
        passByNodes.add(PlanNode.withLocation(start));
        passByNodes.add(PlanNode.withLocation(end));
        option.passBy(passByNodes);
        // The driving policy is fixed to ECAR_DIS_FIRST; callers cannot choose another.
        option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        routePlanSearch.drivingSearch(option);
    }

    /**
     * 获取步行路线
     *
     * @param onRouteSearchResultListener 监听回调
     * @param start                       开始点LatLng
     * @param end                         结束点LatLng
     */
    public static void WalkingRouteSearch(LatLng start, LatLng end, final OnRouteSearchResultListener onRouteSearchResultListener) {
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        routePlanSearch = RoutePlanSearch.newInstance();
        // Only the walking callback forwards its result; with a null caller listener the result is
        // ignored.
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                if (onRouteSearchResultListener != null) {
                    onRouteSearchResultListener.onWalkingRouteResult(walkingRouteResult);
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        // Walking needs just the two end points; no city or policy is set.
        WalkingRoutePlanOption option = new WalkingRoutePlanOption();
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        option.from(stNode);
        option.to(enNode);
        routePlanSearch.walkingSearch(option);
    }

    /**
     * 公交路线
     *
     * @param city                        城市
     * @param onRouteSearchResultListener 监听回调
     * @param start                       开始点LatLng
     * @param end                         结束点LatLng
     */
    public static void TransitRouteSearch(String city, LatLng start, LatLng end, final OnRouteSearchResultListener onRouteSearchResultListener) {
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        routePlanSearch = RoutePlanSearch.newInstance();
        // Only the transit callback forwards its result to the caller.
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                if (onRouteSearchResultListener != null) {
                    onRouteSearchResultListener.onTransitRouteResult(transitRouteResult);
                }
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        TransitRoutePlanOption option = new TransitRoutePlanOption();
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        option.from(stNode);
        option.to(enNode);
        // Transit search also takes the city, passed through unchecked, along with the fixed
        // EBUS_WALK_FIRST policy.
        option.city(city);
        option.policy(TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST);
        routePlanSearch.transitSearch(option);
    }

    /**
     * BaiduMapNavi导航百度地图
     *
     * @param context 上下文
     * @param start   开始点
     * @param end     结束点
     */
    public static void openBaiduNavi(Context context, LatLng start, LatLng end) {
        // Hands navigation to the Baidu Map app through BaiduMapNavigation; no callback reports
        // whether it opened.
        BaiduMapNavigation.openBaiduMapNavi(new NaviParaOption().startPoint(start).endPoint(end), context);
    }

    /**
     * BaiduMapNavi导航百度地图
     *
     * @param context   上下文
     * @param start     开始点
     * @param end       结束点
     * @param startName 开始点名
     * @param endName   结束点名
     */
    public static void openBaiduNavi(Context context, LatLng start, LatLng end, String startName, String endName) {
        // Same as the two-point overload, with display names for both ends.
        BaiduMapNavigation.openBaiduMapNavi(new NaviParaOption().startPoint(start).endPoint(end).startName(startName).endName(endName), context);
    }


    /**
     * BaiduMapRoutePlan步行
     *
     * @param context 上下文
     * @param start   开始点
     * @param end     结束点
     */
    public static void startRoutePlanWalking(Context context, LatLng start, LatLng end) {
        // Delegates with null names, which the five-argument overload passes to RouteParaOption as
        // given.
        startRoutePlanWalking(context, start, end, null, null);
    }

    /**
     * BaiduMapRoutePlan步行
     *
     * @param context   上下文
     * @param start     开始点
     * @param end       结束点
     * @param startName 开始点名
     * @param endName   结束点名
     */
    public static void startRoutePlanWalking(Context context, LatLng start, LatLng end, String startName, String endName) {
        // Opens walking directions in the Baidu Map app rather than searching in this process as
        // WalkingRouteSearch does.
        BaiduMapRoutePlan.openBaiduMapWalkingRoute(new RouteParaOption().startPoint(start).endPoint(end).startName(startName).endName(endName), context);
    }

    /**
     * BaiduMapRoutePlan驾车
     *
     * @param context 上下文
     * @param start   开始点
     * @param end     结束点
     */
    public static void startRoutePlanDriving(Context context, LatLng start, LatLng end) {
        // Delegates with null names.
        startRoutePlanDriving(context, start, end, null, null);
    }

    /**
     * BaiduMapRoutePlan驾车
     *
     * @param context   上下文
     * @param start     开始点
     * @param end       结束点
     * @param startName 开始点名
     * @param endName   结束点名
     */
    public static void startRoutePlanDriving(Context context, LatLng start, LatLng end, String startName, String endName) {
        // Driving directions in the Baidu Map app; the names label the two end points.
        BaiduMapRoutePlan.openBaiduMapDrivingRoute(new RouteParaOption().startPoint(start).endPoint(end).startName(startName).endName(endName), context);
    }

    /**
     * BaiduMapRoutePlan公交
     *
     * @param context 上下文
     * @param start   开始点
     * @param end     结束点
     */
    public static void startRoutePlanTransit(Context context, LatLng start, LatLng end) {
        // Delegates with null names.
        startRoutePlanTransit(context, start, end, null, null);
    }

    /**
     * BaiduMapRoutePlan公交
     *
     * @param context   上下文
     * @param start     开始点
     * @param end       结束点
     * @param startName 开始点名
     * @param endName   结束点名
     */
    public static void startRoutePlanTransit(Context context, LatLng start, LatLng end, String startName, String endName) {
        // Transit directions use the bus_recommend_way strategy; no city is set here, unlike
        // TransitRouteSearch.
        BaiduMapRoutePlan.openBaiduMapTransitRoute(new RouteParaOption().startPoint(start).endPoint(end).startName(startName).endName(endName).busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way), context);
    }

    /**
     * Turns a suggestion reply into LocationBean items for mSuggestionsGetListener, then tears the
     * search down on success and failure alike.
     */
    public static class MySuggestionListener implements OnGetSuggestionResultListener {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // Failure happens only when the reply or its list is null; a list whose entries are
            // all filtered out still reports success with an empty list.
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                List<LocationBean> list = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
                    // Entries lacking a key or a point are skipped, since the bean takes its name
                    // from the key and its coordinates from the point.
                    if (suggestionInfo.key != null && suggestionInfo.pt != null) {
                        LocationBean bean = new LocationBean();
                        bean.setCity(suggestionInfo.city);
                        bean.setDistrict(suggestionInfo.district);
                        bean.setLocName(suggestionInfo.key);
                        bean.setLocation(suggestionInfo.pt);
                        bean.setLatitude(suggestionInfo.pt.latitude);
                        bean.setLongitude(suggestionInfo.pt.longitude);
                        bean.setUid(suggestionInfo.uid);
                        // The address text is city followed by district with no separator;
                        // StringBuffer.append writes a null value as the text null.
                        bean.setAddStr(new StringBuffer().append(suggestionInfo.city).append(suggestionInfo.district).toString());
                        list.add(bean);
                    }
                }
                if (mSuggestionsGetListener != null) {
                    mSuggestionsGetListener.onGetSucceed(list);
                }
                // Runs after the callback, so a new suggestion request started from inside
                // onGetSucceed is destroyed here along with its listener.
                destroySuggestion();
            } else {
                if (mSuggestionsGetListener != null) {
                    mSuggestionsGetListener.onGetFailed();
                }
                destroySuggestion();
            }
        }
    }

    /**
     * Drives the two-step geocode: a forward result triggers a reverse geocode, and the reverse
     * result is what reaches the listeners.
     */
    public static class MyGeoCodeListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // Any error code other than NO_ERROR fails both geocode listeners, since either may be
            // waiting on this GeoCoder.
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                if (mGeoCodeListener != null) {
                    mGeoCodeListener.onGetFailed();
                }
                if (mGeoCodePoiListener != null) {
                    mGeoCodePoiListener.onGetFailed();
                }
                destroyGeoCode();
            } else {
                // The found coordinates go back into the same GeoCoder, whose listener is still
                // this class, so the reply lands in onGetReverseGeoCodeResult.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(geoCodeResult.getLocation()));
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            LocationBean bean = new LocationBean();
            // Failure in the reverse step reaches both listeners and destroys the geocoder.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null || reverseGeoCodeResult.getLocation() == null) {
                if (mGeoCodeListener != null) {
                    mGeoCodeListener.onGetFailed();
                }
                if (mGeoCodePoiListener != null) {
                    mGeoCodePoiListener.onGetFailed();
                }
                destroyGeoCode();
            } else {
                // Address parts come from the reverse result's detail; the street serves both as
                // the place name and as the street.
                bean.setProvince(reverseGeoCodeResult.getAddressDetail().province);
                bean.setCity(reverseGeoCodeResult.getAddressDetail().city);
                bean.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
                bean.setLocName(reverseGeoCodeResult.getAddressDetail().street);
                bean.setStreet(reverseGeoCodeResult.getAddressDetail().street);
                bean.setStreetNum(reverseGeoCodeResult.getAddressDetail().streetNumber);
                bean.setLatitude(reverseGeoCodeResult.getLocation().latitude);
                bean.setLongitude(reverseGeoCodeResult.getLocation().longitude);
                bean.setLocation(reverseGeoCodeResult.getLocation());
                // mainAddress holds the formatted full address from the reverse result.
                bean.setMainAddress(reverseGeoCodeResult.getAddress());
                if (mGeoCodeListener != null) {
                    mGeoCodeListener.onGetSucceed(bean);
                }
                // The address was found, so the POI listener hears success also when the result
                // carries no POI list (then null).
                if (mGeoCodePoiListener != null) {
                    mGeoCodePoiListener.onGetSucceed(bean, reverseGeoCodeResult.getPoiList());
                }
                // Runs after both callbacks, so a geocode started from inside one of them has its
                // GeoCoder and listeners destroyed here.
                destroyGeoCode();
            }
        }
    }

    /**
     * Serves both POI list searches and detail searches on the shared PoiSearch; every outcome
     * destroys it.
     */
    public static class MyPoiSearchListener implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            // Detail lookups fail on any error code other than NO_ERROR.
            if (poiDetailResult == null || poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                if (mPoiDetailSearchListener != null) {
                    mPoiDetailSearchListener.onGetFailed();
                }
                destroyPoiSearch();
            } else {
                LocationBean locationBean = new LocationBean();
                locationBean.setLocName(poiDetailResult.getName());
                locationBean.setAddStr(poiDetailResult.getAddress());
                locationBean.setLatitude(poiDetailResult.getLocation().latitude);
                locationBean.setLongitude(poiDetailResult.getLocation().longitude);
                locationBean.setUid(poiDetailResult.getUid());
                if (mPoiDetailSearchListener != null) {
                    mPoiDetailSearchListener.onGetSucceed(locationBean);
                }
                destroyPoiSearch();
            }
        }

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // List searches fail only on a null reply, RESULT_NOT_FOUND or a null POI list; other
            // error codes that still carry a list are treated as success.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || poiResult.getAllPoi() == null) {
                if (mPoiSearchListener != null) {
                    mPoiSearchListener.onGetFailed();
                }
                destroyPoiSearch();
            } else {
                List<LocationBean> list = new ArrayList<>();
                if (poiResult.getAllPoi() != null) {
                    for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                        LocationBean bean = new LocationBean();
                        bean.setAddStr(poiInfo.address);
                        bean.setCity(poiInfo.city);
                        // A POI without a location keeps the bean's unset coordinates instead of
                        // failing the whole list.
                        if (poiInfo.location != null) {
                            bean.setLatitude(poiInfo.location.latitude);
                            bean.setLongitude(poiInfo.location.longitude);
                        }
                        bean.setUid(poiInfo.uid);
                        bean.setLocName(poiInfo.name);
                        list.add(bean);
                    }
                }
                if (mPoiSearchListener != null) {
                    // The raw PoiResult is passed along with the beans so callers can read fields
                    // this class does not copy, such as paging information.
                    mPoiSearchListener.onGetSucceed(list, poiResult);
                }
                // Runs after the callback, so a POI request started from inside onGetSucceed is
                // destroyed here with both POI listeners.
                destroyPoiSearch();
            }
        }
    }

    /**
     * Handles each fix from the location client: reports progress, converts a usable fix into a
     * LocationBean, and decides when the session ends.
     */
    public static class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // onLocating fires on every callback, before the outcome is known.
            if (mLocateListener != null) {
                mLocateListener.onLocating();
            }
            // A fix without province or city counts as failed, as does a callback when no listener
            // is stored.
            if ((bdLocation == null || bdLocation.getProvince() == null || bdLocation.getCity() == null) || (mLocateListener == null)) {
                if (mLocateListener != null) {
                    mLocateListener.onLocateFiled();
                }
                // Below 1000 the session is torn down after the first failure; at 1000 or more the
                // client keeps running, so a later fix can still succeed.
                if (locateTime < 1000) {
                    stopAndDestroyLocate();
                }
            } else {
                LocationBean locationBean = new LocationBean();
                locationBean.setProvince(bdLocation.getProvince());
                locationBean.setCity(bdLocation.getCity());
                locationBean.setDistrict(bdLocation.getDistrict());
                locationBean.setStreet(bdLocation.getStreet());
                locationBean.setLatitude(bdLocation.getLatitude());
                locationBean.setLongitude(bdLocation.getLongitude());
                locationBean.setTime(bdLocation.getTime());
                locationBean.setLocType(bdLocation.getLocType());
                locationBean.setRadius(bdLocation.getRadius());
                locationBean.setStreetNum(bdLocation.getStreetNumber());
                // Joins the parts without separators; string concatenation writes a null part as
                // the text null.
                locationBean.setMainAddress(bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber());
                // GPS fixes add speed, satellite count and direction; network fixes instead set
                // the name to the street and record the operator; other location types get
                // neither.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {//gps定位
                    locationBean.setSpeed(bdLocation.getSpeed());
                    locationBean.setSatellite(bdLocation.getSatelliteNumber());
                    locationBean.setDirection(bdLocation.getDirection());
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {//网络定位
                    locationBean.setLocName(bdLocation.getStreet());
                    locationBean.setOperationers(bdLocation.getOperators());
                }
                if (mLocateListener != null) {
                    mLocateListener.onLocateSucceed(locationBean, bdLocation.getPoiList());
                }
                // Every successful fix ends the session, even with a repeating scan span, so each
                // locate call delivers at most one success.
                stopAndDestroyLocate();
            }
        }

        public void onReceivePoi(BDLocation bdLocation) {

        }
    }


    /**
     * onLocating precedes each outcome; onLocateSucceed is followed by a full stop, while
     * onLocateFiled can fire more than once when the scan span is 1000 or more.
     */
    public interface LocateListener {
        //开始定位
        void onLocating();

        //定位成功
        void onLocateSucceed(LocationBean bean, List<PoiInfo> list);

        //定位失败
        void onLocateFiled();
    }

    /**
     * On success the list can be empty but is never null.
     */
    public interface SuggestionsGetListener {
        //获取成功
        void onGetSucceed(List<LocationBean> list);

        //获取失败
        void onGetFailed();
    }

    /**
     * Receives the reverse-geocoded address produced for a forward geocode request.
     */
    public interface GeoCodeListener {
        //获取成功
        void onGetSucceed(LocationBean locationBean);

        //获取失败
        void onGetFailed();
    }

    /**
     * Receives the address together with the reverse geocode's POI list, which may be null.
     */
    public interface GeoCodePoiListener {
        //获取成功
        void onGetSucceed(LocationBean locationBean, List<PoiInfo> infoList);

        //获取失败
        void onGetFailed();
    }

    /**
     * beanList is built from poiResult.getAllPoi() in the same order, one bean per POI.
     */
    public interface PoiSearchListener {
        //获取成功
        void onGetSucceed(List<LocationBean> beanList, PoiResult poiResult);

        //获取失败
        void onGetFailed();
    }

    /**
     * Receives one bean holding the POI's name, address, coordinates and uid.
     */
    public interface PoiDetailSearchListener {
        //获取成功
        void onGetSucceed(LocationBean beanList);

        //获取失败
        void onGetFailed();
    }

    /**
     * Each route search method calls only the one method matching its kind; results are forwarded
     * raw, with no error check and no conversion to LocationBean.
     */
    public interface OnRouteSearchResultListener {

        void onWalkingRouteResult(WalkingRouteResult walkingRouteResult);

        void onTransitRouteResult(TransitRouteResult transitRouteResult);

        void onDrivingRouteResult(DrivingRouteResult drivingRouteResult);
    }
}
