/*
 * Lets the user draw a signature, optionally starting from an existing one downloaded from OSS,
 * then saves it as a transparent PNG, uploads it, registers it with the server and leaves the
 * screen. The done action first makes sure write-storage permission is granted, and granting it
 * later starts the same save step. Saving runs as a background task. Upload, server submission and
 * a certification-status refresh then follow one another in callback order under one loading
 * dialog. The boolean "data" extra picks the ending: modify mode returns RESULT_OK, otherwise the
 * success screen opens.
 */
package com.ellalin.buyer.module.mine.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellalin.android.common.permission.EasyPermissions;
import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.common.view.TouchRange;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.common.factory.FileDirBuilder;
import com.ellalin.android.componentlib.common.oss.OSSUploader;
import com.ellalin.android.componentlib.impl.OnSimpleOssFileResponseListener;
import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.signaturepad.views.SignaturePad;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.common.share.Sharer;
import com.ellalin.buyer.module.mine.dataservice.MineApiService;
import com.ellalin.buyer.module.mine.dataservice.VipUserCertDataService;
import com.ellalin.buyer.utils.OssDownloadUtils;
import com.ellalin.oss.OnDownloadObjectCallBack;
import com.ellalin.utils.android.ImageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@Route(path = "/setting/act/VipUserCertSignAdd")
public class VipUserCertSignAddActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code matched in onPermissionsGranted, so only this request starts a save.
     */
    private static final int REQUEST_PERMISSION_WRITE = 1;
    private CommonTopBar mCtbHeader;
    private ImageView mIvSignTip;
    private SignaturePad mSignaturePad;
    private TextView mTvClear;
    /**
     * Read from the "data" extra, default false. When true, submitUserSignSuccess returns a result
     * and finishes instead of routing to the success screen.
     */
    private boolean isModifySign;
    /**
     * OSS path of an existing signature, from "data1". When it is null, loadSignImg returns at
     * once and the pad starts empty.
     */
    private String mSignImg;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_vip_user_cert_sign_add);
    }

    @Override
    public void initView() {
        mCtbHeader = (CommonTopBar) findViewById(R.id.ctb_header);
        mIvSignTip = (ImageView) findViewById(R.id.iv_sign_tip);
        mSignaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        mTvClear = (TextView) findViewById(R.id.tv_clear);

        mCtbHeader.setTopbarTitle(R.string.add_personal_signature);
        mCtbHeader.setAfterActionTitle(R.string.done_button);
        // Done starts disabled and is switched by the pad's start-signing and clear callbacks.
        mCtbHeader.setAfterAcitonEnable(false);
        TouchRange.let(mTvClear).bounds().change();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isModifySign = intent.getBooleanExtra("data", false);
        mSignImg = intent.getStringExtra("data1");
        loadSignImg();
    }

    @Override
    public void initEvent() {
        mCtbHeader.setOnBackListener(view -> finish());
        mCtbHeader.setOnAfterActionListener(view -> checkWritePermission());
        // onStartSigning hides the hint and enables done, and onClear undoes both, so clearing the
        // pad disables done again.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                mIvSignTip.setVisibility(View.GONE);
                mCtbHeader.setAfterAcitonEnable(true);
            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {
                mIvSignTip.setVisibility(View.VISIBLE);
                mCtbHeader.setAfterAcitonEnable(false);
            }
        });
        mTvClear.setOnClickListener(view -> mSignaturePad.clear());
    }

    /**
     * If the permission is already held, saving starts at once. Otherwise it is requested, and
     * saving resumes from onPermissionsGranted. A denial leaves the screen unchanged because
     * onPermissionsDenied is empty.
     */
    private void checkWritePermission() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            saveSignFile();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.write_external_request), REQUEST_PERMISSION_WRITE, permissions);
        }
    }

    private void go2VipUserCertAddSuccess() {
        Router.route("/setting/act/VipUserCertAddSuccess").navigation(this);
    }

    /**
     * Downloads the existing signature. The stream is read on the callback's thread, and the
     * decoded bitmap is applied to the pad on the UI thread.
     */
    private void loadSignImg() {
        if (mSignImg == null) return;
        showLoadingDialog();
        OssDownloadUtils.asyncDownload(this.mSignImg, new OnDownloadObjectCallBack() {
            @Override
            public void onSuccess(final InputStream inputStream, long contentLength) {
                // If reading the stream fails, loading stops and the pad is left empty.
                byte[] bytes = new byte[0];
                try {
                    bytes = Sharer.toByteArray(inputStream);
                } catch (IOException e) {
                    runOnUiThread(() -> dismissLoadingDialog());
                    logInfo("签名图片加载失败");
                    return;
                }
                final Bitmap bitmap = ImageUtils.bytes2Bitmap(bytes);
                runOnUiThread(() -> {
                    mSignaturePad.setSignatureBitmap(bitmap);
                    // Hiding the tip is posted to the pad's queue instead of done inline, so it
                    // runs after the UI-thread work that sets the bitmap.
                    mSignaturePad.post(() -> mIvSignTip.setVisibility(View.GONE));
                    dismissLoadingDialog();
                });
            }

            @Override
            public void onFailure(GetObjectRequest getObjectRequest, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> dismissLoadingDialog());
                logInfo("签名图片加载失败");
            }
        });
    }

    /**
     * Writes the pad's transparent bitmap into the temp directory and names it from the user ID;
     * user "42" gives "42_sign.png", so each save by the same user reuses that name. A null result
     * from save counts as a failure: the dialog closes with a toast. A path goes on to the upload.
     */
    private void saveSignFile() {
        showLoadingDialog();
        TaskScheduler.execute(new Task<String>() {
            @Override
            public String doInBackground() throws InterruptedException {
                String path = new FileDirBuilder().root().temp().build();
                String fileName = GlobalVariables.share().getMyUser().getUserID() + "_sign.png";
                Bitmap transparentSignatureBitmap = mSignaturePad.getTransparentSignatureBitmap();
                return mSignaturePad.save(path, fileName, transparentSignatureBitmap);
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    submitSignImg2Oss(result);
                    logInfo("文件保存成功，path=" + result);
                } else {
                    dismissLoadingDialog();
                    toast(getString(R.string.file_save_fail));
                    logInfo("文件保存失败");
                }
            }
        });
    }

    /**
     * Uploads the saved PNG. The dialog stays open on success and closes on any failure branch.
     */
    private void submitSignImg2Oss(@NonNull String path) {
        try {
            OSSUploader.getInstance().uploadEntCert(path, new OnSimpleOssFileResponseListener() {
                @Override
                public void onFileNameFailure(int errorCode, String errorMsg) {
                    // The file-name failure path closes the dialog directly, without switching
                    // threads the way the other two callbacks do.
                    super.onFileNameFailure(errorCode, errorMsg);
                    dismissLoadingDialog();
                    showErrorToast(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result, List<String> pathList) {
                    super.onSuccess(request, result, pathList);
                    // An empty path list is treated as a failed upload.
                    // OSS 回调在它的工作线程上，以下回到主线程（数据服务在构造线程上建 Handler）
                    runOnUiThread(() -> {
                        if (!pathList.isEmpty()) {
                            submitUserSignImg(pathList.get(0));
                        } else {
                            dismissLoadingDialog();
                            toast(R.string.file_upload_fail);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, List<String> pathList) {
                    super.onFailure(request, pathList);
                    runOnUiThread(() -> {
                        dismissLoadingDialog();
                        toast(R.string.file_upload_fail);
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the raw object key from the upload result with the server, with no domain prefix,
     * unlike the ID-photo screen. On success it moves on to the status refresh; on error it closes
     * the dialog.
     */
    private void submitUserSignImg(String signImgUrl) {
        VipUserCertDataService.submitUserSignImg(signImgUrl, new OnResponseListener() {
            @Override
            public void success(String string) {
                requestUserCertStatus();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                dismissLoadingDialog();
                showErrorToast(errorCode, errorMessage);
            }
        });
    }

    /**
     * A cached user whose cert status is "1" finishes at once. Otherwise the user data is fetched,
     * and its cert status and enterprise name are copied into the cached user. After the cached
     * user is saved asynchronously, the flow finishes whether that save succeeds or fails. Only a
     * failed fetch stops the flow with an error toast.
     */
    private void requestUserCertStatus() {
        final GlobalVariables globalVariables = GlobalVariables.share();
        if ("1".equals(globalVariables.getMyUser().getUserCertStatus())) { //已实名注册
            submitUserSignSuccess();
        } else {
            new MineApiService().requestMineDatas(new OnResponseCallback<User>() {
                @Override
                public void success(final User data) {
                    User user = globalVariables.getMyUser();
                    user.setUserCertStatus(data.getUserCertStatus());
                    user.setEntName(data.getEntName());
                    globalVariables.saveMyUserAsync(user, new OnResponseCallback<User>() {
                        @Override
                        public void success(User user) {
                            submitUserSignSuccess();
                        }

                        @Override
                        public void error(int errorCode, String errorMessage) {
                            submitUserSignSuccess();
                        }
                    });
                }

                @Override
                public void error(int errorCode, String errorMessage) {
                    dismissLoadingDialog();
                    showErrorToast(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Single exit for every successful path; it closes the loading dialog opened in saveSignFile
     * before leaving.
     */
    private void submitUserSignSuccess() {
        dismissLoadingDialog();
        if (isModifySign) {
            setResult(RESULT_OK);
            finish();
        } else {
            go2VipUserCertAddSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_PERMISSION_WRITE) {
            saveSignFile();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
