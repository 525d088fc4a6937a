/*
 * Declares the one callback through which the quantity-edit screen receives a goods entity
 * carrying stock to show.
 */
package com.ellalin.buyer.module.goods.ui.cartskuquaedit;

import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;
import com.ellalin.buyer.module.common.dataentity.GoodsEntity;

public interface QuaEditView extends ViewFeature {
    void showStock(GoodsEntity entity);
}
