package com.ellalin.android.widget.lockview;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Gestures drawn on a 300 x 300 view (dots at 50, 150 and 250 px) reach the listener as the
 * gesture screens read them: the dots' indexes in drawing order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LockPatternViewTest {

    private LockPatternView mView;
    private final List<List<LockPatternView.Cell>> mCompleted = new ArrayList<>();
    private int mStarts;

    @Before
    public void setUp() {
        mView = new LockPatternView(RuntimeEnvironment.getApplication());
        mView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        mView.layout(0, 0, 300, 300);
        mView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                mStarts++;
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                mCompleted.add(pattern);
            }
        });
    }

    /** Touches down at the first point, moves through the others and lifts at the last. */
    private void draw(float[]... points) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, points[i][0], points[i][1], 0);
            mView.onTouchEvent(event);
            event.recycle();
        }
    }

    /** The centre of dot index (0 to 8, row by row). */
    private static float[] dot(int index) {
        return new float[]{50 + 100 * (index % 3), 50 + 100 * (index / 3)};
    }

    private static String indexes(List<LockPatternView.Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            builder.append(cell.getIndex());
        }
        return builder.toString();
    }

    @Test
    public void drawnDotsReachListenerInOrderAndSamePatternsCompareEqual() {
        draw(dot(0), dot(3), dot(6), dot(7), dot(8), dot(8));
        assertEquals(1, mStarts);
        assertEquals(1, mCompleted.size());
        assertEquals("03678", indexes(mCompleted.get(0)));

        // a new touch starts a new pattern; drawn the same, it equals the first (as the set screen compares)
        draw(dot(0), dot(3), dot(6), dot(7), dot(8), dot(8));
        assertEquals(2, mStarts);
        assertEquals(mCompleted.get(0), mCompleted.get(1));
    }

    @Test
    public void jumpedDotJoinsAndVisitedDotsCountOnce() {
        // straight across the top row in one move: the middle dot joins; going back adds nothing
        draw(dot(0), dot(2), dot(1), dot(0), dot(0));
        assertEquals("012", indexes(mCompleted.get(0)));

        // the diagonal from a corner to the opposite corner passes the centre
        draw(dot(0), dot(8), dot(8));
        assertEquals("048", indexes(mCompleted.get(1)));
    }

    @Test
    public void touchBetweenDotsGivesNoPattern() {
        draw(new float[]{100, 100}, new float[]{200, 100}, new float[]{200, 200});
        assertEquals(0, mStarts);
        assertTrue(mCompleted.isEmpty());
    }
}
