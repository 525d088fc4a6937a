// Stand-in for the Baidu place-name suggestion result (not found here: no suggestions).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String uid;
        public LatLng pt;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return null;
    }
}
