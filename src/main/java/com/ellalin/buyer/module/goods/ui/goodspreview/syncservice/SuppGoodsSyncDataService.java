/*
 * Fetches one page of supplier goods changed since mModifyDate, 200 items per request, and passes
 * the response to the page-specific callback built by the parent GoodsSyncDataService.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview.syncservice;

import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;

public class SuppGoodsSyncDataService extends GoodsSyncDataService {

    public SuppGoodsSyncDataService(String entID) {
        super(entID);
    }

    @Override
    public void sync() {
        final int currentIndex = mPageIndex;
        OnWebServiceListener callback = createGoodsSyncCallback(currentIndex);
        CommonDataService.requestSuppGoodsWithModifyDate(getEntID(), mModifyDate, currentIndex,
                200, callback);
    }

}
