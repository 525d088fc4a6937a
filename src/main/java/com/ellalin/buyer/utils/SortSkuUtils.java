/*
 * Reorders a goods item's SKUs to follow the order of its spec option lists, and attaches SKUs to
 * the goods lines they belong to. Each sort first indexes the SKUs by spec option ID: one ID for
 * single-spec goods, or two joined with "|" for double-spec goods. It then walks the option lists
 * in order and collects the SKU found for each option or pair, so SKUs with no listed option are
 * left out. sortSkuBySpec picks the variant from the goods' spec count. mutilSortByDatas runs the
 * double-spec walk on the SKUs and spec types stored in an OrderGoodsItems.
 */
package com.ellalin.buyer.utils;

import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.buyer.bean.goods.BaseGoods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.goods.SpecType;
import com.ellalin.buyer.bean.goods.SpecTypeValue;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortSkuUtils {

    /**
     * 根据消息包中的SpecType进行排序
     *
     * @param baseGoods
     * @param skuDatas
     */
    public static List<Sku> sortSkuBySpec(BaseGoods baseGoods, List<Sku> skuDatas) {
        List<Sku> resultSkuList = new ArrayList<>();
        // 判断单双规格
        // 0. 没有规格
        // 1. 单规格
        // 2. 双规格
        String skusOption = baseGoods.getSkus();
        // Any value other than "0", "1" or "2" matches no case and returns an empty list. "1"
        // needs at least one entry in the spec type list, and "2" needs at least two.
        switch (skusOption) {
            case "0":
                resultSkuList.addAll(skuDatas);
                break;
            case "1":
                List<SpecType> singleSpecType = baseGoods.getSpecTypeList();
                List<Sku> singleSortSkuList = sortBySingleSpec(singleSpecType.get(0).getSpecTypeValueList(), skuDatas);
                resultSkuList.addAll(singleSortSkuList);
                break;
            case "2":
                List<SpecType> doubleTypeList = baseGoods.getSpecTypeList();
                List<Sku> doubleSpecType = sortByDoubleSpec(doubleTypeList.get(0).getSpecTypeValueList(), doubleTypeList.get(1).getSpecTypeValueList(), skuDatas);
                resultSkuList.addAll(doubleSpecType);
                break;
        }
        return resultSkuList;
    }

    /**
     * 单规格进行排序
     *
     * @param specTypeValueList
     * @param skuDatas
     */
    public static List<Sku> sortBySingleSpec(List<SpecTypeValue> specTypeValueList, List<Sku> skuDatas) {
        Map<String, Sku> skuMap = List2MapFactory.convert(skuDatas,
                new List2MapFactory.List2MapCallback<String, Sku>() {
                            @Override
                            public String getKey(Sku sku) {
                                SpecTypeValue specTypeValue = sku.getSpec1();
                                // The key is the SKU's first spec option ID, or null when it has
                                // no first spec.
                                return specTypeValue == null ? null : specTypeValue.getOptionID();
                            }
                        }
        );

        // Output order follows specTypeValueList, not skuDatas, and options with no SKU are
        // skipped. For example, options [M, S] with SKUs for S and M give the M SKU first, then
        // the S SKU.
        List<Sku> sortSkuList = new ArrayList<>(skuDatas.size());
        if (specTypeValueList != null) {
            for (SpecTypeValue specTypeValue : specTypeValueList) {
                Sku sku = skuMap.get(specTypeValue.getOptionID());
                if (sku != null) {
                    sortSkuList.add(sku);
                }
            }
        } else {
            // A null option list returns an empty list, not the unsorted SKUs.
            Logger.e("单规格规格值列表为空");
        }

        return sortSkuList;
    }

    /**
     * 双规格进行排序
     * 不同的下标在不同的规格中
     *
     * @param specTypeValueList1
     * @param specTypeValueList2
     * @param skuDatas
     */
    public static List<Sku> sortByDoubleSpec(List<SpecTypeValue> specTypeValueList1, List<SpecTypeValue> specTypeValueList2, List<Sku> skuDatas) {
        List<Sku> sortSkuList = new ArrayList<>(skuDatas.size());
        // The key is the two option IDs joined as text with "|"; a missing spec contributes "null".
        // Options "A1" and "B2" give "A1|B2".
        Map<String, Sku> skuMap = List2MapFactory.convert(skuDatas,
                new List2MapFactory.List2MapCallback<String, Sku>() {
                    @Override
                    public String getKey(Sku sku) {
                        SpecTypeValue specTypeValue1 = sku.getSpec1();
                        SpecTypeValue specTypeValue2 = sku.getSpec2();
                        return (specTypeValue1 == null ? null : specTypeValue1.getOptionID())
                                + "|" + (specTypeValue2 != null ? specTypeValue2.getOptionID() : null);
                    }
                }
        );

        if (specTypeValueList1 != null) {
            // The nested walk gives first-spec-major order: options [R, B] and [S, M] yield R|S,
            // R|M, B|S, B|M, skipping any pair with no SKU. A null second list logs once per first
            // option and adds nothing.
            for (SpecTypeValue specTypeValue1 : specTypeValueList1) {
                if (specTypeValueList2 != null) {
                    for (SpecTypeValue specTypeValue2 : specTypeValueList2) {
                        Sku sku = skuMap.get(specTypeValue1.getOptionID() + "|" + specTypeValue2.getOptionID());
                        if (sku != null) {
                            sortSkuList.add(sku);
                        }
                    }
                } else {
                    Logger.e("双规格规格值2列表为空");
                }
            }
        } else {
            Logger.e("双规格规格值1列表为空");
        }

        return sortSkuList;
    }

    /**
     * 根据sku中的两个规格标识 拼接后排序
     *
     * @param orderGoodsItems
     */
    public static List<Sku> mutilSortByDatas(OrderGoodsItems orderGoodsItems) {
        List<Sku> skuList = new ArrayList<>();

        // Uses the same key scheme as sortByDoubleSpec; when two SKUs share a key, HashMap.put
        // keeps the later one.
        Map<String, Sku> skuMap = new HashMap<>();
        List<Sku> totalSku = orderGoodsItems.getSkuDatas();
        for (Sku sku : totalSku) {
            SpecTypeValue specTypeValue1 = sku.getSpec1();
            SpecTypeValue specTypeValue2 = sku.getSpec2();
            skuMap.put((specTypeValue1 == null ? null : specTypeValue1.getOptionID())
                    + "|" + (specTypeValue2 != null ? specTypeValue2.getOptionID() : null), sku);
        }
        // The goods line must carry at least two spec types; the first two supply the outer and
        // inner option lists.
        List<SpecType> specTypes = orderGoodsItems.getSpecTypeList();
        List<SpecTypeValue> specTypeValues1 = specTypes.get(0).getSpecTypeValueList();
        List<SpecTypeValue> specTypeValues2 = specTypes.get(1).getSpecTypeValueList();

        if (specTypeValues1 != null) {
            for (SpecTypeValue specTypeValue1 : specTypeValues1) {
                if (specTypeValues2 != null) {
                    for (SpecTypeValue specTypeValue2 : specTypeValues2) {
                        Sku sku = skuMap.get(specTypeValue1.getOptionID() + "|" + specTypeValue2.getOptionID());
                        if (sku != null) {
                            skuList.add(sku);
                        }
                    }
                } else {
                    Logger.e("双规格规格值2列表为空");
                }
            }
        } else {
            Logger.e("双规格规格值1列表为空");
        }


        return skuList;
    }

    /**
     * 把sku按商品ID关联到对应的商品信息上
     *
     * @param orderGoodsItems
     * @param skuDatas
     * @return
     */
    public static List<OrderGoodsItems> allotSku2Goods(List<OrderGoodsItems> orderGoodsItems,
                                                       List<Sku> skuDatas) {
        // The returned list is new but holds the same OrderGoodsItems objects, so setSkuDatas
        // below also changes the items the caller passed in. A null for either argument returns an
        // empty list.
        List<OrderGoodsItems> orderListosgList = new ArrayList<>();
        if (orderGoodsItems != null && skuDatas != null) {
            orderListosgList.clear();
            orderListosgList.addAll(orderGoodsItems);
            for (OrderGoodsItems orderGoodsItem : orderListosgList) {
                List<Sku> orderGoodsSkuList = new ArrayList<>();
                // Each SKU whose goodsID equals this goods line's goodsID is kept in skuDatas
                // order. A goods line with no match gets an empty list, and the full SKU scan
                // repeats for every goods line.
                for (Sku sku : skuDatas) {
                    if (orderGoodsItem.getGoodsID().equals(sku.getGoodsID())) {
                        orderGoodsSkuList.add(sku);
                    }
                }
                orderGoodsItem.setSkuDatas(orderGoodsSkuList);
            }
        }
        return orderListosgList;
    }


}
