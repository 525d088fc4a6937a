/*
 * Lays out an ExcelTable over a 20 x 10 grid adapter at a fixed size and finds cells by their
 * text. It checks where the visible cells, the fixed row and column headers and the corner land
 * before and after scrolling. Headers carry -1 for their fixed axis, so the corner reads -1,-1,
 * column headers -1,c and row headers r,-1. The adapter counts the content holders it creates,
 * which shows views being reused or kept. setUp measures and lays out once; after a data change
 * the test repeats the same measure and layout before looking at children again.
 */
package com.ellalin.android.widget.exceltable;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * A 20 x 10 table (header column 100 px, columns 80 px, header row 40 px, rows 50 px) in a
 * 420 x 300 ExcelTable, through MoreTypeTableAdapter: each cell shows "row,column".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExcelTableTest {

    private ExcelTable mTable;
    private GridAdapter mAdapter;

    @Before
    public void setUp() {
        mTable = new ExcelTable(RuntimeEnvironment.getApplication());
        mAdapter = new GridAdapter();
        mTable.setAdapter(mAdapter);
        mTable.measure(View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Width 420 = 100 header + 4 columns of 80 exactly; height 300 leaves 260 below the
        // header, 5.2 rows of 50, so rows 0 to 5 are at least partly in sight.
        mTable.layout(0, 0, 420, 300);
    }

    /**
     * Linear search by displayed text; null means no child shows that cell, which is how a cell
     * out of sight is detected.
     */
    private View cell(String text) {
        for (int i = 0; i < mTable.getChildCount(); i++) {
            View child = mTable.getChildAt(i);
            if (text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private void assertAt(String text, int left, int top) {
        View view = cell(text);
        assertNotNull(text, view);
        assertEquals(text, left, view.getLeft());
        assertEquals(text, top, view.getTop());
    }

    @Test
    public void cellsInSightAreLaidOutUnderFixedHeaders() {
        // columns 0-3 and rows 0-5 are in sight, with their headers and the corner
        assertEquals(6 * 4 + 6 + 4 + 1, mTable.getChildCount());
        assertAt("-1,-1", 0, 0);
        // x 180 = 100 header + 1 column of 80; column headers stay at y 0.
        assertAt("-1,1", 180, 0);
        // y 140 = 40 header + 2 rows of 50; row headers stay at x 0.
        assertAt("2,-1", 0, 140);
        assertAt("2,1", 180, 140);
        assertNull(cell("2,4"));
        // Columns 0 to 3 fill 100 + 4 * 80 = 420 exactly, so column 4 is not yet in sight.
        assertEquals(3, mTable.getLastColumn());

        mTable.scrollBy(100, 60);
        assertAt("-1,-1", 0, 0);
        // Column 1 moves from 180 to 180 - 100 = 80, while the header row stays pinned at the top.
        assertAt("-1,1", 80, 0);
        // Row 2 moves from 140 to 140 - 60 = 80, while the header column stays pinned at the left.
        assertAt("2,-1", 0, 80);
        assertAt("2,1", 80, 80);
        // Column 0 now spans x 0 to 80, entirely under the 100 px row header, so no view shows it.
        assertNull(cell("0,0"));
        // Visible content now spans x 200 to 520 in unscrolled terms, which reaches column 4 at
        // 420 to 500.
        assertEquals(4, mTable.getLastColumn());
        // the corner is drawn over everything
        assertEquals("-1,-1", ((TextView) mTable.getChildAt(mTable.getChildCount() - 1)).getText().toString());
        // 24 content cells left sight or stayed; only the 6 more now in sight were made anew
        assertEquals(30, mAdapter.mContentCreated);

        // The scroll is clamped at the end: the last cell sits flush with the bottom-right corner
        // at 420 - 80 = 340 and 300 - 50 = 250.
        mTable.scrollTo(10000, 10000);
        assertAt("19,9", 340, 250);
        assertEquals(9, mTable.getLastColumn());
    }

    @Test
    public void cellClickReportsItsRowAndColumnAfterReuse() {
        final int[] clicked = new int[2];
        mAdapter.setOnItemClickListener((row, column) -> {
            clicked[0] = row;
            clicked[1] = column;
        });
        mTable.scrollBy(100, 60);
        // 3,2 is in sight after the scroll (rows 1 to 6, columns 1 to 4); its view may have been
        // reused, so the reported position must come from its current binding.
        cell("3,2").performClick();
        assertEquals(3, clicked[0]);
        assertEquals(2, clicked[1]);
    }

    @Test
    public void cellsStillInSightKeepTheirViews() {
        // adapters keep state per view (a text watcher, a view handed to a keyboard)
        View shown = cell("2,1");
        // A data change followed by the same measure and layout as setUp, so the table lays its
        // children out again.
        mAdapter.notifyDataSetChanged();
        mTable.measure(View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        mTable.layout(0, 0, 420, 300);
        // Still at the same position and still in sight: the same view object, not another one
        // rebound to it.
        assertSame(shown, cell("2,1"));
        mTable.scrollBy(100, 60);
        assertSame(shown, cell("2,1"));
    }

    /**
     * Uniform sizes make positions simple sums before scrolling: column c starts at x 100 + 80c
     * and row r at y 40 + 50r.
     */
    private static class GridAdapter extends MoreTypeTableAdapter<ViewHolderImpl> {
        /**
         * Counts only content holders; header and corner holders are created through other
         * methods.
         */
        int mContentCreated;

        private ViewHolderImpl holder(ViewGroup parent) {
            return new ViewHolderImpl(new TextView(parent.getContext()));
        }

        /**
         * The text comes from the holder's own indices, so a reused view shows the position it is
         * bound to now.
         */
        private void bind(ViewHolderImpl holder) {
            ((TextView) holder.getItemView()).setText(holder.getRowIndex() + "," + holder.getColumnIndex());
        }

        @Override
        public int getRowCount() {
            return 20;
        }

        @Override
        public int getColumnCount() {
            return 10;
        }

        @Override
        public int getHeaderRowWidth() {
            return 100;
        }

        @Override
        public int getHeaderColumnHeight() {
            return 40;
        }

        @Override
        public int getRowHeight(int row) {
            return 50;
        }

        @Override
        public int getColumnWidth(int column) {
            return 80;
        }

        @NonNull
        @Override
        public ViewHolderImpl onCreateLeftTopHeaderViewHolder(int row, int column, @NonNull ViewGroup parent) {
            return holder(parent);
        }

        @Override
        public void onBindLeftTopHeaderViewHolder(@NonNull ViewHolderImpl holder) {
            bind(holder);
        }

        @NonNull
        @Override
        public ViewHolderImpl onCreateColumnHeaderViewHolder(int row, int column, @NonNull ViewGroup parent) {
            return holder(parent);
        }

        @Override
        public void onBindColumnHeaderViewHolder(@NonNull ViewHolderImpl holder, int column) {
            bind(holder);
        }

        @NonNull
        @Override
        public ViewHolderImpl onCreateRowHeaderViewHolder(int row, int column, @NonNull ViewGroup parent) {
            return holder(parent);
        }

        @Override
        public void onBindRowHeaderViewHolder(@NonNull ViewHolderImpl holder, int row) {
            bind(holder);
        }

        @NonNull
        @Override
        public ViewHolderImpl onCreateContentViewHolder(int row, int column, @NonNull ViewGroup parent) {
            // Counted here so the test can tell a reused view from a newly created one.
            mContentCreated++;
            return holder(parent);
        }

        @Override
        public void onBindContentViewHolder(@NonNull ViewHolderImpl holder, int row, int column) {
            bind(holder);
        }
    }
}
