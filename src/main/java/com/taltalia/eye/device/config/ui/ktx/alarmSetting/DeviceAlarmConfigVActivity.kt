/*
 * Shows the alarm event types a device supports and opens the matching settings screen when one is
 * tapped. initData checks the network, reads the channel count from the intent, may run a
 * share-permission check, then asks the view model to query. The list arrives later through
 * alarmEventListState into showAlarmEventListView, which filters it, may append an alarm output
 * entry, then builds or refreshes the adapter. Taps are routed by comparing each event's display
 * name with localized string resources, so list names must match those strings exactly.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut.DeviceAlarmOutVActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmConfigVActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>(),
    DeviceAlarmConfigVContract.View {
    /**
     * Injected by Koin; the same instance serves as the base view model and as the observed source
     * in startObserve.
     */
    private val viewModel: DeviceAlarmConfigVViewModel by viewModel()
    /**
     * Stays null until the first list arrives; later lists reuse it through setData.
     */
    private var mAdapter: DeviceAlarmEventAdapter? = null
    /**
     * Defaults to 1 when the intent has no extra, and is forwarded unchanged to every child
     * screen.
     */
    private var deviceChannelSize = 1

    override fun getViewBinding() = DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // Without a network the load result is set to -997 and nothing below runs, so no query is
        // made and deviceChannelSize keeps its default.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }

        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        DeviceManager.getDevice(uid)?.let {
            // Runs only for shared, non-fisheye devices whose permission string is empty.
            if (!it.isFishDevice && it.isShareDevice && it.permission.isEmpty())
                SharePermissionUtil.checkChannelPermission(it.channelList, it.subChannelList, "7")
        }
        // Returns at once; the list is delivered asynchronously through alarmEventListState.
        viewModel.queryDeviceSupportAlarmEventList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_settings))
    }

    override fun startObserve(): KtxBaseViewModel {
        // Each posted list rebuilds the displayed entries.
        viewModel.alarmEventListState.observe(this, Observer { showAlarmEventListView(it) })
        viewModel.finishActivityState.observe(this, Observer { finish() })

        return viewModel
    }

    override fun showAlarmEventListView(list: List<AlarmEvent>?) {
        val device = DeviceManager.getDevice(uid)
        // A mutable copy lets entries be removed or added without touching the posted list; a null
        // list stays null and reaches the adapter as null.
        val eventList = list?.toMutableList()

        // Fisheye devices with fisheye disabled only keep the alarm input event
        if (device != null && device.isFishDevice && !device.subChannelList[0].isFishEyeEnable)
            // Matching is by localized display name, and reading subChannelList[0] requires at
            // least one sub-channel.
            eventList?.removeAll { !it.eventName.equals(getString(R.string.taltalia_key_AlarmInput)) }

        // Built locally rather than returned by the query; its name is what the tap handler
        // matches to open the alarm output screen.
        val alarmOut = AlarmEvent(4, getString(R.string.K8973_AlarmOutput))

        // Appended after the fisheye filter, so a fisheye device with fisheye disabled ends up
        // showing alarm input plus alarm output.
        if (device != null && device.deviceAbility.isSupportNewAlarmOut) {
            // Uppercasing makes the NVR check case-insensitive, e.g. "nvr16" becomes "NVR16" and
            // matches.
            val deviceType = device.deviceType.uppercase()
            if (deviceType.contains("NVR") || device.isIpcDevice || device.isMultiIpcDevice || device.isFishDevice)
                eventList?.add(alarmOut)
        }

        if (mAdapter == null)
            initAlarmEventAdapter(eventList)
        else
            mAdapter?.setData(eventList)
    }

    private fun initAlarmEventAdapter(list: List<AlarmEvent>?) {
        // The second click argument is ignored; routing depends only on the event name.
        mAdapter = DeviceAlarmEventAdapter(list) { data, _ ->
            if (data.eventName == getString(R.string.K8973_AlarmOutput)) {
                startActivity(Intent(this, DeviceAlarmOutVActivity::class.java).apply {
                    putExtra("intent_device_uid", uid)
                    putExtra("device_channel_list", deviceChannelSize)
                })
            } else if (data.eventName == getString(R.string.taltalia_key_areaIntrusion)) {
                startActivity(Intent(this, DeviceAlarmAreaIntrusionActivity::class.java).apply {
                    putExtra("intent_device_uid", uid)
                    putExtra("device_channel_list", deviceChannelSize)
                })
            } else {
                startActivity(
                    Intent(this, DeviceAlarmConfigDetailVActivity::class.java).apply {
                        putExtra("intent_device_uid", uid)
                        putExtra("device_channel_list", deviceChannelSize)
                        // Motion maps to 0, video loss to 1, video blind to 2 and alarm input to
                        // 3; any other name also falls back to 0, the same as motion.
                        putExtra(
                            "intent_position_type",
                            when (data.eventName) {
                                getString(R.string.key_motion_detection) -> 0
                                getString(R.string.taltalia_key_videoloss) -> 1
                                getString(R.string.taltalia_key_videoblind) -> 2
                                getString(R.string.taltalia_key_AlarmInput) -> 3
                                else -> 0
                            }
                        )
                    }
                )
            }
        }

        // Runs only once, because this method is only called while mAdapter is null.
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

}
