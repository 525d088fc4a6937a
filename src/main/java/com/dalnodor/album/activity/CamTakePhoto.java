/*
 * Launches the camera or album screen through one lazily created shared instance. Each launch
 * checks that storage exists, registers the caller's result callback on PhotoResultManager, then
 * starts the activity with the options under the tpOption key. When storage is missing it only
 * shows a toast, so no callback is registered and nothing starts.
 */
package com.dalnodor.album.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalnodor.album.common.PhotoResultCallBack;
import com.dalnodor.album.common.PhotoResultManager;
import com.dalnodor.album.util.SDManager;

/**
 * @description 调用到相册或相机的主要业务接口类
 */
public class CamTakePhoto {
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance to other
	 * threads.
	 */
	private static volatile CamTakePhoto mInstance;
	private PhotoResultManager prManager;

	/**
	 * @description 获得CamTakePhoto的实例 1.该类的设计用到了单例模式
	 * @param context
	 */
	public static CamTakePhoto getInstance(Context context) {
		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads that both saw null from each building one.
		if (mInstance == null) {
			synchronized (CamTakePhoto.class) {
				if (mInstance == null) {
					mInstance = new CamTakePhoto();
				}
			}
		}
		return mInstance;
	}

	private CamTakePhoto() {
		prManager = PhotoResultManager.getInstance();
	}

	/**
	 * @description 1.首先判断SD卡等存储设备是否存在，是则进入相机，否，提示没有找到存储设备
	 * 2.给PhotoResultManager设置tpresultcallback
	 * @param context
	 * @param option 对待拍摄照片的设置，包括最大数量
	 * @param tpresultcallback 处理拍摄照片之后返回功能内部类
	 */
	public void ToCamera(Context context, CamTakePhotoOption option, PhotoResultCallBack tpresultcallback) {
		if (!SDManager.sdCardExist()) {
			Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_LONG).show();
		} else {
			Intent int_camera = new Intent(context, CamCameraActivity.class); //新建跳转到相机界面的Intent
			// The callback is registered before startActivity, so it is in place by the time the
			// camera screen starts.
			prManager.setPhotoResultCallBack(tpresultcallback); //设置上文处理返回结构的功能内部类
			int_camera.putExtra("tpOption", option); //这里是对option设置的处理
			context.startActivity(int_camera);//开始相机的activity
		}
	}

	/**
	 * @description 1.首先判断SD卡等存储设备是否存在，是则进入相册，否，提示没有找到存储设备 2.给PhotoResultManager设置回调，并且开始相册
	 * @param context
	 * @param option
	 * @param tpresultcallback
	 */
	public void ToAlbum(Context context, CamTakePhotoOption option, PhotoResultCallBack tpresultcallback) {
		if (!SDManager.sdCardExist()) {
			Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_LONG).show();
		} else {
			Intent int_camera = new Intent(context, CamAlbumActivity.class);
			// Same order as ToCamera: register the callback, then start the album screen.
			prManager.setPhotoResultCallBack(tpresultcallback);
			int_camera.putExtra("tpOption", option);
			context.startActivity(int_camera);
		}

	}
}
