/*
 * Inflates one footer layout and, on each status change, shows the one child view that matches the
 * status and hides the other two. Loading, fail and end each show their own child, and the default
 * status hides all three. The field is set before the views are updated, so getLoadMoreStatus
 * returns the new value at once. The visibility changes are posted to each child view, so they
 * take effect later on the UI thread rather than inside setLoadMoreStatus.
 */
package com.ellalin.android.widget.adaptivetablelayout.loadmore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.ellalin.android.widget.R;

public class SimpleLoadMoreFooter implements LoadMoreFooter {

    private final View mFooterView;
    /**
     * Starts at DEFAULT, but no visibility is applied in the constructor, so the children keep the
     * layout's own visibility until setLoadMoreStatus is first called.
     */
    private
    @LoadMoreStatus
    int mLoadMoreStatus = LoadMoreStatus.DEFAULT;

    public SimpleLoadMoreFooter(Context context) {
        // With a null parent, the layout root's layout_ attributes are not turned into
        // LayoutParams, so whoever adds this view to a container supplies them.
        mFooterView = LayoutInflater.from(context).inflate(R.layout.footer_table_no_more_data, null);
    }

    @NonNull
    @Override
    public View getView() {
        return mFooterView;
    }

    @Override
    public void setLoadMoreStatus(@LoadMoreStatus int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;

        changeLoadMoreStatus();
    }

    @Override
    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    // ======== 私有方法 ========
    private void changeLoadMoreStatus() {
        switch (mLoadMoreStatus) {
            case LoadMoreStatus.DEFAULT:
                visibleLoading(false);
                visibleLoadFail(false);
                visibleLoadEnd(false);
                break;
            case LoadMoreStatus.LOADING:
                visibleLoading(true);
                visibleLoadFail(false);
                visibleLoadEnd(false);
                break;
            case LoadMoreStatus.FAIL:
                visibleLoading(false);
                visibleLoadFail(true);
                visibleLoadEnd(false);
                break;
            case LoadMoreStatus.END:
                visibleLoading(false);
                visibleLoadFail(false);
                visibleLoadEnd(true);
                break;
            // An int outside the four constants still overwrites the field but leaves every
            // child's visibility as it was.
            default:
                break;
        }
    }

    private void visibleLoading(final boolean visible) {
        // The layout must contain this id, because a missing child makes findViewById return null
        // and the post call below would then throw.
        final View moreLoadingView = mFooterView.findViewById(R.id.load_more_loading_view);
        // The change is queued through post rather than applied directly, so several quick status
        // changes run in call order, and the last one posted decides what stays visible.
        moreLoadingView.post(new Runnable() {
            @Override
            public void run() {
                moreLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void visibleLoadFail(final boolean visible) {
        final View loadFailView = mFooterView.findViewById(R.id.load_more_load_fail_view);
        loadFailView.post(new Runnable() {
            @Override
            public void run() {
                loadFailView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void visibleLoadEnd(final boolean visible) {
        final View loadEndView = mFooterView.findViewById(R.id.load_more_load_end_view);
        loadEndView.post(new Runnable() {
            @Override
            public void run() {
                loadEndView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }
}
