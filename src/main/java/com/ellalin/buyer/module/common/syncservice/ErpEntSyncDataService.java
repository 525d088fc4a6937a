/*
 * Fetches the enterprise record for one enterprise ID through MnsDataService.getEntList and stores
 * the returned ErpEnt in GlobalVariables inside a scheduled background task. Success is reported
 * from that task's onSuccess, not straight from the response handler; request errors are passed on
 * with their code and message.
 */
package com.ellalin.buyer.module.common.syncservice;

import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.sync.OnSyncResultCallback;
import com.ellalin.android.componentlib.sync.SyncDataService;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.erp.ErpEnt;
import com.ellalin.buyer.module.common.dataservice.MnsDataService;

/**
 * 同步 ERP 厂商相关信息数据服务
 */
public class ErpEntSyncDataService extends SyncDataService {

    /** 厂商ID */
    private String entID;

    public ErpEntSyncDataService() {
        // The no-argument form reads the logged-in user's enterprise ID once, at construction, so
        // later user changes do not affect this instance.
        this.entID = GlobalVariables.share().getMyUser().getEntID();
    }

    public ErpEntSyncDataService(String entID) {
        this.entID = entID;
    }

    @Override
    public void startSync(final OnSyncResultCallback onSyncResultCallback) {

        MnsDataService.getEntList(entID, new OnResponseCallback<ErpEnt>() {

            @SuppressWarnings("CodeBlock2Expr")
            @Override
            public void success(final ErpEnt erpEnt) {
                final OnSyncResultCallback callback = onSyncResultCallback;

                TaskScheduler.execute(new Task<Void>() {
                    @Override
                    public Void doInBackground() {
                        // The record is stored under entID, the same ID used for the request.
                        GlobalVariables.share().addErpEnt(entID, erpEnt);

                        return null;
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        // A null callback is allowed: the sync still runs and stores data but
                        // reports nothing.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                if (onSyncResultCallback != null) {
                    onSyncResultCallback.onError(code, msg);
                }
            }
        });
    }
}
