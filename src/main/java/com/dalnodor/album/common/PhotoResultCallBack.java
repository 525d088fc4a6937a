package com.dalnodor.album.common;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Receives what the album or camera screens picked: file paths, or bitmaps.
 */
public interface PhotoResultCallBack {
    void urlsCallBack(List<String> urls);

    void bmpsCallBack(List<Bitmap> bmps);
}
