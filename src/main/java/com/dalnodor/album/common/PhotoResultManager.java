package com.dalnodor.album.common;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the result of the album and camera screens to the callback set when they were opened.
 * The callback gets copies, since the screens clear their lists after sending.
 */
public class PhotoResultManager {
    private static final PhotoResultManager INSTANCE = new PhotoResultManager();
    private PhotoResultCallBack mCallBack;

    private PhotoResultManager() {
    }

    public static PhotoResultManager getInstance() {
        return INSTANCE;
    }

    public void setPhotoResultCallBack(PhotoResultCallBack callBack) {
        mCallBack = callBack;
    }

    public void sendResultUrls(List<String> urls) {
        if (mCallBack != null) {
            mCallBack.urlsCallBack(new ArrayList<>(urls));
        }
    }

    public void sendResultBmps(List<Bitmap> bmps) {
        if (mCallBack != null) {
            mCallBack.bmpsCallBack(new ArrayList<>(bmps));
        }
    }
}
