/*
 * Collects the alias strings for the open API calls, one nested interface per business area:
 * staff, departments, regions, goods, goods classes, sales, partners, purchasing, funds, tools, an
 * enterprise suffix, stock and transfers. Fields in an interface are implicitly public static
 * final, so each alias is a compile-time constant that the compiler copies into every caller, and
 * changing a value means rebuilding the code that uses it. Most values follow Area_Action_Verb,
 * and versioned aliases carry the version just before the verb.
 */
package com.ellalin.android.componentlib.api.constants;

public class OpenApiConstants {
    /**
     * 用户管理区API别名： UserManagement_ , 或 User_ *
     */
    public interface Employee {
        String USER_USERSUBMIT_ADD = "User_UserSubmit_Add";//员工-新增/编辑
    }

    /**
     * 部门管理区API别名：DepartManagement_ 或 Depart_ *
     */
    public interface Depart {
        String DEPART_DEPARTSUBMIT_ADD = "Depart_DepartSubmit_Add";//仓库-新增/编辑
    }

    /**
     * 区域API别名：Region_ *
     */
    public interface Region {
        String REGION_REGIONSUBMIT_ADD = "Region_RegionSubmit_Add";
    }

    /**
     * 商品管理区API别名： GoodsManagement_ 或 Goods_ *
     */
    public interface Goods {
        /**
         * The identifier has no version while the value ends in _V1_Add, so callers reach the V1
         * alias without naming it, and moving to another version only needs this value changed.
         */
        String GOODS_GOODSSUBMIT_ADD = "Goods_GoodsSubmit_V1_Add";// 商品-商品保存V1
        String Goods_GoodsBrandSubmit_Add = "Goods_GoodsBrandSubmit_Add";//品牌-新增/编辑
        String GOODS_GOODSATTRIBUTESSUBMIT_ADD = "Goods_GoodsAttributesSubmit_Add";//系列-新增/编辑
        String Goods_GoodsPropertySubmit_Add = "Goods_GoodsPropertySubmit_Add";//款式-新增/编辑
        /**
         * The closing _Get is part of the literal, unlike the _Add endings of the submit aliases
         * above.
         */
        String Goods_GoodsCustLastPriceGet_Get = "Goods_GoodsCustLastPriceGet_Get";//获取客户最新价格
    }

    /**
     * 商品管理区API别名：GoodsManagement_ 或 Goods_ *
     */
    public interface GoodsClass {
        /**
         * Kept apart from Goods even though the area comment is the same, so it is reached as
         * OpenApiConstants.GoodsClass rather than Goods.
         */
        String GOODSCLASS_GOODSCLASSSUBMIT_ADD = "GoodsClass_GoodsClassSubmit_Add";//商品类别-新增
    }

    /**
     * 销售管理区API别名：SalesManagement_ ,SaleManagement_ 或 Sal_ *
     * 和 SalMov_ *
     */
    public interface Sale {
        String SALORDER_ORDERCLASSSUBMIT_ADD = "SalOrder_OrderClassSubmit_Add";//订单品类-新增
        String SalOrder_SalOrderCancelSubmit_Update = "SalOrder_SalOrderCancelSubmit_Update";//订单取消
        String SALORDER_SALORDERCHECKEDSUBMIT_ADD = "SalOrder_SalOrderCheckedSubmit_Add";
        /**
         * Listed under Sale although its prefix is PayType; where a constant sits decides only how
         * callers reach it, not the alias value.
         */
        String PAYTYPE_PAYTYPESUBMIT_ADD = "PayType_PayTypeSubmit_Add";//支付方式-新增

    }

    /**
     * 往来管理区API别名： PartnerManagement_ 或 Partner_ *
     */
    public interface Partner {
        String CUSTOMER_CUSTOMERTYPESUBMIT_ADD = "Customer_CustomerTypeSubmit_Add";// 客户-新增/编辑类型
        String CUSTOMER_CUSTOMERSUBMIT_ADD = "Customer_CustomerSubmit_Add";// 客户-新增/编辑
        String CUSTOMER_CUSTOMERBALAMOGET_GET = "Customer_CustomerBalAmoGet_Get";//往来对账详情
        String SUPPLIER_SUPPLIERTYPESUBMIT_ADD = "Supplier_SupplierTypeSubmit_Add";// 供应商-新增/编辑类型
        String SUPPLIER_SUPPLIERSUBMIT_ADD = "Supplier_SupplierSubmit_Add";//供应商-新增/编辑
    }


    /**
     * 采购管理区API别名： PurchaseManagement_ 或 Pur_ *
     */
    public interface PurInOrder {
        /**
         * Closing an order uses an _Update alias here, while the review uses _Add.
         */
        String PURORDER_PURORDERCANCELSUBMIT_UPDATE = "PurOrder_PurOrderCancelSubmit_Update";//关闭采购单
        String PURORDER_PURORDERCHECKEDSUBMIT_ADD = "PurOrder_PurOrderCheckedSubmit_Add";//采购单审核
    }


    //资金
    public interface Account{
        String PnExpenseSheet_PnExpenseSheetSubmit_Add = "PnExpenseSheet_PnExpenseSheetSubmit_Add";		//新增资金支出
        String TransferSheet_TransferSheetSubmit_Add = "TransferSheet_TransferSheetSubmit_Add";			//新增转账
        String RecSheet_RecSheetVerificationItemsSubmit_Add = "RecSheet_RecSheetVerificationItemsSubmit_Add";   //新增收款核销
        String PaySheet_PaySheetVerificationItemsSubmit_Add = "PaySheet_PaySheetVerificationItemsSubmit_Add";   //新增付款核销
        String ACCOUNT_ACCOUNTSUBMIT_ADD = "Account_AccountSubmit_Add";//新增账户
        String RECSHEET_RECSHEETACCOUNTSUBMIT_ADD = "RecSheet_RecSheetAccountSubmit_Add";//收款账户新增
        String PAYSHEET_PAYSHEETACCOUNTSUBMIT_ADD = "PaySheet_PaySheetAccountSubmit_Add";//付款账户新增
        String PAYSHEET_PAYSHEETCHECKEDSUBMIT_ADD = "PaySheet_PaySheetCheckedSubmit_Add";//付款审核
        String RECSHEET_RECSHEETCHECKEDSUBMIT_ADD = "RecSheet_RecSheetCheckedSubmit_Add";//收款审核
    }

    /**
     * 工具区API别名：Tools_ 或 Reg_ .
     */
    public interface Tools {
        String TOOLS_SHEETIDGET_GET = "Tools_SheetIDGet_Get";//获取单据共用单号
    }

    /**
     * Holds a single value that starts with a hyphen, so any text joined in front of it is
     * separated from it by that hyphen.
     */
    public interface EntProID {
        /**
         * 企业前缀
         */
        String ERPAPI_KINGGEN_K8 = "-ERPAPI-Kinggen-K8";
    }

    /**
     * 库存及调拨API别名
     */
    public interface Base {
        @Deprecated
        String INVSHEET_BASESTOCKINVSHEET_ADD = "InvSheet_BaseStockInvSheetSubmit_Add";//总库存-盘点初始化新增 废弃 不再使用
        String InvSheet_BaseStockInvSheetSubmit_V1_Add = "InvSheet_BaseStockInvSheetSubmit_V1_Add";//总库存-盘点初始化新增 V1
        String BASE_BASESUBMIT_ADD = "Base_BaseSubmit_Add";//库存-初始化
        String PURDTBSHEET_PURDTBSHEETCHECKEDSUBMIT_ADD = "PurDtbSheet_PurDtbSheetCheckedSubmit_Add";//采购调拨单审核
        String PURDTBSHEET_PURDTBSHEETACCOUNTSUBMIT_ADD = "PurDtbSheet_PurDtbSheetAccountSubmit_Add";//采购调拨单记账
        String SALDTBSHEET_SALDTBSHEETCHECKEDSUBMIT_ADD = "SalDtbSheet_SalDtbSheetCheckedSubmit_Add";//销售调拨出库单审核
        String SALDTBSHEET_SALDTBSHEETACCOUNTSUBMIT_ADD = "SalDtbSheet_SalDtbSheetAccountSubmit_Add";//销售调拨出库单记账
        String Base_GoodsBaseStockDetailGet_Get = "Base_GoodsBaseStockDetailGet_Get";//获取商品库存详情
        String Base_BaseGoodsStockListByPage_Get = "Base_BaseGoodsStockListByPage_Get";//获取某一天的库存库存列表
    }

    /**
     * 调拨区API别名： SalMov_ , MovSheet_
     */
    public interface SalMov{
        /**
         * The identifier carries no version but the value is the V1 alias, while the MovSheet
         * constant below maps to V2; read the value, not the name, to know which version is sent.
         */
        String SalMov_MovOrderSheetSubmit_Add = "SalMov_MovOrderSheetSubmit_V1_Add";//调拨单-保存
        /**
         * Closing a transfer order ends in _Add, unlike the _Update ending of the purchase order
         * cancel alias.
         */
        String SalMov_MovOrderSheetCancelSubmit_Add = "SalMov_MovOrderSheetCancelSubmit_Add";//调拨单-关闭
        String MovSheet_MovSheetSubmit_Add = "MovSheet_MovSheetSubmit_V2_Add";//出库单-保存V2
    }
}
