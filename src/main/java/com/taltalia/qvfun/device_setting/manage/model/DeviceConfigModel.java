/*
 * Deletes or renames the device through RxJava helpers, and reports each outcome to a
 * SimpleLoadListener on the main thread.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceConfigModel extends BaseDeviceModel implements DeviceConfigContract.Model {
    @Override
    public void deleteDevice(SimpleLoadListener listener) {
        // On success the listener gets the result's local code; any error in the stream is
        // reported as -1.
        DeviceHelper.deleteDevice(getDevice()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onResult(result.getLocalRet()), error -> listener.onResult(-1));
    }

    @Override
    public void modifyDeviceName(String name, SimpleLoadListener listener) {
        // Follows the same pattern as deleteDevice, with the new name passed to the SDK core
        // helper.
        SdkDeviceCoreHelper.getInstance().modifyDeviceName(getDevice(), name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onResult(result.getLocalRet()), error -> listener.onResult(-1));
    }
}
