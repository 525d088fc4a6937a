/*
 * Plays audio files through one shared static MediaPlayer routed to the voice-call stream.
 * playSound creates the player on first use or resets it otherwise, then sets the source, prepares
 * synchronously and starts. pause and resume track a pause flag, so resume only restarts a paused
 * player. isPlaying and release swap in a fresh player, and getMediaDuration reads a file's length
 * with a separate player.
 */
package com.ellalin.android.common.multimedia;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaManager {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    public static void playSound(String playPath, MediaPlayer.OnCompletionListener onCompletionListener){
        // On first use a player is created with an error listener; otherwise the existing player
        // is reset to idle so that a new data source can be set.
        if (mMediaPlayer == null){
            mMediaPlayer = new MediaPlayer();
            // 错误监听
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.release();
                    // The next playSound makes a new player instead of resetting a released one.
                    mMediaPlayer = null;
                    return false;
                }
            });
        }else {
            mMediaPlayer.reset();
        }
        try {
            // If the player still reports playing, it is stopped, released and replaced with a new
            // one before it is configured.
            if (isPlaying()){
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
            }
            // prepare is synchronous, so start runs only once the source is ready; any setup error
            // is printed and swallowed.
            mMediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_VOICE_CALL);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(playPath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IllegalArgumentException | SecurityException
                | IllegalStateException | IOException e){
            e.printStackTrace();
        }
    }


    public static void pause(){
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume(){
        // Only pause sets isPause, so resume does nothing unless pause actually paused a playing
        // player.
        if (mMediaPlayer != null && isPause){
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release(){
        if (mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer  = new MediaPlayer();
        }
    }

    public static boolean isPlaying(){
        try {
            if (mMediaPlayer != null){
                return mMediaPlayer.isPlaying();
            }
        }catch (IllegalStateException e){
            // An IllegalStateException from isPlaying means the player cannot be queried, so it is
            // replaced with a new one and false is returned.
            mMediaPlayer = null;
            mMediaPlayer = new MediaPlayer();
        }
        return false;
    }

    public static void stopPlay(){
        if (isPlaying()){
            mMediaPlayer.stop();
        }
    }

    public static long getMediaDuration(String path) throws IOException {
        // Uses its own player, so the shared one is left as it is. The duration is in
        // milliseconds.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            int duration = player.getDuration();
            player.reset();
            return duration;
        } finally {
            player.release();
        }
    }
}
