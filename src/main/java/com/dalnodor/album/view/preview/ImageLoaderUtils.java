package com.dalnodor.album.view.preview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows pictures of the phone's storage in image views.
 */
public class ImageLoaderUtils {

    public static void displayFromSDCard(String path, ImageView imageView) {
        Glide.with(imageView.getContext()).load(path == null ? null : new File(path)).into(imageView);
    }
}
