/*
 * Base class for the application. onCreate records the instance, then sets up storage, logging,
 * security, networking, routing and the crash handler in that order. install and installWithConfig
 * read EnvVar and push service addresses, the image loader, the OSS uploader and the local
 * database into their singletons. EnvVar reads its debug switch through Remember, so install must
 * run only after onCreate. Subclasses supply the error screen and the database name and version.
 */
package com.ellalin.android.componentlib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.ellalin.android.common.dao.OrmInstance;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.common.oss.OSSConfig;
import com.ellalin.android.componentlib.common.oss.OSSUploader;
import com.ellalin.android.componentlib.dataservice.ServiceParams;
import com.ellalin.android.componentlib.dataservice.ServiceUrlManager;
import com.ellalin.logger.AndroidLogAdapter;
import com.ellalin.logger.Logger;
import com.ellalin.security.SecurityUtil;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用基类。onCreate 完成只需一次的初始化（存储、日志、加密、网络、路由、崩溃处理）；
 * install 按当前环境装配服务地址与本地数据库，切换环境后再调用一次即可。
 */
public abstract class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";
    /**
     * Name of the SharedPreferences file behind Remember, and so behind the EnvVar debug switch.
     */
    private static final String REMEMBER_NAME = "hbb_remember";

    /**
     * Set at the start of onCreate, so getInstance returns null before that.
     */
    private static BaseApplication sInstance;
    /**
     * Static flag: a second call to initCrashHandler installs nothing, so handlers never wrap one
     * another.
     */
    private static boolean sCrashHandlerSet;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Remember.init(this, REMEMBER_NAME);
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        SecurityUtil.init(this);
        // Networking and routing come after Remember and security, though neither reads the
        // environment at this point.
        OkGo.getInstance().init(this);
        initRouter();
        initCrashHandler();
    }

    /**
     * 按 EnvVar 的测试/正式开关装配：数据服务地址、其余服务地址（installWithConfig）、本地数据库
     */
    public void install() {
        boolean isDebug = EnvVar.share().isDebug();
        // Only the data service address is picked by the switch, from two constants; every other
        // address comes from the server configuration in installWithConfig.
        ServiceUrlManager.getInstance().setWebUrl(isDebug ? ServiceUrlManager.DEBUG_URL : ServiceUrlManager.RELEASE_URL);
        installWithConfig();
        // The database is opened after the addresses are set, with the subclass's name and
        // version; the last argument is passed as null.
        OrmInstance.share().init(this, getDBName(), getDBVersion(), null);
        Logger.t(TAG).i("install: " + (isDebug ? "test" : "release") + ", db " + getDBName());
    }

    /**
     * 用 EnvVar 中的服务配置更新各服务地址与图片域名（登录后服务端下发新配置时调用）
     */
    public void installWithConfig() {
        // Each address comes from ServiceParams, whose getters return saved or default values for
        // entries the server left empty.
        ServiceParams service = EnvVar.share().getService();
        ServiceUrlManager urlManager = ServiceUrlManager.getInstance();
        urlManager.setOpenUrl(service.getOpenService());
        urlManager.setOssUrl(service.getOssService());
        urlManager.setTaskUrl(service.getTaskService());
        urlManager.setLogUrl(service.getLogsService());
        urlManager.setBankUrl(service.getBankService());
        urlManager.setPosUrl(service.getPosWebServer());
        InfinityImageLoader.share().init(this);
        // 上传器按下发的 endpoint、bucket 装配（身份证、签名等上传都经它）
        OSSUploader.getInstance().init(this, new OSSConfig.Builder()
                .endPoint(service.getEntPoint()).bucket(service.getBucket()).build());
    }

    /**
     * 路由表由注解处理器生成在 ARouter$$Root$$app 中，这里逐组加入，不依赖扫描 dex
     */
    private void initRouter() {
        ARouter.init(this);
        // Both generated roots add into this one map by group name, so a name found in both keeps
        // the class added last.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        // ARouter 自带的一组（拦截器服务、Autowired 服务），扫描 dex 时本会一并找到
        new ARouter$$Root$$arouterapi().loadInto(groups);
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                // Each group is built through its no-arg constructor and registered; a group that
                // fails is logged and skipped, and its routes stay unreachable.
                ARouter.getInstance().addRouteGroup(group.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                Logger.t(TAG).e(e, "route group " + group.getName());
            }
        }
        // init 时路由表还空着，拦截器服务没建成；组加入后再建一次，否则每次跳转都会空指针
        try {
            // afterInit is not public, so it is reached by reflection; if the call cannot be found
            // or fails, the catch below only logs it.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            Logger.t(TAG).e(e, "ARouter afterInit");
        }
    }

    /**
     * 未捕获的异常：记录日志，打开 getErrorActivity 的页面，再交给原来的处理器。
     * 每个进程只装一次，用的是当前的 Application。
     */
    private void initCrashHandler() {
        if (sCrashHandlerSet) {
            return;
        }
        sCrashHandlerSet = true;
        // Captured before the replacement so that the crash still reaches the previous handler
        // afterwards.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Logger.t(TAG).e(throwable, "uncaught exception in " + thread.getName());
            BaseApplication app = getInstance();
            Intent intent = new Intent(app, app.getErrorActivity());
            // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
            // removes the crashed task's activities, leaving the error screen alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Must not be null, since the crash handler builds its Intent from it.
     */
    @NonNull
    protected abstract Class<? extends Activity> getErrorActivity();

    /**
     * Passed to OrmInstance on every install, together with the version below.
     */
    protected abstract String getDBName();

    protected abstract int getDBVersion();
}
