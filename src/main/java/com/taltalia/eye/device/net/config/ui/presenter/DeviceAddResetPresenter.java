/*
 * Drives the reset step from the device's config info on the shared add info. init shows the hint
 * for its category, and next picks the following page from its default configuration way.
 * searchHotspotDevice scans for the device and reports the first match.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvDevice;

/**
 * Shows the reset hint of the device's category; Next goes on to the router step unless the device
 * is set up with no Wi-Fi configuration.
 */
public class DeviceAddResetPresenter extends BaseDeviceAddPresenter<DeviceAddResetContract.Model, DeviceAddResetContract.View> implements DeviceAddResetContract.Presenter {

    public DeviceAddResetPresenter(DeviceAddResetContract.Model model, DeviceAddResetContract.View view) {
        super(model, view);
    }

    /**
     * Falls back to a fresh DeviceConfigInfo when none is set, so callers need no null check and
     * get that object's default category and way.
     */
    private DeviceConfigInfo configInfo() {
        DeviceConfigInfo info = getDeviceAddInfo().getDeviceConfigInfo();
        return info != null ? info : new DeviceConfigInfo();
    }

    @Override
    public void init() {
        getV().showHint(configInfo().getCategory());
    }

    @Override
    public void next() {
        // ADD_TYPE_NULL asks about standalone mode, QR and Bluetooth let the user choose a way,
        // and every other value goes to the router page.
        switch (configInfo().getConfigDefault()) {
            case DeviceConfigInfo.ADD_TYPE_NULL:
                getV().showStandaloneModeDialog();
                break;
            case DeviceConfigInfo.ADD_TYPE_QR:
            case DeviceConfigInfo.ADD_TYPE_BLUETOOTH:
                getV().showChooseConfigWay();
                break;
            default:
                getV().jumpToInputRouterInfoPage();
                break;
        }
    }

    /** Looks for the device on the network the phone is on (the device's own hotspot in standalone mode). */
    @Override
    public void searchHotspotDevice() {
        getV().showLoading();
        getM().scanDevices(result -> {
            // The scan answers later; if the view has gone by then, nothing is shown.
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            String uid = getDeviceAddInfo().getUid();
            if (result.getResult() != null) {
                for (QvDevice device : result.getResult()) {
                    // With no uid on the add info, the first device found is taken; otherwise only
                    // one whose umid equals it.
                    if (uid == null || uid.equals(device.getUmid())) {
                        DeviceLanSearchInfo info = new DeviceLanSearchInfo();
                        info.setUid(device.getUmid());
                        info.setIp(device.getIp());
                        info.setPort(device.getPort());
                        info.setDeviceName(device.getDevName());
                        getV().showSearchStandaloneDeviceSucceedView(info);
                        // Stops at the first match, so the message below is shown only when
                        // nothing matched or the result was null.
                        return;
                    }
                }
            }
            getV().showMessage(R.string.taltalia_key_searchresultsnull);
        });
    }
}
