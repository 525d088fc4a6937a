/*
 * Groups the POS alias strings by feature: sign-in and sign-out, sales sheets, members and payment
 * figures. The nested interfaces are implicitly public static and their strings implicitly public
 * static final, so callers write, for example, PosApiConstants.Sal.HBBPos_PosSalSheet_Get.
 */
package com.ellalin.android.componentlib.api.constants;

public interface PosApiConstants {
    //签到
    interface Sign {
        //首页顶部获取职员最后签到和签退时间
        String HBBPos_PosSign_Get = "HBBPos_PosSign_Get";
        //签到
        String HBBPos_PosSignIn_Add = "HBBPos_PosSignIn_Add";
        //切换职员查询是否可以签退
        String HBBPos_PosSignOutCheck_Get = "HBBPos_PosSignOutCheck_Get";
        //签退
        String HBBPos_PosSignOut_Add = "HBBPos_PosSignOut_Add";
        //切换职员查询是否已经签到过
        String HBBPos_PosSignCheck_Get = "HBBPos_PosSignCheck_Get";
    }

    interface Sal {
        //新增或者编辑本地销售单
        String HBBPos_PosSalSheetCreate_Add = "HBBPos_PosSalSheetCreate_Add";

        //POS获取销售单
        String HBBPos_PosSalSheet_Get = "HBBPos_PosSalSheet_Get";

        //POS获取销售单详情V3
        String HBBPos_PosSalSheetDetail_V3_Get = "HBBPos_PosSalSheetDetail_V3_Get";

        /**
         * Uses the PosSalSheet_ prefix instead of HBBPos_ like its neighbours; each identifier
         * here matches its value exactly.
         */
        String PosSalSheet_PosSalSheetAcct_Add = "PosSalSheet_PosSalSheetAcct_Add";

        String HBBPos_PosSalSheetIDCreate_Get = "HBBPos_PosSalSheetIDCreate_Get";

        //获取日销售排名
        String PosSal_PosSalKPI_Get = "PosSal_PosSalKPI_Get";
    }

    interface Vip {
        /**
         * The Update, V2_Add and V3_Get versions sit side by side, and the version tag is part of
         * each literal.
         */
        String HBBPos_EntVip_Update = "HBBPos_EntVip_Update";
        String HBBPos_EntVip_V2_Add = "HBBPos_EntVip_V2_Add";
        String HBBPos_EntVip_V3_Get = "HBBPos_EntVip_V3_Get";
        String Vip_EntVipDetails_V2_Get = "Vip_EntVipDetails_V2_Get";

        //卡类型
        String Vip_VipClassListByPage_Get = "Vip_VipClassListByPage_Get";
    }

    interface Finance {
        //扫码付款
        String Finance_MicropaySubmit_Add = "Finance_MicropaySubmit_Add";

        //POS获取不同支付方式销售占比或金额
        String PosSal_PosSalKPIByPayType_Get = "PosSal_PosSalKPIByPayType_Get";
    }
}
