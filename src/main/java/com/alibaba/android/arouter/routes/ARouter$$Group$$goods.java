/*
 * Registers a single route in the goods group, which maps /goods/act/GoodsPreview to an activity
 * so that a path lookup can start it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellalin.buyer.module.goods.ui.goodspreview.GoodsPreviewActivity;

import java.util.Map;

public class ARouter$$Group$$goods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's mixed case, while the RouteMeta stores a lower-cased copy;
    // Map.get matches only the exact key, so callers must use this casing.
    atlas.put("/goods/act/GoodsPreview", RouteMeta.build(RouteType.ACTIVITY, GoodsPreviewActivity.class, "/goods/act/goodspreview", "goods", null, -1, Integer.MIN_VALUE));
  }
}
