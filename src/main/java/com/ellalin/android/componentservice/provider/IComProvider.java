/*
 * Declares route path constants under /com/act/ for shared status selection, payment and receipt
 * type selection, remark editing, account and goods class multi-select, employee choice,
 * enterprise card, printer selection, print settings and goods search. Through IBaseProvider it is
 * an ARouter IProvider type, but it declares no methods, only compile-time String constants that
 * callers can read without an instance.
 */
package com.ellalin.android.componentservice.provider;

public interface IComProvider extends IBaseProvider {

    /**
     * 公用的单据状态选择
     */
    String COM_BASE_SELECT = "/com/act/ComBaseSelect";

    /**
     * 结算支付
     */
    String COM_PAY_TYPE_SELECT = "/com/act/ComPayTypeSelect";

    /**
     * 选择收款类型
     */
    String COM_REC_TYPE_SELECT = "/com/act/ComRecTypeSelect";

    /**
     * 单据备注填写
     */
    String COM_CONTACT_INFO_EDIT = "/com/act/ComContactInfoEdit";

    /**
     * 单据状态选择
     */
    String COM_STOCK_BASE_SELECT = "/com/act/ComStockBaseSelect";

    /**
     * 供应商/客户 多选,根据传入参数 选择指定来源
     */
    String COM_ACCOUNT_MULTI_SELECT = "/com/act/ComAccountMultiselectActivity";


    /**
     * 商品类别 多选
     */
    String COM_GOODS_CLASS_MULTI_SELECT = "/com/act/ComGoodsClassMultiSelect";

    /**
     * 选择员工
     */
    String COM_CHOICE_EMPLOYEE = "/com/act/CommonChoiceEmployee";

    /**
     * 企业名片
     */
    String COM_EC_ENT_CARD ="/com/act/ComEcEntCard";

    /**
     * 选择打印机
     */
    String COM_PRINT_PRINTER_SELECT = "/com/act/ComPrintPrinterSelectActivity";

    /**
     * 打印设置
     */
    String COM_PRINT_SET_ACTIVITY = "/com/act/ComPrintSetActivity";

    /**
     * 企业商品搜索
     */
    String COM_ENT_GOODS_SEARCH = "/com/act/ComEntGoodsSearch";

}
