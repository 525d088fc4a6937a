/*
 * Syncs goods for one live room: sync() reads the inherited page index, builds the base class's
 * paging callback for that page, and requests that page of the room's goods through
 * LiveApiService.
 */
package com.ellalin.buyer.module.purchase.syncservice;

import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.buyer.module.goods.ui.goodspreview.syncservice.GoodsSyncDataService;
import com.ellalin.buyer.module.live.apiservice.LiveApiService;

public class LiveRoomSuppGoodsSyncDataService extends GoodsSyncDataService {

    private String mLiveRoomID;
    public LiveRoomSuppGoodsSyncDataService(String entID, String liveRoomID)
    {
        super(entID);
        mLiveRoomID = liveRoomID;
    }

    @Override
    public void sync()
    {
        int pageIndex = mPageIndex;
        OnWebServiceListener syncCallback = createGoodsSyncCallback(pageIndex);
        // Asks for up to 200 rows per page; the page index is copied into a local first so the
        // callback and the request use the same page number.
        new LiveApiService().requestLiveRoomSuppGoods(pageIndex, 200, mModifyDate,
                getEntID(), mLiveRoomID, syncCallback);
    }
}
