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


    /**
     * Runs the block in the view model's scope, with the loading indicator shown while it runs when asked;
     * an exception it throws is logged, not rethrown.
     */
    fun launch(isLoading: Boolean = false, block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            if (isLoading) showOrHideLoading(true)
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtil.e("view model work failed: $e")
            } finally {
                if (isLoading) showOrHideLoading(false)
            }
        }
    }

    /**
     * Shows the message of a failed request's result code (nothing for 0).
     */
    fun showResult(code: Int) {
        if (code != 0) {
            QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(code))
        }
    }
}
