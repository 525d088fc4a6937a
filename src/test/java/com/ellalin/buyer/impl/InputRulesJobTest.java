/*
 * Drives the input helpers of the goods and order screens. Before each test it signs in, syncs the
 * system parameters of E1001 and E2001, and syncs the goods of supplier E2001. Text watchers are
 * fed one key at a time through type, which inserts at the cursor, so each watcher sees a stream
 * of single edits as from a soft keyboard. Return sheets are stored through OrderSheetDao and
 * OrderGoodsDao, and OrderSheetLocalDataService answers through Reply objects that the test
 * awaits. The discount and price view is driven by tapping its number keyboard through UserTap.
 */
package com.ellalin.buyer.impl;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.componentlib.sync.OnSyncResultCallback;
import com.ellalin.android.componentlib.sync.SyncDataService;
import com.ellalin.android.componentlib.sync.SyncManager;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.dbservice.dao.sale.OrderGoodsDao;
import com.ellalin.buyer.dbservice.dao.sale.OrderSheetDao;
import com.ellalin.buyer.module.common.localservice.GoodsLocalDataService;
import com.ellalin.buyer.module.common.localservice.OrderSheetLocalDataService;
import com.ellalin.buyer.module.common.syncservice.SysParamSyncDataService;
import com.ellalin.buyer.module.goods.ui.goodspreview.syncservice.SuppGoodsSyncDataService;
import com.ellalin.buyer.module.mine.ui.SignedIn;
import com.ellalin.buyer.ui.dataadapter.DataAdapter;
import com.ellalin.buyer.ui.dispriceinputview.DisPrice;
import com.ellalin.buyer.ui.dispriceinputview.DisPriceInputView;
import com.ellalin.buyer.ui.keyboard.NumberKeyboard;
import com.ellalin.buyer.ui.numberedit.NumberEditView;
import com.ellalin.buyer.utils.SortSkuUtils;
import com.ellalin.stubserver.StubServiceCase.Reply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;

/**
 * Input rules with the company's digits synced as the goods screens sync them (buyer E1001:
 * quantities whole, prices 2 decimals; supplier E2001 likewise): the amount, price, quantity and
 * word-count watchers on typed text, the number formatter, the discount/price input on its number
 * keyboard, and the return-quantity check a return sheet runs when goods are put on it.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesJobTest {

    /**
     * Signing in comes first; the parameter syncs that follow supply the decimal digits that the
     * watchers and the formatter below depend on.
     */
    @Before
    public void logInAndSync() {
        SignedIn.asLiMing();
        sync(new SysParamSyncDataService("E1001"));
        sync(new SysParamSyncDataService("E2001"));
        sync(new SuppGoodsSyncDataService("E2001"));
    }

    /**
     * Waits until the sync reports success; the flag sits in a one-element array because the
     * anonymous callback can only capture effectively final locals.
     */
    private static void sync(SyncDataService service) {
        boolean[] done = new boolean[1];
        SyncManager.share().startSync4Singleton(service, new OnSyncResultCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int code, String error) {
                // Turns a sync error into a test failure that carries the error code and text.
                throw new AssertionError(code + " " + error);
            }
        });
        SignedIn.until(() -> done[0]);
    }

    /** Types the keys one by one at the cursor, as the soft keyboard does. */
    private static String type(EditText field, String keys) {
        // Inserting at getSelectionStart rather than appending matters when a watcher rewrites the
        // text and moves the cursor, as the grouping commas and the length cut do.
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(c));
        }
        return field.getText().toString();
    }

    private static EditText field() {
        return new EditText(RuntimeEnvironment.getApplication());
    }

    @Test
    public void typedNumbersKeepTheCompanysDigitsAndLimits() {
        // unit price of the supplier: 6 integer digits, its 2 decimals, grouped
        EditText price = field();
        // Seven integer digits are typed but six kept, the third decimal is dropped and the commas
        // are inserted: "1234567.891" ends as 123,456.89.
        price.addTextChangedListener(new UnitPriceTextWatcher("E2001", price));
        assertEquals("123,456.89", type(price, "1234567.891"));

        // quantity of the own company (no decimals): a leading zero must be followed by a point
        EditText qua = field();
        // "0" followed by "7" is refused and leaves the field empty, while 1250 is grouped as
        // 1,250.
        qua.addTextChangedListener(new QuaTextWatcher(qua));
        assertEquals("", type(qua, "07"));
        assertEquals("1,250", type(qua, "1250"));

        // amount: a leading point becomes "0.", the listener hears the value without commas
        EditText money = field();
        // The listener receives the value without its grouping commas, checked after the second
        // entry.
        MoneyTextWatcher watcher = new MoneyTextWatcher(money);
        String[] heard = new String[1];
        watcher.setOnTextChangeListener(s -> heard[0] = s);
        money.addTextChangedListener(watcher);
        assertEquals("0.51", type(money, ".51"));
        // Clearing between entries keeps the first value out of the second.
        money.setText("");
        assertEquals("1,234,567.5", type(money, "1234567.5"));
        assertEquals("1234567.5", heard[0]);

        // names: a Chinese character counts two, the text is cut at the limit
        EditText name = field();
        // With a limit of 10 and each Chinese character counting two, five characters fill it; the
        // rest, the Latin letters included, is cut and the cursor ends at 5.
        name.addTextChangedListener(new WordsLimitTextWatcher(name, 10));
        assertEquals("鸿达贸易有", type(name, "鸿达贸易有限公司ab"));
        assertEquals(5, name.getSelectionStart());

        // the quantity editor of the SKU rows (NoneSpecAdapter, SingleSpecAdapter) keeps the digits in the order typed
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.setTheme(R.style.AppTheme);
        NumberEditView editor = new NumberEditView(screen);
        editor.setOnNumTvChangeLsn(num -> { });
        // The digits come out as "12", not "21", so the editor keeps the cursor after each digit
        // it takes.
        assertEquals("12", type(editor.getTvNumEdit(), "12"));
        // with two decimals a decimal digit can be taken back and typed again
        editor.setDigits(2);
        // setNum("1") with two digits shows the value with both decimals; deleting the character
        // at index 3 leaves "1.0", and typing 5 at the cursor makes it 1.05.
        editor.setNum("1");
        editor.getTvNumEdit().getText().delete(3, 4);
        assertEquals("1.0", editor.getNum());
        assertEquals("1.05", type(editor.getTvNumEdit(), "5"));

        NumberFormatter formatter = NumberFormatter.share();
        // Prices are padded to two decimals, quantities shown without decimals, money grouped with
        // commas, and unFormat removes only the commas, keeping "1234.50".
        assertEquals("59.00", formatter.formatUnitPrice("59"));
        assertEquals("2", formatter.formatQuantity("2.000"));
        assertEquals("1,234.50", formatter.formatMoney("1234.5"));
        assertEquals("1234.50", formatter.unFormat("1,234.50"));
    }

    /**
     * Every line belongs to supplier E2001 at 59.00, so a line's amount follows from its quantity
     * alone.
     */
    private static OrderGoodsItems line(String sheetID, String goodsID, String name, String qua) {
        OrderGoodsItems item = new OrderGoodsItems();
        item.setSheetID(sheetID);
        item.setGoodsID(goodsID);
        item.setGoodsName(name);
        item.setEntID("E2001");
        item.setQua(qua);
        item.setPrice("59.00");
        item.setSalesPrice("59.00");
        return item;
    }

    /**
     * fillSheetID links a return sheet to the order it returns; the order itself passes null.
     */
    private static OrderSheet sheet(String sheetID, OrderType type, String fillSheetID) {
        OrderSheet sheet = new OrderSheet();
        sheet.setSheetID(sheetID);
        sheet.setType(type.value);
        sheet.setLinkEntID("E2001");
        sheet.setFillSheetID(fillSheetID);
        return sheet;
    }

    @Test
    public void aReturnMayNotExceedTheOriginalOrder() {
        OrderSheetDao sheets = new OrderSheetDao();
        // PO1 holds 2 of G2001 and nothing of G2002; the return PR1 points back at PO1.
        sheets.save(sheet("PO1", OrderType.Purchase, null));
        OrderGoodsItems bought = line("PO1", "G2001", "纯棉短袖T恤", "2");
        bought.setID("OG1");
        new OrderGoodsDao().save(bought);
        sheets.save(sheet("PR1", OrderType.PurchaseReturn, "PO1"));

        OrderSheetLocalDataService local = new OrderSheetLocalDataService();
        Reply<OrderSheet> tooMany = new Reply<>();
        // Returning 3 against 2 bought is refused with a message naming the goods and the original
        // quantity.
        local.saveGoodsAndSku2Sheet(line("PR1", "G2001", "纯棉短袖T恤", "3"), Collections.<Sku>emptyList(), tooMany);
        assertEquals("纯棉短袖T恤的数量不能大于原订单数量2", tooMany.awaitError().message);

        Reply<OrderSheet> notBought = new Reply<>();
        // Goods that were never on the original order are measured against 0, so any return
        // quantity is refused.
        local.saveGoodsAndSku2Sheet(line("PR1", "G2002", "直筒牛仔裤", "1"), Collections.<Sku>emptyList(), notBought);
        assertEquals("直筒牛仔裤的数量不能大于原订单数量0", notBought.awaitError().message);

        Sku white = new Sku();
        white.setSkuID("K2001");
        white.setGoodsID("G2001");
        white.setQua("2");
        white.setPrice("59.00");
        white.setSalesPrice("59.00");
        Reply<OrderSheet> back = new Reply<>();
        // A return of 2, within the limit, is accepted with one SKU of quantity 2.
        local.saveGoodsAndSku2Sheet(line("PR1", "G2001", "纯棉短袖T恤", "2"), Collections.singletonList(white), back);
        // within the limit: the sheet takes the goods back, quantity and amount counted as returned
        assertEquals("-2", back.await().getQua());
        // The sheet counts the return as negative: quantity -2, and the amount 2 × 59.00 = 118 as
        // -118; compareTo ignores the scale of the stored amount.
        assertEquals(0, new BigDecimal("-118").compareTo(new BigDecimal(back.value.getAmo())));
    }

    /**
     * Each key is looked up on the screen and tapped through UserTap, so a key that is missing or
     * hidden fails the test.
     */
    private static void tapKeys(Activity screen, int... keys) {
        for (int key : keys) {
            tap(screen.findViewById(key));
        }
    }

    @Test
    public void discountAndPriceFollowEachOtherOnTheKeyboard() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.setTheme(R.style.AppTheme);
        // The adapter hands back the same DisPrice, so the view starts from the 59.00 sales price
        // with a discount of 100.
        DisPriceInputView input = new DisPriceInputView(screen);
        screen.setContentView(input);
        DisPrice sales = new DisPrice();
        sales.setEntID("E2001");
        sales.setSalesPrice("59.00");
        input.setAdapter(new DataAdapter<DisPrice, DisPrice>(sales) {
            @Override
            public DisPrice convert(DisPrice price) {
                return price;
            }
        }, true, true);
        TextView discount = input.findViewById(R.id.tv_discount);
        TextView price = input.findViewById(R.id.tv_unit_prices);
        assertEquals("100", discount.getText().toString());
        assertEquals("59.00", price.getText().toString());
        List<String> heard = new ArrayList<>();
        // The click callbacks call setupUnitPrices and setupDiscount, which switch the field the
        // keyboard edits; price and discount changes are recorded in the order they arrive.
        input.setOnDisPriceInputListener(new DisPriceInputView.OnDisPriceInputListener() {
            @Override
            public void onKeyboardShow(NumberKeyboard view, boolean isShow) {
            }

            @Override
            public void onUnitPriceClick(View view) {
                input.setupUnitPrices();
            }

            @Override
            public void onDiscountClick(View view) {
                input.setupDiscount();
            }

            @Override
            public void onPriceChanged(BigDecimal newPrice, BigDecimal newDiscount) {
                heard.add("price " + newPrice.toPlainString() + " " + newDiscount.toPlainString());
            }

            @Override
            public void onDiscountChanged(BigDecimal newPrice, BigDecimal newDiscount) {
                heard.add("discount " + newPrice.toPlainString() + " " + newDiscount.toPlainString());
            }
        });

        // 85% off the sales price of 59.00; the discount row, which PurCartSkuEditActivity keeps
        // hidden (setDiscountGone), is played here on a screen of its own
        tap(discount);
        // Keys 8 and 5 make the discount 85.
        tapKeys(screen, R.id.number_keyboard_8, R.id.number_keyboard_5);
        assertEquals("85", discount.getText().toString());
        // Moving to the price applies the discount: 59.00 × 0.85 = 50.15.
        tap(price);
        assertEquals("50.15", price.getText().toString());
        // a price typed instead gives its discount
        tapKeys(screen, R.id.number_keyboard_4, R.id.number_keyboard_7, R.id.number_keyboard_point, R.id.number_keyboard_2);
        input.setupSubPriceAndDiscount();
        assertEquals("80", discount.getText().toString());
        // A discount event comes first, then a price event; the price event carries the price as
        // typed, 47.2, and the discount with two decimals, 80.00.
        assertEquals(Arrays.asList("discount 50.15 85", "price 47.2 80.00"), heard);
    }

    /**
     * The SKUs are reversed before sorting, so the expected order can only come from sortSkuBySpec
     * and not from the order in which they were stored.
     */
    private static List<String> sortedSkuIDs(String goodsID) {
        Reply<Goods> goods = new Reply<>();
        new GoodsLocalDataService().getGoods(goodsID, goods);
        List<Sku> skus = new ArrayList<>(goods.await().getSkuList());
        Collections.reverse(skus);
        return SortSkuUtils.sortSkuBySpec(goods.value, skus).stream().map(Sku::getSkuID).collect(Collectors.toList());
    }

    @Test
    public void skusAreListedInTheOrderOfTheGoodsOptions() {
        // the supplier's goods as synced: colour then size, colour then waist
        assertEquals(Arrays.asList("K2001", "K2002", "K2003"), sortedSkuIDs("G2001"));
        // G2001 is ordered by colour then size, and G2002 by colour then waist.
        assertEquals(Arrays.asList("K2004", "K2005"), sortedSkuIDs("G2002"));
    }
}
