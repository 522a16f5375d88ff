/*
 * Adds the main group's four routes to the given table: three activities and the MainServiceImpl
 * provider, none of which declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.main.service.MainServiceImpl;
import com.taltalia.eye.main.ui.view.AppNewNoticeActivity;
import com.taltalia.eye.main.ui.view.AppNoticeActivity;
import com.taltalia.eye.main.ui.view.MainActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/AppNewNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, AppNewNoticeActivity.class, "/main/appnewnoticeactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/AppNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, AppNoticeActivity.class, "/main/appnoticeactivity", "main", null, -1, Integer.MIN_VALUE));
    // The provider is registered under "/main/Function" rather than a name taken from its class,
    // so callers look it up by that path. Its stored path is the lowercased "/main/function",
    // while the map key keeps the capital F.
    atlas.put("/main/Function", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/main/function", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
