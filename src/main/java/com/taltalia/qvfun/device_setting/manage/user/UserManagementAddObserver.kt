/*
 * Adapts a plain lambda into a LiveData Observer. Equality and hashing follow the wrapped
 * function, so two wrappers around the same function instance compare equal.
 */
package com.taltalia.qvfun.device_setting.manage.user

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class UserManagementAddObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Only another Observer that is also a FunctionAdapter can be equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
