/*
 * Shows a weekly broadcast schedule on the video-plan time bar layout and returns the edited
 * schedule to the caller. The schedule arrives as a serializable extra, the view model turns it
 * into a VideoPlanInfoBean, and scheduleBeanLiveData brings that back to fill the adapter. Save
 * converts the plan back with convertToScheduleBean, writing into the received schedule object,
 * and returns it with RESULT_OK under the same extra key.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityVideoPlanVBinding
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBroadCastPlanVActivity : BaseDeviceVMActivity<DeviceActivityVideoPlanVBinding>() {
    private val viewModel: DeviceBroadcastSettingViewModel by viewModel()
    private val adapter = MyTimeBarViewAdapter()
    private var schedule: BroadCastScheduleInfo? = null
    /**
     * Null until scheduleBeanLiveData delivers; until then reset does nothing and save closes
     * without a result.
     */
    private var planInfo: VideoPlanInfoBean? = null

    override fun getViewBinding() = DeviceActivityVideoPlanVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        schedule = intent.getSerializableExtra("intent_app_ips_broadcast_schedule") as BroadCastScheduleInfo?
        viewModel.parserScheduleBean(schedule)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9721_Broadcast_ScheduledBroadcast))
        // Hides the video-plan controls that the broadcast schedule does not use.
        binding.rgType.visibility = View.GONE
        binding.rlChannel.visibility = View.GONE
        binding.btCopy.visibility = View.GONE
        binding.rvMain.layoutManager = LinearLayoutManager(this)
        binding.rvMain.adapter = adapter
        binding.btReset.setOnClickListener {
            planInfo?.let {
                // Every day gets full-day periods with only the first one enabled: with 4
                // sections, period 0 runs 00:00:00–24:00:00 enabled and periods 1 to 3 hold the
                // same times disabled.
                it.planDayList.forEach { day ->
                    day.periodList.forEachIndexed { i, period ->
                        period.startTime = "00:00:00"
                        period.endTime = "24:00:00"
                        period.typeEnableList = arrayListOf(i == 0)
                    }
                }
                // The periods were changed in place, so the adapter is given the same list again
                // to redraw.
                adapter.setData(it.planDayList)
            }
        }
        binding.btSave.setOnClickListener {
            planInfo?.let {
                // With no plan loaded, no result is set and the caller gets the default cancel.
                setResult(Activity.RESULT_OK, Intent().putExtra("intent_app_ips_broadcast_schedule", it.convertToScheduleBean(schedule)))
            }
            finish()
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.scheduleBeanLiveData.observe(this) {
            planInfo = it
            it?.let { adapter.setData(it.planDayList) }
        }
        return viewModel
    }
}
