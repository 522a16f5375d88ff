/*
 * Reads and writes one network card's settings through the model. The read takes entry netCardId -
 * 1 of the model's list, so cards count from 1, and either shows the view or hides it with an
 * error. The write fills the device's cached config, or a fresh one, with the form values and
 * reports the answer on the main thread. Both answers are dropped after the view detaches.
 */
package com.taltalia.eye.device.config.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceSetStaticIpPresenter extends BaseDevicePresenter<DeviceSetStaticIpContract.Model, DeviceSetStaticIpContract.View>
        implements DeviceSetStaticIpContract.Presenter {

    public DeviceSetStaticIpPresenter(DeviceSetStaticIpContract.Model model, DeviceSetStaticIpContract.View view) {
        super(model, view);
    }

    @Override
    public void getDeviceNetWorkSetting(int netCardId, String type) {
        // Caches the device from the view before the request.
        getDevice();
        getV().showLoading();
        getM().getDeviceNetworkSetting(netCardId, type, getLoadListener(result -> {
            getV().hideLoading();
            // netCardId 2 needs at least two entries; a shorter list hides the settings and shows
            // the code's message.
            if (!result.retSuccess() || result.getResult() == null || result.getResult().size() < netCardId) {
                getV().hideView();
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
                return;
            }
            QvNetworkConfigInfo info = result.getResult().get(netCardId - 1);
            getV().showView();
            // ipaddress wins; ip is used when it is null or empty.
            String ip = TextUtils.isEmpty(info.getIpaddress()) ? info.getIp() : info.getIpaddress();
            getV().showNetworkSettingStatus(info.isDhcp(), ip, info.getGateway(), info.getSubMask(), info.getDns(), info.getSecondarydns());
        }));
    }

    @Override
    public void setDeviceNetworkSetting(int netCardId, String type, boolean isDhcp, String strIP, String gateway, String subMask, String majorDnsServer, String minorDnsServer) {
        // Fields not set below keep the cached config's values.
        QvNetworkConfigInfo info = getDevice().getNetworkConfigInfo();
        if (info == null) {
            info = new QvNetworkConfigInfo();
        }
        info.setDhcp(isDhcp);
        info.setIpaddress(strIP);
        info.setSubMask(subMask);
        info.setGateway(gateway);
        info.setDns(majorDnsServer);
        info.setSecondarydns(minorDnsServer);
        getV().showLoading();
        SimpleLoadListener listener = getSimpleLoadListener(code -> {
            // Code 0 is success; any other code is shown as its SDK message.
            if (code == 0) {
                getV().showConfigSuccess();
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
            }
        });
        // The SDK may answer on a background thread (about 5 s later); the view hears it on the main thread.
        getM().setDeviceNetworkSetting(info, netCardId, type, code -> AndroidSchedulers.mainThread().scheduleDirect(() -> listener.onResult(code)));
    }
}
