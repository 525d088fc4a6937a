/*
 * Runs the last step of registration. It first uploads the head image to OSS when it is a local
 * file, then submits a join or new-enterprise request through RegisterDataService, creates the
 * folder, and opens a success screen. submitUserInfo is the entry point, and it is entered again
 * after a successful upload. initData must run before submitUserInfo, because newUser is read
 * without a null check. An upload or submit failure, or a submit response with no user row,
 * dismisses the loading dialog and calls errorReset on the listener. A returned user row is
 * reported through savePattern.
 */
package com.ellalin.buyer.module.register.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.bean.oss.OssFileParam;
import com.ellalin.android.componentlib.callback.OnBankResponseListener;
import com.ellalin.android.componentlib.callback.OnOssFileResponseListener;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.common.oss.OSSUploader;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.financial.FinanceDataService;
import com.ellalin.buyer.module.register.dataservice.RegisterDataService;
import com.ellalin.buyer.module.register.ui.RLAddNewRegisterUserSuccessActivity;
import com.ellalin.buyer.module.register.ui.RLAddNewSuccessActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class RegisterSubmitHelper {
    /**
     * Weak references keep the helper from holding the activity or fragment alive while network
     * callbacks are pending; each use calls get() directly.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;
    /**
     * The user being registered. initData sets it, the upload swaps in the OSS head URL, and goEnd
     * copies fields from the server's user row onto it.
     */
    private User newUser;
    /**
     * 0 or 4 submits a new enterprise and 1 joins one; 4 also selects
     * RLAddNewRegisterUserSuccessActivity in goEnd.
     */
    private int registerType;
    /**
     * Becomes true once the head upload succeeds, so the second pass through submitUserInfo goes
     * straight to the submit.
     */
    private boolean isUploaded = false;
    private LoadingDialog mLoadingDialog;
    private OnRegisterResponseListener mOnRegisterResponseListener;


    public RegisterSubmitHelper(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        // The dialog is built on the activity, so the Fragment constructor depends on
        // fragment.getActivity() at construction time.
        mLoadingDialog = new LoadingDialog(mActivity.get());
    }

    public RegisterSubmitHelper(Activity activity) {
        this(activity, null);
    }

    public RegisterSubmitHelper(Fragment fragment) {
        this(fragment.getActivity(), fragment);
    }

    /**
     * Stores the form data and flow type; call this before submitUserInfo.
     */
    public void initData(int registerType, User user) {
        newUser = user;
        this.registerType = registerType;
    }


    public void submitUserInfo() {
        String head = newUser.getHeadImg();
        // A head that is not empty and does not start with http counts as a local file still to
        // upload. For example, a local path with isUploaded false uploads first; on the next pass
        // the head is the OSS URL, so the submit branch runs.
        if (!TextUtils.isEmpty(head) && !isUploaded && !head.startsWith("http")) {
            try {
                uploadUserHead();
            } catch (Exception e) {
                dismissLoadingDialog();
                e.printStackTrace();
                if (mOnRegisterResponseListener != null) {
                    mOnRegisterResponseListener.errorReset();
                }
            }
        } else {

            // A registerType other than 0, 1 or 4 submits nothing and leaves the dialog showing.
            if (registerType == 0 || registerType == 4) {

                submitRegisterEntInfo();
            } else if (registerType == 1) {

                submitJoinEntInfo();
            }
        }
    }


    private void uploadUserHead() throws Exception {
        //上传头像
        String userCode = TextUtils.isEmpty(newUser.getPhone()) ? Remember.getString("WXOPENID","") : newUser.getPhone();
        OSSUploader.getInstance().uploadRegisterUserHeadImg(newUser.getHeadImg(), userCode, new OnOssFileResponseListener() {
            @Override
            public void onFileNameSuccess(List<OssFileParam> ossListFileParam) {

            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, List<String> ossFileUrls) {
                // Only the first returned URL becomes the head image.
                newUser.setHeadImg(ossFileUrls.get(0));
                isUploaded = true;

                // isUploaded is set before this re-entry so the second pass cannot start another
                // upload. OSS 回调在它的工作线程上，提交回到主线程（数据服务在构造线程上建 Handler）
                mActivity.get().runOnUiThread(() -> submitUserInfo());

            }

            // Shows the server's response body as a toast before resetting.
            @Override
            public void onFileNameFailure(int statusCode, String responseBody) {
                dismissLoadingDialog();
                Toastor.showShort(mActivity.get(),responseBody);
                if (mOnRegisterResponseListener != null) {
                    mOnRegisterResponseListener.errorReset();
                }
            }

            // Unlike onFileNameFailure, no toast is shown here.
            @Override
            public void onFailure(PutObjectRequest request, List<String> ossFileUrls) {
                dismissLoadingDialog();
                if (mOnRegisterResponseListener != null) {
                    mOnRegisterResponseListener.errorReset();
                }
            }
        });
    }


    /**
     * 加入企业信息提交
     */
    private void submitJoinEntInfo() {
        // Join flow for registerType 1; on success both submit paths continue in
        // goRegisterSuccess.
        RegisterDataService.requestJoinEntSubmit(newUser, new OnResponseListener() {
            @Override
            public void success(String response) {
                goRegisterSuccess(response);
            }

            @Override
            public void error(int statusCode, String errMsg) {
                dismissLoadingDialog();
                Toastor.showShort(mActivity.get(), errMsg);
                if (mOnRegisterResponseListener != null) {
                    mOnRegisterResponseListener.errorReset();
                }
            }
        });
    }

    //注册企业信息提交
    private void submitRegisterEntInfo(){
        // New-enterprise flow for registerType 0 and 4.
        RegisterDataService.requestNewEntSubmit(newUser, new OnResponseListener() {
            @Override
            public void success(String response) {
                goRegisterSuccess(response);
            }

            @Override
            public void error(int statusCode, String errMsg) {
                dismissLoadingDialog();
                Toastor.showShort(mActivity.get(), errMsg);
                if (mOnRegisterResponseListener != null) {
                    mOnRegisterResponseListener.errorReset();
                }
            }
        });

    }

    //注册流程结束
    private void goRegisterSuccess(String response) {
        // The response is a Result holding a DataTable1 of User, and its first row is the created
        // account. With no data or a null or empty Table1 the dialog is dismissed and errorReset is called.
        Result<DataTable1<User>> userResult = GsonUtils.fromJson(response, new TypeToken<Result<DataTable1<User>>>() {
        }.getType());
        if (userResult.getData() != null && userResult.getData().getTable1() != null && userResult.getData().getTable1().size() != 0) {
            User user = userResult.getData().getTable1().get(0);
            if (mOnRegisterResponseListener != null) {
                // The new user ID goes to the listener before any later request, so it is reported
                // even if those steps fail.
                mOnRegisterResponseListener.savePattern(user.getUserID());
            }
            // Only joins notify the admin. The result is ignored, and folder creation starts at
            // once without waiting for it.
            if (registerType == 1) {
                //通知管理员审核
                RegisterDataService.requestNotifyAdmin(user, new OnResponseListener() {
                    @Override
                    public void success(String response) {
                    }

                    @Override
                    public void error(int statusCode, String errMsg) {
                    }
                });
            }

            //文件夹信息
            requestFolder(user);
        } else {
            dismissLoadingDialog();
            if (mOnRegisterResponseListener != null) {
                mOnRegisterResponseListener.errorReset();
            }
        }
    }

    /**
     * 金融信息
     *
     * @param user 用户信息
     */
    private void requestBank(User user) {
        // Opens an account with the global bank sign; folder creation follows whether the bank
        // call succeeds or fails.
        FinanceDataService financeDataService = new FinanceDataService();
        financeDataService.setNewEntOpenAccountSumbit(GlobalVariables.share().getBankSign(), user, new OnBankResponseListener() {
            @Override
            public void success(String str) {
                requestFolder(user);
            }

            /**
             * @param errCode 错误码
             * @param errMsg  错误描述
             */
            @Override
            public void error(String errCode, String errMsg) {
                requestFolder(user);

            }
        });

    }

    private void requestFolder(User user) {
        //文件夹信息
        RegisterDataService.requestNewEntFolderSubmit(user, new OnResponseListener() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                goEnd(user);

            }

            @Override
            public void error(int statusCode, String errMsg) {
                dismissLoadingDialog();
                goEnd(user);

            }
        });
    }

    private void goEnd(User user) {
        // Clears the global config before leaving registration.
        GlobalVariables.share().clearConfig();
        Intent addNewSuccess;
        if (registerType == 4) {

            addNewSuccess = new Intent(mActivity.get(), RLAddNewRegisterUserSuccessActivity.class);
        } else {
            addNewSuccess = new Intent(mActivity.get(), RLAddNewSuccessActivity.class);
        }
        // Copies the server's enterprise and user IDs and names onto newUser; the phone is taken
        // from the returned UserCode.
        newUser.setEntID(user.getEntID());
        newUser.setEntName(user.getEntName());
        newUser.setUserID(user.getUserID());
        newUser.setPhone(user.getUserCode());
        newUser.setUserName(user.getUserName());

        addNewSuccess.putExtra("REGISTER_TYPE", registerType);
        // newUser is put into the Intent as an extra, so User must be Parcelable or Serializable.
        addNewSuccess.putExtra("REGISTER_USER", newUser);
        mActivity.get().startActivity(addNewSuccess);
    }


    public void setOnRegisterResponseListener(OnRegisterResponseListener onRegisterResponseListener) {
        mOnRegisterResponseListener = onRegisterResponseListener;
    }

    /**
     * savePattern receives the new user ID once a submit returns a user row; errorReset follows an
     * upload or submit failure or an empty submit response.
     */
    public interface OnRegisterResponseListener {
        void savePattern(String userID);

        void errorReset();
    }


    /**
     * The helper never calls this itself. The caller shows the dialog, and the helper dismisses it
     * when the flow fails or reaches the folder step.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


}
