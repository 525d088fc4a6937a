/*
 * Shows one image banner, sized to the screen width. A tap on it opens ImagePagerActivity over
 * every image banner in the list, starting at the tapped one. Video entries are left out of that
 * pager.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview;

import android.content.Intent;
import android.view.View;

import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.common.oss.OSSImageBuilder;
import com.ellalin.android.widget.image.SquareImageView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.view.Banner;
import com.ellalin.buyer.ui.previewphoto.exhibition.ImagePagerActivity;
import com.ellalin.utils.android.ScreenUtils;
import com.dalnodor.album.view.preview.PhotoPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品轮播Fragment - 图片
 */

public class GoodsBannerImageFragment extends GoodsBannerFragment {
    private SquareImageView mGoodsImage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_banner_image;
    }

    @Override
    protected void initView() {
        mGoodsImage = (SquareImageView) mRootView.findViewById(R.id.iv_banner);
    }

    @Override
    protected void initData() {

        // The thumbnail is requested at the screen's width in pixels, so the square view gets an
        // image matching the device instead of the full-size original.
        String imageUrl = OSSImageBuilder.createThumbImage(mBannerList.get(mPosition).getUrl(), ScreenUtils.getScreenWidth(mContext));
        InfinityImageLoader.share().displayUserOriginImage(imageUrl, mGoodsImage);

        mGoodsImage.setOnClickListener((View view) -> {
            List<PhotoPreview> photoList = new ArrayList<>();
            // mPosition is only a fallback value; it is replaced once the loop reaches the tapped
            // banner.
            int currentIndex = mPosition;
            for (Banner banner : mBannerList) {
                // Videos are left out of the preview list, so the pager index is the
                // number of images before the tapped one.
                if (banner.getType() == 1) {
                    // 视频跳过
                    continue;
                }
                // Matches by reference against the list entry, so an equal but separate Banner
                // object would not match. Example: for [video, image, image] with mPosition 2, the
                // loop skips the video, adds one image, then matches with photoList.size() = 1, so
                // the pager opens at index 1 of 2.
                if (banner == mBannerList.get(mPosition)) {
                    currentIndex = photoList.size();
                }
                PhotoPreview photoPreview = new PhotoPreview();
                photoPreview.setUrlPath(banner.getUrl());
                photoList.add(photoPreview);
            }

            Intent intent = new Intent(mContext, ImagePagerActivity.class);
            // The cast holds because photoList was created as an ArrayList.
            intent.putParcelableArrayListExtra("image_urls", (ArrayList<? extends PhotoPreview>) photoList);
            intent.putExtra("image_index", currentIndex);
            startActivity(intent);
        });
    }
}
