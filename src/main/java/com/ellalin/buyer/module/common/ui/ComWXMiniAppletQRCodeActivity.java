/*
 * Shows a WeChat mini-program QR code for either a shop or a single goods item. initData reads the
 * shop and goods IDs from the intent, sets the titles and requests share info from
 * CommonDataService; on success the text views are filled and the cover or logo image is
 * downloaded from OSS, cropped to a centred square and rounded. Both download outcomes post
 * SHOW_LOGO to MyHandler, which calls showQRCodeUI. That method puts a white rounded border around
 * the logo and encodes the share's web page URL into a 280dp QR code with the logo in its middle.
 * The loading dialog is shown when the request and the download start, and dismissed on the
 * response and in showQRCodeUI.
 */
package com.ellalin.buyer.module.common.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.image.RoundImageView;
import com.ellalin.android.widget.smartrefresh.util.DensityUtil;
import com.ellalin.barcode.dimenscode.QRCodeFactory;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.share.ShareWXMiniApplet;
import com.ellalin.buyer.common.share.Sharer;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;
import com.ellalin.buyer.utils.OssDownloadUtils;
import com.ellalin.oss.OnDownloadObjectCallBack;
import com.ellalin.utils.android.ImageUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ComWXMiniAppletQRCodeActivity  extends BaseActivity {
    private CommonTopBar mTopbar;
    private TextView mTitleText;
    private TextView mContentText;
    private RoundImageView mQRCodeImg;
    private RoundImageView mLogoImg;
    /**
     * Share data from whichever request succeeded; read by the UI-style methods and, later, by
     * showQRCodeUI for the URL to encode.
     */
    private ShareWXMiniApplet targetShared;
    private Bitmap mQRCodeBm;
    /**
     * Replaced step by step: first decoded, then cropped, then rounded, and finally bordered in
     * showQRCodeUI; the app icon is used if the download or decoding fails.
     */
    private Bitmap logoBitmap;
    private InfinityImageLoader mImageLoader = InfinityImageLoader.share();
    private TextView tvQrcodeTitle;
    private String mShopID;
    private String mGoodsID;

    private static final int SHOW_LOGO =1;
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Holds the activity through a WeakReference, so a queued SHOW_LOGO message does not keep the
     * activity strongly reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ComWXMiniAppletQRCodeActivity> mActivity;
        public MyHandler( ComWXMiniAppletQRCodeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ComWXMiniAppletQRCodeActivity theActivity = mActivity.get();
            // If the activity has already been collected, the message goes to the base handler and
            // no QR code is drawn.
            if (theActivity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case SHOW_LOGO:
                    theActivity.showQRCodeUI();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_wxminiapplet_qrcode);
    }

    @Override
    public void initView() {
        mTopbar = (CommonTopBar)getView(R.id.ctb_com_qrcode_user_head);
        mTopbar.setAfterActionVisibility(false);
        mTitleText = (TextView) getView(R.id.tv_com_qrcode_user_name);
        mContentText = (TextView) getView(R.id.tv_com_qrcode_user_address);
        mQRCodeImg = (RoundImageView)getView(R.id.iv_com_qrcode_user);
        mLogoImg = (RoundImageView)getView(R.id.iv_com_qrcode_user_logo);
        tvQrcodeTitle = (TextView)getView(R.id.tv_com_qrcode_user_code_title);
    }

    @Override
    public void initData() {

        // The "data" extra is the shop ID and "data1" the goods ID; either may be missing.
        mShopID = getIntent().getStringExtra("data");
        mGoodsID = getIntent().getStringExtra("data1");
        setTitle();
        requestShareWXMiniApplet();
    }

    private void setTitle() {
        // There are three cases: shop plus goods gives the goods titles; shop only gives the shop
        // titles; no shop sets only the top bar, and the code title keeps its layout text.
        if(!TextUtils.isEmpty(mShopID)) {
            if (!TextUtils.isEmpty(mGoodsID)) {
                mTopbar.setTopbarTitle(R.string.goods_qrcode);
                tvQrcodeTitle.setText(getResources().getString(R.string.qrcode_goods_id));
            }else {
                mTopbar.setTopbarTitle(R.string.shop_qrcode);
                tvQrcodeTitle.setText(getResources().getString(R.string.qrcode_shop_id));
            }
        }else {
            mTopbar.setTopbarTitle(R.string.wechat_applet_qrcode);
        }
    }

    @Override
    public void initEvent() {
        mTopbar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    private void requestShareWXMiniApplet(){
        // The goods request runs only when both IDs are non-empty; a goods ID without a shop ID
        // falls back to the store request.
        if(TextUtils.isEmpty(mShopID)||TextUtils.isEmpty(mGoodsID)){
            requestShareHbbStore2WXMiniApplet();
        }else {
            requestShareHbbGoods2WXMiniApplet();
        }

    }
    private void requestShareHbbGoods2WXMiniApplet() {
        mLoadingDialog.show();
        // On error only a toast is shown; no image is downloaded and no QR code is generated.
        CommonDataService.requestShareWxMiniInfo(mShopID, mGoodsID,new OnResponseCallback<ShareWXMiniApplet>() {
            @Override
            public void success(ShareWXMiniApplet shareBean) {
                mLoadingDialog.dismiss();
                targetShared = shareBean;
                setGoodsUIStyle();
            }

            @Override
            public void error(int errorCode, String message) {
                mLoadingDialog.dismiss();
                Toastor.showShort(ComWXMiniAppletQRCodeActivity.this,message);
            }
        });
    }
    private void setGoodsUIStyle() {
        mImageLoader.displayUserImage(targetShared.getGoodsCoverImg(),mLogoImg);
        mTitleText.setText(targetShared.getGoodsName());
        // The content line is the goods code after a fixed label.
        mContentText.setText("货号："+targetShared.getGoodsCode());
        downloadHbbLogo(targetShared.getGoodsCoverImg());
    }

    private void requestShareHbbStore2WXMiniApplet(){
        mLoadingDialog.show();
        CommonDataService.requestShareWxMiniInfo(mShopID, new OnResponseCallback<ShareWXMiniApplet>() {
            @Override
            public void success(ShareWXMiniApplet shareBean) {
                mLoadingDialog.dismiss();
                targetShared = shareBean;
                setStoreUIStyle();
            }

            @Override
            public void error(int errorCode, String message) {
                mLoadingDialog.dismiss();
                Toastor.showShort(ComWXMiniAppletQRCodeActivity.this,message);
            }
        });
    }
    private void setStoreUIStyle() {
        mImageLoader.displayUserImage(targetShared.getLogoImg(),mLogoImg);
        mTitleText.setText(targetShared.getShopName());
        String mProvince = targetShared.getProvince();
        String mCity = targetShared.getCity();
        // Province and city are shown only when both are present; otherwise the content text stays
        // as the layout set it.
        if(!TextUtils.isEmpty(mProvince)&&!TextUtils.isEmpty(mCity)) {
            mContentText.setText(mProvince + "， " + mCity);
        }
        downloadHbbLogo(targetShared.getLogoImg());
    }

    /**
     * Shows the dialog again; showQRCodeUI dismisses it. Every path, whether success, a caught
     * exception or a failure, ends by posting SHOW_LOGO.
     */
    private void downloadHbbLogo(String logoImg) {
        mLoadingDialog.show();
        OssDownloadUtils.asyncDownload(logoImg, new OnDownloadObjectCallBack() {
            @Override
            public void onSuccess(InputStream is, long contentLength) {
                try {
                    byte[] cache = Sharer.toByteArray(is);//将is的内容写入到buffer中
                    logoBitmap = ImageUtils.bytes2Bitmap(cache);
                    int width = logoBitmap.getWidth();
                    int height = logoBitmap.getHeight();
                    int result;
                    // The smaller side becomes the square size. For example, a 400x300 image gives
                    // result 300, so the clip starts at x=(400-300)/2=50, y=0 and keeps the
                    // centred 300x300.
                    if(width<height){
                        result = width;
                    }else{
                        result = height;
                    }
                    logoBitmap = ImageUtils.clip(logoBitmap,(logoBitmap.getWidth()-result)/2,(logoBitmap.getHeight()-result)/2,result,result);

                    //计算圆角半径, 生成圆角Bitmap.
                    float mRoundCorner = DensityUtil.px2dp(logoBitmap.getWidth()/16.0f);
                    // The corner radius is a sixteenth of the square side, passed through
                    // DensityUtil.px2dp.
                    logoBitmap = ImageUtils.toRoundCorner(logoBitmap, mRoundCorner);
                    mHandler.sendEmptyMessage(SHOW_LOGO);
                } catch (Exception e) {
                    e.printStackTrace();
                    logoBitmap = BitmapFactory.decodeResource( getResources(), R.drawable.icon  );
                    mHandler.sendEmptyMessage(SHOW_LOGO);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed OSS download uses the app icon as the logo.
                logoBitmap = BitmapFactory.decodeResource( getResources(), R.drawable.icon  );
                mHandler.sendEmptyMessage(SHOW_LOGO);
            }

        });
    }


    private void showQRCodeUI() {
        mLoadingDialog.dismiss();

        // The border is added here, just before encoding, to whichever logo bitmap the download
        // path left.
        logoBitmap =  addWhiteStroke(logoBitmap);
        // Width and height are both 280dp converted to pixels for the current display.
        mQRCodeBm=  QRCodeFactory.createQRCodeWithIcon(targetShared.getWebPageUrl(), DensityUtils.dp2px(this, 280), DensityUtils.dp2px(this, 280),logoBitmap,false);
        mQRCodeImg.setImageBitmap(mQRCodeBm);
    }
     // 给bitmap添加白色边框
    private  Bitmap addWhiteStroke(Bitmap mLogoBitmap){
        try {
            // The border width is the source width converted to dp, divided by 16 and converted
            // back to pixels, which is roughly a sixteenth of the width. For example, about 18px
            // for a 300px logo, which gives a canvas of about 336x336.
            int srcWidth = mLogoBitmap.getWidth();
            int srcHeight = mLogoBitmap.getHeight();
            /* 计算圆角半径, 生成圆角Bitmap.*/
            float mRoundCorner = DensityUtil.px2dp(srcWidth) / 16.0f;
            int mStroke = DensityUtil.dp2px(mRoundCorner);
            int mDoubleStroke = mStroke * 2;
            int resultWidth = srcWidth+mDoubleStroke;
            int resultHeight = srcHeight+mDoubleStroke;
            Bitmap mBackRoundCornerBmp = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
            Canvas mPaintCanvas = new Canvas(mBackRoundCornerBmp);
            Rect mPaintRect = new Rect(0, 0, resultWidth, resultHeight);
            Paint mCornerPaint = new Paint();
            mCornerPaint.setAntiAlias(true); //抗锯齿
            mCornerPaint.setColor(Color.WHITE);
            mCornerPaint.setStyle(Paint.Style.FILL);
            RectF mFeatureRect = new RectF(mPaintRect);
            // Fills the whole enlarged canvas with white, using the stroke width as the corner
            // radius.
            mPaintCanvas.drawRoundRect(mFeatureRect, mStroke, mStroke, mCornerPaint);
            Rect hubRect = new Rect(0, 0, srcWidth, srcHeight);
            Rect valueRect = new Rect(mStroke,mStroke,srcWidth+mStroke,srcHeight+mStroke);
            // Draws the full source inset by the stroke on every side, so the white shows as an
            // even border.
            mPaintCanvas.drawBitmap(mLogoBitmap, hubRect,valueRect , null);
            return mBackRoundCornerBmp;
        } catch (Exception e) {
        }
        // On any exception, the input is returned without a border.
        return mLogoBitmap;
    }


}
