/*
 * Edits a broadcast volume and hands it back to the calling screen as an activity result. The
 * incoming intent_app_ips_broadcast_volume value of -1 turns the system switch on and hides the
 * slider. Any other value is placed on a 0–200 slider. Tapping the switch moves mSensitivity
 * between -1 and the slider's progress, and the save button returns mSensitivity with RESULT_OK.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastVolumeBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBroadCastVolumeActivity : BaseDeviceVMActivity<DcActivityDeviceBroadcastVolumeBinding>() {
    /**
     * Holds -1 while the system switch is on, otherwise the chosen slider value. Save returns
     * exactly this field.
     */
    private var mSensitivity = 0
    private var uId: String? = null
    private val viewModel: DeviceBroadcastSettingViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceBroadcastVolumeBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")
        // A missing extra defaults to -1, which is treated the same as the switch being on.
        mSensitivity = intent.getIntExtra("intent_app_ips_broadcast_volume", -1)
        if (mSensitivity == -1) {
            binding.ovSystem.setSwitchStatus(true)
            binding.llSensitivity.visibility = View.GONE
        } else {
            updateUi()
        }
        setRightBtn(R.drawable.publico_selector_save) {
            val intent = Intent()
            intent.putExtra("intent_app_ips_broadcast_volume", mSensitivity)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
        binding.seekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label follows the thumb live, but mSensitivity changes only on release. Save
                // therefore returns the last released position.
                binding.tvCurrentValue.text = progress.toString()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mSensitivity = seekBar.progress
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9148_Volume))
        binding.ovSystem.setOnClickListener {
            // Turning the switch on sets -1 and hides the slider. Turning it off shows the slider
            // and takes its current progress, e.g. 80 if the thumb was left there.
            if (!binding.ovSystem.getSwitchStatus()) {
                binding.ovSystem.setSwitchStatus(true)
                binding.llSensitivity.visibility = View.GONE
                mSensitivity = -1

            } else {
                binding.ovSystem.setSwitchStatus(false)
                binding.llSensitivity.visibility = View.VISIBLE
                mSensitivity = binding.seekSensitivity.progress
            }
        }
    }

    /**
     * Runs only when an explicit value arrives. max is set before progress so that a value such as
     * 150 is not clamped by the layout's default maximum.
     */
    private fun updateUi() {
        binding.seekSensitivity.max = 200
        binding.seekSensitivity.min = 0
        binding.seekSensitivity.progress = mSensitivity
        binding.tvCurrentValue.text = mSensitivity.toString()
        binding.tvMax.text = 200.toString()
        binding.tvMin.text = 0.toString()
    }

    /**
     * Registers no observers and simply returns the view model.
     */
    override fun startObserve() = viewModel
}
