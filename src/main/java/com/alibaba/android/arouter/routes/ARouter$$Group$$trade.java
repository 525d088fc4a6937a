/*
 * Registers the trade group's three activity routes into the map handed to loadInto: an order
 * sheet's detail, list filter and status selection.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellalin.buyer.module.trade.ui.TradeOutPurOrderSheetDetailActivity;
import com.ellalin.buyer.module.trade.ui.TradeOutPurOrderSheetStatusSelectActivity;
import com.ellalin.buyer.module.trade.ui.tradeoutpurordersheetfilter.TradeOutPurOrderSheetFilterActivity;

import java.util.Map;

public class ARouter$$Group$$trade implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the other groups, the key keeps mixed case while the RouteMeta holds the lower-cased
    // path, and Map.get matches only the key.
    atlas.put("/trade/act/TradeOutPurOrderSheetDetail", RouteMeta.build(RouteType.ACTIVITY, TradeOutPurOrderSheetDetailActivity.class, "/trade/act/tradeoutpurordersheetdetail", "trade", null, -1, Integer.MIN_VALUE));
    // The key says ListFilter, but the target class is TradeOutPurOrderSheetFilterActivity, so
    // callers must use this exact path string rather than one built from the class name.
    atlas.put("/trade/act/TradeOutPurOrderSheetListFilter", RouteMeta.build(RouteType.ACTIVITY, TradeOutPurOrderSheetFilterActivity.class, "/trade/act/tradeoutpurordersheetlistfilter", "trade", null, -1, Integer.MIN_VALUE));
    atlas.put("/trade/act/TradeOutPurOrderSheetStatusSelect", RouteMeta.build(RouteType.ACTIVITY, TradeOutPurOrderSheetStatusSelectActivity.class, "/trade/act/tradeoutpurordersheetstatusselect", "trade", null, -1, Integer.MIN_VALUE));
  }
}
