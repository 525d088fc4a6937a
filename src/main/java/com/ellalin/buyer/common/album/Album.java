/*
 * Single shared entry point for getting images through the CamTakePhoto camera and album library.
 * Each public method builds a CamTakePhotoOption (temp folder, quality, minimum size, maximum
 * count, and crop size and ratio) and either passes it straight to ToCamera or ToAlbum, or shows a
 * SelectAlbumDialog that lets the user pick camera or album. Results come back through a
 * PhotoResultCallBack and reach the caller's listener only when the list is non-null and
 * non-empty; the single-photo paths pass on only the first item. The crop presets work out a
 * target size from the screen width or dp values and all go through album4CutImage. saveByCompress
 * separately compresses a bitmap and writes it to a file.
 */
package com.ellalin.buyer.common.album;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.common.factory.FileDirBuilder;
import com.ellalin.buyer.ui.customdialog.SelectAlbumDialog;
import com.ellalin.utils.java.FileUtils;
import com.dalnodor.album.activity.CamTakePhoto;
import com.dalnodor.album.activity.CamTakePhotoOption;
import com.dalnodor.album.bean.BitmapCompressInfo;
import com.dalnodor.album.common.CamFactory;
import com.dalnodor.album.common.PhotoResultCallBack;
import com.dalnodor.album.common.PhotoResultManager;

import java.util.List;

/**
 * 相册操作类
 */

public class Album {
    private final static int SINGLEPIXEL_720 = 720;     //单个图像像素720
    private final static int SINGLEPIXEL_1080 = 1080;   //单个图像像素1080
    /**
     * Passed both as the upper limit to compressBitmap and to setMaxBaosByteArrayLen.
     */
    private final static int MAXBAOSBYTEARRAYLEN = 800; //最大字节，单位kb
    private final static int CAMPICMINSIZEKB = 500;
    private final static int CAMPICQUALITY_100 = 100;
    private final static int CAMPICQUALITY_50 = 50;
    private final static int CAMPICQUALITY_60 = 60;
    private final static int CAMPICQUALITY_80 = 80;
    private final static int CAM_PHOTO_MAX = 9;     //拍照的图片最大张数
    private final static double RATIO_CARD = 0.65;              //身份证比例
    private final static double RATIO_BL = 1.42;                  //半寸照比例
    private final static double RATIO_HANDCARD = 0.75;            //手持照比例
    private final static int HEIGHT_SHOPSIGN = 120;             //门头照高度
    private final static int WIDTH_GOODS = 116;                 //商品图宽度
    private final static int HEIGHT_GOODS = 116;                 //商品图高度
    private final static int WIDTH_HEADIMG = 76;                 //头像宽度
    private final static int HEIGHT_HEADIMG = 76;               //头像高度

    private static final int REQUEST_PERMISSION_CAMERA = 273;     //请求相机权限返回码
    private static final int REQUEST_PERMISSION_EXTERNAL = 274;   //请求外设存储权限返回码

    private PhotoResultManager prManager = PhotoResultManager.getInstance();

    /**
     * Created on the first share() call and then reused.
     */
    private static Album _ALBUM;

    private Album() {

    }

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static Album share() {
        if (_ALBUM == null) {
            _ALBUM = new Album();
        }
        return _ALBUM;
    }

    /**
     * Plain width and height pair. As a non-static inner class, an instance can only be created
     * through an Album instance.
     */
    public class Size {
        int width;
        int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** 对外的回调接口 */
    interface OnSelectedPhotoListener {
        /**
         * Receives a single image either as a file path or as a bitmap, depending on which
         * callback the library fires.
         */
        void onUri(String path);

        void onBitmap(Bitmap bitmap);
    }


    /**
     * Receives several images at once, either as paths or as bitmaps.
     */
    interface OnSelectedAlbumListener {
        void onUris(List<String> pathList);

        void onBitmaps(List<Bitmap> bitmaps);
    }

    /**
     * 图片压缩保存
     *
     * @param iBitmap 原始图像
     * @param oPath   保存路径  全路径名
     * @return
     */
    @Nullable
    public String saveByCompress(Bitmap iBitmap, String oPath) {
        // Uses the default of recycling the input bitmap, so the caller must not use iBitmap after
        // this returns.
        return saveByCompress(iBitmap, oPath, true);
    }

    /**
     * 图片压缩保存
     *
     * @param iBitmap      原始图像
     * @param oPath        保存路径 全路径名
     * @param isRecycleBmp 是否回收图像
     * @return
     */
    @Nullable
    public String saveByCompress(Bitmap iBitmap, String oPath, boolean isRecycleBmp) {

        // Compresses with a starting quality of 60 and bounds of 500 and 800; the result carries
        // both the encoded bytes and the quality that was used.
        BitmapCompressInfo info = CamFactory.compressBitmap(iBitmap, CAMPICQUALITY_60, CAMPICMINSIZEKB, MAXBAOSBYTEARRAYLEN);
        // The compressed bytes are decoded back into a bitmap, so saveBmp below encodes it a
        // second time.
        Bitmap combmp = CamFactory.bytes2Bimap(info.getBitmapByteArr());
        // The file is saved at quality 100 only if the compressor reported 100; any other value
        // saves at 60, so a reported 80 is saved at 60.
        int quality = info.mQuality == CAMPICQUALITY_100 ? CAMPICQUALITY_100 : CAMPICQUALITY_60;
        // If the target file can neither be found nor created, nothing is written and null is
        // returned.
        if (FileUtils.createOrExistsFile(oPath)) {
            oPath = CamFactory.saveBmp(combmp, oPath, quality);
        } else {
            oPath = null;
        }
        // Only the caller's original bitmap is recycled here; the decoded combmp is not recycled
        // in this method.
        if (isRecycleBmp) {
            if (!iBitmap.isRecycled()) {
                iBitmap.recycle();
            }
        }
        return oPath;
    }

    /**
     * 商品类图片
     *
     * @param context
     * @param maxNum
     * @param selectedAlbumListener
     */
    public void album4GoodsPhotos(Context context, int maxNum, final OnSelectedAlbumListener selectedAlbumListener) {
        // All three options write into the same temp image folder.
        final String albumTemp = getAlbumTemp();
        CamTakePhotoOption cameraOption = new CamTakePhotoOption();
        // For goods photos the camera also gets quality 60 and the 500 minimum, but no maximum
        // count.
        cameraOption.setHbbImgDir(albumTemp).setMinSizeKb(CAMPICMINSIZEKB).setQuality(CAMPICQUALITY_60);

        CamTakePhotoOption albumOption = new CamTakePhotoOption();
        albumOption.setHbbImgDir(albumTemp).setQuality(CAMPICQUALITY_60).setMinSizeKb(CAMPICMINSIZEKB).setMaxNum(maxNum);

        CamTakePhotoOption cloudAlbumOption = new CamTakePhotoOption();
        cloudAlbumOption.setHbbImgDir(albumTemp).setQuality(CAMPICQUALITY_60).setMinSizeKb(CAMPICMINSIZEKB).setMaxNum(maxNum);

        // Passes true for isCloud, so this dialog is built with the extra option enabled, unlike
        // album4Photos.
        album4Album(context, true, cameraOption, albumOption, cloudAlbumOption, selectedAlbumListener);
    }

    /**
     * 普通多页图片
     *
     * @param context
     * @param selectedAlbumListener
     */
    public void album4Photos(Context context, final OnSelectedAlbumListener selectedAlbumListener) {
        // Defaults the picture limit to 9.
        album4Photos(context, CAM_PHOTO_MAX, selectedAlbumListener);
    }

    /**
     * 普通图片，指定最大张数
     *
     * @param context
     * @param maxNum                最大张数
     * @param selectedAlbumListener
     */
    public void album4Photos(Context context, int maxNum, final OnSelectedAlbumListener selectedAlbumListener) {
        final String albumTemp = getAlbumTemp();
        CamTakePhotoOption cameraOption = new CamTakePhotoOption();
        // Only the folder is set for the camera here, so the library's own defaults apply to its
        // quality and size.
        cameraOption.setHbbImgDir(albumTemp);

        CamTakePhotoOption albumOption = new CamTakePhotoOption();
        albumOption.setHbbImgDir(albumTemp).setQuality(CAMPICQUALITY_60).setMinSizeKb(CAMPICMINSIZEKB).setMaxNum(maxNum);

        CamTakePhotoOption cloudAlbumOption = new CamTakePhotoOption();
        cloudAlbumOption.setHbbImgDir(albumTemp).setQuality(CAMPICQUALITY_60).setMinSizeKb(CAMPICMINSIZEKB).setMaxNum(maxNum);

        album4Album(context, false, cameraOption, albumOption, cloudAlbumOption, selectedAlbumListener);
    }

    /**
     * 图片裁剪
     *
     * @param context
     * @param ratio                 比例 h/w
     * @param size                  数组 尺寸[width,height] 裁图比例ratio以此参数为准
     * @param selectedPhotoListener
     */
    private void album4CutImage(Context context, double ratio, int[] size, final OnAlbumSelectedPhotoListener selectedPhotoListener) {
        // The size must have exactly two entries and a positive width; otherwise a toast is shown
        // and nothing opens. The height is not checked.
        if (size.length != 2 || size[0] <= 0) {
            Toastor.showLong(context, "album parameters error");
            return;
        }

        // A ratio of zero or less means it is worked out from the size as height / width; for
        // example, {1080, 810} gives 0.75.
        if (ratio <= 0.0) {
            ratio = 1.0 * size[1] / size[0];
        }

        CamTakePhotoOption cutImgOption = new CamTakePhotoOption();
        cutImgOption.setHbbImgDir(getAlbumTemp()).setMinSizeKb(CAMPICMINSIZEKB).setToCut(true).setPictureSize(size).setRatio(ratio).setQuality(CAMPICQUALITY_60);

        // The same crop option is used for camera, album and cloud, so every source crops to the
        // same size and ratio.
        album4Photo(context, false, cutImgOption, cutImgOption, cutImgOption, selectedPhotoListener);
    }

    /**
     * 图片裁剪
     *
     * @param size                  尺寸[width,height]
     * @param selectedPhotoListener
     */
    private void album4CutImage(Context context, int[] size, final OnAlbumSelectedPhotoListener selectedPhotoListener) {
        // Passing -1 makes album4CutImage work out the ratio from size.
        album4CutImage(context, -1, size, selectedPhotoListener);
    }

    /**
     * 手持身份证
     *
     * @param context
     * @param selectedPhotoListener
     */
    public void album4HandholdIDCard(Context context, final OnAlbumSelectedPhotoListener selectedPhotoListener) {
        // Full screen width with height at 0.75 of it; a 1080 px screen gives {1080, 810} and
        // ratio 0.75.
        int width = DensityUtils.getScreenWidth(context);
        int height = (int) (width * RATIO_HANDCARD);
        album4CutImage(context, new int[]{width, height}, selectedPhotoListener);
    }

    /**
     * 身份证
     *
     * @param context
     * @param selectedPhotoListener
     */
    public void album4IDCard(Context context, final OnAlbumSelectedPhotoListener selectedPhotoListener) {
        // Halves both sides after scaling; with a 1080 px width, 1080 × 0.65 = 702, so the size is
        // {540, 351} and the derived ratio is 0.65.
        int width = DensityUtils.getScreenWidth(context);
        int height = (int) (width * RATIO_CARD);
        album4CutImage(context, new int[]{width / 2, height / 2}, selectedPhotoListener);
    }

    /**
     * 门头照
     *
     * @param context
     * @param selectedPhotoListener
     */
    public void album4Signage(Context context, final OnAlbumSelectedPhotoListener selectedPhotoListener) {
        // The ratio is passed explicitly as height / width; at 3 px per dp, 120 dp is 360 px, so a
        // 1080 px width gives about 0.333.
        int height = DensityUtils.dp2px(context, HEIGHT_SHOPSIGN);
        int width = DensityUtils.getScreenWidth(context);
        album4CutImage(context, 1.0 * height / width, new int[]{width, height}, selectedPhotoListener);
    }

    /**
     * 半身照
     *
     * @param context
     * @param selectedPhotoListener
     */
    public void album4BL(Context context, final OnAlbumSelectedPhotoListener selectedPhotoListener) {
        // The height is taller than the width; 1080 × 1.42 truncates to 1533, halving gives {540,
        // 766}, and the ratio becomes about 1.419.
        int width = DensityUtils.getScreenWidth(context);
        int height = (int) (width * RATIO_BL);
        album4CutImage(context, new int[]{width / 2, height / 2}, selectedPhotoListener);
    }

    /**
     * 截头像
     *
     * @param context
     * @param selectedPhotoListener
     */
    public void album4Profile(Context context, final OnAlbumSelectedPhotoListener selectedPhotoListener) {
        // Both sides come from the same dp value, so the crop is square with a ratio of 1.0.
        int width = DensityUtils.dp2px(context, WIDTH_HEADIMG);
        int height = DensityUtils.dp2px(context, HEIGHT_HEADIMG);
        album4CutImage(context, new int[]{width, height}, selectedPhotoListener);
    }

    /**
     * 打开相册
     *
     * @param context
     * @param albumListener
     */
    public void openAlbum(Context context, final OnAlbumSelectedAlbumListener albumListener) {
        // Defaults the picture limit to 9.
        openAlbum(context, CAM_PHOTO_MAX, albumListener);
    }

    /**
     * 打开相册
     *
     * @param context
     * @param maxNum        最大张数
     * @param albumListener
     */
    public void openAlbum(Context context, int maxNum, final OnAlbumSelectedAlbumListener albumListener) {
        CamTakePhotoOption cameraOption = new CamTakePhotoOption();
        cameraOption.setHbbImgDir(getAlbumTemp())
                .setQuality(CAMPICQUALITY_60).setMaxBaosByteArrayLen(MAXBAOSBYTEARRAYLEN).setMinSizeKb(CAMPICMINSIZEKB).setMaxNum(maxNum);

        // Because OnAlbumSelectedAlbumListener implements OnSelectedAlbumListener, this resolves
        // to the overload that takes the built option.
        openAlbum(context, cameraOption, albumListener);
    }

    /**
     * 打开相机
     *
     * @param context
     * @param selectedPhotoListener
     */
    public void openCamera(Context context, final OnSelectedPhotoListener selectedPhotoListener) {
        CamTakePhotoOption cameraOption = new CamTakePhotoOption();
        cameraOption.setHbbImgDir(getAlbumTemp());

        // Opens the camera directly with no chooser dialog; only the first returned path or bitmap
        // is passed on.
        CamTakePhoto.getInstance(context).ToCamera(context, cameraOption, new PhotoResultCallBack() {

            @Override
            public void urlsCallBack(List<String> imgUrls) {
                if (imgUrls != null && imgUrls.size() > 0) {
                    selectedPhotoListener.onUri(imgUrls.get(0));
                }
            }

            @Override
            public void bmpsCallBack(List<Bitmap> bmps) {
                if (bmps != null && bmps.size() > 0) {
                    selectedPhotoListener.onBitmap(bmps.get(0));
                }
            }
        });
    }

    /**
     * 打开相机
     *
     * @param context
     * @param isAlgZip              是否进行压缩，isAlgZip==true则压缩,否则不压缩
     * @param selectedPhotoListener
     */
    public void openCameraWithCompress(Context context, boolean isAlgZip, final OnSelectedPhotoListener selectedPhotoListener) {
        CamTakePhotoOption cameraOption = new CamTakePhotoOption();
        // isAlgZip is handed straight to setUseLuBanAlg; the quality, minimum size and byte limits
        // are set either way.
        cameraOption.setHbbImgDir(getAlbumTemp())
                .setQuality(CAMPICQUALITY_60).setUseLuBanAlg(isAlgZip).setMinSizeKb(CAMPICMINSIZEKB).setMaxBaosByteArrayLen(MAXBAOSBYTEARRAYLEN);

        CamTakePhoto.getInstance(context).ToCamera(context, cameraOption, new PhotoResultCallBack() {

            @Override
            public void urlsCallBack(List<String> imgUrls) {
                if (imgUrls != null && imgUrls.size() > 0) {
                    selectedPhotoListener.onUri(imgUrls.get(0));
                }
            }

            @Override
            public void bmpsCallBack(List<Bitmap> bmps) {
                if (bmps != null && bmps.size() > 0) {
                    selectedPhotoListener.onBitmap(bmps.get(0));
                }
            }
        });
    }

    /**
     * 打开相册
     *
     * @param context
     * @param cameraOption
     * @param albumListener
     */
    @TargetApi(16)
    public void openAlbum(final Context context, CamTakePhotoOption cameraOption, final OnSelectedAlbumListener albumListener) {
        // Passes on the whole list, unlike the single-photo paths, which keep only the first item.
        CamTakePhoto.getInstance(context).ToAlbum(context, cameraOption, new PhotoResultCallBack() {

            @Override
            public void urlsCallBack(List<String> urls) {
                if (urls != null && urls.size() > 0) {
                    albumListener.onUris(urls);
                }
            }

            @Override
            public void bmpsCallBack(List<Bitmap> bitmaps) {
                if (bitmaps != null && bitmaps.size() > 0) {
                    albumListener.onBitmaps(bitmaps);
                }
            }
        });
    }

    /**
     * 相册
     *
     * @param context
     * @param isCloud       是否显示sd卡选项
     * @param cameraOption  相机option
     * @param albumOption   相册option
     * @param cloudOption   网盘option
     * @param albumListener
     */
    private void album4Album(final Context context, final boolean isCloud, final CamTakePhotoOption cameraOption, final CamTakePhotoOption
            albumOption, final CamTakePhotoOption cloudOption, final OnSelectedAlbumListener albumListener) {

        // isCloud is only passed to the dialog's constructor; it does not change which options are
        // used below.
        final SelectAlbumDialog SAD = new SelectAlbumDialog(context, isCloud);
        SAD.setOnDialogItemClickListener(new SelectAlbumDialog.OnDialogItemClickListener() {

            @Override
            public void OnPhotoGraphClick(View v) {
                CamTakePhoto.getInstance(context).ToCamera(context, cameraOption, new PhotoResultCallBack() {

                    @Override
                    public void urlsCallBack(List<String> urls) {
                        if (urls != null && urls.size() > 0) {
                            albumListener.onUris(urls);
                        }
                    }

                    @Override
                    public void bmpsCallBack(List<Bitmap> bitmaps) {
                        if (bitmaps != null && bitmaps.size() > 0) {
                            albumListener.onBitmaps(bitmaps);
                        }
                    }
                });
                // The dialog is dismissed right after the camera is launched, before any result
                // arrives; album4Photo instead waits for the callback.
                SAD.dismiss();
            }

            @Override
            public void OnPhotoAlbumClick(View v) {
                CamTakePhoto.getInstance(context).ToAlbum(context, albumOption, new PhotoResultCallBack() {

                    @Override
                    public void urlsCallBack(List<String> urls) {
                        if (urls != null && urls.size() > 0) {
                            albumListener.onUris(urls);
                        }
                    }

                    @Override
                    public void bmpsCallBack(List<Bitmap> bitmaps) {
                        if (bitmaps != null && bitmaps.size() > 0) {
                            albumListener.onBitmaps(bitmaps);
                        }
                    }
                });
                SAD.dismiss();
            }

            @Override
            public void OnCancelClick(View v) {
                // Cancelling only closes the dialog, so the listener gets no callback at all.
                SAD.dismiss();
            }


            @Override
            public void OnCloudAlbumClick(View v) {

            }
        });
        SAD.show();
    }

    /**
     * 相册(仅回调单个图片)
     *
     * @param context
     * @param isCloud        是否显示sd卡选项
     * @param cameraOption   相机option
     * @param albumOption    相册option
     * @param cloudOption    网盘option
     * @param photoListener
     */
    private void album4Photo(final Context context, final boolean isCloud, final CamTakePhotoOption cameraOption, final CamTakePhotoOption
            albumOption, final CamTakePhotoOption cloudOption, final OnSelectedPhotoListener photoListener) {

        final SelectAlbumDialog SAD = new SelectAlbumDialog(context, isCloud);
        SAD.setOnDialogItemClickListener(new SelectAlbumDialog.OnDialogItemClickListener() {

            @Override
            public void OnPhotoGraphClick(View v) {
                CamTakePhoto.getInstance(context).ToCamera(context, cameraOption, new PhotoResultCallBack() {

                    @Override
                    public void urlsCallBack(List<String> imgUrls) {
                        // Here the dialog stays open until a result arrives and is dismissed
                        // before the listener is called.
                        SAD.dismiss();
                        if (imgUrls != null && imgUrls.size() > 0) {
                            photoListener.onUri(imgUrls.get(0));
                        }
                    }

                    @Override
                    public void bmpsCallBack(List<Bitmap> bmps) {
                        SAD.dismiss();
                        if (bmps != null && bmps.size() > 0) {
                            photoListener.onBitmap(bmps.get(0));
                        }
                    }
                });
            }

            @Override
            public void OnPhotoAlbumClick(View v) {
                CamTakePhoto.getInstance(context).ToAlbum(context, albumOption, new PhotoResultCallBack() {
                    @Override
                    public void urlsCallBack(List<String> imgUrls) {
                        SAD.dismiss();
                        if (imgUrls != null && imgUrls.size() > 0) {
                            photoListener.onUri(imgUrls.get(0));
                        }
                    }

                    @Override
                    public void bmpsCallBack(List<Bitmap> bmps) {
                        SAD.dismiss();
                        if (bmps != null && bmps.size() > 0) {
                            photoListener.onBitmap(bmps.get(0));
                        }
                    }
                });
            }

            @Override
            public void OnCancelClick(View v) {
                // As in album4Album, cancelling does not notify photoListener.
                SAD.dismiss();
            }


            @Override
            public void OnCloudAlbumClick(View v) {

            }

        });
        SAD.show();
    }

    /**
     * 裁剪图片中间层处理
     */
    public static abstract class OnAlbumSelectedPhotoListener implements OnSelectedPhotoListener {
        @Override
        public abstract void onUri(String path);

        @Override
        public void onBitmap(Bitmap bitmap) {
        }
    }

    /**
     * 单张图片相册中间层处理
     */
    public static abstract class OnAlbumSelectedAlbumListener implements OnSelectedAlbumListener {
        @Override
        public void onBitmaps(List<Bitmap> bitmaps) {
        }

        @Override
        public abstract void onUris(List<String> pathList);
    }

    /** 获取任务临时目录 */
    private String getAlbumTemp() {
        // Built afresh for each request from the builder's root, temp and images segments.
        return new FileDirBuilder().root().temp().images().build();
    }
}
