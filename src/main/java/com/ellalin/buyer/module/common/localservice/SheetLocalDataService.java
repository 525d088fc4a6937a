/*
 * Loads order-sheet goods lines and their per-SKU lines, and prepares new or merged lines for a
 * sheet, on top of the goods lookups inherited from GoodsLocalDataService. The read paths fetch a
 * goods line from OrderGoodsDao and the goods' default SKUs from the inherited mSkuDao.
 * combineAnySku then swaps in the SKUs already recorded for that line, and the result goes to a
 * callback. The preparation helpers merge entered goods or SKUs into stored lines by adding
 * quantities with the QuaCalculator from GoodsBizCalculator. Otherwise they assign new
 * time-plus-random IDs, and they return the prepared objects to the caller. All methods share the
 * two DAOs and the SkuFactory built in the constructor.
 */
package com.ellalin.buyer.module.common.localservice;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.android.common.factory.UniqueDateBuilder;
import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.factory.UniqueCodeBuilder;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.common.calcbase.QuaCalculator;
import com.ellalin.buyer.common.calcbiz.GoodsBizCalculator;
import com.ellalin.buyer.common.factory.SkuFactory;
import com.ellalin.buyer.dbservice.dao.sale.OrderGoodsDao;
import com.ellalin.buyer.dbservice.dao.sale.OrderSkuDao;
import com.ellalin.android.common.utils.CopyUtils;
import com.ellalin.utils.java.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SheetLocalDataService extends GoodsLocalDataService {
    protected OrderGoodsDao mOrderGoodsDao;
    protected OrderSkuDao mOrderSkuDao;
    protected SkuFactory mSkuFactory;

    /**
     * Each instance builds its own DAOs and factory; they are protected, so subclasses reach the
     * same instances.
     */
    public SheetLocalDataService() {
        mOrderGoodsDao = new OrderGoodsDao();
        mOrderSkuDao = new OrderSkuDao();
        mSkuFactory = new SkuFactory();
    }


    /**
     * 通过单据明细id获取单据商品，并合并默认属性和已录入属性
     *
     * @param orderGoodsID 单据明细id
     */
    public void getOrderGoods(String orderGoodsID, OnResponseCallback<OrderGoodsItems> onResponseCallback) {
        // When no line exists, the SKU merge is skipped and only the error path below can run.
        OrderGoodsItems data = mOrderGoodsDao.getByID(orderGoodsID);
        if (data != null) {
            //商品id下的所有默认属性
            List<Sku> skuList = mSkuDao.getByGoodsID(data.getGoodsID());
            //该单据orderID下的所有已录入属性：
            List<OrderSkuItems> _ordersku = mOrderSkuDao.getByOrderGoodsID(orderGoodsID);
            // Recorded SKU lines whose SKU ID is not among the goods' default SKUs do not appear
            // in the merged list.
            skuList = combineAnySku(skuList, _ordersku);

            data.setSkuDatas(skuList);
        }
        // The else belongs to the inner if, so with a null callback the lookup and merge still run
        // but nothing is reported; a missing line reports error code -1.
        if (onResponseCallback != null)
            if (data != null) {
                onResponseCallback.success(data);
            } else {
                onResponseCallback.error(-1, "\u83b7\u53d6\u5355\u636e\u5546\u54c1\u5931\u8d25");
            }
    }


    /**
     * 通过单据id+商品码获取录入的属性
     */
    public void getOrderGoods(String sheetID, String code, OnResponseCallback<OrderGoodsItems> onResponseCallback) {
        OrderGoodsItems data = mOrderGoodsDao.getBySheetID(sheetID, code);
        if (data != null) {
            List<Sku> skuList = mSkuDao.getByGoodsID(data.getGoodsID());
            // Recorded SKU lines are looked up by the found line's own ID, since only the sheet ID
            // and code were passed in.
            List<OrderSkuItems> _ordersku = mOrderSkuDao.getByOrderGoodsID(data.getID());
            skuList = combineAnySku(skuList, _ordersku);

            data.setSkuDatas(skuList);
        }
        if (onResponseCallback != null)
            if (data != null) {
                onResponseCallback.success(data);
            } else {
                onResponseCallback.error(-1, "\u83b7\u53d6\u5355\u636e\u5546\u54c1\u5931\u8d25");
            }
    }


    /**
     * 通过单据id+商品id获取商品（不含属性）
     */
    public OrderGoodsItems getOrderGoodsWithoutSku(String sheetID, String goodsID) {
        return mOrderGoodsDao.getBySheetID(sheetID, goodsID);
    }

    public List<OrderGoodsItems> getOrderGoodsList(String sheetID) {

        return mOrderGoodsDao.getBySheetID(sheetID);
    }


    /**
     * 通过单据号获取录入的属性
     */

    public List<OrderSkuItems> getOrderSkuList(String sheetID) {
        return mOrderSkuDao.getBySheetID(sheetID);
    }

    /*获取最后一个修改时间的商品明细*/
    public void getLastOrderGoods(String sheetID, OnResponseCallback<OrderGoodsItems> onResponseCallback) {
        // Runs on the caller's thread, unlike getFirstOrderGoods, and the callback is used without
        // a null check.
        OrderGoodsItems orderGoodsItems = mOrderGoodsDao.getLastOrderByDate(sheetID);
        if (orderGoodsItems != null) {
            onResponseCallback.success(orderGoodsItems);
        } else {
            onResponseCallback.error(-1, "\u83b7\u53d6\u6700\u540e\u4e00\u4e2a\u4fee\u6539\u8fc7\u7684\u5546\u54c1\u660e\u7ec6\u5931\u8d25");
        }
    }

    /*获取第一个修改的时间的商品明细*/
    public void getFirstOrderGoods(String sheetID, OnResponseCallback<OrderGoodsItems> onResponseCallback) {
        // The query runs in the task's doInBackground and the callback fires from onSuccess, so
        // this method returns before any result is delivered.
        TaskScheduler.execute(new Task<OrderGoodsItems>() {
            @Override
            public OrderGoodsItems doInBackground() throws InterruptedException {
                return mOrderGoodsDao.getFirstOrderByDate(sheetID);
            }

            @Override
            public void onSuccess(OrderGoodsItems result) {
                if (result != null) {
                    onResponseCallback.success(result);
                } else {
                    onResponseCallback.error(-1, "\u83b7\u53d6\u7b2c\u4e00\u4e2a\u7684\u5546\u54c1\u660e\u7ec6\u5931\u8d25");
                }
            }
        });
    }


    /**
     * 需要合并默认属性和配置属性
     */
    protected List<Sku> combineAnySku(List<Sku> allGoods, List<OrderSkuItems> orderSkuList) {
        // Order follows the default SKUs: defaults A, B, C with a recorded line for B give A, a
        // Sku rebuilt from B's recorded line, then C; if two recorded lines share a SKU ID, the
        // later one wins the map slot.
        List<Sku> res = new ArrayList<>();
        HashMap<String, OrderSkuItems> goodsMap = new HashMap<>();

        for (OrderSkuItems orderSkuItems : orderSkuList) {
            goodsMap.put(orderSkuItems.getSkuID(), orderSkuItems);
        }

        for (Sku sku : allGoods) {
            // A default SKU with an empty ID is never replaced, even if a recorded line has an
            // empty key.
            if (!TextUtils.isEmpty(sku.getSkuID())&&goodsMap.get(sku.getSkuID()) != null) {
                // A new Sku is filled instead of modifying the default, so objects in the default
                // list stay unchanged.
                Sku _sku = new Sku();
                OrderSkuItems orderSkuItems = goodsMap.get(sku.getSkuID());
                orderSku2Sku(orderSkuItems, _sku);
                res.add(_sku);
            } else {
                res.add(sku);
            }
        }

        return res;
    }

    /**
     * 把新录入的商品合并到单据中：单据中已有该商品则沿用其明细并叠加数量，否则新建明细
     * <p/>
     * 返回更新后的单个商品
     */
    protected OrderGoodsItems orderGoodsAddSalt(OrderGoodsItems item) {
        // Looks up a stored line for the same sheet and goods; its presence decides merge versus
        // new line.
        OrderGoodsItems itemFromDB = mOrderGoodsDao.getBySheetID(item.getSheetID(), item.getGoodsID());

        QuaCalculator quaCalculator;

        GoodsBizCalculator goodsBizCalculator = new GoodsBizCalculator(item.getEntID());
        quaCalculator = goodsBizCalculator.getQuaCalculator();

        if (itemFromDB != null) {
            // Keeping the stored ID, modify date and prices makes the merged item stand for the
            // stored line; quantities add, e.g. stored 3 plus entered 2 gives 5.
            item.setID(itemFromDB.getID());
            item.setModifyDate(itemFromDB.getModifyDate());
            item.setPrice(itemFromDB.getPrice());
            item.setPUnitPrice(itemFromDB.getPUnitPrice());
            item.setQua(quaCalculator.add(item.getQua(), itemFromDB.getQua()));
        } else {
            // A new line gets a time-plus-random ID and the current time at millisecond precision
            // as its modify date.
            item.setID(new UniqueCodeBuilder().time().random().build());
            item.setModifyDate(TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
        }

        // The returned item is the one after calcGoodsQua, so callers should use the return value
        // rather than the argument.
        return goodsBizCalculator.calcGoodsQua(item);
    }

    /**
     * 叠加商品属性，包括默认属性和配置属性
     */

    protected List<OrderSkuItems> orderSkuAddSalt(String orderGoodsID, String entID, List<Sku> goodsValues) {
        // This variant reads the stored SKU lines itself; the four-argument overload takes them
        // from the caller and otherwise behaves the same.
        List<OrderSkuItems> orderSkuList = mOrderSkuDao.getByOrderGoodsID(orderGoodsID);
        if (orderSkuList != null && !orderSkuList.isEmpty()) {
            orderSkuList = overlayOrderSku(entID, goodsValues, orderSkuList);
            // overlayOrderSku leaves new items without a goods-line ID, so every result line is
            // stamped here.
            for (OrderSkuItems item : orderSkuList) {
                item.setOrderGoodsID(orderGoodsID);
            }
        } else {
            orderSkuList = convertOrderSku(goodsValues, orderGoodsID);
        }
        return orderSkuList;
    }

    /**
     * 把新录入的属性叠加到传入的已有属性列表上，没有已有属性时直接转换
     */
    protected List<OrderSkuItems> orderSkuAddSalt(String entID, String orderGoodsID, List<OrderSkuItems> orderSkuList, List<Sku> goodsValues) {
        if (orderSkuList != null && !orderSkuList.isEmpty()) {
            orderSkuList = overlayOrderSku(entID, goodsValues, orderSkuList);
            for (OrderSkuItems item : orderSkuList) {
                item.setOrderGoodsID(orderGoodsID);
            }
        } else {
            orderSkuList = convertOrderSku(goodsValues, orderGoodsID);
        }
        return orderSkuList;
    }


    /**
     * Example: stored X=3 and Y=1, entered X=2 and Z=4 give X=5, a new Z=4, then the untouched
     * Y=1; entered SKUs come first in entered order. With null goodsValues the result is an empty
     * list.
     */
    protected List<OrderSkuItems> overlayOrderSku(String entID, List<Sku> goodsValues, List<OrderSkuItems> orderSkuList) {
        List<OrderSkuItems> res = new ArrayList<>();
        GoodsBizCalculator goodsBizCalculator = new GoodsBizCalculator(entID);
        QuaCalculator quaCalculator = goodsBizCalculator.getQuaCalculator();


        Map<String, OrderSkuItems> goodsSkuMap = List2MapFactory.convert(orderSkuList, OrderSkuItems::getSkuID);

        //已有的属性叠加数量，新属性新建明细，剩余未匹配的已有属性原样保留
        if (goodsValues != null) {
            for (Sku sku : goodsValues) {
                boolean find = false;
                OrderSkuItems item = goodsSkuMap.get(sku.getSkuID());
                if (item != null) {
                    find = true;
                } else
                    item = new OrderSkuItems();

                if (find) {
                    item.setQua(quaCalculator.add(sku.getQua(), item.getQua()));
                    // Removing matched entries leaves only stored lines with no entered
                    // counterpart, which are appended after the loop.
                    goodsSkuMap.remove(sku.getSkuID());
                } else {
                    // New items get only an ID and the SKU's fields here; the goods-line ID is set
                    // by the caller.
                    item.setID(new UniqueCodeBuilder().time().random().build());
                    sku2OrderSkuItems(item, sku);
                }
                res.add(item);
            }

            res.addAll(new ArrayList<>(goodsSkuMap.values()));
        }

        return res;
    }

    /**
     * Turns every entered SKU into a new line with a fresh ID under the given goods line; null
     * input gives an empty list.
     */
    protected List<OrderSkuItems> convertOrderSku(List<Sku> goodsValues, String orderGoodsID) {
        List<OrderSkuItems> res = new ArrayList<>();

        if (goodsValues != null)
            for (Sku sku : goodsValues) {
                OrderSkuItems item = new OrderSkuItems();
                item.setID(new UniqueCodeBuilder().time().random().build());
                item.setOrderGoodsID(orderGoodsID);
                sku2OrderSkuItems(item, sku);
                res.add(item);
            }

        return res;
    }

    protected void sku2OrderSkuItems(OrderSkuItems item_out, Sku sku_in) {
        mSkuFactory.sku2OrderSkuItems(item_out, sku_in);
    }

    protected void orderSku2Sku(OrderSkuItems item_in, Sku sku_out) {
        mSkuFactory.orderSkuItems2Sku(item_in, sku_out);
    }


    /**
     * The list is copied but its elements are not, so the caller's OrderGoodsItems objects receive
     * the new sheet ID, ID and date as well.
     */
    protected List<OrderGoodsItems> goodsCombineSheet(String sessionID, List<OrderGoodsItems> goodsDatas) {
        List<OrderGoodsItems> orderGoodsItemsList = new ArrayList<>(goodsDatas);
        // One timestamp is requested per line and line i takes entry i as its modify date.
        List<Long> iDates = new UniqueDateBuilder().count(orderGoodsItemsList.size()).build();
        for (int i = 0; i < orderGoodsItemsList.size(); i++) {
            OrderGoodsItems orderGoodsItem = orderGoodsItemsList.get(i);
            orderGoodsItem.setSheetID(sessionID);
            orderGoodsItem.setID(new UniqueCodeBuilder().time().random().build());
            orderGoodsItem.setModifyDate(TimeUtils.millis2String(iDates.get(i), "yyyy-MM-dd HH:mm:ss.SSS"));
        }
        return orderGoodsItemsList;
    }

    /**
     * Relies on goodsDatas already carrying their new IDs (as set by goodsCombineSheet), because
     * each SKU line takes the ID of the goods line with the same goods ID.
     */
    protected List<OrderSkuItems> skuCombineSheet(String sessionID, List<OrderGoodsItems> goodsDatas, List<OrderSkuItems> skuDatas) {
        List<OrderSkuItems> orderSkuItemsList = new ArrayList<>(skuDatas);

        for (OrderSkuItems orderSkuItem : orderSkuItemsList) {
            for (OrderGoodsItems orderGoodsItem : goodsDatas) {
                // If several goods lines share a goods ID, the SKU line ends up linked to the last
                // one; a SKU line with no match keeps its old IDs but still gets the sheet ID.
                if (orderSkuItem.getGoodsID().equals(orderGoodsItem.getGoodsID())) {
                    orderSkuItem.setID(new UniqueCodeBuilder().time().random().build());
                    orderSkuItem.setOrderGoodsID(orderGoodsItem.getID());
                }
            }
            orderSkuItem.setSheetID(sessionID);
        }
        return orderSkuItemsList;
    }

    @NonNull
    protected OrderGoodsItems convertOrderGoodsByNum(Goods goods, String sessionID, String code, String ref_value) {
        GoodsBizCalculator goodsBizCalculator = new GoodsBizCalculator(goods.getEntID());
        OrderGoodsItems orderGoodsItems = new OrderGoodsItems();

        QuaCalculator quaCalculator = goodsBizCalculator.getQuaCalculator();

        try {
            // A failed copy is only printed, leaving the line with just the sheet ID, SKU list and
            // quantity set below.
            CopyUtils.copyObjAttr(goods, orderGoodsItems, Goods.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Sku> skuList = goods.getSkuList();

        String refValue = ref_value;
        // Every SKU's quantity is set to ref_value. For the SKU matching the scanned code, the
        // quantity becomes Ref times ref_value: Ref 12 with ref_value "2" gives "24". Other SKUs
        // keep ref_value; the goods quantity takes the matched SKU's value, else ref_value.
        for (Sku sku : skuList) {
            String skuQua = ref_value;
            if (sku.isPCode(code)) {
                skuQua = quaCalculator.multiply(goodsBizCalculator.convertRefDecimal(orderGoodsItems.getRef()).toPlainString(), ref_value);
                refValue = skuQua;
            }
            sku.setQua(skuQua);
        }

        orderGoodsItems.setSheetID(sessionID);
        orderGoodsItems.setSkuDatas(skuList);
        orderGoodsItems.setQua(refValue);
        return orderGoodsItems;
    }

    /**
     * Checks existence by fetching the full line; existOrderGoodsItems answers the same question
     * with a count query.
     */
    protected boolean existOrderGoodsItemsFromDB(OrderGoodsItems item) {
        return mOrderGoodsDao.getBySheetID(item.getSheetID(), item.getGoodsID()) != null;
    }


    public void searchGoodsByBarcode(String sheetID, String num, String goodsCode, OnResponseCallback<OrderGoodsItems> onResponseCallback) {
        // Calls the inherited single-argument lookup; a missing goods or a goods with no SKU list
        // reports error code -1, otherwise num becomes the quantity base and goodsCode the
        // matching code.
        Goods data = searchGoodsByBarcode(goodsCode);
        boolean error = false;
        if (data != null) {
            if (data.getSkuList() == null) error = true;
        } else {
            error = true;
        }
        if (!error) {
            onResponseCallback.success(convertOrderGoodsByNum(data, sheetID, goodsCode, num));
        } else {
            onResponseCallback.error(-1, "\u67e5\u8be2\u4e0d\u5230\u8be5\u6761\u7801");
        }
    }

    public List<OrderSkuItems> queryOrderSkuListBySheetID(String sheetID) {
        return mOrderSkuDao.queryBySheetID(sheetID);
    }

    /**
     * Passes the callable to OrderGoodsDao's callInTxNonExclusive and rethrows whatever it throws.
     */
    public <V> V callInTxNonExclusive(Callable<V> callable) throws Exception{
        return mOrderGoodsDao.callInTxNonExclusive(callable);
    }

    public boolean existOrderGoodsItems(String sheetID,String goodsID){
        return  mOrderGoodsDao.queryCountBySheetIDAndGoodsID(sheetID,goodsID)>0;
    }
}
