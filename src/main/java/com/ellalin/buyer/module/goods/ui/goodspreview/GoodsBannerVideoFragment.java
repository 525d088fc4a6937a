/*
 * Plays one video banner. The cover frame comes from the banner that follows it, and the stream
 * address is the OSS customer domain joined to the banner path. The player is switched to the ijk
 * media backend and starts on its own only on Wi-Fi; otherwise it waits for the user to press
 * play.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview;

import android.support.v4.content.ContextCompat;

import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.common.oss.OSSImageBuilder;
import com.ellalin.android.componentlib.enums.ImageSizeType;
import com.ellalin.android.widget.videoplayer.JZVideoPlayer;
import com.ellalin.android.widget.videoplayer.JZVideoPlayerStandard;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.view.Banner;
import com.ellalin.buyer.common.media.JZMediaIjkplayer;
import com.ellalin.utils.android.NetworkUtils;

/**
 * 商品轮播Fragment - 视频
 */

public class GoodsBannerVideoFragment extends GoodsBannerFragment {

    private JZVideoPlayerStandard mVideoPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_banner_video;
    }

    @Override
    protected void initView() {
        mVideoPlayer = (JZVideoPlayerStandard) mRootView.findViewById(R.id.video_player);
    }

    @Override
    protected void initData() {
        Banner banner = mBannerList.get(mPosition);

        // The cover is the next banner's image. Example: with 3 banners and the video at 2, index
        // 3 is not below 3, so no cover is loaded.
        int index = mPosition + 1;
        if (index < mBannerList.size()) {
            String imageUrl = OSSImageBuilder.createThumbImage(mBannerList.get(index).getUrl(), ImageSizeType.Biggest);
            InfinityImageLoader.share().displayUserOriginImage(imageUrl, mVideoPlayer.thumbImageView);
        }

        // Produces "domain/path", so banner.getUrl() is expected to be a path relative to that
        // domain.
        String video = String.format("%s/%s", GlobalVariables.share().getService().getOssCustomerDomain(), banner.getUrl());
        mVideoPlayer.setUp(video, 0);
        JZMediaIjkplayer jzMediaIjkplayer = new JZMediaIjkplayer();
        // setMediaInterface is static, so it sets the backend for every JZVideoPlayer, not just
        // this one; it is set before startVideo below.
        JZVideoPlayer.setMediaInterface(jzMediaIjkplayer);
        // Once the stream reports its width and height, the texture view is rotated to match those
        // dimensions.
        jzMediaIjkplayer.setOnVideoInfoCallback((width, height) -> {
            JZVideoPlayer.setTextureViewRotation(width, height);
        });

        // 判断如果是wifi环境，则直接播放视频
        if (NetworkUtils.isWifiConnected(mContext)) {
            mVideoPlayer.startVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The player background is set to black again each time the fragment resumes.
        int color = ContextCompat.getColor(mContext, R.color.black);
        mVideoPlayer.setBackgroundColor(color);
    }
}
