/*
 * Runs the guest-account upgrade through the repository inside a coroutine started by
 * BaseViewModel.launch and reports the outcome: success posts the returned string to account for
 * observers, failure passes the result code to showResult.
 */
package com.taltalia.core.ui.ktx.upgradeGuestAccount

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.qvweb.userauth.bean.json.request.UpgradeGuestAccountContent

class UpgradeGuestAccountViewModel(private val repository: UpgradeGuestAccountRepository) : BaseViewModel() {

    val account: MutableLiveData<String> = MutableLiveData()

    /**
     * Sends the same repository request as upgradeGuestAccount and handles its result identically;
     * the name alone does not change what is sent.
     */
    fun requestLogin(upgradeGuestAccountContent: UpgradeGuestAccountContent) {
        launch {
            val result = repository.upgradeGuestAccount(upgradeGuestAccountContent)
            if (result.retSuccess()) {
                account.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    fun upgradeGuestAccount(upgradeGuestAccountContent: UpgradeGuestAccountContent) {
        launch {
            val result = repository.upgradeGuestAccount(upgradeGuestAccountContent)
            if (result.retSuccess()) {
                account.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

}
