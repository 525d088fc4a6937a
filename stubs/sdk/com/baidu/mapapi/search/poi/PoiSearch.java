// Stand-in for the Baidu POI search: no map data here, so each search is answered on the main
// looper with a not-found result; a destroyed search answers nothing.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Searches;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        notFound();
    }

    public void searchNearby(PoiNearbySearchOption option) {
        notFound();
    }

    private void notFound() {
        Searches.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(new PoiResult());
            }
        });
    }

    public void searchPoiDetail(PoiDetailSearchOption option) {
        Searches.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiDetailResult(new PoiDetailResult());
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
