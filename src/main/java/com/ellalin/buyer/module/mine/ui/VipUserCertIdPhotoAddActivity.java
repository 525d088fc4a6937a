/*
 * Lets the user pick photos of the front and back of an ID card, uploads both to OSS one after the
 * other, asks the server to recognize the card, then opens the info-entry screen with the first
 * card it returns. Picking a photo stores its local path, and the next-step button is enabled only
 * when both paths are set. Submitting opens a loading dialog that stays up through the whole
 * chain: front upload, back upload, then recognition. The back upload starts only from the front
 * upload's success callback, so both OSS URLs are set before checkIdCard runs.
 */
package com.ellalin.buyer.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.common.oss.OSSUploader;
import com.ellalin.android.componentlib.impl.OnSimpleOssFileResponseListener;
import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.image.CircleImageView;
import com.ellalin.android.widget.image.RoundImageView;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.vip.IDCard;
import com.ellalin.buyer.common.album.Album;
import com.ellalin.buyer.module.mine.dataservice.VipUserCertDataService;

import java.io.File;
import java.util.List;

@Route(path = "/setting/act/VipUserCertIdPhotoAdd")
public class VipUserCertIdPhotoAddActivity extends BaseActivity {

    private CommonTopBar mCtbHeader;
    private TextView mTvNextStep;
    private RoundImageView mIvPositivePhoto;
    private View mIvPositivePhotoTrans;
    private CircleImageView mIvTakePositivePhoto;
    private RoundImageView mIvBackPhoto;
    private View mIvBackPhotoTrans;
    private CircleImageView mIvTackBackPhoto;

    /**
     * Local file paths of the chosen photos. Each is null until picked, and both go back to null
     * after a failed recognition; checkIdCardInfo and submitPhotoInfo check them.
     */
    private String positiveIdCardUrl;
    private String backIdCardUrl;
    /**
     * Full OSS URLs built by getOssUrlPath after each upload succeeds, then sent together to the
     * recognition call.
     */
    private String mOssFaceImgUrl;
    private String mOssBackImgUrl;
    /**
     * First card returned by recognition, passed as the "data" parcelable to the info-entry
     * screen.
     */
    private IDCard mIDCard;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_vip_user_certid_photo_add);
    }

    @Override
    public void initView() {
        mCtbHeader = (CommonTopBar) findViewById(R.id.ctb_header);
        mTvNextStep = (TextView) findViewById(R.id.tv_next_step);
        mIvPositivePhoto = (RoundImageView) findViewById(R.id.iv_positive_photo);
        mIvPositivePhotoTrans = findViewById(R.id.iv_positive_photo_trans);
        mIvTakePositivePhoto = (CircleImageView) findViewById(R.id.iv_take_positive_photo);

        mIvBackPhoto = (RoundImageView) findViewById(R.id.iv_back_photo);
        mIvBackPhotoTrans = findViewById(R.id.iv_back_photo_trans);
        mIvTackBackPhoto = (CircleImageView) findViewById(R.id.iv_tack_back_photo);
        mCtbHeader.setTopbarTitle(R.string.photograph_id_card);
    }

    @Override
    public void initEvent() {
        mCtbHeader.setOnBackListener(view -> finish());
        mIvTakePositivePhoto.setOnClickListener(view -> taskPositivePhoto());
        mIvTackBackPhoto.setOnClickListener(view -> tackBackPhoto());
        mTvNextStep.setOnClickListener(view -> submitPhotoInfo());
    }

    @Override
    public void initData() {
    }

    /**
     * Opens the ID-card picker. On a result it previews the file, swaps the icon for the retake
     * icon, shows the overlay and checks the next-step button again.
     */
    private void taskPositivePhoto() {
        Album.share().album4IDCard(this, new Album.OnAlbumSelectedPhotoListener() {
            @Override
            public void onUri(String path) {
                positiveIdCardUrl = path;
                InfinityImageLoader.share().displayImage(new File(path), mIvPositivePhoto);
                mIvTakePositivePhoto.setImageResource(R.drawable.global_retakephotebule_default);
                mIvPositivePhotoTrans.setVisibility(View.VISIBLE);
                checkIdCardInfo();
            }
        });
    }

    private void tackBackPhoto() {
        Album.share().album4IDCard(this, new Album.OnAlbumSelectedPhotoListener() {
            @Override
            public void onUri(String path) {
                backIdCardUrl = path;
                InfinityImageLoader.share().displayImage(new File(path), mIvBackPhoto);
                mIvTackBackPhoto.setImageResource(R.drawable.global_retakephotebule_default);
                mIvBackPhotoTrans.setVisibility(View.VISIBLE);
                checkIdCardInfo();
            }
        });
    }

    /**
     * Enabled only when both sides are picked; for example, a set front path and a null back path
     * keep it disabled.
     */
    private void checkIdCardInfo() {
        mTvNextStep.setEnabled(positiveIdCardUrl != null && backIdCardUrl != null);
    }

    /**
     * Runs when recognition returns no card. It also clears both paths, so submitPhotoInfo rejects
     * a resubmit until new photos are picked. The preview images and overlays stay as they are.
     */
    private void showIDCardErrorTip() {
        backIdCardUrl = null;
        positiveIdCardUrl = null;
        mTvNextStep.setEnabled(false);
        mIvTakePositivePhoto.setImageResource(R.drawable.global_retakephotebule_default);
        mIvTackBackPhoto.setImageResource(R.drawable.global_retakephotebule_default);
        toast(R.string.un_recognize_picture_info);
    }

    /**
     * Checks the front before the back, so the toast names the first missing side.
     */
    private void submitPhotoInfo() {
        if (positiveIdCardUrl == null) {
            toast(R.string.please_task_positive_id_card);
            return;
        }
        if (backIdCardUrl == null) {
            toast(R.string.please_task_back_id_card);
            return;
        }
        uploadFaceImg();
    }

    /**
     * The dialog opened here is closed later by an upload's error path or by either recognition
     * callback.
     */
    private void uploadFaceImg() {
        showLoadingDialog();
        try {
            OSSUploader.getInstance().uploadEntCert(positiveIdCardUrl, new AbsOssFileUploadCallback() {

                @Override
                public void onSuccess(String imgPath) {
                    mOssFaceImgUrl =  getOssUrlPath(imgPath);
                    // Starting the back upload inside this callback keeps the two uploads in
                    // sequence, so mOssFaceImgUrl is already set when the back upload completes.
                    uploadBackImg();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadBackImg() {
        try {
            OSSUploader.getInstance().uploadEntCert(backIdCardUrl, new AbsOssFileUploadCallback() {

                @Override
                public void onSuccess(String imgPath) {
                    mOssBackImgUrl = getOssUrlPath(imgPath);
                    // OSS 回调在它的工作线程上，校验请求回到主线程发（数据服务在构造线程上建 Handler）
                    runOnUiThread(() -> checkIdCard());
                }

                @Override
                public void onError(String imgPath) {
                    super.onError(imgPath);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the listener's OSS callbacks into single-path success and error hooks. Both take the
     * first entry of the path list, so each upload here carries one file. Subclasses must supply
     * onSuccess. The default onError closes the dialog and shows the failing path on the UI
     * thread.
     */
    private abstract class AbsOssFileUploadCallback extends OnSimpleOssFileResponseListener {

        public abstract void onSuccess(String imgPath);

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result, List<String> pathList) {
            onSuccess(pathList.get(0));
        }

        @Override
        public void onFailure(PutObjectRequest request, List<String> imgPath) {
            onError(imgPath.get(0));
        }

        public void onError(String imgPath) {
            // OSS 回调在它的工作线程上，对话框和提示回到主线程
            runOnUiThread(() -> {
                dismissLoadingDialog();
                toast("上传图片失败，图片路径：" + imgPath);
            });
        }
    }

    /**
     * Sends both OSS URLs for recognition. An empty list is treated as unreadable photos;
     * otherwise only the first card is used and the next screen opens.
     */
    private void checkIdCard() {
        VipUserCertDataService.checkIdCard(mOssFaceImgUrl, mOssBackImgUrl, new OnResponseCallback<List<IDCard>>() {
            @Override
            public void success(List<IDCard> data) {
                dismissLoadingDialog();
                if (data.isEmpty()) {
                    showIDCardErrorTip();
                } else {
                    mIDCard = data.get(0);
                    go2CertIdInfoAdd();
                }
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                dismissLoadingDialog();
                showErrorToast(errorCode, errorMessage);
            }
        });
    }

    private void go2CertIdInfoAdd() {
        Router.route("/setting/act/VipUserCertIdInfoAdd").withParcelable("data", mIDCard).navigation(this);
    }

    /**
     * Prefixes the object key with the configured OSS customer domain and a slash; for example,
     * domain "D" and key "k/a.jpg" give "D/k/a.jpg".
     */
    private String getOssUrlPath(String urlPath) {
        return GlobalVariables.share().getService().getOssCustomerDomain() + "/" + urlPath;
    }
}
