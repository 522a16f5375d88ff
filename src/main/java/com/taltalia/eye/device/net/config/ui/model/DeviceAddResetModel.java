/*
 * Runs the reset step's device scan by passing the listener straight to the QvDeviceSDK singleton;
 * results come back through that listener with no filtering here.
 */
package com.taltalia.eye.device.net.config.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;

import java.util.List;

public class DeviceAddResetModel extends BaseDeviceAddModel implements DeviceAddResetContract.Model {
    @Override
    public void scanDevices(LoadListener<List<QvDevice>> listener) {
        QvDeviceSDK.getInstance().scanDevices(listener);
    }
}
