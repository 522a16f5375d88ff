/*
 * Declares the Retrofit calls under /openapi-tdk, each returning an Observable of the common
 * envelope. GET calls pass their arguments as query parameters, and POST calls send an object or
 * list as the body through the converter or, for logout, only a query parameter. Calls with a Data
 * annotation name the class the data part holds, and the rest name none. Every path starts with a
 * slash, so Retrofit resolves it from the host root and drops any path on the base url.
 */
package com.taltalia.qvweb.openapitdk.api;

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;
import com.taltalia.qvweb.openapitdk.bean.QvGetServerMenuBadgeInfo;
import com.taltalia.qvweb.openapitdk.bean.QvOpenApiServerUserInfoItem;
import com.taltalia.qvweb.openapitdk.bean.QvUserDevicesCloudStorageStatusInfo;
import com.taltalia.qvweb.openapitdk.bean.request.AlarmSystemActionCommand;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenV2Req;
import com.taltalia.qvweb.openapitdk.bean.request.QvAppReportUstRecordRep;
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq;
import com.taltalia.qvweb.openapitdk.bean.response.QvAppNoticeDetailRes;
import com.taltalia.qvweb.openapitdk.bean.response.QvAppNoticeInfoRes;
import com.taltalia.qvweb.openapitdk.bean.response.QvSysConfigRes;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The cloud's open API (service type 8), on the service url QvLocationManager gives; the token goes
 * on the shared OkHttp setup. Every answer is the common envelope {code, msg, data}, and
 * QvCommonOpenApiResp.Data names what data holds.
 */
public interface QvOpenApiTdkApi {

    /**
     * The client_id goes in the url as a query parameter; the POST itself carries no body.
     */
    @POST("/openapi-tdk/client/logout")
    Observable<QvCommonOpenApiResp> logoutOpenApi(@Query("client_id") String clientId);

    /**
     * Retrofit leaves out a query parameter whose argument is null, so a null version or time is
     * simply missing from the url.
     */
    @QvCommonOpenApiResp.Data(QvDeviceVersionReleaseNotesInfo.class)
    @GET("/openapi-tdk/device/version/release-notes")
    Observable<QvCommonOpenApiResp> getDeviceVersionReleaseNotes(@Query("version") String version,
                                                                 @Query("time") String time);

    /**
     * The limit is a boxed Integer, so a null limit drops that parameter from the url, as a null
     * start does.
     */
    @QvCommonOpenApiResp.Data(value = QvAppNoticeInfoRes.class, list = true)
    @GET("/openapi-tdk/app/notice/list")
    Observable<QvCommonOpenApiResp> getAppNoticeList(@Query("start") String start, @Query("limit") Integer limit);

    @QvCommonOpenApiResp.Data(QvAppNoticeDetailRes.class)
    @GET("/openapi-tdk/app/notice/detail")
    Observable<QvCommonOpenApiResp> getAppNoticeDetail(@Query("client_notice_id") String clientNoticeId);

    /**
     * The ids list is the whole request body and goes out as a JSON array.
     */
    @QvCommonOpenApiResp.Data(QvUserDevicesCloudStorageStatusInfo.class)
    @POST("/openapi-tdk/cloud-storage/device/status")
    Observable<QvCommonOpenApiResp> getUserDevicesCloudStorageStatus(@Body List<String> ids);

    @POST("/openapi-tdk/cloud-storage/device/status/set")
    Observable<QvCommonOpenApiResp> setUserDevicesCloudStorageStatus(@Body QvSetUserDevicesCloudStorageStatusReq status);

    @QvCommonOpenApiResp.Data(QvGetServerMenuBadgeInfo.class)
    @GET("/openapi-tdk/app/menu/badge")
    Observable<QvCommonOpenApiResp> getServerMenuBadge();

    @POST("/openapi-tdk/push/info")
    Observable<QvCommonOpenApiResp> pushInfo(@Body PushRegisterInfoReq req);

    @POST("/openapi-tdk/push/token")
    Observable<QvCommonOpenApiResp> pushToken(@Body PushRegisterTokenReq req);

    @POST("/openapi-tdk/push/token/v2")
    Observable<QvCommonOpenApiResp> pushTokenV2(@Body PushRegisterTokenV2Req req);

    @QvCommonOpenApiResp.Data(value = QvOpenApiServerUserInfoItem.class, list = true)
    @GET("/openapi-tdk/user/server/info")
    Observable<QvCommonOpenApiResp> getOpenApiUserServerInfo();

    @QvCommonOpenApiResp.Data(QvSysConfigRes.class)
    @GET("/openapi-tdk/app/sys/config")
    Observable<QvCommonOpenApiResp> getSysConfig(@Query("app_id") String appId, @Query("client_id") String clientId);

    /**
     * All records go in one body, so a batch is reported in a single request.
     */
    @POST("/openapi-tdk/app/ust/report")
    Observable<QvCommonOpenApiResp> reportUstRecord(@Body List<QvAppReportUstRecordRep> records);

    @POST("/openapi-tdk/alarm-system/action")
    Observable<QvCommonOpenApiResp> setAlarmSystemActionCommend(@Body AlarmSystemActionCommand command);
}
