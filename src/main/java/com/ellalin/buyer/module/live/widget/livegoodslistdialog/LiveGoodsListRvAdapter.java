/*
 * Adapter for the live-room goods rows. Each OrderGoodsItems fills one item_live_goods_list row
 * with its cover image, a 1-based position number, name, code, a price formatted as RMB money and
 * a cart badge. The cart area and the whole row send the item to two separate listeners, which the
 * dialog sets before any row is bound.
 */
package com.ellalin.buyer.module.live.widget.livegoodslistdialog;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.common.recyclerviewadapterhelper.BaseViewHolder;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.widget.badge.BadgeRelativeLayout;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.common.format.NumberFormatter;

import java.util.List;

/**
 * 直播间商品列表
 *
 */
public class LiveGoodsListRvAdapter extends BaseQuickAdapter<OrderGoodsItems, BaseViewHolder> {
    private InfinityImageLoader mImageLoader;
    private NumberFormatter mNumberFormatter;

    private OnShoppingCartClickListener mOnShoppingCartClickListener;
    private OnGoodsClickListener mOnGoodsClickListener;

    public LiveGoodsListRvAdapter(@Nullable List<OrderGoodsItems> data) {
        super(R.layout.item_live_goods_list, data);

        mImageLoader = InfinityImageLoader.share();
        mNumberFormatter = NumberFormatter.share();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsItems item) {
        // Cover images are loaded with the shared loader's user-image display method.
        mImageLoader.displayUserImage(item.getGoodsCoverImg(), (ImageView) helper.getView(R.id.riv_goods_img));
        // The number shown is the adapter position plus one, so the first row reads 1.
        helper.setText(R.id.tv_number, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_goods_code, item.getGoodsCode())
                .setText(R.id.tv_goods_price, mNumberFormatter.formatRMBMoney(item.getSalesPrice()))
        ;

        BadgeRelativeLayout brlShoppingCart = helper.getView(R.id.brl_shopping_cart);
        // A null qua hides the badge. Any other value is shown as an integer, for example "3"
        // shows 3.
        if (item.getQua() != null) {
            brlShoppingCart.showTextBadge(mNumberFormatter.formatInt(item.getQua()));
        } else {
            brlShoppingCart.hiddenBadge();
        }

        // The handler is set again on every bind, so a recycled view always opens the item it now
        // shows.
        brlShoppingCart.setOnClickListener(view -> {
            mOnShoppingCartClickListener.onClick(item);
        });

        // Tapping anywhere else on the row sends the item to the goods listener.
        helper.itemView.setOnClickListener(view -> {
            mOnGoodsClickListener.onClick(item);
        });
    }

    public void setOnGoodsClickListener(OnGoodsClickListener onGoodsClickListener) {
        mOnGoodsClickListener = onGoodsClickListener;
    }

    public void setOnShoppingCartClickListener(OnShoppingCartClickListener onShoppingCartClickListener) {
        mOnShoppingCartClickListener = onShoppingCartClickListener;
    }

    public interface OnGoodsClickListener {
        void onClick(OrderGoodsItems data);
    }

    public interface OnShoppingCartClickListener {
        void onClick(OrderGoodsItems data);
    }
}
