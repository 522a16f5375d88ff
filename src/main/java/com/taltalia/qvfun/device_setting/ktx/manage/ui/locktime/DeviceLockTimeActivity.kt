/*
 * Lists each lock of a device with an editable unlock time and saves changes. startObserve redraws
 * the list each time lockListLiveData emits, and initData asks the view model for the lock config.
 * showLocks builds the rows from viewModel.lockList. Each slider counts from zero, so its progress
 * is an offset from the lock's minimum, and a release sends the absolute value to setLockTime.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceLockTimeBinding
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

/**
 * Unlock time screen: one row per lock of the device with a slider for how long the lock stays
 * open, in seconds; letting go of a slider saves that lock's time.
 */
class DeviceLockTimeActivity : BaseDeviceVMActivity<ActivityDeviceLockTimeBinding>() {
    /**
     * Resolved lazily through Koin. The same instance is returned from getBaseViewModel and
     * startObserve and used by every row's listener.
     */
    private val viewModel: DeviceLockTimeViewModel by viewModel()

    override fun getViewBinding(): ActivityDeviceLockTimeBinding = ActivityDeviceLockTimeBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun startObserve(): KtxBaseViewModel {
        // The emitted value is ignored and showLocks reads viewModel.lockList, so that list must
        // be current when the LiveData emits.
        viewModel.lockListLiveData.observe(this) { showLocks() }
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_unlock_time))
    }

    override fun initData() {
        viewModel.getLockConfig()
    }

    private fun showLocks() {
        // Old rows are removed first, so each emission replaces the list instead of appending to
        // it.
        binding.llLockList.removeAllViews()
        // A lock whose time is null is skipped and gets no row.
        viewModel.lockList.forEach { lock ->
            val time = lock.time ?: return@forEach
            // Bounds are rounded: a range of 2.6 to 10.4 gives min 3 and a rounded max of 10, so
            // the slider spans 0 to 7.
            val min = time.min.roundToInt()
            val label = TextView(this)
            val seekBar = SeekBar(this)
            // maxOf keeps max from going negative when the rounded maximum falls below the
            // minimum.
            seekBar.max = maxOf(0, time.max.roundToInt() - min)
            // A current value of 5 with min 3 puts the thumb at 2; SeekBar clamps any offset
            // outside 0 to max.
            seekBar.progress = time.current.roundToInt() - min
            label.text = "${lock.name ?: lock.id}: ${time.current.roundToInt()} s"
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Adds min back so the label shows seconds. fromUser is not checked, so the
                    // label also changes when progress is set from code.
                    label.text = "${lock.name ?: lock.id}: ${progress + min} s"
                }

                override fun onStartTrackingTouch(bar: SeekBar) {}

                override fun onStopTrackingTouch(bar: SeekBar) {
                    // Saves once per drag, on release, with the absolute time progress + min.
                    viewModel.setLockTime(lock.id, bar.progress + min)
                }
            })
            // The label is added before its slider, so each lock shows as a text line followed by
            // its bar.
            binding.llLockList.addView(label, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            binding.llLockList.addView(seekBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }
}
