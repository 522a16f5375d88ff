/*
 * Fills the alarm group's route table with two fragment routes, one for alarm management and one
 * for a device's alarm messages, which ARouter reads when a path in this group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmManageFragment;
import com.taltalia.eye.alarm.ui.view.fragment.DeviceAlarmMessageFragment;

import java.util.Map;

public class ARouter$$Group$$alarm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep camel case, while the path and group inside each RouteMeta are lower-cased and no
    // parameter types are given (null).
    atlas.put("/alarm/alarmManager", RouteMeta.build(RouteType.FRAGMENT, AlarmManageFragment.class, "/alarm/alarmmanager", "alarm", null, -1, Integer.MIN_VALUE));
    atlas.put("/alarm/deviceAlarmMessage", RouteMeta.build(RouteType.FRAGMENT, DeviceAlarmMessageFragment.class, "/alarm/devicealarmmessage", "alarm", null, -1, Integer.MIN_VALUE));
  }
}
