/*
 * Declares the open-API calls the app makes, covering notices, firmware release notes, server user
 * info, menu badges, system config, cloud-storage status, logout, push registration,
 * connection-record reporting and arm/disarm commands. Notice detail and notice list each come in
 * two forms: a suspend function that returns a QvResult, and a callback form that takes a
 * LoadListener. Every other call uses only the callback form. Fetches take a typed LoadListener,
 * while logout, push registration, reporting and the set calls take a SimpleLoadListener.
 * QvOpenApiTdkApi in this document implements it.
 */
package com.taltalia.openapi.api

import com.taltalia.publico.common.LoadListener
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

interface QvOpenApiTdkInterface {
    /**
     * Suspend form: the caller's coroutine waits for the call and receives the outcome wrapped in
     * a QvResult instead of through a callback.
     */
    suspend fun getAppNoticeDetail(clientNoticeId: String): QvResult<QvAppNoticeDetail>

    /**
     * limit defaults to 200 when it is omitted. Kotlin overrides inherit this default, so calls
     * made directly on QvOpenApiTdkApi also get 200. An explicit null is still accepted because
     * the type is Int?, and the implementation passes it on unchanged.
     */
    suspend fun getAppNoticeList(
        limit: Int? = 200,
        observable: QvObservable
    ): QvResult<List<QvAppNoticeInfo>>

    /**
     * Makes the same request as the suspend overload above but hands the result to listener. The
     * two overloads are told apart by the listener parameter, not by their return type.
     */
    fun getAppNoticeDetail(
        clientNoticeId: String,
        listener: LoadListener<QvAppNoticeDetail>
    )

    /**
     * Has the same default of 200 as the suspend version, and observable is required here too.
     */
    fun getAppNoticeList(
        limit: Int? = 200,
        observable: QvObservable,
        listener: LoadListener<List<QvAppNoticeInfo>>
    )

    /**
     * 获取固件最新版本发布日志
     */
    fun getDeviceVersionReleaseNotes(
        version: String,
        time: String,
        listener: LoadListener<QvDeviceVersionReleaseNotesInfo>
    )

    fun getOpenApiUserServerInfo(listener: LoadListener<List<QvOpenApiServerUserInfoItem>>)

    /**
     * 获取导航菜单Badge信息
     */
    fun getServerMenuBadge(listener: LoadListener<QvGetServerMenuBadgeInfo>)

    /**
     * 获取配置系统配置
     */
    fun getSysConfig(
        appId: String,
        clientId: String,
        listener: LoadListener<QvSysConfigRes>
    )

    /**
     * 批量获取用户设备的云存贮状态
     */
    fun getUserDevicesCloudStorageStatus(
        ids: List<String>,
        listener: LoadListener<QvUserDevicesCloudStorageStatusInfo>
    )

    /**
     * 登出账号
     */
    fun logoutOpenApi(
        clientId: String,
        accountId: String,
        listener: SimpleLoadListener
    )

    fun pushInfo(
        pushRegisterInfoReq: PushRegisterInfoReq,
        listener: SimpleLoadListener
    )

    fun pushToken(
        pushRegisterTokenReq: PushRegisterTokenReq,
        listener: SimpleLoadListener
    )

    fun pushTokenV2(
        pushRegisterTokenReq: PushRegisterTokenV2Req,
        listener: SimpleLoadListener
    )

    /**
     * 批量上报连接记录
     */
    fun reportUstRecord(
        qvAppReportUstRecordBeanList: List<QvAppReportUstRecordBean>,
        listener: SimpleLoadListener
    )

    /**
     * 设置设备的布撤防状态，Open Api接口
     */
    fun setAlarmSystemActionCommend(
        alarmSystemActionCommand: AlarmSystemActionCommand,
        listener: SimpleLoadListener
    )

    /**
     * 设置用户设备的云存贮状态
     */
    fun setUserDevicesCloudStorageStatus(
        status: QvSetUserDevicesCloudStorageStatusReq,
        listener: SimpleLoadListener
    )
}
