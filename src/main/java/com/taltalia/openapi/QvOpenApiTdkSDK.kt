/*
 * Exposes an open-API client as a singleton that hands every call to one lazily built
 * QvOpenApiTdkInterface implementation. The notice lookups come in two forms: suspend functions
 * that return a QvResult, and callback functions that report through a LoadListener. Most of the
 * other calls are wrapped in checkUser, inherited from QvBaseSDK, with the listener and a lambda
 * that makes the real request. The notice calls and the two push-token calls skip that wrapper.
 */
package com.taltalia.openapi

import com.taltalia.openapi.api.QvOpenApiTdkInterface
import com.taltalia.openapi.base.QvBaseSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.db.entity.QvAppReportUstRecordBean
import com.taltalia.publico.entity.QvObservable
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeDetail
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.QvGetServerMenuBadgeInfo
import com.taltalia.qvweb.openapitdk.bean.QvOpenApiServerUserInfoItem
import com.taltalia.qvweb.openapitdk.bean.QvUserDevicesCloudStorageStatusInfo
import com.taltalia.qvweb.openapitdk.bean.request.AlarmSystemActionCommand
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenV2Req
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq
import com.taltalia.qvweb.openapitdk.bean.response.QvSysConfigRes
import kotlin.jvm.JvmOverloads

object QvOpenApiTdkSDK : QvBaseSDK() {
    /**
     * The default lazy mode is synchronized, so the implementation is built once, on the first
     * call to any method, even with concurrent callers.
     */
    private val api: QvOpenApiTdkInterface by lazy { com.taltalia.openapi.impl.QvOpenApiTdkApi() }

    /**
     * Suspend form: the caller gets the outcome as a returned QvResult instead of through a
     * listener.
     */
    suspend fun getAppNoticeDetail(
        clientNoticeId: String
    ): QvResult<QvAppNoticeDetail> = api.getAppNoticeDetail(clientNoticeId)

    /**
     * 协程 默认limit为200
     */
    suspend fun getAppNoticeList(
        limit: Int? = 200,
        clientNoticeTypeName: QvObservable = QvObservable(),
    ): QvResult<List<QvAppNoticeInfo>> = api.getAppNoticeList(limit,clientNoticeTypeName)

    @JvmOverloads
    fun getAppNoticeDetail(
        clientNoticeId: String,
        listener: LoadListener<QvAppNoticeDetail>
    ) {
        // Unlike the calls further down, this is not wrapped in checkUser.
        api.getAppNoticeDetail(clientNoticeId, listener)
    }

    /**
     * 回调 各参数默认为 limit:200,observable:QvObservable()
     */
    @JvmOverloads
    fun getAppNoticeList(
        limit: Int? = 200,
        observable: QvObservable = QvObservable(),
        listener: LoadListener<List<QvAppNoticeInfo>>
    ) {
        // @JvmOverloads drops defaulted parameters from the right, so Java sees (listener),
        // (limit, listener) and the full three-argument form, and listener always stays required.
        api.getAppNoticeList(limit, observable, listener)
    }

    fun getDeviceVersionReleaseNotes(version:String ,appId:String? ,listener: LoadListener<QvDeviceVersionReleaseNotesInfo>){
        // A null appId is forwarded as an empty string, so the implementation always receives a
        // non-null value. The request runs inside the lambda that checkUser receives together with
        // the listener.
        checkUser(listener) { api.getDeviceVersionReleaseNotes(version,appId ?: "",listener) }
    }

    fun getOpenApiUserServerInfo(listener: LoadListener<List<QvOpenApiServerUserInfoItem>>) {
        checkUser(listener) { api.getOpenApiUserServerInfo(listener) }
    }

    fun getServerMenuBadge(listener: LoadListener<QvGetServerMenuBadgeInfo>){
        checkUser(listener) { api.getServerMenuBadge(listener) }
    }

    fun getSysConfig(appId:String, clientId:String, listener: LoadListener<QvSysConfigRes>){
        checkUser(listener) { api.getSysConfig(appId,clientId,listener) }
    }

    fun getUserDevicesCloudStorageStatus(
        ids: List<String>,
        listener: LoadListener<QvUserDevicesCloudStorageStatusInfo>
    ){
        checkUser(listener) { api.getUserDevicesCloudStorageStatus(ids,listener) }
    }

    fun logoutOpenApi(accountId: String, listener: SimpleLoadListener){
        // The client id is not taken from the caller; it is always the shared
        // SDKVariates.ALARM_CLIENT_ID.
        checkUser(listener){api.logoutOpenApi(SDKVariates.ALARM_CLIENT_ID,accountId,listener)}
    }

    fun pushInfo(
        pushRegisterInfoReq: PushRegisterInfoReq,
        listener: SimpleLoadListener
    ) {
        checkUser(listener) { api.pushInfo(pushRegisterInfoReq, listener) }
    }

    fun pushToken(pushRegisterTokenReq: PushRegisterTokenReq, listener: SimpleLoadListener) {
        // Forwarded directly, with no checkUser wrapper, like pushTokenV2 below.
        api.pushToken(pushRegisterTokenReq, listener)
    }

    fun pushTokenV2(pushRegisterTokenReq: PushRegisterTokenV2Req, listener: SimpleLoadListener) {
        api.pushTokenV2(pushRegisterTokenReq, listener)
    }

    fun reportUstRecord(qvAppReportUstRecordBeanList: List<QvAppReportUstRecordBean>, listener: SimpleLoadListener){
        // The whole list is forwarded as given; an empty list is not filtered out here.
        checkUser(listener) { api.reportUstRecord(qvAppReportUstRecordBeanList, listener) }
    }

    fun setAlarmSystemActionCommend(alarmSystemActionCommand:AlarmSystemActionCommand, listener: SimpleLoadListener){
        checkUser(listener) { api.setAlarmSystemActionCommend(alarmSystemActionCommand, listener) }
    }

    fun setUserDevicesCloudStorageStatus(status: QvSetUserDevicesCloudStorageStatusReq, listener: SimpleLoadListener){
        checkUser(listener) { api.setUserDevicesCloudStorageStatus(status, listener) }
    }

}
