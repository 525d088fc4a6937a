/*
 * Glide bitmap target that shows the result in an ImageView as its parent does, then tells an
 * optional OnInfinityImageViewListener about the loaded Bitmap or the failure drawable.
 */
package com.ellalin.android.componentlib.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class InfinityBitmapImageViewTarget extends BitmapImageViewTarget {
    private OnInfinityImageViewListener onInfinityImageViewListener;

    public InfinityBitmapImageViewTarget(ImageView view, OnInfinityImageViewListener<Bitmap> listener) {
        super(view);
        this.onInfinityImageViewListener = listener;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The parent sets the image first, so the listener sees the view already updated.
        super.onResourceReady(resource, transition);
        if (onInfinityImageViewListener != null) {
            onInfinityImageViewListener.onResourceReady(resource);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // A null listener is allowed; a failure then only shows the error drawable that Glide
        // passes in, which may itself be null.
        if (onInfinityImageViewListener != null) {
            onInfinityImageViewListener.onLoadFailed(errorDrawable);
        }
    }
}
