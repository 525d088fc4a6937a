/*
 * Holds the runtime environment. The test/release switch is kept in Remember under one key, and
 * the service addresses in the shared ServiceParams. The WeChat and bank parameters are constants.
 * Nothing here re-applies a change: after setDebug or setService, the caller runs
 * BaseApplication.install or installWithConfig so the singletons pick up the new values.
 */
package com.ellalin.android.componentlib;

import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.dataservice.ServiceParams;

/**
 * 运行环境：测试/正式开关（保存在 Remember），服务地址配置（ServiceParams），微信与银行的应用参数。
 * 改变后由 BaseApplication.install / installWithConfig 重新装配。
 */
public class EnvVar {

    /**
     * Stored in Remember, so the switch survives restarts but needs Remember.init to have run.
     */
    private static final String KEY_DEBUG = "EnvIsDebug";

    private static final String WECHAT_APP_KEY = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String BANK_SIGN = "YOUR_BANK_SIGN";

    private static EnvVar sInstance;

    private EnvVar() {
    }

    /**
     * Created on first call; all state lives in Remember and ServiceParams, so the instance itself
     * holds none.
     */
    public static EnvVar share() {
        if (sInstance == null) {
            sInstance = new EnvVar();
        }
        return sInstance;
    }

    /**
     * 未设置过时为正式环境
     */
    public boolean isDebug() {
        return Remember.getBoolean(KEY_DEBUG, false);
    }

    /**
     * Only stores the flag; the data service address changes the next time install runs.
     */
    public void setDebug(boolean debug) {
        Remember.putBoolean(KEY_DEBUG, debug);
    }

    public ServiceParams getService() {
        // Always the same shared instance, so values written by setService are seen through it.
        return ServiceParams.share();
    }

    /**
     * 把服务端下发的地址存入共用的 ServiceParams（同时写入 Remember）。
     * 下发为空的项经 getter 取回已保存的值或默认值，因此保持不变。
     */
    public void setService(ServiceParams params) {
        // Copies field by field into the shared instance instead of replacing it, so holders of
        // ServiceParams.share() see the new values.
        ServiceParams service = ServiceParams.share();
        service.setLogsService(params.getLogsService());
        service.setBankService(params.getBankService());
        service.setTaskService(params.getTaskService());
        service.setOpenService(params.getOpenService());
        service.setOssService(params.getOssService());
        service.setOssSystemDomain(params.getOssSystemDomain());
        service.setOssCustomerDomain(params.getOssCustomerDomain());
        service.setEntPoint(params.getEntPoint());
        service.setBucket(params.getBucket());
        service.setPrintWebServer(params.getPrintWebServer());
        service.setPosWebServer(params.getPosWebServer());
    }

    public String getWeChatKey() {
        return WECHAT_APP_KEY;
    }

    public String getWeChatSecret() {
        return WECHAT_APP_SECRET;
    }

    public String getBankSign() {
        return BANK_SIGN;
    }
}
