/*
 * Shows the user's certificate as a PDF together with their signature image and its creation date,
 * and lets them replace the signature. fetchData asks VipUserCertDataService for the details and
 * stores them in mUserCertDetails, which the bottom info and the modify button both read. When the
 * details hold a certificate URL, PDFDownload fetches the file, and loadPdfFile renders it in
 * mPDFView. Tapping a page opens the shared PDF preview. A successful return from the signature
 * screen runs fetchData again, so the page reloads.
 */
package com.ellalin.buyer.module.mine.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.ellalin.android.common.view.TouchRange;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.vip.UserCertDetails;
import com.ellalin.buyer.module.mine.dataservice.VipUserCertDataService;
import com.ellalin.buyer.module.print.dataservice.PDFDownload;
import com.ellalin.buyer.ui.pdf.RecyclePDFView;
import com.ellalin.buyer.utils.TimeUtils;
import com.ellalin.utils.android.ScreenUtils;

import java.io.File;

@Route(path = "/setting/act/VipUserCertDetail")
public class VipUserCertDetailActivity extends BaseActivity {
    /**
     * Request code for the signature screen; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    public static final int REQUEST_CODE_MODIFY_SIGN = 0x01;
    /**
     * Gap between pages, passed to the viewer's spacing option in dp.
     */
    private static final int SPECING = 2;
    private CommonTopBar mCtbHeader;
    private RecyclePDFView mPDFView;
    private TextView mTvModify;
    private ImageView mIvSignature;
    private TextView mTvCreateDate;
    /**
     * Null until the first successful fetch; the modify click returns early while it is null.
     */
    private UserCertDetails mUserCertDetails;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_vip_user_cert_deatail);
    }

    @Override
    public void initView() {
        mCtbHeader = findViewById(R.id.ctb_header);
        mPDFView = findViewById(R.id.pdf_certificate);
        mTvModify = findViewById(R.id.tv_modify);
        mIvSignature = findViewById(R.id.iv_signature);
        mTvCreateDate = findViewById(R.id.tv_create_date);

        // 顶部标题
        mCtbHeader.setTopbarTitle(R.string.personal_auth);
        // 动态设置“修改”的点击区域
        TouchRange.let(mTvModify).bounds().change();
        // 动态修改PDFView的高度
        LinearLayout.LayoutParams pdfLayoutParams = (LinearLayout.LayoutParams) mPDFView.getLayoutParams();
        // Height is derived from screen width, e.g. a 1080 px wide screen gives (int)(1080 *
        // 1.414) = 1527 px.
        pdfLayoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 1.414);
        mPDFView.setLayoutParams(pdfLayoutParams);
    }

    @Override
    public void initData() {
        fetchData();
    }

    @Override
    public void initEvent() {
        //返回
        mCtbHeader.setOnBackListener(v -> finish());
        //修改签名
        mTvModify.setOnClickListener(v -> {
            // Ignores taps made before the details have loaded.
            if (mUserCertDetails == null) {
                return;
            }
            String userSignImg = mUserCertDetails.getUserSignImg();
            // Sends "data" as true and the current signature image as "data1", and waits for a
            // result under REQUEST_CODE_MODIFY_SIGN.
            Router.route("/setting/act/VipUserCertSignAdd")
                    .withBoolean("data", true)
                    .withString("data1", userSignImg)
                    .navigation(this, REQUEST_CODE_MODIFY_SIGN);
        });
    }

    /**
     * 刷新数据
     */
    @Override
    protected void fetchData() {
        // Runs the base class step first, then requests the certificate details; onActivityResult
        // also calls this to reload.
        super.fetchData();
        getUserCertDetail();
    }

    /**
     * Requires mUserCertDetails to be set and is called only from the success callback. It formats
     * the signature timestamp with the "yyyy-MM-dd HH:mm" pattern and puts the create_date_ label
     * in front of it.
     */
    public void showBottomBaseInfo() {
        String userSignImg = mUserCertDetails.getUserSignImg();
        String timeStamp = mUserCertDetails.getUserSignCreatedDate();
        String createdDate = TimeUtils.subDate(timeStamp, "yyyy-MM-dd HH:mm");
        InfinityImageLoader.share().displayUserImage(userSignImg, mIvSignature);
        mTvCreateDate.setText(getString(R.string.create_date_) + createdDate);
    }

    private void loadPdfFile(final String certFileUrl, final File file) {
        // Builds a horizontal swipe viewer that starts on page 0 with annotations, password and
        // scroll handle turned off. Only loading the file starts rendering.
        PDFView.Configurator configurator = mPDFView.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(true)
                .defaultPage(0)
                .spacing(SPECING) // in dp
                .onRender((nbPages, pageWidth, pageHeight) -> {
                    // After rendering, the page is fitted to the width, and that zoom becomes the
                    // minimum, so zooming out stops at full width.
                    mPDFView.fitToWidth();
                    mPDFView.setMinZoom(mPDFView.getZoom());
                })
                .onPageItemClickListener(page -> go2PdfPreview(certFileUrl, file.getAbsolutePath()))
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true);
        RecyclePDFView pdfView = mPDFView;
        // Posting queues the load on the view's message queue, so it runs after the layout pass
        // that applies the height set in initView.
        pdfView.post(configurator::load);
    }

    private void go2PdfPreview(String certFileUrl, String path) {
        // Passes the remote certificate URL as "data2" and the downloaded local path as "data3".
        ARouter.getInstance().build("/share/act/SharePDFPreview")
                .withString("data2", certFileUrl)
                .withString("data3", path)
                .navigation(this);
    }

    private void getUserCertDetail() {
        VipUserCertDataService.getUserCertDetail(new OnResponseCallback<UserCertDetails>() {
            @Override
            public void success(UserCertDetails userCertDetails) {
                mUserCertDetails = userCertDetails;
                String certFileUrl = mUserCertDetails.getCertFile();
                // An empty certificate URL shows the empty state instead of downloading; the
                // signature info below is filled in either way.
                if (TextUtils.isEmpty(certFileUrl)) {
                    showStateEmpty();
                } else {
                    downloadPDF(certFileUrl);
                }
                showBottomBaseInfo();
            }

            @Override
            public void error(int code, String message) {
                // Returns to the content state before the shared error handling runs.
                showStateContent();
                handleError(code, message);
            }
        });
    }

    /**
     * 下载证书文件
     */
    private void downloadPDF(final String certFileUrl) {
        PDFDownload.share()
                .cache()
                .url(certFileUrl)
                .callback(new PDFDownload.OnDownloadCallback() {
                    @Override
                    public void onResponse(String path) {
                        // The callback returns the local path of the downloaded file, and the
                        // viewer loads it along with the original URL so a page tap can open the
                        // preview.
                        showStateContent();
                        File file = new File(path);
                        loadPdfFile(certFileUrl, file);
                        logInfo("pdf download success, path is " + path);
                    }

                    @Override
                    public void onError(int code, String message) {
                        showStateContent();
                        logInfo(" pdf download fail");
                        // Codes 504 and -10 get the network error message; any other failure code
                        // shows the generic PDF download error.
                        if (code == 504 || code == -10) {
                            showErrorToast(getString(R.string.network_error));
                        } else {
                            toast(R.string.pdf_download_error);
                        }
                    }
                })
                .start();
    }

    private String getSignFileName() {
        return GlobalVariables.share().getMyUser().getUserID() + "_cert_detail.pdf";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so cancelling the signature screen does not
        // reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MODIFY_SIGN://修改签名
                    fetchData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPDFView.setShouldRecycle(true);
    }
}
