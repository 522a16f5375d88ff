/*
 * Supplies a Koin ViewModelOwner, passing the activity as both the store owner and the state
 * registry owner.
 */
package com.taltalia.qvfun.device_setting.manage.user

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

class UserManagementAddOwnerFactory(
    private val activity: ComponentActivity
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(activity, activity)
    }
}
