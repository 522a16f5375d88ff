/*
 * Edits a channel's name. initData reads the device uid, the device number and the current name
 * from the intent. Save sends the trimmed new name to the view model, together with a confirm
 * listener bound to this activity.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.os.Bundle
import android.text.TextUtils
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceModifyEditNameBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceModifyEditNameActivity : BaseDeviceVMActivity<DcActivityDeviceModifyEditNameBinding>() {
    private val viewModel by viewModel<DeviceModifyChannelNameViewModel>()
    var uId = ""
    var deviceNo = ""

    override fun getViewBinding() = DcActivityDeviceModifyEditNameBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // A missing extra becomes the text "null", since toString on a null String? returns that
        // text.
        uId = intent.getStringExtra("intent_device_uid").toString()
        deviceNo = intent.getStringExtra(AppConst.DEFAULT_DEVICE_NO).toString()
        binding.etName.setText(intent.getStringExtra(AppConfig.DEFAULT_DEVICE_NAME))
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_channel_name_title))
        binding.btSave.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            // Empty or whitespace-only names are ignored.
            if (TextUtils.isEmpty(name)) return@setOnClickListener
            // Result 207, carrying the incoming intent, is set before the save is sent, whatever
            // the save's outcome.
            setResult(207, intent)
            viewModel.setDeviceChannelName(deviceNo, name, EditNameConfirmListener(this))
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
