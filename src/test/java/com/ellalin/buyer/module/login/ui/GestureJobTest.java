/*
 * Follows a gesture password from setting it, to unlocking with it, to forgetting it.
 * registration() asks the server for an SMS code first, so a real code can go on the User passed
 * to the set screen. draw() then feeds touch events into a LockPatternView along the dots given.
 * After the set drawing the success screen opens, and a phone login stores the pattern under a key
 * built from the user ID. The next Splash start routes to the unlock screen. "Forgot" opens login
 * with a flag, and logging in again clears the stored pattern.
 */
package com.ellalin.buyer.module.login.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.widget.lockview.LockPatternView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.ui.ComGesturesPWDLoginActivity;
import com.ellalin.buyer.module.common.ui.ComGesturesPWDLoginSetActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.register.dataservice.RegisterDataService;
import com.ellalin.buyer.module.register.ui.RLAddNewSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Gesture password: drawn twice at the end of a registration (a short or different second drawing
 * is refused), then asked for at the next start; the right one opens Home, "forgot" the login.
 */
public class GestureJobTest extends LoginJobCase {

    /**
     * This phone gets the SMS code, is put on the registered user, and is typed at the later
     * login, so all three must stay equal.
     */
    private static final String NEW_PHONE = "13700000009";

    @Test
    public void aGestureSetAtRegistrationUnlocksTheNextStart() {
        ComGesturesPWDLoginSetActivity set = start(new Intent(app, ComGesturesPWDLoginSetActivity.class)
                .putExtra("REGISTER_TYPE", 0).putExtra("REGISTER_USER", registration()));
        LockPatternView lock = set.findViewById(R.id.lockPatternView);
        TextView message = set.findViewById(R.id.tv_message);
        // Three dots fall short of the four-dot minimum, so the screen shows the must-be-four
        // message instead of asking for the second drawing.
        draw(lock, 0, 1, 2);
        assertEquals(set.getString(R.string.gesture_pwd_must_four), message.getText().toString());
        draw(lock, 0, 1, 2, 5);
        assertEquals(set.getString(R.string.draw_gesture_pwd_again), message.getText().toString());
        // 0-1-2-4 differs from the first drawing 0-1-2-5, so the mismatch message shows. The two
        // equal drawings that follow succeed, so after a mismatch the screen asks for a first
        // drawing again.
        draw(lock, 0, 1, 2, 4);
        assertEquals(set.getString(R.string.gesture_pwd__not_match), message.getText().toString());
        draw(lock, 0, 3, 6, 7, 8);
        draw(lock, 0, 3, 6, 7, 8);
        expect(RLAddNewSuccessActivity.class);

        RLLoginActivity login = openLogin();
        type(login, R.id.et_account, NEW_PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login);
        expect(HomeActivity.class);
        // The pattern's storage key includes the user ID, so the test waits until the ID is saved
        // before reading the key.
        await(() -> !Remember.getString("UserID", "").isEmpty());
        // The stored pattern is the dot indexes written as digits. Drawing 0, 3, 6, 7, 8 gives
        // "03678", saved under GesturePwd_ followed by the user ID.
        assertEquals("03678", Remember.getString("GesturePwd_" + Remember.getString("UserID", ""), ""));

        start(SplashActivity.class);
        ComGesturesPWDLoginActivity unlock = follow(ComGesturesPWDLoginActivity.class);
        LockPatternView pattern = unlock.findViewById(R.id.lockPatternView);
        // Four dots pass the length rule but do not match, so the error comes as a toast, not on
        // the message line.
        draw(pattern, 0, 3, 6, 7);
        assertEquals(unlock.getString(R.string.gesture_pwd_error), awaitToast());
        draw(pattern, 0, 3, 6, 7, 8);
        expect(HomeActivity.class);

        // The unlock screen object is reused after Home was started, and its forget link is tapped
        // directly.
        click(unlock, R.id.tv_forget_password);
        Intent forgot = expect(RLLoginActivity.class);
        assertTrue(forgot.getBooleanExtra("is_forget_gesture_pwd", false));
        assertTrue(unlock.isFinishing());
        // The forgot intent is started by hand so its flag reaches the login screen. Only the
        // password is typed, so this relies on the account field already being filled.
        RLLoginActivity relogin = start(forgot);
        type(relogin, R.id.et_password, PASSWORD);
        click(relogin, R.id.login);
        expect(HomeActivity.class);
        // After the re-login, the pattern under the user's key reads as empty, so forgetting the
        // gesture removed it.
        await(() -> Remember.getString("GesturePwd_" + Remember.getString("UserID", ""), "").isEmpty());
    }

    /** The new company's user as the registration screens before this one leave it, SMS code included. */
    private User registration() {
        // A one-element array lets the anonymous listener set a flag that the await lambda can
        // read, since a plain local boolean could not be changed from inside the listener.
        boolean[] sent = new boolean[1];
        RegisterDataService.requestNewGetVer(NEW_PHONE, new OnResponseListener() {
            @Override
            public void success(String result) {
                sent[0] = true;
            }

            @Override
            public void error(int code, String message) {
            }
        });
        await(() -> sent[0]);
        User user = new User();
        user.setPhone(NEW_PHONE);
        // The code is the last one the stub server recorded for this phone, which is why the
        // request above has to have succeeded first.
        user.setCode(server.lastCode(NEW_PHONE));
        user.setEntType("0");
        user.setEntName("晨光文具");
        user.setUserName("周明");
        user.setSex("1");
        user.setIndustryID("3");
        user.setPWD(PASSWORD);
        user.setRePWD(PASSWORD);
        return user;
    }

    /** Touches down on the first dot (0 to 8, row by row), moves through the others, lifts on the last. */
    private static void draw(LockPatternView view, int... dots) {
        // Places the 3 by 3 grid in the largest centred square inside the padding. For a 300 by
        // 400 view with no padding, side is 300, left is 0 and top is 50. Dot 4 (row 1, column 1)
        // then lands at x = 1.5 × 100 = 150, y = 50 + 1.5 × 100 = 200.
        float side = Math.min(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
        float left = view.getPaddingLeft() + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - side) / 2;
        float top = view.getPaddingTop() + (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom() - side) / 2;
        long down = SystemClock.uptimeMillis();
        // Runs one step past the last index. Step 0 is DOWN on the first dot, each middle step is
        // a MOVE to its dot, and the extra step is an UP that repeats the last dot's position. For
        // 0, 3, 6 this gives DOWN 0, MOVE 3, MOVE 6, UP 6.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares one down time, and event times step 10 ms apart, so the view sees
            // a single continuous gesture.
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action,
                    left + (dot % 3 + 0.5f) * side / 3, top + (dot / 3 + 0.5f) * side / 3, 0);
            view.onTouchEvent(event);
            // recycle returns the event to MotionEvent's pool once the view has handled it.
            event.recycle();
        }
    }
}
