/*
 * Builds a full-width dropdown menu of rows from parallel arrays of title and icon resource ids,
 * pairing the entries at the same index. The constructor checks the arrays, creates one row per
 * pair and makes the blank area close the popup. Callers toggle the menu with show(), hide rows by
 * position or by title id, and register a click callback. The callback closes the popup first,
 * then reports either the row position or the title id. After any hide, the divider lines are
 * reset so that the first visible row has none.
 */
package com.ellalin.buyer.ui.righttopwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.buyer.R;

import java.util.ArrayList;
import java.util.List;

public class RightTopPopupWindow extends PopupWindow {

    private Context mContext;
    private View popView;
    /**
     * Rows are kept in the same order as titleSrcs, so one position indexes both.
     */
    private List<RightTopPopupItem> items;
    private int anchorViewId;
    private Integer[] titleSrcs;
    private Integer[] imgSrcs;

    public RightTopPopupWindow(Context mContext, int anchorViewId, Integer[] titleSrcs, Integer[] imgSrcs) {
        this.mContext = mContext;
        this.anchorViewId = anchorViewId;
        this.titleSrcs = titleSrcs;
        this.imgSrcs = imgSrcs;
        items = new ArrayList<>();
        // A null or empty array, a null context, or arrays of different lengths are all rejected
        // with the same NullPointerException before any view is built.
        if (titleSrcs == null || titleSrcs.length == 0 || imgSrcs == null || imgSrcs.length == 0 || mContext == null || titleSrcs.length != imgSrcs.length) {
            throw new NullPointerException("RightTopPopupWindow params can not be null");
        }
        initView();
        initEvent();
    }

    private void initView() {
        popView = LayoutInflater.from(mContext).inflate(R.layout.right_top_popup_window, null);
        LinearLayout contentLl = popView.findViewById(R.id.content_ll);
        for (int i = 0; i < titleSrcs.length; i++) {
            RightTopPopupItem temp = new RightTopPopupItem(mContext);
            temp.setContentText(titleSrcs[i]);
            temp.setIconSrc(imgSrcs[i]);
            // The first row has no divider above it.
            if (i == 0) {
                temp.setTopLineVisibility(View.GONE);
            }
            contentLl.addView(temp);
            items.add(temp);
        }

        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A fully transparent background, so only the inflated layout shows.
        setBackgroundDrawable(new PaintDrawable(Color.parseColor("#00ffffff")));
    }

    private void initEvent() {
        // Tapping the blank area outside the rows closes the menu.
        popView.findViewById(R.id.blank_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        // Calling show while the menu is open closes it instead, so one button can toggle it.
        if (isShowing()) {
            dismiss();
        } else {
            // The context must be an Activity that holds the anchor view, or the cast fails. The
            // popup is pulled up 6dp so it overlaps the anchor.
            View target = ((Activity) mContext).findViewById(anchorViewId);
            showAsDropDown(target, 0, -DensityUtils.dp2px(mContext, 6));
        }
    }

    public void setItemVisibility(int index, int visibility) {
        // An index past the end skips only the hide; the divider pass below still runs.
        if (index < items.size()) {
            items.get(index).setVisibility(visibility);
        }
        int firstIndex = -1;
        // Finds the first visible row and hides its divider. Every row after it gets its divider
        // shown, visible or not, and rows before it are left unchanged. Example: with rows 0 and 1
        // hidden, row 2 gets no divider and row 3 gets one.
        for (int i = 0; i < items.size(); i++){
            RightTopPopupItem temp = items.get(i);
            if (firstIndex == -1) {
                if (temp.getVisibility() == View.VISIBLE) {
                    temp.setTopLineVisibility(View.GONE);
                    firstIndex = i;
                }
            } else {
                temp.setTopLineVisibility(View.VISIBLE);
            }
        }
    }

    public void setItemGone(int title, int visibility) {
        int index = -1;
        // Finds the position of the given title id. An id not in titleSrcs leaves index at -1, so
        // nothing is hidden, though the dividers are still recomputed.
        for (int i = 0; i < titleSrcs.length; i++) {
            if (titleSrcs[i] == title) {
                index = i;
                break;
            }
        }
        if (index < items.size() && index >= 0) {
            items.get(index).setVisibility(visibility);
        }
        int firstIndex = -1;
        for (int i = 0; i < items.size(); i++){
            RightTopPopupItem temp = items.get(i);
            if (firstIndex == -1) {
                if (temp.getVisibility() == View.VISIBLE) {
                    temp.setTopLineVisibility(View.GONE);
                    firstIndex = i;
                }
            } else {
                temp.setTopLineVisibility(View.VISIBLE);
            }
        }
    }

    public RightTopPopupItem getItems(int index) {
        return items.get(index);
    }

    public void setItemClickCallBack(final ItemClickCallBack itemClickCallBack) {
        for (int i = 0; i < items.size(); i++) {
            // Each listener captures its own position, so the callback receives 0, 1, 2 and so on,
            // matching the constructor arrays.
            final int index = i;
            setItemClickListener(i, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (itemClickCallBack != null) {
                        itemClickCallBack.itemClick(index);
                    }
                }
            });
        }
    }

    // 回调参数为条目标题的资源id
    public void setItemClickListener(final ItemClickCallBack itemClickCallBack) {
        // Each listener captures titleSrcs[i] rather than i. Registering again replaces the
        // listeners set by setItemClickCallBack, since each row holds only one click listener.
        for (int i = 0; i < items.size(); i++) {
            final int index = titleSrcs[i];
            setItemClickListener(i, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (itemClickCallBack != null) {
                        itemClickCallBack.itemClick(index);
                    }
                }
            });
        }
    }


    private void setItemClickListener(int index, View.OnClickListener onClickListener) {
        if (index < items.size()) {
            items.get(index).setOnClickListener(onClickListener);
        }
    }

    public interface ItemClickCallBack {

        void itemClick(int index);
    }
}
