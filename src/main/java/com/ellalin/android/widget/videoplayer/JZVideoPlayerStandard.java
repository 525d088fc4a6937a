/*
 * Builds a video player's controls in code on top of JZVideoPlayer: a poster image, a centered
 * start/pause button, a loading spinner, and a bottom bar with time labels, a 0–100 seek bar and a
 * full-screen button. Each state callback from the superclass calls its super method, then
 * showControls, which sets what is visible. onProgress moves the seek bar as a percentage and
 * stores the duration. The seek bar listeners use that stored duration to turn a percentage back
 * into a position for the time label and seekTo.
 */
package com.ellalin.android.widget.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The player with its controls: a poster (thumbImageView) until playing, a start/pause button in
 * the middle, a spinner while preparing, and a bottom bar with the times, a seek bar and the
 * full-screen button.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ImageView thumbImageView;
    protected ImageView startButton;
    protected ProgressBar loadingProgressBar;
    protected LinearLayout bottomContainer;
    protected TextView currentTimeTextView;
    protected TextView totalTimeTextView;
    protected SeekBar progressBar;
    protected ImageView fullscreenButton;

    /**
     * Last duration passed to onProgress, in the milliseconds stringForTime expects; it stays 0
     * until the first progress report.
     */
    private long mDuration;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The poster is added first, so the button, spinner and bottom bar added later draw above
        // it.
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int button = dp(48);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(button, button, Gravity.CENTER));

        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(button, button, Gravity.CENTER));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        bottomContainer.setBackgroundColor(0x99000000);
        bottomContainer.setPadding(dp(8), 0, 0, 0);
        currentTimeTextView = timeText(context);
        totalTimeTextView = timeText(context);
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        progressBar.setOnSeekBarChangeListener(this);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(this);
        bottomContainer.addView(currentTimeTextView);
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomContainer.addView(totalTimeTextView);
        bottomContainer.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Runs after every view exists, so the start-up layout matches the normal state.
        onStateNormal();
    }

    private TextView timeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(stringForTime(0));
        return textView;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to the nearest pixel; for example 48 dp at density 1.33
        // gives 63.84 + 0.5 = 64.34, which truncates to 64.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // A tap pauses while playing and resumes while paused. It is ignored while preparing, and
        // in any other state, such as normal, complete or error, it starts the video.
        if (v == startButton) {
            if (currentState == CURRENT_STATE_PLAYING) {
                pause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                resume();
            } else if (currentState != CURRENT_STATE_PREPARING) {
                startVideo();
            }
        } else if (v == fullscreenButton) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                quitFullscreen();
            } else {
                startFullscreen();
            }
        }
    }

    @Override
    protected void onProgress(long position, long duration) {
        mDuration = duration;
        if (duration > 0) {
            // Multiplies before dividing, in long arithmetic, so the percentage keeps its
            // precision; for example 30000 ms of 120000 gives 3000000 / 120000 = 25. The duration
            // check avoids dividing by zero.
            progressBar.setProgress((int) (position * 100 / duration));
        }
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    @Override
    protected void setBufferProgress(int percent) {
        progressBar.setSecondaryProgress(percent);
    }

    @Override
    protected void onStateNormal() {
        super.onStateNormal();
        // startButton is null only before the constructor has built it, so a call made then skips
        // the view updates; the constructor's final call to onStateNormal applies them.
        if (startButton == null) return;
        showControls(true, false, View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText(stringForTime(0));
        totalTimeTextView.setText(stringForTime(0));
    }

    @Override
    protected void onStatePreparing() {
        super.onStatePreparing();
        showControls(true, true, View.INVISIBLE);
    }

    @Override
    protected void onStatePlaying() {
        super.onStatePlaying();
        // Set before showControls, which switches the icon back to play in every state except
        // playing.
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        showControls(false, false, View.VISIBLE);
    }

    @Override
    protected void onStatePause() {
        super.onStatePause();
        showControls(false, false, View.VISIBLE);
    }

    @Override
    protected void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Fills the bar completely, because the last progress report may have landed slightly
        // short of 100.
        progressBar.setProgress(100);
        showControls(true, false, View.VISIBLE);
    }

    @Override
    protected void onStateError() {
        super.onStateError();
        showControls(true, false, View.INVISIBLE);
    }

    private void showControls(boolean thumb, boolean loading, int bottom) {
        thumbImageView.setVisibility(thumb ? View.VISIBLE : View.GONE);
        loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        startButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (currentState != CURRENT_STATE_PLAYING) {
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
        // In the normal state the bar is hidden whatever bottom says. INVISIBLE rather than GONE
        // keeps its place in the layout.
        bottomContainer.setVisibility(currentState == CURRENT_STATE_NORMAL ? View.INVISIBLE : bottom);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a drag previews the time, and only once a duration is known; progress set by
        // onProgress does not pass fromUser. For example, 50 with a duration of 90000 shows 45000
        // ms as "00:45".
        if (fromUser && mDuration > 0) {
            currentTimeTextView.setText(stringForTime(progress * mDuration / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the drag ends, converting the bar's percentage back to milliseconds with
        // the same stored duration.
        seekTo(seekBar.getProgress() * mDuration / 100);
    }

    static String stringForTime(long timeMs) {
        // Negative times count as 0 and milliseconds are truncated. For example, 3725000 ms is
        // 3725 s, which gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05"; anything under
        // an hour is shown as mm:ss. Locale.US keeps the digits ASCII.
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
