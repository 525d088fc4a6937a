/*
 * Drives the purchase cart's data service and the trade data service against the stub service.
 * Each test logs in first. The first test chains its calls in order: the supplier defaults fill
 * the sheet that is submitted, and the returned sheet ID is then found in the order list and the
 * detail. The second test checks two refusal codes from the submit. Each Reply is passed as the
 * callback, and its await or awaitError yields the outcome.
 */
package com.ellalin.buyer.module.purchase.dataservice;

import com.ellalin.android.componentlib.api.DataEntity4;
import com.ellalin.buyer.bean.dataentity.ComSheetEntity;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.bean.partner.PnSuppArchive;
import com.ellalin.buyer.module.trade.dataservice.TradeDataService;
import com.ellalin.stubserver.StubServiceCase;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The cart's order form against the stand-in: its defaults, the submit priced by the supplier's goods price, the order list and detail. */
public class PurCartDataServiceTest extends StubServiceCase {

    @Before
    public void logIn() {
        // Runs before each test, so the calls below are made as buyer enterprise E1001, user
        // U1001.
        loggedInAs("E1001", "U1001");
    }

    /**
     * Sets every SKU line's price to 1.00; the first test's total shows the service does not build
     * the amount from it.
     */
    private static OrderSkuItems sku(String goodsId, String skuId, String qua) {
        OrderSkuItems sku = new OrderSkuItems();
        sku.setGoodsID(goodsId);
        sku.setSkuID(skuId);
        sku.setQua(qua);
        sku.setPrice("1.00");
        return sku;
    }

    /**
     * In the first test the goods quantity 3 matches its SKU lines' 2 + 1.
     */
    private static OrderGoodsItems goods(String goodsId, String qua) {
        OrderGoodsItems goods = new OrderGoodsItems();
        goods.setGoodsID(goodsId);
        goods.setQua(qua);
        goods.setPrice("1.00");
        return goods;
    }

    @Test
    public void anOrderFromTheFormIsPricedBySupplierThenListedAndShown() {
        Reply<PnSuppArchive> defaults = new Reply<>();
        PurCartDataService.requestPurOrderSheetDefaultInfo("S2001", defaults);
        PnSuppArchive supplier = defaults.await();
        assertEquals("E2001", supplier.getSuppEntID());
        assertEquals("华南服饰旗舰店", supplier.getShopName());
        assertEquals("陈刚", supplier.getSuppUserName());
        assertEquals("快递配送", supplier.getEntOrderDtbType().getDtbTypeName());

        OrderSheet sheet = new OrderSheet();
        // The supplier enterprise and the invoice come from the defaults; with invoicing on (1),
        // that invoice comes back as the detail's fourth table.
        sheet.setSuppEntID(supplier.getSuppEntID());
        sheet.setSuppShopID("S2001");
        sheet.setRemark("尽快发货");
        sheet.setIsInvoiceOn(1);
        sheet.setInvoice(supplier.getInvoice());
        Reply<OrderSheet> submitted = new Reply<>();
        PurCartDataService.submitTradeOutPurOrderSheet(sheet, Collections.singletonList(goods("G2001", "3")),
                Arrays.asList(sku("G2001", "K2001", "2"), sku("G2001", "K2003", "1")), submitted);
        OrderSheet order = submitted.await();
        // 177.00 is 3 units at 59.00, the goods' own price, not 3 × 1.00 from the lines; "1" is
        // the status the service gives the fresh order.
        assertEquals("177.00", order.getTotalAmo());
        assertEquals("1", order.getOrderStatus());

        Reply<ComSheetEntity<OrderSheet>> list = new Reply<>();
        // Page 1 with 10 rows and no filter: the new order is listed first, and the two rows are
        // the new order plus one already in the data.
        TradeDataService.getOutPurOrderSheetList(1, 10, null, list);
        assertEquals(order.getSheetID(), list.await().getTable2().get(0).getSheetID());
        assertEquals(2, list.value.getTable2().size());

        Reply<DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice>> detail = new Reply<>();
        // The detail's tables follow the generic types: sheet, goods lines, SKUs, invoice. Here
        // that is one goods line of 3, two SKU rows and the supplier's invoice header.
        TradeDataService.getOutPurOrderSheetDetail(order.getSheetID(), detail);
        assertEquals("3", detail.await().getTable2().get(0).getQua());
        assertEquals(2, detail.value.getTable3().size());
        assertEquals("鸿达贸易有限公司", detail.value.getTable4().get(0).getInvoiceHeader());
    }

    @Test
    public void goodsOfAnotherSupplierOrNoQuantityAreRefused() {
        OrderSheet sheet = new OrderSheet();
        // G2001 was ordered under supplier E2001 above, so a sheet naming E2002 is refused with
        // 10020.
        sheet.setSuppEntID("E2002");
        Reply<OrderSheet> foreign = new Reply<>();
        PurCartDataService.submitTradeOutPurOrderSheet(sheet, Collections.singletonList(goods("G2001", "1")),
                Collections.emptyList(), foreign);
        assertEquals(10020, foreign.awaitError().code);

        Reply<OrderSheet> empty = new Reply<>();
        // The same sheet with goods G2003 at quantity 0 gets 10021 instead, even with no SKU
        // lines.
        PurCartDataService.submitTradeOutPurOrderSheet(sheet, Collections.singletonList(goods("G2003", "0")),
                Collections.emptyList(), empty);
        assertEquals(10021, empty.awaitError().code);
    }
}
