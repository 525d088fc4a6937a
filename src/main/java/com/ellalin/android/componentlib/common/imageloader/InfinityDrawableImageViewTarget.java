/*
 * Glide drawable target that shows the result in an ImageView as its parent does, then reports the
 * loaded Drawable or the failure drawable to an optional OnInfinityImageViewListener.
 */
package com.ellalin.android.componentlib.common.imageloader;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class InfinityDrawableImageViewTarget extends DrawableImageViewTarget {
    /**
     * Stored as a raw type; the constructor only accepts a Drawable listener.
     */
    private OnInfinityImageViewListener onInfinityImageViewListener;

    public InfinityDrawableImageViewTarget(ImageView view, OnInfinityImageViewListener<Drawable> listener) {
        super(view);
        this.onInfinityImageViewListener = listener;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Calling the parent first lets any transition start and the view update before the
        // listener runs.
        super.onResourceReady(resource, transition);
        if (onInfinityImageViewListener != null) {
            onInfinityImageViewListener.onResourceReady(resource);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (onInfinityImageViewListener != null) {
            onInfinityImageViewListener.onLoadFailed(errorDrawable);
        }
    }
}
