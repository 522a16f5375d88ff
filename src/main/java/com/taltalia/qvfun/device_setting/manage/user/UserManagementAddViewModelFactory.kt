/*
 * Resolves UserManagementViewModel through Koin's getViewModel on the activity on each invoke. It
 * forwards the optional qualifier, state, owner and parameter suppliers unchanged, and any of them
 * may be null. An UserManagementAddOwnerFactory fits the owner slot.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserManagementAddViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: (() -> ViewModelOwner)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return activity.getViewModel(
            qualifier,
            state,
            owner,
            UserManagementViewModel::class, parameters
        )
    }
}
