/*
 * Shows and edits a device's recording plan one channel at a time. initData filters the channel
 * list and asks the view model for a plan, and the planInfoLiveData observer stores that plan,
 * fills the time-bar list and checks the radio button for its record mode. Mode changes, reset and
 * save all work on videoPlanInfo, which saveData copies into the view model's
 * qvDeviceRecordConfigInfo before saving. Two bottom popups share this state: one copies the plan
 * to the entries in copyInfoList, the other switches channel and reloads the plan. A result
 * launcher registered at construction flags a refresh for the next onResume.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityVideoPlanVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.databinding.PopupSelectChannelViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.SelectChannelAdapter
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceVideoPlanVActivity : BaseDeviceVMActivity<DeviceActivityVideoPlanVBinding>() {

    override fun getViewBinding(): DeviceActivityVideoPlanVBinding {
        return DeviceActivityVideoPlanVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * Loading runs only with a network. Without one, the unavailable layout is shown and the
     * method stops, so channelList stays empty and no plan is requested.
     */
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)){
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        // A missing extra defaults to 1, so deviceTypeForIPC is true unless the intent passes
        // another value. Shared non-IPC devices force it back to false below.
        deviceTypeForIPC = intent.getIntExtra("device_channel_list", 1) == 1
        device = DeviceManager.getDevice(uid)
        // The list is copied so that the filtering below leaves viewModel.channelList itself
        // untouched.
        channelList = viewModel.channelList.toMutableList()
        channelList = device?.let {
            if (it.isFishDevice){
                channelList
            }else {
                // For shared devices with an empty permission string, SharePermissionUtil narrows
                // the channels using code "12", the same code the channel picker adapter gets.
                // Fish devices and all other devices keep the full list.
                if (it.isShareDevice && it.permission.isEmpty()) {
                    SharePermissionUtil.checkChannelPermission(channelList, it.subChannelList, "12")
                } else {
                    channelList
                }
            }
        } ?: channelList
        // After the permission step, every channel whose isFishEyeEnable is false is dropped, so
        // the picker offers only the channels that remain.
        channelList.removeIf {channel ->
            !channel.isFishEyeEnable
        }
        // With no device for uid, nothing is requested. Otherwise exactly one
        // getDeviceRecordPlanInfo call is made, and its answer arrives through planInfoLiveData.
        device?.let {
            if (it.isShareDevice){
                if(!it.isIpcDevice){
                    deviceTypeForIPC = false
                    // Shared non-IPC devices start from the channel chosen by checkFirstChannel
                    // over the filtered list, not from the view model's initial channel.
                    viewModel.getDeviceRecordPlanInfo(SharePermissionUtil.checkFirstChannel(
                        it, channelList, "12"))
                } else {
                    viewModel.getDeviceRecordPlanInfo(viewModel.getInitChannel())
                }
            } else {
                viewModel.getDeviceRecordPlanInfo(viewModel.getInitChannel())
            }
        }

    }

    /**
     * Reset reads this to decide whether the first period enables the third record type as well as
     * the first two.
     */
    private var isSupportStandard = true
    private var deviceTypeForIPC: Boolean = false
    private val viewModel: DeviceVideoPlanVViewModel by viewModel()
    /**
     * Set to true for the manual and stop modes and false for schedule. It is public, so code
     * outside this class can read it.
     */
    var preventClick = false

    private var device: Device? = null
    private var channelList: MutableList<Channel> = mutableListOf()
    /**
     * Holds the plan currently shown. It is null until planInfoLiveData first delivers, and the
     * mode listener, reset and saveData all do nothing while it is null.
     */
    private var videoPlanInfo: VideoPlanInfoBean? = null
    /**
     * The result launcher sets this flag. While it is true, each onResume calls
     * viewModel.refresh().
     */
    private var isRefreshStatus = false
    val myActivityLauncher: ActivityResultLauncher<Intent>

    override fun initView(p0: Bundle?) {
        setTitlebar(getString(R.string.key_video_schedule_video_program))
        setRightBackBtn()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val radioButtons = arrayOf(binding.rbConfig, binding.rbManual, binding.rbClose)
        with(binding.rvMain) {
            setLayoutManager(layoutManager)
            adapter = this@DeviceVideoPlanVActivity.adapter
        }
        setDrawEnd(*radioButtons)
        //录像模式的切换
        binding.rgType.setOnCheckedChangeListener { group, checkedId ->
            videoPlanInfo?.let {
                // The mode is written into videoPlanInfo on every check change, but saveData saves
                // only when the checked button is pressed. Checks made in code by the observer
                // therefore do not trigger a save.
                val rb1 = group.findViewById<View>(checkedId)
                when (checkedId) {
                    R.id.rb_manual -> {
                        it.recordControl = "manual"
                        preventClick = true
                    }

                    R.id.rb_close -> {
                        it.recordControl = "stop"
                        preventClick = true
                    }

                    R.id.rb_config -> {
                        it.recordControl = "schedule"
                        preventClick = false
                    }
                }
                saveData(rb1?.isPressed == true)
            }
        }

        binding.btCopy.setOnClickListener {
            showPopView()
        }

        binding.btReset.setOnClickListener {
            videoPlanInfo?.let {
                // Reset makes every period of every day span the whole day. The start time keeps
                // the padding style of its current hour: for example "08:30:00" becomes
                // "00:00:00", while "8:30:0" becomes "0:0:0".
                it.planDayList.forEach {
                    for (i in it.periodList.indices) {
                        if (it.periodList[i].startTime.split(":")[0].length > 1) {
                            it.periodList[i].startTime = "00:00:00"
                        } else {
                            it.periodList[i].startTime = "0:0:0"
                        }
                        it.periodList[i].endTime = "23:59:59"
                        // Only the first period keeps record types enabled and all later periods
                        // get three false flags, so each day ends with one active full-day period.
                        if (i == 0) {
                            if (isSupportStandard) {
                                it.periodList[i].typeEnableList = arrayListOf(true, true, true)
                            } else {
                                it.periodList[i].typeEnableList = arrayListOf(true, true, false)
                            }
                        } else {
                            it.periodList[i].typeEnableList = arrayListOf(false, false, false)
                        }
                    }
                }
                viewModel.modifyQvDeviceRecordConfigInfo()
                // The day objects were edited in place, so the list is redrawn from those same
                // objects.
                adapter.setData(it.planDayList)
            }
        }

        binding.btSave.setOnClickListener {
            saveData(true)
        }

        binding.rlChannel.setOnClickListener {
            // The picker stays closed while the label is empty, because it parses this label as
            // the current channel number.
            if (binding.tvChannelName.text.toString().isNotEmpty()) {
                showSelectChannelPopView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isRefreshStatus) {
            //刷新状态
            viewModel.refresh()
        }
    }


    /**
     * The adapter is built lazily on first use in initView. Item clicks go to an
     * AdapterItemClickListener that receives this activity.
     */
    private val adapter by lazy {
        MyTimeBarViewAdapter().apply { setItemClickListener(AdapterItemClickListener(this@DeviceVideoPlanVActivity)) }
    }

    /**
     * Nothing is saved unless isPressed is true. The plan's fields are first written into
     * qvDeviceRecordConfigInfo, and that one object is then sent as a single-element list with an
     * empty completion callback.
     */
    private fun saveData(isPressed: Boolean) {
        //按键按下保存
        if (isPressed) {
            videoPlanInfo?.let {
                it.updateQvDeviceRecordConfigInfo(viewModel.qvDeviceRecordConfigInfo)
                viewModel.saveVideoPlanInfo(mutableListOf(viewModel.qvDeviceRecordConfigInfo)) { }
            }
        }
    }


    override fun startObserve(): KtxBaseViewModel? {
        with(viewModel) {
            // Each delivered pair holds a channel and its plan. This observer is the only place
            // that assigns videoPlanInfo and the channel label, and it ends by requesting
            // channel-number info for the same channel.
            planInfoLiveData.observe(this@DeviceVideoPlanVActivity) {
                val channelNo = it.first.channelNo
                updateSelectedChannel(it.first)
                videoPlanInfo = it.second
                adapter.setData(it.second.planDayList)
                val recordControl = it.second.recordControl
                setChecked(binding.rbConfig, "schedule" == recordControl)
                setChecked(binding.rbManual, "manual" == recordControl)
                setChecked(binding.rbClose, "stop" == recordControl)
                viewModel.getChannelNumInfo(channelNo)
            }
            copyInfoLiveData.observe(this@DeviceVideoPlanVActivity) {
                // copyInfoList is rebuilt in place, because the same list object goes to the copy
                // adapter and to copyChannel. An "all" entry comes first, set to "true" only when
                // exactly one entry arrived. For example, two channels give [all:false, ch1, ch2].
                copyInfoList.clear()
                if (it.size == 1) {
                    copyInfoList.add(Pair(getString(R.string.key_alarm_all), "true"))
                } else {
                    copyInfoList.add(Pair(getString(R.string.key_alarm_all), "false"))
                }
                copyInfoList.addAll(it)
            }
            hidePopWindow.observe(this@DeviceVideoPlanVActivity) {
                popupWindow?.dismiss()
            }

            finishActivityState.observe(this@DeviceVideoPlanVActivity) {
                finish()
            }
        }

        return viewModel
    }

    /**
     * The label shows the text after the first colon, so "IPC:3" shows "3" and "A:B:C" shows "B".
     * Without a colon, an IPC screen shows "1" and any other screen shows channelNo.
     */
    private fun updateSelectedChannel(channel: Channel) {
        //仅更新通道显示
        if (channel.chanName.contains(":")) {
            binding.tvChannelName.text = channel.chanName.split(":")[1]
        } else if (deviceTypeForIPC) {
            binding.tvChannelName.text = "1"
        } else {
            binding.tvChannelName.text = channel.channelNo.toString()
        }
    }

    fun setChecked(radioButton: RadioButton, isChecked: Boolean) {
        radioButton.isChecked = isChecked
    }


    private var popupWindow: BaseBottomPopupWindow? = null
    /**
     * Each entry pairs a display name with a status string, and the first entry is the "all"
     * toggle. The select-all lambda in setCopyAdapter leaves entries with status "null" or
     * "permission" unchanged.
     */
    val copyInfoList: MutableList<Pair<String, String>> = emptyList<Pair<String, String>>().toMutableList()
    private var mCopyAdapter: CopyViewAdapter? = null
    /**
     * The adapter is created and bound only on the first call. Later calls just push the current
     * list to it.
     */
    private fun setCopyAdapter(recyclerView: RecyclerView) {
        if (mCopyAdapter == null) {
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                //处理全选按钮
                val oldStatus = (if (copyInfoList.size > 0) copyInfoList[0].second else "")
                for (i in copyInfoList.indices) {
                    if (copyInfoList[i].second == "null" || copyInfoList[i].second == "permission") continue
                    if (oldStatus == "true") {
                        copyInfoList[i] = Pair(copyInfoList[i].first, "false")
                    } else {
                        copyInfoList[i] = Pair(copyInfoList[i].first, "true")
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = mCopyAdapter
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }

    /**
     * Each button gets its own drawable from a separate getDrawable call. The bounds are set by
     * hand because setCompoundDrawables draws with the bounds already on the drawable, here 50 by
     * 50 pixels.
     */
    private fun setDrawEnd(vararg buttons: RadioButton) {
        for (button in buttons) {
            val drawableEnd = resources.getDrawable(R.drawable.selector_checkbox2)
            drawableEnd.bounds = Rect(0, 0, 50, 50)
            button.setCompoundDrawables(null, null, drawableEnd, null)
        }
    }

    /**
     * The copy popup is created once, with its content built through createCopyListView. Later
     * openings reuse it and only refresh the adapter from copyInfoList.
     */
    private fun showPopView() {
        if (popupWindow == null) {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView()
                }
            }
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
        popupWindow?.show()
    }

    fun createCopyListView(): View {
        val binding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        setCopyAdapter(binding.rvMain)

        binding.btSave.setOnClickListener {
            // The whole list is sent, including the "all" entry, and the hidePopWindow observer
            // closes the popup.
            viewModel.copyChannel(copyInfoList)
        }

        return binding.root
    }


    private var selectChannelAdapter: SelectChannelAdapter? = null
    private var selectChannelView: BaseBottomPopupWindow? = null

    /**
     * Unlike the copy popup, a new picker is built each time, so it always starts from the current
     * label and channelList.
     */
    private fun showSelectChannelPopView() {
        selectChannelView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                // The label text is parsed as an Int to mark the current channel in the picker.
                return createSelectChannelView(binding.tvChannelName.text.toString().toInt())
            }
        }
        selectChannelView?.show()
    }


    fun createSelectChannelView(channelNum: Int): View {
        val binding = PopupSelectChannelViewBinding.inflate(LayoutInflater.from(mContext), null, false)

        binding.tvTitle.text = getString(R.string.key_channel)
        // 初始化 RecyclerView 和设置 Adapter
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // For a shared device outside "whole" share mode, the picked channel must be in its
        // permission list. Otherwise a message shows and the popup stays open. In all other cases
        // the channel's plan is requested and the popup closes, and the label updates when
        // planInfoLiveData answers.
        selectChannelAdapter = SelectChannelAdapter(channelList, channelNum) { channel ->
            device?.let {
                if (it.isShareDevice) {
                    if ("whole" != it.shareMode) {
                        val channelPermission = SharePermissionUtil.checkHavePermissionChannelList(it)
                        if (!channelPermission.contains(channel.channelNo)) {
                            showMessage(App.context.getString(R.string.sdk_err_share_no_period))
                            return@SelectChannelAdapter
                        }
                    }
                }
            }
            viewModel.getDeviceRecordPlanInfo(channel)
            selectChannelView?.dismiss()

        }
        selectChannelAdapter?.setData(channelList, channelNum)
        with(binding.rvMain) {
            setLayoutManager(layoutManager)
            selectChannelAdapter?.setCurrentModePermission("12")
            adapter = selectChannelAdapter
        }
        return binding.root
    }


    /**
     * Registration happens at construction because activity result callers must be registered
     * before the activity reaches STARTED.
     */
    init {
        myActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == 202) {
                val data = result.data
                isRefreshStatus = data?.getStringExtra("result") == getString(R.string.taltalia_key_savesuccessfully)
            }
        }
    }
}
