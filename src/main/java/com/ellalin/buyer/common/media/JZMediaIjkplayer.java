/*
 * Adapts ijkplayer to the JZMediaInterface engine contract. Control calls from the video widget go
 * to the current IjkMediaPlayer, and that player's listener callbacks become the base class's
 * notify calls. prepare discards any earlier player and builds a fresh one, so each prepare starts
 * from a clean state. The last Surface handed in is remembered, so a player created later can draw
 * to it at once. Size changes also reach an optional OnVideoInfoCallback.
 */
package com.ellalin.buyer.common.media;

import android.view.Surface;

import com.ellalin.android.widget.videoplayer.JZMediaInterface;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 用 ijkplayer 播放的 JZVideoPlayer 媒体引擎。每次 prepare 新建一个播放器；
 * 视频尺寸变化时另外回调 OnVideoInfoCallback。
 */
public class JZMediaIjkplayer extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnBufferingUpdateListener {

    /**
     * Error code sent through notifyError, with an extra of 0, when opening the source throws.
     */
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    public interface OnVideoInfoCallback {
        void onVideoInfo(int width, int height);
    }

    private IjkMediaPlayer mMediaPlayer;
    private Surface mSurface;
    private OnVideoInfoCallback mOnVideoInfoCallback;

    public void setOnVideoInfoCallback(OnVideoInfoCallback onVideoInfoCallback) {
        mOnVideoInfoCallback = onVideoInfoCallback;
    }

    @Override
    public void prepare() {
        // Releasing first keeps one native player per engine; without it a second prepare would
        // leave the old player alive and unreleased.
        release();
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        // A surface that arrived before this player existed is attached now; otherwise setSurface
        // attaches it later.
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        try {
            mMediaPlayer.setDataSource(String.valueOf(currentDataSource));
            // Preparation is asynchronous, and readiness arrives later through onPrepared. A throw
            // from either call is reported as an unknown error instead of propagating.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void start() {
        // Calls made before prepare or after release are ignored, and the position and duration
        // getters report 0 in that state.
        if (mMediaPlayer != null) mMediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) mMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mMediaPlayer != null) mMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Clearing the field makes every later call a no-op until the next prepare.
            mMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored even when no player exists, so prepare can attach it.
        mSurface = surface;
        if (mMediaPlayer != null) mMediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        notifyPrepared();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        notifyCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        notifyError(what, extra);
        // Returning true marks the error as handled by this engine.
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // The base class is notified first, then the optional callback gets the same width and
        // height.
        notifyVideoSizeChanged(width, height);
        if (mOnVideoInfoCallback != null) {
            mOnVideoInfoCallback.onVideoInfo(width, height);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        notifyBufferingUpdate(percent);
    }
}
