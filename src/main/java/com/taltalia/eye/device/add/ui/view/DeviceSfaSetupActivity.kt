/*
 * Shows and changes the SFA setting for the device uid passed in the intent_signup_sfa_uid extra.
 * setListener wires the clicks and asks the presenter for the current state. The reply comes back
 * through showDeviceMfaStateSuccessView, which sets currentSelectState and the two checkboxes.
 * Tapping a row changes only the local selection; OK sends uid and selection through the
 * presenter, and a successful save goes back to main.
 */
package com.taltalia.eye.device.add.ui.view

import android.os.Bundle

import com.taltalia.common.base.setClickEvent
import com.taltalia.core.R
import com.taltalia.eye.device.add.databinding.DaActivityDeviceSfaSetupBinding
import com.taltalia.eye.device.add.ui.contract.DeviceSfaSetupContract
import com.taltalia.eye.device.add.ui.model.DeviceSfaSetupModel
import com.taltalia.eye.device.add.ui.presenter.DeviceSfaSetupPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.QvNetUtil

class DeviceSfaSetupActivity : TitlebarBaseActivity<DaActivityDeviceSfaSetupBinding, DeviceSfaSetupPresenter>(), DeviceSfaSetupContract.View {

    var uid: String? = null
    /**
     * 1 means the enable row is chosen, 0 the disable row, and -1 that neither the server nor the
     * user has chosen yet. Pressing OK while it is still -1 sends -1.
     */
    var currentSelectState = -1

    override fun createPresenter() = DeviceSfaSetupPresenter(DeviceSfaSetupModel(), this)

    override fun getViewBinding(): DaActivityDeviceSfaSetupBinding = DaActivityDeviceSfaSetupBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_sfa_setup))
        // Stays null if the extra is missing, and is passed to the presenter as it is.
        uid = intent.getStringExtra("intent_signup_sfa_uid")
    }

    override fun setDeviceMfaSuccess() {
        backToMain()
    }

    override fun setListener() {
        val btOk = binding.btOk
        val llEnable = binding.llEnable
        val llDisable = binding.llDisable
        // One handler serves all three views and picks its branch by which view was clicked.
        setClickEvent(arrayOf(btOk, llEnable, llDisable)) {
            when (it) {
                binding.llEnable -> {
                    currentSelectState = 1
                    binding.ivEnable.setImageResource(R.drawable.btn_checkbox_pre)
                    binding.ivDisable.setImageResource(R.drawable.btn_checkbox_n)
                }

                binding.llDisable -> {
                    currentSelectState = 0
                    binding.ivEnable.setImageResource(R.drawable.btn_checkbox_n)
                    binding.ivDisable.setImageResource(R.drawable.btn_checkbox_pre)
                }

                binding.btOk -> {
                    // Only OK checks the network; row taps change local state and work offline.
                    if (! QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    p.setDeviceSfaSetupState(uid, currentSelectState)
                }
            }
        }
        // Uses the uid read in initView, so it must run after initView.
        p.getDeviceSfaSetupState(uid)
    }

    override fun showDeviceMfaStateSuccessView(mfaState: Int) {
        currentSelectState = mfaState
        // Any state other than 1 or 0 clears both checkboxes but is still kept in
        // currentSelectState. For example, 2 leaves both rows unchecked, and pressing OK would
        // then send 2.
        when (mfaState) {
            1 -> {
                binding.ivEnable.setImageResource(R.drawable.btn_checkbox_pre)
                binding.ivDisable.setImageResource(R.drawable.btn_checkbox_n)
            }

            0 -> {
                binding.ivEnable.setImageResource(R.drawable.btn_checkbox_n)
                binding.ivDisable.setImageResource(R.drawable.btn_checkbox_pre)
            }

            else -> {
                binding.ivEnable.setImageResource(R.drawable.btn_checkbox_n)
                binding.ivDisable.setImageResource(R.drawable.btn_checkbox_n)
            }
        }
    }
}
