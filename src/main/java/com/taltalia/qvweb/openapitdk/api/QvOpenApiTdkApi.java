package com.taltalia.qvweb.openapitdk.api;

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp;
import com.taltalia.qvweb.openapitdk.bean.request.AlarmSystemActionCommand;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenV2Req;
import com.taltalia.qvweb.openapitdk.bean.request.QvAppReportUstRecordRep;
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The cloud's open API (service type 8), relative to the service url QvLocationManager gives.
 * Every answer is the common envelope {code, msg, data}.
 */
public interface QvOpenApiTdkApi {

    @POST("openapi/v1/client/logout")
    Observable<QvCommonOpenApiResp> logoutOpenApi(@Query("client_id") String clientId);

    @GET("openapi/v1/device/version/release-notes")
    Observable<QvCommonOpenApiResp> getDeviceVersionReleaseNotes(@Query("version") String version,
                                                                 @Query("time") String time);

    @GET("openapi/v1/app/notice/list")
    Observable<QvCommonOpenApiResp> getAppNoticeList(@Query("start") String start, @Query("limit") Integer limit);

    @GET("openapi/v1/app/notice/detail")
    Observable<QvCommonOpenApiResp> getAppNoticeDetail(@Query("client_notice_id") String clientNoticeId);

    @POST("openapi/v1/user/devices/cloud-storage/status/query")
    Observable<QvCommonOpenApiResp> getUserDevicesCloudStorageStatus(@Body List<String> ids);

    @POST("openapi/v1/user/devices/cloud-storage/status")
    Observable<QvCommonOpenApiResp> setUserDevicesCloudStorageStatus(@Body QvSetUserDevicesCloudStorageStatusReq status);

    @GET("openapi/v1/server/menu/badge")
    Observable<QvCommonOpenApiResp> getServerMenuBadge();

    @POST("openapi/v1/push/info")
    Observable<QvCommonOpenApiResp> pushInfo(@Body PushRegisterInfoReq req);

    @POST("openapi/v1/push/token")
    Observable<QvCommonOpenApiResp> pushToken(@Body PushRegisterTokenReq req);

    @POST("openapi/v2/push/token")
    Observable<QvCommonOpenApiResp> pushTokenV2(@Body PushRegisterTokenV2Req req);

    @GET("openapi/v1/user/server/info")
    Observable<QvCommonOpenApiResp> getOpenApiUserServerInfo();

    @GET("openapi/v1/sys/config")
    Observable<QvCommonOpenApiResp> getSysConfig(@Query("app_id") String appId, @Query("client_id") String clientId);

    @POST("openapi/v1/app/ust/report")
    Observable<QvCommonOpenApiResp> reportUstRecord(@Body List<QvAppReportUstRecordRep> records);

    @POST("openapi/v1/alarm-system/action")
    Observable<QvCommonOpenApiResp> setAlarmSystemActionCommend(@Body AlarmSystemActionCommand command);
}
