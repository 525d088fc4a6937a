/*
 * Maps four group names to the classes that hold their route tables; each name must equal the
 * group string in the RouteMeta entries that class builds.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Classes are stored here, not instances, so a group's table is filled only when its class is
    // instantiated and loadInto is called.
    routes.put("goods", ARouter$$Group$$goods.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("share", ARouter$$Group$$share.class);
    routes.put("trade", ARouter$$Group$$trade.class);
  }
}
