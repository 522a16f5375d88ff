/*
 * Loads, reads and deletes alarm messages and fetches the media attached to an alarm.
 * queryAlarmMsgData is the entry point for lists: it checks login and the device list, then picks
 * the Qv query, the compat query, or both merged with zip, all subscribed on the io scheduler.
 * Both list queries turn SDK callbacks into one-shot Observables that emit one AlarmMsgData and
 * complete. Devices are looked up in the shared DeviceManager, and for devtype 3 the id gets a
 * "_4" suffix that is stripped again from request ids. The read and delete methods pass straight
 * through to the QvAlarmCoreApi singleton.
 */
package com.taltalia.eye.alarm.ui.model;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.cloud.openapi.QvCloudStorageSDK;
import com.taltalia.cloud.storage.QvCSHelper;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.ui.contract.AlarmManagerContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AcAlarmBean;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.publico.util.MapUtils;
import com.taltalia.eye.publico.util.SpDeviceUtil;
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
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlarmManagerModel extends BaseModel implements AlarmManagerContract.Model {


    /**
     * Like the other read and delete overrides here, it adds no logic and returns the
     * QvAlarmCoreApi Observable unchanged.
     */
    @Override
    public Observable<Integer> deleteAlarmMsg(AlarmInfo info) {
        return QvAlarmCoreApi.getInstance().deleteAlarmRecord(info);
    }

    @Override
    public Observable<Integer> readAllAlarmMsg(List<String> devIds, List<String> ids) {
        return QvAlarmCoreApi.getInstance().setAlarmAllRecordRead(devIds, ids);

    }

    @Override
    public Observable<Integer> deleteAlarmMsg(List<String> cids, List<String> ids) {
        return QvAlarmCoreApi.getInstance().deleteAlarmRecord(cids, ids);
    }

    @Override
    public Observable<Integer> readAllAlarmMsg(List<String> cids, int chno) {
        return QvAlarmCoreApi.getInstance().setAlarmAllRecordRead(cids, chno);
    }

    @Override
    public Observable<Integer> readAllAlarmMsg(AlarmSetRecordStateReqContent alarmSetRecordStateReqContent, List<String> cids) {
        return QvAlarmCoreApi.getInstance().setAlarmAllRecordRead(alarmSetRecordStateReqContent, cids);
    }

    /**
     * Wraps the compat manager's callback in an Observable. It never errors: a non-zero code or a
     * null list still emits an empty list and completes.
     */
    private Observable<AlarmMsgData> queryHsAlarmList(int pageNum, int pageLineNum, AlarmMsgFilter alarmMsgFilter) {
        return Observable.create((ObservableOnSubscribe<AlarmMsgData>) emitter -> SDKVariates.getCompatManager().getAlarmList(pageNum, pageLineNum, alarmMsgFilter.getDeviceId(),
                alarmMsgFilter.getChannelNo(), alarmMsgFilter.getEventType(), alarmMsgFilter.getBeginTime(), alarmMsgFilter.getEndTime(), result -> {
            LogUtil.i("queryHsAlarmList ret = " + result.getCode());
            List<AlarmInfo> results = new ArrayList<>();
            if (result.getCode() == 0) {
                if (result.getResult() != null && result.getResult().getList() != null) {
                    List<QvAlarmMsgItem> list = result.getResult().getList();
                    LogUtil.i("alarm msg list size = " + list.size());
                    for (QvAlarmMsgItem qvAlarmMsgItem : list) {
                        if (qvAlarmMsgItem == null) {
                            continue;
                        }
                        // Alarms whose device is not in DeviceManager are dropped before any
                        // conversion.
                        if (!DeviceManager.isContainsDevice(qvAlarmMsgItem.getDevId())) continue;
                        AlarmInfo info = new AlarmInfo(qvAlarmMsgItem);
                        QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(info);
                        // Read state comes from the local LocalReadAlarmHelper record keyed by
                        // alarm id, not from the server item.
                        int isRead = LocalReadAlarmHelper.getInstance().isRead(qvAlarmMsgItem.getAlarmId()) ? 1 : 0;
                        info.setMsgState(isRead);
                        // A msgstate of 0 keeps only unread items; null or any other value keeps
                        // all. Example: with msgstate 0, three items of which one is locally read
                        // yield two results.
                        if(alarmMsgFilter.getMsgstate() != null && alarmMsgFilter.getMsgstate() == 0){
                            if (isRead == 0) {
                                results.add(info);
                            }
                        }else {
                            results.add(info);
                        }
                    }
                } else {
                    LogUtil.i("alarm msg list is null");
                }
            }
            // The maxId is empty because this source pages by page number only.
            emitter.onNext(new AlarmMsgData("", results));
            emitter.onComplete();

        })).subscribeOn(Schedulers.io());
    }

    /**
     * Builds an AlarmListQueryReqContent from the filter and queries through QvOpenSDK. On failure
     * it emits a maxId of "0" with an empty list instead of an error.
     */
    private Observable<AlarmMsgData> queryQvAlarmList(String maxId, int pageNum, int pageLineNum, AlarmMsgFilter alarmMsgFilter, int eventMode) {
        // Event types go to the request as strings, so getEventType() must not be null. For
        // example, [1, 5] becomes ["1", "5"].
        List<String> eventList = new ArrayList<>(alarmMsgFilter.getEventType().size()),devList = null;
        for (Integer integer : alarmMsgFilter.getEventType()){
            eventList.add(String.valueOf(integer));
        }
        String devId = alarmMsgFilter.getDeviceId();
        // The Qv id list is used only when no single device id is set and the list has entries.
        // Otherwise the single device id alone forms the list.
        if (TextUtils.isEmpty(devId) && !alarmMsgFilter.getQvDevIdList().isEmpty()) {
            devList = new ArrayList<>();
            for (String s1 : alarmMsgFilter.getQvDevIdList()) {
                // Every "_4" is removed, so "abc_4" is sent as "abc"; the response side adds the
                // suffix back for devtype 3.
                devList.add(s1.replace("_4",""));
            }
        } else {
            devList = new ArrayList<>();
            devList.add(devId.replace("_4",""));
        }
        AlarmListQueryReqContent reqContent = new AlarmListQueryReqContent();
        reqContent.setMaxId(maxId);
        reqContent.setPageNum(pageNum);
        reqContent.setPageLineNum(pageLineNum);
        reqContent.seq = alarmMsgFilter.seq;
        AlarmListFilter.Device alDevice = new AlarmListFilter.Device(devList);
        AlarmListFilter.Event event = new AlarmListFilter.Event(eventList);
        // If either the begin time or the end time is empty, an empty Period is sent instead of a
        // half-filled one.
        AlarmListFilter.Period period = TextUtils.isEmpty(alarmMsgFilter.getBeginTime()) || TextUtils.isEmpty(alarmMsgFilter.getEndTime()) ? new AlarmListFilter.Period() : new AlarmListFilter.Period(alarmMsgFilter.getBeginTime(),alarmMsgFilter.getEndTime());
        AlarmListFilter listFilter = new AlarmListFilter(alDevice,event,period,alarmMsgFilter.getMsgstate());
        // For eventMode 2 the eventmode field is left unset in the filter. Every other value is
        // sent as is.
        if (eventMode != 2) {
            listFilter.setEventmode(eventMode);
        }
        listFilter.setChno(new AlarmListFilter.Chno(alarmMsgFilter.getChannelNoList()));
        // Status list and answered flag are added only when present, so absent values do not
        // narrow the server query.
        if (alarmMsgFilter.getStatus() != null && !alarmMsgFilter.getStatus().isEmpty()) {
            listFilter.setMsgstates(new AlarmListFilter.Msgstates(alarmMsgFilter.getStatus()));
        }
        if (alarmMsgFilter.getAnswered() != null) {
            listFilter.setAnswered(alarmMsgFilter.getAnswered());
        }
        reqContent.setAlarmListFilter(listFilter);

//        fix alarm device by id
        reqContent.setDeviceaddbyid(1);

        return Observable.create((ObservableOnSubscribe<AlarmMsgData>) emitter -> QvOpenSDK.getInstance().getAlarmList(reqContent, result -> {
            if (result.retSuccess()) {
                // 分类解析 maxRowId 和 list
                QvAlarmMsg qvAlarmMsg = result.getResult();
                List<QvAlarmMsgItem> qvAlarmMsgItems = qvAlarmMsg.getList();
                int qvAlarmMsgSize = qvAlarmMsgItems != null ? qvAlarmMsgItems.size() : 0;
                List<AlarmInfo> list = new ArrayList<>(qvAlarmMsgSize);
                // Items are converted only when the list is non-null and maxId is not "0". Either
                // way, an AlarmMsgData carrying the response's maxId and counts is emitted.
                if(qvAlarmMsgItems != null && !"0".equals(qvAlarmMsg.getMaxId())) {
                    // The per-device AC picture map is loaded from SpDeviceUtil, updated while
                    // items are processed, and written back once after the loop.
                    String acListString = SpDeviceUtil.getInstance().getAcDevicePicList();
                    Map<String, AcAlarmBean> acDevicePicMap = new HashMap<>();
                    if (!TextUtils.isEmpty(acListString)) {
                        acDevicePicMap.putAll(MapUtils.getHashMapAcDeviceData(acListString));
                    }
                    for (QvAlarmMsgItem qvAlarmMsgItem : qvAlarmMsgItems) {
                        if (qvAlarmMsgItem == null) {
                            continue;
                        }
                        // 创建UI数据类, 填充对应字段
                        AlarmInfo info = new AlarmInfo(qvAlarmMsgItem);
                        info.setAnswered(qvAlarmMsgItem.getAnswered());
                        info.setDevtype(qvAlarmMsgItem.getDevtype());

                        String cid = info.getDevId();
                        // Devtype 3 devices are stored in DeviceManager under the id plus "_4", so
                        // the lookup must add it.
                        if (info.getDevtype() == 3) {
                            cid += "_4";
                        }
                        Device device = DeviceManager.getDevice(cid);
                        // list item type depends on the event mode
                        if (eventMode == 0) {
                            info.itemType = 2;
                        } else if (eventMode == 2 || eventMode == 3){
                            info.itemType = 6;
                        } else {
                            info.itemType = 4;
                        }
                        if (AlarmHelper.getInstance().isLRPEvent(info.getEvent())) {
                            info.itemType = 5;
                        }
                        QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(info);
                        list.add(info);
                        // For AC devices, the stored picture for that device id is replaced when
                        // DateUtil.isBeforeTime(item time, stored time) holds and the item has a
                        // sub-resource URL. A device with no stored entry starts from a new
                        // AcAlarmBean.
                        if (device != null && device.isAcDevice()){
                            AcAlarmBean bean = acDevicePicMap.get(info.getDevId());
                            if (bean == null) {
                                bean = new AcAlarmBean();
                            }
                            if (DateUtil.isBeforeTime(info.getTime(), bean.time) && !TextUtils.isEmpty(info.getSubResUrl())){
                                bean.uid = info.getDevId();
                                bean.time = info.getTime();
                                bean.url = info.getSubResUrl();
                                bean.userId = AppInfo.getInstance().getAccountId();
                                acDevicePicMap.put(info.getDevId(),bean);
                            }
                        }
                    }
                    String picJson = MapUtils.gutHashMapACAlarmToString(acDevicePicMap);
                    SpDeviceUtil.getInstance().setAcDevicePicList(picJson);
                } else {
                    LogUtil.i("alarm msg list is null");
                }
                // The paging anchor, unread counts, filter events, seq and event mode are copied
                // from the response so the caller can request the next page.
                AlarmMsgData data = new AlarmMsgData(qvAlarmMsg.getMaxId(), list);
                data.setUnreadmax(qvAlarmMsg.getUnreadmax());
                data.setUnreadCnt(qvAlarmMsg.getUnreadCnt());
                data.setFilterevent(qvAlarmMsg.getFilterevent());
                data.seq = qvAlarmMsg.seq;
                data.eventMode = qvAlarmMsg.getEventMode();
                emitter.onNext(data);
                emitter.onComplete();
            } else {
                LogUtil.d("alarm", "==alarm_search_result_code==" + result.getCode());
                emitter.onNext(new AlarmMsgData("0", new ArrayList<>()));
                emitter.onComplete();
            }
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> deleteAllAlarmMsg(AlarmListDelReqContent content) {
        return QvAlarmCoreApi.getInstance().deleteAllAlarmRecord(content);
    }

    @Override
    public Observable<Integer> deleteHSDeviceAlarmMsg(List<String> cids) {
        return QvAlarmCoreApi.getInstance().deleteHsAlarmRecord(cids);
    }

    @Override
    public Observable<Integer> deleteQVDeviceAlarmMsg(AlarmListDelReqContent deleteReq) {
        return QvAlarmCoreApi.getInstance().deleteAllQvAlarmRecord(deleteReq);
    }

    @Override
    public Observable<AlarmMsgData> getDeviceUnreadRecord(int unRead, int pageSize) {
        // Unlike the list queries, a failed result is raised as a stream error through
        // EmitterUtils rather than emitted as an empty result.
        return Observable.create((ObservableOnSubscribe<AlarmMsgData>) observableEmitter -> QvOpenSDK.getInstance().getDeviceUnreadRecord(unRead, pageSize, result -> {
           if (result.retSuccess()){
               List<QvAlarmMsgItem> list = result.getResult().getList();
               int listSize = list != null ? list.size() : 0;
               List<AlarmInfo> infoList = new ArrayList<>(listSize);
               AlarmMsgData data = new AlarmMsgData(result.getResult().getMaxId(), infoList);
               // Both totals count only items whose device was found, since unmatched items are
               // skipped before the sums.
               int unreadcnt = 0;//代表总共未读条数
               int unreadmax = 0;//代表总共未读设备数
               if (list != null && !"0".equals(result.getResult().getMaxId())) {
                   for (QvAlarmMsgItem item : list) {
                       if (item == null) continue;
                       AlarmInfo alarmInfo = new AlarmInfo(item);
                       // The lookup adds the "_4" suffix for devtype 3. Items whose device is not in
                       // DeviceManager are dropped and not counted.
                       Device device = DeviceManager.getDevice(item.getDevtype() == 3 ? alarmInfo.getDevId() + "_4" : alarmInfo.getDevId());
                       // Every item in this result uses itemType 3.
                       alarmInfo.itemType = 3;
                       if (device != null) {
                           alarmInfo.device = device;
                           // For fish devices the channel name shown is replaced by the device
                           // name.
                           if (device.isFishDevice()) {
                               //获取一个手动添加的通道名,替换名字
                               alarmInfo.setChName(device.getDeviceName());
                           }
                           alarmInfo.setUnreadcnt(item.getUnreadcnt());
                           alarmInfo.setUnreadMax(item.getUnreadMax());
                           unreadcnt += item.getUnreadcnt();
                           unreadmax += item.getUnreadMax();
                           infoList.add(alarmInfo);
                       }
                   }
               } else {
                   LogUtil.i("alarm msg list is null");
               }
               //总共未读数大于0代表有未展示的信息
               if (unreadmax > 0) data.setUnreadmax(1);
               data.setUnreadCnt(unreadcnt);
               observableEmitter.onNext(data);
               observableEmitter.onComplete();
           }else {
               EmitterUtils.onError(observableEmitter, result.getCode());
           }
        })
        ).subscribeOn(Schedulers.io());

    }

    @Override
    public Observable<AlarmMsgData> queryAlarmMsgData(int mode,
                                                      String curMaxId,
                                                      int qvPageNum,
                                                      int compatPageNum,
                                                      AlarmMsgFilter alarmMsgFilter,
                                                      int eventMode) {
        // When logged out, or with no devices left after filtering, an already-completed empty
        // result with maxId "0" is returned and no network call is made.
        if (!AppVariate.isLoginSuccess()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }
        List<Device> devList = DeviceManager.getDeviceList();
        // Keeps the devices for which isIpAdd() is false; only these let the query proceed.
        List<Device> ipDevList = ListUtils.filter(devList, device -> !device.isIpAdd());
        if (ipDevList.isEmpty()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }
        // Event mode 2 needs Qv device ids in the filter; without them an empty result is returned
        // at once.
        if (eventMode == 2 && alarmMsgFilter.getQvDevIdList().isEmpty()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }
        // mode 1: qv alarms, 2: compat alarms, 0: both merged
        switch (mode) {
            case 1:
                // A single source takes a page of 30. The merged mode asks each source for 15, so
                // a merged page also holds at most 30.
                return queryQvAlarmList(curMaxId, qvPageNum, 30, alarmMsgFilter, eventMode);
            case 2:
                return queryHsAlarmList(compatPageNum, 30, alarmMsgFilter);
            case 0:
                // zip emits only after both queries have emitted. The compat list is appended to
                // the Qv result, so the merged data keeps the Qv maxId and counts.
                return Observable.zip(
                        queryQvAlarmList(curMaxId, qvPageNum, 15, alarmMsgFilter, eventMode),
                        queryHsAlarmList(compatPageNum, 15, alarmMsgFilter),
                        new BiFunction<AlarmMsgData, AlarmMsgData, AlarmMsgData>() {
                            @Override
                            public AlarmMsgData apply(AlarmMsgData pair, AlarmMsgData pair2) throws Exception {

                                pair.getAlarmInfoList().addAll(pair2.getAlarmInfoList());
                                return pair;
                            }
                        }).subscribeOn(Schedulers.io());
            // A mode other than 0, 1 or 2 returns null rather than an Observable.
            default:
                return null;
        }
    }

    /**
     * Lists the device's recorded files for the search parameters. The listener always receives
     * the SDK result, and a failure passes through unchanged.
     */
    @Override
    public void queryAlarmRecord(Device device, QvSearchParam param, LoadListener<QvSearchMedia> listener) {
        LogUtil.i("getRecordList: " + param.toString());

        String cid = device.getCid();
            QvDeviceSDK.getInstance().getRecord(cid, param, result -> {
                if (result.retSuccess()) {
                    QvSearchMedia searchMedia = result.getResult();
                    List<QvMediaFile> fileList = searchMedia.getFileList();

                    boolean hasPicture = false, hasVideo = false;

                    // Media type 1 counts as video and 2 as picture. Other types are ignored and
                    // never removed.
                    for (QvMediaFile mediaFile : fileList) {
                        switch (mediaFile.getMediaType()) {
                            case 1:
                                hasVideo = true;
                                break;

                            case 2:
                                hasPicture = true;
                                break;

                            default:
                                break;
                        }
                    }

                    LogUtil.i("alarm file have video: " + hasVideo + " ,have picture: " + hasPicture);

                    // When both kinds are present, pictures are removed from the result's own file
                    // list. Example: [video, picture, picture] becomes [video]; a list of only
                    // pictures is left as it is.
                    if (hasPicture && hasVideo) {
                        LogUtil.i("remove picture");
                        Iterator<QvMediaFile> iterator = fileList.iterator();
                        while (iterator.hasNext()) {
                            QvMediaFile file = iterator.next();
                            if (file.getMediaType() == 2) iterator.remove();
                        }
                    }
                }
                listener.onResult(result);
            });
        }


    /**
     * Wraps cloud storage files for one alarm in a QvSearchMedia whose uid is the device's cid.
     */
    @Override
    public void queryCloudRecord(Device device, QvAlarmMsgItem alarmInfo, QvSearchParam param, LoadListener<QvSearchMedia> listener) {
        // With no resource URL, an empty successful result is delivered at once and cloud storage
        // is not queried.
        if (TextUtils.isEmpty(alarmInfo.getResUrl())) {
            QvSearchMedia searchMedia = new QvSearchMedia();
            searchMedia.setUid(device.getCid());
            searchMedia.setFileList(Collections.emptyList());
            listener.onResult(new QvResult<>(searchMedia));
        } else {
            // The cloud resource id is derived from the alarm's resource URL and looked up under
            // the alarm's device id, asking for that single file.
            QvCloudStorageSDK.getInstance().getFileResFormId(
                    alarmInfo.getDevId(),
                    Collections.singletonList(QvCSHelper.getInstance().getCloudResId(alarmInfo.getResUrl())),
                    result -> {
                        if (result.retSuccess()) {
                            QvSearchMedia searchMedia = new QvSearchMedia();
                            searchMedia.setUid(device.getCid());
                            searchMedia.setFileList(result.getResult());
                            listener.onResult(new QvResult<>(searchMedia));
                        } else listener.onResult(new QvResult<>(result.getCode()));
                    });
        }
    }

    /**
     * The remaining methods delegate to QvAlarmCoreApi like the ones above.
     */
    @Override
    public Observable<Integer> readAllHsDeviceAlarmMsg(List<String> cids) {
        return QvAlarmCoreApi.getInstance().setHsAlarmRecordRead(cids);
    }

    @Override
    public Observable<Integer> readAllQVDeviceAlarmMsg(AlarmSetRecordStateReqContent alarmSetRecordStateReqContent) {
        return QvAlarmCoreApi.getInstance().readAllQVDeviceAlarmMsg(alarmSetRecordStateReqContent);
    }

    @Override
    public Observable<Integer> setReadMessage(AlarmInfo info) {
        return QvAlarmCoreApi.getInstance().setAlarmRecordRead(info);
    }
}
