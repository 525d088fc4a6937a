/*
 * Route path constants under /partner/act/ for customer list, selection, pending review, creation,
 * archive editing and review detail, and for supplier selection, list and archive creation. As an
 * IBaseProvider it is an ARouter IProvider type, though it declares only these constants.
 */
package com.ellalin.android.componentservice.provider;

public interface IPartnerProvider extends IBaseProvider {

    /******************Activity跳转********************************************/
    /**
     * 客户（列表）
     */
    String PN_CUST_LIST = "/partner/act/PnCustList";
    /**
     *  客户选择
     */
    String PN_CUST_SELECT = "/partner/act/PnCustSelect";
    /**
     * 客户待审核（列表）
     */
    String PN_CUST_CHECK_LIST = "/partner/act/PnCustCheckList";
    /**
     * 客户创建
     */
    String PN_CREATE_CUST_NEW = "/partner/act/PnCreateCustNew";
    /**
     * 客户档案编辑
     */
    String PN_CUST_ARCHIVE_EDIT = "/partner/act/PnCustArchiveEdit";
    /**
     * 客户审核详情
     */
    String PN_CUST_CHECK_DETAIL = "/partner/act/PnCustCheckDetail";
    /**
     * 供应商选择
     */
    String PN_SUPP_SELECT = "/partner/act/PnSuppSelect";
    /**
     * 供应商
     */
    String PN_SUPP_LIST = "/partner/act/PnSuppList";
    /**
     * 供应商 建档
     */
    String PN_SUPP_ARCHIVE_ADD ="/partner/act/PnSuppArchiveAdd";
}
