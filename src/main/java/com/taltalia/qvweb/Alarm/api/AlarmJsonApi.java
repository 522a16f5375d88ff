/*
 * Declares the Retrofit endpoints for the alarm server's JSON calls. Every method posts to the
 * same relative path "UserAlarm" with a JSON content type, so the server tells operations apart by
 * the command in the envelope header built by AlarmJsonRequestHelper, not by the URL. Each call
 * returns an RxJava Observable, and the response type depends on the command.
 */
package com.taltalia.qvweb.Alarm.api;

import com.taltalia.qvweb.Alarm.bean.json.JsonAlarmSimpleRequest;
import com.taltalia.qvweb.Alarm.bean.json.request.AlarmAppCallReqContent;
import com.taltalia.qvweb.Alarm.bean.json.request.AlarmQueryConfigV2Content;
import com.taltalia.qvweb.Alarm.bean.json.request.AlarmSetAppCallAlarmRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.json.request.JsonEnvelope;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmAppCallRespContent;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmClientConfigV2RespContent;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmConfigV2Resp;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmJsonBaseResp;
import com.taltalia.qvweb.Alarm.bean.json.response.AlarmJsonCommonResp;
import com.taltalia.qvweb.Alarm.bean.message.request.MessageOperateRequest;
import com.taltalia.qvweb.Alarm.bean.message.request.MessageQueryRequest;
import com.taltalia.qvweb.Alarm.bean.message.request.RecordStatisticRequest;
import com.taltalia.qvweb.Alarm.bean.message.response.MessageQueryResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AlarmJsonApi {

    /**
     * Must stay a compile-time constant because annotations reference it.
     */
    String HTTP_HEADER = "Content-Type:application/json;charset=utf-8";

    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmJsonCommonResp> setAlarmQueryConfigV2(@Body JsonEnvelope<AlarmQueryConfigV2Content> content);

    /**
     * The body is header-only; the command alone selects the query.
     */
    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmJsonBaseResp<AlarmClientConfigV2RespContent>> getAlarmQueryConfigV2(@Body JsonAlarmSimpleRequest content);

    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmJsonCommonResp> setAppCallAlarmRecordState(@Body JsonEnvelope<AlarmSetAppCallAlarmRecordStateReqContent> content);

    /**
     * Takes a raw envelope, so any content type compiles here; the update command must come from
     * setAlarmSettingsQueryV2.
     */
    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmConfigV2Resp> setAlarmSettingsQueryV2(@Body JsonEnvelope content);

    /**
     * Shares the path, body type and response type of the update above; only the command in the
     * header separates them.
     */
    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmConfigV2Resp> getAlarmSettingsQueryV2(@Body JsonEnvelope content);

    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmJsonBaseResp<AlarmAppCallRespContent>> pushAppCallAlarm(@Body JsonEnvelope<AlarmAppCallReqContent> content);

    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmJsonBaseResp<MessageQueryResponse>> queryMessageList(@Body JsonEnvelope<MessageQueryRequest> content);

    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmJsonCommonResp> deleteMessage(@Body JsonEnvelope<MessageOperateRequest> content);

    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmJsonCommonResp> setMessageState(@Body JsonEnvelope<MessageOperateRequest> content);

    /**
     * The response content is an untyped map, so callers must cast each value they read.
     */
    @Headers(HTTP_HEADER)
    @POST("UserAlarm")
    Observable<AlarmJsonBaseResp<Map<String, Object>>> queryRecordStatistic(@Body JsonEnvelope<RecordStatisticRequest> content);

}
