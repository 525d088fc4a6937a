/*
 * Exercises ShopDao and InvoiceDao against a SQLite file opened through OrmInstance: saving rows
 * by key, querying by enterprise, id, status and modify date, deleting by enterprise and by key,
 * and the auto-increment id that a save writes back into an Invoice. setUp initialises the shared
 * ORM and then builds a new ShopDao before each test, so every test runs after that
 * initialisation. The expected counts rest on the exact rows each test saves.
 */
package com.ellalin.buyer.dbservice.dao.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellalin.android.common.dao.OrmInstance;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.shop.Shop;
import com.ellalin.buyer.dbservice.dao.sale.InvoiceDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's DAOs over LiteOrm on a real SQLite file: save, where-queries, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopDaoTest {
    private ShopDao dao;

    @Before
    public void setUp() {
        OrmInstance.share().init(RuntimeEnvironment.getApplication(), "dao_test.db", 1, null);
        dao = new ShopDao();
    }

    /**
     * The name is derived from the id, so a second save under the same key can only be told apart
     * by an explicit rename, as done below.
     */
    private static Shop shop(String shopID, String entID, int status, String modifyDate) {
        Shop shop = new Shop();
        shop.setShopID(shopID);
        shop.setEntID(entID);
        shop.setStatus(status);
        shop.setModifyDate(modifyDate);
        shop.setShopName("店铺" + shopID);
        return shop;
    }

    @Test
    public void savedShopsAreFoundByEnterpriseKeyAndDate() {
        // S2 has status 0 and the later E1 modify date, and S3 belongs to another enterprise;
        // these choices drive each expectation below.
        assertTrue(dao.save(shop("S1", "E1", 1, "2024-01-02 10:00:00")));
        assertTrue(dao.save(shop("S2", "E1", 0, "2024-03-01 08:00:00")));
        assertTrue(dao.save(shop("S3", "E2", 1, "2024-05-01 08:00:00")));
        // saving the same key again replaces the row
        Shop renamed = shop("S1", "E1", 1, "2024-01-02 10:00:00");
        renamed.setShopName("新名字");
        assertTrue(dao.save(renamed));

        // Two rows for E1, not three, shows that the second save of S1 replaced the first instead
        // of adding a row.
        assertEquals(2, dao.getAllShopByEntID("E1").size());
        assertEquals(2L, dao.getCountByEntID("E1"));
        assertEquals("新名字", dao.getByShopID("S1").getShopName());
        // S2 is picked for its later modify date, even though its status is 0.
        assertEquals("S2", dao.getLastOrderByDate("E1").getShopID());
        assertEquals("S1", dao.getByIDNotDelete("S1").getShopID());
        // S2 is stored but comes back null here, so this lookup leaves out the status 0 row.
        assertNull(dao.getByIDNotDelete("S2"));
        assertNull(dao.getByShopID("nope"));
    }

    @Test
    public void deleteByEnterpriseRemovesOnlyItsRows() {
        dao.save(shop("S1", "E1", 1, "2024-01-01"));
        dao.save(shop("S2", "E1", 1, "2024-01-01"));
        dao.save(shop("S3", "E2", 1, "2024-01-01"));

        assertTrue(dao.deleteByEntID("E1"));
        // The second delete finds no rows and returns false, so the result tells whether anything
        // was removed.
        assertFalse(dao.deleteByEntID("E1"));
        assertEquals(0L, dao.getCountByEntID("E1"));
        assertEquals(1, dao.queryAll().size());
        assertTrue(dao.deleteByShopID("S3"));
        assertTrue(dao.queryAll().isEmpty());
    }

    @Test
    public void autoIncrementKeyIsWrittenBackAndUsedForDelete() {
        InvoiceDao invoices = new InvoiceDao();
        Invoice first = new Invoice();
        first.setSheetID("SH1");
        Invoice second = new Invoice();
        second.setSheetID("SH2");
        assertTrue(invoices.save(first));
        assertTrue(invoices.save(second));
        // The ids are not set before saving; each save must write a generated key back into its
        // object, checked here as positive and distinct.
        assertTrue(first.getId() > 0);
        assertNotEquals(first.getId(), second.getId());

        assertEquals(first.getId(), invoices.getBySheetID("SH1").getId());
        // Deleting by object goes through that written-back id; the sheet lookup returning null
        // afterwards confirms the row is gone.
        assertTrue(invoices.delete(first));
        assertNull(invoices.getBySheetID("SH1"));
        assertTrue(invoices.deleteBySheetID("SH2"));
        assertNull(invoices.queryByID(second.getId()));
    }
}
