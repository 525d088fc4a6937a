/*
 * Shows an enterprise cover image after login and then opens HomeActivity. The image URL comes
 * from the "data" extra set by createIntent. Once the image loads it is shown with a countdown
 * that opens home when it ends, or at once when the skip text is tapped. An empty URL or a failed
 * load goes home without showing a cover. The timer is cancelled on skip and in onDestroy, so
 * startHome is not triggered again from a finished screen.
 */
package com.ellalin.buyer.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellalin.android.common.activitystack.AppStackManager;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.home.ui.HomeActivity;

public class EnterPriseCoverActivity extends BaseActivity {

    private ImageView mCoverImg;
    private TextView mTimeDownText;
    /**
     * The timer runs 3200 ms in 1000 ms steps; ticks near 3200, 2200 and 1200 ms left show 3, 2
     * and 1 seconds by integer division, and onFinish then opens home.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(3200, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTimeDownText.setText(getString(R.string.skip_text) + millisUntilFinished / 1000 + getString(R.string.skip_second));
        }

        @Override
        public void onFinish() {
            startHome();
        }
    };
    private String mCoverImgUrl;

    public static Intent createIntent(Context context, String data) {
        Intent intent = new Intent(context, EnterPriseCoverActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_enterprise_cover);
    }

    @Override
    public void initView() {
        mCoverImgUrl = getIntent().getStringExtra("data");
        mCoverImg = getView(R.id.iv_ent_cover);
        mTimeDownText = getView(R.id.tv_time_down);
    }

    @Override
    public void initData() {
        renderingCover();
    }

    @Override
    public void initEvent() {
        mTimeDownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first stops onFinish from calling startHome a second time.
                mCountDownTimer.cancel();
                startHome();
            }
        });
    }

    private void startHome() {
        // This screen finishes itself, and every stacked activity is cleared before HomeActivity
        // opens.
        finish();
        AppStackManager.getInstance().removeAllActivity();
        goActivity(HomeActivity.class);
        overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
    }

    @Override
    protected void onDestroy() {
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void renderingCover() {
        if (!TextUtils.isEmpty(mCoverImgUrl)) {
            // The cover, the skip text and the countdown appear only once the bitmap is ready, so
            // the timer never runs without an image on screen.
            SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                        transition) {
                    mCoverImg.setImageBitmap(resource);
                    mCoverImg.setVisibility(View.VISIBLE);
                    mTimeDownText.setVisibility(View.VISIBLE);
                    mCountDownTimer.start();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load skips the cover and goes home at once.
                    startHome();
                }
            };

            InfinityImageLoader.share().displayUserImage(this, mCoverImgUrl, simpleTarget);
        } else {
            startHome();
        }
    }
}
