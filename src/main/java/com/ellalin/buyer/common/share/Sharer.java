/*
 * Sends content to WeChat, QQ and Weibo. Generic shares are delegated to ShareImpl with the
 * matching app key. Moment text and mini-program cards are built directly as WeChat SDK requests
 * and sent through the app's shared WeChat API object, while several images go to the WeChat
 * timeline screen through an explicit intent. For mini-program cards the image is stripped of its
 * storage domain, downloaded asynchronously, then compressed under 32 KB as a thumbnail; a failed
 * download still sends the card without one. A temporary image folder for share files is also
 * managed here.
 */
package com.ellalin.buyer.common.share;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.ellalin.android.componentlib.common.factory.FileDirBuilder;
import com.ellalin.android.componentlib.common.oss.OSSImageBuilder;
import com.ellalin.android.componentlib.dataservice.ServiceParams;
import com.ellalin.android.componentlib.enums.ImageSizeType;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.share.ShareWXMiniApplet;
import com.ellalin.buyer.utils.OssDownloadUtils;
import com.ellalin.oss.OnDownloadObjectCallBack;
import com.ellalin.share.bean.ShareContentType;
import com.ellalin.share.bean.ShareData;
import com.ellalin.share.bean.ShareImageFormPathOrUrl;
import com.ellalin.share.dao.impl.ShareImpl;
import com.ellalin.utils.java.FileUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 分享工具<br/>
 */

public class Sharer {

    /**
     * App keys are static and read at each share call, so the setters below must run before
     * sharing to take effect.
     */
    private static String WECHAT_API_KEY = "YOUR_WECHAT_APP_ID";
    private static String QQ_API_KEY = "YOUR_QQ_APP_ID";
    private static String WEIBO_API_KEY = "";

    /**
     * Resolved once when the class loads; deleteShareTempDir and getShareTempImg both use this
     * path.
     */
    private static final String SHARE_TEMP_DIR = new FileDirBuilder().root().temp().images().file("share").build();

    public static void setWeChatApiKey(String apiKey) {
        WECHAT_API_KEY = apiKey;
    }

    public static void setQQApiKey(String apiKey) {
        QQ_API_KEY = apiKey;
    }

    public static void setWeiboApiKey(String apiKey) {
        WEIBO_API_KEY = apiKey;
    }

    /**
     * 分享好友
     * 本地分享：包括本地图片，本地视频，本地音乐，本地文件分享到那某某或某一个分享点
     *
     * @param shareData
     */
    public static void share2WeChat(Context context, ShareData shareData) throws Exception {
        //本地分享 本地图片、音频、文档
        new ShareImpl().ShareToWechat(context, shareData, WECHAT_API_KEY);
    }

    /**
     * 分享文本到朋友圈
     *
     * @param content
     */
    public static void share2WeChatMoment(String content) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "text" followed by the current time in milliseconds, so two
        // requests in the same millisecond share an id.
        req.transaction = buildTransaction("text");
        req.message = msg;
        // WXSceneTimeline posts to Moments rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        GlobalVariables.share().getWXAPI().sendReq(req);
    }

    /**
     * 分享到朋友圈
     * 本地分享：包括本地图片，本地视频，本地音乐，本地文件分享到那某某或某一个分享点
     *
     * @param shareData
     */
    public static void share2WeChatMoment(Context context, final ShareData shareData) throws Exception {
        //本地分享 本地图片、音频、文档
        new ShareImpl().ShareToWechatMoments(context, shareData, WECHAT_API_KEY);
    }

    /**
     * 分享多张图片到朋友圈
     *
     * @param imagePaths
     */

    public static void share2WeChatMoment(Context context, String shareTextContent, List<String> imagePaths) {
        // Checked first, so when WeChat is missing a toast is shown and neither the text path nor
        // the image path runs.
        if (!(GlobalVariables.share().getWXAPI()).isWXAppInstalled()) {
            Toast.makeText(context, context.getString(R.string.unexist_wechat), Toast.LENGTH_SHORT).show();
            return;
        }
        //支持分享多张图片
        if (imagePaths == null || imagePaths.isEmpty()) {
            // With no images this becomes a plain text post through the SDK instead of the intent.
            share2WeChatMoment(shareTextContent);
            return;
        }
        final Intent intent = new Intent();
        // The intent targets WeChat's timeline share screen directly, so no chooser appears; if
        // that screen is missing, startActivity throws and the catch below shows a toast.
        final ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");//朋友圈
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        // The post text travels in this extra rather than in EXTRA_TEXT.
        intent.putExtra("Kdescription", shareTextContent);
        ArrayList<Uri> imageUris = new ArrayList<>();

        for (String path : imagePaths) {
            ContentValues contentValues = new ContentValues(1);
            // Each file path is inserted into MediaStore to obtain a content Uri, because the
            // intent carries Uris rather than paths; every share adds new MediaStore rows.
            contentValues.put(MediaStore.Images.Media.DATA, path);
            Uri uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            imageUris.add(uri);
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "该设备不支持分享多张图片到朋友圈", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享到QQ
     * 本地分享：包括本地图片，本地视频，本地音乐，本地文件分享到那个分享点
     *
     * @param shareData
     */
    public static void share2QQ(Context context, ShareData shareData) throws Exception {
        new ShareImpl().shareToQQ(context, shareData, QQ_API_KEY);
    }

    /**
     * 分享到微博
     * 本地分享：包括本地图片，本地视频，本地音乐，本地文件分享到那个分享点
     *
     * @param shareData
     */
    public static void share2Weibo(Context context, ShareData shareData) throws Exception {
        new ShareImpl().ShareToWeibo(context, shareData, WEIBO_API_KEY);
    }

    /**
     * These four helpers only return enum constants, used to pick the image source and content
     * type when building ShareData.
     */
    public static ShareImageFormPathOrUrl netWorkImageResource() {
        return ShareImageFormPathOrUrl.NETWORKURL;
    }

    public static ShareImageFormPathOrUrl localImageResource() {
        return ShareImageFormPathOrUrl.LOCALPATH;
    }

    public static ShareContentType shareImageTextContentType() {
        return ShareContentType.IMAGETEXT;
    }

    public static ShareContentType shareImageContentType() {
        return ShareContentType.IMAGE;
    }

    //分享到微信小程序
    public static void shareMiniApplet2WX(final ShareWXMiniApplet shareWXMiniApplet) {
        // A null argument does nothing. The download route depends on the image host: an image
        // under the system domain is fetched from the system bucket, anything else from the
        // customer bucket.
        if (shareWXMiniApplet != null) {
            final String img = shareWXMiniApplet.getImg();
            // The prefix includes the trailing separator, so after replace the image holds only
            // the object key, e.g. "<domain>/a/b.jpg" becomes "a/b.jpg".
            String systemDomainPrefix = ServiceParams.share().getOssSystemDomain() + File.separator;
            //截取掉domain头
            if(img != null && img.contains(systemDomainPrefix)) {
                shareWXMiniApplet.setImg(img.replace(systemDomainPrefix, ""));
                downloadSystemLogoImg(shareWXMiniApplet);
            } else {
                String customerDomainPrefix = ServiceParams.share().getOssCustomerDomain() + File.separator;
                // An image on neither domain is left unchanged and passed to the customer download
                // as it is.
                if(img != null && img.contains(customerDomainPrefix)) {
                    shareWXMiniApplet.setImg(img.replace(customerDomainPrefix, ""));
                }
                downloadLogoImg(shareWXMiniApplet);
            }
        }
    }

    private static void downloadLogoImg(final ShareWXMiniApplet shareWXMiniApplet) {
        final String shareImg = shareWXMiniApplet.getImg();
        // An empty image yields an empty url, which is still handed to the download call.
        final String url = (!TextUtils.isEmpty(shareImg)) ? OSSImageBuilder.createThumbImage(shareImg, ImageSizeType.VeryBigger) : "";
        OssDownloadUtils.asyncDownload(url, new OnDownloadObjectCallBack() {
            @Override
            public void onSuccess(InputStream inputStream, long length) {
                // Success and failure both end in the same send, so the card is shared even when
                // the thumbnail cannot be fetched.
                shareMiniApplet2WX(inputStream, shareWXMiniApplet);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                shareMiniApplet2WX(null, shareWXMiniApplet);
            }
        });
    }

    private static void downloadSystemLogoImg(final ShareWXMiniApplet shareWXMiniApplet) {
        final String shareImg = shareWXMiniApplet.getImg();
        final String url = (!TextUtils.isEmpty(shareImg)) ? OSSImageBuilder.createThumbImage(shareImg, ImageSizeType.VeryBigger) : "";
        // Same as downloadLogoImg except that it calls the system download.
        OssDownloadUtils.asyncSystemDownload(url, new OnDownloadObjectCallBack() {
            @Override
            public void onSuccess(InputStream inputStream, long length) {
                shareMiniApplet2WX(inputStream, shareWXMiniApplet);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                shareMiniApplet2WX(null, shareWXMiniApplet);
            }
        });
    }

    /**
     * Public variant for a caller that already holds a bitmap; compressByQuality recycles that
     * bitmap once compression succeeds.
     */
    public static void shareMiniApplet2WX(final ShareWXMiniApplet shareWXMiniApplet, Bitmap thumb) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareWXMiniApplet.getWebPageUrl(); // 兼容低版本的网页链接
        miniProgramObj.userName = shareWXMiniApplet.getMinaID();     // 小程序原始id
        miniProgramObj.path = shareWXMiniApplet.getMinaPath();            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // A non-empty goods id means a goods card, titled with the goods name; otherwise the
        // applet's own title is used.
        msg.title = !TextUtils.isEmpty(shareWXMiniApplet.getGoodsID()) ? shareWXMiniApplet.getGoodsName() : shareWXMiniApplet.getTitle(); // 小程序消息title
        msg.description = shareWXMiniApplet.getDescribe(); // 小程序消息desc

        if (thumb != null) {
            try {
                // Thumbnail data is capped at 32 KB; if compression fails or returns null, the
                // message goes out without a thumbnail.
                msg.thumbData = compressByQuality(thumb, 32 * 1024, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Uses the Moments scene, the same as the stream variant.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        GlobalVariables.share().getWXAPI().sendReq(req);
    }

    private static void shareMiniApplet2WX(InputStream inputStream, final ShareWXMiniApplet shareWXMiniApplet) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareWXMiniApplet.getWebPageUrl(); // 兼容低版本的网页链接
        miniProgramObj.userName = shareWXMiniApplet.getMinaID();     // 小程序原始id
        miniProgramObj.path = shareWXMiniApplet.getMinaPath();            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = !TextUtils.isEmpty(shareWXMiniApplet.getGoodsID()) ? shareWXMiniApplet.getGoodsName() : shareWXMiniApplet.getTitle(); // 小程序消息title
        msg.description = shareWXMiniApplet.getDescribe(); // 小程序消息desc

        if (inputStream != null) {
            try {
                // decodeStream returns null for data it cannot decode; compressByQuality then
                // returns null and no thumbnail is set.
                Bitmap thumb = BitmapFactory.decodeStream(inputStream);
                msg.thumbData = compressByQuality(thumb, 32 * 1024, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        GlobalVariables.share().getWXAPI().sendReq(req);
    }


    /**
     * Reads in 4096-byte chunks until read returns -1; the stream is left open for the caller to
     * close.
     */
    public static byte[] toByteArray(InputStream is) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while (-1 != (n = is.read(buf))) {
            output.write(buf, 0, n);
        }
        return output.toByteArray();
    }

    private static String buildTransaction(final String type) {
        // A null type yields only the timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 通过压缩图片的质量，达到对图片进行压缩的效果
     *
     * @param image   源图片
     * @param maxSize 压缩到的大小
     * @return 返回压缩后的图片数据
     */
    public static byte[] compressByQuality(Bitmap image, long maxSize, boolean needRecycle) {
        // Empty or zero-size bitmaps and non-positive limits return null without recycling the
        // image.
        if (isEmptyBitmap(image) || maxSize <= 0) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Lowers JPEG quality by 5 and recompresses until the bytes fit or quality reaches 0, at
        // most 21 passes; e.g. if 85 is the first quality that fits, three recompressions follow
        // the first one at 100.
        while (baos.toByteArray().length > maxSize && quality > 0) {
            baos.reset();
            quality -= 5;//每次都减少5
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//按quality%压缩，把压缩后的数据存放到baos中
        }
        if (quality < 0) {
            return null;
        }
        byte[] result = baos.toByteArray();
        // Recycled only after the bytes are taken, and only when asked, so the caller must not use
        // the bitmap again when needRecycle is true.
        if (needRecycle && !image.isRecycled()) {
            image.recycle();
        }
        return result;
    }

    private static boolean isEmptyBitmap(final Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    public static boolean deleteShareTempDir(Context context) {
        boolean result = FileUtils.deleteDir(SHARE_TEMP_DIR);
        // Asks the media scanner to rescan the folder path after deletion.
        MediaScannerConnection.scanFile(context, new String[]{SHARE_TEMP_DIR}, null, null);
        return result;
    }

    public static File getShareTempImg() {
        // The name comes from Random's default toString, which is the class name and a hash code
        // rather than a random number.
        String fileName = new Random().toString() + ".jpg";
        File path = new File(SHARE_TEMP_DIR, fileName);
        // Returns null when FileUtils cannot create the file.
        if (FileUtils.createFileByDeleteOldFile(path)) {
            return path;
        }
        return null;
    }
}
