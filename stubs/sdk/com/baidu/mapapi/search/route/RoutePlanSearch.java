// Stand-in for the Baidu route planner: no map data here, so each search is answered on the main
// looper with a not-found result of its kind.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.Searches;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Each search here ignores its option, where the SDK plans from the option's nodes and policy.
     */
    public void walkingSearch(WalkingRoutePlanOption option) {
        Searches.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetWalkingRouteResult(new WalkingRouteResult());
            }
        });
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        Searches.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(new DrivingRouteResult());
            }
        });
    }

    public void transitSearch(TransitRoutePlanOption option) {
        Searches.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetTransitRouteResult(new TransitRouteResult());
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
