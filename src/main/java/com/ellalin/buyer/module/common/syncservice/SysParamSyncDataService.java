/*
 * Requests the system parameters for one enterprise ID through CommonDataService and writes a
 * non-empty result into GlobalVariables' parameter map inside a scheduled background task, then
 * logs and reports success. A null or empty result skips the write and still reports success.
 * Request errors are logged and passed on with their code and message.
 */
package com.ellalin.buyer.module.common.syncservice;

import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.sync.OnSyncResultCallback;
import com.ellalin.android.componentlib.sync.SyncDataService;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;
import com.ellalin.buyer.module.common.localservice.CommonLocalService;
import com.ellalin.logger.Logger;

import java.util.List;

/**
 * 同步系统参数数据服务
 */
public class SysParamSyncDataService extends SyncDataService {

    private static final String TAG = "SysParamSyncDataService";

    /** 厂商ID */
    private String entID;
    private CommonLocalService mCommonLocalService;

    public SysParamSyncDataService() {
        // The no-argument form reads the logged-in user's enterprise ID once, at construction, so
        // a later user change does not affect this instance.
        this.entID = GlobalVariables.share().getMyUser().getEntID();
        mCommonLocalService = new CommonLocalService();
    }

    public SysParamSyncDataService(String entID) {
        this.entID = entID;
        mCommonLocalService = new CommonLocalService();
    }

    @Override
    public void startSync(final OnSyncResultCallback onSyncResultCallback) {

        CommonDataService.requestSysEntParams(entID, new OnResponseCallback<List<SysParams>>() {

            @Override
            public void success(final List<SysParams> sysParamses) {

                // Only a non-empty list is written, so a null or empty response leaves whatever
                // GlobalVariables already holds for this enterprise unchanged.
                if (sysParamses != null && !sysParamses.isEmpty()) {
                    TaskScheduler.execute(new Task<Void>() {
                        @Override
                        public Void doInBackground() {
                            GlobalVariables.share().setSysParamsMap(entID, sysParamses);

                            return null;
                        }

                        @Override
                        public void onSuccess(Void aVoid) {
                            // Logging and the success callback run from the task's onSuccess
                            // rather than right after execute is called.
                            Logger.t(TAG).i("同步系统参数成功！");
                            if (onSyncResultCallback != null) {
                                onSyncResultCallback.onSuccess();
                            }
                        }
                    });
                } else if (onSyncResultCallback != null) {
                    // An empty response is reported exactly like a stored one, so the caller
                    // cannot tell the two cases apart.
                    onSyncResultCallback.onSuccess();
                }
            }

            @Override
            public void error(int code, String msg) {
                // The error message is logged before forwarding; a null callback means the error
                // is only logged.
                Logger.t(TAG).e(msg);
                if (onSyncResultCallback != null) {
                    onSyncResultCallback.onError(code, msg);
                }
            }
        });
    }
}
