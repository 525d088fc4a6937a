/*
 * Route path constants under /share/act/ for PDF preview, PDF print settings and message sharing;
 * it does not extend IBaseProvider.
 */
package com.ellalin.android.componentservice.provider;

public interface IShareProvider {

    /******************Activity跳转********************************************/

    /**
     * PDF文件分享 预览
     */
    String SHARE_PDF_PREVIEW = "/share/act/SharePDFPreview";


    /**
     * PDF文件分享 打印设置
     */
    String SHARE_PDF_FILE_PRINT_SET = "/share/act/SharePDFFilePrintSet";

    /**
     * 消息分享
     */
    String SHARE_DETAIL = "/share/act/ShareDetail";
}
