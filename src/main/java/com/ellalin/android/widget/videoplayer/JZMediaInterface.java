package com.ellalin.android.widget.videoplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * The media engine behind every JZVideoPlayer, set once through JZVideoPlayer.setMediaInterface.
 * An engine plays currentDataSource (the address given to setUp) and reports back through the
 * notify methods, which may be called from any thread; they reach the current player on the main
 * thread.
 */
public abstract class JZMediaInterface {

    /**
     * The address of the video to play, set by the player before prepare().
     */
    public Object currentDataSource;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Opens currentDataSource; the engine calls notifyPrepared() when it can start.
     */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    /**
     * The surface to draw frames on; it may come before or after prepare(), or never.
     */
    public abstract void setSurface(Surface surface);

    protected final void notifyPrepared() {
        mMainHandler.post(() -> {
            JZVideoPlayer player = JZVideoPlayer.getCurrentPlayer();
            if (player != null) player.onPrepared();
        });
    }

    protected final void notifyCompletion() {
        mMainHandler.post(() -> {
            JZVideoPlayer player = JZVideoPlayer.getCurrentPlayer();
            if (player != null) player.onAutoCompletion();
        });
    }

    protected final void notifyError(int what, int extra) {
        mMainHandler.post(() -> {
            JZVideoPlayer player = JZVideoPlayer.getCurrentPlayer();
            if (player != null) player.onError(what, extra);
        });
    }

    protected final void notifyVideoSizeChanged(int width, int height) {
        mMainHandler.post(() -> {
            JZVideoPlayer player = JZVideoPlayer.getCurrentPlayer();
            if (player != null) player.onVideoSizeChanged(width, height);
        });
    }

    protected final void notifyBufferingUpdate(int percent) {
        mMainHandler.post(() -> {
            JZVideoPlayer player = JZVideoPlayer.getCurrentPlayer();
            if (player != null) player.setBufferProgress(percent);
        });
    }
}
