/*
 * Registered with ARouter at Router.DeviceConfigIot.S_CONFIG as a DeviceConfigService, and turns
 * each service call into opening a screen from the given activity. config starts
 * DeviceConfigActivity directly with an explicit Intent. modifyIp, update and
 * jumpToDeviceAlarmDisarming navigate to Router.DeviceConfig paths through ARouter.
 */
package com.taltalia.eye.device.config.iot.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.Router;
import com.taltalia.core.export.service.DeviceConfigService;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;

@Route(path = Router.DeviceConfigIot.S_CONFIG)
public class DeviceConfigIotServiceImpl implements DeviceConfigService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void config(Activity activity, String qvDeviceId, String qvToken, int deviceType, int qvNvrType) {
        // The device id travels as the intent_device_uid string extra.
        activity.startActivity(new Intent(activity, DeviceConfigActivity.class).putExtra("intent_device_uid", qvDeviceId));
    }

    @Override
    public void modifyIp(Activity activity, Intent intent) {
        // getExtras is called on intent, so intent must be non-null; all of its extras are passed
        // on to the routed screen.
        ARouter.getInstance().build(Router.DeviceConfig.A_STATIC_IP).with(intent.getExtras()).navigation(activity);
    }

    @Override
    public void update(Activity activity, Intent intent) {
        ARouter.getInstance().build(Router.DeviceConfig.A_CLOUD_UPGRADE).with(intent.getExtras()).navigation(activity);
    }

    @Override
    public void jumpToDeviceAlarmDisarming(Activity activity, String qvDeviceId) {
        // Uses the same intent_device_uid key that config puts on its Intent.
        ARouter.getInstance().build(Router.DeviceConfig.A_ALARM_DISARMING).withString("intent_device_uid", qvDeviceId).navigation(activity);
    }
}
