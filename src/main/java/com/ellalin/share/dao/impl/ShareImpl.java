/*
 * Shares content to QQ, Weibo, WeChat chat and WeChat Moments through each platform's SDK. A
 * public share method stores its context, data and key or app id in fields, then starts a worker
 * thread. That thread downloads or encodes an image if needed and posts a message to one of three
 * Handlers. The handler builds and sends the platform request. Each message carries a snapshot of
 * the fields taken when the share started, so the handler can restore them even if a later share
 * call has overwritten them.
 */
package com.ellalin.share.dao.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ellalin.share.bean.ShareContentType;
import com.ellalin.share.bean.ShareData;
import com.ellalin.share.bean.ShareImageFormPathOrUrl;
import com.ellalin.share.dao.Share;
import com.ellalin.share.util.ShareUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each share call stores its context, data and key in fields, starts a worker thread, and that
 * thread posts a message back to one of three handlers. Each message carries the context, data
 * and keys taken when its share started, and the handler restores them into the fields before
 * the methods it calls read them.
 */
public class ShareImpl implements Share {
	/**
	 * Mutable state shared by every share call. Each public method overwrites these fields, and
	 * each handler overwrites them again from its message's snapshot before building a request.
	 */
	private Context mContext;
	private String strWeibo_APP_KEY;
	private String strWechat_APP_ID;
	private String QQ_APP_ID;
	private ShareData shareData;
	
	/**
	 * Side length used when shrinking a local image. For example, an 800x600 file becomes a
	 * 120x120 bitmap, because width and height are both forced to this value and the aspect ratio
	 * is ignored.
	 */
	private int THUMB_SIZE=120;//分享图片的缩略图大小 以像素为单位
	/**
	 * Holds the snapshot for the current worker thread. The send helpers read it on that same
	 * thread and attach it to the outgoing Message, so they must run inside a thread that set it
	 * first.
	 */
	private final ThreadLocal<Object[]> shareState = new ThreadLocal<Object[]>();

	/**
	 * Array order is context, data, Weibo key, WeChat id, QQ id; restore relies on exactly these
	 * indices.
	 */
	private Object[] snapshot(){
		return new Object[]{mContext,shareData,strWeibo_APP_KEY,strWechat_APP_ID,QQ_APP_ID};
	}

	/**
	 * Casts back by the index order used in snapshot. A message without a snapshot in obj would
	 * fail the cast or throw a NullPointerException here.
	 */
	private void restore(Object obj){
		Object[] state = (Object[]) obj;
		mContext = (Context) state[0];
		shareData = (ShareData) state[1];
		strWeibo_APP_KEY = (String) state[2];
		strWechat_APP_ID = (String) state[3];
		QQ_APP_ID = (String) state[4];
	}

	/**
	 * Stores the parameter named strWechat_APP_ID as QQ_APP_ID, then starts the QQ worker.
	 * Exceptions raised on the worker thread are printed there and never reach this caller.
	 */
	@Override
	public void shareToQQ(Context mContext, ShareData shareData,
			String strWechat_APP_ID) throws Exception {
		try {
			this.mContext=mContext;
			this.shareData = shareData;
			this.QQ_APP_ID=strWechat_APP_ID;
			QQthread(shareData.getTargetUrl(),shareData.getContentSummary(),shareData.getTitle());
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * A network image goes through the download path. Any other image source goes through the text
	 * path, which passes null bytes, so the Weibo builder decodes the local image path itself.
	 */
	@Override
	public void ShareToWeibo(Context mContext, ShareData shareData,
			String strWechat_APP_KEY) throws Exception {
		try {
			this.mContext=mContext;
			this.shareData = shareData;
			this.strWeibo_APP_KEY=strWechat_APP_KEY;
			if(shareData.getShareImageResource()==ShareImageFormPathOrUrl.NETWORKURL)
			{
				thread(shareData.getImageUrl(),shareData.getTargetUrl(),ShareAPPType.WEIBO,shareData.getContentSummary(),shareData.getTitle());
			}
			else
			{
				Textthread(shareData.getTargetUrl(),ShareAPPType.WEIBO,shareData.getContentSummary(),shareData.getTitle());
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Chooses a worker by content type and image source. IMAGETEXT with a network URL downloads
	 * the image; IMAGETEXT otherwise encodes shareData's Bitmap; Text sends no bytes.
	 */
	@Override
	public void ShareToWechat(Context mContext, ShareData shareData,
			String strWechat_APP_ID) throws Exception {
		try {
			this.mContext=mContext;
			this.shareData = shareData;
			this.strWechat_APP_ID=strWechat_APP_ID;
			// For IMAGE content no thread is started and the method returns without sharing or
			// reporting anything.
			if(shareData.getShareContenType()==ShareContentType.IMAGE)
			{
				//纯图片不分享
			}
			else if(shareData.getShareContenType()==ShareContentType.IMAGETEXT) //图文也和指定网址一块
			{
				if(shareData.getShareImageResource()==ShareImageFormPathOrUrl.NETWORKURL)
				{
					thread(shareData.getImageUrl(),shareData.getTargetUrl(),ShareAPPType.WECAHT,shareData.getContentSummary(),shareData.getTitle());
				}
				else
				{
					thread(shareData.getBitmap(),shareData.getTargetUrl(),ShareAPPType.WECAHT,shareData.getContentSummary(),shareData.getTitle());
				}
			}
			else if(shareData.getShareContenType()==ShareContentType.Text)//纯文本
			{
				Textthread(shareData.getTargetUrl(),ShareAPPType.WECAHT,shareData.getContentSummary(),shareData.getTitle());
			}
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Same dispatch as ShareToWechat, but passes WECAHTMOMENT, which later selects the timeline
	 * scene instead of a chat.
	 */
	@Override
	public void ShareToWechatMoments(Context mContext, ShareData shareData,
			String strWechat_APP_ID) throws Exception {
		try {
			this.mContext=mContext;
			this.shareData = shareData;
			this.strWechat_APP_ID=strWechat_APP_ID;
			if(shareData.getShareContenType()==ShareContentType.IMAGE)
			{
				//纯图片不分享
			}
			else if(shareData.getShareContenType()==ShareContentType.IMAGETEXT) //图文也和指定网址一块
			{
				if(shareData.getShareImageResource()==ShareImageFormPathOrUrl.NETWORKURL)
				{
					thread(shareData.getImageUrl(),shareData.getTargetUrl(),ShareAPPType.WECAHTMOMENT,shareData.getContentSummary(),shareData.getTitle());
				}
				else
				{
					thread(shareData.getBitmap(),shareData.getTargetUrl(),ShareAPPType.WECAHTMOMENT,shareData.getContentSummary(),shareData.getTitle());
				}
			}
			else if(shareData.getShareContenType()==ShareContentType.Text)//纯文本
			{
				Textthread(shareData.getTargetUrl(),ShareAPPType.WECAHTMOMENT,shareData.getContentSummary(),shareData.getTitle());
			}
		} catch (Exception e) {
			throw e;
		}
	}
	
	
	/**
	 * Snapshot is taken on the calling thread before the new thread starts, so it matches the
	 * fields set by the share call that invoked this method.
	 */
	private void QQthread(final String strTargetUrl,final String textObject,final String title){
		final Object[] state = snapshot();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					shareState.set(state);
					QQtextObject(strTargetUrl,textObject,title);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Starts a worker that posts a message to Texthandler without any image bytes.
	 */
	private void Textthread(final String strTargetUrl,final ShareAPPType type,final String textObject,final String title){
		final Object[] state = snapshot();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					shareState.set(state);
					titleAndTextObject(strTargetUrl,type,textObject,title);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Starts a worker that downloads strImageUrl and posts the encoded bytes to handler. Network
	 * failures on that thread are only printed.
	 */
	private void thread(final String strImageUrl,final String strTargetUrl,final ShareAPPType type,final  String textObject,final  String title){
		final Object[] state = snapshot();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					shareState.set(state);
					BitMapPlus(strImageUrl,strTargetUrl,type,textObject,title);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Starts a worker that encodes an in-memory Bitmap instead of downloading one, then follows
	 * the same handler path as the URL overload.
	 */
	private void thread(final Bitmap bitmap,final String strTargetUrl,final ShareAPPType type,final  String textObject,final  String title){
		final Object[] state = snapshot();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					shareState.set(state);
					BitMapPlus(bitmap,strTargetUrl,type,textObject,title);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Runs on the QQhandler thread after restore. It fills a QQShare Bundle from the restored
	 * shareData and hands it to the Tencent SDK with no result listener.
	 */
	private void startShareToQQ(String title,String textObject) throws Exception{
		try{
			Bundle bundle = new Bundle();
			if(this.shareData.getShareContenType()==ShareContentType.IMAGETEXT){
				bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_DEFAULT);//图文分享
				// Appending "" turns a null title or summary into the text "null" rather than
				// leaving the key unset.
				bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title+"");                             //分享消息的标题
				bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, textObject+"");                      //分享消息的摘要
				bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, this.shareData.getTargetUrl()+"");             //消息分享之后跳转的链接
			}else{
				bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_IMAGE);//分享纯图
			}
			// The image source must be non-null here, because equals is called on it.
			if (this.shareData.getShareImageResource().equals(ShareImageFormPathOrUrl.NETWORKURL)) {
				if(this.shareData.getShareContenType()==ShareContentType.IMAGETEXT){
					bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,this.shareData.getImageUrl()+"");
				}else{
					// For non-IMAGETEXT content with a network image, only a toast is shown. The
					// Bundle gets no image key but is still sent below.
					Toast.makeText(mContext, "不支持网络纯图片分享", Toast.LENGTH_SHORT).show();
				}
		        } else {
		        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,this.shareData.getImagePath());
		        }
			// Sets the flag that hides the Qzone item in the QQ share dialog.
			bundle.putInt(QQShare.SHARE_TO_QQ_EXT_INT,
					QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
			Tencent instance = Tencent.createInstance(QQ_APP_ID, mContext);
			// mContext must be an Activity; any other Context throws ClassCastException here.
			instance.shareToQQ((Activity)mContext, bundle, null);
			
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * Builds a WeChat message from the restored fields. The bitmap parameter is the encoded
	 * network image, or null when called from the text path.
	 */
	private void startShareToWechatOrMoments(byte[] bitmap,ShareAPPType weibo,String title,String textObject) throws Exception{//用于微信图文
		try{
			
			Bitmap bmp = null;
			Bitmap thumbBmp = null;
			try {
				IWXAPI api = WXAPIFactory
						.createWXAPI(mContext, strWechat_APP_ID, false);
				// When WeChat is absent, only a toast is shown and no request is built.
				if(api.isWXAppInstalled())
				{
					boolean b = true;
					WXMediaMessage msg = null;
					if(shareData.getShareContenType()==ShareContentType.IMAGETEXT){
						//图文分享
						WXWebpageObject wxWebpageObject=new WXWebpageObject();
						wxWebpageObject.webpageUrl=shareData.getTargetUrl();//分享连接
						msg = new WXMediaMessage(wxWebpageObject);
						
					}else{
						//单独分享图片
						WXImageObject imgObj = new WXImageObject();
						
						// Network images use the downloaded bytes directly as image data. Local
						// images are decoded from the path, scaled to THUMB_SIZE and re-encoded.
						if(this.shareData.getShareImageResource()==ShareImageFormPathOrUrl.NETWORKURL){
							imgObj.imageData=bitmap;
							
						}else{
							bmp = BitmapFactory.decodeFile(this.shareData.getImagePath());
							// 设置缩略图
							thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
							imgObj.imageData = ShareUtil.bmpToByteArray(thumbBmp, b);
						}
						msg = new WXMediaMessage(imgObj);
					}
					
					// The thumbnail follows the same rule for both content types: network bytes as
					// is, or a scaled local file.
					if(this.shareData.getShareImageResource()==ShareImageFormPathOrUrl.NETWORKURL){
						//图片直接分享
						msg.thumbData = bitmap;
					}else{
						//本地图片
						bmp = BitmapFactory.decodeFile(shareData.getImagePath());
						thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
						msg.thumbData=ShareUtil.bmpToByteArray(thumbBmp, b);
					}
					
					
					// 构造一个Req
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// Current time in milliseconds serves as the transaction id; two sends in the
					// same millisecond get the same id.
					req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
					
					//区分好友或朋友圈
					if(ShareAPPType.WECAHT.equals(weibo)){//好友
						msg.title=title;
						msg.description=textObject;
						
						req.message = msg;
						req.scene = SendMessageToWX.Req.WXSceneSession;
					}else{//朋友圈
						msg.title=title;
						
						req.message = msg;
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
					}
					api.sendReq(req);
					
				}else{
					Toast.makeText(mContext,"没有安装微信", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				throw e;
			} finally{
				//释放资源
				try {
					
					// Runs after sendReq has returned, so the bitmaps are recycled only after
					// their bytes have been copied into the message.
					if(bmp!=null){
						bmp.recycle();
					}
					if(thumbBmp!=null){
						thumbBmp.recycle();
					}
				} catch (Exception e) {
					throw new Exception(e.getMessage());
				}
			}
		}catch(Exception e){
			throw e;
		}
	}

	/**
	 * Runs on a handler thread after restore. It returns early with a toast when the Weibo app is
	 * missing; otherwise it builds a text object plus one media object and sends them through the
	 * Weibo share API.
	 */
	private void startShareToWeibo(byte[] bitmap,String title,String textObject) throws Exception{//用于微博分享
		Bitmap bmp = null;
		Bitmap thumbBmp = null;
		WebpageObject wxWebpageObject=null;
		try {
			// The check creates its own API instance; the instance that actually sends is created
			// again below.
			if(!WeiboShareSDK.createWeiboAPI(mContext, strWeibo_APP_KEY).isWeiboAppInstalled()){
				Toast.makeText(mContext, "没安装新浪微博", Toast.LENGTH_LONG).show();
				return ;
			}
			
			AuthInfo authInfo = new AuthInfo(mContext, strWeibo_APP_KEY, "https://api.weibo.com/oauth2/default.html", "");
			SsoHandler ssoHandler = new SsoHandler((Activity)mContext, authInfo);
			
			// 2、通过WeiboShareAPI对象向微博注册应用程序
			IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, strWeibo_APP_KEY);
			mWeiboShareAPI.registerApp();
			
			// 1. 初始化微博的分享消息
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			TextObject tobj=new TextObject();
			tobj.text=textObject;
			weiboMessage.textObject=tobj;
			ImageObject imageObject=null;
			// IMAGETEXT becomes a web page card with a fresh GUID, a thumbnail and the target URL
			// as its action link.
			if(shareData.getShareContenType()==ShareContentType.IMAGETEXT){
				//图文分享
				wxWebpageObject=new WebpageObject();
				wxWebpageObject.identify=Utility.generateGUID();
				wxWebpageObject.title=title;
				// The card description comes from shareData's summary, not from the textObject
				// argument.
				wxWebpageObject.description=shareData.getContentSummary();	
				
				if(this.shareData.getShareImageResource()==ShareImageFormPathOrUrl.NETWORKURL){
					//网络图片直接作为缩略图
					thumbBmp = BitmapFactory.decodeByteArray(bitmap,0,bitmap.length);
				}else{
					bmp = BitmapFactory.decodeFile(this.shareData.getImagePath());
					thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
				}
				wxWebpageObject.setThumbImage(thumbBmp);
				wxWebpageObject.actionUrl=shareData.getTargetUrl();
			}else{
				//单独分享图片
				imageObject = new ImageObject();
				// Other content becomes an image object. The downloaded bytes are decoded back to
				// a Bitmap, or the local file is scaled to THUMB_SIZE.
				if(this.shareData.getShareImageResource()==ShareImageFormPathOrUrl.NETWORKURL){
					//网络图片直接分享
					thumbBmp = BitmapFactory.decodeByteArray(bitmap,0,bitmap.length);
				}else{
					bmp = BitmapFactory.decodeFile(this.shareData.getImagePath());
					// 设置缩略图
					thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
				}
				imageObject.setImageObject(thumbBmp);
				// Without a web page card, the target URL is appended straight onto the text, with
				// no separator.
				tobj.text=tobj.text+shareData.getTargetUrl();
			}
			// Exactly one media object is set: the image object if one was built, otherwise the
			// web page card.
			if(imageObject!=null){
				weiboMessage.mediaObject = imageObject;//单独分享图片
			}else{
				weiboMessage.mediaObject = wxWebpageObject;//图文分享
			}
			
			// 2. 初始化从第三方到微博的消息请求
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// 用transaction唯一标识一个请求
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			mWeiboShareAPI.sendRequest((Activity)mContext, request);
		} catch (Exception e) {
			throw e;
		}finally{
			//释放资源
			try {
				// Recycling happens after sendRequest, so the SDK has already received the
				// bitmaps.
				if(bmp!=null)
				{
					bmp.recycle();
				}
				if(thumbBmp!=null)
				{
					thumbBmp.recycle();
				}
			} catch (Exception e) {
				throw new Exception(e.getMessage());
			}
		}
	}
	
	/**
	 * Downloads strImageUrl on the worker thread, encodes it to bytes and posts the bytes plus
	 * type, title and text to handler. strTargetUrl is not used here.
	 */
	private void BitMapPlus(String strImageUrl,String strTargetUrl,ShareAPPType type,String textObject,String title) throws Exception
	{
		URL imageUrl = null;
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			
			imageUrl = new URL(strImageUrl);
			conn = (HttpURLConnection) imageUrl
					.openConnection();
			// Only HTTP 200 proceeds; any other status prints a message and posts nothing, so no
			// share happens.
			if(conn.getResponseCode()==200)
			{
				is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				Message message = new Message();
				Bundle bundle = new Bundle();
				byte[] byteArray = ShareUtil.bmpToByteArray(bitmap, true);
				bundle.putByteArray("byte",byteArray);
				bundle.putSerializable("wechatOrMoment", type);
				bundle.putString("title", title);
				bundle.putString("textObject", textObject);
				message.setData(bundle);
				// Attaches the snapshot stored for this worker thread, letting the handler restore
				// the fields from this share's start.
				message.obj = shareState.get();
				handler.sendMessage(message);
			}
			else
			{
				System.out.println("加载网络图片失败");
			}
		} catch (IOException e) {
			throw e;
		}
		finally
		{
			try {
				if(is!=null){
					is.close();
				}
				if(conn!=null){
					conn.disconnect();
				}
				// Only the byte array travels in the message, so the decoded Bitmap can be
				// recycled here.
				if(bitmap!=null){
					bitmap.recycle();						
				}
			} catch (Exception e) {
				throw new Exception(e.getMessage());
			}
		}
	}
	/**
	 * Encodes an in-memory Bitmap and posts the same message layout as the URL overload, so
	 * handler treats both paths alike.
	 */
	private void BitMapPlus(Bitmap bitmap,String strTargetUrl,ShareAPPType type,String textObject,String title) throws Exception
	{
		try {
			Message message = new Message();
			Bundle bundle = new Bundle();
			byte[] byteArray= ShareUtil.bmpToByteArray(bitmap, true);
			bundle.putByteArray("byte",byteArray);
			bundle.putSerializable("wechatOrMoment", type);
			bundle.putString("title", title);
			bundle.putString("textObject", textObject);
			message.setData(bundle);
			message.obj = shareState.get();
			handler.sendMessage(message);
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Created with the no-argument constructor, so messages are handled on the thread that
	 * constructed this ShareImpl, which must have a Looper. WEIBO goes to the Weibo builder; every
	 * other type goes to the WeChat builder.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle data = msg.getData();
				String title = data.getString("title");
				String textObject = data.getString("textObject");
				byte[] byteArray = data.getByteArray("byte");
				ShareAPPType wechatOrMoment = (ShareAPPType) data.getSerializable("wechatOrMoment");
				
				// Restoring must come before either builder runs, because both read mContext,
				// shareData and the keys from the fields.
				restore(msg.obj);
				if(wechatOrMoment==ShareAPPType.WEIBO){
					startShareToWeibo(byteArray,title,textObject);
				}else{
					startShareToWechatOrMoments(byteArray,wechatOrMoment,title,textObject);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Packs only title and text for QQ; the target URL is read later from the restored shareData
	 * instead.
	 */
	private void QQtextObject( String strTargetUrl, String textObject,String title) {
		try {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("textObject", textObject);
			message.setData(bundle);
			message.obj = shareState.get();
			QQhandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Handles QQ messages on the constructing thread's Looper and restores the snapshot before
	 * building the QQ Bundle.
	 */
	Handler QQhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle data = msg.getData();
				String title = data.getString("title");
				String textObject = data.getString("textObject");
				restore(msg.obj);
				startShareToQQ(title,textObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Posts title, text and type with no byte array, so the receiving builder gets null bytes.
	 */
	private void titleAndTextObject(String strTargetUrl, ShareAPPType type,
			String textObject, String title) {
		try {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("textObject", textObject);
			bundle.putSerializable("wechatOrMoment", type);
			message.setData(bundle);
			message.obj = shareState.get();
			Texthandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same routing as handler, except both builders receive null instead of image bytes and must
	 * take any image from the local path.
	 */
	Handler Texthandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle data = msg.getData();
				String title = data.getString("title");
				String textObject = data.getString("textObject");
				ShareAPPType wechatOrMoment = (ShareAPPType) data.getSerializable("wechatOrMoment");
				restore(msg.obj);
				if(wechatOrMoment==ShareAPPType.WEIBO){
					startShareToWeibo(null,title,textObject);
				}else{
					startShareToWechatOrMoments(null,wechatOrMoment,title,textObject);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
