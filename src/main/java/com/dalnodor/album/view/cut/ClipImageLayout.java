/*
 * Builds a crop screen: a zoomable image view with a crop border drawn over it, both given the
 * same side padding so the crop frame sits centred. Images load through getBitMap, which first
 * reads the file's pixel size, then decodes a downsampled copy that fits the screen and rotates it
 * by the requested angle plus the file's own spin angle. rotate steps that angle by 90 degrees and
 * reloads the image, while clip hands the cropping to the zoom view. Only the five-argument
 * constructor creates the child views.
 */
package com.dalnodor.album.view.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.dalnodor.album.common.luban.LubanCompressor;
import com.dalnodor.album.util.CamScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 包含可缩放图片和裁切框的布局
 * 
 */
public class ClipImageLayout extends RelativeLayout
{

	private ClipZoomImageView mZoomImageView;
	private ClipImageBorderView mClipImageView;

	private  int mHorizontalPadding = 100;
	private String jpegUrl;

	private  int sampleSize = 1;
	private int degree = 0;
	private int width;
	private int height;
	public ClipImageLayout setJpegUrl(String url) {
		jpegUrl = url;
		return this;
	}
	private  double ratio;
	/**
	 * Holds the crop width in dp as passed in; the five-argument constructor converts it to pixels
	 * in place.
	 */
	private  int mCutViewWidth ;
	private Context context;
	public ClipImageLayout setContext(Context c){
		context = c;
		return this;
	}

	public ClipImageLayout(Context context, AttributeSet attrs, String url, int cutViewWidth, double cutRatio,int initDegree)
	{
		super(context, attrs);
		jpegUrl = url;
		this.context = context;
		mCutViewWidth = cutViewWidth;
		ratio = cutRatio;
		degree = initDegree;
	}

	public ClipImageLayout(Context context, String url, int cutViewWidth, double cutRatio,int initDegree)
	{
		this(context, null, url, cutViewWidth, cutRatio,initDegree);
		// Both children get the same ratio, so the border and the zoom view use the same crop
		// shape.
		mZoomImageView = new ClipZoomImageView(context,cutRatio);
		mClipImageView = new ClipImageBorderView(context, cutRatio);

		RelativeLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mZoomImageView.setImageBitmap(getBmp(url,0));

		this.addView(mZoomImageView, lp);
		// The border is added second so it is drawn above the image.
		this.addView(mClipImageView, lp);

		//屏幕宽度
		int screenWidth = CamScreenUtils.getScreenWidth(context);
		// 裁切框宽度，dp 转 px
		mCutViewWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, mCutViewWidth, getResources()
						.getDisplayMetrics());
		//计算边距
		if((screenWidth>mCutViewWidth)&&(mCutViewWidth > 0)){
			// Example: on a 1080 px screen, a 300 dp frame at density 2 is 600 px, which gives
			// (1080 - 600) / 2 = 240 px on each side.
			mHorizontalPadding = (screenWidth - mCutViewWidth)/2;
		}else {
			mHorizontalPadding = 0;
		}

		mZoomImageView.setHorizontalPadding(mHorizontalPadding);
		mClipImageView.setHorizontalPadding(mHorizontalPadding);

	}
	private InputStream getInputStream(Uri uri){
		InputStream in =  null;
		try {
			// Returns null if opening fails, and callers pass that null on to BitmapFactory.
			if (uri.getScheme().equals("file")) {
				in = new FileInputStream(uri.getPath());
			} else
				in = context.getContentResolver().openInputStream(uri);
		}catch (Exception e){
			e.printStackTrace();
		}
		return in;
	}
	private void getBitmapSize(String picPath){
		Uri uri = Uri.fromFile(new File(picPath));
		if (uri == null)
			return ;
		InputStream in =  null;
		try{
			in =  getInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Reads only the dimensions into width and height without allocating pixels, so the
			// sample size can be chosen before the real decode.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			width = options.outWidth ;
			height = options.outHeight ;
		}
		catch (Exception e){
			e.printStackTrace();
		}finally {
			if(in != null)
				try {
					in.close();
				}catch (Exception e){
					e.printStackTrace();
				}
		}

	}
	private Bitmap getBmp(String picPath,int deg){
		return getBitMap(picPath,deg);
	}
	private Bitmap getBitMap(String picPath,int deg)//加载图片
	{
		getBitmapSize(picPath);
		Bitmap bm = null;
		int screenw = CamScreenUtils.getScreenWidth(context);
		int screenh =CamScreenUtils.getScreenHeight(context);
		Uri uri = Uri.fromFile(new File(picPath));
		if (uri != null) {

			// A fresh stream is opened because the bounds pass read through the earlier one.
			InputStream in =  null;
			try {
				in = getInputStream(uri);
				// 采样率按 2 倍递增，直到图片不超过屏幕尺寸
				while (width/sampleSize>screenw||height/sampleSize>screenh)
					sampleSize*=2;
				// Example on the first load: a 4000 x 3000 image on a 1080 x 1920 screen doubles
				// sampleSize from 1 to 4, which decodes to 1000 x 750.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = sampleSize;
				bm = BitmapFactory.decodeStream(in, null, options);
				// Adds the angle LubanCompressor reports for the file to the requested angle, and
				// rotates only when the sum is non-zero.
				int degree = deg + LubanCompressor.getImageSpinAngle(picPath);
				if (degree != 0) {
					bm = LubanCompressor.rotatingImage(degree, bm);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if(in != null)
					try {
						in.close();
					}catch (Exception e){
						e.printStackTrace();
					}
			}
		}
		return bm;
	}

	public void setHorizontalPadding(int mHorizontalPadding)
	{
		this.mHorizontalPadding = mHorizontalPadding;
	}

	/**
	 * 返回裁切后的图片
	 */
	public Bitmap clip()
	{
		return mZoomImageView.clip();
	}
	public void rotate(){
		try {

			// Each call steps the angle through 0, 90, 180, 270, 360, then back to 90.
			if (degree < 360)
				degree+=90;
			else
				degree =90;
			mZoomImageView.setImageBitmap(getBmp(jpegUrl, degree));
			mZoomImageView.moveCenter();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
