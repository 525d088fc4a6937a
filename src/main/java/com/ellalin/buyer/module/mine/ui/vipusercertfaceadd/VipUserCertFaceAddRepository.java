/*
 * Holds the state of a face-and-voice identity check, turns speech-recognition results into text,
 * uploads a face image plus a WAV recording, and submits the ID details. A RecognizerResult is
 * parsed by parseRecognizerResult and flattened by stringValueOfIat, pieces are stored by sequence
 * number through addIatText, and getAllIatText joins them in insertion order and converts Chinese
 * numeral characters to digits. setFacePath and setIDCard must be called before uploadEntCert and
 * submitIdAuth, which read mFacePath and mIDCard directly.
 */
package com.ellalin.buyer.module.mine.ui.vipusercertfaceadd;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.common.utils.RandomStringUtils;
import com.ellalin.android.componentlib.bean.oss.OssFileParam;
import com.ellalin.android.componentlib.callback.OnOssFileResponseListener;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.common.factory.FileDirBuilder;
import com.ellalin.android.componentlib.common.oss.OSSUploader;
import com.ellalin.android.componentlib.ui.mvp.model.BaseRepository;
import com.ellalin.android.widget.camera.CameraUtils;
import com.ellalin.buyer.bean.entity.IatText;
import com.ellalin.buyer.bean.vip.IDCard;
import com.ellalin.buyer.module.mine.dataservice.VipUserCertDataService;
import com.ellalin.logger.Logger;
import com.iflytek.cloud.RecognizerResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class VipUserCertFaceAddRepository extends BaseRepository implements VipUserCertFaceAddContract.Model {
    public static final String TAG = VipUserCertFaceAddRepository.class.getSimpleName();

    public static final String AUDIO_FORMAT = "wav";
    private static final String RANDOM_STRING = "0123456789";
    /**
     * Length of the code from createUserVideoCode; each character is drawn from RANDOM_STRING, so
     * the result is 8 decimal digits, e.g. 40172936.
     */
    private static final int RANDOM_NUMBER = 8;
    private int mCameraId;
    private IDCard mIDCard;
    private String mIatPath;
    /**
     * Recognized text pieces keyed by the sequence number as a string; the LinkedHashMap keeps
     * first-insertion order, and re-adding the same number replaces the text without moving its
     * position.
     */
    private HashMap<String, String> mIatResults;
    /**
     * Numeral-to-digit table, built lazily on the first convertNumber call and reused afterwards.
     */
    private HashMap<String, String> mNumberMap;
    private String mFacePath;

    public VipUserCertFaceAddRepository() {
        mCameraId = CameraUtils.getFrontCameraId();
        // The recording path is computed once here, so getIatPath and uploadEntCert refer to the
        // same file for this repository's lifetime.
        mIatPath = new FileDirBuilder()
                .root().temp().file().suffix("_cert_audio.wav").build();
        mIatResults = new LinkedHashMap<>();
    }

    @Override
    public String getIatPath() {
        return mIatPath;
    }

    @Override
    public int getCameraId() {
        return mCameraId;
    }

    @Override
    public void setIDCard(IDCard card) {
        mIDCard = card;
    }

    @Override
    public String getFacePath() {
        return mFacePath;
    }

    @Override
    public void setFacePath(String facePath) {
        this.mFacePath = facePath;
    }

    @Override
    public int getIatTextLength() {
        return mIatResults.size();
    }

    @Override
    public void addIatText(int sn, String str) {
        String key = String.valueOf(sn);
        mIatResults.put(key, str);
    }

    @Override
    public String getAllIatText() {
        StringBuilder buffer = new StringBuilder();
        // Iterates in insertion order, e.g. pieces added as 1 -> "一二" then 2 -> "三" join to "一二三",
        // which convertNumber turns into "123".
        for (String key : mIatResults.keySet()) {
            buffer.append(mIatResults.get(key));
        }
        return convertNumber(buffer.toString());
    }

    @Override
    public void clearIatText() {
        mIatResults.clear();
    }

    @Override
    public IatText parseRecognizerResult(RecognizerResult result) {
        String resultString = result.getResultString();
        // A null result string is replaced by an empty one, so GsonUtils never receives null.
        if (resultString == null) {
            resultString = "";
        }
        return GsonUtils.fromJson(resultString, IatText.class);
    }

    @Override
    public String stringValueOfIat(IatText iatData) {
        StringBuilder builder = new StringBuilder();
        List<IatText.WsBean> wsList = iatData.getWords();
        // Concatenates every CwBean word of every WsBean in list order; an empty word list yields
        // an empty string.
        for (IatText.WsBean iatText : wsList) {
            List<IatText.WsBean.CwBean> cwList = iatText.getChineseWord();
            for (IatText.WsBean.CwBean cw : cwList) {
                builder.append(cw.getWord());
            }
        }
        return builder.toString();
    }

    @Override
    public void uploadEntCert(OnOssFileResponseListener callback) {
        // The face image is listed first and the recording second, the order that onSuccess
        // restores below.
        String[] fileList = new String[]{mFacePath, getIatPath()};
        final int sumFile = fileList.length;
        OSSUploader.getInstance().uploadEntCert(fileList, new OnOssFileResponseListener() {
            @Override
            public void onFileNameSuccess(List<OssFileParam> list) {
                callback.onFileNameSuccess(list);
            }

            @Override
            public void onFileNameFailure(int code, String message) {
                callback.onFileNameFailure(code, message);
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, List<String> ossFilePaths) {
                // Success is forwarded only when the path count equals sumFile (2); any other
                // count is dropped without a callback.
                if (ossFilePaths.size() == sumFile) {
                    Logger.t(TAG).i("成功上传脸部照片和音频");
                    String one = ossFilePaths.get(0);
                    String two = ossFilePaths.get(1);
                    // If the second path does not end in "wav" the two are swapped, e.g. ["a.wav",
                    // "b.jpg"] becomes ["b.jpg", "a.wav"], so the audio path sits at index 1.
                    int position = two.length();
                    if (!AUDIO_FORMAT.equals(two.substring(position - AUDIO_FORMAT.length(), position))) {
                        ossFilePaths.set(0, two);
                        ossFilePaths.set(1, one);
                    }
                    callback.onSuccess(request, result, ossFilePaths);
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                callback.onProgress(currentSize, totalSize);
            }

            @Override
            public void onFailure(PutObjectRequest request, List<String> list) {
                Logger.t(TAG).i("上传脸部照片和音频失败");
                callback.onFailure(request, list);
            }
        });
    }

    @Override
    public void submitIdAuth(String authContent, String realName
            , String idPhone, OnResponseListener onResponseListener) {
        // Sends the card stored by setIDCard; if it was never set, null is passed on.
        VipUserCertDataService.submitIdAuth(mIDCard, authContent, realName, idPhone, onResponseListener);
    }

    @Override
    public String createUserVideoCode() {
        return RandomStringUtils.random(RANDOM_NUMBER, RANDOM_STRING);
    }

    @NonNull
    String convertNumber(String iat) {
        // A null or empty input becomes "", so the method returns "" instead of failing.
        if (TextUtils.isEmpty(iat)) iat = "";
        if (mNumberMap == null) {
            mNumberMap = new HashMap<>(10);
            mNumberMap.put("零", "0");
            mNumberMap.put("一", "1");
            mNumberMap.put("二", "2");
            mNumberMap.put("三", "3");
            mNumberMap.put("四", "4");
            mNumberMap.put("五", "5");
            mNumberMap.put("六", "6");
            mNumberMap.put("七", "7");
            mNumberMap.put("八", "8");
            mNumberMap.put("九", "9");
        }

        String key;
        StringBuilder buffer = new StringBuilder("");
        int size = iat.length();
        // Maps one character at a time and keeps characters not in the table, e.g. "一二a九" gives
        // "12a9".
        for (int i = 0; i < size; i++) {
            key = String.valueOf(iat.charAt(i));
            String ch = mNumberMap.get(key);
            buffer.append(ch != null ? ch : key);
        }
        return buffer.toString();
    }
}
