/*
 * Receives the result of a biometric check for channel num. On success it unlocks through the
 * panel's presenter. On lockout it falls back to password entry. A failure shows its message as a
 * toast, and the other events are ignored.
 */
package com.taltalia.eye.play.ui.view.fragment

import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.util.ToastUtils

class BottomMenuPanelBiometricUnlockCallback(
    private val panel: BottomMenuPanel,
    private val num: Int,
    private val device: Device
) :
    SystemUtil.BiometricVerifyCallBack {
    override fun onNoBiometric() {}
    override fun onTextClick() {}
    override fun onFail(info: String) {
        ToastUtils.showS(info)
    }

    override fun onLockout(type: Int) {
        panel.parent?.showEnterPassword(num,
            device.isDeviceSwitchStateNoPasswordUnlock)
    }

    override fun onSuccess() {
        panel.parentP?.unlock(num, "", true)
    }

}
