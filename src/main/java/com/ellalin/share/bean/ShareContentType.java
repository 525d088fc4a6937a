/*
 * Lists what a share can carry: image with text, image alone, or text.
 */
package com.ellalin.share.bean;

public enum ShareContentType {

	IMAGETEXT,			//文字+图片
	IMAGE,				//图片
	Text			

}
