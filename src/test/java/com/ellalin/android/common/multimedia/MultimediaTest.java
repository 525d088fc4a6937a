package com.ellalin.android.common.multimedia;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A voice note: recorded into its file (the recorder is the device's), played back to its end,
 * paused and resumed; a cancelled recording leaves no file, a file with no sound plays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MultimediaTest {

    @Test
    public void recordPlayAndCancel() throws Exception {
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice/note.amr");
        AudioManager recorder = new AudioManager(voice.getPath());
        boolean[] prepared = new boolean[1];
        recorder.setOnAudioStateListener(() -> prepared[0] = true);
        recorder.prepareAudio();
        assertTrue(prepared[0]);
        assertTrue(voice.isFile());
        int level = recorder.getVoiceLevel(7);
        assertTrue(level >= 1 && level <= 7);
        recorder.stop();
        assertEquals(1, recorder.getVoiceLevel(7));

        // the device reports the recording as 1.5 s of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
        assertEquals(1500L, MediaManager.getMediaDuration(voice.getPath()));
        boolean[] finished = new boolean[1];
        MediaManager.playSound(voice.getPath(), mp -> finished[0] = true);
        assertTrue(MediaManager.isPlaying());
        MediaManager.pause();
        assertFalse(MediaManager.isPlaying());
        MediaManager.resume();
        assertTrue(MediaManager.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(finished[0]);
        assertFalse(MediaManager.isPlaying());

        // a file the player cannot read: nothing plays, the listener is not called
        boolean[] heard = new boolean[1];
        MediaManager.playSound(new File(voice.getParent(), "missing.amr").getPath(), mp -> heard[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(MediaManager.isPlaying());
        assertFalse(heard[0]);
        MediaManager.release();

        // a recording cancelled while running leaves no file behind
        AudioManager second = new AudioManager(new File(voice.getParent(), "second.amr").getPath());
        second.prepareAudio();
        String path = second.getCurrentFilePath();
        assertTrue(new File(path).isFile());
        second.cancel();
        assertFalse(new File(path).exists());
        assertNull(second.getCurrentFilePath());
        assertEquals(1, second.getVoiceLevel(7));
    }
}
