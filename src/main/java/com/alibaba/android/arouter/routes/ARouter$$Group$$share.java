/*
 * Adds one activity route to ARouter's table for the "share" group: the path
 * /share/act/SharePDFPreview opens SharePDFPreviewActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellalin.share.ui.SharePDFPreviewActivity;

import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's case, while the path stored in the route is lower-cased.
    atlas.put("/share/act/SharePDFPreview", RouteMeta.build(RouteType.ACTIVITY, SharePDFPreviewActivity.class, "/share/act/sharepdfpreview", "share", null, -1, Integer.MIN_VALUE));
  }
}
