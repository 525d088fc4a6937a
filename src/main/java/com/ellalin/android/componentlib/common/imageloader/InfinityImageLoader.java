package com.ellalin.android.componentlib.common.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ellalin.android.componentlib.EnvVar;
import com.ellalin.android.componentlib.GlideApp;
import com.ellalin.android.componentlib.R;

import java.io.File;

public class InfinityImageLoader {
    /**
     * Created on the first share() call and reused afterwards.
     */
    private static InfinityImageLoader mInstance = null;

    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    /**
     * Domain prefixed to relative user image paths; set by init(), or by initCustomerCDN() just
     * before a load while it is still empty.
     */
    private String mCustomerCDN;
    /**
     * Domain prefixed to relative system image paths; filled the same way, through init() or
     * initSystemCDN().
     */
    private String mSystemCDN;

    private InfinityImageLoader() {
    }

    public static InfinityImageLoader share() {
        // Domains are read either by init() or, when init() was not called, lazily by each load
        // method that needs one.
        if (mInstance == null) {
            mInstance = new InfinityImageLoader();
        }
        return mInstance;
    }

    /**
     * Reads both domains at once and overwrites earlier values, so calling it again picks up the
     * current service domains.
     */
    public synchronized void init(Context context) {
        mCustomerCDN = EnvVar.share().getService().getOssCustomerDomain();
        mSystemCDN = EnvVar.share().getService().getOssSystemDomain();
    }

    /**
     * 初始化user的域名.
     */
    private void initCustomerCDN() {
        // Fetches only when empty, so a value set by init() is kept; while the service keeps
        // returning an empty domain, the lookup repeats on every load.
        if (TextUtils.isEmpty(mCustomerCDN)) {
            mCustomerCDN = EnvVar.share().getService().getOssCustomerDomain();
        }
    }

    /**
     * 初始化system的域名.
     */
    private void initSystemCDN() {
        // Same lazy rule as initCustomerCDN, applied to the system domain.
        if (TextUtils.isEmpty(mSystemCDN)) {
            mSystemCDN = EnvVar.share().getService().getOssSystemDomain();
        }
    }

    /**
     * 生成含有域名的客户端图片路径.
     */
    private String createImageCustomerUrl(String url) {
        // Null or empty input yields null, which callers pass to Glide as a null model, so the
        // fallback drawable is shown where options are applied.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 已是完整链接则直接返回.
        if (url.startsWith(HTTP)) {
            // Matching on "http" also covers "https" addresses, which come back unchanged.
            return url;
        }

        // Joins domain and path with one slash: with mCustomerCDN set to D, "a/b.jpg" becomes
        // "D/a/b.jpg".
        return mCustomerCDN + "/" + url;
    }

    /**
     * 生成含有域名的系统图片路径.
     */
    private String createImageSystemUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 已是完整链接则直接返回.
        if (url.startsWith(HTTP)) {
            return url;
        }

        // With mSystemCDN set to S, "icons/x.png" becomes "S/icons/x.png"; null or empty input
        // returns null, and addresses starting with "http" pass through unchanged.
        return mSystemCDN + "/" + url;
    }

    /**
     * 判断Context上下文Activity是否存活（销毁或者停留）.
     * @param context 上下文.
     * @return 返回true合法,false非法.
     */
    public boolean isValidContextForGlide(Context context) {
        // A null Context cannot host a load, so it is reported invalid.
        if (context == null)
            return false;

        // Walks the ContextWrapper chain through contextForActivity to find the owning Activity,
        // if there is one.
        final Activity activity = contextForActivity(context);
        if (activity != null) {
            // On API 18 and above a destroyed Activity is rejected as well as a finishing one;
            // below that, only isFinishing is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return !activity.isDestroyed() && !activity.isFinishing();
            } else {
                return !activity.isFinishing();
            }
        }
        // Contexts with no Activity behind them, such as the application context, are accepted.
        return true;
    }

    /**
     * 判断ImageView上下文Activity是否存活（销毁或者停留）.
     * @param imageView 上下文.
     * @return 返回true合法,false非法.
     */
    public boolean isValidContextForGlide(ImageView imageView){
        // Uses the view's own context; a null view, or a view without a context, is rejected at
        // the end.
        if(imageView != null && imageView.getContext() != null){
            final Activity activity = contextForActivity(imageView.getContext());
            if(activity != null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return !activity.isDestroyed() && !activity.isFinishing();
                } else {
                    return !activity.isFinishing();
                }
            }
            // A view context with no Activity behind it counts as valid.
            return true;
        }

        return false;
    }

    /**
     * 从上下文中取出Activity.
     * @param context 上下文.
     * @return Activity.
     */
    private Activity contextForActivity(Context context) {
        if (context == null)
            return null;

        if (context instanceof Activity) {
            return (Activity) context;
        }

        // Recurses through getBaseContext until it finds an Activity or reaches a context that is
        // not a ContextWrapper; for example, a ContextThemeWrapper around an Activity resolves to
        // that Activity.
        if (context instanceof ContextWrapper) {
            return contextForActivity(((ContextWrapper) context).getBaseContext());
        }

        // An Application is itself a ContextWrapper, but its base context is not, so the walk ends
        // here with null.
        return null;
    }

    /**
     * 加载用户图片到自定义目标, 不设置占位图.
     *
     * @param uri 图片地址.
     * @param target 自定义目标.
     */
    public void loadUserImage(Context context, String uri, SimpleTarget target) {
        // Fills the user domain before the URL is built; otherwise a relative path would be joined
        // to a null or empty domain.
        initCustomerCDN();

        // The load is skipped entirely for a finishing or destroyed Activity, so the target then
        // receives no callback.
        if (isValidContextForGlide(context)) {
            // No RequestOptions are applied here, so no placeholder, error or fallback drawable
            // reaches the target.
            GlideApp.with(context)
                    .load(createImageCustomerUrl(uri))
                    .into(target);
        }
    }

    /**
     * 加载用户图片到自定义目标, 不设置占位图.
     *
     * @param uri 图片地址.
     * @param target 自定义目标.
     */
    public void loadUserImage(Context context, String uri, InfinityDrawableImageViewTarget target) {
        initCustomerCDN();

        if (isValidContextForGlide(context)) {
            // Same flow as the SimpleTarget overload, loading a Drawable into an
            // InfinityDrawableImageViewTarget.
            GlideApp.with(context)
                    .load(createImageCustomerUrl(uri))
                    .into(target);
        }
    }

    /**
     * 以位图加载用户图片到自定义目标, 不设置占位图.
     *
     * @param uri 图片地址.
     * @param target 自定义目标.
     */
    public void loadUserImage(Context context, String uri, InfinityBitmapImageViewTarget target) {
        initCustomerCDN();

        if (isValidContextForGlide(context)) {
            // asBitmap makes Glide decode to a Bitmap, which matches the type that
            // InfinityBitmapImageViewTarget expects.
            GlideApp.with(context)
                    .asBitmap()
                    .load(createImageCustomerUrl(uri))
                    .into(target);
        }
    }

    /**
     * 显示用户图片.
     *
     * @param uri  图片地址.
     * @param imageView  显示图片的控件.
     */
    public void displayUserImage(String uri, ImageView imageView) {
        // Delegates with R.drawable.image_bad_default as the placeholder, error and fallback
        // image.
        displayUserImage(uri, imageView, R.drawable.image_bad_default);
    }

    /**
     * 显示用户图片.
     *
     * @param uri  图片地址.
     * @param imageView  显示图片的控件.
     * @param drawableResId 占位图.
     */
    public void displayUserImage(String uri, ImageView imageView, int drawableResId) {
        initCustomerCDN();

        // Validity is judged from the view's context, and GlideApp.with(imageView) ties the
        // request to the lifecycle that owns the view.
        if (isValidContextForGlide(imageView)) {
            RequestOptions options = createDefaultDisplayImageOptions(drawableResId);

            GlideApp.with(imageView)
                    .load(createImageCustomerUrl(uri))
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 显示用户图片到自定义目标.
     *
     * @param uri  图片地址.
     * @param target 自定义目标.
     */
    public void displayUserImage(Context context, String uri, InfinityDrawableImageViewTarget target) {
        initCustomerCDN();

        if (isValidContextForGlide(context)) {
            // Unlike loadUserImage, the display variants apply the default options, so the target
            // first gets the placeholder and, on failure, the error drawable.
            RequestOptions options = createDefaultDisplayImageOptions();

            GlideApp.with(context)
                    .load(createImageCustomerUrl(uri))
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 以位图显示用户图片到自定义目标.
     *
     * @param uri  图片地址.
     * @param target 自定义目标.
     */
    public void displayUserImage(Context context, String uri, InfinityBitmapImageViewTarget target) {
        initCustomerCDN();

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions();

            GlideApp.with(context)
                    .asBitmap()
                    .load(createImageCustomerUrl(uri))
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 以位图显示用户图片到自定义目标.
     *
     * @param uri 图片地址.
     * @param target 自定义目标.
     */
    public void displayUserImage(Context context, String uri, SimpleTarget target) {
        initCustomerCDN();

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions();

            // Decoded with asBitmap, so the SimpleTarget must accept a Bitmap.
            GlideApp.with(context)
                    .asBitmap()
                    .load(createImageCustomerUrl(uri))
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 显示用户原图.
     *
     * @param uri  图片地址.
     * @param imageView  显示图片的控件.
     */
    public void displayUserOriginImage(String uri, ImageView imageView) {
        initCustomerCDN();

        if (isValidContextForGlide(imageView)) {
            // Builds the same request as displayUserImage(uri, imageView): default drawable
            // options and no size or transform settings.
            RequestOptions options = createDefaultDisplayImageOptions(R.drawable.image_bad_default);

            GlideApp.with(imageView)
                    .load(createImageCustomerUrl(uri))
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 显示用户原图到自定义目标.
     *
     * @param uri  图片地址.
     * @param target 自定义目标.
     */
    public void displayUserOriginImage(Context context, String uri, InfinityDrawableImageViewTarget target) {
        initCustomerCDN();

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions(R.drawable.image_bad_default);

            GlideApp.with(context)
                    .load(createImageCustomerUrl(uri))
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 以位图显示用户原图到自定义目标.
     *
     * @param uri  图片地址.
     * @param target 自定义目标.
     */
    public void displayUserOriginImage(Context context, String uri, InfinityBitmapImageViewTarget target) {
        initCustomerCDN();

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions(R.drawable.image_bad_default);

            GlideApp.with(context)
                    .asBitmap()
                    .load(createImageCustomerUrl(uri))
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 以位图显示用户原图到自定义目标.
     *
     * @param uri  图片地址.
     * @param target 自定义目标.
     */
    public void displayUserOriginImage(Context context, String uri, SimpleTarget target) {
        initCustomerCDN();

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions(R.drawable.image_bad_default);

            GlideApp.with(context)
                    .asBitmap()
                    .load(createImageCustomerUrl(uri))
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 以渐变动画显示用户图片.
     *
     * @param uri  图片地址.
     * @param imageView  显示图片的控件.
     */
    public void displayFadeUserImage(String uri, ImageView imageView) {
        // Delegates with the default drawable; the three-argument form sets the 800 ms fade.
        displayFadeUserImage(uri, imageView, R.drawable.image_bad_default);
    }

    /**
     * 以渐变动画显示用户图片.
     *
     * @param uri  图片地址.
     * @param imageView  显示图片的控件.
     * @param drawableResId 占位图.
     */
    public void displayFadeUserImage(String uri, ImageView imageView, int drawableResId) {
        initCustomerCDN();

        if (isValidContextForGlide(imageView)) {
            RequestOptions options = createDefaultDisplayImageOptions(drawableResId);
            // The cast matches the DrawableTransitionOptions built by
            // createFadeDrawableTransitionOptions; 800 is the cross-fade duration in milliseconds.
            DrawableTransitionOptions transitionOptions = (DrawableTransitionOptions)createFadeDrawableTransitionOptions(800);

            // The transition is set after the options, so the placeholder shows first and the
            // loaded image cross-fades over it.
            GlideApp.with(imageView)
                    .load(createImageCustomerUrl(uri))
                    .apply(options)
                    .transition(transitionOptions)
                    .into(imageView);
        }
    }

    /**
     * 显示系统图片.
     *
     * @param uri  图片地址.
     * @param imageView  显示图片的控件.
     */
    public void displaySystemImage(String uri, ImageView imageView) {
        initSystemCDN();

        // Fills the system domain, then reuses displayImage(String, ImageView), which adds the
        // default options and the validity check.
        displayImage(createImageSystemUrl(uri), imageView);
    }

    /**
     * 显示系统图片.
     *
     * @param uri  图片地址.
     * @param imageView  显示图片的控件.
     * @param drawableResId 占位图.
     */
    public void displaySystemImage(String uri, ImageView imageView, int drawableResId) {
        initSystemCDN();

        if (isValidContextForGlide(imageView)) {
            // Same as the two-argument form, but with a caller-chosen drawable for placeholder,
            // error and fallback.
            RequestOptions options = createDefaultDisplayImageOptions(drawableResId);

            GlideApp.with(imageView)
                    .load(createImageSystemUrl(uri))
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 显示手机卡路径图片.
     *
     * @param uri 图片路径.
     * @param imageView 显示图片的控件.
     */
    public void displaySDCardImage(String uri, ImageView imageView) {
        // Local files always use the default drawable and need no domain lookup.
        int drawableResId = R.drawable.image_bad_default;

        if (isValidContextForGlide(imageView)) {
            RequestOptions options = createDefaultDisplayImageOptions(drawableResId);

            GlideApp.with(imageView)
                    .load("file://" + uri)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 显示手机卡路径图片到自定义目标.
     *
     * @param uri 图片路径.
     * @param target 自定义目标.
     */
    public void displaySDCardImage(Context context, String uri, InfinityDrawableImageViewTarget target) {
        int drawableResId = R.drawable.image_bad_default;

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions(drawableResId);

            GlideApp.with(context)
                    .load("file://" + uri)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 以位图显示手机卡路径图片到自定义目标.
     *
     * @param uri 图片路径.
     * @param target 自定义目标.
     */
    public void displaySDCardImage(Context context, String uri, InfinityBitmapImageViewTarget target) {
        int drawableResId = R.drawable.image_bad_default;

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions(drawableResId);

            // Same file URI rule as displaySDCardImage(String, ImageView), decoded as a Bitmap for
            // the bitmap target.
            GlideApp.with(context)
                    .asBitmap()
                    .load("file://" + uri)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 以位图显示手机卡路径图片到自定义目标.
     *
     * @param uri 图片路径.
     * @param target 自定义目标.
     */
    public void displaySDCardImage(Context context, String uri, SimpleTarget target) {
        int drawableResId = R.drawable.image_bad_default;

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions(drawableResId);

            GlideApp.with(context)
                    .asBitmap()
                    .load("file://" + uri)
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 显示系统图片到自定义目标.
     *
     * @param uri  图片地址.
     * @param target 自定义目标.
     */
    public void displaySystemImage(Context context, String uri, InfinityDrawableImageViewTarget target) {
        initSystemCDN();

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions();

            // System-domain counterpart of displayUserImage(Context, String,
            // InfinityDrawableImageViewTarget), with the default options.
            GlideApp.with(context)
                    .load(createImageSystemUrl(uri))
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 以位图显示系统图片到自定义目标.
     *
     * @param uri  图片地址.
     * @param target 自定义目标.
     */
    public void displaySystemImage(Context context, String uri, InfinityBitmapImageViewTarget target) {
        initSystemCDN();

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions();

            GlideApp.with(context)
                    .asBitmap()
                    .load(createImageSystemUrl(uri))
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 以位图显示系统图片到自定义目标.
     *
     * @param uri  图片地址.
     * @param target 自定义目标.
     */
    public void displaySystemImage(Context context, String uri, SimpleTarget target) {
        initSystemCDN();

        if (isValidContextForGlide(context)) {
            RequestOptions options = createDefaultDisplayImageOptions();

            GlideApp.with(context)
                    .asBitmap()
                    .load(createImageSystemUrl(uri))
                    .apply(options)
                    .into(target);
        }
    }

    /**
     * 显示File对象图片.
     *
     * @param imageFile 图片文件.
     * @param imageView 显示图片的控件.
     */
    public void displayImage(File imageFile, ImageView imageView) {
        int drawableResId = R.drawable.image_bad_default;

        if (isValidContextForGlide(imageView)) {
            RequestOptions options = createDefaultDisplayImageOptions(drawableResId);

            // The File goes to Glide as is, with no domain or prefix handling.
            GlideApp.with(imageView)
                    .load(imageFile)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 显示远端图片.
     *
     * @param imageURI  图片地址.
     * @param imageView  显示图片的控件.
     */
    public void displayImage(String imageURI, ImageView imageView) {
        // Loads the address exactly as given, with no domain added; displaySystemImage relies on
        // this once its URL is complete.
        RequestOptions options = createDefaultDisplayImageOptions();

        if (isValidContextForGlide(imageView)) {
            GlideApp.with(imageView)
                    .load(imageURI)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 默认显示模式.
     *
     * @return 使用默认占位图的请求选项.
     */
    private RequestOptions createDefaultDisplayImageOptions() {
        // Uses R.drawable.image_bad_default for every state.
        return createDefaultDisplayImageOptions(R.drawable.image_bad_default);
    }

    /**
     * 默认显示模式.
     *
     * @param drawableResId  占位图（加载中、加载失败）.
     * @return 请求选项.
     */
    private RequestOptions createDefaultDisplayImageOptions(int drawableResId) {
        // One drawable covers loading, failure and a null model, so the view looks the same in all
        // three; a null model comes from an empty path given to createImageCustomerUrl or
        // createImageSystemUrl.
        RequestOptions options = new RequestOptions()
                .error(drawableResId)                               // 图片资源加载失败时使用的占位图片资源
                .placeholder(drawableResId)                         // 图片资源加载过程中使用的占位图片资源
                .fallback(drawableResId);                           // 图片资源为null是使用的占位图片资源

        return options;
    }

    /**
     * 渐变
     *
     * @param duration 渐变的时间.
     * @return TransitionOptions.
     */
    private TransitionOptions createFadeDrawableTransitionOptions(int duration) {
        // crossFade takes the duration in milliseconds; displayFadeUserImage passes 800.
        return new DrawableTransitionOptions()
                .crossFade(duration);
    }

    /**
     * 渐变
     *
     * @param duration 渐变的时间.
     * @return TransitionOptions.
     */
    private TransitionOptions createFadeBitmapTransitionOptions(int duration) {
        return new BitmapTransitionOptions()
                .crossFade(duration);
    }

    /**
     * 清除内存缓存和磁盘缓存.
     *
     * @param context 上下文.
     */
    public void clearMemory(Context context) {
        // Called from the main thread, the disk clear runs on a new thread and returns at once, so
        // the two clears are not ordered; called from another thread, the memory clear is skipped.
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }

    /**
     * 清除磁盘缓存图片, 在主线程调用时另起线程执行.
     *
     * @param context 上下文引用
     */
    public void clearImageDiskCache(Context context) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so a main-thread caller gets
            // a new thread instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                GlideApp.get(context).clearDiskCache();
            }

        } catch (Exception e) {
            // Failures are only printed, and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * 清除内存中图片缓存，仅在主线程中执行.
     *
     * @param context 上下文引用
     */
    public void clearImageMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so calls from other threads do
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                GlideApp.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
