/*
 * Creates a supplier archive for an enterprise through CommonDataService, optionally after a
 * confirmation dialog, and reports the outcome through an OnApplySuppResponseListener. The request
 * carries the current user's ID. On success, the first returned archive is first handed to the ERP
 * sync request when ERP is open and the AutoSyncSupplierAdd parameter is true. A success dialog is
 * then shown if requested, and applySuccess is called last. The host must forward activity results
 * to OnResult, which reports an edited archive to the listener stored by
 * showNotSuppDocumentPrompt.
 */
package com.ellalin.buyer.module.common.component;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.bean.partner.PnSuppArchive;
import com.ellalin.buyer.common.enumconstants.SysParamsType;
import com.ellalin.buyer.interfaces.OnActivityForResult;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;
import com.ellalin.buyer.module.partner.dataservice.PartnerDataService;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 新增供应商档案
 */
public class ApplySuppDocumentHelper implements OnActivityForResult {
    /**
     * OnResult acts only on results carrying this request code; results with any other code are
     * ignored.
     */
    public final static int EDIT_MY_SUPP_REQUESTCODE = 9679;
    /**
     * Weak references keep the helper from holding a finished host alive, so get() may return null
     * at any later call.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;
    /**
     * Set only by showNotSuppDocumentPrompt; addSuppDocument uses its own parameter, so OnResult
     * reports nothing unless the prompt was shown first.
     */
    private OnApplySuppResponseListener onApplySuppResponseListener;
    public final static int NOT_SUPP_DOCUMENT_ERRORCODE = 44022;


    /**
     * Every public constructor delegates here; with the no-argument one both references wrap null.
     */
    private ApplySuppDocumentHelper(Activity activity, Fragment fragment) {
        this.mActivity = new WeakReference<>(activity);
        this.mFragment = new WeakReference<>(fragment);
    }

    public ApplySuppDocumentHelper() {
        this(null, null);
    }

    public ApplySuppDocumentHelper(Activity activity) {
        this(activity, null);
    }

    /**
     * The activity is read once here, so a fragment not yet attached gives a null activity
     * reference for the helper's lifetime.
     */
    public ApplySuppDocumentHelper(Fragment fragment) {
        this(fragment.getActivity(), fragment);
    }

    /**
     * Prefers the fragment so the result returns to the fragment's own onActivityResult; falls
     * back to the activity, and starts nothing if both references are cleared.
     */
    private void go2Activity(Intent intent, int requestCode) {
        if (mFragment.get() != null) {
            mFragment.get().startActivityForResult(intent, requestCode);
        } else if (mActivity.get() != null) {
            mActivity.get().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The listener is stored for OnResult before the dialog opens. The positive button dismisses
     * and then submits with the success dialog enabled; the negative button only dismisses, so the
     * listener gets no callback in that case.
     */
    public void showNotSuppDocumentPrompt(final String entID, final OnApplySuppResponseListener onApplySuppResponseListener) {
        this.onApplySuppResponseListener = onApplySuppResponseListener;
        new TipsDialog
                .Builder(mActivity.get())
                .setHeadTips(R.string.supp_document_not_exist)
                .setTips(R.string.confirm_add_supp_document)
                .setPositiveButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onClick(TipsDialog dialog) {
                        dialog.dismiss();
                        addSuppDocument(entID, onApplySuppResponseListener);
                    }
                })
                .setNegativeButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onClick(TipsDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * The button labels are read through mActivity.get(), so the host activity must still be alive
     * when the request succeeds.
     */
    private void showSubmitSuppDocumentSuccessPrompt(final PnSuppArchive archive) {
        new TipsDialog
                .Builder(mActivity.get())
                .setHeadTips(R.string.add_success)
                .setTips(R.string.goto_edit_supp_document)
                .setPositiveButton(mActivity.get().getResources().getString(R.string.goto_edit), new TipsDialog.OnClickListener() {
                    @Override
                    public void onClick(TipsDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mActivity.get().getResources().getString(R.string.speak_later), new TipsDialog.OnClickListener() {
                    @Override
                    public void onClick(TipsDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Convenience overload that always shows the success dialog.
     */
    public void addSuppDocument(final String entID, OnApplySuppResponseListener listener) {
        addSuppDocument(entID, true, listener);
    }

    public void addSuppDocument(final String entID, final boolean isShow, final OnApplySuppResponseListener onApplySuppResponseListener) {
        // The response arrives asynchronously through the OnResponseListener; the error branch
        // forwards the server's code and message unchanged to applyFail.
        CommonDataService.requestEntInfoSuppSubmit(entID, GlobalVariables.share().getMyUser().getUserID(), new OnResponseListener() {
            @Override
            public void success(String data) {
                // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds
                // PnSuppArchive items rather than untyped maps.
                Result<DataTable1<PnSuppArchive>> result = GsonUtils.fromJson(data, new TypeToken<Result<DataTable1<PnSuppArchive>>>() {
                }.getType());
                List<PnSuppArchive> table1 = result.getData().getTable1();
                // A null or empty table1 ends the call silently: neither applySuccess nor
                // applyFail fires.
                if (table1 != null && table1.size() > 0) {
                    PnSuppArchive archive = table1.get(0);
                    // Sync runs before the prompt and callback, and its own result never reaches
                    // the listener.
                    syncSupplierInfo(archive);//同步供应商到Erp
                    if (isShow) {
                        showSubmitSuppDocumentSuccessPrompt(archive);
                    }
                    if (onApplySuppResponseListener != null) {
                        onApplySuppResponseListener.applySuccess(archive);
                    }
                }

            }

            @Override
            public void error(int errorCode, String errorMsg) {
                if (onApplySuppResponseListener != null) {
                    onApplySuppResponseListener.applyFail(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void OnResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without an Intent are dropped.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == EDIT_MY_SUPP_REQUESTCODE) {
                // The extra key must match the key the editing activity writes; the value of
                // getSuppEntID is passed as the suppEntID argument, despite the local variable's
                // name.
                PnSuppArchive archive = data.getParcelableExtra("mPnSuppInfo");
                String custName = archive.getSuppEntID();
                if (onApplySuppResponseListener != null) {
                    onApplySuppResponseListener.modifySuppForResult(EDIT_MY_SUPP_REQUESTCODE, custName);
                }
            }
        }
    }

    private void syncSupplierInfo(final PnSuppArchive archive){
        boolean isOpen = GlobalVariables.share().isErpOpen();
        SysParams sysParams = GlobalVariables.share().getSysParams(SysParamsType.AutoSyncSupplierAdd);
        // All three conditions must hold; a missing AutoSyncSupplierAdd parameter counts as off.
        if(isOpen && sysParams != null && sysParams.value2Boolean()){
            syncSupp(archive);
        }
    }

    private void syncSupp(final PnSuppArchive archive){
        // Both callbacks are empty, so a failed sync has no effect on the result already reported.
        PartnerDataService.submitSyncSuppInfo(archive, new OnResponseListener() {
            @Override
            public void success(String data) {
            }
            @Override
            public void error(int errorCode, String errorMsg) {
            }
        });
    }
}
