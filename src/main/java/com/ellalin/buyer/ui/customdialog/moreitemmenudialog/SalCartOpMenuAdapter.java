/*
 * Binds one operation cell of the horizontal strip: a fixed-width box with a title and icon. A tap
 * reports the item's icon resource id to the callback, then closes the dialog; both are optional
 * and set by the row adapter that creates this one.
 */
package com.ellalin.buyer.ui.customdialog.moreitemmenudialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.view.MoreItem;
import com.ellalin.buyer.ui.customdialog.MoreItemMenuDialog;

import java.util.List;

public class SalCartOpMenuAdapter extends CommonAdapter {
    private MoreItemMenuDialog.ItemClickCallBack clickCallBack;
    private DialogPlus dialog;
    private Context context;

    public SalCartOpMenuAdapter(Context context, List<MoreItem> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
        
    }

    @Override
    public void convert(ViewHolder viewHolder, Object o) {
        final MoreItem opMenu = (MoreItem) o;
        RelativeLayout llFirst = (RelativeLayout) viewHolder.getView(R.id.rl_first);
        ViewGroup.LayoutParams layoutParams = llFirst.getLayoutParams();
        // Quarter of the screen width, so four cells span the screen; a 1080 px wide screen gives
        // 270 px cells.
        layoutParams.width = DensityUtils.getScreenWidth(mContext)/4;
        llFirst.setLayoutParams(layoutParams);
        viewHolder.setText(R.id.tv_first, context.getResources().getString(opMenu.getTitleSrcId()));
        viewHolder.setImageResource(R.id.iv_first, opMenu.getIconSrcId());
        llFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                if(clickCallBack!=null) {
                    // The icon resource id serves as the item's identifier for the callback, so
                    // two items sharing an icon report the same value.
                    clickCallBack.itemClick(opMenu.getIconSrcId());
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still shown.
                if(dialog!=null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void setClickCallBack(MoreItemMenuDialog.ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * 必须设置dimiss() dialog对象
     */
    public void setDialog(DialogPlus dialog) {
        this.dialog = dialog;
    }
}
