/*
 * Wraps a bottom-anchored, cancelable DialogPlus that shows a list, and tapping its header or
 * footer area dismisses it. After the constructor inflates the content holder, setDialogAdapter
 * fills the ListView and sizes its height to the items, capped below the screen height.
 * setOnItemClickListener passes item taps on to the caller.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.ViewHolder;
import com.ellalin.buyer.R;

public class UserListDialog {
    private final DialogPlus mTypeDialDialog;
    private final ListView mCustomerListView;
    public Context mContext;

    public UserListDialog(Context context) {
        this.mContext = context;
        mTypeDialDialog = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.dialog_shop_type_empl))
                .create();
        View headView = mTypeDialDialog.getHolderView().findViewById(R.id.head_rl);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypeDialDialog.dismiss();
            }
        });
        RelativeLayout footLayout = (RelativeLayout) mTypeDialDialog.getHolderView().findViewById(R.id.foot_rl);
        RelativeLayout headLayout = (RelativeLayout) mTypeDialDialog.getHolderView().findViewById(R.id.head_rl);
        mCustomerListView = (ListView) mTypeDialDialog.getHolderView().findViewById(R.id.dialog_list_view);
        TextView headerText = (TextView) mTypeDialDialog.getHolderView().findViewById(R.id.head_tv);
        headLayout.setBackgroundColor(context.getResources().getColor(R.color.background));
        headerText.setTextColor(context.getResources().getColor(R.color.grey_dark));
        footLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypeDialDialog.dismiss();
            }
        });
    }

    public void show() {
        mTypeDialDialog.show();
    }

    public void dismiss() {
        mTypeDialDialog.dismiss();
    }

    public void setDialogAdapter(ListAdapter adapter) {
        // A null adapter or a missing list view leaves the dialog unchanged.
        if (mCustomerListView == null || adapter == null) {
            return;
        }
        mCustomerListView.setAdapter(adapter);
        int totalHeight = 0;
        // The cap is the screen height minus 88 dp and the status bar height.
        int maxHeight = DensityUtils.getScreenHeight(mContext) - DensityUtils.dp2px(mContext, 88) - DensityUtils.getStatusBarHeight(mContext);  //listview最多能显示的高度
        for (int i = 0, len = adapter.getCount(); i < len; i++) { //adapter.getCount()返回数据项的数目
            // Once the running height reaches the cap, later items are no longer measured, because
            // the total is only compared with the cap.
            if (totalHeight < maxHeight) {
                View listItem = adapter.getView(i, null, mCustomerListView);
                // measure(0, 0) passes MeasureSpec.UNSPECIFIED on both axes, so each row reports
                // its natural height.
                listItem.measure(0, 0); //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
            }
        }
        ViewGroup.LayoutParams params = mCustomerListView.getLayoutParams();
        if (totalHeight <= maxHeight) {
            // Dividers sit only between rows, hence count − 1; e.g. 5 rows of 120 px with 2 px
            // dividers give 600 + 8 = 608 px.
            params.height = totalHeight + mCustomerListView.getDividerHeight() * (adapter.getCount() - 1);
        } else {
            // Taller content is clipped to the cap, and the ListView scrolls the rest.
            params.height = maxHeight;
        }
        mCustomerListView.setLayoutParams(params);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mCustomerListView.setOnItemClickListener(onItemClickListener);
    }
}
