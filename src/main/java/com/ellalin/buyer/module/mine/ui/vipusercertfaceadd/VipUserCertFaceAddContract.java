/*
 * Declares the MVP contract for the face liveness step. View holds the camera and tip operations
 * the presenter drives. Presenter holds the entry points the activity calls, plus the permission
 * request codes both sides share. Model holds the state and data calls the presenter relies on:
 * the spoken code, the face photo path, the accumulated recognized text, the photo upload and the
 * final identity submission.
 */
package com.ellalin.buyer.module.mine.ui.vipusercertfaceadd;

import android.hardware.Camera;
import android.support.annotation.StringRes;

import com.ellalin.android.componentlib.callback.OnOssFileResponseListener;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.mvp.model.BaseDataSource;
import com.ellalin.android.componentlib.ui.mvp.presenter.IPresenter;
import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;
import com.ellalin.android.widget.facedetect.Face;
import com.ellalin.buyer.bean.entity.IatText;
import com.ellalin.buyer.bean.vip.IDCard;
import com.iflytek.cloud.RecognizerResult;

import java.util.List;

public interface VipUserCertFaceAddContract {
    interface View extends ViewFeature {
        void startPreview(int cameraId);

        void resumeCameraPreview();

        void stopPreview();

        void showUserVideoCode(String videoCode);

        void showFaceStatusTipView(@StringRes int tipId);

        void showUserCodeTipView();

        void handlerSubmitIdAuthErrorInfo(String info);

        void go2VipUserCertFaceAddSuccess();
    }


    interface Presenter extends IPresenter<View> {
        /**
         * Passed to EasyPermissions, then matched in the activity's permission callbacks to tell
         * camera results from audio results.
         */
        int REQUEST_PERMISSION_CAMERA = 1;
        int REQUEST_PERMISSION_RECORD_AUDIO = 2;

        void setIDCard(IDCard idCard);

        void resetVideoCode();

        /**
         * false skips the permission check; the activity uses false after a grant.
         */
        void startPreview(boolean checkPermission);

        void startSpeechRecognition(boolean checkPermission);

        void onResumeStartSpeechRecognition();

        /**
         * Called for every preview frame with the faces detected in it and the camera that
         * produced it.
         */
        void recognitionFace4TakePicture(List<Face> faces, Camera camera);
    }


    interface Model extends BaseDataSource {
        /**
         * The presenter treats a frame as valid only when exactly this many faces are detected.
         */
        int ONE_FACE = 1;

        void setIDCard(IDCard idCard);

        int getCameraId();

        String createUserVideoCode();

        void setFacePath(String facePath);

        /**
         * A null path means no photo has been started for the current attempt, which is what
         * allows a new capture.
         */
        String getFacePath();

        String getIatPath();

        IatText parseRecognizerResult(RecognizerResult recognizerResult);

        /**
         * The presenter passes each result's sentence number with its trimmed text; getAllIatText
         * then yields the combined text that is searched for the code.
         */
        void addIatText(int sentence, String text);

        void clearIatText();

        String stringValueOfIat(IatText iatText);
        int getIatTextLength();

        String getAllIatText();

        void uploadEntCert(OnOssFileResponseListener listener);

        void submitIdAuth(String idFrontUrl, String idBackUrl, String userVideoCode,  OnResponseListener listener);
    }
}
