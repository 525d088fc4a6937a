package com.ellalin.android.componentlib.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fluent wrapper around one ARouter Postcard. A route() call builds the postcard, the with* and
 * addFlag calls add extras and return this for chaining, and a navigation call performs the jump.
 */
public class Router {
    private Postcard postcard;

    /**
     * Private, so instances come only from route(path) or route(uri).
     */
    private Router(Postcard postcard) {
        this.postcard = postcard;
    }

    /**
     * Each call makes a new Router with its own postcard, so extras never carry over from one
     * route to the next.
     */
    public static Router route(String path) {
        return new Router(ARouter.getInstance().build(path));
    }

    public static Router route(Uri uri) {
        return new Router(ARouter.getInstance().build(uri));
    }

    /**
     * Goes through the global ARouter instance rather than this router's postcard, so the route
     * path and extras play no part here.
     */
    public void inject(Object thiz) {
        ARouter.getInstance().inject(thiz);
    }

    /**
     * Guard run before every postcard use. On null it throws IllegalArgumentException instead of
     * returning false, so any value it returns is always true.
     */
    private boolean checkPostcard() {
        if (postcard == null) {
            throw new IllegalArgumentException("Router 的 postcard 为null");
        }
        return true;
    }


    /**
     * 跳转时携带的参数
     *
     * @param bundle 参数，为 null 时忽略
     * @return this
     */
    public Router withBundle(Bundle bundle) {
        // A null bundle returns before the postcard check, so withBundle(null) never throws and
        // adds nothing.
        if (bundle == null) {
            return this;
        }

        checkPostcard();
        postcard.with(bundle);
        return this;
    }


    /**
     * Set flags when open an activity.
     *
     * @param flag the flags
     * @return this
     */
    public Router addFlag(int flag) {
        checkPostcard();
        postcard.withFlags(flag);
        return this;
    }

    /**
     * 以 null context 跳转
     */
    public Object navigation() {
        // Same as navigation(Context) with a null context. Like every overload without a callback,
        // it logs stages through NavLogCallback.
        return navigation(null);
    }

    public Object navigation(Context context) {
        // A fresh NavLogCallback is supplied on each call.
        return navigation(context, new NavLogCallback());
    }

    /**
     * Starts the target for a result. The Activity receives requestCode back in onActivityResult.
     */
    public void navigation(Activity activity, int requestCode) {
        navigation(activity, requestCode, new NavLogCallback());
    }

    /**
     * Every navigation overload ends here or in the requestCode variant, and both check the
     * postcard first.
     */
    public Object navigation(Context context, NavigationCallback navigationCallback) {
        checkPostcard();
        return postcard.navigation(context, navigationCallback);
    }

    public void navigation(Activity activity, int requestCode, NavigationCallback navigationCallback) {
        checkPostcard();
        postcard.navigation(activity, requestCode, navigationCallback);
    }

    /**
     * Looks the service up by class on the global ARouter. Unlike the other methods, it uses
     * neither this router's path nor its extras.
     */
    public <T> T navigationService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }


    /**
     * Set object value.
     *
     * @param key   The key.
     * @param value object value.
     * @return current instance.
     */
    public Router withObject(@Nullable String key, @Nullable Object value) {
        // Unlike the typed setters, how value is stored is left entirely to the postcard.
        checkPostcard();
        postcard.withObject(key, value);
        return this;
    }


    /**
     * Set value of String to cache in bundle
     *
     * @param key   The key.
     * @param value object value.
     */
    public Router withString(@Nullable String key, @Nullable String value) {
        checkPostcard();
        postcard.withString(key, value);
        return this;
    }

    /**
     * Set value of boolean to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withBoolean(@Nullable String key, boolean value) {
        checkPostcard();
        postcard.withBoolean(key, value);
        return this;
    }

    /**
     * Set value of short to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withShort(@Nullable String key, short value) {
        checkPostcard();
        postcard.withShort(key, value);
        return this;
    }

    /**
     * Set value of int to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withInt(@Nullable String key, int value) {
        checkPostcard();
        postcard.withInt(key, value);
        return this;
    }

    /**
     * Set value of long to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withLong(@Nullable String key, long value) {
        checkPostcard();
        postcard.withLong(key, value);
        return this;
    }


    /**
     * Set value of double to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withDouble(@Nullable String key, double value) {
        checkPostcard();
        postcard.withDouble(key, value);
        return this;
    }

    /**
     * Set value of byte to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withByte(@Nullable String key, byte value) {
        checkPostcard();
        postcard.withByte(key, value);
        return this;
    }

    /**
     * Set value of char to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withChar(@Nullable String key, char value) {
        checkPostcard();
        postcard.withChar(key, value);
        return this;
    }

    /**
     * Set value of float to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withFloat(@Nullable String key, float value) {
        checkPostcard();
        postcard.withFloat(key, value);
        return this;
    }

    /**
     * Set value of CharSequence to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        checkPostcard();
        postcard.withCharSequence(key, value);
        return this;
    }

    /**
     * Set value of Parcelable to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withParcelable(@Nullable String key, @Nullable Parcelable value) {
        checkPostcard();
        postcard.withParcelable(key, value);
        return this;
    }

    /**
     * Set value of Parcelable[] to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        checkPostcard();
        postcard.withParcelableArray(key, value);
        return this;
    }

    /**
     * Set value of ArrayList<Parcelable> to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        checkPostcard();
        postcard.withParcelableArrayList(key, value);
        return this;
    }

    /**
     * Set value of SparseArray<Parcelable> to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        checkPostcard();
        postcard.withSparseParcelableArray(key, value);
        return this;
    }

    /**
     * Set value of ArrayList<Integer> to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        checkPostcard();
        postcard.withIntegerArrayList(key, value);
        return this;
    }

    /**
     * Set value of ArrayList<String> to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        checkPostcard();
        postcard.withStringArrayList(key, value);
        return this;
    }

    /**
     * Set value of ArrayList<CharSequence> to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        checkPostcard();
        postcard.withCharSequenceArrayList(key, value);
        return this;
    }

    /**
     * Set value of Serializable to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withSerializable(@Nullable String key, @Nullable Serializable value) {
        checkPostcard();
        postcard.withSerializable(key, value);
        return this;
    }

    /**
     * Set value of byte[] to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withByteArray(@Nullable String key, @Nullable byte[] value) {
        checkPostcard();
        postcard.withByteArray(key, value);
        return this;
    }

    /**
     * Set value of short[] to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withShortArray(@Nullable String key, @Nullable short[] value) {
        checkPostcard();
        postcard.withShortArray(key, value);
        return this;
    }

    /**
     * Set value of char[] to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withCharArray(@Nullable String key, @Nullable char[] value) {
        checkPostcard();
        postcard.withCharArray(key, value);
        return this;
    }


    /**
     * Set value of float[] to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withFloatArray(@Nullable String key, @Nullable float[] value) {
        checkPostcard();
        postcard.withFloatArray(key, value);
        return this;
    }

    /**
     * Set value of CharSequence[] to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        checkPostcard();
        postcard.withCharSequenceArray(key, value);
        return this;
    }

    /**
     * Set value of Bundle to cache in bundle.
     *
     * @param key   The key.
     * @param value The value.
     */
    public Router withBundle(@Nullable String key, @Nullable Bundle value) {
        // Nests value as a bundle under key. The one-argument withBundle instead hands a whole
        // bundle to the postcard and skips null.
        checkPostcard();
        postcard.withBundle(key, value);
        return this;
    }


    /**
     * Set the transition animation for this jump.
     *
     * @param enterAnim enter
     * @param exitAnim  exit
     * @return this
     */
    public Router withTransition(int enterAnim, int exitAnim) {
        // Both arguments are animation resource ids for entering and leaving when this jump opens
        // an activity.
        checkPostcard();
        postcard.withTransition(enterAnim, exitAnim);
        return this;
    }

    /**
     * Set options compat
     *
     * @param compat compat
     */
    @RequiresApi(16)
    public Router withOptionsCompat(ActivityOptionsCompat compat) {
        // Declared for API 16 and above, as the annotation requires; callers on older levels must
        // not call this.
        checkPostcard();
        postcard.withOptionsCompat(compat);
        return this;
    }
}
