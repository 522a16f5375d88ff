/*
 * Wraps the device-shadow HTTP endpoints for subscribing, querying and unsubscribing. Each call
 * first pairs an access token with a service URL, builds a shadow API from that URL, and then
 * flatMaps into one request. The request runs on the IO scheduler, and the result is delivered to
 * the caller's LoadListener on the Android main thread. A subscribe call caches its API/token pair
 * in shadowApi, and unsubscribe reuses that pair when one is present. Non-alarm devices request
 * the field "Device_state", while alarm system devices send an empty field list.
 */
package com.taltalia.shadow.http

import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.shadow.http.entity.QvAlarmSystemDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvAlarmSystemDevicesShadowsStatusResponse
import com.taltalia.shadow.http.entity.QvDeviceFieldInfo
import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeRequest
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowUnsubscribeRequest
import com.taltalia.shadow.http.entity.QvDeviceUnsubscribeFieldInfo
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object QvShadowHttpManager {

    /**
     * Passed only to the subscribe and unsubscribe result handlers; lazy, so it is created on the
     * first such call.
     */
    val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * 带api，token     关闭订阅接口使用
     */
    lateinit var shadowApi: Pair<QvShadowApi, String>


    /**
     * 订阅设备的影子信息
     *
     * @param uid 设备 id
     * @param fields 需要订阅的字段名
     * @param loadListener 回调
     */
    fun subscribeDeviceShadow(
        uid: String,
        fields: List<String>,
        loadListener: LoadListener<QvDeviceShadowSubscribeResponse>
    ) {
        // Wraps one device as a one-element list, e.g. uid "a" with fields ["x"] becomes [("a",
        // ["x"])].
        subscribeDevicesShadow(listOf(Pair(uid, fields)), loadListener)
    }

    /**
     * 批量订阅设备影子信息
     *
     * @param shadows 需要订阅的设备 id 和相应需要订阅的字段名 列表对
     * @param loadListener 回调
     */
    fun subscribeDevicesShadow(
        shadows: List<Pair<String, List<String>>>,
        loadListener: LoadListener<QvDeviceShadowSubscribeResponse>
    ) {
        // An empty list returns at once and never calls loadListener, so the caller gets no
        // callback at all.
        if (shadows.isEmpty()) return
        getShadowApiAndToken().flatMap {
            // Cached here so a later unsubscribe can skip a fresh token and URL lookup.
            shadowApi = it
            it.first.subscribeDeviceShadow(
                it.second, QvDeviceShadowSubscribeRequest(
                    devicesShadow = shadows.map {
                        // This inner `it` shadows the outer pair: first is the device id, second
                        // its field names.
                        QvDeviceFieldInfo(it.first, it.second)
                    }
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .retry(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                QvOpenComHelper.dealWithResultWithCompositeDisposable(
                    disposables,
                    loadListener
                )
            )
    }

    /**
     * 获取单个设备的影子信息
     *
     * @param uid 设备 id
     * @param fieldNames 需要获取信息的字段名列表
     * @param loadListener 回调，返回的是报警系统设备的数据
     */
    fun getDeviceShadowInfo(
        uid: String, fieldNames: List<String>,
        loadListener: LoadListener<QvAlarmSystemDeviceShadowStatusResponse>
    ) {
        // Unlike the uid-only overload, the caller chooses the field names, and the response is
        // the alarm-system type.
        getShadowApiAndToken().flatMap {
            it.first.getAlarmSystemDevicesShadowInfo(
                it.second, QvDeviceFieldInfo(
                    uid, fieldNames
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(loadListener))
    }

    /**
     * 批量获取设备影子信息，报警系统设备不指定字段，其他设备获取 Device_state
     *
     * @param uids 设备 id 的列表
     * @param loadListener 回调
     */
    fun getAlarmSystemDevicesShadowInfo(
        uids: List<String>,
        loadListener: LoadListener<QvAlarmSystemDevicesShadowsStatusResponse>
    ) {
        getShadowApiAndToken().flatMap {
            it.first.getAlarmSystemDevicesShadowsInfo(it.second, uids.map { uid ->
                val device = QvVariates.getDevice(uid)
                // For example, with uids [a, b] where only a is an alarm system device, the
                // request is a:[] and b:["Device_state"].
                QvDeviceFieldInfo(
                    uid, if (device.isAlarmSystemDevice()) ArrayList() else listOf("Device_state")
                )
            })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(loadListener))
    }

    /**
     * 获取单个设备的影子信息
     *
     * @param uid 设备 id
     * @param loadListener 回调，返回的是普通设备的数据
     */
    fun getDeviceShadowInfo(
        uid: String,
        loadListener: LoadListener<QvDeviceShadowStatusResponse>
    ) {
        getShadowApiAndToken().flatMap {
            val device = QvVariates.getDevice(uid)
            it.first.getDeviceShadowInfo(
                it.second, QvDeviceFieldInfo(
                    uid, if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
                        if (device.isAlarmSystemDevice()) {
                            ArrayList()
                        } else {
                            listOf("Device_state")
                        }
                    } else {
                        listOf("Device_state")
                    }
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(loadListener))
    }

    /**
     * 批量获取设备影子信息
     *
     * @param uids 设备 id 的列表
     * @param loadListener 回调，返回的是普通设备的数据
     */
    fun getDevicesShadowInfo(
        uids: List<String>,
        loadListener: LoadListener<QvDevicesShadowStatusResponse>
    ) {
        getShadowApiAndToken().flatMap {
            // Every uid gets the same single field and no device lookup, whatever its type.
            it.first.getDevicesShadowInfo(
                it.second, uids.map { uid ->
                    QvDeviceFieldInfo(
                        uid, listOf("Device_state")
                    )
                }
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(loadListener))
    }

    /**
     * 批量取消订阅设备影子信息
     *
     * @param uids 需要取消订阅的设备 id 列表
     * @param type 取消订阅的类型
     * @param loadListener 回调
     */
    fun unSubscribeDevicesShadow(
        uids: List<String>, type: Int,
        loadListener: LoadListener<QvDeviceShadowSubscribeResponse>
    ) {
        (if (this::shadowApi.isInitialized) {
            // just captures the pair as it is at call time, so retry(1) replays this same pair
            // instead of fetching a new token.
            Observable.just(shadowApi)
        } else {
            // Nothing is cached yet; this freshly fetched pair is used once and is not stored in
            // shadowApi.
            getShadowApiAndToken()
        }).flatMap {
            it.first.unSubscribeDeviceShadow(
                it.second, QvDeviceShadowUnsubscribeRequest(
                    devicesShadow = uids.map {
                        // The same type goes to every uid, with no field names.
                        QvDeviceUnsubscribeFieldInfo(it, type, fieldNames = listOf())
                    }
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .retry(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                QvOpenComHelper.dealWithResultWithCompositeDisposable(
                    disposables,
                    loadListener
                )
            )
    }

    /**
     * 取消订阅单个设备的影子信息
     *
     * @param uid 设备 id
     * @param loadListener 回调
     */
    fun unSubscribeDevicesShadow(
        uid: String, type: Int,
        loadListener: LoadListener<QvDeviceShadowSubscribeResponse>
    ) {
        // Delegates with a one-element list, e.g. uid "a" becomes ["a"].
        unSubscribeDevicesShadow(listOf(uid), type, loadListener)
    }

    /**
     * zip emits a pair only once both the token and the URL have emitted, and an error from either
     * source fails the caller's chain. No scheduler is set here; each caller's
     * subscribeOn(Schedulers.io()) applies.
     */
    private fun getShadowApiAndToken(): Observable<Pair<QvShadowApi, String>> {
        return Observable.zip(
            QvOAuthManager.getInstance().accessToken,
            QvLocationManager.getInstance().getCurrentService(8)
        ) { token: String, url: String ->
            Pair(
                RetrofitUtil.getShadowApi(url),
                token
            )
        }
    }

}
