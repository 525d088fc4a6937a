/*
 * Carries one share request as plain mutable fields with matching getters and setters: title,
 * summary and link, three image sources, and values of the ShareContentType and
 * ShareImageFormPathOrUrl types. Nothing is checked or defaulted, so unset fields read as null,
 * and the setters store the given references, the bitmap included, without copying.
 */
package com.ellalin.share.bean;

import android.graphics.Bitmap;

/**
 * 分享内容：标题、摘要、跳转地址及图片（网络地址、本地路径或位图）
 */
public class ShareData {
    private String title;
    private String contentSummary;
    private String targetUrl;
    /**
     * The three image fields are independent: setting one leaves the others as they were, so a
     * reused instance can still carry an earlier image.
     */
    private String imageUrl;
    private String imagePath;
    private Bitmap bitmap;
    private ShareContentType shareContenType;
    private ShareImageFormPathOrUrl shareImageResource;

    public String getTitle() {
        return title;
    }

    public String getContentSummary() {
        return contentSummary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ShareContentType getShareContenType() {
        return shareContenType;
    }

    public ShareImageFormPathOrUrl getShareImageResource() {
        return shareImageResource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentSummary(String contentSummary) {
        this.contentSummary = contentSummary;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Sharer.shareImageTextContentType() / shareImageContentType() give the values. */
    public void setShareContenType(ShareContentType shareContenType) {
        this.shareContenType = shareContenType;
    }

    /** Sharer.localImageResource() / netWorkImageResource() give the values. */
    public void setShareImageResource(ShareImageFormPathOrUrl shareImageResource) {
        this.shareImageResource = shareImageResource;
    }
}
