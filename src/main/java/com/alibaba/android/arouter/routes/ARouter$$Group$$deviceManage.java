/*
 * Fills the deviceManage group with three fragment routes (favourites, sharing, device list) and
 * one provider route for the device-manage service. ARouter reads these entries when a path in the
 * group is first requested; each key keeps camel case, while the path and group stored in the
 * RouteMeta are lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.manage.service.DeviceManageServiceImpl;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceFavoriteFragment;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment;

import java.util.Map;

public class ARouter$$Group$$deviceManage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/deviceManage/deviceFavorite", RouteMeta.build(RouteType.FRAGMENT, DeviceFavoriteFragment.class, "/devicemanage/devicefavorite", "devicemanage", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceManage/deviceShare", RouteMeta.build(RouteType.FRAGMENT, DeviceShareManageFragment.class, "/devicemanage/deviceshare", "devicemanage", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceManage/deviceList", RouteMeta.build(RouteType.FRAGMENT, DeviceManageFragment.class, "/devicemanage/devicelist", "devicemanage", null, -1, Integer.MIN_VALUE));
    // The only provider entry in this group; the same implementation is also registered under its
    // service interface name in the devicemanage providers table.
    atlas.put("/deviceManage/deviceManage", RouteMeta.build(RouteType.PROVIDER, DeviceManageServiceImpl.class, "/devicemanage/devicemanage", "devicemanage", null, -1, Integer.MIN_VALUE));
  }
}
