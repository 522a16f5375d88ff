/*
 * Implements QvOpenApiTdkInterface by forwarding each call to QvOpenApiTdkManager. This class
 * holds no state of its own and adds no threading or error handling. Almost every method passes
 * its arguments through as they are. reportUstRecord is the exception: it converts stored
 * connection-record beans into request objects before handing the list on. The caller's listener
 * goes straight to the manager.
 */
package com.taltalia.openapi.impl

import com.taltalia.openapi.api.QvOpenApiTdkInterface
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
import com.taltalia.qvweb.openapitdk.bean.request.QvAppReportUstRecordRep
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq
import com.taltalia.qvweb.openapitdk.bean.response.QvSysConfigRes

/**
 * Has no constructor arguments or fields, so any two instances behave the same, and every call
 * lands on the same manager.
 */
class QvOpenApiTdkApi : QvOpenApiTdkInterface {
    /**
     * The expression body returns the manager's QvResult as it is, with no mapping or catching.
     */
    override suspend fun getAppNoticeDetail(clientNoticeId: String): QvResult<QvAppNoticeDetail> =
        QvOpenApiTdkManager.getAppNoticeDetail(clientNoticeId)

    /**
     * No default is written for limit because an override may not redeclare one. The interface's
     * default of 200 still applies to callers.
     */
    override suspend fun getAppNoticeList(limit: Int?, observable: QvObservable): QvResult<List<QvAppNoticeInfo>> =
        QvOpenApiTdkManager.getAppNoticeList(limit, observable)

    /**
     * Callback overload: this method never calls listener itself and only hands it to the manager.
     */
    override fun getAppNoticeDetail(
        clientNoticeId: String,
        listener: LoadListener<QvAppNoticeDetail>
    ) {
        QvOpenApiTdkManager.getAppNoticeDetail(clientNoticeId, listener)
    }

    override fun getAppNoticeList(
        limit: Int?,
        observable: QvObservable,
        listener: LoadListener<List<QvAppNoticeInfo>>
    ) {
        QvOpenApiTdkManager.getAppNoticeList(limit, observable, listener)
    }

    /**
     * 获取固件最新版本发布日志
     */
    override fun getDeviceVersionReleaseNotes(
        version: String,
        time: String,
        listener: LoadListener<QvDeviceVersionReleaseNotesInfo>
    ) {
        QvOpenApiTdkManager.getDeviceVersionReleaseNotes(version, time, listener)
    }

    override fun getOpenApiUserServerInfo(listener: LoadListener<List<QvOpenApiServerUserInfoItem>>) {
        QvOpenApiTdkManager.getOpenApiUserServerInfo(listener)
    }

    /**
     * 获取导航菜单Badge信息
     */
    override fun getServerMenuBadge(listener: LoadListener<QvGetServerMenuBadgeInfo>) {
        QvOpenApiTdkManager.getServerMenuBadge(listener)
    }

    override fun getSysConfig(
        appId: String,
        clientId: String,
        listener: LoadListener<QvSysConfigRes>
    ) {
        QvOpenApiTdkManager.getSysConfig(appId, clientId, listener)
    }

    /**
     * 批量获取用户设备的云存贮状态
     */
    override fun getUserDevicesCloudStorageStatus(
        ids: List<String>,
        listener: LoadListener<QvUserDevicesCloudStorageStatusInfo>
    ) {
        // ids is forwarded as given, including an empty list, with no batching or de-duplication
        // here.
        QvOpenApiTdkManager.getUserDevicesCloudStorageStatus(ids, listener)
    }

    override fun logoutOpenApi(clientId: String, accountId: String, listener: SimpleLoadListener) {
        QvOpenApiTdkManager.logoutOpenApi(clientId, listener)
    }

    override fun pushInfo(pushRegisterInfoReq: PushRegisterInfoReq, listener: SimpleLoadListener) {
        QvOpenApiTdkManager.pushInfo(pushRegisterInfoReq, listener)
    }

    override fun pushToken(
        pushRegisterTokenReq: PushRegisterTokenReq,
        listener: SimpleLoadListener
    ) {
        // pushToken and pushTokenV2 take different request types and reach different manager
        // methods. Both forward their request unchanged.
        QvOpenApiTdkManager.pushToken(pushRegisterTokenReq, listener)
    }

    override fun pushTokenV2(
        pushRegisterTokenReq: PushRegisterTokenV2Req,
        listener: SimpleLoadListener
    ) {
        QvOpenApiTdkManager.pushTokenV2(pushRegisterTokenReq, listener)
    }

    /**
     * 批量上报连接记录
     */
    override fun reportUstRecord(
        qvAppReportUstRecordBeanList: List<QvAppReportUstRecordBean>,
        listener: SimpleLoadListener
    ) {
        // Builds a new list of request objects instead of sending the stored beans, so the beans
        // themselves never reach the manager. An empty input gives an empty list, which is still
        // passed on.
        val list = mutableListOf<QvAppReportUstRecordRep>()
        // The mapping is one-to-one and keeps the input order. connectType, portType and ustResult
        // go through toInt(), and penetrationTime goes through toLong(), to match the request's
        // constructor. Every other field is copied unchanged. If any conversion throws, the loop
        // stops, the manager is not called and the listener is not notified here.
        qvAppReportUstRecordBeanList.forEach { bean ->
            list.add(
                QvAppReportUstRecordRep(
                    appId = bean.appId,
                    appNetType = bean.appNetType,
                    appPublicIp = bean.appPublicIp,
                    appSdkVersion = bean.appSdkVersion,
                    appVersion = bean.appVersion,
                    clientId = bean.clientId,
                    connectType = bean.connectType.toInt(),
                    deviceCloudId = bean.deviceCloudId,
                    devicePublicIp = bean.devicePublicIp,
                    deviceSdkVersion = bean.deviceSdkVersion,
                    deviceVersion = bean.deviceVersion,
                    oemId = bean.oemId,
                    penetrationTime = bean.penetrationTime.toLong(),
                    phoneModel = bean.phoneModel,
                    phoneSystemVersion = bean.phoneSystemVersion,
                    portType = bean.portType.toInt(),
                    transRegion = bean.transRegion,
                    ustResult = bean.ustResult.toInt(),
                    ustTime = bean.ustTime,
                    netOperator = bean.netOperator,
                )
            )
        }
        // Called once with the whole batch, not once per record.
        QvOpenApiTdkManager.reportUstRecord(list, listener)
    }

    /**
     * 设置设备的布撤防状态，Open Api接口
     */
    override fun setAlarmSystemActionCommend(
        alarmSystemActionCommand: AlarmSystemActionCommand, listener: SimpleLoadListener
    ) {
        QvOpenApiTdkManager.setAlarmSystemActionCommend(alarmSystemActionCommand, listener)
    }

    override fun setUserDevicesCloudStorageStatus(
        status: QvSetUserDevicesCloudStorageStatusReq,
        listener: SimpleLoadListener
    ) {
        QvOpenApiTdkManager.setUserDevicesCloudStorageStatus(status, listener)
    }
}
