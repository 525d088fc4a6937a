/*
 * Shows a QR code for the user passed under the "LOGIN_USER" extra, in one of two modes. Without a
 * "WEB_URL" extra the code holds the user ID and enterprise ID joined by a comma, and the job and
 * enterprise name are shown. With one, the code holds that URL and invite texts take their place.
 * A long press on the code opens a bottom dialog whose clicks come back to onClick. From there the
 * user ID can be copied, in user mode only, or the rendered bitmap saved to the gallery.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.componentlib.common.asynctask.SaveImageToGalleryTask;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.ViewHolder;
import com.ellalin.android.widget.image.CircleImageView;
import com.ellalin.android.widget.image.RoundImageView;
import com.ellalin.barcode.dimenscode.QRCodeFactory;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;

public class ComQRCodeUserActivity extends BaseActivity implements View.OnClickListener{

	private CommonTopBar ctb_com_qrcode_user_head;
	private CircleImageView iv_com_qrcode_user_logo;
	private TextView tv_com_qrcode_user_name,tv_com_qrcode_user_job,tv_com_qrcode_user_address,tv_com_qrcode_user_code,tv_com_qrcode_user_code_title;
	private RoundImageView iv_com_qrcode_user;
	/**
	 * This default is replaced in initData when the LOGIN_USER extra is present.
	 */
	private User mUser = new User();
	private InfinityImageLoader mImageLoader = InfinityImageLoader.share();
	
	/**
	 * Rendered once in initData and reused by saveThisQRCode, so saving writes the same image that
	 * is on screen.
	 */
	private Bitmap mQRCodeBm;
	/**
	 * The text encoded into the QR code: either the web URL or "userID,entID".
	 */
	private String url = null;
	private DialogPlus mQRCodeActionDialog;
	
	private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Picks the mode and decides whether the dialog offers copying the user ID.
     */
    private boolean isUserQRCode = true;
    private Context mContext;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_com_qrcode_user);
	}

	@Override
	public void initView() {
		ctb_com_qrcode_user_head = (CommonTopBar) findViewById(R.id.ctb_com_qrcode_user_head);
		ctb_com_qrcode_user_head.setReturnBeforLevelVisibility(false);
		ctb_com_qrcode_user_head.setAfterActionVisibility(false);
		iv_com_qrcode_user_logo = (CircleImageView) findViewById(R.id.iv_com_qrcode_user_logo);
		tv_com_qrcode_user_name = (TextView) findViewById(R.id.tv_com_qrcode_user_name);
		tv_com_qrcode_user_job = (TextView) findViewById(R.id.tv_com_qrcode_user_job);
		tv_com_qrcode_user_address = (TextView) findViewById(R.id.tv_com_qrcode_user_address);
		iv_com_qrcode_user = (RoundImageView) findViewById(R.id.iv_com_qrcode_user);
		tv_com_qrcode_user_code = (TextView) findViewById(R.id.tv_com_qrcode_user_code);
		tv_com_qrcode_user_code_title = (TextView) findViewById(R.id.tv_com_qrcode_user_code_title);
	}

	@Override
	public void initData() {
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// All the labels and the QR image are filled only when the LOGIN_USER extra is present.
		if(getIntent().getParcelableExtra("LOGIN_USER") != null){
			mUser = (User) getIntent().getParcelableExtra("LOGIN_USER");
			if( getIntent().getStringExtra("WEB_URL") != null){
				// In invite mode the job text is cleared and the address line shows the invite
				// text instead of the enterprise name.
				isUserQRCode = false;
				ctb_com_qrcode_user_head.setTopbarTitle(R.string.invit_qr_code);
				url = getIntent().getStringExtra("WEB_URL");
				tv_com_qrcode_user_job.setText("");
				tv_com_qrcode_user_address.setText(getString(R.string.invite_use_hbb));
				tv_com_qrcode_user_code_title.setText(R.string.invit_qr_code_use);
			}else{
				isUserQRCode = true;
				// For example, user ID "u1" with enterprise ID "e2" is encoded as "u1,e2".
				url = mUser.getUserID() + "," + mUser.getEntID();
				ctb_com_qrcode_user_head.setTopbarTitle(R.string.user_qr_code);
				// The job is wrapped in parentheses when set, so "Buyer" shows as "(Buyer)"; an
				// empty job shows nothing.
				tv_com_qrcode_user_job.setText(TextUtils.isEmpty(mUser.getJobName())?"":("(" + mUser.getJobName() + ")"));
				tv_com_qrcode_user_address.setText(mUser.getEntName());
			}
			// The avatar is loaded only when a head image path exists; otherwise the view keeps
			// its layout default.
			if(!TextUtils.isEmpty(mUser.getHeadImg())){
				mImageLoader.displayUserImage(mUser.getHeadImg(), iv_com_qrcode_user_logo);
			}
			tv_com_qrcode_user_name.setText(mUser.getUserName());
			// The code is drawn as a square of 280dp converted to pixels for this screen's
			// density.
			mQRCodeBm = QRCodeFactory.createQRCode(url,DensityUtils.dp2px(this, 280), DensityUtils.dp2px(this, 280),false);
			iv_com_qrcode_user.setImageBitmap(mQRCodeBm);
		}else{
			toast("");
		}
	}

	@Override
	public void initEvent() {
		ctb_com_qrcode_user_head.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		iv_com_qrcode_user.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showQRCodeActionDialog();
				// Returning false reports the long press as not consumed.
				return false;
			}
		});
	}
	
	/**
	 * A new dialog is built on each long press, and the field keeps the latest one so onClick can
	 * dismiss it.
	 */
	protected void showQRCodeActionDialog() {
		mQRCodeActionDialog = DialogPlus.newDialog(this).setGravity(Gravity.BOTTOM)
				.setContentHolder(new ViewHolder(R.layout.dialog_qrcode_action)).create();
		TextView tv_user_code = (TextView) mQRCodeActionDialog.getHolderView().findViewById(R.id.tv_user_code);
		// The copy entry is hidden in invite mode, where the code holds a URL rather than the
		// user's identifiers.
		tv_user_code.setVisibility(isUserQRCode ? View.VISIBLE:View.GONE);
		TextView tv_save_picture = (TextView) mQRCodeActionDialog.getHolderView().findViewById(R.id.tv_save_picture);
		TextView tv_cancel = (TextView) mQRCodeActionDialog.getHolderView().findViewById(R.id.tv_cancel);
		tv_user_code.setOnClickListener(this);
		tv_save_picture.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		mQRCodeActionDialog.show();
	}
	
	@Override
	public void onClick(View v) {
		// Both action entries close the dialog after running their action, and cancel only closes
		// it.
		switch (v.getId()) {
		case R.id.tv_user_code:
			// 复制用户编码
			saveUserCode();
			mQRCodeActionDialog.dismiss();
			break;
		case R.id.tv_save_picture:
			// 保存图片
			saveThisQRCode();
			mQRCodeActionDialog.dismiss();
			break;
		case R.id.tv_cancel:
			mQRCodeActionDialog.dismiss();
			break;
		default:
			break;
		}
	}
	
	private void saveThisQRCode(){
		// The bitmap is handed to SaveImageToGalleryTask, which runs as an AsyncTask.
		new SaveImageToGalleryTask(this).execute(mQRCodeBm);
	}
	
	private void saveUserCode(){
        // Only the user ID is copied, not the "userID,entID" text that the QR code holds.
        myClip = ClipData.newPlainText("simple text", mUser.getUserID());
        myClipboard.setPrimaryClip(myClip);
		toast(getString(R.string.dialog_user_code_copyed));
	}

}
