/*
 * Runs the face liveness check for the member identity verification. The camera preview in
 * ArcFaceDetectView passes each frame's detected faces to the presenter, which picks the tip to
 * show and drives speech recognition of a code displayed on screen. The activity creates the
 * presenter in initView and hands it the IDCard extra in initData. It routes permission results
 * back to the presenter by request code. On a submit error it returns the message to the caller
 * and finishes; on success it routes to a success screen. onPause stops the camera, and onResume
 * restarts the camera and speech on every resume except the first.
 */
package com.ellalin.buyer.module.mine.ui.vipusercertfaceadd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellalin.android.common.permission.EasyPermissions;
import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.mvp.BaseMvpActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.textview.LetterSpacingTextView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.vip.IDCard;
import com.ellalin.buyer.ui.facedetect.ArcFaceDetectView;

import java.util.List;

/**
 * Desc: 企业会员实名认证活体检测
 */
@Route(path = "/setting/act/VipUserCertFaceAdd")
public class VipUserCertFaceAddActivity extends BaseMvpActivity implements EasyPermissions.PermissionCallbacks, VipUserCertFaceAddContract.View {

    private CommonTopBar mCtbHeader;
    private RelativeLayout mRlRecognitionTip;

    private LinearLayout mLlRecognitionDialogTip;
    private ImageView mIvFaceStatus;
    private TextView mTvFaceFocusedTip;
    private TextView mTvNumberTip;
    private LetterSpacingTextView mTvNumber;
    private ArcFaceDetectView mFDVRecognition;

    private VipUserCertFaceAddContract.Presenter mPresenter;

    /**
     * Stays false until the first onResume has run, so the first resume skips restarting the
     * preview that initData already started.
     */
    private boolean isInitFinish = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_vip_user_cert_face_add);
    }

    @Override
    public void initView() {
        mCtbHeader = findViewById(R.id.ctb_header);
        mRlRecognitionTip = findViewById(R.id.rl_recognition_tip);
        mLlRecognitionDialogTip = findViewById(R.id.ll_recognition_dialog_tip);
        mIvFaceStatus = findViewById(R.id.iv_face_recognition_status);
        mTvFaceFocusedTip = findViewById(R.id.tv_face_focused_tip);
        mTvNumberTip = findViewById(R.id.tv_number_tip);
        mTvNumber = findViewById(R.id.tv_number);
        mFDVRecognition = findViewById(R.id.fdv_recognition);

        mCtbHeader.setTopbarTitle(R.string.face_recognition);

        // 使得SurfaceView可见
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The presenter must exist before initData and initEvent use it. Its constructor also
        // builds the speech recognizer.
        mPresenter = new VipUserCertFaceAddPresenter(this);

        // Generates and displays the code the user has to read aloud.
        mPresenter.resetVideoCode();
    }

    @Override
    public void initData() {
        // Expects an IDCard parcel under "data"; it is passed to the model as read, with no null
        // check.
        IDCard idCard = getIntent().getParcelableExtra("data");
        mPresenter.setIDCard(idCard);

        // With true, camera permission is requested if missing. A grant comes back through
        // onPermissionsGranted, which calls startPreview(false) to open the camera.
        mPresenter.startPreview(true);
    }

    @Override
    public void initEvent() {
        mCtbHeader.setOnBackListener((view) -> finish());

        // Every preview frame hands its face list and Camera to the presenter. The presenter posts
        // its UI changes through a main-looper handler.
        mFDVRecognition.setOnFacePreviewCallback(mPresenter::recognitionFace4TakePicture);
    }

    @Override
    public void showLoadingDialog() {
        // Shows no real dialog: it swaps the recognition tip panel for the in-layout waiting
        // panel, and dismissLoadingDialog swaps them back.
        mLlRecognitionDialogTip.setVisibility(View.VISIBLE);
        mRlRecognitionTip.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoadingDialog() {
        mLlRecognitionDialogTip.setVisibility(View.GONE);
        mRlRecognitionTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void startPreview(int cameraId) {
        mFDVRecognition.startCamera(cameraId);
    }

    @Override
    public void resumeCameraPreview() {
        mFDVRecognition.resumeCameraPreview();
    }

    @Override
    public void stopPreview() {
        mFDVRecognition.stopCamera();
    }

    @Override
    public void showUserVideoCode(String videoCode) {
        mTvNumber.setText(videoCode);
    }

    @Override
    public void showFaceStatusTipView(@StringRes int tipId) {
        // Red frame with a tip text; the spoken code and its label are hidden until a centered
        // face is seen.
        mIvFaceStatus.setImageResource(R.drawable.mine_facerecognitionareared_default);
        mTvFaceFocusedTip.setVisibility(View.VISIBLE);
        mTvFaceFocusedTip.setText(tipId);

        mTvNumberTip.setVisibility(View.GONE);
        mTvNumber.setVisibility(View.GONE);
    }

    @Override
    public void showUserCodeTipView() {
        // Blue frame; the tip text is replaced by the code to read aloud.
        mIvFaceStatus.setImageResource(R.drawable.mine_facerecognitionareablue_default);
        mTvFaceFocusedTip.setVisibility(View.GONE);

        mTvNumberTip.setVisibility(View.VISIBLE);
        mTvNumber.setVisibility(View.VISIBLE);
    }

    @Override
    public void handlerSubmitIdAuthErrorInfo(String info) {
        // The server's error message goes back to the calling screen under "resultData" with
        // RESULT_OK, and this screen closes.
        Intent intent = new Intent();
        intent.putExtra("resultData", info);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void go2VipUserCertFaceAddSuccess() {
        // Navigates to the success screen without finishing this activity.
        Router.route("/setting/act/VipUserCertFaceAddSuccess").navigation(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the outcome to onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // After a grant the presenter is called with false, so it acts directly instead of
        // checking or requesting again.
        switch (requestCode) {
            case VipUserCertFaceAddContract.Presenter.REQUEST_PERMISSION_CAMERA:
                mPresenter.startPreview(false);
                break;
            case VipUserCertFaceAddContract.Presenter.REQUEST_PERMISSION_RECORD_AUDIO:
                mPresenter.startSpeechRecognition(false);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the request is not repeated here.
        switch (requestCode) {
            case VipUserCertFaceAddContract.Presenter.REQUEST_PERMISSION_CAMERA:
                toast(getString(R.string.cert_face_camera_permission_tip));
                break;
            case VipUserCertFaceAddContract.Presenter.REQUEST_PERMISSION_RECORD_AUDIO:
                toast(getString(R.string.cert_face_audio_permission_tip));
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume, initData has already asked for the preview. On later resumes the
        // camera stopped in onPause is reopened, and speech restarts if permitted and not already
        // listening.
        if (isInitFinish) {
            mPresenter.startPreview(true);
            mPresenter.onResumeStartSpeechRecognition();
        }
        isInitFinish = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground.
        stopPreview();
    }

    @Override
    public void detachMvpView() {
        // Destroys the detect view first, then detaches the presenter, which cancels and destroys
        // the speech recognizer.
        mFDVRecognition.destroy();
        mPresenter.detachView();
    }
}
