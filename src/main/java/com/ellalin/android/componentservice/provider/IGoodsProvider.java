/*
 * Holds the goods preview route path; it does not extend IBaseProvider.
 */
package com.ellalin.android.componentservice.provider;

public interface IGoodsProvider {

    /******************Activity跳转********************************************/
    /**
     * 商品预览
     */
    String GOODS_PREVIEW = "/goods/act/GoodsPreview";
}
