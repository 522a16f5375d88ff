/*
 * Registers the main service implementation under its interface's fully qualified name, so a
 * request for that interface type resolves to it; the route path is /main/Function in group main.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.main.service.MainServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.MainService", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/main/Function", "main", null, -1, Integer.MIN_VALUE));
  }
}
