/*
 * Wraps the Baidu map, location and search SDKs in static helpers. The helpers draw markers and
 * info windows, move or zoom the map, turn coordinate pairs into distance text, and open route or
 * navigation screens. Locating, suggestion, geocode, POI and route requests each store the
 * caller's listener and their SDK object in static fields. A nested SDK listener class then turns
 * the raw result into LocationBean objects, notifies the stored listener and, except for route
 * searches, calls the matching destroy method to release the SDK object and clear the fields.
 * Because this state is static and shared, a new request of the same kind replaces the listener of
 * one still pending.
 */
package com.ellalin.buyer.utils;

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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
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
import com.ellalin.android.common.location.LocationBean;

import java.util.ArrayList;
import java.util.List;


/**
 * 调用百度SDK的封装类
 */
public class BaiduMapUtils
{
    /**
     * Created lazily by locateByBaiduMap and reused by later calls; stopAndDestroyLocate stops it
     * and sets it back to null.
     */
    public static LocationClient mLocationClient;

    /**
     * The one SDK listener registered on mLocationClient; it forwards each fix to whatever
     * mLocateListener holds at callback time.
     */
    public static MyLocationListenner mMyLocationListenner;

    /**
     * Built only on the first locate after a reset, so later calls change just its scan span until
     * stopAndDestroyLocate clears it.
     */
    public static LocationClientOption option;

    /**
     * Shared by forward and reverse geocoding; created on demand and destroyed after each final
     * result.
     */
    public static GeoCoder mGeoCoder;

    /**
     * Shared by city, nearby and detail POI searches, so those requests reuse one instance and
     * replace its result listener.
     */
    public static PoiSearch mPoiSearch;

    /**
     * Recreated for every suggestion request and destroyed after its result.
     */
    public static SuggestionSearch mSuggestionSearch;

    /**
     * The caller listeners below are held statically so the static nested SDK listeners can reach
     * them; each group's destroy method clears its own.
     */
    public static GeoCodeListener mGeoCodeListener;

    public static GeoCodePoiListener mGeoCodePoiListener;

    public static PoiSearchListener mPoiSearchListener;

    public static PoiDetailSearchListener mPoiDetailSearchListener;

    public static LocateListener mLocateListener;

    public static SuggestionsGetListener mSuggestionsGetListener;

    /**
     * Holds the latest route search; each route request destroys the previous one before creating
     * a new instance.
     */
    public static RoutePlanSearch routePlanSearch;

    /**
     * Scan interval in milliseconds from the last locate call. The location callback treats a
     * value under 1000 as a one-shot request when deciding whether to stop after a failure, and
     * stopAndDestroyLocate restores 500.
     */
    public static int locateTime = 500;

    public static void initBaiduSDK(Context context) {
        // Thin pass-through to the SDK's initialization call with the given context.
        SDKInitializer.initialize(context);
    }

    /**
     * 通过地名获得经纬度
     * @param city 城市
     * @param address 地址
     */
    public static void searchAddress(String city, String address)
    {
        // When either value is null or empty the method returns without notifying anyone;
        // otherwise it reuses whatever listener mGeoCodeListener already holds, which is null if
        // none was stored.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(address))
        {
            // The shared geocoder reports to mGeoCodeListener and is destroyed after the result.
            LocationBean place = new LocationBean();
            place.setCity(city);
            place.setLocName(address);
            getLocationByGeoCode(place, mGeoCodeListener);
        }
    }

    /**
     * 把view转换成bitmap
     * @param v
     * @return
     */
    public static Bitmap getBitmapFromView(View v)
    {
        // Discarding the old cache first makes getDrawingCache rebuild from the view's current
        // content instead of returning a stale snapshot.
        v.destroyDrawingCache();
        // UNSPECIFIED in both directions lets a view that is not laid out in a parent pick its own
        // size from its content.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Without this layout pass the view keeps zero width and height, and the drawing cache
        // would be empty.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.setDrawingCacheEnabled(true);
        // The returned bitmap belongs to the view's drawing cache, and a later call on the same
        // view begins by destroying that cache, so a caller keeping the bitmap should copy it.
        return v.getDrawingCache(true);
    }

    /**
     * 显示一个覆盖物
     * @param latitude 微度
     * @param longitude 经度
     * @param rId 覆盖物id
     * @param mBaiduMap 地图对象
     * @param zIndex 是否在前
     * @param isMove 是否需要做位移操作，如果true，地图中心会移到目标位置
     */
    public static Marker showMarkerByResource(double latitude, double longitude, int rId, BaiduMap mBaiduMap,
        int zIndex, boolean isMove) {
        // create
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(rId);

        // option
        OverlayOptions option = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(bitmap).zIndex
            (zIndex).draggable(true);

        // show location
        if (isMove) {
            // The camera animation starts before the marker is added, so the map pans toward a
            // point whose marker appears right away.
            moveToTarget(latitude, longitude, mBaiduMap);
        }

        // The cast holds because the options are MarkerOptions; the returned marker can be passed
        // to updateMarkerIcon later.
        return (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * Same steps as showMarkerByResource, but the icon comes from a ready bitmap; the marker is
     * also draggable and placed at the given zIndex.
     */
    public static Marker showMarkerByBitmap(double latitude, double longitude, Bitmap bitmap, BaiduMap mBaiduMap,
        int zIndex, boolean isMove) {
        // create
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

        // option
        OverlayOptions option = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(bitmapDescriptor)
            .zIndex(zIndex).draggable(true);

        // show location
        if (isMove) {
            moveToTarget(latitude, longitude, mBaiduMap);
        }

        return (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * 更新marker点的图标
     * @param mMarker marker点
     * @param rId 新的资源id
     */
    public static void updateMarkerIcon(Marker mMarker, int rId) {
        // Only the icon changes; position, zIndex and draggability stay as they were when the
        // marker was added.
        mMarker.setIcon(BitmapDescriptorFactory.fromResource(rId));
    }

    /**
     * 显示一个覆盖物
     * @param latitude 微度
     * @param longitude 经度
     * @param view 覆盖物view
     * @param mBaiduMap 地图对象
     * @param zIndex 是否在前
     * @param isMove 是否需要做位移操作，如果true，地图中心会移到目标位置
     */
    public static Marker showMarkerByView(double latitude, double longitude, View view, BaiduMap mBaiduMap, int
        zIndex, boolean isMove)
    {
        // create

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

        // option
        OverlayOptions option = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(bitmap).zIndex
            (zIndex).draggable(true);

        // show location
        if (isMove)
        {
            moveToTarget(latitude, longitude, mBaiduMap);
        }

        return (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * Shows a bitmap info window at the coordinate, offset vertically by yOffset, and returns it
     * so the caller can keep a reference; here the window is shown before the optional camera
     * move.
     */
    public static InfoWindow showInfoWindowByBitmap(double latitude, double longitude, Bitmap bmp, BaiduMap
        mBaiduMap, int yOffset, boolean isMove, InfoWindow.OnInfoWindowClickListener listener) {
        // A null bitmap passes a null descriptor straight to InfoWindow instead of calling
        // fromBitmap with null.
        InfoWindow mInfoWindow = new InfoWindow(bmp == null ? null : BitmapDescriptorFactory.fromBitmap(bmp), new
            LatLng(latitude, longitude), yOffset, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);
        if (isMove) {
            moveToTarget(latitude, longitude, mBaiduMap);
        }
        return mInfoWindow;
    }

    /**
     * Same as showInfoWindowByBitmap, but the view is first snapshotted into a descriptor by
     * fromView, so later changes to the view do not update the window.
     */
    public static InfoWindow showInfoWindowByView(double latitude, double longitude, View view, BaiduMap mBaiduMap,
        int yOffset, boolean isMove, InfoWindow.OnInfoWindowClickListener listener) {
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), new LatLng(latitude,
            longitude), yOffset, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);
        if (isMove) {
            moveToTarget(latitude, longitude, mBaiduMap);
        }
        return mInfoWindow;
    }

    /**
     * 移动到特定坐标
     * @param latitude 纬度
     * @param longitude 精度
     * @param mBaiduMap 地图对象
     */
    public static void moveToTarget(double latitude, double longitude, BaiduMap mBaiduMap)
    {
        // newLatLng only recentres the map and keeps the current zoom level; the move is animated
        // rather than instant.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 移动到特定坐标
     * @param point 经纬度坐标
     * @param mBaiduMap 地图对象
     */
    public static void moveToTarget(LatLng point, BaiduMap mBaiduMap)
    {
        // Same recentring as the coordinate overload, for callers that already hold a LatLng.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 设置放大率
     * @param zoom 放大率
     * @param bmapView 地图对象
     */
    public static void setZoom(float zoom, BaiduMap bmapView)
    {
        // zoomTo sets an absolute level rather than a step, so callers pass the level they want,
        // such as the current level plus one.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoom);
        bmapView.animateMapStatus(u);
    }

    /**
     * 地图放大
     * @param mMapView
     */
    public static void zoomInMapView(MapView mMapView)
    {
        try
        {
            // Reads the live zoom and adds one, for example level 15 becomes 16, then animates to
            // it through setZoom.
            setZoom(mMapView.getMap().getMapStatus().zoom + 1, mMapView.getMap());
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 地图缩小
     * @param mMapView
     */
    public static void zoomOutMapView(MapView mMapView)
    {
        try
        {
            // Same as zoomInMapView but one level lower, for example 15 becomes 14.
            setZoom(mMapView.getMap().getMapStatus().zoom - 1, mMapView.getMap());
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 百度矢量图的处理
     * @param mapView
     * @param isShowLogo 为true时隐藏左下角的logo
     * @param isShowZoomButton 未使用，缩放控件总是隐藏
     */
    public static void goneMapViewChild(MapView mapView, boolean isShowLogo, boolean isShowZoomButton){
        // Every direct ImageView child is hidden when isShowLogo is true, not only the logo, and
        // other child types are left visible.
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++)
        {
            View child = mapView.getChildAt(i);

            if (child instanceof ImageView && isShowLogo)
            {
                child.setVisibility(View.GONE);
            }
        }
        // 是百度矢量图，缩放控制按钮隐藏
        mapView.showZoomControls(false);
    }

    /**
     * 定位
     */
    public static void locateByBaiduMap(Context context, LocateListener mLocateListener) {
        // One-shot default: interval 0 with GPS on, which the four-argument overload maps to
        // high-accuracy mode.
        locateByBaiduMap(context, 0, true, mLocateListener);
    }
    public static void locateByBaiduMap(Context context, int time, LocateListener mLocateListener) {
        // Keeps GPS on and lets the caller pick the interval; values of 1000 or more keep the
        // client reporting periodically.
        locateByBaiduMap(context, time, true, mLocateListener);
    }
    public static void locateByBaiduMap(Context context, int time, boolean isOpenGps, LocationClientOption
        .LocationMode mLocationMode, LocateListener mLocateListener)
    {
        // Stored statically because MyLocationListenner reads it on each SDK callback.
        BaiduMapUtils.mLocateListener = mLocateListener;
        // Recorded so the callback can tell a one-shot request (under 1000) from a periodic one.
        locateTime = time;
        // check locationClient
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context);
        }

        // stop locate first
        if (mLocationClient.isStarted()) {
            // The client is stopped before being reconfigured, so the new option takes effect on
            // the start below.
            mLocationClient.stop();
        }

        // check LocationListener
        if (mMyLocationListenner == null) {
            // One listener instance is kept and registered again on every call.
            mMyLocationListenner = new MyLocationListenner();
        }

        // register LocationListener again
        mLocationClient.registerLocationListener(mMyLocationListenner);

        // check LocationClientOption
        if (option == null) {
            // Built only when absent, so isOpenGps and mLocationMode from a later call are ignored
            // until stopAndDestroyLocate sets option back to null.
            option = new LocationClientOption();
            option.setOpenGps(isOpenGps);// 是否打开gps
            option.setCoorType("bd09ll");// 百度坐标系

            // 设置定位模式 Hight_Accuracy:高精度 Device_Sensors:仅用设备
            // Battery_Saving:低功耗
            option.setLocationMode(mLocationMode);

            option.setIsNeedAddress(true);// 可选，是否需要地址信息，默认为不需要，即参数为false

        }
        // The interval is the only setting refreshed on every call; for example, a first call with
        // 0 and a second with 5000 leave the GPS and mode of the first call but scan every 5000
        // ms.
        option.setScanSpan(time);
        mLocationClient.setLocOption(option);

        // start locate again
        mLocationClient.start();
    }
    public static void locateByBaiduMap(Context context, int time, boolean isOpenGps, LocateListener mLocateListener) {
        // GPS on selects high accuracy; GPS off selects battery saving.
        if (isOpenGps) {
            locateByBaiduMap(context, time, isOpenGps, LocationClientOption.LocationMode.Hight_Accuracy, mLocateListener);
        } else {
            locateByBaiduMap(context, time, isOpenGps, LocationClientOption.LocationMode.Battery_Saving, mLocateListener);
        }
    }

    /**
     * 停止定位并释放相关资源
     */
    public static void stopAndDestroyLocate()
    {
        // Restores the default so the next callback before a new locate call counts as one-shot.
        locateTime = 500;
        if (mLocationClient != null)
        {
            if (mMyLocationListenner != null)
            {
                // The listener is unregistered before stopping so no further fixes reach
                // MyLocationListenner.
                mLocationClient.unRegisterLocationListener(mMyLocationListenner);
            }
            mLocationClient.stop();
        }
        // Clearing every field makes the next locateByBaiduMap build a fresh client, listener and
        // option from its own arguments.
        mMyLocationListenner = null;
        mLocateListener = null;
        mLocationClient = null;
        option = null;
    }

    /**
     * 获得2个经纬度之间的直线距离，带单位
     * @param startLatitude 出发点纬度
     * @param startLongitude 出发点精度
     * @param endLatitude 目的地纬度
     * @param endLongitude 目的地精度
     * @return
     */
    public static String getDistanceWithUtil(double startLatitude, double startLongitude, double endLatitude, double
        endLongitude)
    {
        // Default text returned when the calculation is skipped.
        String distance = "0M";
        // The four non-zero tests decide the result: any coordinate exactly 0 skips the
        // calculation and returns "0M".
        if (Double.valueOf(startLatitude) instanceof Double && Double.valueOf(startLongitude) instanceof Double &&
                Double.valueOf
            (endLatitude) instanceof Double && Double.valueOf(endLongitude) instanceof Double && startLatitude != 0 &&
                startLongitude != 0 && endLatitude != 0 && endLongitude != 0)
        {
            // DistanceUtil gives the straight-line distance in meters; it is narrowed to float for
            // addUnit.
            double startD = DistanceUtil.getDistance(new LatLng(startLatitude, startLongitude),
                new LatLng(endLatitude, endLongitude));
            distance = addUnit((float) startD);
        }

        return distance;
    }

    /**
     * 获得2个经纬度之间的直线距离，单位米
     *
     * @param startLatitude
     * @param startLongitude
     * @param endLatitude
     * @param endLongitude
     * @return
     */
    public static int getDistanceWithoutUtil(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // Zero is returned when any coordinate is exactly 0.
        int distance = 0;
        if(Double.valueOf(startLatitude) instanceof Double && Double.valueOf(startLongitude) instanceof Double &&
                Double.valueOf(endLatitude) instanceof Double && Double.valueOf(endLongitude) instanceof Double && startLatitude != 0 &&
                startLongitude != 0 && endLatitude != 0 && endLongitude != 0) {
            // The cast truncates toward zero, so 123.9 meters becomes 123.
            distance = (int) DistanceUtil.getDistance(new LatLng(startLatitude, startLongitude),
                    new LatLng(endLatitude, endLongitude));
            return distance;
        }
        return distance;
    }

    /**
     * Text coordinates are rejected when null, empty, "null" or "0"; other text such as "0.0"
     * passes and is parsed, and non-numeric text like "abc" makes Double.valueOf throw
     * NumberFormatException.
     */
    public static String getDistanceWithUtil(String startLatitude, String startLongitude, String endLatitude, String
        endLongitude)
    {
        String distance = "0M";
        if (startLatitude != null && !startLatitude.equals("") && !startLatitude.equals("null") && !startLatitude
            .equals("0") && startLongitude != null && !startLongitude.equals("") && !startLongitude.equals("null") &&
            !startLongitude.equals("0") && endLatitude != null && !endLatitude.equals("") && !endLatitude
            .equals("null") && !endLatitude.equals("0") && endLongitude != null && !endLongitude.equals("") &&
            !endLongitude.equals("null") && !endLongitude.equals("0"))
        {
            double startD = DistanceUtil.getDistance(new LatLng(Double.valueOf(startLatitude), Double.valueOf
                (startLongitude)), new LatLng(Double.valueOf(endLatitude), Double.valueOf(endLongitude)));
            // The parsed distance goes through the same addUnit formatting as the numeric
            // overload.
            distance = addUnit((float) startD);
        }

        return distance;
    }

    /**
     * 根据距离r 加单位
     * @param r
     * @return
     */
    public static String addUnit(float r)
    {
        // Exact zero gets a fixed "0M" rather than a formatted "0.0M".
        if (r == 0)
        {
            return "0M";
        }
        else if (r > 1000)
        {
            // Kilometers rounded to two decimals: 1500 gives 1.5, then 150 after scaling, rounds
            // to 150 and prints "1.5KM"; 1234.567 gives 123.4567, rounds to 123 and prints
            // "1.23KM".
            float temR = r / 1000;
            int f = Math.round(temR * 100); // 四舍五入，分别保留两位小数
            float newR = (float) f / 100;
            return newR + "KM";
        }
        else
        {
            // Distances up to and including 1000 stay in meters: 1000 prints "1000.0M", and 56.78
            // scales to 5678 and prints "56.78M". Negative values also land here.
            int f = Math.round(r * 100); // 四舍五入，分别保留两位小数
            float newR = (float) f / 100;
            return newR + "M";
        }
    }

    // ==========Suggestion==========

    /**
     * 根据关键字，获取一些集合
     * @param city 城市名称
     * @param key 搜索关键字
     * @param mSuggestionsGetListener 结果返回父类
     */
    public static void getSuggestion(String city, String key, SuggestionsGetListener mSuggestionsGetListener) {
        // Stored before validation so that a null-input failure still reaches this caller.
        BaiduMapUtils.mSuggestionsGetListener = mSuggestionsGetListener;
        // Only null is rejected here; an empty keyword or city is passed on to the SDK.
        if (city == null || key == null) {
            if (BaiduMapUtils.mSuggestionsGetListener != null) {
                BaiduMapUtils.mSuggestionsGetListener.onGetFailed();
            }
            destroySuggestion();
            return;
        }
        // The old instance is destroyed and a new one made, so each request runs on its own
        // SuggestionSearch.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        mSuggestionSearch = SuggestionSearch.newInstance();
        // The result listener reads mSuggestionsGetListener at callback time, so a newer
        // getSuggestion call redirects the result to its own listener.
        mSuggestionSearch.setOnGetSuggestionResultListener(new MySuggestionListener());
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(key).city(city));
    }

    /**
     * 释放资源
     */
    public static void destroySuggestion() {
        // Also called from the result callback, which clears the listener after notifying it.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
            mSuggestionSearch = null;
        }
        mSuggestionsGetListener = null;
    }

    /**
     * Callers get either onGetSucceed with converted suggestions or onGetFailed, then the stored
     * listener is cleared.
     */
    public interface SuggestionsGetListener {

        void onGetSucceed(List<LocationBean> locations);

        void onGetFailed();
    }

    /**
     * Converts SDK suggestions into LocationBean objects, reports them to mSuggestionsGetListener
     * and then releases the search.
     */
    public static class MySuggestionListener implements OnGetSuggestionResultListener {

        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) { // 将请求的结果封装为栏位，方便返回父类
            // A null result or a null suggestion list counts as failure; an empty list still
            // counts as success.
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                List<LocationBean> locations = new ArrayList<LocationBean>();
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    // Entries without a keyword or a point are skipped, so success may carry fewer
                    // items than the SDK returned, or none.
                    if (info.key != null && info.pt != null) {
                        LocationBean locationBean = new LocationBean();
                        locationBean.setCity(info.city);
                        locationBean.setDistrict(info.district);
                        locationBean.setLocName(info.key);
                        locationBean.setLocation(info.pt);
                        locationBean.setLatitude(info.pt.latitude);
                        locationBean.setLongitude(info.pt.longitude);
                        locationBean.setUid(info.uid);
                        // The address is city followed by district with no separator, for example
                        // city "A" and district "B" give "AB"; a null part is appended as the text
                        // "null".
                        StringBuffer address = new StringBuffer();
                        address.append(info.city).append(info.district);
                        locationBean.setAddStr(address.toString());
                        locations.add(locationBean);
                    }
                }
                if (mSuggestionsGetListener != null) {
                    mSuggestionsGetListener.onGetSucceed(locations);
                }
                // Releasing after the notification means this listener hears at most one callback
                // for the request.
                destroySuggestion();
            } else {
                if (mSuggestionsGetListener != null) {
                    mSuggestionsGetListener.onGetFailed();
                }
                destroySuggestion();
            }
        }
    }

    // ==========GeoCode==========

    /**
     * 根据地址搜索位置信息
     * @param lbb 位置bean
     * @param mGeoCodeListener 返回父类
     */
    public static void getLocationByGeoCode(LocationBean lbb, GeoCodeListener mGeoCodeListener) {
        // Stored before validation so the failure path can notify it.
        BaiduMapUtils.mGeoCodeListener = mGeoCodeListener;
        // Rejects a null bean or a null city or name; empty strings are passed on to the SDK.
        if (lbb == null || lbb.getCity() == null || lbb.getLocName() == null) {
            if (BaiduMapUtils.mGeoCodeListener != null) {
                BaiduMapUtils.mGeoCodeListener.onGetFailed();
            }
            destroyGeoCode();
            return;
        }
        // An existing geocoder is reused, so a pending reverse lookup shares this instance.
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        // A new result listener replaces the old one on every call.
        mGeoCoder.setOnGetGeoCodeResultListener(new MyGeoCodeListener());
        // Only the first step: the forward result triggers a reverse lookup in MyGeoCodeListener,
        // and only that second result reaches the caller.
        mGeoCoder.geocode(new GeoCodeOption().city(lbb.getCity()).address(lbb.getLocName()));
    }

    /**
     * 根据coordinate搜索Poi
     * @param latitude 纬度
     * @param longitude 精度
     * @param mGeoCodePoiListener 返回父类
     */
    public static void getPoisByGeoCode(double latitude, double longitude, GeoCodePoiListener mGeoCodePoiListener) {
        // Unlike getLocationByGeoCode there is no input check; any listener still held in
        // mGeoCodeListener is not cleared and is also notified of this result.
        BaiduMapUtils.mGeoCodePoiListener = mGeoCodePoiListener;
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        mGeoCoder.setOnGetGeoCodeResultListener(new MyGeoCodeListener());
        // Starts directly at the reverse step, so the caller's result comes from
        // onGetReverseGeoCodeResult.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));

    }

    /**
     * 释放资源
     */
    public static void destroyGeoCode() {
        // Called after every final result or failure, so mGeoCoder exists only while a lookup is
        // pending.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        // Both caller listeners are cleared together, whichever request finished.
        mGeoCodeListener = null;
        mGeoCodePoiListener = null;
    }

    /**
     * Handles geocoding in two steps: a forward result is turned into a reverse lookup on the same
     * geocoder, and the reverse result fills a LocationBean for both caller listeners.
     */
    public static class MyGeoCodeListener implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Any error code other than NO_ERROR ends the chain here and notifies both listeners
            // that are set.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                // 详情见error code表
                if (mGeoCodeListener != null) {
                    mGeoCodeListener.onGetFailed();
                }
                if (mGeoCodePoiListener != null) {
                    mGeoCodePoiListener.onGetFailed();
                }
                destroyGeoCode();
                return;
            }
            // Uses the shared mGeoCoder still held from the request, which only destroyGeoCode
            // clears; nothing is reported to the caller at this step.
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(result.getLocation()));
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            LocationBean lbb = new LocationBean();
            // Missing address detail or location counts as failure even when the error code was
            // fine.
            if (result == null || result.getAddressDetail() == null || result.getLocation() == null) {
                if (mGeoCodeListener != null) {
                    mGeoCodeListener.onGetFailed();
                }
                if (mGeoCodePoiListener != null) {
                    mGeoCodePoiListener.onGetFailed();
                }
                destroyGeoCode();
            } else {
                lbb.setProvince(result.getAddressDetail().province);
                lbb.setCity(result.getAddressDetail().city);
                lbb.setDistrict(result.getAddressDetail().district);
                // The street name doubles as the location name.
                lbb.setLocName(result.getAddressDetail().street);
                lbb.setStreet(result.getAddressDetail().street);
                lbb.setStreetNum(result.getAddressDetail().streetNumber);
                lbb.setLatitude(result.getLocation().latitude);
                lbb.setLongitude(result.getLocation().longitude);
                lbb.setLocation(result.getLocation());
                // The main address is the SDK's formatted address, not assembled from the parts
                // above.
                lbb.setMainAddress(result.getAddress());
                if (mGeoCodeListener != null) {
                    mGeoCodeListener.onGetSucceed(lbb);
                }
                // The address was found, so the POI listener hears success also when the result
                // carries no POI list (then null).
                if (mGeoCodePoiListener != null) {
                    mGeoCodePoiListener.onGetSucceed(lbb, result.getPoiList());
                }
                destroyGeoCode();
            }
        }
    }


    /**
     * Receives the result of getLocationByGeoCode, or of getPoisByGeoCode if this listener is
     * still set.
     */
    public interface GeoCodeListener {

        void onGetSucceed(LocationBean l);

        void onGetFailed();
    }

    /**
     * Receives the reverse-geocoded bean together with the SDK's POI list for that point.
     */
    public interface GeoCodePoiListener {

        void onGetSucceed(LocationBean l, List<PoiInfo> pois);

        void onGetFailed();
    }

    // ==========PoiSearch==========

    /**
     * Poi搜索
     * @param city 城市名称
     * @param key 搜索关键字
     * @param page 页面
     * @param mPoiSearchListener 返回父类
     */
    public static void getPoiByPoiSearch(String city, String key, int page, PoiSearchListener mPoiSearchListener) {
        // Stored before validation so a null city or keyword still produces onGetFailed.
        BaiduMapUtils.mPoiSearchListener = mPoiSearchListener;

        if (city == null || key == null) {
            if (BaiduMapUtils.mPoiSearchListener != null) {
                BaiduMapUtils.mPoiSearchListener.onGetFailed();
            }
            destroyPoiSearch();
            return;
        }
        // Reused when present, so a detail search started earlier shares this instance and has its
        // result listener replaced below.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
        }
        mPoiSearch.setOnGetPoiSearchResultListener(new MyPoiSearchListener());
        // The page number is passed to the SDK unchanged.
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(key).pageNum(page));
    }

    /**
     * Poi搜索
     * @param key 搜索关键字
     * @param page 页面
     * @param  pageCapacity 每页返回数量
     * @param mPoiSearchListener 返回父类
     */
    public static void searchNearByPoi(String key, PoiSortType sort, LatLng location,int radius, int page, int pageCapacity, PoiSearchListener mPoiSearchListener) {
        // Stored before validation; a null keyword or location fails at once and releases the
        // search.
        BaiduMapUtils.mPoiSearchListener = mPoiSearchListener;

        if (key == null || location == null) {
            if (BaiduMapUtils.mPoiSearchListener != null) {
                BaiduMapUtils.mPoiSearchListener.onGetFailed();
            }
            destroyPoiSearch();
            return;
        }
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
        }
        mPoiSearch.setOnGetPoiSearchResultListener(new MyPoiSearchListener());
        // The caller controls sort order, radius in meters, page size and page number; sort is
        // passed unchecked.
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(key)
                .location(location)
                .pageCapacity(pageCapacity)
                .pageNum(page)
                .radius(radius)
                .sortType(sort);

        mPoiSearch.searchNearby(option);
    }


    public static void searchNearByAddress(String key, LatLng location,int page, PoiSearchListener mPoiSearchListener){
        // Fixed defaults: nearest first, 500 meter radius, 10 results per page.
        searchNearByPoi(key, PoiSortType.distance_from_near_to_far,location,500,page, 10, mPoiSearchListener);
    }

    /**
     * Poi详情搜索
     * @param uid poiID
     * @param mPoiDetailSearchListener 返回父类
     */
    public static void getPoiDetailByPoiSearch(String uid, PoiDetailSearchListener mPoiDetailSearchListener) {
        // The uid is not checked before it is sent to the SDK.
        BaiduMapUtils.mPoiDetailSearchListener = mPoiDetailSearchListener;
        // The detail search reuses the shared PoiSearch, creating it when absent.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
        }
        mPoiSearch.setOnGetPoiSearchResultListener(new MyPoiSearchListener());
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(uid));

    }

    /**
     * Clears both POI listeners, so finishing either a list search or a detail search drops the
     * other kind's pending listener too.
     */
    public static void destroyPoiSearch() {
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        mPoiSearchListener = null;
        mPoiDetailSearchListener = null;
    }

    /**
     * Converts SDK POI results into LocationBean lists or single beans and reports them to the
     * stored POI listeners, releasing the shared search afterwards.
     */
    public static class MyPoiSearchListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult result) {
            // Only a null result, RESULT_NOT_FOUND or a missing POI list count as failure here;
            // other error codes that still carry a list go on to success.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || result.getAllPoi() == null) {
                if (mPoiSearchListener != null) {
                    mPoiSearchListener.onGetFailed();
                }
                destroyPoiSearch();
                return;
            }

            List<LocationBean> locations = new ArrayList<LocationBean>();
            if (result.getAllPoi() != null) {
                for (PoiInfo info : result.getAllPoi()) {
                    LocationBean locationBean = new LocationBean();
                    locationBean.setAddStr(info.address); // 详细地址
                    locationBean.setCity(info.city);
                    // POIs without a location keep the bean's default latitude and longitude.
                    if (info.location != null) {
                        locationBean.setLatitude(info.location.latitude);
                        locationBean.setLongitude(info.location.longitude);
                    }
                    locationBean.setUid(info.uid);
                    locationBean.setLocName(info.name); // poi点的名称
                    locations.add(locationBean);
                }
            }
            if (mPoiSearchListener != null) {
                // The raw PoiResult is passed along with the converted list so callers can read
                // fields the beans do not carry.
                mPoiSearchListener.onGetSucceed(locations, result);
            }
            destroyPoiSearch();

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            // Any error code other than NO_ERROR is treated as failure for detail searches.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                if (mPoiDetailSearchListener != null) {
                    mPoiDetailSearchListener.onGetFailed();
                }
                destroyPoiSearch();
                return;
            }

            LocationBean l = new LocationBean();

            l.setLocName(result.getName());
            l.setAddStr(result.getAddress());
            // Reads the location without a null check, relying on a NO_ERROR result carrying one.
            l.setLatitude(result.getLocation().latitude);
            l.setLongitude(result.getLocation().longitude);
            l.setUid(result.getUid());

            if (mPoiDetailSearchListener != null) {
                mPoiDetailSearchListener.onGetSucceed(l);
            }
            destroyPoiSearch();
        }

        /**
         * Indoor POI results produce no callback to the caller.
         */
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {
        }

    }

    /**
     * Success delivers converted beans plus the raw result; failure carries no detail.
     */
    public interface PoiSearchListener {

        public void onGetSucceed(List<LocationBean> locations, PoiResult poiResult);

        public void onGetFailed();
    }

    /**
     * Receives a single bean with name, address, coordinates and uid.
     */
    public interface PoiDetailSearchListener {

        void onGetSucceed(LocationBean lbb);

        void onGetFailed();
    }

    // ==========Route plan search==========
    public static void DrivingRouteSearch(LatLng from, LatLng to, final OnRouteSearchResultListener onRouteSearchResultListener){
        // Only one route search lives at a time; the new instance stays in routePlanSearch until
        // the next route request.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        routePlanSearch = RoutePlanSearch.newInstance();
        // Only the driving callback is forwarded; the other route types are ignored by this
        // listener.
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
                if(onRouteSearchResultListener != null){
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
        // The route runs from the start node to the end node, plus the pass-by list and policy set
        // below.
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        PlanNode startNode = PlanNode.withLocation(from);
        PlanNode endNode = PlanNode.withLocation(to);
        option.from(startNode);
        option.to(endNode);
        // 设置途经点
        List<PlanNode> nodeList = new ArrayList<PlanNode>();
        nodeList.add(PlanNode.withLocation(from));
        nodeList.add(PlanNode.withLocation(to));
        option.passBy(nodeList);
        option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        routePlanSearch.drivingSearch(option);
    }

    /**
     * Walking route search with the same replace-then-create pattern as the driving search.
     */
    public static void WalkingRouteSearch(LatLng from, LatLng to, final OnRouteSearchResultListener onRouteSearchResultListener){
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        routePlanSearch = RoutePlanSearch.newInstance();
        // Only the walking callback is forwarded.
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                if (onRouteSearchResultListener != null){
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
        WalkingRoutePlanOption option = new WalkingRoutePlanOption();
        PlanNode startNode = PlanNode.withLocation(from);
        PlanNode endNode = PlanNode.withLocation(to);
        option.from(startNode);
        option.to(endNode);
        routePlanSearch.walkingSearch(option);
    }

    /**
     * Transit search also needs a city name, set on the option before searching.
     */
    public static void TransitRouteSearch(String city, LatLng from, LatLng to, final OnRouteSearchResultListener onRouteSearchResultListener){
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        routePlanSearch = RoutePlanSearch.newInstance();
        // Only the transit callback is forwarded.
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                if (onRouteSearchResultListener != null){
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
        PlanNode startNode = PlanNode.withLocation(from);
        PlanNode endNode = PlanNode.withLocation(to);
        option.from(startNode);
        option.to(endNode);
        option.city(city);
        option.policy(TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST);
        routePlanSearch.transitSearch(option);
    }
    /**
     * Shared by all three route searches; each search calls only the method for its own route
     * type.
     */
    public interface OnRouteSearchResultListener{
        void onDrivingRouteResult(DrivingRouteResult drivingRouteResult);
        void onWalkingRouteResult(WalkingRouteResult walkingRouteResult);
        void onTransitRouteResult(TransitRouteResult transitRouteResult);
    }

    /**
     * Hands the start and end points to the SDK's navigation entry with the given context.
     */
    public static void openBaiduNavi(Context context, LatLng from, LatLng to){
        NaviParaOption para = new NaviParaOption().startPoint(from).endPoint(to);
        BaiduMapNavigation.openBaiduMapNavi(para, context);
    }

    /**
     * Same as the shorter overload, plus display names for both ends.
     */
    public static void openBaiduNavi(Context context, LatLng from, LatLng to, String startName,String endName){
        NaviParaOption para = new NaviParaOption()
                .startPoint(from).endPoint(to).startName(startName).endName(endName);
        BaiduMapNavigation.openBaiduMapNavi(para, context);
    }
    /**
     * 步行导航
     *
     * @param context
     * @param from
     * @param to
     */
    public static void startRoutePlanWalking(Context context, LatLng from, LatLng to){
        // Passes null names, so only the coordinates describe the ends.
        startRoutePlanWalking(context,from, to, null, null);
    }
    /**
     * Opens the walking route through the SDK's route-plan entry, with the optional names.
     */
    public static void startRoutePlanWalking(Context context, LatLng from, LatLng to, String startName, String endName) {
        RouteParaOption para = new RouteParaOption().startPoint(from).endPoint(to);
        para.startName(startName).endName(endName);
        BaiduMapRoutePlan.openBaiduMapWalkingRoute(para, context);
    }

    /**
     * 开车导航
     *
     * @param context
     * @param from
     * @param to
     */
    public static void startRoutePlanDriving(Context context, LatLng from, LatLng to){
        // Passes null names for both ends.
        startRoutePlanDriving(context, from, to, null, null);
    }
    /**
     * Same as the walking version but opens a driving route.
     */
    public static void startRoutePlanDriving(Context context, LatLng from, LatLng to, String startName, String endName) {
        RouteParaOption para = new RouteParaOption().startPoint(from).endPoint(to);
        para.startName(startName).endName(endName);
        BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
    }

    /**
     * 公交导航
     *
     * @param context
     * @param from
     * @param to
     */
    public static void startRoutePlanTransit(Context context, LatLng from, LatLng to){
        // Passes null names for both ends.
        startRoutePlanTransit(context, from, to, null, null);
    }

    /**
     * Same as the walking version but opens a transit route with a set bus strategy.
     */
    public static void startRoutePlanTransit(Context context, LatLng from, LatLng to, String startName, String endName) {
        RouteParaOption para = new RouteParaOption().startPoint(from).endPoint(to);
        para.startName(startName).endName(endName);
        para.busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        BaiduMapRoutePlan.openBaiduMapTransitRoute(para, context);
    }



    // ==========Locate==========

    public static class MyLocationListenner implements BDLocationListener {

        /**
         * Runs for each fix from the client. A failure stops locating only for one-shot requests,
         * while a success always stops and clears the client, so periodic locating ends at its
         * first good fix.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // onLocating fires on every callback, before the outcome is known.
            if (mLocateListener != null) {
                mLocateListener.onLocating();
            }
            // A fix without province or city, or no stored listener, is treated as failure and no
            // bean is built.
            if (location == null || location.getProvince() == null || location.getCity() == null
                    || mLocateListener == null) {
                if (mLocateListener != null) {
                    mLocateListener.onLocateFiled();
                }
                // With an interval of 1000 ms or more the client keeps running after a failure, so
                // a later periodic fix can still succeed.
                if (locateTime < 1000) {  // 只定位一次，且定位失败，则释放资源
                    BaiduMapUtils.stopAndDestroyLocate();
                }
                return;
            }
            if (mLocateListener != null) {
                LocationBean lb = new LocationBean();
                lb.setProvince(location.getProvince());
                lb.setCity(location.getCity());
                lb.setDistrict(location.getDistrict());
                lb.setStreet(location.getStreet());
                lb.setLatitude(location.getLatitude());
                lb.setLongitude(location.getLongitude());
                lb.setTime(location.getTime());
                lb.setLocType(location.getLocType());
                lb.setRadius(location.getRadius());
                lb.setStreetNum(location.getStreetNumber());
                // The main address joins province, city, district, street and number with no
                // separators; null parts appear as the text "null".
                StringBuffer sb = new StringBuffer();
                sb.append(location.getProvince()).append(location.getCity()).append(location.getDistrict()).append(
                        location.getStreet()).append(location.getStreetNumber());
                lb.setMainAddress(sb.toString());
                // 获得GPS状态下才有速度、城区信息、方向、在轨卫星数
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    lb.setSpeed(location.getSpeed()); // 速度
                    lb.setSatellite(location.getSatelliteNumber());
                    lb.setDirection(location.getDirection());
                }
                // 获得网络下才有操作商、描述信息
                else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // Network fixes also use the street as the location name.
                    lb.setLocName(location.getStreet());
                    lb.setOperationers(location.getOperators()); // 手机运营商
                }

                if (mLocateListener != null) {
                    // The SDK's POI list for this fix is passed along, and it may be null.
                    mLocateListener.onLocateSucceed(lb, location.getPoiList());
                }
                // Runs after the listener returns, so the listener cannot keep the client running.
                BaiduMapUtils.stopAndDestroyLocate();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * onLocating fires for each fix; then either onLocateSucceed or onLocateFiled reports the
     * outcome.
     */
    public interface LocateListener {

        void onLocating();

        void onLocateSucceed(LocationBean l, List<PoiInfo> pois);

        void onLocateFiled();
    }


}
