/*
 * Drives the goods sync services through SyncManager and the text-cache strategy, then checks what
 * they left by reading back through one shared GoodsLocalDataService. Each step starts a sync with
 * an Outcome recorder and blocks in SignedIn.until until that recorder has seen success or an
 * error. Only after that wait does the step assert on the recorded events, the local tables or
 * GlobalVariables. The first test depends on its order: the third supplier run expects the two
 * rows written by the first run to still be there.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview.syncservice;

import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.sync.OnSyncResultCallback;
import com.ellalin.android.componentlib.sync.SyncManager;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.common.enumconstants.SysParamsType;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;
import com.ellalin.buyer.module.common.localservice.GoodsLocalDataService;
import com.ellalin.buyer.module.common.syncservice.ErpEntSyncDataService;
import com.ellalin.buyer.module.common.syncservice.SysParamSyncDataService;
import com.ellalin.buyer.module.mine.ui.SignedIn;
import com.ellalin.buyer.module.purchase.syncservice.LiveRoomSuppGoodsSyncDataService;
import com.ellalin.stubserver.StubServiceCase.Raw;
import com.ellalin.stubserver.StubServiceCase.Reply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Local data: the sync services fill the local tables from the data service (SyncManager running
 * one sync per company at a time), the parameter and ERP syncs, and the text-cache strategy that
 * large catalogues take; the results read back through GoodsLocalDataService.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsSyncJobTest {

    /**
     * One instance serves every read in both tests, and each call answers through a Reply that
     * count and the tests block on.
     */
    private final GoodsLocalDataService local = new GoodsLocalDataService();

    /** What a sync reports, in order. */
    static class Outcome implements OnSyncResultCallback {
        /**
         * Every callback appends here, so a test can compare whole sequences. Progress is stored
         * as its number in text, success as "ok" and failure as "error " plus the code, e.g.
         * ["100", "ok"].
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess() {
            events.add("ok");
        }

        @Override
        public void onProgress(int progress) {
            events.add(String.valueOf(progress));
        }

        @Override
        public void onError(int code, String error) {
            events.add("error " + code);
        }

        boolean done() {
            // Only a terminal event ends a wait, so SignedIn.until keeps polling through progress
            // values such as "50".
            return events.contains("ok") || events.stream().anyMatch(e -> e.startsWith("error"));
        }

        String last() {
            // Throws on an empty list, so callers use it only after done() returned true, which
            // means at least one event is present.
            return events.get(events.size() - 1);
        }
    }

    @Before
    public void logIn() {
        // Runs before each test, so both tests start signed in through SignedIn.
        SignedIn.asLiMing();
    }

    private long count(String entID) {
        // Turns the asynchronous count query into a plain value by blocking until getGoodsCount
        // answers.
        Reply<Long> count = new Reply<>();
        local.getGoodsCount(entID, count);
        return count.await();
    }

    @Test
    public void syncsFillTheLocalTablesOncePerCompany() {
        // two screens asking at once share one run and both hear it end
        Outcome first = new Outcome();
        Outcome second = new Outcome();
        SyncManager.share().startSync4Singleton(new SuppGoodsSyncDataService("E2001"), first);
        SyncManager.share().startSync4Singleton(new SuppGoodsSyncDataService("E2001"), second);
        SignedIn.until(() -> first.done() && second.done());
        assertEquals("ok", first.last());
        // Identical lists, not just two "ok"s, show the second caller also received every progress
        // event of the shared run.
        assertEquals(first.events, second.events);
        // Uses contains, not position, so this checks only that the run reported full progress at
        // some point.
        assertTrue(first.events.contains("100"));

        assertEquals(2L, count("E2001"));
        Reply<Goods> tee = new Reply<>();
        local.getGoods("G2001", tee);
        assertEquals("纯棉短袖T恤", tee.await().getGoodsName());
        assertEquals(3, tee.value.getSkuList().size());
        Reply<Goods> missing = new Reply<>();
        local.getGoods("G2003", missing);
        // A goods ID absent from the synced data answers with error code -1, not with a null
        // goods.
        assertEquals(-1, missing.awaitError().code);

        // a later run asks only for what changed since the last one: nothing, and the rows stay
        Outcome again = new Outcome();
        SyncManager.share().startSync4Singleton(new SuppGoodsSyncDataService("E2001"), again);
        SignedIn.until(again::done);
        // Even with nothing to fetch, the run reports 100 before success, so callers see the usual
        // end of a run.
        assertEquals(Arrays.asList("100", "ok"), again.events);
        assertEquals(2L, count("E2001"));

        // a live room's goods
        Outcome room = new Outcome();
        // The goods of this room land under company E2002 and are counted apart from E2001's.
        SyncManager.share().startSync4Singleton(new LiveRoomSuppGoodsSyncDataService("E2002", "L2002"), room);
        SignedIn.until(room::done);
        assertEquals("ok", room.last());
        assertEquals(2L, count("E2002"));

        // the supplier's parameters and the ERP product of the own company
        Outcome params = new Outcome();
        // Started directly, not through SyncManager, yet it reports through the same callback. The
        // value it stores is read back from GlobalVariables, not from the local tables.
        new SysParamSyncDataService("E2001").startSync(params);
        SignedIn.until(params::done);
        assertEquals("2", GlobalVariables.share().getEntSysParams("E2001", SysParamsType.PricePoint).getParmValue());
        Outcome erp = new Outcome();
        new ErpEntSyncDataService("E1001").startSync(erp);
        SignedIn.until(erp::done);
        assertEquals("EP1001", GlobalVariables.share().getErpEntProID("E1001"));
        // no company: the service's error reaches the caller
        Outcome none = new Outcome();
        new SysParamSyncDataService("").startSync(none);
        SignedIn.until(none::done);
        // An empty company ID comes back as code 10000, handed to onError unchanged.
        assertEquals("error 10000", none.last());
    }

    @Test
    public void textCacheKeepsPagesInFilesUntilTheSave() {
        // more goods announced than one group holds: each page goes to a file, read back on save
        GoodsSyncTxtCacheStrategy strategy = new GoodsSyncTxtCacheStrategy("E2002", 100, 1);
        for (int page = 1; page <= 2; page++) {
            Raw json = new Raw();
            // Each pass fetches one page of size 1 and hands its raw JSON to the strategy under
            // that page number.
            CommonDataService.requestSuppGoodsWithModifyDate("E2002", "", page, 1, json);
            Raw cached = new Raw();
            strategy.cacheData(page, json.await(), cached);
            // Waits for each page to be cached before fetching the next, so both pages are held
            // before the save.
            cached.await();
        }
        // Caching alone leaves the local table empty for E2002.
        assertEquals(0L, count("E2002"));

        Outcome saved = new Outcome();
        // Adapts the strategy's SaveCallBack to an Outcome, so the same done and events checks
        // apply.
        strategy.saveCache(new GoodsSyncStrategy.SaveCallBack() {
            @Override
            public void onSuccess() {
                saved.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                saved.onError(errorCode, errorMsg);
            }

            @Override
            public void onProgress(int progress) {
                saved.onProgress(progress);
            }
        });
        SignedIn.until(saved::done);
        // The exact sequence is pinned: 0, then 50, then 100 twice, then "ok". Any change to how
        // the save reports progress fails here.
        assertEquals(Arrays.asList("0", "50", "100", "100", "ok"), saved.events);
        assertEquals(2L, count("E2002"));
        Reply<Goods> jerky = new Reply<>();
        local.getGoods("G2004", jerky);
        // G2004's two SKUs came back through the save, so each cached page kept its SKUs.
        assertEquals(2, jerky.await().getSkuList().size());
    }
}
