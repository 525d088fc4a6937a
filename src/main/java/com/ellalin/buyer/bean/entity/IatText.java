/*
 * Gson model of one dictation sentence: a sentence number and a list of word segments, each
 * holding candidate words.
 */
package com.ellalin.buyer.bean.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 语音听写结果（JSON：sn 句号，ws 词段，cw 候选词，w 词）
 */
public class IatText {
    @SerializedName("sn")
    private int sentence;
    /**
     * Gson fills these by the SerializedName keys, since the Java names differ from the JSON ones.
     */
    @SerializedName("ws")
    private List<WsBean> words;

    public int getSentence() {
        return sentence;
    }

    public List<WsBean> getWords() {
        return words;
    }

    public static class WsBean {
        @SerializedName("cw")
        private List<CwBean> chineseWord;

        public List<CwBean> getChineseWord() {
            return chineseWord;
        }

        public static class CwBean {
            @SerializedName("w")
            private String word;

            public String getWord() {
                return word;
            }
        }
    }
}
