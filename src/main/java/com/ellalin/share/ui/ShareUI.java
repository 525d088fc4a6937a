/*
 * Shows a bottom-anchored dialog with a three-column grid of four share targets and sends the
 * tapped one to the matching Share method. The constructor only stores the context, share data and
 * keys. onCreate sets up the window, fills listAppInfo with labels and asset icons, builds the
 * grid layout, and then attaches the adapter that draws each listAppInfo entry. onItemClick maps
 * the grid position to a ShareImpl call, so the order of the list must match its switch cases.
 */
package com.ellalin.share.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.share.bean.ShareData;
import com.ellalin.share.dao.Share;
import com.ellalin.share.dao.impl.ShareImpl;
import com.ellalin.share.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareUI extends Dialog implements AdapterView.OnItemClickListener {
	
	/**
	 * mContext is the constructor's context, used to load assets and passed to each share call;
	 * vContext is the dialog's own context, set in onCreate and used to build views.
	 */
	private Context mContext;
	private Context vContext;
	/**
	 * Display density from initView, used to turn dp spacing into pixels.
	 */
	float mDensity;
	private RelativeLayout layoutRoot;
	private ViewGroup.LayoutParams linearParmsRoot;
	private GridView gridView;
	private ShareData shareData;
	/**
	 * Filled by initAPPData before the adapter is attached, because getCount and getView read it.
	 */
	private List<APPInfo> listAppInfo;
	
	private String strWechat_APP_ID;
	private String strQQ_APP_ID;
	private String strWeibo_APP_KEY;

	/**
	 * No views are built here; all window and layout work waits for onCreate.
	 */
	public ShareUI(Context context,ShareData shareData,String strWechat_APP_ID,String strQQ_APP_ID,String strWeibo_APP_KEY) {
		super(context);
		this.mContext = context;
		this.shareData=shareData;
		this.strWechat_APP_ID=strWechat_APP_ID;
		this.strQQ_APP_ID=strQQ_APP_ID;
		this.strWeibo_APP_KEY=strWeibo_APP_KEY;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			vContext = this.getContext();
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// The platform requires requestWindowFeature before setContentView, which is why it
			// comes well ahead of the layout being set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setGravity(Gravity.BOTTOM);
			getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
			getWindow().getDecorView().setPadding(0, 0, 0, 0);
			// Full width and content height, with bottom gravity, make the dialog a strip along
			// the bottom edge sized to the grid.
			android.view.WindowManager.LayoutParams wl = getWindow()
					.getAttributes();
			wl.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
			wl.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
			getWindow().setAttributes(wl);
			// Order matters: the list must exist before the adapter is attached, and initView must
			// create layoutRoot and gridView before they are used below.
			initAPPData();
			initView();
			setContentView(this.layoutRoot);
			// Four entries in three columns give two rows: three cells, then one.
			gridView.setNumColumns(3);
			gridView.setAdapter(new GridViewAdapter());
			gridView.setOnItemClickListener(this);
			
			layoutRoot.setAnimation(EnterAnimationSet());

		} catch (Exception e) {
			// If loading an icon fails, initView, setContentView and the grid setup are skipped,
			// and the error is only printed.
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入动画效果
	 * @return
	 */
	private AnimationSet EnterAnimationSet() 
	{
		AnimationSet AS=new AnimationSet(true);
		
		// Starts one full own-height below its final place (Y delta 1 relative to self) and slides
		// up to 0 over 800 ms; fillAfter keeps it at the end position.
		TranslateAnimation mTranslateAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 1f, 
				Animation.RELATIVE_TO_SELF,0); 

		mTranslateAnimation.setDuration(800);
		mTranslateAnimation.setFillAfter(true);
		mTranslateAnimation.setRepeatCount(0);		


		AS.addAnimation(mTranslateAnimation);
		return AS;
	}

	private void initView() throws Exception {
		try {
			DisplayMetrics dm = new DisplayMetrics();
			mDensity = vContext.getResources().getDisplayMetrics().density;

			layoutRoot = new RelativeLayout(vContext);
			linearParmsRoot = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutRoot.setLayoutParams(linearParmsRoot);
			layoutRoot.setBackgroundColor(Color.parseColor("#FCFCFC"));
			layoutRoot.setLayoutParams(this.linearParmsRoot);
			gridView = new GridView(vContext);
			// These paddings are raw pixels, while the spacings below are scaled by density.
			gridView.setPadding(0, 20, 0, 20);
 
			gridView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// 10 dp in pixels, truncated by the int cast; at density 2.75 this gives 27 px.
			gridView.setHorizontalSpacing((int) (10 * mDensity));
			gridView.setVerticalSpacing((int) (10 * mDensity));
			gridView.setColumnWidth((int)(10 * mDensity));
			layoutRoot.addView(gridView);

		} catch (Exception ex1) {
			throw ex1;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Positions follow the add order in initAPPData: 0, 1, 2 and 3 go to the four Share
			// methods, and the default case is reached only by positions above 3.
			switch (position) {
			case 0:
				Share share=new ShareImpl();
				// A new ShareImpl is made on each tap and gets mContext, not the dialog's context.
				share.ShareToWechat(mContext, shareData, strWechat_APP_ID);
				break;
			case 1:
				Share share1=new ShareImpl();
				// The moments target reuses the same app ID as position 0.
				share1.ShareToWechatMoments(mContext, shareData, strWechat_APP_ID);
				break;
			case 2:
				Share share3=new ShareImpl();
				share3.shareToQQ(mContext, shareData, strQQ_APP_ID);
				break;			
			case 3:
				Share share4=new ShareImpl();
				share4.ShareToWeibo(mContext, shareData, strWeibo_APP_KEY);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// A failed share is only printed; this handler never dismisses the dialog.
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化APP 数据
	 * @throws Exception
	 */
	private void initAPPData() throws Exception 
	{
		try
		{
			listAppInfo=new ArrayList<APPInfo>();
			// Each icon is decoded from assets through ShareUtil; a missing file throws and aborts
			// the rest of the list.
			APPInfo wechat=new APPInfo("微信", ShareUtil.getBitmapFormAssetsFile(this.mContext, "logo_wechat.png"));
			listAppInfo.add(wechat);
			APPInfo wechatmoment=new APPInfo("朋友圈", ShareUtil.getBitmapFormAssetsFile(this.mContext, "logo_wechatmoments.png"));
			listAppInfo.add(wechatmoment);
			APPInfo QQ=new APPInfo("QQ", ShareUtil.getBitmapFormAssetsFile(this.mContext, "logo_qq.png"));
			listAppInfo.add(QQ);
			APPInfo weibo=new APPInfo("微博", ShareUtil.getBitmapFormAssetsFile(this.mContext, "logo_sinaweibo.png"));
			listAppInfo.add(weibo);
		}catch(Exception e){
			throw e;
		}
	}
	
	private class APPInfo
	{
		String APPName;
		Bitmap bitmap;
		public APPInfo (String APPName,Bitmap bitmap)
		{
			this.APPName=APPName;
			this.bitmap=bitmap;
		}		
	}
	private class GridViewAdapter extends BaseAdapter {

		public GridViewAdapter() {

		}

		public int getCount() {
			return listAppInfo.size();
		}

		/**
		 * onItemClick works from the position alone, so this class never reads the item or its ID.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// convertView is ignored and a new cell is built on every call; if construction
			// throws, whatever ll holds at that point is returned.
			LinearLayout ll = null;
			try {
				ll=new LinearLayout(getContext());
				ll.setPadding(0, 10, 0, 10);
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setGravity(Gravity.CENTER);
				ImageView view_icon=new ImageView(getContext());
				ll.addView(view_icon);
				view_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				view_icon.setImageBitmap(listAppInfo.get(position).bitmap);
				
				TextView tv_appname=new TextView(getContext());
				tv_appname.setPadding(0, 10, 0, 0);
				tv_appname.setGravity(Gravity.CENTER);
				ll.addView(tv_appname);
				tv_appname.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				tv_appname.setTextColor(Color.parseColor("#212121"));
				tv_appname.setText(listAppInfo.get(position).APPName);
				// The single-argument setTextSize uses sp units.
				tv_appname.setTextSize(16);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return ll;
		}
	}

	/**
	 * The first show runs onCreate, which builds the window and the grid.
	 */
	@Override
	public void show() {
		super.show();
	}

}
