/*
 * Reads and writes alarm push settings for devices, channels and sub-devices through the open SDK,
 * and builds the list of alarm events a device supports. The V2 queries fold a per-device,
 * per-channel settings reply into one QvAlarmStatus enable flag. The older switch query takes the
 * flag from the device list instead. querySupportAlarmEventList picks a source by device kind and
 * returns a cold Observable, so nothing is fetched until it is subscribed and each subscription
 * fetches again.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.MessageReminderContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageReminderModel extends BaseDeviceModel implements MessageReminderContract.Model {

    @Override
    public void queryAlarmPushState(String cid, Integer channel, LoadListener<QvAlarmStatus> loadListener) {
        QvOpenSDK.getInstance().getAlarmStatus(cid, channel, loadListener);
    }

    @Override
    public void queryAlarmPushStateV2(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<QvAlarmStatus> loadListener) {
        QvOpenSDK.getInstance().getAlarmSettingsQueryV2(alarmQueryDeviceContent, result -> {
            // Starts disabled. A device with channels can only switch the flag on, at its first
            // channel whose ifpush is 1, and break leaves just that device's channel loop.
            QvAlarmStatus qvAlarmStatus = new QvAlarmStatus();
            qvAlarmStatus.setEnable(false);
            if (result.getResult() != null) {
                List<AlarmQueryDeviceContent.Device> deviceList = result.getResult().getDevice();
                for (int i = 0; i < deviceList.size(); i++) {
                    AlarmQueryDeviceContent.Device device = deviceList.get(i);
                    if (device.getChannel() != null) {
                        List<AlarmQueryDeviceContent.Channel> list = device.getChannel();
                        for (int j = 0; j < list.size(); j++) {
                            AlarmQueryDeviceContent.Channel channel = list.get(j);
                            // detailPlus comes from the device, so it is set once per channel
                            // visited, and a device with an empty channel list never sets it.
                            qvAlarmStatus.setDetailPlus(device.getDetailplus());
                            if (channel.getIfpush() == 1) {
                                qvAlarmStatus.setEnable(true);
                                break;
                            }
                        }
                    } else {
                        // A device without channels overwrites the flag either way. Example:
                        // device 1 with channel ifpush values 0, 1 sets true, then device 2 with
                        // no channels and ifpush 0 sets it back to false.
                        qvAlarmStatus.setEnable(device.getIfpush() == 1);
                        qvAlarmStatus.setDetailPlus(device.getDetailplus());
                    }
                }
                loadListener.onResult(new QvResult<>(qvAlarmStatus));
            } else {
                // A null result still reaches the listener as a disabled status rather than an
                // error code.
                loadListener.onResult(new QvResult<>(qvAlarmStatus));
            }
        });
    }

    @Override
    public void queryAlarmSwitchStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<QvAlarmStatus> loadListener) {
        QvOpenSDK.getInstance().queryAlarmDeviceOpenStatus(alarmQueryDeviceContent, result -> {
            boolean isAlarmDeviceOpen = false;
            QvAlarmStatus qvAlarmStatus = new QvAlarmStatus();
            Set<String> enableSet = new HashSet<>();
            if (result.getResult() != null) {
                // The reply is cast to QvAlarmQueryDeviceConfig; a different type throws
                // ClassCastException inside the callback.
                List<DeviceAlarmQueryResp.AlarmDevice> deviceList = ((QvAlarmQueryDeviceConfig) result.getResult()).getDeviceList();
                for(int i=0;i<deviceList.size();i++){
                    // Each device overwrites the flag, so the last device's ifpush decides. With a
                    // null result or an empty list, enable keeps QvAlarmStatus's default.
                    isAlarmDeviceOpen = deviceList.get(i).getIfpush() == 1;
                    qvAlarmStatus.setEnable(isAlarmDeviceOpen);
                }
            }
            loadListener.onResult(new QvResult<>(qvAlarmStatus));
        });
    }

    @Override
    public void queryAlarmSwitchStatusV2(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<QvAlarmStatus> loadListener) {
        QvOpenSDK.getInstance().getAlarmSettingsQueryV2(alarmQueryDeviceContent, result -> {
            // Follows the same flag rules as queryAlarmPushStateV2 but leaves detailPlus unset.
            QvAlarmStatus qvAlarmStatus = new QvAlarmStatus();
            qvAlarmStatus.setEnable(false);
            if (result.getResult() != null) {
                List<AlarmQueryDeviceContent.Device> deviceList = result.getResult().getDevice();
                for (int i = 0; i < deviceList.size(); i++) {
                    AlarmQueryDeviceContent.Device device = deviceList.get(i);
                    if (device.getChannel() != null) {
                        List<AlarmQueryDeviceContent.Channel> list = device.getChannel();
                        for (int j = 0; j < list.size(); j++) {
                            AlarmQueryDeviceContent.Channel channel = list.get(j);
                            if (channel.getIfpush() == 1) {
                                qvAlarmStatus.setEnable(true);
                                break;
                            }
                        }
                    } else {
                        qvAlarmStatus.setEnable(device.getIfpush() == 1);
                    }
                }
            }
            loadListener.onResult(new QvResult<>(qvAlarmStatus));
        });
    }

    @Override
    public void querySubDeviceAlarmPushState(String cid, Integer channel, String subDeviceId, LoadListener<QvAlarmStatus> loadListener) {
        QvOpenSDK.getInstance().getSubDeviceAlarmStatus(cid, channel, subDeviceId, loadListener);
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device device) {
        // Device kinds are checked in this order, so a device reporting AC is never routed to the
        // IoT or CGI paths.
        if (device.isAcDevice()) {
            return Observable.create(e -> {
                // AC devices get their events from QvAlarmCoreApi synchronously, with no network
                // call in this method.
                List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance().getAcSupportAlarmEventList(device.getCid());
                e.onNext(new QvResult<>(alarmEventList));
                e.onComplete();
            });
        }
        if (device.isIotDevice() || device.isVdpDevice()) {
            return Observable.create(e -> {
                // When ability info is already held, the local list is used. Otherwise
                // getDeviceAllInfo loads it first, and a non-zero code ends the stream with an
                // error through EmitterUtils instead of emitting a list.
                if (device.haveQueryConfigAbilityInfo()) {
                    List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(device.getCid());
                    e.onNext(new QvResult<>(alarmEventList));
                    e.onComplete();
                    return;
                }

                DeviceHelper.getInstance().getDeviceAllInfo(device, (SimpleLoadListener) i -> {
                    if (i != 0) {
                        EmitterUtils.onError(e, i);
                        return;
                    }

                    List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(device.getCid());
                    e.onNext(new QvResult<>(alarmEventList));
                    e.onComplete();
                });
            });
        }

        // Other devices ask the device CGI, with 1 as the second argument, and the reply is
        // converted into AlarmEvents. A failed request is emitted as a QvResult carrying the code,
        // so subscribers see it in onNext rather than onError.
        return Observable.create(e -> QvDeviceSDK.getInstance().getAlarmEventListByCgi(device.getCid(), 1, result -> {
            QvResult<List<AlarmEvent>> qvResult;
            if (result.retSuccess()) {
                List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(QvBaseApp.getInstance(), result.getResult(), false);
                qvResult = new QvResult<>(alarmEventList);
            } else {
                qvResult = new QvResult<>(result.getCode());
            }
            e.onNext(qvResult);
            e.onComplete();
        }));
    }

    @Override
    public void setAlarmPushState(String cid, Integer channel, QvAlarmStatus qvAlarmStatus, SimpleLoadListener simpleLoadListener) {
        QvOpenSDK.getInstance().setAlarmStatus(cid, channel, qvAlarmStatus, simpleLoadListener);
    }

    @Override
    public void setAlarmPushStateV2(AlarmQueryDeviceContent alarmQueryDeviceContent, SimpleLoadListener simpleLoadListener) {
        // Uses the same SDK call as updateAlarmSwitchStatusV2.
        QvOpenSDK.getInstance().setAlarmSettingsV2(alarmQueryDeviceContent, simpleLoadListener);
    }

    @Override
    public void setSubDeviceAlarmPushState(String cid, Integer channel, String subDeviceId, QvAlarmStatus qvAlarmStatus, SimpleLoadListener simpleLoadListener) {
        QvOpenSDK.getInstance().setSubDeviceAlarmStatus(cid, channel, subDeviceId, qvAlarmStatus, simpleLoadListener);
    }

    @Override
    public void updateAlarmSwitchStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, SimpleLoadListener simpleLoadListener) {
        // Forwards the SDK's result code unchanged to the listener.
        QvOpenSDK.getInstance().settingAlarmDeviceOpenStatus(alarmQueryDeviceContent, result -> simpleLoadListener.onResult(result));
    }

    @Override
    public void updateAlarmSwitchStatusV2(AlarmQueryDeviceContent alarmQueryDeviceContent, SimpleLoadListener simpleLoadListener) {
        QvOpenSDK.getInstance().setAlarmSettingsV2(alarmQueryDeviceContent, simpleLoadListener);
    }

    /**
     * Returns true at the first channel with ifpush equal to 1, and false when none match,
     * including for an empty list.
     */
    private boolean checkIfPush(List<DeviceAlarmQueryResp.AlarmChannel> channels) {
        for (DeviceAlarmQueryResp.AlarmChannel channel : channels) {
            if (channel.getIfpush() == 1) {
                return true;
            }
        }
        return false;
    }
}
