/*
 * Unlocks the app with a gesture pattern saved earlier for the remembered user. On start it loads
 * the stored pattern string and wires the pattern listener. It also picks a head photo from the
 * locally stored user whose phone matches the remembered account. Each finished pattern is turned
 * into a string of cell indexes and compared with the stored string. A match opens HomeActivity; a
 * mismatch shows the error state, clears the drawing after a delay and shows a toast. The forget
 * link opens RLLoginActivity flagged for a gesture reset and finishes this screen.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.common.store.Remember;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.widget.image.CircleImageView;
import com.ellalin.android.widget.lockview.LockPatternView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.localservice.CommonLocalService;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.utils.android.AppUtils;

import java.util.List;

/**
 * Description : 手势密码登录
 */
public class ComGesturesPWDLoginActivity extends BaseActivity implements View.OnClickListener{

    private Context context;
    private CircleImageView headPhoto;
    private TextView tvWelcomeBack;
    private LockPatternView lockPatternView;
    private TextView tvForgetPassword;
    /**
     * Concatenated cell indexes read from storage; it is empty when nothing was saved for the
     * current user.
     */
    private String gesturePwd;
    /**
     * Milliseconds a wrong pattern stays on screen before it is cleared.
     */
    private static final long DELAYTIME = 600L;
    private TextView hbbVersion;

    private enum Status{
        DEFAULT,
        ERROR,
        CORRECT
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_gesture_pwd_login);
        // context is set here because updateStatus uses it for the error toast.
        context = this;
    }

    @Override
    public void initView() {
        headPhoto = (CircleImageView) findViewById(R.id.head_photo);
        tvWelcomeBack = (TextView) findViewById(R.id.tv_welcome_back);
        lockPatternView = (LockPatternView) findViewById(R.id.lockPatternView);
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        hbbVersion = (TextView) findViewById(R.id.hbb_version);
    }

    @Override
    public void initData() {
        hbbVersion.setText(getString(R.string.listen) + "  " + AppUtils.getAppVersionName(this)
                + " Android");
        // Loads the stored pattern before the listener is attached, so the first completed pattern
        // is compared against the loaded value.
        getGesturePwd();
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
        updateHeadPhoto();
    }

    @Override
    public void initEvent() {
        tvForgetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_forget_password:{
                forgetGesturePasswrod();
            }
            break;
        }
    }

    private void getGesturePwd() {
        // The key is the prefix plus the remembered user ID; for example, user ID 42 gives
        // GesturePwd_42. This matches the key the setting screen writes with the same prefix. A
        // missing value reads as an empty string.
        gesturePwd = Remember.getString("GesturePwd_" +
                Remember.getString("UserID",""),"");
    }

    //Gesture unlock listener
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            // Cancels a clear still pending from an earlier wrong attempt, so it cannot wipe the
            // drawing that is just starting.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // Cell indexes are joined with no separator; for example, cells 0, 1, 2 and 5 give
            // "0125", which is compared as text with the stored string.
            String drawedPatternStr = "";
            // A null pattern leaves the screen unchanged, with no error and no login.
            if (pattern != null) {
                for (LockPatternView.Cell cell : pattern) {
                    drawedPatternStr += cell.getIndex();
                }
                if (drawedPatternStr.equals(gesturePwd)) {
                    updateStatus(Status.CORRECT);
                } else {
                    updateStatus(Status.ERROR);
                }
            }
        }
    };

    private void updateStatus(Status status) {
        switch (status) {
            case DEFAULT: {
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            }
            case ERROR: {
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The wrong pattern stays in error mode for DELAYTIME (600 ms) and is then
                // cleared.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                Toastor.showShort(context, getString(R.string.gesture_pwd_error));
                break;
            }
            case CORRECT: {
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // Opens the home screen; this activity itself is not finished here.
                loginGestureSuccess();
                break;
            }
        }
    }

    private void updateHeadPhoto() {
        String account = Remember.getString("UserAccount","");
        // The default logo is used in three cases: no remembered account, no local user for that
        // phone, or a user without a head image.
        if (account.length() > 0){
            CommonLocalService localService = new CommonLocalService();
            User user = localService.getUserByPhone(account);
            if (user != null){
                String headImg = user.getHeadImg();
                if (headImg == null || TextUtils.isEmpty(headImg)){
                    headPhoto.setImageResource(R.drawable.login_logo);
                }else {
                    InfinityImageLoader.share().displayUserImage(user.getHeadImg(), headPhoto);
                }
            }else {
                headPhoto.setImageResource(R.drawable.login_logo);
            }
        }else {
            headPhoto.setImageResource(R.drawable.login_logo);
        }
    }

    private void loginGestureSuccess() {
        goActivity(HomeActivity.class);
    }

    private void forgetGesturePasswrod() {
        Intent intent = new Intent(context, RLLoginActivity.class);
        // This extra tells the login screen that it was opened because the gesture was forgotten.
        intent.putExtra("is_forget_gesture_pwd", true);
        goActivity(intent);
        // Finishing here means going back from the login screen does not return to this unlock
        // screen.
        finish();
    }

}
