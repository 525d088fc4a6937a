/*
 * Shows a bottom-anchored DialogPlus menu whose list comes from a list of MoreItem groups. setSrc
 * copies the groups, builds a SalCartOpLevelAdapter bound to the dialog and sizes the list to its
 * items, capped near screen height. setClickCallBack and setTitle use the adapter that setSrc
 * creates, so setSrc must run first. setTitle rewrites one child's title id in place and refreshes
 * the list.
 */
package com.ellalin.buyer.ui.customdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.ViewHolder;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.view.MoreItem;
import com.ellalin.buyer.ui.customdialog.moreitemmenudialog.SalCartOpLevelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分级的OP菜单 dialog
 */
public class MoreItemMenuDialog {
    private final DialogPlus mOpMenuDialog;
    private final ListView mLevelList;
    /**
     * Internal copy of the groups; setSrc replaces its contents, and setTitle edits entries in
     * place.
     */
    private List<MoreItem> mDatas = new ArrayList<>();
    public Context mContext;
    /**
     * Null until setSrc runs, so calling setClickCallBack or setTitle earlier throws a
     * NullPointerException.
     */
    SalCartOpLevelAdapter adapter;

    /**
     * 底下弹出式菜单，自定义布局
     *
     * @param context 上下文
     */
    public MoreItemMenuDialog(Context context) {
        mContext = context;
        mOpMenuDialog = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.dialog_sal_cart_op_menu))
                .create();

        RelativeLayout footRl = (RelativeLayout) mOpMenuDialog.getHolderView().findViewById(R.id.foot_rl);
        RelativeLayout listRl = (RelativeLayout) mOpMenuDialog.getHolderView().findViewById(R.id.list_rl);
        mLevelList = (ListView) mOpMenuDialog.getHolderView().findViewById(R.id.dialog_list_view);
        // Taps on the footer area or the area around the list both close the dialog.
        footRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOpMenuDialog.dismiss();
            }
        });
        listRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOpMenuDialog.dismiss();
            }
        });
    }

    public void show() {
        mOpMenuDialog.show();
    }

    public void dismiss() {
        mOpMenuDialog.dismiss();
    }

    public void setSrc(List<MoreItem> srcs) {
        mDatas.clear();
        mDatas.addAll(srcs);
        // Each call builds a new adapter over the shared list and hands it the dialog.
        adapter = new SalCartOpLevelAdapter(mContext, mDatas, R.layout.item_sal_cart_op_level);
        adapter.setDialog(mOpMenuDialog);
        setDialogAdapter(adapter);
    }

    /**
     * 设置dialog的列表adapter
     *
     * @param adapter adapter
     */
    private void setDialogAdapter(ListAdapter adapter) {
        if (mLevelList != null && adapter != null) {
            mLevelList.setAdapter(adapter);
            // 计算listview高度
            int totalHeight = 0;
            // Height cap is the screen height minus 44 dp and the status bar height.
            int max_height = DensityUtils.getScreenHeight(mContext) - DensityUtils.dp2px(mContext, 44.0F) - DensityUtils.getStatusBarHeight(mContext);
            for (int i = 0, len = adapter.getCount(); i < len; i++) {
                // Once the running total reaches the cap, later items are not measured.
                if (totalHeight < max_height) {
                    View listItem = adapter.getView(i, null, mLevelList);
                    // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports
                    // its natural height.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams params = mLevelList.getLayoutParams();
            // Example: three 100 px rows with 2 px dividers give 300 + 2 × 2 = 304 px; any total
            // above the cap uses the cap without dividers.
            params.height = totalHeight > max_height ? max_height
                    : totalHeight + mLevelList.getDividerHeight() * (adapter.getCount() - 1);
            mLevelList.setLayoutParams(params);
        }
    }

    private ItemClickCallBack clickCallBack;

    public void setClickCallBack(ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
        adapter.setClickCallBack(clickCallBack);
    }

    /**
     * 根据文字显示修改title
     */
    public void setTitle(int title, int flag) {
        // Edits group 1 when there is more than one group, otherwise group 0; an empty list makes
        // get(0) throw.
        int isOrder = 0;
        List<MoreItem> childsOp = new ArrayList<>();
        if (mDatas.size() > 1) {
            isOrder = 1;
            childsOp.addAll(mDatas.get(1).getChildsOp());
        } else {
            isOrder = 0;
            childsOp.addAll(mDatas.get(0).getChildsOp());
        }
        //根据下标修改childsOp中的title
        if (childsOp.size() > 0) {
            for (int index = 0; index < childsOp.size(); index++) {
                // Only the first child whose current title id equals flag is changed to title,
                // then the list is refreshed.
                if (flag == childsOp.get(index).getTitleSrcId()) {
                    mDatas.get(isOrder).getChildsOp().get(index).setTitleSrcId(title);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Callback passed through to the adapter with the clicked position.
     */
    public interface ItemClickCallBack {
        void itemClick(int pos);
    }
}
