/*
 * Shows a crop view over an image file and, on confirm, saves the cropped bitmap to a target path
 * that is returned as the "URL" result extra. onCreate reads tpOption and the "URL" and "CUTTOURL"
 * extras and derives the target path, then initViews builds the whole view tree in code. The tree
 * is a translucent header holding a back area, title and confirm text, a ClipImageLayout under the
 * header, and a footer with a rotate button. The back area returns RESULT_CANCELED, rotate turns
 * the crop view, and confirm clips, saves at the configured quality and returns RESULT_OK. Any
 * exception while building the views cancels and finishes.
 */
package com.dalnodor.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dalnodor.album.common.CamFactory;
import com.dalnodor.album.common.MyAssets;
import com.dalnodor.album.util.CamDensityUtils;
import com.dalnodor.album.view.cut.ClipImageLayout;

import java.io.File;

public class CamCutActivity extends Activity {

	private TextView backTextview;
	private TextView cutTextTextview;

	private ClipImageLayout mClipImageLayout;
	private RelativeLayout relative_layout_pic;
	public boolean mSaving;

	/**
	 * Fixed view ids. RL_HEADER_ID is also the anchor of the crop view's BELOW rule, so the header
	 * must carry it.
	 */
	private static final int M_IMAGE_VIEW_ID = 10;
	private static final int RL_HEADER_ID = 300;
	private static final int RL_FOOTER_ID = 400;
	private static final int BACK_TV_ID = 30;

	private CamTakePhotoOption tpOption;
	private int quality = 0;
	private int[] pictureSize = new int[2];
	private int mCutViewWidth = 0;
	/**
	 * The ratio and mCutViewWidth are passed unchanged to ClipImageLayout to shape the crop frame.
	 */
	private double ratio = 1;
	/**
	 * Default directory, replaced by the tpOption value whenever the activity builds its views.
	 */
	private String imgDir = "hbb";
	
	private String cutImgUrl;//要裁剪的图片文件地址
	private String cutToImgUrl;//裁剪后的文件地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Without tpOption no content view is built at all.
		if (getIntent().getParcelableExtra("tpOption") != null) {
			tpOption = getIntent().getParcelableExtra("tpOption");
			imgDir = tpOption.getHbbImgDir();
			quality = tpOption.getQuality();
			pictureSize = tpOption.getPictureSize();
			mCutViewWidth = tpOption.getCutViewWidth();
			ratio = tpOption.getRatio();
			cutImgUrl = getIntent().getStringExtra("URL");
			cutToImgUrl = getIntent().getStringExtra("CUTTOURL");
			// The target path has three cases. An empty value gets a generated name in the user
			// directory. A value ending in .jpg or .png is used as given. Anything else has its
			// dots removed and .jpg appended inside the user directory, so "my.photo" becomes
			// "myphoto.jpg" there.
			if (TextUtils.isEmpty(cutToImgUrl)) {//如果不指定生成的图片名称，则自动生成名称
				cutToImgUrl = new File(CamFactory.makeUserDir(imgDir), CamFactory.genJpgName()).getAbsolutePath();
			} else {
				if (!(cutToImgUrl.endsWith(".jpg") || cutToImgUrl.endsWith(".png"))) {
					cutToImgUrl = new File(CamFactory.makeUserDir(imgDir), cutToImgUrl.replace(".", "") + ".jpg").getAbsolutePath();
				}
			}
			initViews();
		}
	}
	
	private void initViews() {
		try {
			relative_layout_pic = new RelativeLayout(this);
			RelativeLayout rl_header = new RelativeLayout(this);
			rl_header.setId(RL_HEADER_ID);
			// Alpha 204 of 255 gives a roughly 80% opaque black header over the image.
			rl_header.setBackgroundColor(Color.argb(204, 0, 0, 0));
			LayoutParams rl_param = new LayoutParams(LayoutParams.MATCH_PARENT,
					CamDensityUtils.dp2px(getApplicationContext(), 44));
			rl_param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// -1 is RelativeLayout.TRUE, the value that switches a verb rule on.
			rl_param.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

			RelativeLayout rl_footer = new RelativeLayout(this);
			rl_footer.setId(RL_FOOTER_ID);
			LayoutParams rl_footer_param = new LayoutParams(LayoutParams.MATCH_PARENT,
					CamDensityUtils.dp2px(getApplicationContext(), 44));
			rl_footer_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rl_footer_param.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

			RelativeLayout rl_left = new RelativeLayout(this);
			// The 100dp-wide container is the tap target, which is wider than the 20dp icon inside
			// it.
			LayoutParams rl_left_param = new LayoutParams(CamDensityUtils.dp2px(this, 100), LayoutParams.MATCH_PARENT);
			rl_left_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rl_left_param.setMargins(CamDensityUtils.dp2px(this, 10), 0, 0, 0);
			rl_header.addView(rl_left, rl_left_param);

			ImageView backImageview = new ImageView(this);
			backImageview.setImageBitmap(MyAssets.with(this).getImageFromAssetsFile("return_default.png"));
			LayoutParams backImageView_param = new LayoutParams(CamDensityUtils.dp2px(this, 20),
					CamDensityUtils.dp2px(this, 20));
			backImageView_param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backImageView_param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			rl_left.addView(backImageview, backImageView_param);

			RelativeLayout rl_right_footer = new RelativeLayout(this);
			// The padding is in raw pixels rather than dp, so its size varies with screen density.
			rl_right_footer.setPadding(0, 0, 30, 30);
			LayoutParams rl_left_footer_param = new LayoutParams(CamDensityUtils.dp2px(this, 80),
					LayoutParams.MATCH_PARENT);
			rl_left_footer_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rl_left_footer_param.setMargins(CamDensityUtils.dp2px(this, 10), 0, 0, 0);
			rl_footer.addView(rl_right_footer, rl_left_footer_param);

			ImageView turnImageview = new ImageView(this);
			turnImageview.setImageBitmap(MyAssets.with(this).getImageFromAssetsFile("album_turnright_default.png"));
			LayoutParams turnImageView_param = new LayoutParams(CamDensityUtils.dp2px(this, 20), CamDensityUtils.dp2px(this, 20));
			turnImageView_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			turnImageView_param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			rl_right_footer.addView(turnImageview, turnImageView_param);

			cutTextTextview = new TextView(this);
			cutTextTextview.setText("");
			cutTextTextview.setTextSize(18);
			cutTextTextview.setTextColor(Color.WHITE);
			cutTextTextview.setPadding(0, 0, 0, 0);
			LayoutParams cutText_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			cutText_param.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			rl_header.addView(cutTextTextview, cutText_param);

			backTextview = new TextView(this);
			backTextview.setText("完成");
			backTextview.setPadding(0, 0, 20, 0);
			backTextview.setTextSize(18);
			backTextview.setTextColor(Color.rgb(69, 192, 26));
			LayoutParams backTextParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			backTextParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			backTextParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rl_header.addView(backTextview, backTextParam);

			// The crop view is added first, so the header and footer added after it draw above it.
			// Its BELOW rule keeps the header from covering it, but the footer overlays its bottom
			// edge.
			addClipImageLayout(0);
			relative_layout_pic.addView(rl_header, rl_param);
			relative_layout_pic.addView(rl_footer, rl_footer_param);

			setContentView(relative_layout_pic);

			// 将裁剪好的图像保存为本地文件，并把文件地址返回给上一个页面
			backTextview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// clip() yields the framed bitmap, and saveBmp writes it to cutToImgUrl. The
					// path it returns is what CamCameraActivity.handleCut reads from "URL".
					String imgPath = CamFactory.saveBmp(mClipImageLayout.clip(), cutToImgUrl, quality);

					Intent intent = new Intent();
					intent.putExtra("URL", imgPath);
					setResult(Activity.RESULT_OK, intent);
					CamCutActivity.this.finish();
				}
			});
			
			rl_right_footer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rotates the image inside the crop view; the output path is unaffected.
					mClipImageLayout.rotate();
				}
			});

			rl_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// CamCameraActivity finishes without delivering on this non-OK result.
					CamCutActivity.this.setResult(RESULT_CANCELED);
					CamCutActivity.this.finish();
				}
			});
		} catch (Exception e2) {
			e2.printStackTrace();
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * Builds the crop view from the source path, width, ratio and frame mode, and fills the space
	 * below the header with it.
	 */
	private void addClipImageLayout(int cutFrameMode) {
		mClipImageLayout = new ClipImageLayout(this, cutImgUrl, mCutViewWidth, ratio, cutFrameMode);
		mClipImageLayout.setId(M_IMAGE_VIEW_ID);
		LayoutParams clipImageView_param = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		clipImageView_param.addRule(RelativeLayout.BELOW, RL_HEADER_ID);
		relative_layout_pic.addView(mClipImageLayout, clipImageView_param);
	}

}
