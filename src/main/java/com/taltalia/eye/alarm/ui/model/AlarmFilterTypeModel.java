/*
 * Supplies the alarm event types for the type filter from three sources. The settings query asks
 * the cloud through the open SDK, maps each device id in the reply to a locally known device and
 * gathers every event the alarm core lists for it. The other two wrap, as Observables, the alarm
 * core's list for a channel count and the reminder model's supported list.
 */
package com.taltalia.eye.alarm.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmFilterTypeContract;
import com.taltalia.eye.device.manage.ui.model.MessageReminderModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Event types for the alarm type filter: from the device's alarm settings on the cloud, from the
 * compat (HS) channel type, or from what the device reports it supports.
 */
public class AlarmFilterTypeModel extends BaseModel implements AlarmFilterTypeContract.Model {

    @Override
    public void queryAlarmSwitchStatus(AlarmQueryDeviceContent deviceContent, LoadListener<List<AlarmEvent>> listener) {
        QvOpenSDK.getInstance().getAlarmSettingsQueryV2(deviceContent, result -> {
            if (!result.retSuccess() || result.getResult() == null || result.getResult().getDevice() == null) {
                // A failed call or a reply lacking its result or device list ends with an error; a
                // zero code is turned into -1 so the listener still sees a failure, e.g. a failure
                // with code 0 reports -1.
                listener.onResult(new QvResult<>(result.getCode() != 0 ? result.getCode() : -1));
                return;
            }
            List<AlarmEvent> events = new ArrayList<>();
            for (AlarmQueryDeviceContent.Device d : result.getResult().getDevice()) {
                // Ids with no local device are skipped, and events from several devices are simply
                // appended, duplicates included.
                Device device = DeviceManager.getDevice(d.getDevid());
                if (device != null) {
                    events.addAll(QvAlarmCoreApi.getInstance().getAllAlarmEventList(device));
                }
            }
            listener.onResult(new QvResult<>(events));
        });
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> queryHsSupportAlarmEventList(int channelCount) {
        // fromCallable defers the lookup until subscription, on the subscriber's scheduler.
        return Observable.fromCallable(() -> new QvResult<>(QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(channelCount)));
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device device) {
        return new MessageReminderModel().querySupportAlarmEventList(device);
    }
}
