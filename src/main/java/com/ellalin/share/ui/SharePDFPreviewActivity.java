/*
 * Screen registered with ARouter under IShareProvider.SHARE_PDF_PREVIEW that fills its window with
 * a PDFView showing a local file, under a top bar whose back button closes it. The view fields set
 * in initView are read by initData and initEvent, so those hooks depend on initView having run
 * first.
 */
package com.ellalin.share.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentservice.provider.IShareProvider;
import com.ellalin.buyer.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * PDF文件分享 预览: shows the PDF file at "data3" (its local path) full-screen.
 */
@Route(path = IShareProvider.SHARE_PDF_PREVIEW)
public class SharePDFPreviewActivity extends BaseActivity {
    private CommonTopBar mCtbHeader;
    private PDFView mPDFView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_share_pdf_preview);
    }

    @Override
    public void initView() {
        mCtbHeader = findViewById(R.id.ctb_header);
        mPDFView = findViewById(R.id.pdf_view);

        mCtbHeader.setTopbarTitle(R.string.pdf_preview);
    }

    @Override
    public void initData() {
        // A missing extra gives null, and new File(null) throws NullPointerException before
        // anything is shown.
        mPDFView.fromFile(new File(getIntent().getStringExtra("data3"))).load();
    }

    @Override
    public void initEvent() {
        //返回
        mCtbHeader.setOnBackListener(v -> finish());
    }
}
