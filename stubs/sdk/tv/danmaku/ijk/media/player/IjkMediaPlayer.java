// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaPlayer): there is no decoder here.
// prepareAsync reports prepared; start plays a stream of no length and reports completion; both
// on the main looper. Nothing is read or drawn, so no size, buffering, info or error is reported.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDataSource;
    private boolean mPrepared;
    private boolean mPlaying;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;

    @Override
    public void setDataSource(String path) {
        mDataSource = path;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void prepareAsync() {
        if (mDataSource == null) throw new IllegalStateException("no data source");
        mHandler.post(() -> {
            if (mDataSource == null) return;
            mPrepared = true;
            if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(this);
        });
    }

    @Override
    public void start() {
        if (!mPrepared) return;
        mPlaying = true;
        mHandler.post(() -> {
            if (!mPlaying) return;
            mPlaying = false;
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(this);
        });
    }

    @Override
    public void pause() {
        mPlaying = false;
    }

    @Override
    public void release() {
        mPlaying = false;
        mPrepared = false;
        mDataSource = null;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public long getDuration() {
        // Always 0 here, unlike ijkplayer, which gives the prepared stream's duration in
        // milliseconds.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Always 0 here; ijkplayer reports the playback position in milliseconds.
        return 0;
    }

    /**
     * Ignored here; ijkplayer moves playback to msec.
     */
    @Override
    public void seekTo(long msec) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }
}
