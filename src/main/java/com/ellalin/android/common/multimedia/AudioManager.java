/*
 * Records microphone audio to one AMR-NB file whose path is passed to the constructor.
 * prepareAudio recreates the file, configures and starts a MediaRecorder, and only then marks it
 * prepared and notifies the listener. While prepared, getVoiceLevel turns the recorder's peak
 * amplitude into a level. stop ends recording, release also drops the listener and resets the
 * recorder, and cancel releases the recorder and then deletes the recorded file.
 */
package com.ellalin.android.common.multimedia;

import android.media.MediaRecorder;

import com.ellalin.logger.Logger;
import com.ellalin.utils.java.FileUtils;

import java.io.File;
import java.io.IOException;

public class AudioManager {
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    private AudioStateListener mAudioStateListener;

    private boolean isPrepare;

    public AudioManager(String mDir) {
        this.mCurrentFilePath = mDir;
    }

    public void setOnAudioStateListener(AudioStateListener mAudioStateListener){
        this.mAudioStateListener = mAudioStateListener;
    }

    public void prepareAudio(){
        try {
            // Cleared first, so if setup fails getVoiceLevel returns its fallback of 1 and the
            // listener is never called; the exception is printed and swallowed.
            isPrepare = false;
            File file = new File(mCurrentFilePath);
            boolean fileResult = FileUtils.createFileByDeleteOldFile(file);
            if (fileResult){
                Logger.t("AudioManager").i("create voice file: " + mCurrentFilePath);
            }
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            // MediaRecorder needs the source set before the output format, and the format before
            // the encoder.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepare = true;
            if (mAudioStateListener != null){
                mAudioStateListener.wellPrepared();
            }
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取音量等级
     * @param maxLevel 最大等级
     * @return
     */

    public int getVoiceLevel(int maxLevel){
        if (isPrepare){
            try{
                // The amplitude runs up to 32767, so the level stays between 1 and maxLevel. With
                // maxLevel 7, an amplitude of 16384 gives 7*16384/32768+1 = 4, and 32767 gives 6+1
                // = 7.
                return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * 停止录音
     */

    public void stop(){
        try {
            if (mMediaRecorder != null){
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 释放资源
     */

    public void release(){
        try {
            if (mMediaRecorder != null) {
                mAudioStateListener = null;
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消录音
     */

    public void cancel(){
        // After releasing, the file is deleted and the path cleared, so getCurrentFilePath then
        // returns null; the log records whether the deletion succeeded.
        release();
        if (mCurrentFilePath != null){
            Logger.i("AudioManager", "prepareAudio: file delete " + new File(mCurrentFilePath).delete());
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    public interface AudioStateListener{
        void wellPrepared();
    }
}
