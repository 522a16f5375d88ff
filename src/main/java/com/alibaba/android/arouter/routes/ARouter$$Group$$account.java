/*
 * Registers the account group's routes into a table that the caller supplies. Each call to
 * loadInto puts six entries keyed by route path: five point to activities and one to a provider
 * service class. Each entry pairs the class with a lowercased copy of the path, the group name
 * "account", a priority of -1 and an extra value of Integer.MIN_VALUE. Putting a key the map
 * already holds replaces the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.account.service.AccountServiceImpl;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.RegisterActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerificationActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerifyCodeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/account/emailVerity", RouteMeta.build(RouteType.ACTIVITY, GoogleVerifyCodeActivity.class, "/account/emailverity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/googleVerity", RouteMeta.build(RouteType.ACTIVITY, GoogleVerificationActivity.class, "/account/googleverity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/login", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/account/register", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/serviceImpl", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/serviceimpl", "account", null, -1, Integer.MIN_VALUE));
    // Only the user-setting route declares a parameter, param_logout_btn with type code 0. The
    // router uses that code when it fills the matching field from the launch extras.
    atlas.put("/account/userSetting", RouteMeta.build(RouteType.ACTIVITY, UserSettingActivity.class, "/account/usersetting", "account", new HashMap<String, Integer>() {{put("param_logout_btn", 0); }}, -1, Integer.MIN_VALUE));
  }
}
