/*
 * Launches the system camera for a caller and hands the resulting image path or bitmap to the
 * shared PhotoResultManager, then closes. Options come from the parcelable "tpOption" extra, read
 * once in initData, and forThumb picks the launch: a small bitmap returned inside the result
 * intent, or a full capture written to jpegFile. onActivityResult routes by request code. A full
 * capture goes either to CamCutActivity for cropping, whose answer returns as REQUEST_TO_PIC, or
 * through optional compression. Each success ends in resultCallBack, which delivers, empties the
 * urls and bitmaps lists and finishes. jpegFile is kept in the instance state so a result arriving
 * after recreation still finds its file.
 */
package com.dalnodor.album.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalnodor.album.common.CamFactory;
import com.dalnodor.album.common.PhotoResultManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CamCameraActivity extends Activity {

	private CamTakePhotoOption tpOption;
	private PhotoResultManager prManager;
	private Context context;
	
	/**
	 * Distinct request codes let onActivityResult tell which launch is answering.
	 */
	private final int REQUEST_TO_PIC = 1;
	private final int REQUEST_TO_SYSTEM_CAMERA = 2;
	private final int REQUEST_TO_SYSTEM_CAMERA_NO_SAVE = 3;
	
	/**
	 * One-element buffers, filled just before resultCallBack, which empties them again.
	 */
	private List<String> urls = new ArrayList<>();
	private List<Bitmap> bitmaps = new ArrayList<>();
	
	private boolean toCut;
	private boolean forThumb;
	private int[] pictureSize;
	private int quality;
	private int singlePixel;
	private int minSizeKb;
	private int maxBaosByteArrayLen;
	
	private String userImgDir = "";
	private String imageUrl = "";
	/**
	 * Target of the full capture. It is set in getCamPicture or restored from the bundle, and
	 * handleCamPicture does nothing while it is null.
	 */
	private File jpegFile = null;
	private boolean useLuBanAlg = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initData(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key "jpegFile" must match the one initData reads back.
		outState.putSerializable("jpegFile", jpegFile);
	}

	/**
	 * Without the tpOption extra nothing is read and no camera is launched.
	 */
	private void initData(Bundle savedInstanceState) {
		try {
			prManager = PhotoResultManager.getInstance();
			if (getIntent().getParcelableExtra("tpOption") != null) {
				tpOption = getIntent().getParcelableExtra("tpOption");
				forThumb = tpOption.getForThumb();
				userImgDir = tpOption.getHbbImgDir();
				imageUrl = tpOption.getImageUrl();
				toCut = tpOption.getToCut();
				pictureSize = tpOption.getPictureSize();
				quality = tpOption.getQuality();
				singlePixel = tpOption.getSinglePixel();
				minSizeKb = tpOption.getMinSizeKb();
				maxBaosByteArrayLen = tpOption.getMaxBaosByteArrayLen();
				useLuBanAlg = tpOption.getUseLuBanAlg();
				
				// Recreated while the camera app is in front: the capture already open answers this
				// instance, into the file chosen before.
				if (savedInstanceState != null) {
					jpegFile = (File) savedInstanceState.getSerializable("jpegFile");
					return;
				}
				checkCamera();
				
				if (forThumb) {
					getCamThumb();
				} else {
					getCamPicture();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens and at once releases the camera as a probe. If opening throws, a toast reports the
	 * camera permission as disabled and the activity is finished.
	 */
	private void checkCamera() {
		try {
			Camera camera = null;
			camera = Camera.open();
			if (null != camera) {
				camera.release();
			}
		} catch (Exception e1) {
			Toast.makeText(CamCameraActivity.this, "相机权限被禁止，请开启...", Toast.LENGTH_SHORT).show();
			mFinish();
		}
	}

	private void mFinish() {
		finish();
	}

	private void getCamPicture() {
		// An empty directory option shows a toast and finishes without launching.
		if (!"".equals(userImgDir)) {
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				
				if (TextUtils.isEmpty(imageUrl)) {//如果没有指定图片名称，则自动生成名称
					imageUrl = CamFactory.genJpgName();
				} else {
					// Names are normalised to an image extension: "photo" becomes "photo.jpg",
					// "a.png" is kept, and "a.jpeg" becomes "a.jpeg.jpg".
					if (!(imageUrl.endsWith(".jpg") || imageUrl.endsWith(".png"))) {
						imageUrl = imageUrl + ".jpg";
					}
				}
				jpegFile = new File(CamFactory.makeUserDir(userImgDir), imageUrl);
				Uri imageUri;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,通过FileProvider获取Uri(新系统的MediaStore不再接受_data路径)
					imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", jpegFile);
					// The write grant lets the camera app write to the content URI it is given.
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				} else {
					imageUri = Uri.fromFile(jpegFile);
					intent.putExtra("orientation", 0);
				}
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, REQUEST_TO_SYSTEM_CAMERA);
			} catch (Exception e3) {
				Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_LONG).show();
				e3.printStackTrace();
			}
		} else {
			Toast.makeText(context, "请指定文件夹地址...", Toast.LENGTH_LONG).show();
			mFinish();
		}
	}

	/**
	 * No EXTRA_OUTPUT is passed, so the camera returns only a small bitmap in the "data" extra.
	 */
	private void getCamThumb() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, REQUEST_TO_SYSTEM_CAMERA_NO_SAVE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Any result other than RESULT_OK, including a cancel, finishes without delivering
			// anything.
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case REQUEST_TO_PIC:
					handleCut(data);
					break;
				case REQUEST_TO_SYSTEM_CAMERA:
					handleCamPicture();
					break;
				case REQUEST_TO_SYSTEM_CAMERA_NO_SAVE:
					handleThubnailBmp(data);
					break;
				default:
					mFinish();
					break;
				}
			} else {
				mFinish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Answer from CamCutActivity, whose "URL" extra holds the saved crop path; an empty path
	 * finishes without delivering.
	 */
	private void handleCut(Intent data) {
		String url = data.getStringExtra("URL");
		if (!TextUtils.isEmpty(url)) {//将裁剪的图片地址传递出去
			urls.clear();
			urls.add(url);
			resultCallBack(true, false);
		} else {
			mFinish();
		}
	}

	private void goToPicCut(String cutUrl) {
		try {
			Intent intent = new Intent(context, CamCutActivity.class);
			// Both extras carry the captured file's path, so the crop is written back over the
			// captured file.
			intent.putExtra("URL", cutUrl);
			intent.putExtra("CUTTOURL", cutUrl);
			intent.putExtra("tpOption", tpOption);
			startActivityForResult(intent, REQUEST_TO_PIC);
		} catch (Exception e3) {
			e3.printStackTrace();
		}
	}

	private void handleCamPicture() {
		try {
			if (jpegFile != null) {
				String takeUrl = jpegFile.getAbsolutePath();
				if (toCut) {
					goToPicCut(takeUrl);
				} else {
					String resultPath = takeUrl;
					// Compression runs only when a setting differs from its default. Quality 100
					// with singlePixel and maxBaosByteArrayLen at 0 keeps the original path, while
					// quality 80 calls saveCompressFile. An empty returned path falls back to the
					// original.
					if(singlePixel != 0 || quality != 100 || maxBaosByteArrayLen != 0) {
						String compressedPath = CamFactory.saveCompressFile(takeUrl, "", 0, quality, singlePixel, minSizeKb, maxBaosByteArrayLen, useLuBanAlg);
						if(!TextUtils.isEmpty(compressedPath)) {
							resultPath = compressedPath;
						}
					}
					urls.clear();
					urls.add(resultPath);
					resultCallBack(true, false);
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	private void handleThubnailBmp(Intent data) {
		try {
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			Bitmap newPhoto = null;
			// Scaling happens only when both sizes are positive: {200,150} rescales, while {0,0}
			// passes the thumbnail through unchanged.
			if (pictureSize[0] > 0 && pictureSize[1] > 0) {
				newPhoto = Bitmap.createScaledBitmap(photo, pictureSize[0], pictureSize[1], true);
			} else {
				newPhoto = photo;
			}
			bitmaps.clear();
			bitmaps.add(newPhoto);

			resultCallBack(false,  true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将图片地址或位图传递给结果管理器，并关闭页面
	 */
	private void resultCallBack(boolean sendUrls, boolean sendBmps) {
		// When prManager is null nothing is delivered, but the lists are still emptied and the
		// activity still finishes.
		try {
			if (prManager != null) {
				if(sendUrls) {
					prManager.sendResultUrls(urls);
				}
				if(sendBmps) {
					prManager.sendResultBmps(bitmaps);
				}
			}
			urls.clear();
			bitmaps.clear();
			mFinish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
