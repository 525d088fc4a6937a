/*
 * Contract for a footer that supplies its view and stores a load-more status that it can report
 * back.
 */
package com.ellalin.android.widget.adaptivetablelayout.loadmore;

import android.support.annotation.NonNull;
import android.view.View;

public interface LoadMoreFooter {

    @NonNull
    View getView();

    void setLoadMoreStatus(@LoadMoreStatus int loadMoreStatus);

    @LoadMoreStatus
    int getLoadMoreStatus();
}
