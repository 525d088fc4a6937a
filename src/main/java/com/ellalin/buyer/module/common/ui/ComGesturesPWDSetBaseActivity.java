/*
 * Lets the user set a gesture pattern in two passes: draw it once, then draw it again to confirm.
 * mChosenPattern drives the listener's state: null means it is waiting for a first pattern, and
 * non-null means it is waiting for the confirming one. Each Status sets the message text and
 * colour. On a confirmed match, the cells are joined into an index string and the subclass's
 * setLockPatternSuccess is called. Subclasses then call saveChosenPattern with a user key to store
 * the string, or errorResetGes to start over.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.lockview.LockPatternView;
import com.ellalin.buyer.R;
import com.ellalin.utils.android.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ComGesturesPWDSetBaseActivity extends BaseActivity{

    private CommonTopBar header;
    private LockPatternView lockPatternView;
    private TextView tvMessage;
    /**
     * Null until a first pattern of at least four cells is accepted; it goes back to null on a
     * mismatch or in errorResetGes.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;
    /**
     * Protected so subclasses can attach their own handler to the skip link.
     */
    protected TextView tvIgnoreThisStep;
    private Animation shakeAnimation;
    private Context context;

    /**
     * Built only when the confirming pattern matches; until then it is null.
     */
    private String gesturePwd;
    private static final long DELAYTIME = 600L;

    /**
     * Each constant pairs a message string with a colour resource, and updateStatus applies both
     * before its switch.
     */
    private enum Status {
        DEFAULT(R.string.draw_gesture_pwd, R.color.grey_font_primary),

        //the first pattern is drawed
        CORRECT(R.string.draw_gesture_pwd_again, R.color.grey_font_primary),

        // the error message displayed at the bottom when drawed pattern size lesser than minimum
        LESSERROR(R.string.gesture_pwd_must_four, R.color.colorPrimary),

        // confirm error status
        CONFIRMERROR(R.string.gesture_pwd__not_match, R.color.colorPrimary),

        // the status displayed at the bottom when two patterns match
        CONFIRMCORRECT(R.string.draw_gesture_pwd_success, R.color.grey_font_primary);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;

        private int colorId;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_gesture_pwd_login_set);
        context = this;
    }

    @Override
    public void initView() {
        KeyboardUtils.hideSoftInput(this);

        header = (CommonTopBar) findViewById(R.id.header);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        lockPatternView = (LockPatternView) findViewById(R.id.lockPatternView);
        tvIgnoreThisStep = (TextView) findViewById(R.id.tv_ignore_this_step);

        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.setting_gesture_pwd);
        header.setAfterActionVisibility(false);
    }

    @Override
    public void initData() {
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    public void initEvent() {
        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinish();
            }
        });

        lockPatternView.setOnPatternListener(patternListener);
    }

    protected void setFinish() {
        finish();
    }

    // Gesture unlock listener
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            lockPatternView.removePostClearPatternRunnable();
            lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // Four cells is the minimum: a three-cell first pattern goes to LESSERROR and
            // mChosenPattern stays null.
            if (mChosenPattern == null && pattern.size() >= 4){
                // Copied so mChosenPattern holds its own list, separate from the one the view
                // passed in.
                mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
                updateStatus(Status.CORRECT,pattern);
            }else if (mChosenPattern == null && pattern.size() < 4){
                updateStatus(Status.LESSERROR,pattern);
            }else if (mChosenPattern != null){
                // Uses List.equals, which compares size and then each element in order, so the
                // same cells drawn in a different order do not match.
                if (mChosenPattern.equals(pattern)) {
                    updateStatus(Status.CONFIRMCORRECT,pattern);
                }else{
                    // A mismatch drops the first pattern, so the user must draw both passes again.
                    mChosenPattern = null;
                    updateStatus(Status.CONFIRMERROR,pattern);
                }
            }
        }
    };

    /**
     * update UI
     * @param status
     * @param pattern
     */
    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
        tvMessage.setTextColor(getResources().getColor(status.colorId));
        tvMessage.setText(status.strId);
        switch (status) {
            case DEFAULT: {
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            }
            case CORRECT: {
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            }
            case LESSERROR: {
                tvMessage.startAnimation(shakeAnimation);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            }
            case CONFIRMERROR: {
                tvMessage.startAnimation(shakeAnimation);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // After a confirm error, the drawing is cleared once DELAYTIME (600 ms) has
                // passed.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            }
            case CONFIRMCORRECT: {
                // Reset before the loop so the indexes are not appended to an earlier value; for
                // example, cells 0, 3, 6 and 7 give "0367".
                gesturePwd = "";
                for (LockPatternView.Cell cell : pattern) {
                    gesturePwd += cell.getIndex();
                }
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // Called only after gesturePwd is built, so the subclass can read it through
                // getGesturePwd or save it.
                setLockPatternSuccess();
                break;
            }
        }
    }

    /**
     * save gesture pwd
     */
    protected void saveChosenPattern(String userKey) {
        // Nothing is stored while no pattern has been confirmed.
        if (!TextUtils.isEmpty(gesturePwd)) {
            // Uses the same GesturePwd_ prefix the unlock screen uses when reading, so userKey
            // must match the ID that screen looks up.
            Remember.putString("GesturePwd_" + userKey, gesturePwd);
        }
    }

    /**
     * error reset gesture
     */
    protected void errorResetGes() {
        // Clearing mChosenPattern returns the listener to the first-pass state; gesturePwd keeps
        // its last value.
        mChosenPattern = null;
        tvMessage.setTextColor(getResources().getColor(R.color.grey_font_primary));
        tvMessage.setText(getString(R.string.draw_gesture_pwd));
    }

    public String getGesturePwd() {
        return gesturePwd;
    }

    /**
     * Called each time a confirming pattern matches, after gesturePwd is set.
     */
    public abstract void setLockPatternSuccess();
}
