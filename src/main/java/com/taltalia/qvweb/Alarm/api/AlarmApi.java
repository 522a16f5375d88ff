/*
 * Retrofit interface for the XML alarm server: each method POSTs its RequestBody to the relative
 * path UserAlarm and returns an RxJava Observable of the parsed response. The methods differ only
 * in the response type they declare, so the caller must pair each method with the matching
 * AlarmRequestHelper body. For example, deleteAlarmList and setRecordState both declare
 * AlarmListDelResp, and setAlarmPush and queryAlarmSettings share AlarmCommonHandleResp.
 */
package com.taltalia.qvweb.Alarm.api;

import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmDeviceListUnreadQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListDelResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListReadedUpdateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmServerLogoutResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmSimpleResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The XML calls of the alarm server. Like AlarmJsonApi, every call POSTs to the UserAlarm path and
 * the command in the envelope header selects the operation; each body comes from AlarmRequestHelper.
 */
public interface AlarmApi {

    /**
     * Resolved against the Retrofit base URL, so the full address depends on how the client is
     * built.
     */
    String PATH = "UserAlarm";

    /**
     * Nothing is sent until the returned Observable is subscribed; each subscription makes its own
     * request.
     */
    @POST(PATH)
    Observable<AlarmLoginResp> loginAlarm(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmServerLogoutResp> alarmServerLogout(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmSimpleResp> sendTestMessage(@Body RequestBody body);

    @POST(PATH)
    Observable<DeviceAlarmQueryResp> alarmDeviceOpenState(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmListQueryResp> queryAlarmList(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmListDelResp> deleteAlarmList(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmListReadedUpdateResp> updateReadedAlarmList(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmListDelResp> setRecordState(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmDeviceListUnreadQueryResp> getDeviceUnreadRecord(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmCommonHandleResp> setAlarmPush(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmCommonHandleResp> queryAlarmSettings(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmSimpleResp> setUpdateToken(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmPushResStateResp> getAlarmPushResState(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmSimpleResp> setAlarmPushConfig(@Body RequestBody body);

    @POST(PATH)
    Observable<AlarmSimpleResp> setAlarmPushResState(@Body RequestBody body);
}
