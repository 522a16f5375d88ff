/*
 * Lists an NVR device's channels that can take a manual alarm audio command, and shows whether
 * each one supports it. initData checks the network, then asks the view model for the
 * sound-and-light control state. The observer for that state keeps only channels whose CtrlPreview
 * is 1 and starts one support query per kept channel. Each support result then arrives through a
 * second observer, which merges it into a list sorted by channel number and hands that list to the
 * adapter. For shared devices, permission data gathered in initView marks the channels that lack
 * permission "17".
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceNvrAlarmAudioControlVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvlib.util.QvNetUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceManualAlarmVoiceNvrActivity : BaseDeviceVMActivity<DcActivityDeviceNvrAlarmAudioControlVBinding>() {
    private val viewModel: DeviceManualAlarmVoiceNvrViewModel by viewModel()
    private var selectChannelAdapter: NvrManualAlarmSelectChannelAdapter? = null
    private var linearManager: LinearLayoutManager? = null
    private var uId: String? = null
    /**
     * Holds one entry per support result received since the last control state. The adapter is
     * given this same list instance on every update.
     */
    private val resultChannel = ArrayList<Channel>()
    /**
     * Stays empty unless the device is shared, is not a fish device and has an empty permission
     * value. An empty list means no channel gets a no-permission mark.
     */
    private var checkChannelPermission: List<Channel> = ArrayList()
    private var device: Device? = null
    /**
     * Set when initData clears a held control state. The matching observer uses it to drop exactly
     * one delivery.
     */
    private var isReturnControl = false
    private var isReturnSupport = false
    /**
     * Holds the channels that pass the CtrlPreview filter. It is rebuilt on each control state and
     * is the input to queryChannelIsSupport.
     */
    val myData = arrayListOf<Channel>()
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel
    override fun getViewBinding() = DcActivityDeviceNvrAlarmAudioControlVBinding.inflate(layoutInflater)
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8898_AlarmAudio))
        uId = intent.getStringExtra("intent_device_uid").toString()
        device = DeviceManager.getDevice(uId)
        setRightBackBtn()
        DeviceManager.getDevice(uId)?.let {
            // Per-channel permission "17" is only worked out for a shared, non-fish device whose
            // permission value is empty.
            if (!it.isFishDevice && it.isShareDevice && it.permission.isEmpty()) {
                val channelList = it.channelList
                val subChannelList = it.subChannelList
                checkChannelPermission = SharePermissionUtil.checkChannelPermission(
                    channelList, subChannelList, "17")
            }
        }
        linearManager = LinearLayoutManager(this@DeviceManualAlarmVoiceNvrActivity)
        linearManager?.orientation = RecyclerView.VERTICAL
        binding.deviceElvChannelList.layoutManager = linearManager
        // The adapter is created only when none exists yet, so calling initView again reuses the
        // same adapter.
        if (selectChannelAdapter == null) {
            selectChannelAdapter = NvrManualAlarmSelectChannelAdapter()
        }
        binding.deviceElvChannelList.adapter = selectChannelAdapter
        // The no-data tip starts hidden. Only the control-state observer shows it, when it finds
        // no usable channel.
        binding.clNoData.root.visibility = View.GONE
    }

    private fun checkShareDeviceChannel(channelNo: Int): Boolean {
        val channel = viewModel.getEffectiveUserChannel()
        for (channelBean in channel) {
            if (channelBean.channelNo == channelNo) {
                return true
            }
        }
        return false
    }

    /**
     * Starts one query per channel in viewModelScope so the queries run at the same time, then
     * awaits them in list order. The Deferred values are ignored, because the results reach the UI
     * through deviceIsSupportAlarmVoiceInfo. The queries are not children of the launching
     * lifecycleScope coroutine, so cancelling that coroutine only stops the waiting.
     */
    suspend fun queryChannelIsSupport(channelList: ArrayList<Channel>) {
        val arrayList = arrayListOf<Deferred<Any>>()
        for (element in channelList.indices) {
            val async = viewModel.viewModelScope.async {
                viewModel.showQueryIsSupportAlarmVoiceResult(channelList[element].channelNo)
            }
            arrayList.add(async)
        }
        for (deferred in arrayList) {
            deferred.await()
        }
    }

    override fun initData() {
        // Without a network the load result is set and nothing is queried, so neither observer
        // gets new data.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        // A control state left over from an earlier load is cleared, and the flag is set so its
        // redelivery is not handled as new data.
        if (viewModel.soundLightControlState.value != null) {
            viewModel.soundLightControlState.value = null
            isReturnControl = true
        }
        if (viewModel.deviceIsSupportAlarmVoiceInfo.value != null) {
            viewModel.deviceIsSupportAlarmVoiceInfo.value = null
            isReturnSupport = true
        }
        // Starts the whole chain. The control-state observer below reacts to its result.
        viewModel.showQuerySoundLightResult()
    }

    override fun startObserve() = viewModel.apply {
        soundLightControlState.observe(this@DeviceManualAlarmVoiceNvrActivity) { info ->
            // The value cleared in initData is re-delivered once; skip it
            if (isReturnControl) {
                isReturnControl = false
                return@observe
            }
            val channelList = info.channelList
            // A missing or empty channel list shows the no-data tip and leaves the adapter
            // unchanged.
            if (channelList.isNullOrEmpty()) {
                binding.clNoData.tvTip.setText(R.string.key_no_available_device)
                binding.clNoData.root.visibility = View.VISIBLE
                return@observe
            }
            myData.clear()
            // Old support results are dropped, so results from a previous control state do not mix
            // with the new ones.
            resultChannel.clear()
            device?.let {
                val size = channelList.size
                for (i in 0 until size) {
                    if (it.isShareDevice) {
                        val element = channelList[i]
                        if (element.SoundAndLightOneKeyCtrl?.CtrlPreview == 1) {
                            myData.add(Channel().apply {
                                // The channel number comes from the entry's id. The name and cid
                                // come from the device, so every row shows the device name.
                                this.channelNo = channelList[i].id.toInt()
                                this.chanName = device?.deviceName
                                this.cid = device?.cid
                            })
                        }
                    } else {
                        val element = channelList[i]
                        if (element.SoundAndLightOneKeyCtrl?.CtrlPreview == 1) {
                            myData.add(Channel().apply {
                                this.channelNo = channelList[i].id.toInt()
                                this.chanName = device?.deviceName
                                this.cid = device?.cid
                            })
                        }
                    }
                }
                // If no channel passed the filter, only the tip is shown. Otherwise one support
                // query runs per kept channel.
                if (myData.isNullOrEmpty()) {
                    binding.clNoData.tvTip.setText(R.string.key_no_available_device)
                    binding.clNoData.root.visibility = View.VISIBLE
                } else {
                    lifecycleScope.launch {
                        queryChannelIsSupport(myData)
                    }
                }
            }
        }
        deviceIsSupportAlarmVoiceInfo.observe(this@DeviceManualAlarmVoiceNvrActivity) { result ->
            if (isReturnSupport) {
                isReturnSupport = false
                return@observe
            }
            val channel = Channel()
            // cid is the uid from the intent. This differs from the pre-query channels, which use
            // device.cid.
            channel.cid = uId
            channel.channelNo = result.channelNo
            channel.chanName = device?.deviceName
            channel.isUploadSiren = result.uploadsiren
            channel.isSupportAlarmVoice = result.sirenlist
            // Copies the permission "17" value from the matching permission entry. A channel with
            // no match keeps its default.
            for (c in checkChannelPermission) {
                if (c.channelNo == channel.channelNo) {
                    channel.setShowNoPermission(
                        "17", c.getShowNoPermissionValue("17"))
                }
            }
            resultChannel.add(channel)
            // Results can arrive in any order. For example, results for channels 3 and then 1 give
            // the list [1, 3] after the second one arrives.
            resultChannel.sortBy { roomTypeBean -> roomTypeBean.channelNo }
            selectChannelAdapter?.setNewData(resultChannel)
        }
        // Closes the screen whenever the view model posts a finish state. The posted value itself
        // is not used.
        finishActivityState.observe(this@DeviceManualAlarmVoiceNvrActivity) {
            finish()
        }
    }
}
