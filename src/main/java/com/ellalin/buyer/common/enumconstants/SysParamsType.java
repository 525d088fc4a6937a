/*
 * Keys of system parameters, each carried as a string equal to the constant name, such as PrintVer
 * holding "PrintVer". The constants fall into point settings such as AmoPoint and QuaPoint, stock
 * switches, a long run of AutoSync flags, per-sheet discount options, and the PrintVer and
 * MovOutIn settings. Callers reach the key through value or getType(), which return the same
 * string.
 */
package com.ellalin.buyer.common.enumconstants;

/**
 * SysParams value
 */
public enum SysParamsType {
    /**金额点
     *
     */
    AmoPoint("AmoPoint"),

    /**
     * 折扣点
     */
    DiscountPoint("DiscountPoint"),

    /**进价点
     *
     */
    PQuaPoint("PQuaPoint"),
    /**价格点
     *
     */
    PricePoint("PricePoint"),
    /**
     * 数量点
     */
    QuaPoint("QuaPoint"),

    /**允许可用负库存
     *
     */
    AllowNegativeStock("AllowNegativeStock"),

    /**
     * 可用库存
     */
    AvailableStockOn("AvailableStockOn"),

    //同步标记
    //基础资料同步
    AutoSyncBase("AutoSyncBase"),
    //库存同步
    AutoSyncBaseStock("AutoSyncBaseStock"),
    AutoSyncCustomerAdd("AutoSyncCustomerAdd"),
    //部门
    AutoSyncDepart("AutoSyncDepart"),
    //商品
    AutoSyncGoods("AutoSyncGoods"),
    //订单审核
    AutoSyncOrderCheck("AutoSyncOrderCheck"),
    //员工已审核
    AutoSyncUserCheck("AutoSyncUserCheck"),

    //客户类型
    AutoSyncCustomerType("AutoSyncCustomerType"),
    //销售地区
    AutoSyncRegion("AutoSyncRegion"),
    //商品类别
    AutoSyncGoodsClass("AutoSyncGoodsClass"),
    //商品属性
    AutoSyncGoodsAttribute("AutoSyncGoodsAttribute"),
    //商品品牌
    AutoSyncGoodsBrand("AutoSyncGoodsBrand"),
    //新增触点单据
    AutoSyncDtbSheetEx("AutoSyncDtbSheetEx"),
    //新增订单单据类型 1 手工 2 客户申请
    AutoSyncEntOrderClass("AutoSyncEntOrderClass"),
    //调拨 新增无入库
    AutoSyncMovOrderSheet("AutoSyncMovOrderSheet"),
    //新增供应商
    AutoSyncSupplierAdd("AutoSyncSupplierAdd"),
    //新增供应商分组
    AutoSyncSupplierType("AutoSyncSupplierType"),

    /**开启凭证 管理
     *
     */
    AutoSyncEntPayType("AutoSyncEntPayType"),

    //新增销货单
    AutoSyncSalOrderSheet("AutoSyncSalOrderSheet"),
    //销货收货后自动审核
    AutoSyncDtbSheetExCheck("AutoSyncDtbSheetExCheck"),
    //调拨确认入库后自动审核
    AutoSyncMovOrderSheetCheck("AutoSyncMovOrderSheetCheck"),
    //收支账户
    AutoSyncEntAccount("AutoSyncEntAccount"),

    /**
     * Sheet flags come in base, Acc and Check forms, such as AutoSyncPaySheet, AutoSyncPaySheetAcc
     * and AutoSyncPaySheetCheck, each a separate key with its own string.
     */
    AutoSyncPaySheet("AutoSyncPaySheet"),
    AutoSyncRecSheet("AutoSyncRecSheet"),
    AutoSyncDtbPurSheet("AutoSyncDtbPurSheet"),
    AutoSyncPurOrderSheet("AutoSyncPurOrderSheet"),
    AutoSyncDtbPurSheetCheck("AutoSyncDtbPurSheetCheck"),//采购收货后自动审核
    AutoSyncDtbPurSheetAcc("AutoSyncDtbPurSheetAcc"),
    AutoSyncDtbSheetExAcc("AutoSyncDtbSheetExAcc"),
    AutoSyncPaySheetAcc("AutoSyncPaySheetAcc"),
    AutoSyncRecSheetAcc("AutoSyncRecSheetAcc"),
    /**
     * AutoSyncCustExpenseSheet has no Supp counterpart here, unlike the CUST and SUPP expense
     * sheets in SheetType.
     */
    AutoSyncCustExpenseSheet("AutoSyncCustExpenseSheet"),
    AutoSyncTransferSheet("AutoSyncTransferSheet"),//转账自己确认
    AutoSyncRecSheetCheck("AutoSyncRecSheetCheck"),//收款后自动审核
    AutoSyncPaySheetCheck("AutoSyncPaySheetCheck"),//付款后自动审核
    //库存盘点
    AutoSyncBaseStockInvSheet("AutoSyncBaseStockInvSheet"),
    //同步调拨单
    AutoSyncMovSheet("AutoSyncMovSheet"),
    //同步调拨验收
    AutoSyncMovSheetAcc("AutoSyncMovSheetAcc"),
    //同步调拨审核
    AutoSyncMovSheetCheck("AutoSyncMovSheetCheck"),
    //同步盘点验收
    AutoSyncBaseStockInvSheetAcc("AutoSyncBaseStockInvSheetAcc"),
    //同步盘点审核
    AutoSyncBaseStockInvSheetCheck("AutoSyncBaseStockInvSheetCheck"),
    //ERP实时库存
    AutoSyncERPBaseStock("AutoSyncERPBaseStock"),

    /**本单据(不含税金额、数量)折扣
     *
     */
    SalOrderItemExpense("SalOrderItemExpense"),

    /**本单据(不含税金额)折扣
     *
     */
    SalDtbItemExpense("SalDtbItemExpense"),

    //打印版本 0 : A4 1 : 小票打印机
    PrintVer("PrintVer"),
    //使用系统参数值 1 订货通 2 订货通+速销
    MovOutIn("MovOutIn");

    /**
     * Public and final, so callers may read it directly; getType() returns the same reference.
     */
    public final String value;

    /**
     * Enum constructors are implicitly private, so the set of keys is fixed at the constants
     * above.
     */
    SysParamsType(String value) {
        this.value = value;
    }

    /**
     * For example, AutoSyncGoods.getType() returns "AutoSyncGoods", the same as reading value.
     */
    public String getType() {
        return value;
    }
}
