/*
 * Declares the alarm operations a caller can request: fetching alarm messages, deleting them,
 * marking them read, arming or querying devices, alarm push settings, per-device and
 * per-sub-device alarm status, and the app-call recording handshake. Every method returns void and
 * reports its outcome through its last parameter, either a LoadListener typed to the result or a
 * SimpleLoadListener. Several operations, such as getAlarmList, deleteAllAlarmRecord and
 * setAlarmRecordState, come as overloads that accept either a prepared request-content object or
 * loose parameters.
 */
package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmClientConfigV2Info;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.device.entity.QvAppCallAlarmInfo;
import com.taltalia.qvweb.device.entity.QvSetAppCallAlarmRecordStateInfo;

import java.util.List;

//API分类接口-告警
public interface QvAlarmApiInterface {
    //************************************************************************
    //                                  alarmQuery
    //************************************************************************
    /**
     * App获取告警消息(手机侧获取告警消息，含告警截图，视频录像)
     */
    void getAlarmList(AlarmListQueryReqContent content, LoadListener<QvAlarmMsg> loading);

    //APP根据多个设备批量获取未读告警记录
    void getDeviceUnreadRecord(int pageNo, int pageSize, LoadListener<QvAlarmMsg> loading);

    //App获取告警消息（服务器端分页）返回QvAlarmMsg
    void getAlarmList(String sessionId, int startNo, int limit, String serialNum,
                      String startTime, String endTime, String eventType, Integer plan, LoadListener<QvAlarmMsg> loading);

    //告警获取列表(返回QvAlarmMsg)
    void getAlarmList(String sessionId, int startNo, int limit, String serialNum, String startTime, String endTime,
                      String eventType, String eventStatus, LoadListener<QvAlarmMsg> loading);

    /**
     * Takes the event types as a List<String> instead of a single eventType string, and adds
     * eventStatus and plan. Because plan is a boxed Integer, a literal null compiles here. The
     * paging pair startNo and limit keeps the same position as in the other loose-parameter
     * getAlarmList overloads.
     */
    void getAlarmList(String sessionId, int startNo, int limit, String serialNum, String startTime, String endTime,
                      List<String> eventTypeList, String eventStatus, Integer plan, LoadListener<QvAlarmMsg> loading);

    /**
     * Filters by a list of device ids instead of one serialNum. The event-type list comes before
     * the time range here, so startTime and endTime are the sixth and seventh arguments. In the
     * serialNum overloads they are the fifth and sixth.
     */
    void getAlarmList(String sessionId, int startNo, int limit, List<String> deviceIdList,
                      List<String> eventType, String startTime, String endTime, LoadListener<QvAlarmMsg> loading);

    /**
     * Matches the overload above but adds Integer plan. It has the same arity as the nine-argument
     * serialNum overloads, so Java separates them only by the static types of the fourth and fifth
     * arguments. Passing untyped null literals in both positions makes the call ambiguous and
     * needs casts.
     */
    void getAlarmList(String sessionId, int startNo, int limit, List<String> deviceIdList,
                      List<String> eventTypeList, String startTime, String endTime, Integer plan, LoadListener<QvAlarmMsg> loading);

    /**
     * Extends the device-list form with a supportAlarmLevelList after plan. It and the
     * ten-argument serialNum overload above share an arity. Nulls in the positions where their
     * types differ (List versus String) cannot be resolved without a cast.
     */
    void getAlarmList(String sessionId, int startNo, int limit, List<String> deviceIdList,
                      List<String> eventType, String startTime, String endTime, Integer plan, List<String> supportAlarmLevelList, LoadListener<QvAlarmMsg> loading);


    //************************************************************************
    //                                  alarmDelete
    //************************************************************************
    /**
     * App批量删除报警图片或录像或消息(手机侧批量删除)
     */
    void deleteAllAlarmRecord(AlarmListDelReqContent content, SimpleLoadListener loading);

    /**
     * Deletes by serial number and a string time range, with the caller supplying appKey and
     * signature directly rather than inside AlarmListDelReqContent.
     */
    void deleteAllAlarmRecord(String appKey, String signature, String serialNum, String startTime, String endTime, SimpleLoadListener loading);

    /**
     * Takes a single Integer startTime in place of a string start and end range. This is the only
     * deleteAllAlarmRecord overload whose time argument is numeric.
     */
    void  deleteAllAlarmRecord(String appKey, String signature, String serialNum, Integer startTime, SimpleLoadListener loading);

    /**
     * Narrows deletion by an event-type list and a lastTime string. Its arity matches the
     * String-range overload two lines up, so a null fourth argument is ambiguous between String
     * and List.
     */
    void  deleteAllAlarmRecord(String appKey, String signature, String serialNum, List<String> eventTypeList, String lastTime, SimpleLoadListener loading);

    //告警删除列表(服务器端分页)
    void deleteAlarmRecord(List<String> eventIdList, SimpleLoadListener loading);


    //************************************************************************
    //                                  setAlarmRecordState
    //************************************************************************
    /**
     * App设置告警已读状态(手机侧批量设置告警状态)
     */
    void setAlarmRecordState(AlarmSetRecordStateReqContent content, SimpleLoadListener loading);

    /**
     * Accepts the Record entries nested in AlarmSetRecordStateReqContent directly, plus an int
     * __time. The caller need not build the whole content object.
     */
    void setAlarmRecordState(int __time, List<AlarmSetRecordStateReqContent.Record> recordList, SimpleLoadListener loading);

    /**
     * Same as the overload above with an extra Integer op, which can be passed as null because it
     * is boxed.
     */
    void setAlarmRecordState(int __time, List<AlarmSetRecordStateReqContent.Record> recordList, Integer op, SimpleLoadListener loading);

    //设置消息已读（服务器端分页）
    void setAlarmReadList(List<String> idList, SimpleLoadListener loading);
    //************************************************************************
    //                                  alarmSettings
    //************************************************************************
    /**
     * App向设备批量设置布撤防状态(手机侧)
     */
    void setAlarmSettingsV2(AlarmQueryDeviceContent content,
                            SimpleLoadListener loading);

    /**
     * App向设备批量查询布撤防状态(手机侧)
     */
    void getAlarmSettingsQueryV2(AlarmQueryDeviceContent content, LoadListener<AlarmQueryDeviceContent> loading);

    /**
     * App向设备批量设置布撤防状态(手机侧)
     */
    void settingAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<Integer> loading);

    /**
     * App向设备批量查询布撤防状态(手机侧)
     */
    void queryAlarmDeviceStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmQueryDeviceConfig> loading);

    /**
     * The write side uses AlarmSetPushConfig, while getAlarmPushConfig delivers
     * AlarmPushResStateResp. A value read back cannot be passed here unchanged and must be copied
     * into the request type.
     */
    void setAlarmPushConfig(AlarmSetPushConfig setAlmPushConfig, SimpleLoadListener loading);

    /**
     * Takes the same QvAlarmPushStateInfo type that getAlarmPushResState delivers, so a fetched
     * state can be edited and sent back.
     */
    void setAlarmPushResState(QvAlarmPushStateInfo alarmPushStateInfo, SimpleLoadListener loading);

    /**
     * 更新Token
     *
     * @param isPush 是否下发Token到设备
     * @param loading 回调
     */
    void setUpdateToken(boolean isPush, SimpleLoadListener loading);

    /**
     * 查询当前伪报警推送或者告警推送
     * @param loading 回调
     */
    void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> loading);

    /**
     * Reads the push configuration as AlarmPushResStateResp, the response type shared with the
     * push-state naming rather than the AlarmSetPushConfig request type.
     */
    void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> listener);

    /**
     * The V2 read and write pair both use QvAlarmClientConfigV2Info. Unlike the older pair, the
     * object delivered here has the type setAppAlarmPushConfigV2 accepts.
     */
    void getAppAlarmPushConfigV2(LoadListener<QvAlarmClientConfigV2Info> listener);

    /**
     * Writes a full QvAlarmClientConfigV2Info. Only success or failure comes back, through the
     * SimpleLoadListener.
     */
    void setAppAlarmPushConfigV2(QvAlarmClientConfigV2Info config, SimpleLoadListener listener);

    /**
     * Identifies the record by a deviceToken and alarmId pair, both plain strings.
     */
    void setAlarmPushTime(String deviceToken, String alarmId, SimpleLoadListener loading);

    /**
     * Delivers the stored push times as a List<String>, with no device or alarm argument to narrow
     * the query.
     */
    void getAlarmPushTime(LoadListener<List<String>> loading);

    /**
     * 此方法用于检查设备告警状态是否开启，但是该设备是分享给别的账号用户使用的。
     *
     * @param deviceId 设备代码
     * @param isForce 是否强制更新缓存
     * @param channel 通道号
     * @param listener 结果回调
     */
    void getAlarmStatusShareAccess(String deviceId, boolean isForce, Integer channel, LoadListener<QvAlarmStatus> listener);


    /**
     * 此方法用于检查子设备告警状态是否开启，但是该设备是分享给别的账号用户使用的。
     * @param deviceId 设备代码
     * @param isForce 是否强制更新缓存
     * @param channel 通道号
     * @param subDeviceId 子设备代码
     * @param listener 结果回调
     */
    void getSubDeviceAlarmStatusShareAccess(String deviceId, boolean isForce, Integer channel, String subDeviceId, LoadListener<QvAlarmStatus> listener);

    /**
     * 此方法用于检查设备告警状态是否开启，但是该设备不是分享给别的账号用户使用的
     *
     * @param deviceId 设备代码
     * @param isForce 是否强制更新缓存
     * @param channel 通道号
     * @param listener 结果回调
     */
    void getAlarmStatus(String deviceId, boolean isForce, Integer channel, LoadListener<QvAlarmStatus> listener);


    /**
     * 此方法用于检查子设备告警状态是否开启，但是该设备不是分享给别的账号用户使用的。
     * @param deviceId 设备代码
     * @param isForce 是否强制更新缓存
     * @param channel 通道号
     * @param subDeviceId 子设备代码
     * @param listener 结果回调
     */
    void getSubDeviceAlarmStatus(String deviceId, boolean isForce, Integer channel, String subDeviceId, LoadListener<QvAlarmStatus> listener);

    /**
     * 此方法用于设置告警状态
     *
     * @param qvDevice 设备
     * @param isSetByChannel 是否按照通道设置
     * @param channel        通道号(若按照通道设置，需填写该参数)
     * @param qvAlarmStatus  告警状态
     * @param listener       结果回调
     */
    void setAlarmStatus(QvDevice qvDevice, boolean isSetByChannel, Integer channel, QvAlarmStatus qvAlarmStatus, SimpleLoadListener listener);

    /**
     * 此方法用于设置子设备告警状态
     *
     * @param qvDevice 设备
     * @param isSetByChannel 是否按照通道设置
     * @param channel 通道号(若按照通道设置，需填写该参数)
     * @param subDeviceId       子设备id
     * @param qvAlarmStatus  告警状态
     * @param listener       结果回调
     */
    void setSubDeviceAlarmStatus(QvDevice qvDevice, boolean isSetByChannel, Integer channel, String subDeviceId, QvAlarmStatus qvAlarmStatus, SimpleLoadListener listener);



    //************************************************************************
    //                                  APP通知设备主动上报呼叫事件
    //************************************************************************

    /**
     * APP收到来电通知，推送APP主动呼叫来电，告诉设备进行录像
     * info 包含设备信息、通知内容、主题、发送日期和时间戳
     * */
    void pushAppCallAlarm(QvAppCallAlarmInfo info, LoadListener<String> listener);


    /**
     *  APP通知设备，应答该次呼叫的录像状态
     * info 包含设备信息、事件id、录像开始时间戳（秒）、录像状态
     * */
    void setAppCallAlarmRecordState(QvSetAppCallAlarmRecordStateInfo info, SimpleLoadListener listener);
}
