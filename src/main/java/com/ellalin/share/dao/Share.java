package com.ellalin.share.dao;

import android.content.Context;

import com.ellalin.share.bean.ShareData;

/**
 * Sharing entry points, one per target app. Both WeChat targets take the WeChat app ID, and Weibo
 * takes an app key. Every method may throw, so callers must handle the failure.
 */
public interface Share {

	/**
	 * 分享到微信
	 * @param mContext
	 * @param objShareData
	 * @param strAPP_ID
	 * @throws Exception
	 */
	public void ShareToWechat(Context mContext,ShareData objShareData,String strAPP_ID)throws Exception;
	/**
	 * 分享到微信朋友圈
	 * @param mContext
	 * @param objShareData
	 * @param strAPP_ID
	 * @throws Exception
	 */
	public void ShareToWechatMoments(Context mContext,ShareData objShareData,String strAPP_ID)throws Exception;
	/**
	 * 分享至腾讯QQ
	 * @param mContext
	 * @param objShareData
	 * @param strAPP_ID
	 * @throws Exception
	 */
	public void shareToQQ(Context mContext,ShareData objShareData,String strAPP_ID)throws Exception;
	/**
	 * 分享至新浪微博
	 * @param mContext
	 * @param objShareData
	 * @param strAPP_KEY
	 * @throws Exception
	 */
	public void ShareToWeibo(Context mContext,ShareData objShareData,String strAPP_KEY)throws Exception;
}
