/*
 * Runs the liveness flow. Each preview frame decides whether exactly one centered face is present.
 * The first such frame captures a still photo to a temp file and then starts speech recognition.
 * Recognized text is accumulated, and once the combined text contains the displayed code, the
 * photo is uploaded and the identity submission is sent with the returned URLs. If the face is
 * lost after text has been heard, the attempt is reset with a new code. UI work from the camera
 * and recognizer callbacks goes through mMsgHandler on the main looper, and mIsFace,
 * mUserVideoCode and the model's path and text are shared across these callbacks.
 */
package com.ellalin.buyer.module.mine.ui.vipusercertfaceadd;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellalin.android.common.permission.EasyPermissions;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.common.factory.FileDirBuilder;
import com.ellalin.android.componentlib.impl.OnSimpleOssFileResponseListener;
import com.ellalin.android.componentlib.ui.mvp.presenter.BasePresenter;
import com.ellalin.android.widget.facedetect.Face;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.entity.IatText;
import com.ellalin.buyer.bean.vip.IDCard;
import com.ellalin.buyer.common.album.Album;
import com.ellalin.logger.Logger;
import com.ellalin.utils.android.ImageUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.List;

public class VipUserCertFaceAddPresenter extends BasePresenter<VipUserCertFaceAddContract.View> implements VipUserCertFaceAddContract.Presenter {
    /**
     * Message ids for mMsgHandler; the values only need to differ from each other.
     */
    private static final int MESSAGE_FLAG_FACE_STATUS = 17;
    private static final int MESSAGE_FLAG_RECORD = 19;
    private static final int MESSAGE_FLAG_FACE_CERT_ERR = 20;


    private Context mCtx;
    private VipUserCertFaceAddContract.Model mModel;
    /**
     * Rewritten on every preview frame; recognizer results are dropped while it is false.
     */
    private boolean mIsFace;
    /**
     * Bound to the main looper so messages sent from camera and recognizer callbacks reach the
     * view on the UI thread.
     */
    private Handler mMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_FLAG_FACE_STATUS:
                    setupFaceStatus((Boolean) msg.obj);
                    break;
                case MESSAGE_FLAG_RECORD:
                    // Sent after the photo callback. Speech starts with a permission check, and
                    // the preview is resumed because Camera.takePicture leaves it stopped.
                    startSpeechRecognition(true);
                    getMvpView().resumeCameraPreview();
                    break;
                case MESSAGE_FLAG_FACE_CERT_ERR:
                    // Sent when the face is lost after text was already recognized.
                    resetSpeechRecognition();
                    break;
            }
        }
    };

    private String mUserVideoCode;
    private SpeechRecognizer mIat;
    private final String[] mAudioPermission;
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {


        }

        @Override
        public void onBeginOfSpeech() {
            logInfo("sdk内部录音机已经准备好了，用户可以开始语音输入");
        }

        @Override
        public void onEndOfSpeech() {
            logInfo("检测到了语音的尾端点，已经进入识别过程，不再接受语音输入");
            // Restarts listening at once, without a permission check, so recognition continues
            // across utterances until the code is heard.
            startSpeechRecognition(false);
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Speech heard while no single centered face is in the frame is ignored.
            if (!mIsFace) return;

            IatText iatText = mModel.parseRecognizerResult(recognizerResult);

            String result = mModel.stringValueOfIat(iatText);
            if (!TextUtils.isEmpty(result)) {
                mModel.addIatText(iatText.getSentence(), result.trim());

                String iatText2 = mModel.getAllIatText();
                logInfo("听到的内容:" + iatText2);
                // This is a substring check, so extra words around the code do not block a match:
                // if the code were "1234", a combined text of "我的号码是1234" would trigger
                // submission.
                if (iatText2.contains(mUserVideoCode)) {
                    submitAllCertInfo();
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            logError("语音错误: " + speechError.getPlainDescription(true));

            // Code 10118 restarts listening; 20006 shows a missing-recording-permission toast; any
            // other code is only logged.
            switch (speechError.getErrorCode()) {
                case 10118:
                    startSpeechRecognition(false);
                    break;
                case 20006:
                    getMvpView().showErrorToast("识别失败，没有录音权限");
                    break;
                default:

                    break;
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    /**
     * Order matters: createSpeechRecognizer reads mCtx and mModel.getIatPath(), so both are
     * assigned before it runs.
     */
    VipUserCertFaceAddPresenter(VipUserCertFaceAddContract.View view) {
        super(view);
        mCtx = view.getContext();
        mModel = new VipUserCertFaceAddRepository();
        mIat = createSpeechRecognizer();
        mAudioPermission = new String[]{Manifest.permission.RECORD_AUDIO};
    }


    @Override
    public void setIDCard(IDCard idCard) {
        mModel.setIDCard(idCard);
    }


    @Override
    public void resetVideoCode() {
        // Each call replaces the code, so a failed attempt that resets goes on with a fresh code.
        mUserVideoCode = mModel.createUserVideoCode();
        getMvpView().showUserVideoCode(mUserVideoCode);
    }

    @Override
    public void startPreview(boolean checkPermission) {
        String[] mPermissionList = new String[]{Manifest.permission.CAMERA};

        // When checking and the permission is missing, this only requests it. The activity's grant
        // callback then re-enters with false, which opens the camera using the model's camera id.
        if (checkPermission && !EasyPermissions.hasPermissions(mCtx, mPermissionList)) {
            String tip = mCtx.getString(R.string.permission_request_camera);
            EasyPermissions.requestPermissions(mCtx, tip, REQUEST_PERMISSION_CAMERA, mPermissionList);
        } else {
            getMvpView().startPreview(mModel.getCameraId());
        }
    }

    @Override
    public void startSpeechRecognition(boolean checkPermission) {
        if (checkPermission && !EasyPermissions.hasPermissions(mCtx, mAudioPermission)) {
            String tip = mCtx.getString(R.string.permission_audio);
            EasyPermissions.requestPermissions(mCtx, tip, REQUEST_PERMISSION_RECORD_AUDIO, mAudioPermission);
        } else {
            startSpeechRecognition();
        }
    }

    @Override
    public void onResumeStartSpeechRecognition() {
        boolean hasAudioPermissions = EasyPermissions.hasPermissions(mCtx, mAudioPermission);

        // Never prompts for permission; it resumes listening only when audio is already granted, a
        // recognizer exists and no session is running.
        if (hasAudioPermissions && mIat != null && !mIat.isListening()) {
            startSpeechRecognition();
        }
    }

    @Override
    public void recognitionFace4TakePicture(List<Face> faces, Camera camera) {
        // Zero faces or two or more faces both count as no face.
        boolean isOneFace = faces.size() == VipUserCertFaceAddContract.Model.ONE_FACE;
        if (isOneFace) {
            mIsFace = faces.get(0).isCentered();
            // Only one photo per attempt: the path is set as soon as a capture begins, and restore
            // clears it.
            if (mIsFace && mModel.getFacePath() == null) {
                onTakePhoto(camera);
            }
            sendMsg2UI(MESSAGE_FLAG_FACE_STATUS, mIsFace);
        } else {
            mIsFace = false;
            sendMsg2UI(MESSAGE_FLAG_FACE_STATUS, false);

            // A non-zero text length means speech was already gathered for this attempt, so losing
            // the face then resets the whole attempt.
            if (mModel.getIatTextLength() != 0) {
                sendMsg2UI(MESSAGE_FLAG_FACE_CERT_ERR, null);
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();

        mCtx = null;
        mMsgHandler = null;
        if (mIat != null) {
            // Stops any running session before the recognizer is released.
            mIat.cancel();
            mIat.destroy();
        }
    }

    private void sendMsg2UI(int messageFlag, Object obj) {
        Message msg = Message.obtain();
        msg.what = messageFlag;
        msg.obj = obj;
        // Safe to call from any thread; the message is handled on the main thread.
        mMsgHandler.sendMessage(msg);
    }

    private void setupFaceStatus(boolean isFace) {
        VipUserCertFaceAddContract.View view = getMvpView();
        if (isFace) {
            // A centered face shows the code only when audio is granted; otherwise the tip asks
            // the user to enable the permission.
            if (EasyPermissions.hasPermissions(mCtx, mAudioPermission)) {
                view.showUserCodeTipView();
            } else {
                view.showFaceStatusTipView(R.string.please_open_andio_premission);
            }
        } else {
            view.showFaceStatusTipView(R.string.please_align_face_to_box);
        }
    }

    private void onTakePhoto(Camera camera) {
        String filePath = new FileDirBuilder()
                .root()
                .temp()
                .file()
                .suffix("_face_image.jpg")
                .build();

        // The path is set before takePicture, so frames arriving during the capture see a non-null
        // path and do not start a second capture.
        mModel.setFacePath(filePath);
        camera.takePicture(null, null, (data, pictureCamera) -> {
            // Returns null when the JPEG bytes cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            if (bitmap != null) {
                // The image is rotated by 270 and saved compressed. A null target path leaves the
                // face path null, so the next centered frame captures again.
                Bitmap rotateBitmap = ImageUtils.rotate(bitmap, 270, 0, 0);
                String targetPath = Album.share().saveByCompress(rotateBitmap, filePath);

                mModel.setFacePath(targetPath);

                String tip = targetPath != null ? "保存脸部图片成功！" : "保存脸部图片失败！";
                logInfo(tip);
            } else {
                // Clearing the path lets the next centered frame try another capture.
                mModel.setFacePath(null);
            }
            // Sent whether or not the save worked; submitAllCertInfo later refuses to submit
            // without a photo path.
            sendMsg2UI(MESSAGE_FLAG_RECORD, null);
        });
    }

    private void resetSpeechRecognition() {
        // restore clears the text and path and reopens the camera; then a new code is shown and
        // the retry toast appears.
        restore();
        resetVideoCode();
        getMvpView().showErrorToast(mCtx.getString(R.string.recognizer_fail_please_retry));
    }

    private void restore() {
        logInfo("识别失败 恢复原始状态");
        mIsFace = false;
        mModel.clearIatText();
        mModel.setFacePath(null);
        // Skips the permission check and reopens the camera directly.
        startPreview(false);
    }

    private void submitAllCertInfo() {
        VipUserCertFaceAddContract.View view = getMvpView();
        // Both null and empty paths count as having no photo.
        boolean hasFacePhoto = !TextUtils.isEmpty(mModel.getFacePath());
        if (hasFacePhoto) {
            // Stops listening and the camera before uploading, so no further results or frames
            // start another submit.
            mIat.stopListening();
            view.stopPreview();
            uploadFaceImg2Oss();
        } else {
            view.showErrorToast(mCtx.getString(R.string.please_face_the_detection_frame));
        }
    }

    private void uploadFaceImg2Oss() {
        getMvpView().showLoadingDialog();

        mModel.uploadEntCert(new OnSimpleOssFileResponseListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, List<String> ossPaths) {
                if (isViewAttached()) {
                    // Index 0 is used as the front URL and index 1 as the back URL, in the order
                    // returned by the model's upload.
                    String idFrontUrl = ossPaths.get(0);
                    String idBackUrl = ossPaths.get(1);
                    // OSS 回调在它的工作线程上，提交回到主线程发（数据服务在构造线程上建 Handler）
                    mMsgHandler.post(() -> submitIdAuth(idFrontUrl, idBackUrl));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, List<String> localPaths) {
                if (isViewAttached()) {
                    mMsgHandler.post(() -> {
                        if (isViewAttached()) {
                            getMvpView().dismissLoadingDialog();
                            // Resets the attempt so the user can try again from the start with the
                            // same code.
                            restore();
                        }
                    });
                }
            }

            @Override
            public void onFileNameFailure(int retCode, String message) {
                if (isViewAttached()) {
                    getMvpView().dismissLoadingDialog();
                    // Same reset as onFailure, applied directly in the callback.
                    restore();
                }
            }
        });
    }

    /**
     * Runs on the main thread through the handler post. Success opens the success screen; an error
     * hands the server message to the activity, which returns it to the caller.
     */
    public void submitIdAuth(String idFrontUrl, String idBackUrl) {
        mModel.submitIdAuth(idFrontUrl, idBackUrl, mUserVideoCode, new OnResponseListener() {
            @Override
            public void success(String data) {
                if (isViewAttached()) {
                    getMvpView().dismissLoadingDialog();
                    getMvpView().go2VipUserCertFaceAddSuccess();
                }
            }

            @Override
            public void error(int code, String message) {
                if (isViewAttached()) {
                    getMvpView().dismissLoadingDialog();
                    getMvpView().handlerSubmitIdAuthErrorInfo(message);
                }
            }
        });
    }

    /**
     * 创建语音识别对象
     */
    private SpeechRecognizer createSpeechRecognizer() {
        // The init callback only logs. A non-zero code is logged as an init failure, and the
        // recognizer is still configured and returned.
        SpeechRecognizer iat = SpeechRecognizer.createRecognizer(mCtx, code -> {
            Logger.t(TAG).i("SpeechRecognizer init() code = " + code);
            if (code != 0) {
                Logger.t(TAG).i("初始化失败，错误码："+code);
            }
        });
        iat.setParameter("params", null);// 清空参数
        iat.setParameter("engine_type", "cloud");// 设置听写引擎
        iat.setParameter("result_type", "json");// 设置返回结果格式
        iat.setParameter("language", "zh_cn");// 设置语言
        iat.setParameter("accent", "mandarin");// 设置语言区域
        iat.setParameter("vad_bos", "10000");//设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
        iat.setParameter("vad_eos", "10000");// 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        iat.setParameter("asr_ptt", "0");//设为0则识别结果不标点，若要标点，将其设为1.
        iat.setParameter("audio_format", "wav");
        // Each session's recorded audio is written to the model's speech path.
        iat.setParameter("asr_audio_path", mModel.getIatPath());// 设置音频保存路径
        return iat;
    }

    private void startSpeechRecognition() {
        if (mIat != null) {
            // 取消之前的语音识别
            if (mIat.isListening()) {
                // Any running session is cancelled first, so only one session is ever active;
                // startListening returns 0 when the session starts.
                mIat.cancel();
            }
            // 开始识别
            int ret = mIat.startListening(mRecognizerListener);
            logInfo(ret == 0 ? ">请开始说话…" : "听写失败,错误码：" + ret);
        }
    }
}
