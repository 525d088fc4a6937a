/*
 * Binds each MoreItem row of a dialog menu: its title, a divider, and a horizontal strip of its
 * child operations served by a fresh SalCartOpMenuAdapter. The callback and dialog held here are
 * passed down to each nested adapter at bind time.
 */
package com.ellalin.buyer.ui.customdialog.moreitemmenudialog;

import android.content.Context;
import android.view.View;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.listview.HorizontalListView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.view.MoreItem;
import com.ellalin.buyer.ui.customdialog.MoreItemMenuDialog;

import java.util.List;

public class SalCartOpLevelAdapter extends CommonAdapter {
    protected MoreItemMenuDialog.ItemClickCallBack clickCallBack;
    protected DialogPlus dialog;
    protected List<MoreItem> datas;
    protected Context context;

    public SalCartOpLevelAdapter(Context context, List<MoreItem> data, int layoutId) {
        super(context, data, layoutId);
        this.datas = data;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object o) {
        final MoreItem item = (MoreItem) o;
        View footDevider = viewHolder.getView(R.id.foot_devider);
        viewHolder.setText(R.id.head_tv, context.getResources().getString(item.getTitleSrcId()));
        // Only the last row hides its divider: with three items, position 2 hides it. Both
        // branches set visibility because row views are reused.
        if (viewHolder.getPosition() == datas.size() - 1) {
            footDevider.setVisibility(View.GONE);
        } else {
            footDevider.setVisibility(View.VISIBLE);
        }
        HorizontalListView hlvOpMenu = (HorizontalListView) viewHolder.getView(R.id.hlv_op_menu);
        // Built anew on each bind, taking the callback and dialog fields as they are now.
        SalCartOpMenuAdapter adapter = new SalCartOpMenuAdapter(context, item.getChildsOp(), R.layout.item_sal_cart_op_menu);
        hlvOpMenu.setAdapter(adapter);
        adapter.setClickCallBack(clickCallBack);
        adapter.setDialog(dialog);
        // Taps on the header, body or strip background only close the dialog, read at click time;
        // if none is set they do nothing.
        viewHolder.getView(R.id.head_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        viewHolder.getView(R.id.content_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        viewHolder.getView(R.id.hlv_op_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void setClickCallBack(MoreItemMenuDialog.ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
        // Rebinds rows so the nested adapters are rebuilt with the new callback.
        notifyDataSetChanged();
    }

    /**
     * 必须设置dimiss() dialog对象
     */
    public void setDialog(DialogPlus dialog) {
        // No rebind follows, so nested adapters already built keep their old dialog value.
        this.dialog = dialog;
    }
}
