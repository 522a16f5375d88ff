/*
 * Shows a device's channels with their names and thumbnails and lets the user open an editor for
 * one of them. initData asks DeviceModifyChannelNameViewModel for the channel list. Each
 * qvDeviceCopyChannelInfo emission is turned in startObserve into channelNameMap and then
 * deviceChannelList, which setData hands to DeviceModifyAdapter. Tapping a row launches
 * DeviceModifyEditNameActivity for a result. A 207 result carrying postback_result true triggers a
 * fresh request, so the list is rebuilt from the server.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.info.ModifyDataInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvlib.util.QvEncrypt
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/deviceConfig/ModifyChannelName")
class DeviceModifyChannelNameControlActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>() {
    private val viewModel by viewModel<DeviceModifyChannelNameViewModel>()
    /**
     * Null until the first setData call, which does the RecyclerView setup once; later calls only
     * refresh the rows.
     */
    private var modifyAdapter: DeviceModifyAdapter? = null
    /**
     * The same list object is passed to the adapter on every setData call; it is cleared and
     * refilled, never replaced.
     */
    private val deviceChannelList: MutableList<ModifyDataInfo> = mutableListOf()
    /**
     * Maps channel id to name, and a duplicate id keeps the last name seen; mutableMapOf keeps
     * first-insertion order, which becomes the row order.
     */
    private val channelNameMap: MutableMap<Int, String> = mutableMapOf()
    /**
     * Re-requests the channels only when the editor returns code 207 with postback_result true;
     * any other result leaves the list as it is.
     */
    private val modifyChannelNameForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == 207){
            val data = result.data
            val postbackResult = data?.getBooleanExtra("postback_result", false)
            if(postbackResult == true) {
                viewModel.requestAlarmChannel()
            }
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding {
        return DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)
    }

    /**
     * Removes in place each listed channel whose id matches a fisheye-enabled device channel's
     * channelNo, and returns that same list. Example: ids [1,2,3] with device channel 2
     * fisheye-enabled gives [1,3].
     */
    private fun deleteFisheyeChannel(device: Device, channelList: MutableList<QvAlarmChannelInfo.Channel>): MutableList<QvAlarmChannelInfo.Channel> {
        val deviceChannelList = device.channelList
        val deleteList: MutableList<QvAlarmChannelInfo.Channel> = arrayListOf()
        for (channel in channelList) {
            for (channel1 in deviceChannelList) {
                if (channel1.isFishEyeEnable && channel1.channelNo == channel.id) {
                    deleteList.add(channel)
                    break
                }
            }
        }
        // Removal waits until after the loops so the list is not changed while it is being
        // iterated.
        channelList.removeIf { it in deleteList }
        return channelList
    }

    private lateinit var uId: String
    /**
     * Sets uId before the observer or the click handler use it. When offline it reports -997
     * through setLoadRet instead of requesting. When the uid is not in DeviceManager's map,
     * nothing is requested.
     */
    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        val devicesMap = DeviceManager.getDeviceMap()
        val deviceT = devicesMap[uId]
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
        } else {
            if (deviceT != null) {
                viewModel.requestAlarmChannel()
            }
        }
    }

    private fun setData() {
        if (modifyAdapter == null) {
            modifyAdapter = DeviceModifyAdapter(deviceChannelList)
            val binding = binding
            binding.rvList.layoutManager = LinearLayoutManager(mContext)
            val dividerLine = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            val divider = ContextCompat.getDrawable(
                mContext,
                R.drawable.divider_recyclerview)
            // The custom divider is applied only if the drawable resolves; otherwise
            // DividerItemDecoration keeps its default.
            if(divider != null){
                dividerLine.setDrawable(divider)
            }
            binding.rvList.addItemDecoration(dividerLine)
            binding.rvList.adapter = modifyAdapter
            modifyAdapter?.setOnItemClickListener(object : DeviceModifyAdapter.OnItemClickListener {
                override fun onItemClick(name: String?, channelNo: String?) {
                    // The network is checked again at tap time, since it may have dropped after
                    // the list loaded.
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        viewModel.setLoadRet(-997)
                    } else {
                        modifyChannelNameForActivityResult.launch(
                            Intent(
                                this@DeviceModifyChannelNameControlActivity,
                                DeviceModifyEditNameActivity::class.java
                            )
                                .putExtra(AppConfig.DEFAULT_DEVICE_NAME, name)
                                .putExtra(AppConst.DEFAULT_DEVICE_NO, channelNo)
                                .putExtra("intent_device_uid", uId)
                        )
                    }
                }
            })
        } else {
            modifyAdapter!!.notifySetData(deviceChannelList)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_channel_name_title))
    }

    override fun startObserve(): KtxBaseViewModel {
        with(viewModel) {
            qvDeviceCopyChannelInfo.observe(this@DeviceModifyChannelNameControlActivity) {
                // Both collections are cleared first so each emission replaces the rows. A null
                // result or a null channelList leaves the list empty, and setData still runs to
                // show that.
                channelNameMap.clear()
                deviceChannelList.clear()
                val device = DeviceManager.getDevice(uId)
                if (it != null) {
                    if (it.channelList != null) {
                        var channelList = it.channelList
                        if (device != null) {
                            if (device.isFishDevice) {
                                // Only fisheye devices filter channels, and deleteFisheyeChannel
                                // edits it.channelList itself.
                                channelList = deleteFisheyeChannel(device, it.channelList)
                            }
                        }
                        for (channel in channelList) {
                            // A null name is stored as an empty string so the channel still gets a
                            // row.
                            if(channel.name == null) {
                                channelNameMap[channel.id] = ""
                                continue
                            }
                            channelNameMap[channel.id] = channel.name
                        }
                    }
                }

                for (entry in channelNameMap.entries) {
                    val intValue = entry.key
                    val value = entry.value
                    // For shared cloud-id devices every "_4" is removed from the uid before
                    // hashing; for example, uid "AB_4" with channel 3 hashes "AB_3".
                    val tempUId = if (device?.isShareAccessCloudIdDevice == true) uId.replace("_4", "") else uId
                    // Thumbnail file is named after the sha256 of "<uid>_<channel>"
                    val info = ModifyDataInfo(
                        value,
                        intValue.toString(),
                        QvOpenSDK.getInstance().getAddressThumbnailDir() + QvEncrypt.sha256("${tempUId}_${intValue}") + ".jpg"
                    )
                    deviceChannelList.add(info)
                }
                setData()
            }
            status.observe(this@DeviceModifyChannelNameControlActivity, statusObserver(this, this@DeviceModifyChannelNameControlActivity))
            // Closes this screen when the view model gives up after a failed request.
            finishActivityState.observe(this@DeviceModifyChannelNameControlActivity) {
                finish()
            }
        }
        return viewModel
    }
}
