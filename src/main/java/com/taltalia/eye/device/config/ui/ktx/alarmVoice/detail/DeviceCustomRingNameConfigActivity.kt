/*
 * Lets the user name a freshly recorded custom sound and uploads it to the device. The title
 * depends on a boolean extra, and an optional length extra caps the name field. Saving checks the
 * name and the network, then sends the shared cache recording through the device SDK. On result
 * code 0 the screen returns RESULT_OK and closes, which DeviceSoundMessageConfigActivity waits for
 * before closing itself.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceCustomRingNameBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastAudioRecordViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvlib.util.QvNetUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceCustomRingNameConfigActivity : BaseDeviceVMActivity<DcActivityDeviceCustomRingNameBinding>() {
    private val viewModel: DeviceAlarmVoiceControlViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceCustomRingNameBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(if (intent.getBooleanExtra("intent_app_ips_broadcast_audio_custom", false)) R.string.key_custom_ingtone else R.string.K8898_AlarmAudio))
        val maxSize = intent.getIntExtra("maxNameSize", 0)
        // A missing or zero maxNameSize leaves input unlimited; a value of 20 stops typing after
        // 20 characters.
        if (maxSize > 0) binding.etName.filters = arrayOf(InputFilter.LengthFilter(maxSize))
        binding.btSave.setOnClickListener { save() }
    }

    private fun save() {
        // Trimming makes a name of only spaces count as empty.
        val name = binding.etName.text.toString().trim()
        if (name.isEmpty()) {
            showMessage(R.string.key_speaker_name_cannot_empty)
            return
        }
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        // This is the same cache path the recording view model writes to, so whatever was last
        // recorded there is uploaded.
        val file = DeviceBroadCastAudioRecordViewModel.customRecordFile()
        QvDeviceSDK.getInstance().addVoiceFile(uid, name, file) { code ->
            viewModel.showResult(code)
            // Any other code is shown through showResult and the screen stays open, so the user
            // can try again with the same name.
            if (code == 0) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun initData() {}

    override fun startObserve() = viewModel
}
