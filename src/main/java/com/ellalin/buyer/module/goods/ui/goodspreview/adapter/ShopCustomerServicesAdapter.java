/*
 * Binds each customer-service User to a list row with an avatar, name, secondary text and a
 * divider. A flag set at construction picks between two layouts. The shop-detail layout shows a
 * circular avatar and the signature with no gender icon. The default layout shows the square
 * avatar, the job name and a gender icon.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;

import java.util.List;

/**
 * description ：展示在线客服的字段显示
 */

public class ShopCustomerServicesAdapter extends CommonAdapter<User>{

    private InfinityImageLoader mImageLoader;

    /**
     * False when the three-argument constructor is used.
     */
    private boolean forShopDetail;

    public ShopCustomerServicesAdapter(Context context, List<User> dataList, int layoutId) {
        this(context, dataList, layoutId, false);
    }

    public ShopCustomerServicesAdapter(Context context, List<User> dataList, int layoutId, boolean forShopDetail) {
        super(context, dataList, layoutId);
        mImageLoader = InfinityImageLoader.share();
        this.forShopDetail = forShopDetail;

    }

    @Override
    public void convert(ViewHolder holder, User user) {
        int position = holder.getPosition();
        // The divider is re-shown on every bind and hidden only for the last position, so a
        // recycled row never keeps a hidden divider.
        holder.setVisible(R.id.line, true);
        ImageView headImgIv = (ImageView) holder.getView(R.id.header_img);
        ImageView headImgIvCir = (ImageView) holder.getView(R.id.cir_header_img);
        ImageView ivSex = (ImageView) holder.getView(R.id.iv_sex);
        // Rows are recycled, so the avatar URL is kept as the square ImageView's tag. An unchanged
        // URL skips both image loads, even though only one view carries the tag. An empty URL
        // shows the default image and clears the tag, so the next non-empty URL is loaded again.
        if (TextUtils.isEmpty(user.getHeadImg())) {
            headImgIv.setImageResource(R.drawable.default_recent);
            headImgIvCir.setImageResource(R.drawable.default_recent);
            headImgIv.setTag(null);
        } else if (!user.getHeadImg().equals(headImgIv.getTag())) {
            mImageLoader.displayUserImage(user.getHeadImg(), headImgIv, R.drawable.default_recent);
            mImageLoader.displayUserImage(user.getHeadImg(), headImgIvCir, R.drawable.default_recent);
            headImgIv.setTag(user.getHeadImg());
        }
        if (forShopDetail) {
            headImgIv.setVisibility(View.GONE);
            headImgIvCir.setVisibility(View.VISIBLE);
            ivSex.setVisibility(View.GONE);
            holder.setText(R.id.tv_signature, user.getSignature());
        } else {
            headImgIv.setVisibility(View.VISIBLE);
            headImgIvCir.setVisibility(View.GONE);
            holder.setText(R.id.tv_signature, user.getJobName());
            ivSex.setVisibility(View.VISIBLE);
            // "0" selects the male icon and "1" the female icon. Any other value sets no icon, so
            // the view keeps whatever image it held before.
            if ("0".equals(user.getSex())) {
                ivSex.setImageResource(R.drawable.mine_bluemale_default);
            } else if ("1".equals(user.getSex())) {
                ivSex.setImageResource(R.drawable.mine_pinkfemale_default);
            }
        }
        holder.setText(R.id.tv_name, user.getUserName());
        // Compares the holder's position with the adapter's item count to detect the final row.
        if (position == getCount() - 1) {
            holder.setVisible(R.id.line, false);
        }

    }
}
