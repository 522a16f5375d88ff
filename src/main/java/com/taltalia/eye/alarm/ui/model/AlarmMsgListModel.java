/*
 * Model for the alarm message list. It fetches alarm pages from two backends: one through
 * QvOpenSDK, paged by a max id plus an offset, and one through the compat manager, paged by offset
 * only. Each item becomes an AlarmInfo with a channel name filled in. queryAlarmMsgData picks one
 * source or zips both into a single page, Qv items first. Record lookups for a chosen alarm go
 * either to the device's alarm record search or to cloud storage through the message's resource
 * URL. Delete and read-state changes are passed straight to QvAlarmCoreApi.
 */
package com.taltalia.eye.alarm.ui.model;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.cloud.openapi.QvCloudStorageSDK;
import com.taltalia.cloud.storage.QvCSHelper;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AlarmMsgListModel extends BaseModel implements AlarmMsgListContract.Model {
    @Override
    public Observable<Integer> deleteAlarmMsg(AlarmInfo alarmInfo) {
        return QvAlarmCoreApi.getInstance().deleteAlarmRecord(alarmInfo);
    }

    @Override
    public Observable<Integer> deleteAllAlarmMsg() {
        return QvAlarmCoreApi.getInstance().deleteAllAlarmRecord();
    }

    @Override
    public Observable<AlarmMsgData> queryAlarmMsgData(int type, String maxId, int qvOffset, int hsOffset, AlarmMsgFilter filter) {
        // When not logged in, one empty page with max id "0" is emitted and neither backend is
        // queried.
        if (!AppVariate.isLoginSuccess()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }

        // 0: both sources, 1: Qv only, 2: Hs only
        return switch (type) {
            // With both sources, each is asked for 15 items, half of the 30 used for a single
            // source. zip waits for one page from each, so an error from the Qv side fails the
            // combined stream.
            case 0 -> Observable.zip(queryQvAlarmList(maxId, qvOffset, 15, filter),
                            queryHsAlarmList(hsOffset, 15, filter),
                            new BiFunction<AlarmMsgData, AlarmMsgData, AlarmMsgData>() {
                                @Override
                                public AlarmMsgData apply(AlarmMsgData data1, AlarmMsgData data2) throws Exception {
                                    // The Hs items are appended in place to the Qv page, so the
                                    // combined page keeps the Qv max id and lists Qv items before
                                    // Hs items.
                                    data1.getAlarmInfoList().addAll(data2.getAlarmInfoList());
                                    return data1;
                                }
                            }).subscribeOn(Schedulers.io());

            case 1 -> queryQvAlarmList(maxId, qvOffset, 30, filter);

            case 2 -> queryHsAlarmList(hsOffset, 30, filter);

            // Any type other than 0, 1 or 2 returns null instead of an Observable, so callers must
            // stay within those values.
            default -> null;
        };
    }

    private Observable<AlarmMsgData> queryQvAlarmList(String maxId, int offset,
                                                      int num, AlarmMsgFilter filter) {
        // The SDK takes event types as strings, so each integer type is converted with
        // String.valueOf.
        List<String> eventTypeTemp = new ArrayList<>(filter.getEventType().size());
        for (Integer i : filter.getEventType()) {
            eventTypeTemp.add(String.valueOf(i));
        }
        // Every "_4" in the filter's device id is removed. If the result is empty, a null cid list
        // is passed, which means no device filter is applied.
        String cid = filter.getDeviceId().replace("_4", "");
        List<String> cidTemp = TextUtils.isEmpty(cid) ? null : Collections.singletonList(cid);
        return Observable.<AlarmMsgData>create(emitter -> {
            QvOpenSDK.getInstance().getAlarmList(maxId, offset, num, cidTemp,
                    eventTypeTemp, filter.getBeginTime(), filter.getEndTime(),
                    result -> {
                        if (result.retSuccess()) {
                            List<QvAlarmMsgItem> alarmLogItemList = result.getResult().getList();
                            int size = alarmLogItemList != null ? alarmLogItemList.size() : 0;
                            List<AlarmInfo> resultList = new ArrayList<>(size);
                            // A response whose max id is "0" is treated as having no items. Its
                            // list is skipped, but a page is still emitted with that max id and an
                            // empty list.
                            if (alarmLogItemList != null && !"0".equals(result.getResult().getMaxId())) {
                                for (QvAlarmMsgItem alarmMsgItem : alarmLogItemList) {
                                    if (alarmMsgItem == null) {
                                        continue;
                                    }
                                    AlarmInfo alarmInfo = new AlarmInfo(alarmMsgItem);
                                    Device device = DeviceManager.getDevice(alarmInfo.getDevId());
                                    // Fish devices use the device name as the channel name; all
                                    // other items get their channel name from
                                    // correctAlarmInfoChannelName.
                                    if (device != null && device.isFishDevice()) {
                                        alarmInfo.setChName(device.getDeviceName());
                                    } else {
                                        QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                                    }
                                    resultList.add(alarmInfo);
                                }
                            } else {
                                LogUtil.i("alarm msg list is null");
                            }

                            // The server's max id is handed back with the page so the caller can
                            // pass it as maxId when asking for the next page.
                            emitter.onNext(new AlarmMsgData(result.getResult().getMaxId(), resultList));
                            emitter.onComplete();
                        } else {
                            // A failed request ends the stream with an error carrying the result
                            // code, and no page is emitted.
                            EmitterUtils.onError(emitter, result.getCode());
                        }
                    });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the Qv query, this one always emits exactly one page and completes. A nonzero code or
     * a missing list gives an empty list with max id "", so this side alone never fails the zipped
     * query.
     */
    private Observable<AlarmMsgData> queryHsAlarmList(int offset, int num, AlarmMsgFilter filter) {
        return Observable.<AlarmMsgData>create(emitter -> {
            SDKVariates.getCompatManager().getAlarmList(offset, num, filter.getDeviceId(),
                    filter.getChannelNo(), filter.getEventType(), filter.getBeginTime(), filter.getEndTime(), result -> {
                        LogUtil.i("queryHsAlarmList ret = " + result.getCode());
                        List<AlarmInfo> resultList = new ArrayList<>();
                        if (result.getCode() == 0) {
                            if (result.getResult() != null && result.getResult().getList() != null) {
                                List<QvAlarmMsgItem> alarmLogItemList = result.getResult().getList();
                                LogUtil.i("alarm msg list size = " + alarmLogItemList.size());
                                for (QvAlarmMsgItem alarmMsgItem : alarmLogItemList) {
                                    // Items whose device DeviceManager does not contain are
                                    // dropped, along with null items.
                                    if (alarmMsgItem != null && DeviceManager.isContainsDevice(alarmMsgItem.getDevId())) {
                                        AlarmInfo alarmInfo = new AlarmInfo(alarmMsgItem);
                                        QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                                        // Read state comes only from local storage, keyed by alarm
                                        // id, and is stored as msgState 1 for read and 0 for
                                        // unread.
                                        boolean isRead = LocalReadAlarmHelper.getInstance().isRead(alarmMsgItem.getAlarmId());
                                        alarmInfo.setMsgState(isRead ? 1 : 0);
                                        resultList.add(alarmInfo);
                                    }
                                }
                            } else {
                                LogUtil.i("alarm msg list is null");
                            }
                        }
                        emitter.onNext(new AlarmMsgData("", resultList));
                        emitter.onComplete();
                    });
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void queryAlarmRecord(final Device device, final QvSearchParam searchParam, final LoadListener<QvSearchMedia> listener) {
        LogUtil.i("getRecordList: " + searchParam.toString());
        // The listener receives the SDK result in both the success and the failure case. On
        // success the file list may first be trimmed in place.
        QvDeviceSDK.getInstance().getAlarmRecord(device.getCid(), searchParam, result -> {
            if (result.retSuccess()) {
                List<QvMediaFile> fileList = result.getResult().getFileList();
                boolean haveVideo = false;
                boolean havePicture = false;
                // media type 1: video, 2: picture
                for (QvMediaFile mediaFile : fileList) {
                    switch (mediaFile.getMediaType()) {
                        case 1 -> haveVideo = true;
                        case 2 -> havePicture = true;
                        default -> {
                        }
                    }
                }
                LogUtil.i("alarm file have video: " + haveVideo + " ,have picture: " + havePicture);
                // Pictures are removed only when both kinds are present. For example, [video,
                // picture, video] becomes [video, video], while a picture-only list is kept whole.
                // The removal goes through the iterator so the list is not changed under the loop.
                if (havePicture && haveVideo) {
                    LogUtil.i("remove picture");
                    Iterator<QvMediaFile> iterator = fileList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getMediaType() == 2) {
                            iterator.remove();
                        }
                    }
                }
            }
            listener.onResult(result);
        });
    }

    @Override
    public void queryCloudRecord(Device device, QvAlarmMsgItem msgItem, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        // A message with no resource URL gets an immediate successful result with an empty file
        // list and the device's cid, and no cloud request is made.
        if (TextUtils.isEmpty(msgItem.getResUrl())) {
            QvSearchMedia result = new QvSearchMedia();
            result.setUid(device.getCid());
            result.setFileList(Collections.emptyList());
            listener.onResult(new QvResult<>(result));
            return;
        }
        // The resource URL is turned into a cloud resource id and queried as a single id under the
        // message's device id. The returned files are labelled with device.getCid(), not with
        // msgItem's device id.
        QvCloudStorageSDK.getInstance().getFileResFormId(msgItem.getDevId(), Collections.singletonList(QvCSHelper.getInstance().getCloudResId(msgItem.getResUrl())), result -> {
            if (result.retSuccess()) {
                QvSearchMedia qvSearchMedia = new QvSearchMedia();
                qvSearchMedia.setUid(device.getCid());
                qvSearchMedia.setFileList(result.getResult());
                listener.onResult(new QvResult<>(qvSearchMedia));
            } else {
                // On failure only the error code is forwarded, with no media object.
                listener.onResult(new QvResult<>(result.getCode()));
            }
        });
    }

    @Override
    public Observable<Integer> setReadMessage(AlarmInfo alarmInfo) {
        return QvAlarmCoreApi.getInstance().setAlarmRecordRead(alarmInfo);
    }
}
