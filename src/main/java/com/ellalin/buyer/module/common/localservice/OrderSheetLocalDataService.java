/*
 * Reads and writes locally stored order sheets with their goods lines, SKU lines, invoices and
 * payment rows, and reports each outcome through an OnResponseCallback with error code -1 on
 * failure. Goods edits enter through saveGoodsAndSku2Sheet, which routes to a save or an override
 * path; both paths check quantities with OrderQuaChecker, recalculate the lines with
 * SaleBizCalculator, write them, and then call updateOrderSheetMoney. That method recomputes the
 * sheet totals from every stored goods line and copies the total onto the first payment row. Only
 * getOrderSheet, getLastOrderSheet and updateOrderSheet with a callback go through TaskScheduler;
 * the other methods do their DAO work on the calling thread.
 */
package com.ellalin.buyer.module.common.localservice;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.factory.UniqueCodeBuilder;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderPayItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.common.calcbiz.SaleBizCalculator;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.dbservice.dao.sale.InvoiceDao;
import com.ellalin.buyer.dbservice.dao.sale.OrderPayDao;
import com.ellalin.buyer.dbservice.dao.sale.OrderSheetDao;
import com.ellalin.buyer.module.common.dataentity.OrderEntity;
import com.ellalin.buyer.utils.ExpenseAmoEditUtils;
import com.ellalin.buyer.utils.quachecker.OrderQuaChecker;
import com.ellalin.logger.Logger;
import com.ellalin.utils.java.TimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Combines its own sheet, payment and invoice DAOs with the goods and SKU DAOs and helpers it
 * inherits, so that a sheet and its child rows are read, recalculated and deleted together.
 */
public class OrderSheetLocalDataService extends SheetLocalDataService {

    private static final String TAG = "OrderSheetLocalDataService";

    protected OrderSheetDao mOrderSheetDao = new OrderSheetDao();

    protected OrderPayDao mOrderPayDao = new OrderPayDao();

    protected InvoiceDao mInvoiceDao = new InvoiceDao();

    /**
     * Takes the GlobalVariables singleton when the service is built; several methods call
     * GlobalVariables.share() again instead of using this field.
     */
    protected final GlobalVariables mGlobalVariables = GlobalVariables.share();

    /**
     * Used only by checkDeliveryQua, before any goods or SKU rows are written.
     */
    private OrderQuaChecker mOrderQuaChecker = new OrderQuaChecker();

    public void getOrderSheet(final String sheetID, final OnResponseCallback<OrderSheet> onResponseCallback) {
        // Loads the sheet in doInBackground and reports it in onSuccess; a null sheet is reported
        // through error(-1, ...) rather than success(null), and a null callback is ignored.
        TaskScheduler.execute(new Task<OrderSheet>() {

            @Override
            public OrderSheet doInBackground() throws InterruptedException {
                return getOrderSheet(sheetID);
            }

            @Override
            public void onSuccess(OrderSheet result) {
                if (onResponseCallback != null) {
                    if (result != null) {
                        Logger.t(TAG).i("查询单据成功");
                        onResponseCallback.success(result);
                    } else {
                        Logger.t(TAG).e("订单-查询单据失败-" + sheetID);
                        onResponseCallback.error(-1, "查询单据失败");
                    }
                }
            }
        });
    }

    /**
     * Returns null when no sheet has this ID. The invoice and payment rows are attached only when
     * their DAOs return non-null, so the fields of the loaded sheet are otherwise left as read.
     */
    @Nullable
    public OrderSheet getOrderSheet(String sheetID) {
        OrderSheet orderSheet = mOrderSheetDao.queryByID(sheetID);
        if (orderSheet != null) {
            Invoice invoice = mInvoiceDao.getBySheetID(sheetID);
            if (invoice != null) {
                orderSheet.setInvoice(invoice);
            }
            List<OrderPayItems> orderPayItemsList = mOrderPayDao.getBySheetID(sheetID);
            if (orderPayItemsList != null) {
                orderSheet.setOrderPayItems(orderPayItemsList);
            }
        }

        return orderSheet;
    }

    public void getOrderGoodsList(String orderSheetID, OnResponseCallback<OrderEntity> orderDtOnResponseCallback) {
        getOrderGoodsList(orderSheetID, orderDtOnResponseCallback, false);
    }


    /**
     * Runs on the calling thread and builds an OrderEntity in which table1 holds the sheet (or
     * nothing if it is absent), table2 holds the goods lines and table3 holds the SKU rows with a
     * non-zero quantity. fillSheet is handed straight to the goods DAO query.
     */
    public void getOrderGoodsList(String orderSheetID, OnResponseCallback<OrderEntity> orderDtOnResponseCallback, boolean fillSheet) {
        OrderEntity orderEntity = new OrderEntity();
        List<OrderSheet> orderSheetList = new ArrayList<>();
        OrderSheet orderSheet = mOrderSheetDao.queryByID(orderSheetID);
        List<OrderPayItems> orderPayItemsList = mOrderPayDao.getBySheetID(orderSheetID);
        Invoice invoice = mInvoiceDao.getBySheetID(orderSheetID);
        if (orderSheet != null) {

            // A sheet without a local ID gets one built from time and random parts; it is set only
            // on this returned object and is not written back here.
            if (TextUtils.isEmpty(orderSheet.getLocalSheetID())) {
                orderSheet.setLocalSheetID(new UniqueCodeBuilder().time().random().build());
            }

            if (orderPayItemsList != null) {
                orderSheet.setOrderPayItems(orderPayItemsList);
            }

            if (invoice != null) {
                orderSheet.setInvoice(invoice);
            }
            orderSheetList.add(orderSheet);
        }

        List<OrderGoodsItems> originalOrderGoodsItems = mOrderGoodsDao.getBySheetID(orderSheetID, fillSheet);

        List<OrderSkuItems> orderSkuItemsList = mOrderSkuDao.getByOrderSheetID(orderSheetID);

        // A linked map keyed by goods line ID keeps the DAO order of the goods lines in table2,
        // and it lets each SKU row find its owning line without a nested loop.
        Map<String, OrderGoodsItems> orderGoodsItemsMap = List2MapFactory.convertLinkedMap(originalOrderGoodsItems, new List2MapFactory.List2MapCallback<String, OrderGoodsItems>() {
            @Override
            public String getKey(OrderGoodsItems goodsItem) {
                return goodsItem.getID();
            }
        });

        List<OrderSkuItems> unvoidOrderSkuItemsList = new ArrayList<>();
        // SKU rows whose goods ID matches no loaded line are skipped and appear in neither table.
        // A matched row is copied into a Sku on its line whatever its quantity, but goes into
        // table3 only if the quantity is non-zero.
        for (OrderSkuItems orderSkuItems : orderSkuItemsList) {
            OrderGoodsItems orderGoodsItems = orderGoodsItemsMap.get(orderSkuItems.getOrderGoodsID());
            // An empty quantity string counts as zero; any other text must parse as a BigDecimal.
            // compareTo ignores scale, so a quantity of "0.00" is treated as zero and left out of
            // table3, while "2" is kept.
            BigDecimal currentSkuQuantity = TextUtils.isEmpty(orderSkuItems.getQua()) ? BigDecimal.ZERO : new BigDecimal(orderSkuItems.getQua());
            if (orderGoodsItems != null) {
                Sku sku = new Sku();
                orderSku2Sku(orderSkuItems, sku);
                orderGoodsItems.addSkuDatas(sku);
                if (currentSkuQuantity.compareTo(BigDecimal.ZERO) != 0) {
                    unvoidOrderSkuItemsList.add(orderSkuItems);
                }
            }
        }
        // Holds every goods line in the map, including lines whose SKU rows all had zero quantity.
        List<OrderGoodsItems> unvoidOrderGoodsItemsList = new ArrayList<>(orderGoodsItemsMap.values());
        orderEntity.setTable1(orderSheetList);
        orderEntity.setTable2(unvoidOrderGoodsItemsList);
        orderEntity.setTable3(unvoidOrderSkuItemsList);
        if (orderDtOnResponseCallback != null) {
            Logger.t(TAG).i("获取单据商品列表");
            orderDtOnResponseCallback.success(orderEntity);
        }
    }


    public void getOrderSheetList(OrderType orderType, OnResponseCallback<List<OrderSheet>> responseCallback) {

        // Lists only the sheets of the given type that belong to the current user, and returns the
        // DAO result unchanged.
        String userID = GlobalVariables.share().getMyUser().getUserID();

        List<OrderSheet> orderSheetList = mOrderSheetDao.getByID(orderType.value, userID);

        if (responseCallback != null) {
            responseCallback.success(orderSheetList);
        }

    }


    /**
     * Unlike getOrderSheet, this sets the invoice even when the DAO returns none, so the last
     * sheet's invoice field becomes null in that case; payment rows are not attached.
     */
    public void getLastOrderSheet(final OrderType orderType, final OnResponseCallback<OrderSheet> orderSheetOnResponseCallback) {
        TaskScheduler.execute(new Task<OrderSheet>() {

            @Override
            public OrderSheet doInBackground() throws Exception {
                String userID = GlobalVariables.share().getMyUser().getUserID();
                OrderSheet lastSheet = mOrderSheetDao.getLastSheet(orderType.value, userID);
                if (lastSheet != null) {
                    Invoice invoice = mInvoiceDao.getBySheetID(lastSheet.getSheetID());
                    lastSheet.setInvoice(invoice);
                }
                return lastSheet;
            }

            @Override
            public void onSuccess(OrderSheet result) {
                if (orderSheetOnResponseCallback != null) {
                    if (result != null) {
                        orderSheetOnResponseCallback.success(result);
                    } else {
                        orderSheetOnResponseCallback.error(-1, "获取最后订单失败");
                    }
                }
            }
        });
    }

    /**
     * On success the callback receives the same object that was passed in, which now carries the
     * refreshed modify date.
     */
    public void updateOrderSheet(final OrderSheet orderSheet, final OnResponseCallback<OrderSheet> orderSheetOnResponseCallback) {
        TaskScheduler.execute(new Task<Boolean>() {

            @Override
            public Boolean doInBackground() throws InterruptedException {
                return updateOrderSheet(orderSheet);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    if (orderSheetOnResponseCallback != null) {
                        orderSheetOnResponseCallback.success(orderSheet);
                    }
                } else {
                    if (orderSheetOnResponseCallback != null) {
                        orderSheetOnResponseCallback.error(-1, "更新单据失败");
                    }
                }
            }
        });
    }

    /**
     * The modify date is stamped before the write so that the stored row records this change. A
     * null sheet skips the stamp and goes to the DAO as it is.
     */
    public boolean updateOrderSheet(OrderSheet orderSheet) {

        if (orderSheet != null) {
            orderSheet.setModifyDate(TimeUtils.getNowTimeString());
        }

        return mOrderSheetDao.update(orderSheet);
    }

    /**
     * Runs synchronously and reports the DAO's boolean result; the same invoice object is passed
     * back on success.
     */
    public void updateInvoiceInfo(Invoice invoice, OnResponseCallback<Invoice> responseCallback) {
        boolean update = mInvoiceDao.update(invoice);
        if (responseCallback != null) {
            if (update) {
                responseCallback.success(invoice);
            } else {
                responseCallback.error(-1, "更新发票信息失败");
            }
        }

    }

    /**
     * An empty goods ID means the line is new, so it takes the save path; a line that already has
     * an ID is overwritten together with all its SKU rows.
     */
    public void saveGoodsAndSku2Sheet(OrderGoodsItems orderGoodsItems, List<Sku> skuList
            , OnResponseCallback<OrderSheet> orderSheetOnResponseCallback) {

        if (TextUtils.isEmpty(orderGoodsItems.getID())) {
            saveBatchGoodsIntoOrderSheet(orderGoodsItems, skuList, orderSheetOnResponseCallback);
        } else {
            overrideBatchGoodsIntoOrderSheet(orderGoodsItems, skuList, orderSheetOnResponseCallback);
        }

    }

    /**
     * 覆盖单据商品
     *
     * @param orderGoodsItems               单据商品
     * @param skuList                       单据商品SKU
     * @param orderSheetOnResponseCallback 回调
     */
    public void overrideBatchGoodsIntoOrderSheet(OrderGoodsItems orderGoodsItems, List<Sku> skuList
            , OnResponseCallback<OrderSheet> orderSheetOnResponseCallback) {
        overrideBatchGoodsIntoOrderSheet(true, orderGoodsItems, skuList, orderSheetOnResponseCallback);
    }

    /**
     * 覆盖单据商品
     *
     * @param isExchange                   是否计算金额等
     * @param orderGoodsItems               单据商品
     * @param skuList                       单据商品SKU
     * @param orderSheetOnResponseCallback 回调
     */
    public void overrideBatchGoodsIntoOrderSheet(boolean isExchange, OrderGoodsItems orderGoodsItems
            , List<Sku> skuList, OnResponseCallback<OrderSheet> orderSheetOnResponseCallback) {
        // The SKU list is converted up front against the line's existing ID, so the override keeps
        // the line's identity rather than creating a new one.
        List<OrderSkuItems> orderSkuItemsList = convertOrderSku(skuList, orderGoodsItems.getID());

        Result result = checkDeliveryQua(orderGoodsItems);

        // A non-zero result code from the quantity check stops the method before any write, and
        // the checker's message is passed to the callback.
        if (result.getResultCode() == 0) {

            OrderSheet orderSheet = mOrderSheetDao.queryByID(orderGoodsItems.getSheetID());

            SaleBizCalculator saleBizCalculator = new SaleBizCalculator();

            // Purchase and purchase-return sheets use a calculator built with the sheet's linked
            // enterprise ID; every other type uses the default calculator.
            if (orderSheet.getType() == OrderType.Purchase.value || orderSheet.getType() == OrderType.PurchaseReturn.value) {
                saleBizCalculator = new SaleBizCalculator(orderSheet.getLinkEntID());
            }

            // Quantities are recalculated first, and goods and SKU amounts are computed on that
            // result, so the order of these two calls matters.
            OrderGoodsItems orderRegoodsCalculated = saleBizCalculator.calcGoodsQua(orderGoodsItems);

            saleBizCalculator.calcGoodsAndSku(false, orderSheet, orderRegoodsCalculated, orderSkuItemsList);

            // The delete and save flags start as true, so a line that had no old SKU rows, or gets
            // no new ones, is not counted as a failure.
            boolean orderItemsResult, orderSkuItemsDeleteResult = true, orderSkuItemsSaveResult = true;

            if (isExchange) {
                // The direction argument is 1 when the sheet is marked as shipping and -1
                // otherwise; exchange runs only when isExchange is true.
                saleBizCalculator.exchange(orderSheet.isShip() ? 1 : -1, orderRegoodsCalculated, orderSkuItemsList);
            }

            // The modify date is written with millisecond precision, for example 2 h 5 min 7.042 s
            // after midnight is formatted as HH 02, mm 05, ss.SSS 07.042.
            orderRegoodsCalculated.setModifyDate(TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));

            orderItemsResult = mOrderGoodsDao.update(orderRegoodsCalculated);

            // Old SKU rows are deleted before the new list is saved, so afterwards the line holds
            // exactly the converted SKUs. Each write is a separate DAO call, and one that fails
            // does not undo the writes before it.
            List<OrderSkuItems> oldOrderSkuItemsList = mOrderSkuDao.getByOrderGoodsID(orderRegoodsCalculated.getID());

            if (!oldOrderSkuItemsList.isEmpty()) {
                orderSkuItemsDeleteResult = mOrderSkuDao.deleteByOrderGoodsID(orderRegoodsCalculated.getID());
            }

            if (orderSkuItemsList != null && !orderSkuItemsList.isEmpty()) {
                orderSkuItemsSaveResult = mOrderSkuDao.save(orderSkuItemsList);
            }

            // Only when all three writes report success are the sheet totals recomputed, and that
            // recalculation then produces the callback result.
            if (orderItemsResult && orderSkuItemsDeleteResult && orderSkuItemsSaveResult) {
                updateOrderSheetMoney(orderRegoodsCalculated.getSheetID(), orderSheetOnResponseCallback);
            } else {
                if (orderSheetOnResponseCallback != null) {
                    orderSheetOnResponseCallback.error(-1, "保存单据商品和单据商品SKU失败");
                    Logger.t(TAG).e("保存单据商品和单据商品SKU失败");
                }
            }
        } else {
            if (orderSheetOnResponseCallback != null) {
                orderSheetOnResponseCallback.error(-1, result.getResultMsg());
                Logger.t(TAG).e(result.getResultMsg());
            }
        }

    }

    /**
     * 保存单据商品到本地数据库
     *
     * @param orderGoodsItems               单据商品
     * @param originalSkuList              单据商品的非转化SKU（SKU格式）
     * @param orderSheetOnResponseCallback 回调
     */
    public void saveBatchGoodsIntoOrderSheet(OrderGoodsItems orderGoodsItems
            , List<Sku> originalSkuList, OnResponseCallback<OrderSheet> orderSheetOnResponseCallback) {
        saveBatchGoodsIntoOrderSheet(true, orderGoodsItems, originalSkuList, orderSheetOnResponseCallback);
    }

    /**
     * 保存单据商品到本地数据库
     *
     * @param isExchange                    是否计算金额等
     * @param orderGoodsItems               单据商品
     * @param originalSkuList              单据商品的非转化SKU（SKU格式）
     * @param orderSheetOnResponseCallback 回调
     */
    public void saveBatchGoodsIntoOrderSheet(boolean isExchange, OrderGoodsItems orderGoodsItems
            , List<Sku> originalSkuList, OnResponseCallback<OrderSheet> orderSheetOnResponseCallback) {

        // The sheet is read before the quantity check and is assumed to exist, because its type is
        // read further down without a null check.
        OrderSheet orderSheet = mOrderSheetDao.queryByID(orderGoodsItems.getSheetID());

        /**
         * 商品新增公共方法
         */
        OrderGoodsItems saltedGoodsItems = orderGoodsAddSalt(orderGoodsItems);

        List<OrderSkuItems> originalOrderSkuItemsList = mOrderSkuDao.getByOrderGoodsID(saltedGoodsItems.getID());
        List<OrderSkuItems> orderSkuItemsList = orderSkuAddSalt(orderGoodsItems.getEntID(), saltedGoodsItems.getID(), originalOrderSkuItemsList, originalSkuList);

        Result result = checkDeliveryQua(saltedGoodsItems);

        if (result.getResultCode() == 0) {

            SaleBizCalculator saleBizCalculator = new SaleBizCalculator();
            if (orderSheet.getType() == OrderType.Purchase.value || orderSheet.getType() == OrderType.PurchaseReturn.value) {
                saleBizCalculator = new SaleBizCalculator(orderSheet.getLinkEntID());
            }
            saleBizCalculator.calcGoodsAndSku(false, orderSheet, saltedGoodsItems, orderSkuItemsList);

            boolean orderGoodsSavaResult, orderSkuItemsSaveResult = true;

            if (isExchange) {
                saleBizCalculator.exchange(orderSheet.isShip() ? 1 : -1, saltedGoodsItems, orderSkuItemsList);
            }

            // Whether the goods line already has a stored row decides between update and insert;
            // the SKU rows are then saved without deleting any existing ones first.
            boolean isExist = existOrderGoodsItemsFromDB(saltedGoodsItems);

            if (isExist) {
                orderGoodsSavaResult = mOrderGoodsDao.update(saltedGoodsItems);
            } else {
                orderGoodsSavaResult = mOrderGoodsDao.save(saltedGoodsItems);
            }


            if (orderSkuItemsList != null && !orderSkuItemsList.isEmpty()) {
                orderSkuItemsSaveResult = mOrderSkuDao.save(orderSkuItemsList);
            }

            if (orderGoodsSavaResult && orderSkuItemsSaveResult) {
                updateOrderSheetMoney(orderGoodsItems.getSheetID(), orderSheetOnResponseCallback);
            } else {
                if (orderSheetOnResponseCallback != null) {
                    orderSheetOnResponseCallback.error(-1, "保存单据商品和单据商品SKU失败");
                    Logger.t(TAG).e("保存单据商品和单据商品SKU失败");
                }
            }
        } else {
            // Clearing the ID on a failed check means that, when the same item is submitted again,
            // saveGoodsAndSku2Sheet takes the save path and not the override path.
            orderGoodsItems.setID(null);
            if (orderSheetOnResponseCallback != null) {
                orderSheetOnResponseCallback.error(-1, result.getResultMsg());
                Logger.t(TAG).e(result.getResultMsg());
            }
        }
    }

    /**
     * 校验单据商品的送货总重量（件数）和商品重量（件数）
     *
     * @param orderGoodsItems 单据商品（重量格式/规格格式）
     * @return 校验结果
     */
    private Result checkDeliveryQua(OrderGoodsItems orderGoodsItems) {
        // A result code of 0 means the line passed; callers treat any other code as a rejection
        // and show its message.
        return mOrderQuaChecker.checkQua(orderGoodsItems);
    }

    /**
     * 根据单据ID统计单据下的金额合计和重量合计
     *
     * @param orderSheetID                 单据ID
     * @param orderSheetOnResponseCallback 回调
     */
    public void updateOrderSheetMoney(String orderSheetID, final OnResponseCallback<OrderSheet> orderSheetOnResponseCallback) {

        // The sheet must exist, since its type and invoice are used without a null check; its
        // totals are rebuilt from every goods line currently stored under this ID.
        OrderSheet originalOrderSheet = mOrderSheetDao.queryByID(orderSheetID);

        Invoice invoice = mInvoiceDao.getBySheetID(orderSheetID);

        if (invoice != null) {
            originalOrderSheet.setInvoice(invoice);
        }

        List<OrderGoodsItems> orderGoodsItemsList = mOrderGoodsDao.getBySheetID(orderSheetID);

        SaleBizCalculator saleBizCalculator = new SaleBizCalculator();
        if (originalOrderSheet.getType() == OrderType.Purchase.value || originalOrderSheet.getType() == OrderType.PurchaseReturn.value) {
            saleBizCalculator = new SaleBizCalculator(originalOrderSheet.getLinkEntID());
        }

        // The expense-edit mark is used up: the sheet ID is removed the first time it is found, so
        // only this recalculation passes isExpenseEdit as true and later ones pass false.
        boolean isExpenseEdit = false;
        if (ExpenseAmoEditUtils.containsSheetID(orderSheetID)) {
            ExpenseAmoEditUtils.removeSheetID(orderSheetID);
            isExpenseEdit = true;
        }
        // The calculator returns the sheet that gets written and reported, carrying the new total
        // amount used for payment below.
        OrderSheet newOrderSheet = saleBizCalculator.calcOrderSheetMoney(originalOrderSheet, orderGoodsItemsList, isExpenseEdit);

        boolean saveResult = mOrderSheetDao.update(newOrderSheet);

        List<OrderPayItems> orderPayItemsList = mOrderPayDao.getBySheetID(orderSheetID);
        // Only the first payment row can change: if its payment value is "1", its amount is set to
        // the new total, for example 120.50 after the recalculation. All rows are then written
        // back, and the result of that write does not affect the callback.
        if (orderPayItemsList != null && !orderPayItemsList.isEmpty()) {
            OrderPayItems orderPayItems = orderPayItemsList.get(0);
            if ("1".equals(orderPayItems.getPayment())) {
                orderPayItems.setPayAmo(newOrderSheet.getTotalAmo());
            }
            newOrderSheet.setOrderPayItems(orderPayItemsList);
            mOrderPayDao.update(orderPayItemsList);
        }

        // Success depends only on the sheet update, not on the payment row write.
        if (orderSheetOnResponseCallback != null) {
            if (saveResult) {
                orderSheetOnResponseCallback.success(newOrderSheet);
            } else {
                orderSheetOnResponseCallback.error(-1, "更新订单金额失败");
            }
        }
    }

    /**
     * 删除行商品
     */
    public void deleteOrderGoods(OrderGoodsItems orderGoodsItems, OnResponseCallback<OrderGoodsItems> orderGoodsOnResponseCallback) {
        // The goods row and its SKU rows are deleted before the totals are recomputed, so the
        // removed line no longer counts toward the sheet sum.
        boolean result = mOrderGoodsDao.delete(orderGoodsItems);
        mOrderSkuDao.deleteByOrderGoodsID(orderGoodsItems.getID());
        // The recalculation callback is empty, so its outcome never reaches the caller; only the
        // goods delete decides success or failure.
        updateOrderSheetMoney(orderGoodsItems.getSheetID(), new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet orderSheet) {

            }

            @Override
            public void error(int code, String message) {

            }
        });
        if (orderGoodsOnResponseCallback != null) {
            if (result) {
                orderGoodsOnResponseCallback.success(orderGoodsItems);
            } else {
                orderGoodsOnResponseCallback.error(-1, "删除单据商品失败");
            }
        }

    }

    /**
     * 删除订单
     *
     * @param orderSheet 要删除的订单
     * @param callback   回调
     */
    public void deleteOrderSheet(List<OrderSheet> orderSheet, OnResponseCallback<List<OrderSheet>> callback) {

        // All sheets are deleted in a single DAO call, and their goods, SKU, invoice and payment
        // rows are then removed one sheet at a time. Only the sheet delete decides the reported
        // result.
        boolean sheetResult = mOrderSheetDao.delete(orderSheet);

        for (OrderSheet sheet : orderSheet) {
            mOrderGoodsDao.deleteBySheetID(sheet.getSheetID());
            mOrderSkuDao.deleteBySheetID(sheet.getSheetID());
            mInvoiceDao.deleteBySheetID(sheet.getSheetID());
            mOrderPayDao.deleteBySheetID(sheet.getSheetID());
        }

        if (sheetResult) {
            if (callback != null) {
                Logger.t(TAG).i("删除单据成功");
                callback.success(orderSheet);
            }
        } else {
            if (callback != null) {
                callback.error(-1, "删除单据失败");
            }
        }
    }


    public void deleteOrderSheet(OrderSheet orderSheet, OnResponseCallback<OrderSheet> callback) {

        if (deleteOrderSheet(orderSheet)) {
            if (callback != null) {
                Logger.t(TAG).i("删除单据成功");
                callback.success(orderSheet);
            }
        } else {
            if (callback != null) {
                callback.error(-1, "删除单据失败");
            }
        }
    }

    /**
     * Along with the sheet's own children, this also deletes goods and SKU rows stored under its
     * fill sheet ID, which the list version above does not do. It returns only the result of the
     * sheet delete.
     */
    protected boolean deleteOrderSheet(OrderSheet orderSheet) {
        boolean sheetResult = mOrderSheetDao.delete(orderSheet);
        mOrderGoodsDao.deleteBySheetID(orderSheet.getSheetID());
        mOrderSkuDao.deleteBySheetID(orderSheet.getSheetID());
        String fillSheetID = orderSheet.getFillSheetID();
        mOrderGoodsDao.deleteBySheetID(fillSheetID);
        mOrderSkuDao.deleteBySheetID(fillSheetID);

        mInvoiceDao.deleteBySheetID(orderSheet.getSheetID());
        mOrderPayDao.deleteBySheetID(orderSheet.getSheetID());

        return sheetResult;
    }

    /**
     * Counts only sheets of the given type that belong to the current user, and always reports
     * through success.
     */
    public void getOrderSheetCount(OrderType orderType, OnResponseCallback<Long> orderSheetCountOnResponseCallback) {
        String userID = GlobalVariables.share().getMyUser().getUserID();
        long count = mOrderSheetDao.getCount(orderType.value, userID);
        if (orderSheetCountOnResponseCallback != null) {
            orderSheetCountOnResponseCallback.success(count);
        }
    }

    /**
     * Reports "0" when the current user has no sheet of this type for the supplier shop; otherwise
     * it reports the sheet's stored count string as it is.
     */
    public void getOrderGoodsCountByShopID(OrderType orderType, String suppShopID, OnResponseCallback<String> countResponse) {
        String userID = mGlobalVariables.getMyUser().getUserID();
        OrderSheet orderSheet = mOrderSheetDao.getBySuppShopID(orderType.value, suppShopID, userID);
        String count = "0";
        if (orderSheet != null) {
            count = orderSheet.getCount();
        }
        if (countResponse != null) {
            countResponse.success(count);
        }
    }
}
