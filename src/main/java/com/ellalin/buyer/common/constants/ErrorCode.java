/*
 * Integer failure codes, from small values such as -1 up to five-digit codes for specific
 * rejections, plus convertInt, which turns a code received as text into an int and falls back to
 * -1, the same value as ERROR_CODE.
 */
package com.ellalin.buyer.common.constants;

/**
 * 错误状态码
 * 0成功 其他见对应错误码
 */
public interface ErrorCode {
    //自定义错误码
    int ERROR_CODE = -1;//错误

    int ERROR_LOGICAL_CODE = 1;

    int ERROR_TABLE_SAVE = -2;

    //数据异常
    int ERROR_DATA_NULL = -3;

    //数据封装异常
    int ERROR_EXCEPTION_DAO = -4;

    //禁止访问基础资料
    int ERROR_BAN_BAS_DATA_ACCESS = 37011;

    //请求失败，企业名称已使用
    int ERROR_PN_NAME_EXIST = 46036;

    //已存在相同的电话，请不要重复添加
    int ERROR_CUST_PHONE_EXIST = 46054;

    //单据已被其它用户修改，请关闭当前单据并重新加载
    int ERROR_GOODS_EXCEPTION = 54007;

    //商品规格值已被引用禁止删除
    int ERROR_SPEC_VALUE_DEL = 57013;

    //商品规格值已被引用禁止修改
    int ERROR_SPEC_MODIFY = 57029;

    //同一供应商中商品名称已存在
    int ERROR_GOODS_NAME_EXIST = 57055;

    //企业账号已达上限，禁止添加
    int ERROR_GOODS_ENT_USER_MAX = 33024;

    //员工打印机最多设置两台，请删除后重新添加
    int ERROR_PRINTER_NOT_EXIST = 61000;


    //用户未进行企业认证
    int ERROR_NO_ENTERPRISE_AUTHENTICATION = 36028;

    //用户未进行个人认证
    int ERROR_NO_PERSONAL_AUTHENTICATION = 82005;

    //订单收货超上限，订单已不可确认
    int ERROR_NO_RECEIPT_CONFIRM_LIMIT = 60010;


    /**
     * 字符串转基本数据类型，无法转换时返回 -1
     * @param data 转换字符串
     */
    static int convertInt(String data) {
        // Starts at -1 so any unparsable input, such as "abc" or null, comes back as the generic
        // error code.
        int backCode = -1;
        try {
            // Out-of-range text such as "3000000000" also throws here and leaves -1.
            backCode = Integer.valueOf(data);
        } catch (Exception e) {}
        return backCode;
    }
}
