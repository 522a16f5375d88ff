/*
 * Suspending pass-through to QvOpenApiTdkSDK for one notice's detail and for the notice list.
 * Results come back unchanged in the QvResult wrapper, and callers check success themselves.
 */
package com.taltalia.core.ui.ktx.appnotice

import com.taltalia.openapi.QvOpenApiTdkSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeDetail
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo

/**
 * App notices from the cloud.
 */
class AppRepository {

    suspend fun getAppNoticeDetail(clientNoticeId: String): QvResult<QvAppNoticeDetail> =
        QvOpenApiTdkSDK.getAppNoticeDetail(clientNoticeId)

    suspend fun getAppNoticeList(): QvResult<List<QvAppNoticeInfo>> =
        QvOpenApiTdkSDK.getAppNoticeList()
}
