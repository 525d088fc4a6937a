/*
 * Wraps one image message for the chat layer. Either it reads an incoming TIMMessage whose first
 * element is an image and copies out the sizes, URLs and UUID of its thumbnail and original, or it
 * builds an outgoing message around a local file path. The outgoing constructors create the
 * element and message, hand both to the base class, and record the file name in otherInfoMap; the
 * level variant also records the thumbnail size there. The getImage methods later download through
 * the SDK image object cached in timImage.
 */
package com.ellalin.imchat_model;

import com.ellalin.imchat.utils.ImageUtils;
import com.ellalin.imchat_interface.HbbValueCallBack;
import com.tencent.TIMCallBack;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.HashMap;
import java.util.List;

/**
 * @des 图片
 **/

public class IMMessagePictureModel extends IMMessageBaseModel {
	private double picWidth;
	private double picHeight;
	private double picThumbWidth;
	private double picThumbHeight;
	private String imagePath;
	private String uuid;
	private String thumUrl;
	private String originalUrl;
	/**
	 * Whole image list from a received element; it stays null for models built from a path.
	 */
	private List<TIMImage> imageList;
	/**
	 * Image used for downloads: the constructor from a message sets it to the thumbnail, otherwise
	 * getImage fills it on first use.
	 */
	private TIMImage timImage;
	private static final String PIC_NAME = "pictureName";
	private static final String PIC_WIDTH = "pictureWidth";
	private static final String PIC_HEIGHT = "pictureHeight";

	public String getOriginalUrl() {
		return originalUrl;
	}

	public void setOriginalUrl(String originalUrl) {
		this.originalUrl = originalUrl;
	}

	public IMMessagePictureModel(TIMMessage msgInfo) {
		super(msgInfo);
		// Assumes the message's first element is an image, since the cast requires a TIMImageElem.
		final TIMImageElem timImageElem = (TIMImageElem) msgInfo.getElement(0);
		setImageList(timImageElem.getImageList());
		for (TIMImage timImage : timImageElem.getImageList()) {
			if (timImage.getType() == TIMImageType.Thumb){
				picThumbHeight = timImage.getHeight();
				picThumbWidth = timImage.getWidth();
				this.timImage = timImage;
				this.uuid = timImage.getUuid();
				this.thumUrl = timImage.getUrl();
			} else if (timImage.getType() == TIMImageType.Original) {
				picHeight = timImage.getHeight();
				picWidth = timImage.getWidth();
				// Both branches write uuid, so when a thumbnail and an original are present it
				// holds whichever comes later in the list; other image types are skipped.
				this.uuid = timImage.getUuid();
				this.originalUrl = timImage.getUrl();
			}
		}
		imagePath = timImageElem.getPath();
	}


	public IMMessagePictureModel(String imagePath) {
		super();
		TIMImageElem picModel = new TIMImageElem();
		picModel.setPath(imagePath);
		this.imagePath = imagePath;
		TIMMessage mMessage = new TIMMessage();
		mMessage.addElement(picModel);
		setElem(picModel);
		setSendTime(mMessage.timestamp());
		setMessage(mMessage);
		// The map is filled only when the base class left it null; an existing map is kept as it
		// is, without the picture name.
		if (otherInfoMap == null) {
			otherInfoMap = new HashMap<>();
			otherInfoMap.put(PIC_NAME, imagePath);
		}
	}

	public IMMessagePictureModel(String imagePath, int level) {
		super();
		TIMImageElem picModel = new TIMImageElem();
		picModel.setPath(imagePath);
		picModel.setLevel(level);
		this.imagePath = imagePath;
		TIMMessage mMessage = new TIMMessage();
		setElem(picModel);
		setSendTime(mMessage.timestamp());
		mMessage.addElement(picModel);
		setMessage(mMessage);
		// Thumbnail width and height as a two-element array, stored under PIC_WIDTH and PIC_HEIGHT
		// below.
		int[] wh = ImageUtils.getThumbSize(imagePath);
		if (otherInfoMap == null) {
			otherInfoMap = new HashMap<>();
			otherInfoMap.put(PIC_NAME, imagePath);
			otherInfoMap.put(PIC_WIDTH, wh[0]);
			otherInfoMap.put(PIC_HEIGHT, wh[1]);
		}
	}



	public void getImage(final HbbValueCallBack callBack){
		// With no cached thumbnail, the first image of the message's element is used.
		if (timImage == null)
			timImage = getTimImageElem().getImageList().get(0);
		if (timImage != null){
			// Downloads the image bytes asynchronously and passes either the bytes or the SDK
			// error code and text to the caller's callback.
			timImage.getImage(new TIMValueCallBack<byte[]>() {
				@Override
				public void onSuccess(byte[] bytes) {
					callBack.Success(bytes);
				}

				@Override
				public void onError(int i, String s) {
					callBack.Error(i, s);
				}
			});
		}
	}

	private TIMImageElem getTimImageElem() {
		return (TIMImageElem) message.getElement(0);
	}

	public void getImage(String path, final HbbValueCallBack callBack){
		if (timImage == null)
			timImage = getTimImageElem().getImageList().get(0);
		if (timImage != null){
			// Saves the image to the given path instead; success carries no data, so the callback
			// receives null.
			timImage.getImage(path, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    callBack.Error(i, s);
                }

                @Override
                public void onSuccess() {

                    callBack.Success(null);
                }
            });
		}
	}

	public String getThumUrl() {
		return thumUrl;
	}

	public void setThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}

	public String getUuid() {
		// Re-reads the UUID from the live message on each call. The loop leaves the last image's
		// UUID in the field and returns it, or returns the old value if the list is empty.
		List<TIMImage> timImages = getTimImageElem().getImageList();
		for (TIMImage timImage :timImages) {
			this.uuid = timImage.getUuid();
		}
		return uuid;
	}

	public List<TIMImage> getImageList() {
		return imageList;
	}

	public void setImageList(List<TIMImage> imageList) {
		this.imageList = imageList;
	}

	public double getPicWidth() {
		return picWidth;
	}

	public void setPicWidth(double picWidth) {
		this.picWidth = picWidth;
	}

	public double getPicHeight() {
		return picHeight;
	}

	public void setPicHeight(double picHeight) {
		this.picHeight = picHeight;
	}

	public double getPicThumbWidth() {
		return picThumbWidth;
	}

	public void setPicThumbWidth(double picThumbWidth) {
		this.picThumbWidth = picThumbWidth;
	}

	public double getPicThumbHeight() {
		return picThumbHeight;
	}

	public void setPicThumbHeight(double picThumbHeight) {
		this.picThumbHeight = picThumbHeight;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
