/*
 * Hosts a TextureView for video frames and drives one shared JZMediaInterface through a small
 * state machine kept in currentState. startVideo releases whichever player was current, makes this
 * one current, creates a fresh texture view and asks the engine to prepare; the engine's notify
 * callbacks reach the current player on the main thread, where onPrepared starts playback and
 * seeks to a saved position. While playing, a main-thread task reports progress every 300 ms.
 * Positions are stored per url in shared preferences on pause or on release while playing, and
 * removed when a video finishes. Full screen moves this view into the activity's content view and
 * back.
 */
package com.ellalin.android.widget.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A video view playing one address through the shared JZMediaInterface. Only one player plays at
 * a time: starting one releases the one before. The static methods act on that current player.
 */
public class JZVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final String PROGRESS_PREFERENCES = "JZVD_PROGRESS";
    /**
     * Milliseconds between progress reports while playing.
     */
    private static final int PROGRESS_INTERVAL = 300;

    /**
     * Whether the position of an unfinished video is kept and played on from next time.
     */
    public static boolean SAVE_PROGRESS = true;

    /**
     * One engine for every player; the static methods and all instances use it.
     */
    private static JZMediaInterface sMediaInterface;
    /**
     * Set by startVideo and cleared by releaseAllVideos; the engine's callbacks and the static
     * methods act only on this player.
     */
    private static JZVideoPlayer sCurrentPlayer;
    /**
     * Static so that the texture view made for the current player can read it in its constructor.
     */
    private static int sTextureRotation;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public String url;

    protected FrameLayout textureViewContainer;
    protected ResizeTextureView textureView;
    private Surface mSurface;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The task reposts itself only while the state stays playing, so moving to any other state
     * also ends the loop.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING && sMediaInterface != null) {
                onProgress(sMediaInterface.getCurrentPosition(), sMediaInterface.getDuration());
                MAIN_HANDLER.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Where the view sat before full screen, so quitFullscreen can put it back at the same index
     * with the same layout params and orientation.
     */
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    private int mNormalOrientation;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer = new FrameLayout(context);
        // The texture view goes into this container, so removeAllViews in reset and addTextureView
        // clears only the container's children.
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        sMediaInterface = mediaInterface;
    }

    static JZVideoPlayer getCurrentPlayer() {
        return sCurrentPlayer;
    }

    /**
     * Releases the media and puts the current player back to its first state.
     */
    public static void releaseAllVideos() {
        JZVideoPlayer player = sCurrentPlayer;
        // Clearing the current player before reset means callbacks the engine posts meanwhile find
        // no player; with no current player the engine is released directly.
        sCurrentPlayer = null;
        if (player != null) {
            player.reset();
        } else if (sMediaInterface != null) {
            sMediaInterface.release();
        }
    }

    /**
     * Pauses the current player when it plays.
     */
    public static void goOnPlayOnPause() {
        JZVideoPlayer player = sCurrentPlayer;
        if (player != null && player.currentState == CURRENT_STATE_PLAYING) {
            // Pausing also stores the position, so playback can go on from there later.
            player.pause();
        }
    }

    /**
     * Leaves full screen when the current player shows in it.
     *
     * @return true when the back press was used for that
     */
    public static boolean backPress() {
        JZVideoPlayer player = sCurrentPlayer;
        if (player != null && player.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            player.quitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Turns the picture a quarter when the size the stream reports (width, height) lies the other
     * way round from the decoded frames. It may be called from any thread.
     */
    public static void setTextureViewRotation(final int width, final int height) {
        MAIN_HANDLER.post(() -> {
            JZVideoPlayer player = sCurrentPlayer;
            if (player == null || player.textureView == null) return;
            ResizeTextureView view = player.textureView;
            boolean frameWide = view.mVideoWidth > view.mVideoHeight;
            // The rotation is 90 only when the frame size is known and the frames lie the other
            // way from the reported size: frames 1920 x 1080 with a reported 720 x 1280 give 90; a
            // square frame counts as tall.
            sTextureRotation = view.mVideoWidth > 0 && frameWide != (width > height) ? 90 : 0;
            view.setVideoRotation(sTextureRotation);
        });
    }

    public void setUp(String url, int screen) {
        // Calling again with the url the current player already has keeps playback going; any
        // other url on the current player releases it first.
        if (this == sCurrentPlayer && url != null && url.equals(this.url)) return;
        if (this == sCurrentPlayer) releaseAllVideos();
        this.url = url;
        this.currentScreen = screen;
        onStateNormal();
    }

    public void startVideo() {
        // Releases whatever played before, this player included, so only one player uses the
        // engine.
        releaseAllVideos();
        // Without an engine or a url there is nothing to prepare, and the player shows the error
        // state without becoming current.
        if (sMediaInterface == null || url == null) {
            onStateError();
            return;
        }
        sCurrentPlayer = this;
        // Reset before the new texture view is made, since its constructor reads this rotation.
        sTextureRotation = 0;
        addTextureView();
        sMediaInterface.currentDataSource = url;
        sMediaInterface.prepare();
        // notifyPrepared posts to the main thread, so when startVideo runs there, onPrepared sees
        // the preparing state set here even if the engine is ready at once.
        onStatePreparing();
    }

    /**
     * Requires an engine to be set.
     */
    protected void pause() {
        sMediaInterface.pause();
        saveProgress();
        onStatePause();
    }

    protected void resume() {
        sMediaInterface.start();
        onStatePlaying();
    }

    protected void seekTo(long position) {
        if (sMediaInterface != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            sMediaInterface.seekTo(position);
        }
    }

    void onPrepared() {
        // Ignores a late prepared callback once the player has left preparing, for example after
        // an error.
        if (currentState != CURRENT_STATE_PREPARING) return;
        sMediaInterface.start();
        // No stored entry reads as 0 and starts from the beginning.
        long position = SAVE_PROGRESS ? getSavedProgress() : 0;
        if (position > 0) {
            sMediaInterface.seekTo(position);
        }
        onStatePlaying();
    }

    void onAutoCompletion() {
        // A finished video's position is dropped so it starts from the beginning next time.
        clearSavedProgress();
        onStateAutoComplete();
    }

    void onError(int what, int extra) {
        // The engine is released before the error state is shown.
        if (sMediaInterface != null) sMediaInterface.release();
        onStateError();
    }

    void onVideoSizeChanged(int width, int height) {
        if (textureView != null) {
            textureView.setVideoSize(width, height);
        }
    }

    /**
     * Does nothing here; a subclass can override it to show buffering.
     */
    protected void setBufferProgress(int percent) {
    }

    /**
     * Called while playing with the position and duration in milliseconds.
     */
    protected void onProgress(long position, long duration) {
    }

    protected void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        MAIN_HANDLER.removeCallbacks(mProgressTask);
    }

    protected void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    protected void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        // Removing before posting keeps a single progress loop when playing is entered again, as
        // after resume.
        MAIN_HANDLER.removeCallbacks(mProgressTask);
        MAIN_HANDLER.post(mProgressTask);
    }

    protected void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        MAIN_HANDLER.removeCallbacks(mProgressTask);
    }

    protected void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        MAIN_HANDLER.removeCallbacks(mProgressTask);
    }

    protected void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        MAIN_HANDLER.removeCallbacks(mProgressTask);
    }

    private void reset() {
        // Only a playing video's position is stored here; pause has stored a paused one already.
        if (currentState == CURRENT_STATE_PLAYING) saveProgress();
        // Full screen is left first so the view is back in its own parent before the texture view
        // goes.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) quitFullscreen();
        if (sMediaInterface != null) sMediaInterface.release();
        textureViewContainer.removeAllViews();
        textureView = null;
        // The Surface wrapping the old texture is released along with it.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        onStateNormal();
    }

    private void addTextureView() {
        textureViewContainer.removeAllViews();
        textureView = new ResizeTextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void startFullscreen() {
        Activity activity = getActivity();
        if (activity == null || currentScreen == SCREEN_WINDOW_FULLSCREEN) return;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        mNormalOrientation = activity.getRequestedOrientation();
        mNormalParent.removeView(this);
        // Full screen fills the activity's content view and asks for landscape following the
        // sensor.
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
    }

    protected void quitFullscreen() {
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN) return;
        // The state flips before the view moves, so a second call returns early.
        currentScreen = SCREEN_WINDOW_NORMAL;
        ((ViewGroup) getParent()).removeView(this);
        // Goes back at its old index with its old params, so the parent saved by startFullscreen
        // must still be in place.
        mNormalParent.addView(this, mNormalIndex, mNormalParams);
        Activity activity = getActivity();
        if (activity != null) activity.setRequestedOrientation(mNormalOrientation);
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks base contexts until an Activity appears, since the view's context may wrap it;
        // with none found full screen is skipped.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private SharedPreferences progressPreferences() {
        return getContext().getSharedPreferences(PROGRESS_PREFERENCES, Context.MODE_PRIVATE);
    }

    private void saveProgress() {
        if (SAVE_PROGRESS && url != null && sMediaInterface != null) {
            // Keyed by url, so players showing the same address share one stored position.
            progressPreferences().edit().putLong(url, sMediaInterface.getCurrentPosition()).apply();
        }
    }

    private long getSavedProgress() {
        return url == null ? 0 : progressPreferences().getLong(url, 0);
    }

    private void clearSavedProgress() {
        if (url != null) progressPreferences().edit().remove(url).apply();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A texture that arrives for a player no longer current is ignored.
        if (this != sCurrentPlayer || sMediaInterface == null) return;
        // Any earlier Surface is released before a new one wraps the fresh texture.
        if (mSurface != null) mSurface.release();
        mSurface = new Surface(surface);
        sMediaInterface.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Keeps the picture at the video's aspect ratio inside the player, turned by its rotation.
     */
    protected static class ResizeTextureView extends TextureView {
        int mVideoWidth;
        int mVideoHeight;

        public ResizeTextureView(Context context) {
            super(context);
            setRotation(sTextureRotation);
        }

        void setVideoSize(int width, int height) {
            // Layout is requested only when the size really changes.
            if (width != mVideoWidth || height != mVideoHeight) {
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            }
        }

        void setVideoRotation(int rotation) {
            if (rotation != getRotation()) {
                setRotation(rotation);
                requestLayout();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            boolean turned = getRotation() == 90 || getRotation() == 270;
            // A turned picture fills the box with its sides swapped.
            int boxWidth = turned ? height : width;
            int boxHeight = turned ? width : height;
            if (mVideoWidth > 0 && mVideoHeight > 0 && boxWidth > 0 && boxHeight > 0) {
                // Compares aspect ratios by cross-multiplying in long: when the video is wider
                // than the box the height shrinks, otherwise the width. A 1920 x 1080 video in a
                // 1000 x 1000 box gets height 1000 * 1080 / 1920 = 562.
                if ((long) mVideoWidth * boxHeight > (long) boxWidth * mVideoHeight) {
                    boxHeight = (int) ((long) boxWidth * mVideoHeight / mVideoWidth);
                } else {
                    boxWidth = (int) ((long) boxHeight * mVideoWidth / mVideoHeight);
                }
            }
            setMeasuredDimension(boxWidth, boxHeight);
        }
    }
}
