/*
 * Pauses and resumes the Glide requests of one Context to follow a list's scroll state, then
 * passes every scroll event on to an optional second listener. Requests resume whenever scrolling
 * stops. The two flags choose whether touch scrolling, flinging, or both pause them.
 */
package com.ellalin.android.componentlib.common.imageloader;

import android.content.Context;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 *  列表滚动时按设置暂停Glide请求, 停止滚动时恢复, 并转发事件给外部监听.
 */
public class GlidePauseOnScrollListener implements AbsListView.OnScrollListener {
    private Context context;
    private final AbsListView.OnScrollListener externalListener;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    /**
     * Without an external listener, events only drive Glide.
     */
    public GlidePauseOnScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling) {
        this(context, pauseOnScroll, pauseOnFling, (AbsListView.OnScrollListener)null);
    }

    public GlidePauseOnScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        this.context = context;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.externalListener = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Values 0, 1 and 2 are AbsListView's idle, touch-scroll and fling states; any other value
        // changes nothing but is still forwarded.
        switch(scrollState) {
            case 0:
                Glide.with(context).resumeRequests();
                break;
            case 1:
                if (this.pauseOnScroll) {
                    Glide.with(context).pauseRequests();
                }
                break;
            case 2:
                if (this.pauseOnFling) {
                    Glide.with(context).pauseRequests();
                }
                break;
            default:break;
        }

        // Forwarded after the Glide state has changed, whether or not the flags paused anything.
        if (this.externalListener != null) {
            this.externalListener.onScrollStateChanged(view, scrollState);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.externalListener != null) {
            this.externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }
}
