// Stand-in for the Baidu place-name suggestion search: no map data here, so each request is
// answered on the main looper with a not-found result; a destroyed search answers nothing.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Searches;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        Searches.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(new SuggestionResult());
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
