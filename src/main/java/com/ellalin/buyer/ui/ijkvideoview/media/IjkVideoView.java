/*
 * Plays one path with ijkplayer and draws it on a centered TextureView child. setVideoPath stores
 * the path and opens a new player at once. Playback begins only after start has been requested: at
 * once if the player is already prepared, otherwise from the prepared callback. The TextureView's
 * surface lifecycle is tracked separately, and the current Surface is attached whenever both it
 * and a player exist. Video size and the fit-or-fill flag drive onMeasure, which sizes the
 * TextureView to the video's aspect ratio.
 */
package com.ellalin.buyer.ui.ijkvideoview.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 用 ijkplayer 播放一个地址（直播流）的视图，画面画在居中的 TextureView 上。
 * 画面比例两种：完整显示（默认）或铺满裁切，toggleAspectRatio 切换。
 * start 在播放器已释放时会重新打开地址，所以停止后再 start 即重新播放。
 * 本应用没有后台播放服务，isBackgroundPlayEnabled 恒为 false。
 */
public class IjkVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * Sent to the error listener, with an extra of 0, when opening the path throws.
     */
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private final TextureView mTextureView;
    private Surface mSurface;
    private IjkMediaPlayer mMediaPlayer;
    private String mPath;
    /**
     * mPrepared is true only between the prepared callback and the next release or error.
     * mStartWhenPrepared records that start was asked for and survives release(false).
     */
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mAspectFill;
    private int mVideoWidth;
    private int mVideoHeight;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
    }

    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    private void openVideo() {
        // Any earlier player is released first but a pending start is kept, so reopening after
        // start() plays as soon as the new player is ready.
        release(false);
        if (mPath == null) {
            return;
        }
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mStartWhenPrepared) {
                mp.start();
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            // A new video size reruns onMeasure, so the TextureView takes the new aspect ratio.
            requestLayout();
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // After an error, start() only sets the pending flag until this player reports
            // prepared again.
            mPrepared = false;
            // The error counts as handled only if the outer listener exists and returns true.
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra));
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        try {
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // The player stays assigned after this failure, so start() will not reopen it; a new
            // setVideoPath or a stopPlayback comes first.
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        mStartWhenPrepared = true;
        // A released player, as after stopPlayback, is rebuilt from the stored path, and the
        // pending flag starts it once prepared.
        if (mMediaPlayer == null) {
            openVideo();
        } else if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void stopPlayback() {
        release(true);
    }

    /**
     * @param clearTargetState also forget a pending start, so a later prepare does not play
     */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        if (clearTargetState) {
            mStartWhenPrepared = false;
        }
    }

    public void toggleAspectRatio() {
        // Flipping the flag and relaying out switches between letterboxed fit and cropped fill.
        mAspectFill = !mAspectFill;
        requestLayout();
    }

    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /**
     * Keeps the player going without a picture.
     */
    public void enterBackground() {
        // Only the surface is detached; the player is neither paused nor released.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
    }

    /**
     * Ends background play: the player kept for it is released.
     */
    public void stopBackgroundPlay() {
        release(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Until a size is known, or while this view is unmeasured, the TextureView keeps its
        // match-parent size.
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
            float scaleX = (float) width / mVideoWidth;
            float scaleY = (float) height / mVideoHeight;
            // Example: a 1080x1920 view and 1280x720 video give scaleX 0.84375 and scaleY about
            // 2.667. Fit uses 0.84375 for a 1080x607 picture, while fill uses 2.667 for about
            // 3413x1920, cropped at the view's edges.
            float scale = mAspectFill ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            // Only the child is re-measured; this view keeps the size its parent gave it.
            mTextureView.measure(MeasureSpec.makeMeasureSpec((int) (mVideoWidth * scale), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (mVideoHeight * scale), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A player opened before the texture was ready gets the surface here.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        // The Surface wrapper is released here, and returning true lets the TextureView release
        // its SurfaceTexture.
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
