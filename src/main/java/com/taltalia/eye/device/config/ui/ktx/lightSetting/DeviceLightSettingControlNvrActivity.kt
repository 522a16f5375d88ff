/*
 * Shows which channels of one device support fill-light mode and lets the user pick among them.
 * initData looks up the device by the uid extra, stops with a network-unavailable overlay when
 * offline, and otherwise starts a coroutine that fetches the user's effective channels and asks
 * the view model about lighting support for them. Replies arrive through the observers in
 * startObserve, which turn each supported channel into a Channel row and keep channelList sorted
 * for the adapter. The retry button clears channelList and runs the same query again.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNvrLightSettingControlBinding
import com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter.NvrSelectChannelAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceLightSettingControlNvrActivity : BaseDeviceVMActivity<ActivityDeviceNvrLightSettingControlBinding>() {
    private val viewModel: DeviceLightSettingViewModel by viewModel()
    private var deviceName = ""
    private var linearManager: LinearLayoutManager? = null
    private var selectChannelAdapter: NvrSelectChannelAdapter? = null
    /**
     * Set in initData and read when each response row is built, so startObserve's observers rely
     * on initData having run first.
     */
    private lateinit var uId: String
    private var device: Device? = null
    private var channelList: MutableList<Channel> = mutableListOf()

    // 共享用户权限
    private var checkChannelPermission: List<Channel> = mutableListOf()

    override fun getViewBinding(): ActivityDeviceNvrLightSettingControlBinding {
        return ActivityDeviceNvrLightSettingControlBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        if (TextUtils.isEmpty(uId)) return
        device = DeviceManager.getDevice(uId)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        } else binding.clNetworkUnavailable.root.setOnTouchListener { _, _ -> true }

        device?.let { device ->

            viewModel.deviceFillLightChannel.value = device.getChannelNum()
            deviceName = device.getDeviceName()

            if (!device.isFishDevice()) {
                if (device.isShareDevice()) {
                    if (device.getPermission().isEmpty()) {
                        //新版共享用户
                        checkChannelPermission = SharePermissionUtil.checkChannelPermission(
                            device.getChannelList(),
                            device.getSubChannelList(),
                            "8"
                        )
                    }
                }
            }
            // Loading is hidden again by whichever observer fires first: a success, an error or a
            // channel-list reply.
            showOrHideLoading(true)
            GlobalScope.launch(Dispatchers.Main) {
                val cList = viewModel.getEffectiveUserChannel()
                queryDeviceLightingSupport(cList)
            }
        }
    }

    private suspend fun queryDeviceLightingSupport(cList: List<Channel>) {
        // NVR, multi-IPC and UVR devices send one query, keyed by the first effective channel's
        // number; every other device type falls through to one query per channel.
        if (device?.isNvrDevice() == true) {
            viewModel.queryDeviceLightingSupport(cList[0].getChannelNo())
        } else if (device?.isMultiIpcDevice() == true) {
            viewModel.queryDeviceLightingSupport(cList[0].getChannelNo())
        } else if (device?.isUvrDevice() == true) {
            viewModel.queryDeviceLightingSupport(cList[0].getChannelNo())
        } else {
            // query each channel in turn, waiting for every request to finish
            for (item in cList) {
                GlobalScope.async {
                    viewModel.queryDeviceLightingSupport(item.getChannelNo())
                }.await()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) = with(binding) {
        setTitlebar(getString(R.string.key_video_light_setting))
        setRightBackBtn()
        linearManager = LinearLayoutManager(this@DeviceLightSettingControlNvrActivity)
        linearManager?.orientation = RecyclerView.VERTICAL
        deviceElvChannelList.layoutManager = linearManager
        // The adapter is created only once, so a second initView call reuses it and its data.
        if (selectChannelAdapter == null)
            selectChannelAdapter = NvrSelectChannelAdapter()
        deviceElvChannelList.adapter = selectChannelAdapter
        //重试监听
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            device?.let { d ->
                deviceName = d.getDeviceName()
                // Cleared before re-querying, because each reply appends to this list rather than
                // replacing it.
                channelList.clear()
                GlobalScope.launch(Dispatchers.Main) {
                    val cList = viewModel.getEffectiveUserChannel()
                    queryDeviceLightingSupport(cList)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        this.deviceIsSupportFillLightModeResp.observe(this@DeviceLightSettingControlNvrActivity) {
            //输出泛光灯支持信息
            showOrHideLoading(false)
            // Each reply adds exactly one row, named from the device name and the reply id; for
            // example device "Garage" with id "3" gives channel number 3 and name "Garage:3".
            val lightChannel = Channel()
            lightChannel.setCid(uId)
            lightChannel.setChannelNo(it.id.toInt())
            lightChannel.chanName =
                deviceName.plus(":").plus(it.id)
            device?.let { device ->
                if (device.isShareDevice()) {
                    // Only a share channel with the same number passes its "8" permission value
                    // on; with no match the row keeps its default.
                    checkChannelPermission.forEach { shareChannel ->
                        if (shareChannel.getChannelNo() == it.id.toInt()) {
                            lightChannel.setShowNoPermission(
                                "8",
                                shareChannel.getShowNoPermissionValue("8")
                            )
                        }
                    }
                }
            }
            channelList.add(lightChannel)
            // Replies can arrive in any order, so re-sorting after every add keeps rows ascending
            // by channel number.
            channelList.sortBy { it.getChannelNo() }
            // Any successful reply hides the overlay, including one left visible by an earlier
            // error or by the retry path.
            binding.clNetworkUnavailable.root.visibility = View.GONE
            selectChannelAdapter?.setNewData(channelList)
        }
        this.deviceIsSupportFillLightModeRespError.observe(this@DeviceLightSettingControlNvrActivity) {
            // The no-channel tip is shown only if nothing has been added yet, so an error after
            // some channels succeeded leaves the list as it is.
            if (channelList.isEmpty()) {
                binding.clNetworkUnavailable.root.visibility = View.VISIBLE
                binding.clNetworkUnavailable.tvFailTip.text = getString(R.string.key_light_setting_no_channel_tip)
            }
            showOrHideLoading(false)
        }
        this.deviceIsSupportFillLightModeRespChannelList.observe(this@DeviceLightSettingControlNvrActivity) {
            showOrHideLoading(false)
            // Each channel whose fill-light ability equals 1 is pushed through
            // deviceIsSupportFillLightModeResp, so the observer above builds, permission-checks
            // and sorts its row exactly as for a single-channel reply. Channels with any other
            // value are dropped.
            it.channel.orEmpty().filter { c -> c.ability.filllightmode == 1 }.forEach { c -> deviceIsSupportFillLightModeResp.value = c }
            selectChannelAdapter?.setNewData(channelList)
        }
    }
}
