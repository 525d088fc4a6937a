/*
 * Checks that the quantities chosen for an order's SKUs do not exceed the sellable quantity of the
 * matching SKU records, and reports the first SKU that does. Order goods and order SKUs are
 * indexed by ID through List2MapFactory. Each selected SKU item is then looked up in both indexes,
 * and the outcome is written into one Result whose code is SUCCESS_CODE or ERROR_CODE. The public
 * overloads differ in whether SKUs are first converted to OrderSkuItems and whether goods marked
 * out of stock are skipped. A separate check reports whether any goods line has a zero quantity.
 */
package com.ellalin.buyer.utils;

import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.common.factory.SkuFactory;
import com.ellalin.buyer.common.format.NumberFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuaUtils {

    /**
     * Result codes written by the checks below; callers compare against these to tell a pass from
     * a failure.
     */
    public static final int SUCCESS_CODE = 10086;
    public static final int ERROR_CODE = 10087;

    public static Result<OrderGoodsItems> checkSkuDeliveryQua(List<OrderGoodsItems> orderGoodsItemsList, List<Sku> skuList, List<Sku> orderSkuList) {

        // 查出订单中选中单品的数据
        final List<OrderSkuItems> orderSkuItemsList = new ArrayList<>();
        // Converts each selected Sku into a fresh OrderSkuItems in list order, so the shared check
        // runs on the same item type as the other overloads; out-of-stock skipping stays on.
        SkuFactory skuFactory = new SkuFactory();
        for (Sku sku : skuList) {
            OrderSkuItems tmpOrderSkuItems = new OrderSkuItems();
            skuFactory.sku2OrderSkuItems(tmpOrderSkuItems, sku);
            orderSkuItemsList.add(tmpOrderSkuItems);
        }

        return checkDeliveryQua(orderGoodsItemsList, orderSkuItemsList, orderSkuList, true);
    }

    /*不校验是否缺货*/
    public static Result<OrderGoodsItems> checkDeliveryQuaNotCheckInventory(List<OrderGoodsItems> orderGoodsItemsList,
                                                                            List<OrderSkuItems> totallySkuList, List<Sku> orderSkuList) {
        // Passing false means goods marked out of stock are still compared against their sellable
        // quantity instead of passing automatically.
        return checkDeliveryQua(orderGoodsItemsList, totallySkuList, orderSkuList, false);
    }

    public static Result<OrderGoodsItems> checkDeliveryQua(List<OrderGoodsItems> orderGoodsItemsList,
                                                           List<OrderSkuItems> totallySkuList, List<Sku> orderSkuList) {
        return checkDeliveryQua(orderGoodsItemsList, totallySkuList, orderSkuList, true);
    }

    /**
     * 校验：选中的数量不能超过库存数
     *
     * @param orderGoodsItemsList
     * @param totallySkuList
     * @param orderSkuList
     * @param isCheckInventory
     * @return
     */
    public static Result<OrderGoodsItems> checkDeliveryQua(List<OrderGoodsItems> orderGoodsItemsList,
                                                           List<OrderSkuItems> totallySkuList, List<Sku> orderSkuList, boolean isCheckInventory) {
        // 订单中sku数据转换成map
        final Map<String, Sku> skuMap = List2MapFactory.convert(orderSkuList,
                new List2MapFactory.List2MapCallback<String, Sku>() {
                    @Override
                    public String getKey(Sku item) {
                        // Order SKUs are keyed by skuID, which is matched below against each
                        // selected item's skuCode, while goods are keyed by goodsID.
                        return item.getSkuID();
                    }
                });
        // 订单中goods数据转换成map
        final Map<String, OrderGoodsItems> orderGoodsItemsMap = List2MapFactory.convert(orderGoodsItemsList,
                new List2MapFactory.List2MapCallback<String, OrderGoodsItems>() {
                    @Override
                    public String getKey(OrderGoodsItems item) {
                        return item.getGoodsID();
                    }
                });

        // One Result is shared by every iteration. Each passing item overwrites it with
        // SUCCESS_CODE, and the first failure writes ERROR_CODE and ends the loop, so the returned
        // value reflects the first failure or the last pass. An empty totallySkuList leaves it as
        // constructed.
        Result<OrderGoodsItems> result = new Result<>();
        for (OrderSkuItems orderSkuItems : totallySkuList) {
            // 查询订单selectSku==sku
            Sku matchSku = skuMap.get(orderSkuItems.getSkuCode());
            // Each selected item needs its goods line in orderGoodsItemsList, because that line's
            // inventory flag is read next.
            OrderGoodsItems matchOrderGoodsItem = orderGoodsItemsMap.get(orderSkuItems.getGoodsID());
            // 缺货(0)时不进行校验
            if ("0".equals(matchOrderGoodsItem.getIsInventory()) && isCheckInventory) {
                // 缺货视为校验通过
                result.setResultCode(SUCCESS_CODE);
                result.setResultMsg("校验通过");
                continue;
            }

            // The equals test confirms that the looked-up SKU carries the same ID; either kind of
            // miss is reported with a sellable quantity of 0.
            if (matchSku == null || !orderSkuItems.getSkuCode().equals(matchSku.getSkuID())) {
                // 未匹配到sku时
                setResultMessage(result, orderSkuItems, new BigDecimal(0), matchOrderGoodsItem);
                break;
            } else {
                // Both quantities are parsed as BigDecimal so decimal amounts compare exactly;
                // text that is not a plain number makes the constructor throw
                // NumberFormatException.
                BigDecimal selectSkuQuaBigDecimal = new BigDecimal(orderSkuItems.getQua());
                BigDecimal skuSellableQuaBigDecimal = new BigDecimal(matchSku.getBalQua());
                // compareTo returns 1 only when the selection is larger, so an equal amount
                // passes. For example, qua "5" against balQua "3" fails and reports 3, while "3"
                // against "3" passes.
                if (selectSkuQuaBigDecimal.compareTo(skuSellableQuaBigDecimal) == 1) {
                    setResultMessage(result, orderSkuItems, skuSellableQuaBigDecimal, matchOrderGoodsItem);
                    break;
                } else {
                    result.setResultCode(SUCCESS_CODE);
                    result.setResultMsg("校验通过");
                }
            }
        }

        return result;
    }

    /**
     * Builds the failure text from the goods name, the two spec values run together (a missing
     * spec adds nothing) and the sellable quantity passed through NumberFormatter.unFormat. It
     * attaches the goods line as data so the caller can point at it.
     */
    private static void setResultMessage(Result<OrderGoodsItems> result,
                                         OrderSkuItems orderSkuItems, BigDecimal skuSellableQuaBigDecimal, OrderGoodsItems matchOrderGoodsItem) {
        String goodsName = matchOrderGoodsItem.getGoodsName();
        String spec1 = orderSkuItems.getSpec1() != null ? orderSkuItems.getSpec1().getValue() : "";
        String spec2 = orderSkuItems.getSpec2() != null ? orderSkuItems.getSpec2().getValue() : "";
        result.setResultCode(ERROR_CODE);
        result.setResultMsg(goodsName + ":" + spec1 + spec2 + " 数量不能大于发货仓库的库存数："
                + NumberFormatter.share().unFormat(skuSellableQuaBigDecimal.toPlainString()));
        result.setData(matchOrderGoodsItem);
    }

    /**
     * Returns true as soon as one goods line's quantity, after unFormat, is numerically zero;
     * compareTo ignores scale, so "0.00" counts. A null or empty list returns false.
     */
    public static boolean checkOrderGoodsQuaExistZero(List<OrderGoodsItems> mShopInform) {
        boolean checkOUt = false;
        if (mShopInform != null) {
            for (int i = 0; i < mShopInform.size(); i++) {
                String goodsValue = mShopInform.get(i).getQua();
                BigDecimal goodsValueLong = new BigDecimal(NumberFormatter.share().unFormat(goodsValue));
                BigDecimal compareValue = new BigDecimal("0");
                if (goodsValueLong.compareTo(compareValue) == 0) {
                    checkOUt = true;
                    break;
                }
            }
        }
        return checkOUt;
    }
}
