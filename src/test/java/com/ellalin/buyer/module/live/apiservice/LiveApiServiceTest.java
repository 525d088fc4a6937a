/*
 * Calls LiveApiService directly against StubServiceCase, logged in as company E1001 and user
 * U1001, and waits on each Reply. Rooms come back with their shop names. A room's goods come one
 * per page, and an unknown room ends in an error code.
 */
package com.ellalin.buyer.module.live.apiservice;

import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.module.live.bean.LiveRoom;
import com.ellalin.stubserver.StubServiceCase;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Lists against the stand-in: the live rooms with their shops, and a room's goods page by page. */
public class LiveApiServiceTest extends StubServiceCase {

    @Before
    public void logIn() {
        loggedInAs("E1001", "U1001");
    }

    private static List<OrderGoodsItems> goodsPage(int page) {
        Reply<List<OrderGoodsItems>> reply = new Reply<>();
        // Page size 1, so page n holds the nth goods of room L2001 of supplier E2001.
        new LiveApiService().requestLiveRoomGoodsList(page, 1, "E2001", "L2001", reply);
        return reply.await();
    }

    @Test
    public void roomsCarryTheirShopAndARoomsGoodsArePaged() {
        Reply<List<LiveRoom>> rooms = new Reply<>();
        new LiveApiService().requestLiveList(1, 20, rooms);
        assertEquals(2, rooms.await().size());
        assertEquals("华南服饰旗舰店", rooms.value.get(0).getShopName());

        assertEquals("G2001", goodsPage(1).get(0).getGoodsID());
        assertEquals("G2002", goodsPage(2).get(0).getGoodsID());
        // Past the last goods, a page comes back empty rather than as an error.
        assertEquals(0, goodsPage(3).size());

        Reply<List<OrderGoodsItems>> missing = new Reply<>();
        new LiveApiService().requestLiveRoomGoodsList(1, 10, "E2001", "L9999", missing);
        // With page size 10, the failure comes from the unknown room L9999, not from paging.
        assertEquals(10033, missing.awaitError().code);
    }
}
