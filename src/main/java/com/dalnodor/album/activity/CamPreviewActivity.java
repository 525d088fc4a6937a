/*
 * Shows a full-screen, swipeable preview of photos where the user can tick images into a capped
 * selection and switch on sending originals, then hands the selection back to the calling screen.
 * onCreate reads the extras and builds the whole view tree in code through initView. It then wires
 * a pager whose page listener keeps currPagerPosition, the title counter, the tick icon and the
 * size label in step. setCheckIv is the only method that adds to or removes from selectUrls, and
 * it ends every call by refreshing the count badge. Back and Done both finish with the selection
 * list and the option object as extras and differ only in the result code.
 */
package com.dalnodor.album.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnodor.album.common.CamFactory;
import com.dalnodor.album.common.MyAssets;
import com.dalnodor.album.util.CamDensityUtils;
import com.dalnodor.album.util.CamScreenUtils;
import com.dalnodor.album.view.preview.CamImageDetailFragment;
import com.dalnodor.album.view.preview.HackyViewPager;
import com.dalnodor.album.view.preview.PhotoPreview;

import java.util.ArrayList;
import java.util.List;

public class CamPreviewActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Pages shown by the pager, either passed in as image_urls or built from allUrls; indexed by
	 * the same positions as the pager.
	 */
	private List<PhotoPreview> urls;
	/**
	 * Start page comes from the image_index extra, or from the saved page after recreation;
	 * currPagerPosition then follows every page change.
	 */
	private int pagerPosition; // 要展示的图片位置
	private int currPagerPosition; // 当前展示的图片位置
	/**
	 * View ids assigned in initView; onCreate finds the pager by hvpId, and the RelativeLayout
	 * rules and the onClick switch refer to these same numbers.
	 */
	private int hvpId = 1001;
	private int indicatorTvId = 1002;

	/* 标题栏内控件的id */
	private final int RL_HEADER_ID = 1003;
	/* 底部栏内控件的id */
	private final int RL_FOOT_ID = 1004;

	/**
	 * Ids of the clickable containers and of the anchored children; LEFT_OF and RIGHT_OF rules
	 * only resolve if the anchor view carries the matching id.
	 */
	private final int RL_ORIGN_ID = 1005;
	private final int RL_SELECT_ID = 1006;
	private final int OK_TV_ID = 1007;
	private final int BACK_RL_ID = 1008;
	private final int OK_RL_ID = 1009;
	private final int ORIGN_IV_ID = 1010;
	private final int CHECK_IV_ID = 1011;
	private final int TV_SELECT_ID = 1012;

	private int MATCH_PARENT = LayoutParams.MATCH_PARENT;
	private int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;
	/**
	 * Changed only in orignClick, which also copies it into tpOption.
	 */
	private boolean sendOrign;// 是否发送原图
	private TextView tv_title;
	private TextView tv_ok;
	private TextView tv_orign; // 原图
	private TextView tv_select;// 选择
	private TextView tv_sel_num;
	private ImageView iv_orign;
	private ImageView iv_select;

	/* 选中的图的url */
	private List<String> selectUrls = new ArrayList<>();
	/* 所有图的url */
	private List<String> allUrls = new ArrayList<>();
	/* view相关 */
	private HackyViewPager mPager;
	private Context context;
	/**
	 * Replaced in onCreate by the tpOption extra; setCheckIv reads its maximum count and both
	 * finishing paths send it back.
	 */
	private CamTakePhotoOption tpOption = new CamTakePhotoOption();

	/* 是否隐藏完成按钮和底部栏 */
	private boolean hideDoneAndFooter = false;
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = CamPreviewActivity.this;

		// Read before initView, because initView hides the done button and footer based on this
		// flag.
		hideDoneAndFooter = getIntent().getBooleanExtra("INVISIBLE_PREVIEW_STH", false);
		// initView runs before setContentView receives its result, which lets it call
		// requestWindowFeature in time; it also relies on context set just above.
		setContentView(initView());
		// With click false this only redraws the original-image control in its off state, since
		// sendOrign starts false; the false click short-circuits the check that would read urls,
		// which is still unset here.
		orignClick(false);

		tpOption = (CamTakePhotoOption) getIntent().getParcelableExtra("tpOption"); // 相关配置

		// 和相册界面的位置关系
		pagerPosition = getIntent().getIntExtra("image_index", 0);
		currPagerPosition = pagerPosition;

		selectUrls = getIntent().getStringArrayListExtra("URLS");
		allUrls = getIntent().getStringArrayListExtra("allUrls");
		// A ready-made PhotoPreview list takes priority; otherwise every allUrls path is wrapped
		// by getPhotoPreviews.
		if (getIntent().getParcelableArrayListExtra("image_urls") != null)
			urls = getIntent().getParcelableArrayListExtra("image_urls");
		else {
			urls = getPhotoPreviews(allUrls);
		}

		// 设置预览Activity的选择状态
		setCheckIv(currPagerPosition, false);

		mPager = (HackyViewPager) findViewById(hvpId);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
		mPager.setAdapter(mAdapter);
		// The title starts as 1/N; the page listener rewrites it when setCurrentItem at the end
		// moves to another page, e.g. image_index 2 of 5 pages gives 3/5.
		String text = "1/" + mPager.getAdapter().getCount();
		tv_title.setText(text);
		// The size suffix appears only while sendOrign is on and the index lies inside urls.
		if (urls != null && urls.size() > 0 && sendOrign)
			tv_orign.setText("原图(" + CamFactory.formetFileSize(getPicFileSize(urls.get(0))) + ")");
		else
			tv_orign.setText("原图");

		// Registered before setCurrentItem so that the initial jump also updates the title, tick
		// and label.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Each page change rereads the selection for the new image, so the tick reflects
				// selectUrls rather than the previous page's state.
				currPagerPosition = position;
				setCheckIv(currPagerPosition, false);

				String text = (position + 1) + "/" + mPager.getAdapter().getCount();
				tv_title.setText(text);
				if (urls != null && urls.size() > position && sendOrign)
					tv_orign.setText("原图(" + CamFactory.formetFileSize(getPicFileSize(urls.get(position))) + ")");
				else
					tv_orign.setText("原图");

			}
		});

		// A restored page index overrides image_index from the intent.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}

		mPager.setCurrentItem(pagerPosition);
	}

	private List<PhotoPreview> getPhotoPreviews(List<String> paths) {
		List<PhotoPreview> list = new ArrayList<>();
		for (String url : paths) {
			PhotoPreview photoPreview = new PhotoPreview();
			photoPreview.setUrlPath("file://" + url);

			photoPreview.setLocalPath(url);

			list.add(photoPreview);
		}
		return list;
	}

	/**
	 * Asks CamFactory for the size of both path forms and keeps the larger, e.g. 0 and 2048 give
	 * 2048.
	 */
	private long getPicFileSize(PhotoPreview url) {
		long urlPath = CamFactory.getFileSize(url.getUrlPath());
		long localPath = CamFactory.getFileSize(url.getLocalPath());

		return urlPath <= localPath ? localPath : urlPath;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Besides the framework state, only the current page index is saved. The selection and the
		// original-image flag are not.
		outState.putInt("STATE_POSITION", mPager.getCurrentItem());
	}

	/* 动态添加每个控件 */
	private View initView() {
		RelativeLayout relativeLayout = new RelativeLayout(this);
		// requestWindowFeature only takes effect before content is set, which holds because
		// onCreate calls this method as the argument of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		/* -------------------------以下是标题栏--------------------------- */
		RelativeLayout rl_top = new RelativeLayout(context);
		rl_top.setId(RL_HEADER_ID);
		rl_top.setBackgroundColor(Color.rgb(34, 41, 44));
		// Header is 50dp tall and pinned to the top; its id anchors the pager area below it.
		LayoutParams params_rl_top = new LayoutParams(MATCH_PARENT, CamDensityUtils.dp2px(context, 50));
		params_rl_top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_rl_top.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		// 中间标题文字
		tv_title = new TextView(this);
		tv_title.setText("");
		tv_title.setTextSize(18);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setPadding(0, 0, 0, 0);
		tv_title.setMaxLines(1);
		tv_title.setEllipsize(TextUtils.TruncateAt.END);

		int screenWidth = CamScreenUtils.getScreenWidth(context);
		// Keeps the title clear of the back and done areas: screen width minus 160dp and 80dp,
		// e.g. 1080px at 3px per dp leaves 1080 - 480 - 240 = 360px.
		tv_title.setMaxWidth(screenWidth - CamDensityUtils.dp2px(context, 160) - CamDensityUtils.dp2px(context, 80));
		LayoutParams params_tv_title = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		params_tv_title.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params_tv_title.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		rl_top.addView(tv_title, params_tv_title);

		// 返回按钮的父容器
		RelativeLayout rl_back = new RelativeLayout(context);
		rl_back.setOnClickListener(this);
		rl_back.setId(BACK_RL_ID);
		// Back and done containers are 100dp-wide tap areas at each edge, wider than the 20dp icon
		// or the text they hold.
		LayoutParams params_rl_back = new LayoutParams(CamDensityUtils.dp2px(context, 100), MATCH_PARENT);
		params_rl_back.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params_rl_back.setMargins(CamDensityUtils.dp2px(context, 10), 0, 0, 0);
		rl_top.addView(rl_back, params_rl_back);

		// 返回按钮
		ImageView iv_back = new ImageView(context);

		iv_back.setImageBitmap((MyAssets.with(context).getImageFromAssetsFile("return_default.png")));

		LayoutParams params_iv_back = new LayoutParams(CamDensityUtils.dp2px(context, 20),
				CamDensityUtils.dp2px(context, 20));
		params_iv_back.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params_iv_back.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rl_back.addView(iv_back, params_iv_back);

		// 完成按钮的父容器
		RelativeLayout rl_ok = new RelativeLayout(context);
		rl_ok.setOnClickListener(this);
		rl_ok.setId(OK_RL_ID);
		LayoutParams params_rl_ok = new LayoutParams(CamDensityUtils.dp2px(context, 100), MATCH_PARENT);
		params_rl_ok.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params_rl_ok.setMargins(0, 0, CamDensityUtils.dp2px(context, 10), 0);
		rl_top.addView(rl_ok, params_rl_ok);

		// 右边完成按钮文字
		tv_ok = new TextView(this);
		tv_ok.setText("完成");
		tv_ok.setId(OK_TV_ID);
		tv_ok.setTextSize(18);
		tv_ok.setTextColor(Color.rgb(0x33, 0x75, 0x23));
		LayoutParams params_tv_ok = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		params_tv_ok.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params_tv_ok.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		rl_ok.addView(tv_ok, params_tv_ok);

		// 当前选中的图片的个数
		tv_sel_num = new TextView(this);
		tv_sel_num.setText("");
		tv_sel_num.setVisibility(View.GONE);
		// Hidden until setSelectResult finds a non-empty selection; placed left of the done text
		// through OK_TV_ID.
		tv_sel_num.setBackgroundDrawable(new BitmapDrawable(MyAssets.with(context).getImageFromAssetsFile("album_yuan_selected.png")));

		tv_sel_num.setTextSize(11);
		tv_sel_num.setTextColor(Color.WHITE);
		tv_sel_num.setGravity(Gravity.CENTER);
		LayoutParams params_tv_sel_num = new LayoutParams(CamDensityUtils.dp2px(context, 18), CamDensityUtils.dp2px(context, 18));
		params_tv_sel_num.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params_tv_sel_num.addRule(RelativeLayout.LEFT_OF, OK_TV_ID);
		params_tv_sel_num.setMargins(0, 0, 20, 0);
		rl_ok.addView(tv_sel_num, params_tv_sel_num);

		/* -------------------------以下是底部的父容器--------------------------- */
		RelativeLayout rl_bottom = new RelativeLayout(this);
		rl_bottom.setAlpha(255);
		rl_bottom.setId(RL_FOOT_ID);
		// Footer is 44dp high, black at alpha 204 of 255 (about 80% opaque), pinned to the bottom.
		rl_bottom.setBackgroundColor(Color.argb(204, 0, 0, 0));
		LayoutParams params_rl_bottom = new LayoutParams(MATCH_PARENT, CamDensityUtils.dp2px(context, 44));
		params_rl_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params_rl_bottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		{

			// 原图父容器
			RelativeLayout rl_orign = new RelativeLayout(this);
			rl_orign.setOnClickListener(this);
			rl_orign.setId(RL_ORIGN_ID);
			rl_orign.setVisibility(View.VISIBLE);
			LayoutParams params_rl_orign = new LayoutParams(WRAP_CONTENT, MATCH_PARENT);
			params_rl_orign.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rl_bottom.addView(rl_orign, params_rl_orign);

			// 选择原图按钮
			iv_orign = new ImageView(this);
			iv_orign.setId(ORIGN_IV_ID);
			iv_orign.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv_orign.setImageBitmap(MyAssets.with(this).getImageFromAssetsFile("choice_default.png"));

			LayoutParams params_choice = new LayoutParams(CamDensityUtils.dp2px(this, 20), CamDensityUtils.dp2px(this, 20));
			params_choice.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			params_choice.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params_choice.setMargins(CamDensityUtils.dp2px(context, 10), 0, 20, 0);
			rl_orign.addView(iv_orign, params_choice);

			// "原图"两个字
			tv_orign = new TextView(this);
			tv_orign.setTextColor(Color.rgb(255, 255, 255));
			tv_orign.setPadding(CamDensityUtils.dp2px(context, 2), 0, 0, 0);
			tv_orign.setText("原图");
			tv_orign.setVisibility(View.VISIBLE);
			tv_orign.setTextSize(15);
			LayoutParams params_tv_orign = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			params_tv_orign.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			// RIGHT_OF only works because iv_orign was given ORIGN_IV_ID above.
			params_tv_orign.addRule(RelativeLayout.RIGHT_OF, ORIGN_IV_ID);
			rl_orign.addView(tv_orign, params_tv_orign);

			// 选中父容器
			RelativeLayout rl_select = new RelativeLayout(this);
			rl_select.setOnClickListener(this);
			rl_select.setId(RL_SELECT_ID);

			LayoutParams params_rl_select = new LayoutParams(CamDensityUtils.dp2px(context, 100), MATCH_PARENT);
			params_rl_select.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rl_bottom.addView(rl_select, params_rl_select);

			// 选择选中的图片
			iv_select = new ImageView(this);
			iv_select.setId(CHECK_IV_ID);
			iv_select.setImageBitmap(MyAssets.with(this).getImageFromAssetsFile("choice_default.png"));

			LayoutParams params_iv_select = new LayoutParams(CamDensityUtils.dp2px(this, 20), CamDensityUtils.dp2px(this, 20));
			params_iv_select.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			// The tick sits left of the select label, which is pinned to the right edge of its
			// 100dp container.
			params_iv_select.addRule(RelativeLayout.LEFT_OF, TV_SELECT_ID);
			params_iv_select.setMargins(20, 0, 20, 0);
			rl_select.addView(iv_select, params_iv_select);

			// "选择"两个字
			tv_select = new TextView(this);
			tv_select.setId(TV_SELECT_ID);
			tv_select.setTextColor(Color.rgb(255, 255, 255));
			tv_select.setPadding(0, 10, CamDensityUtils.dp2px(context, 10), 10);
			tv_select.setText("选择");
			tv_select.setTextSize(15);
			LayoutParams params_tv_select = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			params_tv_select.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			params_tv_select.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rl_select.addView(tv_select, params_tv_select);

		}

		/* 中间文字和view翻页部分 */
		FrameLayout frameLayout = new FrameLayout(this);
		LayoutParams params_frameLayout = new LayoutParams(MATCH_PARENT, MATCH_PARENT);
		// The pager area fills the space between header and footer by anchoring to their ids.
		params_frameLayout.addRule(RelativeLayout.BELOW, RL_HEADER_ID);
		params_frameLayout.addRule(RelativeLayout.ABOVE, RL_FOOT_ID);
		{
			FrameLayout.LayoutParams mPagerParam = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
			HackyViewPager pager = new HackyViewPager(this);
			pager.setId(hvpId);
			pager.setBackgroundColor(Color.BLACK);
			frameLayout.addView(pager, mPagerParam);

			TextView indicator = new TextView(this);
			FrameLayout.LayoutParams indicatorParam = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM);
			indicator.setGravity(Gravity.CENTER);
			indicator.setTextSize(18);
			indicator.setTextColor(Color.WHITE);
			indicator.setBackgroundColor(Color.parseColor("#00000000"));
			indicator.setId(indicatorTvId);
			indicator.setVisibility(View.GONE);
			frameLayout.addView(indicator, indicatorParam);

			progressBar = new ProgressBar(this);
			FrameLayout.LayoutParams params_pbDialog = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER);

			progressBar.setVisibility(View.GONE);
			frameLayout.addView(progressBar, params_pbDialog);

		}

		// The frame is added before header and footer, but its BELOW and ABOVE rules resolve by
		// id, so child order does not change the placement.
		relativeLayout.addView(frameLayout, params_frameLayout);

		/* 把标题栏添加进去 */
		relativeLayout.addView(rl_top, params_rl_top);

		/* 把底部栏添加进去 */
		relativeLayout.addView(rl_bottom, params_rl_bottom);

		// INVISIBLE keeps the done container's space in the header, while GONE removes the footer
		// from layout.
		if (hideDoneAndFooter) {
			rl_ok.setVisibility(View.INVISIBLE);
			rl_bottom.setVisibility(View.GONE);
		}

		return relativeLayout;
	}

	@Override
	public void onClick(View v) {
		// Only the four containers given this listener in initView reach here, each matched by its
		// id.
		switch (v.getId()) {
		case RL_ORIGN_ID:
			orignClick(true);
			break;
		case RL_SELECT_ID:
			checkClick();
			break;
		case BACK_RL_ID:
			backClick();
			break;
		case OK_RL_ID:
			okClick();
			break;
		}

	}

	/* 点击返回，保存返回数据 */
	private void backClick() {
		// Even on back, the caller receives the current selection and options, with
		// RESULT_CANCELED; the cast holds because selectUrls comes from getStringArrayListExtra,
		// which returns an ArrayList.
		Intent intent = new Intent();
		intent.putStringArrayListExtra("URLS", (ArrayList<String>) selectUrls);
		intent.putExtra("tpOption", tpOption);
		this.setResult(RESULT_CANCELED, intent);
		this.finish();
	}

	/* 当前界面选中的情况 */
	private void checkClick() {
		setCheckIv(currPagerPosition, true);

	}

	/**
	 * With clickCheck false it only paints the tick for the page's localPath. With true it
	 * toggles: a selected image is removed, and an unselected one is added only while selectUrls
	 * has fewer than getMaxNum entries, otherwise the limit toast shows, e.g. a limit of 9 with 9
	 * chosen. Every call ends by refreshing the badge.
	 */
	private void setCheckIv(int position, boolean clickCheck) {
		if (selectUrls != null && selectUrls.size() > 0
				&& (selectUrls.contains(urls.get(position).getLocalPath()))) {
			if (clickCheck) {
				iv_select.setImageBitmap((MyAssets.with(context).getImageFromAssetsFile("choice_default.png")));
				selectUrls.remove(urls.get(position).getLocalPath());
			} else {
				iv_select.setImageBitmap((MyAssets.with(context).getImageFromAssetsFile("album_choice_selected.png")));
			}

		} else {
			if (clickCheck) {
				int maxNum = tpOption.getMaxNum();
				if (selectUrls != null && selectUrls.size() < maxNum) {
					selectUrls.add(urls.get(position).getLocalPath());
					iv_select.setImageBitmap((MyAssets.with(context).getImageFromAssetsFile("album_choice_selected.png")));
				} else {
					Toast.makeText(context, "最多选择" + maxNum + "张", Toast.LENGTH_SHORT).show();
				}
			} else {
				iv_select.setImageBitmap((MyAssets.with(context).getImageFromAssetsFile("choice_default.png")));
			}
		}
		setSelectResult(selectUrls);

	}

	/**
	 * When anything is selected, the badge shows the count and the done text switches to its
	 * active color; an empty or null list hides the badge and restores the inactive color.
	 */
	private void setSelectResult(List<String> selectUrls) {
		if (selectUrls != null && selectUrls.size() > 0) {
			tv_sel_num.setVisibility(View.VISIBLE);
			tv_sel_num.setText(selectUrls.size() + "");

			tv_ok.setTextColor(Color.parseColor("#45c01a"));
		} else {
			tv_ok.setTextColor(Color.parseColor("#337523"));
			tv_sel_num.setVisibility(View.GONE);
		}

	}

	/* 原图按钮的点击 */
	private void orignClick(boolean click) {
		// click true toggles sendOrign, while click false reapplies the current value to the icon
		// and label. Turning originals on while some images are already selected also selects the
		// current image if it is not yet chosen, subject to the same limit.
		if (click && !sendOrign && selectUrls != null && selectUrls.size() > 0
				&& !selectUrls.contains(urls.get(currPagerPosition).getLocalPath())) {
			setCheckIv(currPagerPosition, true);
		}
		if (sendOrign) {
			if (click) {
				sendOrign = false;
				iv_orign.setImageBitmap((MyAssets.with(this).getImageFromAssetsFile("choice_default.png")));
				tv_orign.setText("原图");
			} else {
				sendOrign = true;
				iv_orign.setImageBitmap((MyAssets.with(this).getImageFromAssetsFile("album_original_selected.png")));
				tv_orign.setTextColor(Color.rgb(255, 255, 255));

				// The size is recomputed for the page currently shown.
				if (urls != null && urls.size() > currPagerPosition && sendOrign)
					tv_orign.setText("原图(" + CamFactory.formetFileSize(getPicFileSize(urls.get(currPagerPosition))) + ")");

			}

		} else {
			if (click) {
				sendOrign = true;
				iv_orign.setImageBitmap((MyAssets.with(this).getImageFromAssetsFile("album_original_selected.png")));
				tv_orign.setTextColor(Color.rgb(255, 255, 255));
				if (urls != null && urls.size() > currPagerPosition && sendOrign)
					tv_orign.setText("原图(" + CamFactory.formetFileSize(getPicFileSize(urls.get(currPagerPosition))) + ")");
			} else {
				sendOrign = false;
				iv_orign.setImageBitmap((MyAssets.with(this).getImageFromAssetsFile("choice_default.png")));
				tv_orign.setText("原图");
			}
		}

		// Copying the flag into tpOption is how it reaches the caller through the result extras.
		tpOption.setSendOrign(sendOrign);

	}

	/**
	 * Same extras as backClick, but with RESULT_OK.
	 */
	private void okClick() {
		Intent int_result = new Intent();

		int_result.putStringArrayListExtra("URLS", (ArrayList<String>) selectUrls);
		int_result.putExtra("tpOption", tpOption);

		this.setResult(RESULT_OK, int_result);
		this.finish();
	}

	/**
	 * FragmentStatePagerAdapter creates a CamImageDetailFragment per page on demand; a null list
	 * yields zero pages.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public List<PhotoPreview> fileList;

		public ImagePagerAdapter(FragmentManager fm, List<PhotoPreview> fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {

			return CamImageDetailFragment.newInstance(fileList.get(position));
		}

	}

}
