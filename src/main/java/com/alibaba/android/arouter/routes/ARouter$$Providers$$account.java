/*
 * Registers the account service implementation under the fully qualified name of its service
 * interface, so ARouter finds it when a service is requested by that interface type; its route
 * path is /account/serviceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.account.service.AccountServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$account implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.AccountService", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/serviceImpl", "account", null, -1, Integer.MIN_VALUE));
  }
}
