/*
 * Wraps a bottom-anchored, cancelable DialogPlus that shows a title and a list of string pairs.
 * The constructor builds the dialog and wires its views at once, so setTitle and setData can be
 * called before show. The list starts empty, and setData replaces its contents through the
 * adapter. Tapping the fl_dismiss_dialog area dismisses the dialog.
 */
package com.ellalin.buyer.ui.pairlistdialog;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.ViewHolder;
import com.ellalin.buyer.R;

import java.util.List;

public class PairListDialog {
    private Context mContext;
    private DialogPlus mDialogPlus;
    private TextView mTvTitle;
    private PairRvAdapter mPairRvAdapter;

    public PairListDialog(Context context) {
        mContext = context;
        mDialogPlus = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setContentHolder(new ViewHolder(R.layout.dialog_pair_list))
                .setGravity(Gravity.BOTTOM)
                .create();

        initView();
    }

    private void initView() {
        View contentView = mDialogPlus.getHolderView();

        mTvTitle = contentView.findViewById(R.id.tv_title);

        RecyclerView rvContent = contentView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and is bound to the RecyclerView, so later setNewData
        // calls show up in it.
        mPairRvAdapter = new PairRvAdapter(null);
        mPairRvAdapter.bindToRecyclerView(rvContent);

        FrameLayout frameLayout = contentView.findViewById(R.id.fl_dismiss_dialog);
        frameLayout.setOnClickListener(v -> dismiss());
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setTitle(@StringRes int stringRes) {
        mTvTitle.setText(stringRes);
    }

    /**
     * Replaces the whole list instead of appending to it.
     */
    public void setData(List<Pair<String, String>> listData) {
        mPairRvAdapter.setNewData(listData);
    }

    public void show() {
        mDialogPlus.show();
    }

    public void dismiss() {
        mDialogPlus.dismiss();
    }
}
