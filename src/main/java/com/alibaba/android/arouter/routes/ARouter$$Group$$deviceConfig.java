/*
 * Fills a route table with the deviceConfig group: seven activity routes and one provider route,
 * each keyed by its mixed-case path. The stored metadata carries the path and group name in lower
 * case, so the key "/deviceConfig/staticIpActivity" is stored with path
 * "/deviceconfig/staticipactivity" and group "deviceconfig". The method only adds entries; the
 * caller owns the map and decides when the group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.config.service.DeviceConfigServiceImpl;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;

import com.taltalia.qvfun.device_setting.manage.user.UserManagementAddActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$deviceConfig implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/deviceConfig/AlarmVoiceSetting", RouteMeta.build(RouteType.ACTIVITY, DeviceAlarmVoiceControlActivity.class, "/deviceconfig/alarmvoicesetting", "deviceconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/ManualAlarmVoiceSetting", RouteMeta.build(RouteType.ACTIVITY, DeviceManualAlarmVoiceControlActivity.class, "/deviceconfig/manualalarmvoicesetting", "deviceconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/ModifyChannelName", RouteMeta.build(RouteType.ACTIVITY, DeviceModifyChannelNameControlActivity.class, "/deviceconfig/modifychannelname", "deviceconfig", null, -1, Integer.MIN_VALUE));
    // The ModifyUserInfo path leads to UserManagementAddActivity from the qvfun package, while the
    // other activities here come from the eye package.
    atlas.put("/deviceConfig/ModifyUserInfo", RouteMeta.build(RouteType.ACTIVITY, UserManagementAddActivity.class, "/deviceconfig/modifyuserinfo", "deviceconfig", null, -1, Integer.MIN_VALUE));
    // This route and the password and static-IP routes below declare the same three parameters
    // with the same type codes: intent_device_connect_mode and intent_device_channel_num use code
    // 3, and intent_device_uid uses code 8. Each route builds its own map, so changing one
    // screen's injected fields means updating that route's entry separately.
    atlas.put("/deviceConfig/cloudUpgradeIpActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceUpgradeActivity.class, "/deviceconfig/cloudupgradeipactivity", "deviceconfig", new HashMap<String, Integer>() {{put("intent_device_connect_mode", 3); put("intent_device_channel_num", 3); put("intent_device_uid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/deviceConfigService", RouteMeta.build(RouteType.PROVIDER, DeviceConfigServiceImpl.class, "/deviceconfig/deviceconfigservice", "deviceconfig", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/passwordModifyActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceVerificationCodeModifyActivity.class, "/deviceconfig/passwordmodifyactivity", "deviceconfig", new HashMap<String, Integer>() {{put("intent_device_connect_mode", 3); put("intent_device_channel_num", 3); put("intent_device_uid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/deviceConfig/staticIpActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceSetStaticIpActivity.class, "/deviceconfig/staticipactivity", "deviceconfig", new HashMap<String, Integer>() {{put("intent_device_connect_mode", 3); put("intent_device_channel_num", 3); put("intent_device_uid", 8); }}, -1, Integer.MIN_VALUE));
  }
}
