/*
 * A horizontal list bar with left and right arrow icons that show whether more items lie
 * off-screen on either side. setAdapter stores the item count and resets the arrows. After that,
 * every scroll event recomputes the arrows from the first and last fully visible positions. The
 * arrows appear only when the count exceeds ItemCountToShow.
 */
package com.ellalin.buyer.ui.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ellalin.buyer.R;

public class StatisticsBar extends RelativeLayout {
    /**
     * This is the item count at or below which both arrows stay hidden; it can be changed with
     * setItemCountToShow.
     */
    public static final int Default_ItemCountToShow = 3;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ImageView icon_left;
    private ImageView icon_right;

    //item个数
    private int ItemCount = 0;
    /**
     * The threshold is compared with the item count cached in setAdapter. Changing it has no
     * effect on the arrows until the next setAdapter call or scroll event.
     */
    private int ItemCountToShow = Default_ItemCountToShow;

    public StatisticsBar(Context context) {
        this(context, null);
    }

    public StatisticsBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsBar(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    private void setupView(final Context context) {
        inflate(context, R.layout.sheet_statistics_horizontal_bar, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        icon_left = (ImageView) findViewById(R.id.icon_left);
        icon_right = (ImageView) findViewById(R.id.icon_right);

        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These are completely visible positions, so a partly shown edge item does not
                // count as reached. If no item is fully visible, both calls return -1, and the
                // else branch shows both arrows.
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // For example, with 5 items and a threshold of 3: fully seeing position 0 shows
                // only the right arrow, fully seeing position 4 shows only the left arrow, and
                // anything in between shows both.
                if (ItemCount <= ItemCountToShow) {
                    icon_left.setVisibility(GONE);
                    icon_right.setVisibility(GONE);
                    return;
                }
                if (firstVisibleItemPosition == 0) {
                    icon_left.setVisibility(GONE);
                    icon_right.setVisibility(VISIBLE);
                } else if (lastVisibleItemPosition == (ItemCount - 1)) {//此处减去1,表示adapter的索引值，getItemCount表示总数
                    icon_left.setVisibility(VISIBLE);
                    icon_right.setVisibility(GONE);
                } else {
                    icon_left.setVisibility(VISIBLE);
                    icon_right.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * The count is read once here, so items added to or removed from the adapter later leave the
     * arrow logic using the old count until setAdapter is called again.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            ItemCount = adapter.getItemCount();
        } else {
            ItemCount = 0;
        }
        initIcon();
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The arrows are reset on the assumption that a new adapter starts scrolled to position 0. For
     * example, 4 items with a threshold of 3 show the right arrow, while 3 items show neither
     * arrow.
     */
    private void initIcon() {
        icon_left.setVisibility(GONE);
        if (ItemCount > ItemCountToShow) {
            icon_right.setVisibility(VISIBLE);
        } else {
            icon_right.setVisibility(GONE);
        }
    }

    public void setItemCountToShow(int itemCountToShow) {
        ItemCountToShow = itemCountToShow;
    }

    public int getItemCountToShow() {
        return ItemCountToShow;
    }
}
