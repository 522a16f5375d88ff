/*
 * initData loads the general-setting info of uid into info and fills the name field. Save writes
 * the field's text into that same object, sends the whole object back, and shows the returned
 * code. The Koin-provided view model serves as both the base and the observed view model.
 */
package com.taltalia.eye.device.config.ui.ktx.advance

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAdvanceConfigBinding
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The device's general settings: its name, read from the device and saved back to it. */
class DeviceAdvanceConfigActivity : BaseDeviceVMActivity<DcActivityDeviceAdvanceConfigBinding>() {
    private val viewModel: DeviceDetailVViewModel by viewModel()
    private var info: QvDeviceGeneralSettingInfo? = null

    override fun getViewBinding() = DcActivityDeviceAdvanceConfigBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(uid, LoadListener {
            if (it.retSuccess()) {
                info = it.result
                binding.etName.setText(it.result.deviceName)
            } else {
                // On failure, QvSdkErrorUtil turns the SDK code into a message, and info stays
                // null.
                showMessage(QvSdkErrorUtil.getSdkResult(it.code))
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_advance_settings))
        binding.btSave.setOnClickListener {
            // Save does nothing until a load has succeeded, because only the loaded object is sent
            // and its other settings go back unchanged.
            val general = info ?: return@setOnClickListener
            general.deviceName = binding.etName.text.toString()
            QvDeviceSDK.getInstance().setDeviceGeneralSettingInfo(uid, general, SimpleLoadListener { showResult(it) })
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
