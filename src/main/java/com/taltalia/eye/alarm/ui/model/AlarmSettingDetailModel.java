/*
 * Model for an alarm-setting detail screen. The push-state getters and setters pass straight
 * through to QvOpenSDK. querySupportAlarmEventList picks the source of a channel's supported alarm
 * events from the channel's kind. For ordinary channels it reads the events over CGI, merges
 * paired event types, and caches the merged raw events in mAllEventList. setAlarmEventState copies
 * the enable states onto that cache and writes the whole cache to the device, so it depends on an
 * earlier successful CGI query on the same instance; before one, the cache is empty.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.core.QvDeviceCore;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.eye.sdk.qv.model.QvDeviceInfoCheckModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlarmSettingDetailModel extends QvDeviceInfoCheckModel implements AlarmSettingDetailContract.Model {

    /**
     * Raw CGI events from the last successful CGI query, after type merging. Only the CGI branch
     * of querySupportAlarmEventList fills it, and setAlarmEventState both edits and sends it.
     */
    private List<QvAlarmEvent> mAllEventList = new ArrayList<>();

    @Override
    public void querySubDeviceAlarmPushState(String deviceId, Integer deviceChan,
                                             String subDevId, LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getSubDeviceAlarmStatus(deviceId, deviceChan, subDevId, listener);
    }

    @Override
    public void setSubDeviceAlarmPushState(String deviceId, Integer deviceChan, String subDevId,
                                           QvAlarmStatus qvAlarmStatus, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setSubDeviceAlarmStatus(deviceId, deviceChan, subDevId, qvAlarmStatus, listener);
    }

    @Override
    public void queryAlarmPushState(String deviceId, Integer deviceChan, LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getAlarmStatus(deviceId, deviceChan, listener);
    }

    @Override
    public void queryAlarmPushStateV2(AlarmQueryDeviceContent content, LoadListener<AlarmQueryDeviceContent> listener) {
        QvOpenSDK.getInstance().getAlarmSettingsQueryV2(content, listener);
    }

    @Override
    public void setAlarmPushState(String deviceId, Integer deviceChan,
                                  QvAlarmStatus qvAlarmStatus, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAlarmStatus(deviceId, deviceChan, qvAlarmStatus, listener);
    }

    @Override
    public void setAlarmPushStateV2(AlarmQueryDeviceContent content, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAlarmSettingsV2(content, listener);
    }


    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(SubChannel subChannel) {
        // The checks run in a fixed order: HS cloud, then AC, then IoT or VDP, then subtype 7,
        // then CGI. A channel that matches more than one takes the first branch.
        if (subChannel.isHsCloudDevice()) {
            return Observable.create(emitter -> {
                List<AlarmEvent> resultList = QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(subChannel.getSubType());
                emitter.onNext(new QvResult<>(resultList));
                emitter.onComplete();
            });
        }

        if (subChannel.getDevice().isAcDevice()) {
            return Observable.create(emitter -> {
                List<AlarmEvent> resultList = QvAlarmCoreApi.getInstance().getAcSupportAlarmEventList(subChannel.getCid());
                emitter.onNext(new QvResult<>(resultList));
                emitter.onComplete();
            });
        }

        if (subChannel.isIotDevice() || subChannel.getDevice().isVdpDevice()) {
            return Observable.create(emitter -> {
                // If the device already has its config ability info, the event list is read at
                // once. Otherwise all device info is loaded first and the list is read in the
                // callback.
                boolean hasAbility = subChannel.getDevice().haveQueryConfigAbilityInfo();
                if (hasAbility) {
                    List<AlarmEvent> resultList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(subChannel.getCid());
                    emitter.onNext(new QvResult<>(resultList));
                    emitter.onComplete();
                } else {
                    // load the device info first, then read the supported events
                    DeviceHelper.getInstance().getDeviceAllInfo(subChannel.getDevice(), (SimpleLoadListener) code -> {
                        // Only code 0 counts as loaded; any other code ends the stream with an
                        // error carrying that code.
                        if (code == 0) {
                            List<AlarmEvent> resultList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(subChannel.getCid());
                            emitter.onNext(new QvResult<>(resultList));
                            emitter.onComplete();
                        } else {
                            EmitterUtils.onError(emitter, code);
                        }
                    });
                }
            });
        }


        // Subtype 7 gets a fixed one-event list from createAlarmEvent(40), and the device is not
        // queried.
        if(subChannel.getSubType() == 7){
            return Observable.create(emitter -> {
                List<AlarmEvent> resultList = new ArrayList<>(1);
                resultList.add(QvAlarmCoreApi.getInstance().createAlarmEvent(40));
                emitter.onNext(new QvResult<>(resultList));
                emitter.onComplete();
            });
        }else {
            return Observable.create(emitter -> {
                QvDeviceSDK.getInstance().getAlarmEventListByCgi(subChannel.getCid(), subChannel.getId(), result -> {
                    QvResult<List<AlarmEvent>> emitData;
                    if (result.retSuccess()) {
                        // The cache is cleared only on success, so a failed query leaves the
                        // previous cache in place for setAlarmEventState.
                        mAllEventList.clear();
                        LogUtil.e("dbg==117==" + result.getResult().size());
                        List<QvAlarmEvent> taltaliaAlarmEventList = result.getResult();
                        // merge 116/117 into 1161 and 118/119 into 1181, keeping the first of each type
                        Map<Integer, QvAlarmEvent> taltaliaAlarmEventListTemp = new LinkedHashMap<>();
                        for (QvAlarmEvent qvAlarmEvent : taltaliaAlarmEventList) {
                            if (qvAlarmEvent != null) {
                                if (qvAlarmEvent.getEventType() == 116 || qvAlarmEvent.getEventType() == 117) {
                                    qvAlarmEvent.setEventType(1161);
                                } else if(qvAlarmEvent.getEventType() == 118 || qvAlarmEvent.getEventType() == 119) {
                                    qvAlarmEvent.setEventType(1181);
                                }
                                taltaliaAlarmEventListTemp.putIfAbsent(qvAlarmEvent.getEventType(), qvAlarmEvent);
                            }
                        }
                        ArrayList<QvAlarmEvent> alarmEventsFilter = new ArrayList<>(taltaliaAlarmEventListTemp.values());
                        mAllEventList.addAll(alarmEventsFilter);
                        List<AlarmEvent> alarmEvents = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(QvBaseApp.getInstance(), alarmEventsFilter, false);
                        LogUtil.e("dbg==118==" + alarmEvents.size());
                        emitData = new QvResult<>(alarmEvents);

                    } else {
                        // A failed CGI query is emitted as a normal result carrying the error
                        // code, not as a stream error, and the stream still completes.
                        emitData = new QvResult<>(result.getCode());
                    }
                    emitter.onNext(emitData);
                    emitter.onComplete();
                });
            });
        }
    }



    @Override
    public Observable<Integer> setAlarmEventState(SubChannel subChannel, List<AlarmEvent> alarmEventList) {
        // For each event, the first cache entry with the same type gets enable set to true when
        // enableState is 1. Events with no match are ignored, and cache entries not in the list
        // keep their state. Matching uses the merged types, such as 1161.
        for (AlarmEvent alarmEvent : alarmEventList) {
            for(QvAlarmEvent qvAlarmEvent : mAllEventList){
                if(alarmEvent.getEventType() == qvAlarmEvent.getEventType()) {
                    qvAlarmEvent.setEnable(alarmEvent.getEnableState() ==1);
                    break;
                }
            }

        }

        int chId = subChannel.getId();
        // The whole cache is sent for the channel's id, including entries that were not changed.
        return QvDeviceCore.getInstance().setQvAlarmEventList(subChannel.parseQvDevice(), chId, mAllEventList);
    }
}
