package com.taltalia.eye.publico.ktx.mvvm

import androidx.lifecycle.viewModelScope
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the app's ViewModels: runs work in the view model's scope and reports result codes.
 */
open class BaseViewModel : KtxBaseViewModel() {

    /** Result code of the last load, for screens that check it. */
    var loadRet: Int = 0

    /**
     * Runs the block in the view model's scope; an exception it throws is logged, not rethrown.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtil.e("view model work failed: $e")
            }
        }
    }

    /**
     * Shows the message of a failed request's result code (nothing for 0).
     */
    fun showResult(code: Int) {
        loadRet = code
        if (code != 0) {
            QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(code))
        }
    }
}
