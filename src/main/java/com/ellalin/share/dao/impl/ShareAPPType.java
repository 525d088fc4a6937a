package com.ellalin.share.dao.impl;

/**
 * Target apps. There is no QQ constant here.
 */
public enum ShareAPPType {
	
	WECAHT,						//微信
	WECAHTMOMENT,				//微信朋友圈
	WEIBO						//新浪微博

}
