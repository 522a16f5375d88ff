/*
 * Wraps the endpoints of the QvOpenApiTdkApi Retrofit interface in callback and coroutine calls
 * that share one pipeline. getApi resolves the service url for TDK_SERVICE_TYPE, plus the OAuth
 * token unless the call is tokenless, and builds or reuses a cached api. The endpoint call is
 * flat-mapped on top, one conditional retry re-runs the whole chain, and results arrive on the
 * Android main thread. sendRequest, sendSimpleRequest and the two inline coroutine forms check
 * transport failure first, then the body code, then null data. Notice lists are paged by repeating
 * the request after the last received clientNoticeId until a short page arrives or the caller's
 * QvObservable reports stop.
 */
package com.taltalia.openapi.impl

import android.text.TextUtils
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.openapi.QvVariates
import com.taltalia.openapi.base.QvBaseOpenApiTdkManager
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvObservable
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.openapitdk.api.QvOpenApiTdkApi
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
import com.taltalia.qvweb.openapitdk.bean.response.QvAppNoticeDetailRes
import com.taltalia.qvweb.openapitdk.bean.response.QvAppNoticeInfoRes
import com.taltalia.qvweb.openapitdk.bean.response.QvSysConfigRes
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Being an object, the noTokenApiMap and apiMap caches it reads and writes are shared by every
 * caller in the process.
 */
object QvOpenApiTdkManager: QvBaseOpenApiTdkManager() {

    /**
     * The same key picks the service from QvLocationManager, indexes both api caches and is passed
     * to checkRequestFail for the retry decision.
     */
    private const val TDK_SERVICE_TYPE = 8

    fun logoutOpenApi(clientId: String, listener: SimpleLoadListener) {
        // Logout always uses the token-bearing api, and the caller only learns a result code.
        sendSimpleRequest(false, listener) { api -> api.logoutOpenApi(clientId) }
    }

    fun getDeviceVersionReleaseNotes(version: String, time: String, listener: LoadListener<QvDeviceVersionReleaseNotesInfo>) {

        // The transform is only a cast, so data of another type throws a ClassCastException, which
        // sendRequest catches and reports as -1.
        sendRequest(false, listener, { api -> api.getDeviceVersionReleaseNotes(version, time) }) { data ->
            data as QvDeviceVersionReleaseNotesInfo
        }

    }

    /**
     * Starts paging with an empty accumulator; with the default limit of 200, both the requested
     * page size and the stop threshold are 200.
     */
    suspend fun getAppNoticeList(limit: Int? = 200, observable: QvObservable): QvResult<List<QvAppNoticeInfo>> = getAppNoticeList(ArrayList(), limit, observable)

    // Pages through the notices, continuing after the last received id until a page is shorter than limit (at most 200)
    private suspend fun getAppNoticeList(list: ArrayList<QvAppNoticeInfo>, limit: Int?, observable: QvObservable): QvResult<List<QvAppNoticeInfo>> {
        // The first call sends a null start, and later calls pass the clientNoticeId of the last
        // notice collected so far.
        val start = if (list.isEmpty()) null else list.last().clientNoticeId
        val res = getAppNoticeList(start, limit)
        // When stopped, the latest page's result is returned as received, without the notices
        // gathered from earlier pages.
        if (observable.isStop) return res

        return if (res.retSuccess()) {
            val appNoticeInfos = res.result
            list.addAll(appNoticeInfos)
            // The stop test compares against limit, capped at 200. Pages of 200, 200 and 37 give
            // 437 notices over three requests, each starting after the last clientNoticeId
            // collected so far.
            if (appNoticeInfos.size < (limit ?: 200).coerceIn(1, 200)) {
                QvResult(list)
            } else {
                getAppNoticeList(list, limit, observable)
            }
        } else {
            // A failed page ends paging and returns that failure, so notices from earlier pages
            // are not returned.
            res
        }
    }

    /**
     * suspendCoroutine resumes once with the raw QvCommonOpenApiResp result on the main thread,
     * because of observeOn, and the let block then maps it into notices.
     */
    private suspend fun getAppNoticeList(start: String?, limit: Int?): QvResult<List<QvAppNoticeInfo>> = suspendCoroutine<QvResult<QvCommonOpenApiResp>> { cont ->

        getApi(isNoTokenUser())
        .flatMap { api -> api.getAppNoticeList(start, limit) }
        .retry(1L, checkRequestFail(TDK_SERVICE_TYPE))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(QvOpenComHelper.dealWithResult(LoadListener<QvCommonOpenApiResp> { cont.resume(it) }))

    }.let { res ->
        if (res.retSuccess()) {
            val data = res.result.data
            // The body code is checked before the data, so a nonzero code wins even when data is
            // present; a zero code with null data yields -1.
            if (res.result.code != 0) {
                QvResult(getCode(res.result.code))
            } else if (data != null) {
                try {
                    // The list cast is unchecked; a wrong element type, or a null clientNoticeId,
                    // level, status or publishTime, throws inside map and becomes -1, so one bad
                    // item fails the whole page.
                    QvResult((data as List<QvAppNoticeInfoRes>).map { itRes ->
                        QvAppNoticeInfo(clientNoticeId = itRes.clientNoticeId!!, title = itRes.title,
                            intro = itRes.intro, level = itRes.level!!, status = itRes.status!!,
                            publishTime = itRes.publishTime!!, endTime = itRes.endTime)
                    })
                } catch (e: Exception) {
                    LogUtil.i(" data resolve fail")
                    LogUtil.printStackTrace(e)
                    QvResult(-1)
                }
            } else {
                QvResult(-1)
            }
        } else {
            // A transport failure code is mapped through getCode, the same as a nonzero body code.
            QvResult(getCode(res.code))
        }
    }

    /**
     * The listener is called once, with either the full list or the first failure, and never at
     * all if the observable is stopped.
     */
    fun getAppNoticeList(limit: Int? = 200, observable: QvObservable, listener: LoadListener<List<QvAppNoticeInfo>>) {
        getAppNoticeList(ArrayList(), limit, observable, listener)
    }

    private fun getAppNoticeList(list: ArrayList<QvAppNoticeInfo>, limit: Int?, observable: QvObservable, listener: LoadListener<List<QvAppNoticeInfo>>) {
        // The same ArrayList is passed through every recursive call; callbacks run on the main
        // thread, so pages are appended one at a time.
        val start = if (list.isEmpty()) null else list.last().clientNoticeId
        getAppNoticeList(start, limit, LoadListener { res ->
            if (observable.isStop) return@LoadListener
            if (!res.retSuccess()) {
                listener.onResult(res)
                return@LoadListener
            }
            val appNoticeInfos = res.result
            list.addAll(appNoticeInfos)
            // Same threshold as the suspend form: a full page triggers another request, and a
            // shorter one ends the paging.
            if (appNoticeInfos.size < (limit ?: 200).coerceIn(1, 200)) {
                listener.onResult(QvResult(list))
                return@LoadListener
            }
            // Each full page issues the next request from inside the previous callback. With limit
            // 0 the threshold is coerced to 1, so paging then ends only on an empty page.
            getAppNoticeList(list, limit, observable, listener)
        })
    }

    private fun getAppNoticeList(start: String?, limit: Int?, listener: LoadListener<List<QvAppNoticeInfo>>) {
        // limit reaches the server unchanged, including null or values above 200; only the stop
        // test in the callers is capped.
        sendRequest(isNoTokenUser(), listener, { api -> api.getAppNoticeList(start, limit) }) { data ->
            (data as List<QvAppNoticeInfoRes>).map { itRes ->
                QvAppNoticeInfo(clientNoticeId = itRes.clientNoticeId!!, title = itRes.title,
                    intro = itRes.intro, level = itRes.level!!, status = itRes.status!!,
                    publishTime = itRes.publishTime!!, endTime = itRes.endTime)
            }
        }
    }

    fun getAppNoticeDetail(clientNoticeId: String, listener: LoadListener<QvAppNoticeDetail>) {

        // As with the list, a null clientNoticeId, level, status or publishTime makes a !! throw,
        // and sendRequest reports that as -1.
        sendRequest(isNoTokenUser(), listener, { api -> api.getAppNoticeDetail(clientNoticeId) }) { data ->
            (data as QvAppNoticeDetailRes).let { itRes ->
                QvAppNoticeDetail(clientNoticeId = itRes.clientNoticeId!!, title = itRes.title,
                    intro = itRes.intro, content = itRes.content, level = itRes.level!!,
                    status = itRes.status!!, publishTime = itRes.publishTime!!, endTime = itRes.endTime)
            }
        }

    }

    /**
     * Coroutine form of the detail call; it repeats the list version's code-then-data checks,
     * mapping a single QvAppNoticeDetailRes.
     */
    suspend fun getAppNoticeDetail(clientNoticeId: String): QvResult<QvAppNoticeDetail> = suspendCoroutine<QvResult<QvCommonOpenApiResp>> { cont ->

        getApi(isNoTokenUser())
        .flatMap { api -> api.getAppNoticeDetail(clientNoticeId) }
        .retry(1L, checkRequestFail(TDK_SERVICE_TYPE))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(QvOpenComHelper.dealWithResult(LoadListener<QvCommonOpenApiResp> { cont.resume(it) }))

    }.let { res ->
        if (res.retSuccess()) {
            val data = res.result.data
            if (res.result.code != 0) {
                QvResult(getCode(res.result.code))
            } else if (data != null) {
                try {
                    QvResult((data as QvAppNoticeDetailRes).let { itRes ->
                        QvAppNoticeDetail(clientNoticeId = itRes.clientNoticeId!!, title = itRes.title,
                            intro = itRes.intro, content = itRes.content, level = itRes.level!!,
                            status = itRes.status!!, publishTime = itRes.publishTime!!, endTime = itRes.endTime)
                    })
                } catch (e: Exception) {
                    LogUtil.i(" data resolve fail")
                    LogUtil.printStackTrace(e)
                    QvResult(-1)
                }
            } else {
                QvResult(-1)
            }
        } else {
            QvResult(getCode(res.code))
        }
    }

    fun getUserDevicesCloudStorageStatus(ids: List<String>, listener: LoadListener<QvUserDevicesCloudStorageStatusInfo>) {

        // Always uses the token api, even when no user is logged in.
        sendRequest(false, listener, { api -> api.getUserDevicesCloudStorageStatus(ids) }) { data ->
            data as QvUserDevicesCloudStorageStatusInfo
        }

    }

    fun setUserDevicesCloudStorageStatus(status: QvSetUserDevicesCloudStorageStatusReq, listener: SimpleLoadListener) {

        sendSimpleRequest(false, listener) { api -> api.setUserDevicesCloudStorageStatus(status) }

    }

    fun getServerMenuBadge(listener: LoadListener<QvGetServerMenuBadgeInfo>) {

        sendRequest(false, listener, { api -> api.getServerMenuBadge() }) { data ->
            data as QvGetServerMenuBadgeInfo
        }

    }

    fun pushInfo(pushRegisterInfoReq: PushRegisterInfoReq, listener: SimpleLoadListener) {

        sendSimpleRequest(false, listener) { api -> api.pushInfo(pushRegisterInfoReq) }

    }

    fun pushToken(pushRegisterTokenReq: PushRegisterTokenReq, listener: SimpleLoadListener) {
        // Unlike pushInfo, token registration switches to the tokenless api when QvVariates has no
        // user or the user's id is empty.
        sendSimpleRequest(isNoTokenUser(), listener) { api -> api.pushToken(pushRegisterTokenReq) }
    }

    fun pushTokenV2(pushRegisterTokenReq: PushRegisterTokenV2Req, listener: SimpleLoadListener) {
        sendSimpleRequest(isNoTokenUser(), listener) { api -> api.pushTokenV2(pushRegisterTokenReq) }
    }

    fun getOpenApiUserServerInfo(listener: LoadListener<List<QvOpenApiServerUserInfoItem>>) {

        // The list cast is unchecked, so element types are not verified here; a mismatch would
        // only surface where the caller reads the items.
        sendRequest(false, listener, { api -> api.getOpenApiUserServerInfo() }) { data ->
            data as List<QvOpenApiServerUserInfoItem>
        }

    }

    fun getSysConfig(appId: String, clientId: String, listener: LoadListener<QvSysConfigRes>) {

        sendRequest(false, listener, { api -> api.getSysConfig(appId, clientId) }) { data ->
            data as QvSysConfigRes
        }

    }

    fun reportUstRecord(qvAppReportUstRecordBeanList: List<QvAppReportUstRecordRep>, listener: SimpleLoadListener) {

        sendSimpleRequest(false, listener) { api -> api.reportUstRecord(qvAppReportUstRecordBeanList) }

    }

    fun setAlarmSystemActionCommend(alarmSystemActionCommand: AlarmSystemActionCommand, listener: SimpleLoadListener) {

        sendSimpleRequest(false, listener) { api -> api.setAlarmSystemActionCommend(alarmSystemActionCommand) }

    }

    // Requests are sent without a token when no user is logged in
    private fun isNoTokenUser(): Boolean {
        val user = QvVariates.getUser()
        // A null user and a user whose id is empty are treated the same.
        return user == null || TextUtils.isEmpty(user.id)
    }

    // Resolves the service url (and token), reusing the cached api while the url stays the same
    private fun getApi(noToken: Boolean): Observable<QvOpenApiTdkApi> {
        // zip waits for one value from each source: the url plus the access token, or, for
        // tokenless calls, the last-region url plus a constant string. The last-region lookup is
        // resubscribed up to 10 times on any error, the token path has no retry, and the 30-second
        // timeout covers the whole combination.
        return Observable.zip(
            if (noToken) QvLocationManager.getInstance().getCurrentServiceLastRegion(TDK_SERVICE_TYPE).retry(10L) { true }
            else QvLocationManager.getInstance().getCurrentService(TDK_SERVICE_TYPE),
            if (noToken) Observable.just("0") else QvOAuthManager.getInstance().accessToken,
            BiFunction<String, String, QvOpenApiTdkApi> { url, token ->
                val map = if (noToken) noTokenApiMap else apiMap
                // The key is always TDK_SERVICE_TYPE, so each map holds at most one entry.
                val pair = map[TDK_SERVICE_TYPE]
                // A missing entry, or a url that differs from the cached one, builds a new api
                // that replaces the entry; the same url reuses it.
                if (pair == null || url != pair.first) {
                    // The two Retrofit builders never share a map, so switching between token and
                    // tokenless calls does not evict the other's api.
                    val retrofit = if (noToken) RetrofitUtil.getNormalRetrofitWithCA(url) else RetrofitUtil.getTokenRetrofit(url)
                    map[TDK_SERVICE_TYPE] = Pair(url, retrofit.create(QvOpenApiTdkApi::class.java))
                }
                if (!noToken) {
                    // The token is set on every token-bearing resolution, including when the
                    // cached api is reused, so each request sets the token just fetched from
                    // QvOAuthManager.
                    OkHttpUtil.setToken(token)
                }
                // The api is read back from the map after any replacement, so it always belongs to
                // the url just resolved.
                map[TDK_SERVICE_TYPE]?.second as QvOpenApiTdkApi
            }
        ).timeout(30L, TimeUnit.SECONDS)
    }

    /**
     * Works in two stages: the outer callback sorts the response into raw data or a code, and
     * dataListener applies transform only on success.
     */
    private fun <T> sendRequest(noToken: Boolean, listener: LoadListener<T>,
                                request: (QvOpenApiTdkApi) -> Observable<QvCommonOpenApiResp>,
                                transform: (Any) -> T) {
        val dataListener = LoadListener<Any> { result ->
            if (result.retSuccess()) {
                try {
                    // transform runs on the main thread; any exception from it, such as a failed
                    // cast or a !! on a null field, is logged and reported as -1.
                    listener.onResult(QvResult(transform(result.result)))
                } catch (e: Exception) {
                    LogUtil.i(" data resolve fail")
                    LogUtil.printStackTrace(e)
                    listener.onResult(QvResult(-1))
                }
            } else {
                // The code was already mapped upstream and is re-wrapped only to fit the
                // listener's type T.
                listener.onResult(QvResult(result.code))
            }
        }

        // retry(1, predicate) resubscribes from getApi, so a retry resolves the url and token
        // again, not only the endpoint call. It happens at most once, and only when
        // checkRequestFail returns true for the error.
        getApi(noToken)
        .flatMap { api -> request(api) }
        .retry(1L, checkRequestFail(TDK_SERVICE_TYPE))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(QvOpenComHelper.dealWithResult(LoadListener<QvCommonOpenApiResp> { res ->
            if (res.retSuccess()) {
                val data = res.result.data
                // Cases are checked in order: a body code of 5 gives getCode(5), and a body code
                // of 0 with null data gives -1.
                if (res.result.code != 0) {
                    dataListener.onResult(QvResult(getCode(res.result.code)))
                } else if (data != null) {
                    dataListener.onResult(QvResult(data))
                } else {
                    dataListener.onResult(QvResult(-1))
                }
            } else {
                dataListener.onResult(QvResult(getCode(res.code)))
            }
        }))
    }

    /**
     * A nonzero code in the response body is mapped through getCode, as are transport failure
     * codes.
     */
    private fun sendSimpleRequest(noToken: Boolean, listener: SimpleLoadListener,
                                  request: (QvOpenApiTdkApi) -> Observable<QvCommonOpenApiResp>) {
        // Same pipeline and retry as sendRequest, but the response data is never read.
        getApi(noToken)
        .flatMap { api -> request(api) }
        .retry(1L, checkRequestFail(TDK_SERVICE_TYPE))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(QvOpenComHelper.dealWithResult(LoadListener<QvCommonOpenApiResp> { res ->
            if (!res.retSuccess()) {
                listener.onResult(getCode(res.code))
            } else if (res.result.code != 0) {
                listener.onResult(getCode(res.result.code))
            } else {
                // On success the listener gets res.code as it is, without passing it through
                // getCode.
                listener.onResult(res.code)
            }
        }))
    }
}
