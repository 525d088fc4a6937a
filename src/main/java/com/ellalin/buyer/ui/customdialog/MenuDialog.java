/*
 * Wraps a full-screen popup that reuses a two-pane filter layout, shows only its left list as a
 * menu, and dismisses itself on a tap outside the list. Callers supply the adapter and listeners
 * and control showing through the wrapper methods.
 */
package com.ellalin.buyer.ui.customdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ellalin.buyer.R;
import com.dalnodor.album.widget.NPopupWindow;

public class MenuDialog {

    private final ListView mMenuList;
    private final NPopupWindow mMenuDialog;

    public MenuDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_commodity_under_classify_filter, null);
        //把右边布局隐藏
        LinearLayout right_ll = (LinearLayout) contentView.findViewById(R.id.right_ll);
        // Only the left list is used as the menu, so the right pane is hidden.
        right_ll.setVisibility(View.GONE);

        mMenuList = (ListView) contentView.findViewById(R.id.left_lv);
        mMenuList.setDivider(null);
        mMenuList.setDividerHeight(0);

        // The popup fills the parent, so the area around the list works as a backdrop.
        mMenuDialog = new NPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable let the popup take input and close when touched outside.
        mMenuDialog.setFocusable(true);
        mMenuDialog.setOutsideTouchable(true);
        // #80000000 is ARGB, so this is black at about half opacity behind the menu.
        mMenuDialog.setBackgroundDrawable(new PaintDrawable(Color.parseColor("#80000000")));
        // A tap on the content view outside the list closes the menu.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMenuAdapter(ListAdapter adapter) {
        mMenuList.setAdapter(adapter);
    }

    public void setOnMenuItemClickListener(AdapterView.OnItemClickListener listener) {
        mMenuList.setOnItemClickListener(listener);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mMenuDialog.setOnDismissListener(listener);
    }

    public void showAsDropDown(View anchor) {
        mMenuDialog.showAsDropDown(anchor);
    }

    public void dismiss() {
        mMenuDialog.dismiss();
    }

    public boolean isShowing() {
        return mMenuDialog.isShowing();
    }

}
