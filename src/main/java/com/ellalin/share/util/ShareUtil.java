/*
 * Bitmap helpers for sharing: one loads an image from assets, and the others turn a bitmap into
 * JPEG bytes after cropping it to its top-left square. The sized variant first calls imageZoom,
 * which measures the JPEG size and, if it is over the KB limit, resizes the bitmap through
 * zoomImage before the crop and encode. All methods are static and share no state.
 */
package com.ellalin.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ShareUtil {
	
	public static Bitmap getBitmapFormAssetsFile(Context context ,String  fileName) throws Exception 
	{
		Bitmap bitmap=null;
		InputStream is=null;
		
		try
		{
			is=context.getAssets().open(fileName);
			// decodeStream returns null for data it cannot decode, so callers can receive null; a
			// missing asset makes open throw, and the stream is closed in both cases.
			bitmap=BitmapFactory.decodeStream(is);
		}catch(Exception e){
			throw e;
		}
		
		finally
		{
			if(is!=null)
			{
				is.close();
			}
		}
		return bitmap;
	}
	
	/**
	 * 将图片压缩成byte[]
	 * @param checkBitmap
	 *            压缩图片
	 * @param needRecycle
	 *            是否需要释放
	 * @return
	 */
	public static byte[] bmpToByteArray(final Bitmap checkBitmap,
			final boolean needRecycle) 
	{
		int nSize = 0;
		byte[] result = null;
		Bitmap nBitmap = null;
		// The side of the square is the shorter dimension, taken from the top-left: for 300×500,
		// nSize is 300, and rows 300 to 499 are dropped.
		if (checkBitmap.getHeight() > checkBitmap.getWidth()) {
			nSize = checkBitmap.getWidth();
			nBitmap = Bitmap.createBitmap(nSize, checkBitmap.getWidth(),
					Bitmap.Config.RGB_565);
		} else {
			nSize = checkBitmap.getHeight();
			nBitmap = Bitmap.createBitmap(nSize, checkBitmap.getHeight(),
					Bitmap.Config.RGB_565);
		}
						
		Canvas canvas = new Canvas(nBitmap);
		canvas.drawBitmap(checkBitmap, new Rect(0, 0, nSize, nSize), new Rect(0,
				0, nSize, nSize), null);
		// Recycling happens after the draw because the canvas reads the source; the caller must
		// not use checkBitmap again.
		if (needRecycle) {
			checkBitmap.recycle();
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The RGB_565 target drops alpha, and nBitmap is always recycled after encoding, whatever
		// needRecycle is.
		nBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		nBitmap.recycle();

		result = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * 按指定大小(KB)压缩图片后转成byte[]
	 * 
	 * @param checkBitmap
	 *            传入Bitmap对象
	 * @param needRecycle
	 *            是否需要释放
	 * @param checkImageSize
	 *            图片大小上限(KB)
	 * @return
	 * @throws Exception 
	 */
	public static byte[] bmpToByteArrayBySize(Bitmap checkBitmap,final boolean needRecycle,double checkImageSize) throws Exception
	{		
		int nSize = 0;
		byte[] result = null;
		Bitmap nBitmap = null;

		try
		{
			// Once reassigned, the recycle in finally applies to the zoomed copy when scaling
			// happened, and to the caller's bitmap only when no scaling was needed.
			checkBitmap=imageZoom(checkBitmap,checkImageSize);		
			if (checkBitmap.getHeight() > checkBitmap.getWidth()) {
				nSize = checkBitmap.getWidth();
				nBitmap = Bitmap.createBitmap(nSize, checkBitmap.getWidth(),
						Bitmap.Config.RGB_565);
			} else {
				nSize = checkBitmap.getHeight();
				nBitmap = Bitmap.createBitmap(nSize, checkBitmap.getHeight(),
						Bitmap.Config.RGB_565);
			}

			Canvas canvas = new Canvas(nBitmap);
			canvas.drawBitmap(checkBitmap, new Rect(0, 0, nSize, nSize), new Rect(
					0, 0, nSize, nSize), null);
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			nBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			result = baos.toByteArray();
			if (baos != null) 
			{
				baos.close();
			}
		}catch(Exception e)
		{
			throw e;
		}finally
		{
			try 
			{
				// Unlike bmpToByteArray, nBitmap is recycled here only when needRecycle is true.
				if (needRecycle)
				{
					if(checkBitmap!=null)
					{
						checkBitmap.recycle();
					}
					if(nBitmap!=null)
					{
						nBitmap.recycle();
					}
				}
			} catch (Exception e) {
				throw new Exception(e.getMessage());
			}			
		}
		
		return result;
		
	}
	
	private static Bitmap imageZoom(Bitmap bitMap, double maxSize)
			throws Exception {
		// 将bitmap放至数组中，意在获得bitmap的大小(与实际读取的原文件要大)
		ByteArrayOutputStream baos;
		double mid = 0;
		try {
			baos = new ByteArrayOutputStream();
			bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] data = baos.toByteArray();
			
			// 获得图片的宽高
			int width = bitMap.getWidth();
			int height = bitMap.getHeight();
			// Integer division runs before widening to double, so 1500 bytes counts as 1 KB.
			mid = data.length / 1024;
			// 超过上限时按面积比例缩小，否则返回原图
			if (mid > maxSize) {
				// Area scales with the square of the side, so for 400 KB against a 100 KB limit, i
				// is 4, each side is divided by 2, and 800×600 becomes 400×300.
				double i = mid / maxSize;
				bitMap = zoomImage(bitMap, width / Math.sqrt(i), height / Math.sqrt(i));
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} 
		
		return bitMap;
	}
	    
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
			double newHeight) throws Exception {		
		Bitmap bitmap = null;
		// 获取这个图片的宽和高
		try {
			float width = bgimage.getWidth();
			float height = bgimage.getHeight();
			// 创建操作图片用的matrix对象
			Matrix matrix = new Matrix();
			// 计算宽高缩放率
			float scaleWidth = ((float) newWidth) / width;
			// Example: a target of 400 for a width of 800 gives a scale of 0.5.
			float scaleHeight = ((float) newHeight) / height;
			// 缩放图片动作
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
					(int) height, matrix, true);
		} catch (Exception e) {
			// It is rethrown as a plain Exception carrying only the message, so the original type
			// and cause are lost.
			throw new Exception(e.getMessage());			
		}
		
		return bitmap; 
	}
	

}
