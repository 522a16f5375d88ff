/*
 * Declares the Retrofit endpoints for cloud device shadows. Each is a POST that sends the token in
 * a header named token and a JSON body, and returns an RxJava Observable. The status and
 * status/multi paths are each mapped twice, once per response type, so the method a caller picks
 * decides how the reply is parsed. Subscribe and unsubscribe share one response type.
 */
package com.taltalia.shadow.http

import com.taltalia.shadow.http.entity.QvAlarmSystemDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvAlarmSystemDevicesShadowsStatusResponse
import com.taltalia.shadow.http.entity.QvDeviceFieldInfo
import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeRequest
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowUnsubscribeRequest
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * @description 云端设备影子
 */
interface QvShadowApi {

    /**
     * Queries many devices in one call from a list of field requests;
     * getAlarmSystemDevicesShadowsInfo posts to the same path.
     */
    @POST("/openapi-tdk/device/status/multi")
    fun getDevicesShadowInfo(
        @Header("token")
        token: String,
        @Body
        fieldInfoList: List<QvDeviceFieldInfo>,
    ): Observable<QvDevicesShadowStatusResponse>

    /**
     * Single-device form of the status query, taking one QvDeviceFieldInfo instead of a list.
     */
    @POST("/openapi-tdk/device/status")
    fun getDeviceShadowInfo(
        @Header("token")
        token: String,
        @Body
        fieldInfo: QvDeviceFieldInfo,
    ): Observable<QvDeviceShadowStatusResponse>

    /**
     * Same request as getDevicesShadowInfo; use it when the reply should be read as alarm-system
     * device shadows.
     */
    @POST("/openapi-tdk/device/status/multi")
    fun getAlarmSystemDevicesShadowsInfo(
        @Header("token")
        token: String,
        @Body
        fieldInfoList: List<QvDeviceFieldInfo>,
    ): Observable<QvAlarmSystemDevicesShadowsStatusResponse>

    /**
     * Same request as getDeviceShadowInfo, with the reply parsed into the alarm-system
     * single-device response.
     */
    @POST("/openapi-tdk/device/status")
    fun getAlarmSystemDevicesShadowInfo(
        @Header("token")
        token: String,
        @Body
        fieldInfo: QvDeviceFieldInfo,
    ): Observable<QvAlarmSystemDeviceShadowStatusResponse>

    /**
     * Registers for shadow updates; as with the other methods, no request is sent until the
     * returned Observable is subscribed.
     */
    @POST("/openapi-tdk/device/status/sub")
    fun subscribeDeviceShadow(
        @Header("token")
        token: String,
        @Body
        subscribeRequest: QvDeviceShadowSubscribeRequest,
    ): Observable<QvDeviceShadowSubscribeResponse>

    /**
     * Counterpart of subscribeDeviceShadow; it reuses QvDeviceShadowSubscribeResponse as its reply
     * type.
     */
    @POST("/openapi-tdk/device/status/unsub")
    fun unSubscribeDeviceShadow(
        @Header("token")
        token: String,
        @Body
        unsubscribeRequest: QvDeviceShadowUnsubscribeRequest,
    ): Observable<QvDeviceShadowSubscribeResponse>
}
