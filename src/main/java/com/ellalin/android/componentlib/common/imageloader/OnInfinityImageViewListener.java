/*
 * Callback contract for an image load: one method receives the loaded resource, the other receives
 * an optional error drawable on failure.
 */
package com.ellalin.android.componentlib.common.imageloader;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface OnInfinityImageViewListener<T> {
    void onResourceReady(@NonNull T resource);

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
