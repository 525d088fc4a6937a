/*
 * Each test drives a SmartRefreshLayout whose only child is a plain View, sending finger drags
 * through dispatchTouchEvent and counting what the OnRefreshLoadmoreListener receives. setUp
 * builds, parents, measures and lays out the layout at 480 x 800 before any touch is sent, and the
 * listener stores the RefreshLayout it is handed. pull drags straight up or down from a fixed
 * start, and idle drains the main looper so posted work after a finish call runs before the state
 * is checked. Each test leans on order: later steps count on the state the earlier ones left
 * behind.
 */
package com.ellalin.android.widget.smartrefresh;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ellalin.android.widget.smartrefresh.api.RefreshLayout;
import com.ellalin.android.widget.smartrefresh.constant.RefreshState;
import com.ellalin.android.widget.smartrefresh.listener.OnRefreshLoadmoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pulls on a layout around a content view that cannot scroll: past the 60 px indicator (at half
 * the finger's way) it refreshes or loads more, until finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmartRefreshLayoutTest {

    private SmartRefreshLayout mLayout;
    private int mRefreshes;
    private int mLoads;
    /**
     * The layout last passed to onRefresh or onLoadmore, checked to be the same instance as
     * mLayout.
     */
    private RefreshLayout mReceived;

    @Before
    public void setUp() {
        mLayout = new SmartRefreshLayout(RuntimeEnvironment.getApplication());
        // A bare View has no scrolling content, so every drag reaches the layout rather than being
        // consumed by the child.
        mLayout.addView(new View(RuntimeEnvironment.getApplication()));
        // Called by hand because the layout is built in code; the framework calls it only when
        // inflating, after the children are added.
        mLayout.onFinishInflate();
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(mLayout);
        mLayout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mLayout.layout(0, 0, 480, 800);
        mLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshes++;
                mReceived = refreshLayout;
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mLoads++;
                mReceived = refreshLayout;
            }
        });
    }

    private void pull(float dy) {
        long down = SystemClock.uptimeMillis();
        // Downward drags start near the top and upward ones near the bottom, so the finger stays
        // inside the 800 px height: pull(-300) goes from 700 to 400.
        float y = dy > 0 ? 100 : 700;
        send(down, MotionEvent.ACTION_DOWN, y);
        // Four even moves, then the lift at the end point: pull(80) moves to 120, 140, 160, 180
        // and lifts at 180.
        for (int i = 1; i <= 4; i++) {
            send(down, MotionEvent.ACTION_MOVE, y + dy * i / 4);
        }
        send(down, MotionEvent.ACTION_UP, y + dy);
    }

    private void send(long down, int action, float y) {
        // Every event sits at x = 240, the middle of the 480 px width, and shares the down time of
        // its gesture.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 240, y, 0);
        // Sent through dispatchTouchEvent so the layout's own intercepting and handling both see
        // the gesture.
        mLayout.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownRefreshesOnlyPastHeaderUntilFinished() {
        // At half the finger's way, 80 px moves the header 40 px, short of its 60 px, so nothing
        // starts.
        pull(80);
        assertEquals(0, mRefreshes);
        assertEquals(RefreshState.None, mLayout.getState());

        // 300 px moves the header 150 px, well past 60, so the refresh starts once the finger
        // lifts.
        pull(300);
        assertEquals(1, mRefreshes);
        assertSame(mLayout, mReceived);
        assertEquals(RefreshState.Refreshing, mLayout.getState());

        // no second refresh while one runs
        mLayout.autoRefresh();
        pull(300);
        assertEquals(1, mRefreshes);

        // The state only returns to None after the posted work that idle() runs.
        mLayout.finishRefresh(false);
        idle();
        assertEquals(RefreshState.None, mLayout.getState());
        // Starting from None, autoRefresh calls onRefresh right away, so the count is 2 without
        // idling.
        mLayout.autoRefresh();
        assertEquals(2, mRefreshes);
        assertEquals(RefreshState.Refreshing, mLayout.getState());
    }

    @Test
    public void pullUpLoadsMoreUntilNoMoreDataThenAfterReset() {
        pull(-300);
        assertEquals(1, mLoads);
        assertEquals(RefreshState.Loading, mLayout.getState());

        // After this the layout is back to None, but further upward pulls no longer call
        // onLoadmore.
        mLayout.finishLoadmoreWithNoMoreData();
        idle();
        assertEquals(RefreshState.None, mLayout.getState());
        pull(-300);
        assertEquals(1, mLoads);

        // Clears the no-more-data mark, so the next upward pull loads again.
        mLayout.resetNoMoreData();
        pull(-300);
        assertEquals(2, mLoads);
        mLayout.finishLoadmore(0, true);
        idle();

        // With loading off, an upward pull neither calls the listener nor leaves None.
        mLayout.setEnableLoadmore(false);
        pull(-300);
        assertEquals(2, mLoads);
        assertEquals(RefreshState.None, mLayout.getState());
    }
}
