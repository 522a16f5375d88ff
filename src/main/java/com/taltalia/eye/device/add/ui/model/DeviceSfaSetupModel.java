/*
 * Reads and writes a device's share-access switch by passing the device cid straight to the open
 * SDK and returning results through the caller's listeners.
 */
package com.taltalia.eye.device.add.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.DeviceSfaSetupContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;

public class DeviceSfaSetupModel extends BaseModel implements DeviceSfaSetupContract.Model {
    @Override
    public void getDeviceSfaSetupState(String deviceCid, LoadListener<ShareAccessSwitchContent> listener) {
        QvOpenSDK.getInstance().getShareAccessDeviceSwitchInfo(deviceCid, listener);
    }

    @Override
    public void setDeviceSfaSetupState(String deviceCid, int enable, SimpleLoadListener listener) {
        // enable is an int flag forwarded unchanged, and the outcome is reported only through the
        // SimpleLoadListener.
        QvOpenSDK.getInstance().setShareAccessDeviceSwitchInfo(deviceCid, enable, listener);
    }
}
