/*
 * Creates a local purchase order sheet and then fills it with supplier data through a chain of
 * asynchronous callbacks. The steps run in order: local sheet creation, supplier lookup by the
 * linked enterprise ID, and default-info fetch by shop ID. The chain ends with an update of the
 * local sheet. One particular lookup error code inserts an extra step that adds a supplier archive
 * before the chain goes on. Any failure at any stage is passed to the caller's callback and stops
 * the chain. The only shared state is the local data service, which is used at the first and last
 * steps.
 */
package com.ellalin.buyer.module.purchase.bizservice;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.partner.PnSuppArchive;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.common.component.ApplySuppDocumentHelper;
import com.ellalin.buyer.module.common.component.OnApplySuppResponseListener;
import com.ellalin.buyer.module.partner.dataservice.PartnerDataService;
import com.ellalin.buyer.module.purchase.dataservice.PurCartDataService;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;

public class PurchaseBizService {
    /**
     * The same instance creates the sheet and later writes the supplier info into it, so both ends
     * of the chain go through one local service.
     */
    private PurchaseLocalDataService mPurchaseLocalDataService = new PurchaseLocalDataService();

    /**
     * 创建本地订单，然后获取并填充供应商信息
     */
    public void createNewSheet(String liveRoomID, String shopID, String linkEntID, final OnResponseCallback<OrderSheet> callback) {
        // The archive carries the shop, linked enterprise and live-room IDs into local sheet
        // creation, and the success handler later reads linkEntID and shopID back from it.
        final PnSuppArchive pnSuppArchive = new PnSuppArchive();
        pnSuppArchive.setShopID(shopID);
        pnSuppArchive.setLinkEntID(linkEntID);
        pnSuppArchive.setLiveRoomID(liveRoomID);
        mPurchaseLocalDataService.createNewSheet(OrderType.Purchase, pnSuppArchive, new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet orderSheet) {
                // The caller's callback is handed down the chain, so it only hears of success
                // after the sheet has been updated with supplier info.
                requestSuppInfoByEntID(pnSuppArchive.getLinkEntID(), pnSuppArchive.getShopID(), orderSheet, callback);
            }

            @Override
            public void error(int errorCode, String message) {
                callback.error(errorCode, message);
            }
        });

    }

    /**
     * 获取订单的供应商信息
     */
    public void requestSuppInfoByEntID(final String entID, final String shopID, final OrderSheet orderSheet, final OnResponseCallback<OrderSheet> callback) {
        PartnerDataService.requestSuppInfoByEntID(entID, new OnResponseListener() {
            @Override
            public void success(String jsonResult) {
                // The JSON returned by the lookup is not read, because only the fact that it
                // succeeded decides the next step.
                requestSuppDetail(orderSheet, shopID, callback);
            }

            @Override
            public void error(int errorCode, String message) {
                // 44022: 供应商档案不存在，先添加档案再继续
                if (errorCode == ApplySuppDocumentHelper.NOT_SUPP_DOCUMENT_ERRORCODE) {
                    // Adding the missing archive and then running the same detail request as the
                    // lookup's success path makes both paths end in the same sheet update.
                    ApplySuppDocumentHelper applySuppDocumentHelper = new ApplySuppDocumentHelper();
                    applySuppDocumentHelper.addSuppDocument(entID, false, new OnApplySuppResponseListener() {
                        @Override
                        public void applySuccess(PnSuppArchive pnSuppArchive) {
                            requestSuppDetail(orderSheet, shopID, callback);
                        }

                        @Override
                        public void applyFail(int errorCode, String message) {
                            callback.error(errorCode, message);
                        }

                        @Override
                        public void modifySuppForResult(int requestCode, String log) {

                        }
                    });
                } else {
                    // Any other error code ends the chain without creating an archive.
                    callback.error(errorCode, message);
                }
            }
        });
    }

    private void requestSuppDetail(final OrderSheet orderSheet, final String shopID, final OnResponseCallback<OrderSheet> onResponseCallback) {
        PurCartDataService.requestPurOrderSheetDefaultInfo(shopID, new OnResponseCallback<PnSuppArchive>() {
            @Override
            public void success(PnSuppArchive pnSuppArchive) {
                // pnSuppArchive can be null here, because requestPurOrderSheetDefaultInfo reports
                // success with null when its first result table is empty.
                mPurchaseLocalDataService.updateSheet4SuppInfo(orderSheet, pnSuppArchive, onResponseCallback);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseCallback.error(errorCode, message);
            }
        });
    }

}
