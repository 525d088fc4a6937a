/*
 * Tells whether a shared image is loaded from a local path or a network URL.
 */
package com.ellalin.share.bean;

public enum ShareImageFormPathOrUrl {

	LOCALPATH,		//通过本地路径获得图片
	NETWORKURL;		//通过网络url地址获得图片
}
