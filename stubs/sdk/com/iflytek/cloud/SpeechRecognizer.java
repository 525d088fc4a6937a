// Stand-in for the iFlytek speech recognizer (com.iflytek.cloud.SpeechRecognizer): no microphone
// or speech service here. A recognizer hears the text of the system property "iflytek.heard"
// (nothing by default) once, in its first listening session, and reports it on the main looper
// as the SDK's dictation JSON ({"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}). Otherwise it
// listens and hears nothing.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class SpeechRecognizer {
    public static final String HEARD_PROPERTY = "iflytek.heard";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> mParams = new HashMap<>();
    private boolean mListening;
    private boolean mHeard;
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
        if (!mHeard && text != null && !text.isEmpty()) {
            mHeard = true;
            mHandler.post(() -> {
                if (session != mSession || !mListening) return;
                listener.onBeginOfSpeech();
                listener.onResult(new RecognizerResult(dictation(text)), true);
                mListening = false;
                listener.onEndOfSpeech();
            });
        }
        return 0;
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
