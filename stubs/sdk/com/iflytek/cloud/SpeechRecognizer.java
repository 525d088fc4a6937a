// Stand-in for the iFlytek speech recognizer (com.iflytek.cloud.SpeechRecognizer): no microphone
// or speech service here. Every listening session hears the text of the system property
// "iflytek.heard" (nothing by default), spoken at SPEECH_MS_PER_CHAR a character: when it is
// spoken, the session writes its recording (a silent 16 kHz mono WAV that long) to the
// "asr_audio_path" parameter, reports the text on the main looper as the SDK's dictation JSON
// ({"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}) and, unless the app stopped listening on it,
// the end of speech. With nothing to hear it listens until stopped.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class SpeechRecognizer {
    public static final String HEARD_PROPERTY = "iflytek.heard";
    private static final int SPEECH_MS_PER_CHAR = 200;
    private static final int SAMPLE_RATE = 16000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> mParams = new HashMap<>();
    private boolean mListening;
    private int mSession;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mHandler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    /** ("params", null) clears every parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            mParams.clear();
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        mListening = true;
        final int session = ++mSession;
        final String text = System.getProperty(HEARD_PROPERTY);
        if (text != null && !text.isEmpty()) {
            int millis = text.length() * SPEECH_MS_PER_CHAR;
            mHandler.postDelayed(() -> {
                if (session != mSession || !mListening) return;
                listener.onBeginOfSpeech();
                record(mParams.get("asr_audio_path"), millis);
                listener.onResult(new RecognizerResult(dictation(text)), true);
                // An app that stopped listening on the result ended the session itself.
                if (session != mSession || !mListening) return;
                mListening = false;
                listener.onEndOfSpeech();
            }, millis);
        }
        return 0;
    }

    /** A WAV file of that many milliseconds of silence (16-bit mono PCM), as the SDK saves the audio it took. */
    private static void record(String path, int millis) {
        if (path == null) return;
        int bytes = SAMPLE_RATE / 1000 * millis * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + bytes).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(bytes);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(wav.array());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dictation(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject segment = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isListening() {
        return mListening;
    }

    public void stopListening() {
        mListening = false;
    }

    public void cancel() {
        mListening = false;
        mSession++;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
