/*
 * Maximum input lengths and other numeric limits, grouped by screen or domain in nested interfaces
 * whose fields are implicitly public static final. Most limits refer to a shared entry in Value,
 * so one length change there moves every limit built on it. Mine, Enterprise, the first two Shop
 * fields, Goods DELIVERY_DAYS and the Price and Number groups use literals instead.
 */
package com.ellalin.buyer.common.constants;

public interface LimitInputConstants {
    interface Chat {
        /**
         * Within these groups CHAR_18 is referenced only here, so changing it affects the chat
         * name limit alone.
         */
        int CHAT_NAME = Value.CHAR_18;
        int VERIFY_DESCRIBE = Value.CHAR_60;
    }

    /**
     * 服务供应商
     */
    interface Partner {
        //备注
        int PN_CHECK_IN_REMARK = Value.CHAR_500;
        //编码
        int PN_CUST_SUPP_CODE = Value.CHAR_30;
    }

    /**
     * 发布采购
     */
    interface Require {
        int REQUIRE_DESCRIBE = Value.CHAR_200;
    }

    /**
     * 发布买未
     */
    interface BusinessNews {
        /**
         * 标签名称
         */
        int TAG_NAME = Value.CHAR_30;
    }

    /**
     * 新增修改商品
     */
    interface Goods {
        /**
         * 商品编号
         * 编号长度
         */
        int GOODS_NUMBER = Value.CHAR_20;


        /**
         * 商品标题长度
         */
        int GOODS_TITLE = Value.CHAR_60;

        /**
         * 商品单位长度
         */
        int GOODS_UNIT = Value.CHAR_10;

        /**Bar码
         *
         */
        int BAR_CODE = Value.CHAR_60;
        /**
         * 规格名称
         */
        int SPEC_TYPE = Value.CHAR_10;
        /**
         *
         * 规格名称
         */
        int SPEC_CONTENT = Value.CHAR_10;
        /**
         * 自提长度
         */
        int RECEIVING_DAYS = Value.CHAR_30;
        /**
         * 配送长度
         */
        int DELIVERY_DAYS = 90;

        /**
         * Shares CHAR_30 with RECEIVING_DAYS, whereas DELIVERY_DAYS above is the literal 90, which
         * has no Value entry.
         */
        int GOODS_LOCATION = Value.CHAR_30;
    }

    interface Mine {
        /**
         * Literals here and in Enterprise are independent of Value, so editing CHAR_30 leaves
         * MINE_NAME at 30.
         */
        int MINE_NAME = 30;
        int MINE_REMARK=100;
    }

    /**
     * 厂商
     */
    interface Enterprise {
        int ENT_ACCOUNT=12;
        int ENT_NAME=40;
        int ENT_BRAND=30;
        int ENT_SITE=100;
    }

    /**
     * 门店
     */
    interface Shop {
        /**Q码
         *
         */
        int QRCODE_NAME = 20;
        /**
         * 门店名称
         */
        int SHOP_NAME = 30;
        /**创建门店
         *
         */
        int COLLECTACCOUNT = Value.CHAR_240;
        /**
         * 创建门店
         */
        int CLAUSE = Value.CHAR_240;
        /**
         * 联系人
         */
        int CONTACT = Value.CHAR_240;
        /**
         * 联系电话
         */
        int CONTACT_PHONE = Value.CHAR_240;
        /**
         * 店铺公告
         */
        int SHOP_NOTICE = Value.CHAR_100;
    }

    /**
     * 2n
     */
    interface Price {
        /**
         * Neither Price value comes from Value; POINT_NORMAL is 2 and NORMAL is 6, distinct from
         * Number.NORMAL of 4.
         */
        int POINT_NORMAL = 2;
        int NORMAL = 6;
    }

    /**
     * 4n
     */
    interface Number {
        int NORMAL = 4;
    }

    /**
     * cn
     */
    interface Common {
        /**
         * 职位名称
         */
        int JOB_NAME = Value.CHAR_30;
        /**
         * 个性签名
         */
        int SIGNATURE = Value.CHAR_30;
        /**
         * 登录密码
         */
        int PASSWORD = Value.CHAR_12;
        /**QQ
         *
         */
        int QQ = Value.CHAR_30;
        /**微信
         *
         */
        int WECHAT = Value.CHAR_30;
        /**
         * 邮箱
         */
        int EMAIL = Value.CHAR_40;
        /**
         * 地址
         */
        int ADDRESS = Value.CHAR_100;
        /**
         * 电话
         */
        int PHONE = Value.CHAR_11;
        /**
         * 电话添加员工
         */
        int PHONE_ADD_2EMP = Value.CHAR_13;

        /**
         * 传真
         */
        int FAX = Value.CHAR_30;
        /**
         * 传呼
         */
        int CALL = Value.CHAR_30;
        /**
         * 验证码
         */
        int VERICODE = Value.CHAR_7;


        /**
         * 备注
         */
        int REMARK = Value.CHAR_500;

        /**标签名称
         *
         */
        int TAG_NAME=Value.CHAR_14;

    }

    /**
     * 值
     */
    interface Value {
        /**
         * CHAR_30 alone backs ten limits: the Partner code, the BusinessNews tag, Goods receiving
         * days and location, and the Common job name, signature, QQ, WeChat, fax and call. As
         * compile-time constants these values are inlined into callers, so classes compiled
         * earlier keep the old numbers until they are rebuilt.
         */
        int CHAR_7 = 7;
        int CHAR_10 = 10;
        int CHAR_11 = 11;
        int CHAR_12 = 12;
        int CHAR_13 = 13;
        int CHAR_14 = 14;
        int CHAR_15 = 15;
        int CHAR_18 = 18;
        int CHAR_20 = 20;
        int CHAR_30 = 30;
        int CHAR_40 = 40;
        int CHAR_50 = 50;
        int CHAR_60 = 60;
        int CHAR_100 = 100;
        int CHAR_200 = 200;
        int CHAR_240 = 240;
        int CHAR_250 = 250;
        int CHAR_500 = 500;
    }
}
