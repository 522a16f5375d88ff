/*
 * Supplies the data for the channel-selection alarm screen. Device lists come from the SDK core
 * helper and are delivered on the Android main thread. Alarm push settings are read and written
 * through the QvOpenSDK singleton. Both query methods fold the SDK's per-device and per-channel
 * push flags into a map the caller passes in, keyed by device id. They change that map in place
 * and return the same map through the listener. The write methods pass the request content and
 * listener straight to the SDK.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ShareAccessUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

public class SelectChannelModel extends BaseDeviceListModel implements SelectChannelContract.Model {

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isQueryChannel) {
        // observeOn moves only the delivery of results to the main thread, so subscribers can
        // update views directly. The upstream threading chosen by the helper is left as it is.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(isQueryChannel)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setAlarmPushStateV2(AlarmQueryDeviceContent content, SimpleLoadListener loadListener) {
        // The SDK reports the outcome straight to the caller's listener; nothing here looks at the
        // result.
        QvOpenSDK.getInstance().setAlarmSettingsV2(content, loadListener);
    }

    @Override
    public void queryAlarmSwitchStatus(Map<String, Boolean> deviceIdMap, AlarmQueryDeviceContent content, final LoadListener<Map<String, Boolean>> loadListener) {
        // The listener always receives deviceIdMap, whether or not the query succeeded. On failure
        // the map holds only what the caller passed in.
        QvOpenSDK.getInstance().queryAlarmDeviceOpenStatus(content, result -> {
            if (result.getCode() == 0 && result.getResult() != null) {
                QvAlarmQueryDeviceConfig config = result.getResult();
                List<DeviceAlarmQueryResp.AlarmDevice> alarmDeviceList = config.getDeviceList();
                // Each device the SDK returns gets exactly one map entry. Its value can only move
                // from false to true, never back.
                for (int i = 0; i < alarmDeviceList.size(); i++) {
                    DeviceAlarmQueryResp.AlarmDevice device = alarmDeviceList.get(i);
                    String devId = device.getDevid();

                    // AlarmFilterTypePresenter.deviceContentInfo strips "_4" from share-access
                    // cloud ids before querying. Here the suffix is added back when the device
                    // list is share-access and ifhsdev is 3, so that the result keys line up with
                    // the local cids.
                    if (ShareAccessUtil.isShareAccessDevice(DeviceManager.getDeviceList()) && device.getIfhsdev() == 3) {
                        devId += "_4";
                    }

                    // A missing id defaults to false. An id that is already present keeps its
                    // value, so a true set by the caller survives.
                    if (!deviceIdMap.containsKey(devId)) {
                        deviceIdMap.put(devId, false);
                    }

                    List<DeviceAlarmQueryResp.AlarmChannel> channelList = device.getChannel();
                    if (channelList != null) {
                        List<DeviceAlarmQueryResp.AlarmChannel> alarmChannelList = device.getChannel();
                        // The first channel with ifpush 1 marks the device true and ends the scan.
                        // For channel flags [0, 1, 0], the loop stops at the second channel with
                        // true. If no channel has ifpush 1, the existing value is kept.
                        for (int j = 0; j < alarmChannelList.size(); j++) {
                            DeviceAlarmQueryResp.AlarmChannel alarmChannel = alarmChannelList.get(j);
                            if (alarmChannel.getIfpush() == 1) {
                                deviceIdMap.put(devId, true);
                                break;
                            }
                        }
                    } else {
                        // With no channel list, the device-level ifpush is used, but only while
                        // the current value is false. Existing false with ifpush 1 becomes true;
                        // existing true with ifpush 0 stays true.
                        if (!deviceIdMap.containsKey(devId) || !deviceIdMap.get(devId)) {
                            deviceIdMap.put(devId, alarmDeviceList.get(i).getIfpush() == 1);
                        }
                    }
                }
            } else {
                // On a non-zero code or a null result, the SDK error text for that code is shown
                // as a short toast and the map is left untouched.
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
            loadListener.onResult(new QvResult(deviceIdMap));
        });
    }


    @Override
    public void updateAlarmSwitchStatus(AlarmQueryDeviceContent content, SimpleLoadListener loadListener) {
        QvOpenSDK.getInstance().settingAlarmDeviceOpenStatus(content, result -> {
            // The listener is called with the result code, zero or not.
            if (result == 0) {
                loadListener.onResult(0);
            } else {
                loadListener.onResult(result);
            }
        });
    }

    @Override
    public void queryAlarmPushStateV2(Map<String, Boolean> deviceIdMap, AlarmQueryDeviceContent content, final LoadListener<Map<String, Boolean>> loadListener) {
        // Uses the same merge rules as queryAlarmSwitchStatus, applied to the V2 alarm settings
        // query. Here both the request and the response are AlarmQueryDeviceContent.
        QvOpenSDK.getInstance().getAlarmSettingsQueryV2(content, new LoadListener<AlarmQueryDeviceContent>() {
            @Override
            public void onResult(QvResult<AlarmQueryDeviceContent> result) {
                if (result.getCode() == 0 && result.getResult() != null) {
                    AlarmQueryDeviceContent result1 = result.getResult();
                    List<AlarmQueryDeviceContent.Device> alarmDeviceList = result1.getDevice();
                    for (int i = 0; i < alarmDeviceList.size(); i++) {
                        AlarmQueryDeviceContent.Device alarmDevice = alarmDeviceList.get(i);
                        String devId = alarmDevice.getDevid();
                        // The same "_4" re-suffixing applies, so keys from both query methods
                        // match for one device.
                        if (ShareAccessUtil.isShareAccessDevice(DeviceManager.getDeviceList()) && alarmDevice.getIfhsdev() == 3) {
                            devId = devId + "_4";
                        }

                        if (!deviceIdMap.containsKey(devId)) {
                            deviceIdMap.put(devId, false);
                        }

                        List<AlarmQueryDeviceContent.Channel> channelList = alarmDevice.getChannel();
                        if (channelList != null) {
                            List<AlarmQueryDeviceContent.Channel> alarmChannelList = alarmDevice.getChannel();
                            for (int j = 0; j < alarmChannelList.size(); j++) {
                                AlarmQueryDeviceContent.Channel alarmChannel = alarmChannelList.get(j);
                                if (alarmChannel.getIfpush() == 1) {
                                    deviceIdMap.put(devId, true);
                                    break;
                                }
                            }
                        } else {
                            // The device-level ifpush is applied only over a false value, as in
                            // the switch-status query.
                            if (!deviceIdMap.containsKey(devId) || !deviceIdMap.get(devId)) {
                                deviceIdMap.put(devId, alarmDeviceList.get(i).getIfpush() == 1);
                            }
                        }
                    }
                } else {
                    QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.getCode()));
                }
                loadListener.onResult(new QvResult<>(deviceIdMap));
            }
        });
    }
}
