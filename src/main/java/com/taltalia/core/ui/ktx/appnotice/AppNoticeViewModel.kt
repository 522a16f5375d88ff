package com.taltalia.core.ui.ktx.appnotice

import androidx.lifecycle.MutableLiveData
import com.taltalia.core.R
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeDetail
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo
import kotlinx.coroutines.delay

/**
 * Loads an app notice, or the notice list, once the user is logged in. Before login the request
 * waits; setTimeout gives up after [LOGIN_TIMEOUT_MS].
 */
class AppNoticeViewModel(private val repository: AppRepository) : BaseViewModel() {

    /** first: whether retry makes sense; second: the message string id. */
    val messageLiveData: MutableLiveData<Pair<Boolean, Int>> = MutableLiveData()

    /** The detail result and the notice id it was asked for. */
    val getDetailLiveData: MutableLiveData<Pair<QvResult<QvAppNoticeDetail>, String>> = MutableLiveData()

    /** Notice ids with their publish time, newest first as the cloud sends them. */
    val getNoticeListLiveData: MutableLiveData<List<Pair<String, Long>>> = MutableLiveData()

    val noticeInfoListLiveData: MutableLiveData<List<QvAppNoticeInfo>> = MutableLiveData()

    val loginTimeOutLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var isUnlocking = false
    var loginTimeOut = false

    private var lastNoticeId: String? = null

    fun setTimeout() {
        loginTimeOut = false
        launch {
            val end = System.currentTimeMillis() + LOGIN_TIMEOUT_MS
            while (!AppVariate.isLoginSuccess() && System.currentTimeMillis() < end) {
                delay(POLL_MS)
            }
            if (!AppVariate.isLoginSuccess()) {
                loginTimeOut = true
                loginTimeOutLiveData.postValue(true)
            }
        }
    }

    fun checkGetNoticeDetail(clientNoticeId: String) {
        lastNoticeId = clientNoticeId
        launch {
            if (!waitLogin()) return@launch
            val result = repository.getAppNoticeDetail(clientNoticeId)
            getDetailLiveData.postValue(Pair(result, clientNoticeId))
        }
    }

    /** Asks again for the last requested notice. */
    fun reGetDetail() {
        lastNoticeId?.let { checkGetNoticeDetail(it) }
    }

    fun checkGetNoticeList() {
        launch {
            if (!waitLogin()) return@launch
            val result = repository.getAppNoticeList()
            if (result.retSuccess()) {
                val list = result.result ?: emptyList()
                noticeInfoListLiveData.postValue(list)
                getNoticeListLiveData.postValue(list.map { Pair(it.clientNoticeId, it.publishTime) })
            } else {
                messageLiveData.postValue(Pair(true, R.string.key_ret_connect_service_fail))
            }
        }
    }

    /** True once logged in; false when the login wait timed out. */
    private suspend fun waitLogin(): Boolean {
        while (!AppVariate.isLoginSuccess()) {
            if (loginTimeOut) return false
            delay(POLL_MS)
        }
        return true
    }

    companion object {
        private const val LOGIN_TIMEOUT_MS = 10_000L
        private const val POLL_MS = 200L
    }
}
