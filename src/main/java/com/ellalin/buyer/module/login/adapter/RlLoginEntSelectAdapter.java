/*
 * Binds each User row of the enterprise picker list. It shows the enterprise name and logo, or a
 * default picture when no logo is set. It indents the bottom divider on every row except the last,
 * so only the final row's divider runs from the left edge.
 */
package com.ellalin.buyer.module.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.widget.image.RoundImageView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;

import java.util.List;

/**
 * 企业端选择登录
 */
public class RlLoginEntSelectAdapter extends CommonAdapter<User> {

    /**
     * Takes the User list and the row layout ID; convert reads the list back through mDatas to
     * find the last position.
     */
    public RlLoginEntSelectAdapter(Context context, List<User> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void convert(final ViewHolder holder, User data) {
        RoundImageView mHead = (RoundImageView) holder.getView(R.id.iv_ent_head);
        TextView mName = (TextView) holder.getView(R.id.tv_ent_name);
        RelativeLayout mDashLine = (RelativeLayout) holder.getView(R.id.rl_view_bottom);

        mName.setText(data.getEntName());
        // Clears the old picture first because a row view may be reused, so a recycled row never
        // keeps another enterprise's logo while the new one is set or loaded.
        mHead.setImageDrawable(null);
        if (TextUtils.isEmpty(data.getLogoImg())) {
            mHead.setImageResource(R.drawable.enterprise_default);
        } else {
            InfinityImageLoader.share().displayUserImage(data.getLogoImg(), mHead, R.drawable.enterprise_default);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mDashLine.getLayoutParams();
        // 如果为最后一个，不加点的虚线
        if (mDatas.size() - 1 == holder.getPosition()) {
            // Last row: zero left margin, so the divider starts at the edge; for example, with 3
            // users, position 2 takes this branch.
            params.setMargins(0, 0, 0, 0);
            mDashLine.setLayoutParams(params);
        } else {
            // Other rows get a 12dp left inset, turned into pixels for the screen density.
            params.setMargins(DensityUtils.dp2px(mContext, 12), 0, 0, 0);
            mDashLine.setLayoutParams(params);
        }
    }


}
