/*
 * Adds a device from a cloud id, device name, username and password typed into a form. The intent
 * extras from initView supply the id and an optional existing card. setListener then either shows
 * the form or asks p.queryAccessSwitchStatus first; showAccessInfo later decides whether the form
 * appears or the confirm button turns into an exit. Confirming runs switchEditMode, which checks
 * the input and passes a new DeviceCard to p.queryDeviceBindState. startAddDevice and
 * showAddDeviceSucceedView are the later callbacks that add the card and return to the main
 * screen.
 */
package com.taltalia.eye.device.add.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.taltalia.common.base.setClickEvent
import com.taltalia.core.R
import com.taltalia.eye.device.add.databinding.DaActivityMultipleDeviceAddBinding
import com.taltalia.eye.device.add.ui.contract.MultipleDeviceAddContract
import com.taltalia.eye.device.add.ui.model.MultipleDeviceAddModel
import com.taltalia.eye.device.add.ui.presenter.MultipleDeviceAddPresenter
import com.taltalia.eye.device.manage.entity.card.DeviceCard
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.qvlib.util.QvNetUtil

class MultipleDeviceAddActivity : TitlebarBaseActivity<DaActivityMultipleDeviceAddBinding, MultipleDeviceAddPresenter>(), MultipleDeviceAddContract.View {

    // When set, the confirm button only closes the screen
    var isExit: Boolean = false
    var uid: String? = null
    var deviceCard: DeviceCard? = null
    var isSupportShareAccess = false
    var deviceName: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_adddevice))
        uid = intent.getStringExtra("intent_signup_sfa_uid")
        // If the extra is missing, the nullable result's toString() gives the text "null", not an
        // empty string.
        deviceName = intent.getStringExtra("intent_signup_sfa_device_name").toString()
        // The nullable cast lets a missing extra give null instead of throwing; showAccessInfo
        // then skips the binding details.
        deviceCard = intent.getSerializableExtra("deviceCard") as DeviceCard?
        isSupportShareAccess = intent.getBooleanExtra("intent_isSupportShareAccess", false)
    }

    override fun setListener() {
        binding.etUname.setText("admin")
        binding.etPwd.setHideLine(true)
        // Fills the serial field with the id read in initView, so initView must run first.
        binding.etSerial.setText(uid)
        InputCheckHelper.setDeviceNameInputFilter(binding.deviceEtDevName)
        InputCheckHelper.setEditTextDefaultInputFilter(binding.etPwd.getEtInput(), false, 16)
        setClickEvent(binding.btOk) {
            when(it) {
                // isExit is checked before anything else, so once showAccessInfo has refused
                // access, no network check or validation runs.
                binding.btOk -> if (isExit) finish() else {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                    } else {
                        switchEditMode()
                    }
                }
            }
        }
        // Without share access the form is shown at once; otherwise it keeps its layout visibility
        // until showAccessInfo decides.
        if (isSupportShareAccess) {
            p.queryAccessSwitchStatus(uid)
        } else {
            binding.multipleLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Code "1" reveals the form, and any other code hides it and turns the confirm button into an
     * exit. The binding info block is filled only when deviceCard is non-null.
     */
    override fun showAccessInfo(code: String) {
        deviceCard?.apply {
            var mErrorInfo = ""
            // When a binding account is known, it is put into the message; otherwise a generic
            // text is shown.
            if (this.bindingAccount != null) {
                mErrorInfo = java.lang.String.format(
                    getString(R.string.key_sdk_device_bind_by_others), bindingAccount
                )
            } else {
                mErrorInfo = getString(R.string.key_sdk_device_bind_by_null_name)
            }
            binding.tvQuerying.text = mErrorInfo
            Glide.with(this@MultipleDeviceAddActivity)
                .load(getDeviceAddTypeIcon(deviceCategory))
                .into(binding.ivDeviceTypeIcon)
            binding.clBindInfo.visibility = View.VISIBLE
        }
        if ("1" == code) {
            binding.multipleLayout.visibility = View.VISIBLE
        } else {
            binding.multipleLayout.visibility = View.GONE
            isExit = true
            binding.btOk.setText(R.string.K9474_MFA_Exit)
        }
    }

    override fun showAddDeviceSucceedView(card: DeviceCard) {
        backToMain()
    }

    override fun startAddDevice(card: DeviceCard) {
        p.multipleAddDevice(card)
    }

    /**
     * Stops at the first empty field, checking the name before the cloud id. The password is read
     * untrimmed and an empty username is accepted.
     */
    fun switchEditMode() {
        hideSoftInput()
        val devName = binding.deviceEtDevName.text.toString().trim()
        val cloudId = binding.etSerial.text.toString().trim()
        val uName = binding.etUname.text.toString().trim()
        val pwd = binding.etPwd.getInputText().toString()
        if (TextUtils.isEmpty(devName)) {
            showMessage(R.string.key_device_nicknameempty)
            return
        }
        if (TextUtils.isEmpty(cloudId)) {
            showMessage(R.string.key_cloud_id_empty)
            return
        }
        val device = DeviceCard()
        device.setCloudType(4)
        device.devName = devName
        device.setuId(cloudId)
        device.username = uName
        device.setPassword(pwd)

        p.queryDeviceBindState(device)
    }

    /**
     * Maps a category to an icon, e.g. 11 gives the xvr drawable and an unlisted value such as 14
     * falls back to the online drawable.
     */
    fun getDeviceAddTypeIcon(deviceCategory: Int): Int =
        when (deviceCategory) {
            6, 7, 8, 9, 10 -> R.drawable.device_add_status_type_ipc
            5, 11 -> R.drawable.device_add_status_type_xvr
            0, 1, 3, 4 -> R.drawable.device_add_status_type_iot
            -100, 2 -> R.drawable.device_add_status_type_ids
            13 -> R.drawable.device_add_status_type_ods
            12 -> R.drawable.device_add_status_type_box
            16 -> R.drawable.device_add_type_ips
            else -> R.drawable.device_add_status_online
        }

    override fun createPresenter(): MultipleDeviceAddPresenter {
        return MultipleDeviceAddPresenter(MultipleDeviceAddModel(), this)
    }

    override fun getViewBinding(): DaActivityMultipleDeviceAddBinding {
        return DaActivityMultipleDeviceAddBinding.inflate(layoutInflater)
    }
}
