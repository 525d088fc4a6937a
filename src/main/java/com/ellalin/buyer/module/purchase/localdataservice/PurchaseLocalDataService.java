/*
 * Creates, looks up and updates purchase order sheets in the local database, and finds goods by
 * barcode for adding to a sheet. createNewSheet builds a sheet from the current user and a
 * supplier archive, inserts it, then inserts one default payment row and one invoice row keyed by
 * the new sheet ID. updateSheet4SuppInfo copies supplier, distribution, address and invoice data
 * onto an existing sheet and saves it, saving the invoice first when there is one. Results go to
 * an OnResponseCallback, which runs on the caller's thread because nothing here switches threads.
 * The goods lookups use the SKU and goods DAOs that OrderSheetLocalDataService supplies.
 */
package com.ellalin.buyer.module.purchase.localdataservice;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.factory.UniqueCodeBuilder;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.enterprise.EntOrderDtbType;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderPayItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.partner.PnSuppArchive;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.dbservice.dao.sale.InvoiceDao;
import com.ellalin.buyer.dbservice.dao.sale.OrderPayDao;
import com.ellalin.buyer.dbservice.dao.sale.OrderSheetDao;
import com.ellalin.buyer.module.common.localservice.OrderSheetLocalDataService;
import com.ellalin.buyer.utils.TimeUtils;
import com.ellalin.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseLocalDataService extends OrderSheetLocalDataService {
    private static final String TAG = PurchaseLocalDataService.class.getSimpleName();
    /**
     * Each instance creates its own DAO objects. The sheet, payment and invoice tables are linked
     * only by the sheet ID string.
     */
    private OrderSheetDao mOrderSheetDao = new OrderSheetDao();
    private OrderPayDao mOrderPayDao = new OrderPayDao();
    private InvoiceDao mInvoiceDao = new InvoiceDao();
    /**
     * The logged-in user is read from here by createSheet and getOrderSheetBySuppShopID, so a user
     * must be set before either runs.
     */
    private final GlobalVariables mGlobalVariables = GlobalVariables.share();

    /**
     * 创建新的单据
     */
    public void createNewSheet(OrderType orderType, PnSuppArchive suppInfo,
                               OnResponseCallback<OrderSheet> callback) {
        // The sheet is inserted first because the payment and invoice rows carry its sheet ID. If
        // this insert fails, no other rows are written.
        OrderSheet orderSheet = createSheet(orderType, suppInfo);
        boolean isInsert = mOrderSheetDao.insert(orderSheet);
        if (isInsert) {
            Logger.t(TAG).i("创建单据成功");
            //创建单据附加的支付方式
            OrderPayItems orderPayItems = createNewOrderPay(orderSheet.getSheetID());
            // The list starts empty, so a failed payment insert still leaves the sheet with an
            // empty list rather than null.
            List<OrderPayItems> orderPayItemsList = new ArrayList<>();
            boolean insertPayItem = mOrderPayDao.insert(orderPayItems);
            if (insertPayItem) {
                Logger.t(TAG).i("创建单据支付方式成功");
                // The rows are reloaded from the table instead of reusing the object just built,
                // so the sheet holds what was actually stored.
                orderPayItemsList = mOrderPayDao.getBySheetID(orderSheet.getSheetID());
            } else {
                Logger.t(TAG).e("创建单据支付方式失败");
            }
            orderSheet.setOrderPayItems(orderPayItemsList);

            //创建单据对应的发票信息
            Invoice invoice = createInvoice(orderSheet.getSheetID(), orderSheet.getIsInvoiceOn());
            boolean isInsertInvoice = mInvoiceDao.insert(invoice);
            if (isInsertInvoice) {
                Logger.t(TAG).i("创建发票信息成功");
                orderSheet.setInvoice(mInvoiceDao.getBySheetID(orderSheet.getSheetID()));
            } else {
                Logger.t(TAG).e("创建发票信息失败");
            }

            // Success needs both inserts to succeed. If either fails, the callback gets -1, and
            // the sheet row inserted above stays in the table.
            if (insertPayItem && isInsertInvoice) {
                if (callback != null) {
                    callback.success(orderSheet);
                }
            } else {
                if (callback != null) {
                    callback.error(-1, "创建单据支付方式或发票信息失败");
                }
            }
        } else {
            // The failure is logged only when a callback is given.
            if (callback != null) {
                Logger.t(TAG).e("创建单据失败");
                callback.error(-1, "创建单据失败");
            }
        }
    }


    /**
     * Builds the sheet in memory only and does not save it. OrderType.Purchase gives OrderType "0"
     * and every other type gives "1", while Type keeps the enum's numeric value.
     */
    private OrderSheet createSheet(OrderType orderType, PnSuppArchive suppInfo) {
        User user = mGlobalVariables.getMyUser();
        OrderSheet orderSheet = new OrderSheet();
        orderSheet.setType(orderType.value);
        if (orderType == OrderType.Purchase) {
            orderSheet.setOrderType("0");
        } else {
            orderSheet.setOrderType("1");
        }

        // 生成唯一的单据ID
        String uniqueCode = new UniqueCodeBuilder().time().random().build();
        orderSheet.setSheetID(uniqueCode);
        orderSheet.setLocalSheetID(uniqueCode);

        // 设置供应商信息
        orderSheet.setCreatedByUserID(user.getUserID());
        orderSheet.setSuppUserID(suppInfo.getSuppUserID());
        orderSheet.setSuppUserName(suppInfo.getSuppUserName());
        orderSheet.setSuppEntID(suppInfo.getSuppEntID());
        orderSheet.setSuppEntName(suppInfo.getSuppEntName());
        orderSheet.setSuppLogoImg(suppInfo.getSuppLogoImg());
        orderSheet.setLinkEntID(suppInfo.getLinkEntID());
        orderSheet.setSuppShopID(suppInfo.getShopID());
        orderSheet.setSuppShopName(suppInfo.getShopName());
        orderSheet.setLiveRoomID(suppInfo.getLiveRoomID());

        // 设置采购方信息
        String custUserID = user.getUserID();
        String custUserName = user.getUserName();
        String custDepID = user.getDepID();
        String custDepName = user.getDepName();
        String custBaseID = user.getBaseID();
        String custBaseName = user.getBaseName();
        orderSheet.setCustUserID(custUserID);
        orderSheet.setCustUserName(custUserName);
        orderSheet.setCustDepID(custDepID);
        orderSheet.setCustDepName(custDepName);
        orderSheet.setCustBaseID(custBaseID);
        orderSheet.setCustBaseName(custBaseName);
        // Delivery defaults to tomorrow with DeliveryDateCount "1". Payment "1" matches the
        // payment value in createNewOrderPay.
        orderSheet.setDeliveryDate(TimeUtils.getTomorrow());
        orderSheet.setDeliveryDateCount("1");
        orderSheet.setFreightAmo("0");
        orderSheet.setPayment("1");

        // Counts and amounts start at zero because the sheet has no goods yet.
        orderSheet.setCount("0");
        orderSheet.setQua("0");
        orderSheet.setSalesAmo("0");
        // ModifyDate and SheetDate come from two different TimeUtils classes. SheetDate is
        // formatted explicitly as "yyyy-MM-dd HH:mm:ss".
        orderSheet.setModifyDate(com.ellalin.utils.java.TimeUtils.getNowTimeString());
        orderSheet.setSheetDate(TimeUtils.format("yyyy-MM-dd HH:mm:ss", new Date()));
        orderSheet.setCreatedBy(user.getUserID());

        //设置默认价格个折扣
        if (!TextUtils.isEmpty(suppInfo.getDefPriceID())) {
            orderSheet.setDefPriceID(Integer.parseInt(suppInfo.getDefPriceID()));
        } else {
            orderSheet.setDefPriceID(0);
        }
        orderSheet.setDefPriceName(suppInfo.getDefPriceName());
        // One discount string sets both Discount and CustDiscount: "0.9" gives 0.9f for each, and
        // empty gives 1.0f, which means no discount. Non-numeric text makes Float.parseFloat
        // throw.
        if (!TextUtils.isEmpty(suppInfo.getDiscount())) {
            orderSheet.setDiscount(Float.parseFloat(suppInfo.getDiscount()));
            orderSheet.setCustDiscount(Float.parseFloat(suppInfo.getDiscount()));
        } else {
            orderSheet.setDiscount(1.0f);
            orderSheet.setCustDiscount(1.0f);
        }

        //设置金额
        orderSheet.setAmo("0");
        orderSheet.setDisAmo("0");
        orderSheet.setPayAmo("0");

        orderSheet.setIsInvoiceOn(0);
        return orderSheet;
    }

    /**
     * Only the sheet link and the on/off flag are set. All other invoice fields stay at their
     * defaults until updateSheet4SuppInfo copies them.
     */
    private Invoice createInvoice(String sheetId, int isInvoiceOn) {
        Invoice invoice = new Invoice();
        invoice.setSheetID(sheetId);
        invoice.setIsInvoiceOn(isInvoiceOn);
        return invoice;
    }

    /**
     * Builds a single first installment that covers the whole amount (PayPercent "1.00", shown as
     * "100%"), with PayType "2". PayAmo stays "0" until amounts are computed elsewhere.
     */
    private OrderPayItems createNewOrderPay(String sheetId) {
        OrderPayItems orderPayItems = new OrderPayItems();
        orderPayItems.setPayment("1");
        orderPayItems.setPaymentName("一次性结算");
        orderPayItems.setSheetID(sheetId);
        orderPayItems.setInstallment("1");
        orderPayItems.setInstallmentName("第一期");
        orderPayItems.setPayPercent("1.00");
        orderPayItems.setPayAmo("0");
        orderPayItems.setPayType("2");
        orderPayItems.setPayPercentName("100%");
        orderPayItems.setPayTypeName("发货前");
        return orderPayItems;
    }

    /**
     * Looks up the sheet matching the order type, the supplier shop and the current user's ID. A
     * null result is reported as error -1.
     */
    public void getOrderSheetBySuppShopID(OrderType orderType, String suppShopID,
                                          OnResponseCallback<OrderSheet> callback) {
        User user = mGlobalVariables.getMyUser();
        OrderSheet orderSheet = mOrderSheetDao.getBySuppShopID(orderType.value, suppShopID, user.getUserID());
        if (callback != null) {
            if (orderSheet != null) {
                callback.success(orderSheet);
            } else {
                callback.error(-1, "获取订单信息失败");
            }
        }
    }

    /**
     * Copies the supplier archive onto the sheet and then saves it. With a null suppInfo nothing
     * is copied, and the sheet is saved unchanged.
     */
    public void updateSheet4SuppInfo(OrderSheet orderSheet,
                                     PnSuppArchive suppInfo,
                                     OnResponseCallback<OrderSheet> callback) {
        if (suppInfo != null) {
            orderSheet.setSuppEntID(suppInfo.getSuppEntID());
            orderSheet.setSuppID(suppInfo.getSuppID());
            orderSheet.setSuppEntName(suppInfo.getSuppName());
            orderSheet.setSuppLogoImg(suppInfo.getEntLogoImg());

            orderSheet.setSuppShopID(suppInfo.getShopID());
            orderSheet.setSuppShopName(suppInfo.getShopName());
            orderSheet.setSuppShopLogoImg(suppInfo.getLogoImg());

            orderSheet.setSuppUserID(suppInfo.getSuppUserID());
            orderSheet.setSuppUserName(suppInfo.getSuppUserName());

            // As in createSheet, an empty DefPriceID becomes 0 and an empty Discount becomes 1.0.
            // Unlike createSheet, CustDiscount is not updated.
            orderSheet.setDefPriceID(TextUtils.isEmpty(suppInfo.getDefPriceID())
                    ? 0 : Integer.parseInt(suppInfo.getDefPriceID()));
            orderSheet.setDefPriceName(suppInfo.getDefPriceName());

            orderSheet.setDiscount(TextUtils.isEmpty(suppInfo.getDiscount())
                    ? 1.0f : Float.parseFloat(suppInfo.getDiscount()));

            // Distribution-type fields change only when the archive has one, so otherwise the
            // sheet keeps its previous values.
            if (suppInfo.getEntOrderDtbType() != null) {
                EntOrderDtbType entOrderDtbType = suppInfo.getEntOrderDtbType();
                orderSheet.setOrderDtbTypeID(entOrderDtbType.getDtbTypeID());
                orderSheet.setOrderDtbTypeName(entOrderDtbType.getDtbTypeName());
                orderSheet.setOrderDtbTypeCode(entOrderDtbType.getDtbTypeCode());

                orderSheet.setSysDtbTypeID(entOrderDtbType.getSysDtbTypeID());
                orderSheet.setSysDtbTypeName(entOrderDtbType.getSysDtbTypeName());
                orderSheet.setFreightCompany(entOrderDtbType.getFreightCompany());
            }

            if (suppInfo.getBase() != null) {
                Base base = suppInfo.getBase();
                final String sellerCountry = base.getCountry();
                final String sellerProvince = base.getProvince();
                final String sellerCity = base.getCity();
                final String sellerDistrict = base.getDistrict();
                final String sellerMainAddress = base.getMainAddress();
                final String sellerZip = base.getZipCode();
                final String baseUserName = base.getBaseUserName();
                final String baseUserPhone = base.getBaseUserPhone();
                boolean isReturn = false;
                // The archive's base address and contact go to the supplier (Supp*) fields on a
                // PurchaseReturn sheet and to the buyer (Cust*) fields on any other type. For
                // example, a PurchaseReturn sheet gets the base city in SuppCity and leaves
                // CustCity alone.
                if (orderSheet.getType()== OrderType.PurchaseReturn.value) {
                    isReturn = true;
                }
                if (isReturn) {
                    orderSheet.setSuppCountry(sellerCountry);
                    orderSheet.setSuppProvince(sellerProvince);
                    orderSheet.setSuppCity(sellerCity);
                    orderSheet.setSuppDistrict(sellerDistrict);
                    orderSheet.setSuppMainAddress(sellerMainAddress);
                    orderSheet.setSuppZip(sellerZip);
                    orderSheet.setSuppName(baseUserName);
                    orderSheet.setSuppPhone(baseUserPhone);
                } else {
                    orderSheet.setCustCountry(sellerCountry);
                    orderSheet.setCustProvince(sellerProvince);
                    orderSheet.setCustCity(sellerCity);
                    orderSheet.setCustDistrict(sellerDistrict);
                    orderSheet.setCustMainAddress(sellerMainAddress);
                    orderSheet.setCustZip(sellerZip);
                    orderSheet.setCustName(baseUserName);
                    orderSheet.setCustPhone(baseUserPhone);
                }
            }

            // If the archive has no invoice, IsInvoiceOn is reset to 0 but the sheet's own Invoice
            // object is left as it was. If the archive has one but the sheet's Invoice is null,
            // only the flag is copied, and the method falls through to the single save below.
            Invoice orderInvoice = suppInfo.getInvoice();
            if (orderInvoice != null) {
                orderSheet.setIsInvoiceOn(orderInvoice.getIsInvoiceOn());
                Invoice sheetInvoice = orderSheet.getInvoice();
                if (sheetInvoice != null) {
                    sheetInvoice.setIsInvoiceOn(orderInvoice.getIsInvoiceOn());
                    sheetInvoice.setInvoiceType(orderInvoice.getInvoiceType());
                    sheetInvoice.setInvoiceHeaderType(orderInvoice.getInvoiceHeaderType());
                    sheetInvoice.setInvoiceHeader(orderInvoice.getInvoiceHeader());
                    sheetInvoice.setInvoiceTaxNo(orderInvoice.getInvoiceTaxNo());
                    sheetInvoice.setInvoiceAddress(orderInvoice.getInvoiceAddress());
                    sheetInvoice.setInvoicePhone(orderInvoice.getInvoicePhone());
                    sheetInvoice.setInvoiceBankName(orderInvoice.getInvoiceBankName());
                    sheetInvoice.setInvoiceBankAcctID(orderInvoice.getInvoiceBankAcctID());
                    // The invoice is saved before the sheet; an invoice error goes to the
                    // caller's callback.
                    updateInvoiceInfo(sheetInvoice, new OnResponseCallback<Invoice>() {
                        @Override
                        public void success(Invoice data) {
                            updateOrderSheet(orderSheet, callback);
                        }

                        @Override
                        public void error(int code, String desc) {
                            if (callback != null) {
                                callback.error(code, desc);
                            }
                        }
                    });
                    // This return stops the save below from running, so the sheet is saved once,
                    // inside the success callback.
                    return;
                }
            } else {
                orderSheet.setIsInvoiceOn(0);
            }
        }
        updateOrderSheet(orderSheet, callback);
    }

    /**
     * The goods must be found and must carry a SKU list before they are converted into an item for
     * the sheet. A null result or a null SKU list gives error -1.
     */
    public void searchGoodsByBarcode(String barcode,
                                     String sheetId,
                                     String suppShopID,
                                     String entID,
                                     OnResponseCallback<OrderGoodsItems> callback) {
        Goods goods = searchGoodsByBarcode(barcode, entID);
        if (callback != null) {
            if (goods != null && goods.getSkuList() != null) {
                // The callback gets one OrderGoodsItems made by convertOrderGoodsByNum from the
                // goods, sheet ID, enterprise ID and shop ID.
                callback.success(convertOrderGoodsByNum(goods, sheetId, entID, suppShopID));
            } else {
                callback.error(-1, "查询不到该条码");
            }
        }
    }

    @Nullable
    public Goods searchGoodsByBarcode(String barcode, String entID) {
        // The barcode is tried as a PCode, then as a SKU code, and only then as the goods' GB
        // code, all within the given enterprise. Returns null when none of these match.
        Sku sku;
        Goods goods;
        sku = mSkuDao.getByPCode(entID, barcode);
        if (sku == null) {
            sku = mSkuDao.getBySkuCode(entID, barcode);
        }
        if (sku != null) {
            List<Sku> skuList = new ArrayList<>();
            skuList.add(sku);
            // A SKU match narrows the goods to that one SKU and sets type 1. The goods can still
            // be null if no goods row has the SKU's GoodsID.
            goods = mGoodsDao.getByID(sku.getGoodsID());
            if (goods != null) {
                goods.setType(1);
                goods.setSkuList(skuList);
            }
        } else {
            // A GB-code match takes every SKU of the goods, but sets type 1 only when isNoneSku is
            // true; otherwise the type is left as loaded.
            goods = mGoodsDao.getByGBCode(entID, barcode);
            if (goods != null) {
                List<Sku> skuList = mSkuDao.getByGoodsID(goods.getGoodsID());
                if (goods.isNoneSku()) {
                    goods.setType(1);
                }
                goods.setSkuList(skuList);
            }
        }
        return goods;
    }
}
