/*
 * Checklist of disarm actions that returns an updated bit mask to the caller. The bits set in
 * "supportmask" become rows, checked where "handlermask" also has them set. Save rebuilds the mask
 * and finishes with RESULT_OK.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceDisarmCheckBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmDisarmActionVActivity : BaseDeviceVMActivity<DcActivityDeviceDisarmCheckBinding>() {
    private val viewModel: DeviceAlarmDisarmVViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceDisarmCheckBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8847_Disarming))
        val mask = intent.getIntExtra("handlermask", 0)
        val support = intent.getIntExtra("supportmask", 0)
        // Bit i becomes a row labelled i + 1, so supportmask 0b1010 gives bits 1 and 3, shown as
        // actions 2 and 4.
        val bits = (0 until 32).filter { support and (1 shl it) != 0 }
        val adapter = DisarmCheckAdapter(bits.map { it to getString(R.string.dc_disarm_action_bit, it + 1) },
            bits.filter { mask and (1 shl it) != 0 }.toMutableSet())
        binding.rvMain.layoutManager = LinearLayoutManager(mContext)
        binding.rvMain.adapter = adapter
        binding.btSave.setOnClickListener {
            // Unsupported bits of the old mask are kept, and supported ones are replaced by the
            // checked set. For example, mask 0b0110 with support 0b0011 and checked {0} gives
            // 0b0100 | 0b0001 = 0b0101.
            val newMask = adapter.checked.fold(mask and support.inv()) { acc, bit -> acc or (1 shl bit) }
            // The update flag is true when the mask changed, and it also stays true if the caller
            // passed it in as true.
            setResult(Activity.RESULT_OK, Intent().putExtra("handlermask", newMask)
                .putExtra("alarm_disarm_mask_update", newMask != mask || intent.getBooleanExtra("alarm_disarm_mask_update", false)))
            finish()
        }
    }

    override fun initData() {}

    override fun startObserve() = viewModel
}
