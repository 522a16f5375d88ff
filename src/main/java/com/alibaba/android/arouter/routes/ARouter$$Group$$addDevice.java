/*
 * Registers the add-device activity under the addDevice group for ARouter; the map key keeps its
 * mixed-case path, while the path and group stored in the RouteMeta are lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;

import java.util.Map;

public class ARouter$$Group$$addDevice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/addDevice/", RouteMeta.build(RouteType.ACTIVITY, AddDeviceActivity.class, "/adddevice/", "adddevice", null, -1, Integer.MIN_VALUE));
  }
}
