package com.dalnodor.album.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The album's icons, read from the app's assets.
 */
public class MyAssets {
    private final Context mContext;

    private MyAssets(Context context) {
        mContext = context;
    }

    public static MyAssets with(Context context) {
        return new MyAssets(context);
    }

    /**
     * @return the decoded image, or null when the asset cannot be read
     */
    public Bitmap getImageFromAssetsFile(String fileName) {
        try (InputStream is = mContext.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
