/*
 * Binds each LiveRoom to one list row. The room name, description and shop name are set as text,
 * and the province and city form a location line. Two thumbnails are loaded: the room banner at
 * the biggest size and the shop logo at normal size.
 */
package com.ellalin.buyer.module.live.ui.liveroomlist;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.common.recyclerviewadapterhelper.BaseViewHolder;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.common.oss.OSSImageBuilder;
import com.ellalin.android.componentlib.enums.ImageSizeType;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.live.bean.LiveRoom;

import java.util.List;

class LiveRoomListAdapter extends BaseQuickAdapter<LiveRoom,BaseViewHolder> {

    LiveRoomListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LiveRoomListAdapter(int layoutResId, @Nullable List<LiveRoom> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoom liveRoom) {
        helper.setText(R.id.tv_room_name, liveRoom.getLiveRoomName());
        helper.setText(R.id.tv_room_desc, liveRoom.getLiveRoomDescribe());
        helper.setText(R.id.tv_shop_name, liveRoom.getShopName());
        // The divider is visible only when the city is non-empty, while the location text below is
        // set either way.
        helper.setVisible(R.id.line, !TextUtils.isEmpty(liveRoom.getCity()));
        // Province and city are joined with one space, so "Zhejiang" and "Hangzhou" give "Zhejiang
        // Hangzhou".
        helper.setText(R.id.tv_location, liveRoom.getProvince() + " " + liveRoom.getCity());
        ImageView ivShopCover = helper.getView(R.id.civ_shop_cover);
        ImageView ivRoomCover = helper.getView(R.id.iv_room_cover);
        String shopCoverImgUrl = OSSImageBuilder.createThumbImage(liveRoom.getShopLogoImg(), ImageSizeType.Normal);
        String roomCoverImgUrl = OSSImageBuilder.createThumbImage(liveRoom.getBannerImg(), ImageSizeType.Biggest);
        InfinityImageLoader.share().displayUserImage(roomCoverImgUrl, ivRoomCover);
        // Only the shop logo gets a fallback drawable; the room cover is loaded without one.
        InfinityImageLoader.share().displayUserImage(shopCoverImgUrl, ivShopCover, R.drawable.shophead_default);
    }
}
