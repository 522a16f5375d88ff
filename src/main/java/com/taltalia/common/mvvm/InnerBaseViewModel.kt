/*
 * Base view model that resolves string resources through the application-wide context and starts
 * coroutines on viewModelScope.
 */
package com.taltalia.common.mvvm

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope

import com.taltalia.common.base.App
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class InnerBaseViewModel : KtxBaseViewModel() {

    protected fun getString(@StringRes resId: Int): String {
        return App.context.getString(resId)
    }

    /**
     * Returns the Job so callers can cancel it early; viewModelScope also cancels it when the view
     * model is cleared.
     */
    fun launch(loadVisible: Boolean = true, block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            block()
        }
    }
}
