/*
 * Adds the setting group's three routes to the given table. Unlike the other groups, all of them
 * point to fragment classes, so navigating to these paths gives the caller a fragment instance to
 * place, instead of starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.setting.ui.view.ConfigFragment;
import com.taltalia.eye.setting.ui.view.deviceTransfer.fragment.DeviceTransferManageFragment;
import com.taltalia.eye.setting.ui.view.notify.NotifyManageFragment;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No route here declares parameters, so each one passes null for the parameter map.
    atlas.put("/setting/config", RouteMeta.build(RouteType.FRAGMENT, ConfigFragment.class, "/setting/config", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/deviceTransfer", RouteMeta.build(RouteType.FRAGMENT, DeviceTransferManageFragment.class, "/setting/devicetransfer", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/notify", RouteMeta.build(RouteType.FRAGMENT, NotifyManageFragment.class, "/setting/notify", "setting", null, -1, Integer.MIN_VALUE));
  }
}
