/*
 * String identifiers for document kinds, guarded by @StringDef so lint flags any other string
 * passed where a SheetType is expected. Values come in two spellings, all caps such as
 * "PURORDERSHEET" and mixed case such as "PaySheet". Java string equality is case-sensitive, so
 * each value must be used exactly as declared. The set also holds entries that are not sheets,
 * such as PDF and BARCODE.
 */
package com.ellalin.buyer.common.enumconstants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 单据类型
 */

@StringDef({
        // This list names all 36 constants declared below; a constant added without an entry here
        // is rejected by lint wherever a SheetType is required.
        SheetType.PUR_ORDER_SHEET,
        SheetType.SAL_DTB_SHEET,
        SheetType.PDF,
        SheetType.PUR_BACK_DTB_SHEET,
        SheetType.SAL_BACK_DTB_SHEET,
        SheetType.SAL_BACK_ORDER_SHEET,
        SheetType.PUR_DTB_SHEET,
        SheetType.PUR_BACK_ORDER_SHEET,
        SheetType.SAL_ORDER_SHEET,
        SheetType.SAL_ORDER_ELECTRONICS_HEET,
        SheetType.MOV_ORDER_SHEET,
        SheetType.MOV_OUT_SHEET,
        SheetType.MOV_IN_SHEET,
        SheetType.DTB_SHEET,
        SheetType.DTB_PUR_SHEET,

        SheetType.ENT_ACCOUNT_ADJUST_SHEET,
        SheetType.PAY_SHEET,
        SheetType.REC_SHEET,
        SheetType.CUST_EXPENSE_SHEET,
        SheetType.SUPP_EXPENSE_SHEET,
        SheetType.TRANSFER_SHEET,
        SheetType.REC_BACK_SHEET,
        SheetType.PAY_BACK_SHEET,
        SheetType.BAR_CODE,
        SheetType.PNCUST_DEBT_ADJUST_SHEET,
        SheetType.PNSUPP_DEBT_ADJUST_SHEET,
        SheetType.MOV_SHEET,
        SheetType.BASE_STOCK_ADJUST_SHEET,
        SheetType.BASE_STOCK_INV_SHEET,
        SheetType.EXPENSE_SHEET,
        SheetType.PRE_REC_SHEET,
        SheetType.PREPAY_SHEET,
        SheetType.MARKET_PUR_ORDER_SHEET,
        SheetType.MARKET_PUR_BACK_ORDER_SHEET,
        SheetType.Rpt_AR_Items,
        SheetType.ARSTA_SHEET
})
@Retention(RetentionPolicy.SOURCE)
public @interface SheetType {
    /**
     * 对账mat
     */
    String Rpt_AR_Items = "RPTARITEMS";
    // The value has mixed case inside it, so "ARStaSheet" matches neither "ARSTASHEET" nor
    // "arstasheet".
    String ARSTA_SHEET = "ARStaSheet";

    String PDF = "PDF";
    // The move-in and move-out values differ from MOV_SHEET ("MovSheet") in both spelling style
    // and content.
    String MOV_IN_SHEET = "MOVINSHEET";
    String MOV_OUT_SHEET = "MOVOUTSHEET";
    String PUR_BACK_DTB_SHEET = "PURBACKDTBSHEET";
    String PUR_ORDER_SHEET = "PURORDERSHEET";
    // PUR_DTB_SHEET ("PURDTBSHEET") and DTB_PUR_SHEET ("DtbPurSheet") differ in word order and
    // case, so they never compare equal.
    String PUR_DTB_SHEET = "PURDTBSHEET";
    String PUR_BACK_ORDER_SHEET = "PURBACKORDERSHEET";
    //采购拆单保存
    String DTB_PUR_SHEET = "DtbPurSheet";
    //采购直接保存
    String DTB_SHEET = "DtbSheet";

    //库存调配单
    String MOV_SHEET = "MovSheet";


    //调拨单 新增无入库数据
    String MOV_ORDER_SHEET = "MOVORDERSHEET";

    // Each sales value is the constant name with its underscores removed; for example,
    // SAL_BACK_DTB_SHEET becomes "SALBACKDTBSHEET".
    String SAL_DTB_SHEET = "SALDTBSHEET";
    String SAL_BACK_DTB_SHEET = "SALBACKDTBSHEET";
    String SAL_BACK_ORDER_SHEET = "SALBACKORDERSHEET";
    String SAL_ORDER_SHEET = "SALORDERSHEET";
    String SAL_ORDER_ELECTRONICS_HEET = "SALORDERELECTRONICSHEET";
    /**
     * 网址
     */
    String BAR_CODE = "BARCODE";

    /**
     * 调帐单
     */
    String ENT_ACCOUNT_ADJUST_SHEET = "EntAccountAdjustSheet";


    /**付款
     *
     */
    String PAY_SHEET = "PaySheet";
    /**收款
     *
     */
    String REC_SHEET = "RecSheet";
    /**
     *
     * 客户支出
     */
    String CUST_EXPENSE_SHEET = "CustExpenseSheet";

    /**
     *
     * 供应商支出
     */
    String SUPP_EXPENSE_SHEET = "SuppExpenseSheet";


    /**
     * 转账
     *
     */
    String TRANSFER_SHEET = "TransferSheet";
    /**
     * 退款
     *
     */
    String REC_BACK_SHEET = "RecBackSheet";

    /**
     * 退款
     *
     */
    String PAY_BACK_SHEET = "PayBackSheet";

    /**
     * pn客户调帐
     */
    String PNCUST_DEBT_ADJUST_SHEET = "PnCustDebtAdjustSheet";

    /**
     * pn供应商调帐
     */
    String PNSUPP_DEBT_ADJUST_SHEET = "PnSuppDebtAdjustSheet";

    /**
     * 实时库存调帐
     */
    String BASE_STOCK_ADJUST_SHEET = "BaseStockAdjustSheet";

    /**
     * 实时库存盘点
     */
    String BASE_STOCK_INV_SHEET = "BaseStockInvSheet";

    /**
     * 费用单
     */
    String EXPENSE_SHEET = "ExpenseSheet";

    /**预收
     *
     */
    String PRE_REC_SHEET = "PreRecSheet";
    /**预付
     *
     */
    String PREPAY_SHEET = "PrePaySheet";

    //市场采购
    String MARKET_PUR_ORDER_SHEET = "MarketPurOrderSheet";
    // Mixed case like MARKET_PUR_ORDER_SHEET above; the back-order value adds "Back" so the two
    // stay distinct.
    String MARKET_PUR_BACK_ORDER_SHEET = "MarketPurBackOrderSheet";
}
