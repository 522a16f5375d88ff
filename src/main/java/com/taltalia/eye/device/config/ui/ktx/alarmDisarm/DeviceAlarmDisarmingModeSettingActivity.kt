/*
 * Screen that loads a device's arming and disarming setup, lets the user pick a mode and edit its
 * details in child screens, then sends the whole setup back through the view model. initData
 * fetches the current setup only when the network is up and the device shows online. The observer
 * in startObserve copies the fetched SetAlarmDisarmRequest into `request` and redraws the mode
 * rows through changeDisarmMode. Every click handler, popup button and onActivityResult branch
 * edits that one shared `request`, so saving sends whatever was last written into it. Before
 * saving, IPC, multi-IPC and fisheye devices get channel 1.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmSettingModelDisarmingBinding
import com.taltalia.eye.device.config.databinding.DcPopupSelectDisarmingTypeViewNewBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * 设置-报警设置-布防/撤防模式
 */
class DeviceAlarmDisarmingModeSettingActivity : BaseDeviceVMActivity<DcActivityDeviceAlarmSettingModelDisarmingBinding>() {

    /**
     * Bottom popup for choosing between the two custom disarm modes. It is assigned in
     * showPopWindow, and the listeners built in createModeView only read it on a click, after that
     * assignment has finished.
     */
    private lateinit var modePopWindow: BaseBottomPopupWindow

    private val viewModel: DeviceAlarmDisarmVViewModel by viewModel()

    /**
     * Set in initData and passed to every child screen under "intent_device_uid".
     */
    lateinit var uId: String
    /**
     * Looked up by uId and may be null. Every use goes through a safe call, so with no device
     * nothing is fetched at start, no channel is forced and the camera row stays visible.
     */
    var device: Device? = null
    /**
     * Comes back from the linkage action screen. When it is true and request.version is above 1,
     * the OK button shows showUpdateMaskDialog instead of saving at once.
     */
    var updateMask: Boolean = false

    /**
     * The one mutable model behind the whole screen. The loaded-data observer and the time
     * screen's result replace the object outright, while the other screens change single fields on
     * it.
     */
    var request: SetAlarmDisarmRequest = SetAlarmDisarmRequest()

    /**
     * The mode as loaded from the device. User clicks never change it; searchDeviceTime reads it
     * to decide whether the device time must be queried again.
     */
    private var currentMode: Int = 0

    // 0:布防 3:撤防 1:定时撤防单次 2:定时撤防按时间
    val REQUEST_DISARM_ACTION: Int = 100
    /**
     * These codes, together with REQUEST_DISARM_ACTION, choose which branch of onActivityResult
     * copies a child screen's result into request.
     */
    val REQUEST_DISARM_SCHEDULE: Int = 101
    val REQUEST_DISARM_TIME: Int = 102
    val REQUEST_DISARM_CHANNEL: Int = 103
    /**
     * Non-null while the switch-mode prompt is open, so a repeated call returns early. Both of the
     * prompt's buttons dismiss it and reset this field to null.
     */
    private var mDialog: MyDialog2? = null
    /**
     * Kept so that a second tap while the dialog is showing is ignored. After a dismiss, the next
     * call builds a new dialog because isShowing is then false.
     */
    private var mUpdateMaskDialog: MyDialog2? = null

    override fun getBaseViewModel(): BaseDeviceViewModel = this.viewModel

    override fun getViewBinding(): DcActivityDeviceAlarmSettingModelDisarmingBinding {
        return DcActivityDeviceAlarmSettingModelDisarmingBinding.inflate(layoutInflater)
    }

    /**
     * Checks run in order: an empty uid stops at once. With no network, the screen shows a
     * message, sets the load result to -997, shows the right back button and fetches nothing. For
     * a device that is not online, only a message is shown and request keeps its defaults.
     */
    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        device = DeviceManager.getDevice(uId)
        if (TextUtils.isEmpty(uId)) return

        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            viewModel.setLoadRet(-997)
            setRightBackBtn()
            return
        }

        if (device?.isShowOnline() == true) {
            viewModel.getDeviceAlarmDisarmInfo()
        } else {
            showMessage(getString(R.string.key_device_offline))
        }
    }

    /**
     * Sets the title and sends all ten clickable views through one shared handler.
     */
    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K8847_Disarming))
        setRightImageButtonVisible(false)

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, calendar[Calendar.DAY_OF_MONTH] - 3)

        binding.apply {
            setClickEvent(
                ovDisarmModeArming,
                ovDisarmModeDisarming,
                ovDisarmModeCustomDisarming,
                ovDisarmModeCustomDisarmingInfo,
                ovSettingDisarmSettingTime,
                ovSettingLinkageAction0,
                ovSettingLinkageAction,
                ovSettingWithCamera0,
                ovSettingWithCamera,
                btOk
            ) {
                // Dispatches on view identity. The three mode rows pass showTip = true, so
                // choosing mode 3 on a setup with version 1 or lower can show the disarming note.
                when (it) {
                    ovDisarmModeArming -> {
                        changeDisarmMode(0, true)
                    }
                    ovDisarmModeDisarming -> {
                        changeDisarmMode(3, true)
                    }
                    ovDisarmModeCustomDisarming -> {
                        changeDisarmMode(1, true)
                    }
                    ovDisarmModeCustomDisarmingInfo -> {
                        showPopWindow()
                    }
                    ovSettingDisarmSettingTime -> if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                    } else {
                        // Mode 1 sends the whole request to the time screen, and the result
                        // replaces request entirely. Any other mode sends only Schedule to the
                        // plan screen, and only Schedule is written back.
                        if (request.mode == 1) {
                            val intent = Intent(
                                this@DeviceAlarmDisarmingModeSettingActivity,
                                DeviceAlarmDisarmTimeActivity::class.java
                            )
                            intent.putExtra("intent_device_uid", uId)
                            intent.putExtra("time", request)
                            startActivityForResult(intent, REQUEST_DISARM_TIME)
                        } else {
                            val intent = Intent(
                                this@DeviceAlarmDisarmingModeSettingActivity,
                                DeviceAlarmDisarmPlanVActivity::class.java
                            )
                            intent.putExtra("intent_device_uid", uId)
                            intent.putExtra("schedule", request.Schedule)
                            startActivityForResult(intent, REQUEST_DISARM_SCHEDULE)
                        }
                    }
                    ovSettingLinkageAction0, ovSettingLinkageAction -> if (!QvNetUtil.isNetworkConnected(
                            mContext
                        )
                    ) {
                        showMessage(R.string.key_network_unavailable)
                    } else {
                        val intent = Intent(
                            this@DeviceAlarmDisarmingModeSettingActivity,
                            DeviceAlarmDisarmActionVActivity::class.java
                        )
                        intent.putExtra("intent_device_uid", uId)
                        // The action screen gets the current mask, the supported mask and the
                        // pending-update flag. Its result writes back handlermask and updateMask.
                        intent.putExtra("handlermask", request.handlermask)
                        intent.putExtra("supportmask", request.handlersupport)
                        intent.putExtra("alarm_disarm_mask_update", updateMask)
                        startActivityForResult(intent, REQUEST_DISARM_ACTION)
                    }
                    ovSettingWithCamera0, ovSettingWithCamera -> if (!QvNetUtil.isNetworkConnected(
                            mContext
                        )
                    ) {
                        showMessage(R.string.key_network_unavailable)
                    } else {
                        val intent = Intent(
                            this@DeviceAlarmDisarmingModeSettingActivity,
                            DeviceAlarmDisarmConfigCameraVActivity::class.java
                        )
                        intent.putExtra("intent_device_uid", uId)

                        // The camera screen gets no "channel" extra at all when request.channel is
                        // null.
                        if (request.channel != null) {
                            intent.putExtra("channel", request.channel.toString())
                        }
                        startActivityForResult(intent, REQUEST_DISARM_CHANNEL)
                    }
                    btOk -> if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                    } else {

                        // A pending mask change on a setup with version above 1 postpones saving
                        // until the user confirms in showUpdateMaskDialog. That dialog repeats the
                        // channel forcing below.
                        if (updateMask && request.version > 1) {
                            showUpdateMaskDialog()
                        } else {
                            // Single-channel device types are always sent channel 1. Other devices
                            // keep the channel loaded from the device or returned by the camera
                            // screen.
                            if (device?.isIpcDevice() == true) {
                                request.channel = 1
                            } else if (device?.isMultiIpcDevice() == true) {
                                request.channel = 1
                            } else if (device?.isFishDevice() == true) {
                                request.channel = 1
                            }
                            viewModel.setDeviceAlarmDisarmInfo(request)
                        }


                    }
                }
            }
        }
    }

    /**
     * Registers three observers and returns the view model to the base class.
     */
    override fun startObserve(): KtxBaseViewModel {
        viewModel.alarmDisarmRequest.observe(this) { alarmDisarmRequest ->
            if (alarmDisarmRequest == null) {
                // A null result means there is no setup to edit, so the screen closes.
                finish()
                return@observe
            }

            // currentMode is recorded before the redraw. The redraw passes showTip = false, so
            // loading the setup never pops up the disarming note.
            request = alarmDisarmRequest
            currentMode = request.mode
            changeDisarmMode(request.mode, false)
        }
        // The device time string is cached on the device and becomes the period start. The end is
        // 28,800,000 ms later, i.e. eight hours after the parsed start: a start at 10:00 gives an
        // end at 18:00.
        viewModel.configDeviceTime.observe(this) {
            val time1 = QvTimeUtils.string2Milliseconds(it)
            device?.deviceCurrentTime = it
            request.Period.s = it
            request.Period.e = QvTimeUtils.milliseconds2String(time1 + 28800000)
        }

        // Closes the screen only when true is posted; false or null leaves it open.
        viewModel.finishActivityState.observe(this) {
            if (it == true) {
                finish()
            }
        }

        return viewModel
    }

    /**
     * Only RESULT_OK changes anything, so backing out of a child screen keeps request as it was.
     * The time branch swaps in the returned object. Edits made earlier survive only because the
     * whole request was sent to that screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_DISARM_ACTION) {
                // A missing "handlermask" extra clears the mask to 0.
                request.handlermask = data!!.getIntExtra("handlermask", 0)
                updateMask = data.getBooleanExtra("alarm_disarm_mask_update", false)
            }
            else if (requestCode == REQUEST_DISARM_SCHEDULE) {
                request.Schedule = data?.getSerializableExtra("schedule") as SetAlarmDisarmRequest.ScheduleBean
            }
            else if (requestCode == REQUEST_DISARM_TIME) {
                request = data?.getSerializableExtra("time") as SetAlarmDisarmRequest
            }
            else if (requestCode == REQUEST_DISARM_CHANNEL) {
                request.channel = data?.getStringExtra("channel") as String
            }
        }
    }

    /**
     * Dismisses the switch-mode prompt when the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        mDialog?.dismiss()
    }

    /**
     * 切换设备布撤防模式提示
     */
    fun showSwitchDeviceArmingModeDialog() {
        // Builds at most one prompt at a time. The message depends on three factors: mode 0 versus
        // any other mode, IPC or multi-IPC versus other types, and whether the device was added by
        // IP or lacks permission. For example, a shared NVR in mode 3 without permission gets
        // K9415.
        if (mDialog != null) return

        mDialog = MyDialog2(mContext)
        mDialog!!.setTitle(R.string.taltalia_key_prompt)

        // Stays true for devices that are not shared. For shared devices it becomes false when
        // permission type "4" is missing, or when checkHavePermissionChannel returns true for it.
        var defPermission = true
        device?.apply {
            if (isShareDevice) {
                if (!SharePermissionUtil.checkPermissionType(this, "4") ||
                    SharePermissionUtil.checkHavePermissionChannel(this, "4")
                ) {
                    defPermission = false
                }
            }
        }


        device?.apply {
            if (request.mode == 0) {
                // `or` is a non-short-circuit Boolean operator here; both flags are always read.
                if (isIpcDevice or isMultiIpcDevice) {
                    // 0:布防 3:撤防 1:定时撤防单次 2:定时撤防按时间
                    if (isIpAdd || !defPermission) {
                        mDialog!!.setMessage(R.string.K9412_disarm_addipcarmtip)
                    } else {
                        mDialog!!.setMessage(R.string.K9408_disarm_ipcarmtip)
                    }
                } else {
                    if (isIpAdd || !defPermission) {
                        mDialog!!.setMessage(R.string.K9414_disarm_addnvrarmtip)
                    } else {
                        mDialog!!.setMessage(R.string.K9410_disarm_nvrarmtip)
                    }
                }
            } else {
                if (isIpcDevice or isMultiIpcDevice) {
                    if (isIpAdd || !defPermission) {
                        mDialog!!.setMessage(R.string.K9413_disarm_addipcdisarmtip)
                    } else {
                        mDialog!!.setMessage(R.string.K9409_disarm_ipcdisarmtip)
                    }
                } else {
                    if (isIpAdd || !defPermission) {
                        mDialog!!.setMessage(R.string.K9415_disarm_addnvrdisarmtip)
                    } else {
                        mDialog!!.setMessage(R.string.K9411_disarm_nvrdisarmtip)
                    }
                }
            }
        }

        mDialog!!.setCheckBoxText(R.string.taltalia_key_noLongerRemind)
        // Without a network, the prompt stays open and nothing is saved. Otherwise the checked box
        // stores the no-tip preference, the channel is forced and the setup is saved before the
        // dialog closes.
        mDialog!!.setPositiveClickListener(R.string.key_confirm) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }

            if (mDialog!!.isChecked) {
                SpUtil.getInstance().setIsSwitchDeviceArmingModeNoTip(true)
            }

            if (device?.isIpcDevice() == true) {
                request.channel = 1
            } else if (device?.isMultiIpcDevice() == true) {
                request.channel = 1
            } else if (device?.isFishDevice() == true) {
                request.channel = 1
            }

            viewModel.setDeviceAlarmDisarmInfo(request)
            mDialog!!.dismiss()
            mDialog = null
        }
        // Cancel also stores the no-tip preference when the box is checked, but it sends nothing.
        mDialog!!.setNegativeClickListener(R.string.key_cancel) {
            if (mDialog!!.isChecked) {
                SpUtil.getInstance().setIsSwitchDeviceArmingModeNoTip(true)
            }

            mDialog!!.dismiss()
            mDialog = null
        }
        mDialog!!.setCancelable(false)
        mDialog!!.setCanceledOnTouchOutside(false)
        mDialog!!.show()
    }

    /**
     * Confirm repeats the channel forcing and then saves. Without a network, the dialog stays
     * open. There is no cancel button, and the dialog cannot be dismissed by touch or back.
     */
    fun showUpdateMaskDialog() {
        if (mUpdateMaskDialog != null && mUpdateMaskDialog!!.isShowing) return

        mUpdateMaskDialog = MyDialog2(mContext)
        mUpdateMaskDialog!!.setTitle(R.string.taltalia_key_prompt)
        mUpdateMaskDialog!!.setMessage(R.string.K10244_DisarmNote)
        mUpdateMaskDialog!!.setPositiveClickListener(R.string.key_confirm) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }

            if (device?.isIpcDevice() == true) {
                request.channel = 1
            } else if (device?.isMultiIpcDevice() == true) {
                request.channel = 1
            } else if (device?.isFishDevice() == true) {
                request.channel = 1
            }

            viewModel.setDeviceAlarmDisarmInfo(request)
            mUpdateMaskDialog?.dismiss()
        }
        mUpdateMaskDialog!!.setCancelable(false)
        mUpdateMaskDialog!!.setCanceledOnTouchOutside(false)
        mUpdateMaskDialog!!.show()
    }

    /**
     * The mode is written into request first, so saving sends it even if no detail is changed.
     * Each branch half-checks one row and resets the other two. Modes 1 and 2 share the custom row
     * and differ only in which detail helper runs. Any other value is stored but leaves the views
     * as they were.
     */
    fun changeDisarmMode(mode: Int, showTip: Boolean) {
        request.mode = mode

        // 0:布防 3:撤防 1:定时撤防单次 2:定时撤防按时间
        when (mode) {
            0 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.half)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.normal)

                binding.llCustomLayout0.visibility = View.GONE
                binding.llCustomLayout.visibility = View.GONE
            }

            3 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.half)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.normal)

                // On setups with version above 1, mode 3 reveals the extra option block. On older
                // setups it only shows the note, and only when the user made the choice.
                if (request.version > 1) {
                    binding.llCustomLayout0.visibility = View.VISIBLE
                } else {
                    if (showTip) showModeTip()
                }
                binding.llCustomLayout.visibility = View.GONE
            }

            1 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.half)

                binding.llCustomLayout0.visibility = View.GONE
                binding.llCustomLayout.visibility = View.VISIBLE

                showModeOnce()
            }

            2 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.half)

                binding.llCustomLayout0.visibility = View.GONE
                binding.llCustomLayout.visibility = View.VISIBLE

                showModeSchedule()
            }

        }
    }

    /**
     * Used by the popup's off option. It relabels the info row and hides the three detail rows,
     * but leaves the check state of the main mode rows and the visibility of llCustomLayout
     * unchanged.
     */
    private fun showModeOn() {
        binding.ovDisarmModeCustomDisarmingInfo.setNameEnd(getString(R.string.K8846_Arming))
        binding.ovSettingLinkageAction.visibility = View.GONE
        binding.ovSettingWithCamera.visibility = View.GONE
        binding.ovSettingDisarmSettingTime.visibility = View.GONE
    }

    /**
     * Besides showing the detail rows, it starts a device time lookup, because single disarm works
     * on a time period.
     */
    private fun showModeOnce() {
        binding.ovDisarmModeCustomDisarmingInfo.setNameEnd(getString(R.string.K8849_DisarmOnce))
        binding.ovSettingLinkageAction.visibility = View.VISIBLE
        // The camera option is hidden for IPC, multi-IPC and fisheye devices, because their channel
        // is fixed to 1 at save.
        binding.ovSettingWithCamera.visibility = if (device?.isIpcDevice() == true ||
            device?.isMultiIpcDevice() == true ||
            device?.isFishDevice() == true) View.GONE else View.VISIBLE
        binding.ovSettingDisarmSettingTime.visibility = View.VISIBLE

        // 请求设备的时间
        searchDeviceTime()
    }

    /**
     * The query runs unless the device already has a cached time and the mode loaded from the
     * device was 1. Without a network, it does nothing.
     */
    private fun searchDeviceTime() {
        if (!QvNetUtil.isNetworkConnected(mContext)) return
        device?.apply {
            if (TextUtils.isEmpty(deviceCurrentTime) || currentMode != 1) {
                viewModel.queryDeviceState()
            }
        }
    }

    /**
     * Same rows as the single mode, but with the schedule label and no time lookup.
     */
    private fun showModeSchedule() {
        binding.ovDisarmModeCustomDisarmingInfo.setNameEnd(getString(R.string.K8850_DisarmBySchedule))
        binding.ovSettingLinkageAction.visibility = View.VISIBLE
        binding.ovSettingWithCamera.visibility = if (device?.isIpcDevice() == true ||
            device?.isMultiIpcDevice() == true ||
            device?.isFishDevice() == true) View.GONE else View.VISIBLE
        binding.ovSettingDisarmSettingTime.visibility = View.VISIBLE
    }

    /**
     * i = 3 picks the disarm text and i = 0 the arm text; any other value leaves the message
     * unset. IPC, multi-IPC and fisheye devices share one text, and every other device gets the
     * NVR text.
     */
    private fun showModeTip(i: Int) {
        val dialog = MyDialog2(mContext)
        dialog.setTitle(R.string.taltalia_key_prompt)
        if (3 == i) {
            when {
                device?.isIpcDevice() == true -> dialog.setMessage(R.string.K9413_disarm_addipcdisarmtip)
                device?.isMultiIpcDevice() == true -> dialog.setMessage(R.string.K9413_disarm_addipcdisarmtip)
                device?.isFishDevice() == true -> dialog.setMessage(R.string.K9413_disarm_addipcdisarmtip)
                else -> dialog.setMessage(R.string.K9415_disarm_addnvrdisarmtip)
            }
        } else if (0 == i) {
            when {
                device?.isIpcDevice() == true -> dialog.setMessage(R.string.K9412_disarm_addipcarmtip)
                device?.isMultiIpcDevice() == true -> dialog.setMessage(R.string.K9412_disarm_addipcarmtip)
                device?.isFishDevice() == true -> dialog.setMessage(R.string.K9412_disarm_addipcarmtip)
                else -> dialog.setMessage(R.string.K9414_disarm_addnvrarmtip)
            }
        }

        dialog.setPositiveClickListener(R.string.key_ok) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The `when` is checked in order: IPC and fisheye get the IPC note, and every other device,
     * multi-IPC included, gets the general note. Each call builds a new dialog.
     */
    private fun showModeTip() {
        val dialog = MyDialog2(mContext)
        dialog.setTitle(R.string.taltalia_key_prompt)
        when {
            device?.isIpcDevice() == true -> dialog.setMessage(R.string.K8856_DisarmingNoteIPC)
            device?.isFishDevice() == true -> dialog.setMessage(R.string.K8856_DisarmingNoteIPC)
            else -> dialog.setMessage(R.string.K8854_DisarmingNote)
        }

        dialog.setPositiveClickListener(R.string.key_ok) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * isOnce is taken from the old mode before the label check. Simply opening the popup can then
     * set request.mode to 1 or 2 if the info row's label matches one of those texts. If the label
     * is the arming text, neither branch runs and the mode is left as it was.
     */
    private fun createModeView(): View {
        val viewBinding = DcPopupSelectDisarmingTypeViewNewBinding.inflate(layoutInflater)
        var isOnce = (request.mode == 1)

        val nameEnd = binding.ovDisarmModeCustomDisarmingInfo.getNameEnd()
        if (nameEnd == getString(R.string.K8849_DisarmOnce)) {
            viewBinding.ivOnceState.setImageResource(R.drawable.btn_singlebox_all)
            request.mode = 1
        } else if (nameEnd == getString(R.string.K8850_DisarmBySchedule)) {
            viewBinding.ivScheduleState.setImageResource(R.drawable.btn_singlebox_all)
            request.mode = 2
        }

        // Picking off closes the popup at once with mode 0. The two options below only move the
        // selection until OK is pressed.
        viewBinding.selectModeOff.setOnClickListener {
            showModeOn()
            request.mode = 0
            modePopWindow.dismiss()
        }

        viewBinding.selectModeOnce.setOnClickListener {
            isOnce = true
            viewBinding.ivOnceState.setImageResource(R.drawable.btn_singlebox_all)
            viewBinding.ivScheduleState.setImageResource(R.drawable.btn_checkbox_n)
        }

        viewBinding.selectModeSchedule.setOnClickListener {
            isOnce = false
            viewBinding.ivOnceState.setImageResource(R.drawable.btn_checkbox_n)
            viewBinding.ivScheduleState.setImageResource(R.drawable.btn_singlebox_all)
        }

        viewBinding.cancelButton.setOnClickListener {
            modePopWindow.dismiss()
        }

        // OK turns the selection into mode 1 or 2 and then shows the matching detail rows. Cancel
        // only closes the popup, so any mode set while the popup opened stays in request.
        viewBinding.okButton.setOnClickListener {
            if (isOnce) {
                request.mode = 1
            } else {
                request.mode = 2
            }

            if (request.mode == 1) {
                showModeOnce()
            } else if (request.mode == 2) {
                showModeSchedule()
            }
            modePopWindow.dismiss()
        }

        return viewBinding.root
    }

    /**
     * Creates a new popup on each call. Its content is built through createModeView and sized to
     * wrap that content.
     */
    fun showPopWindow() {
        modePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createModeView()
            }


        }
        modePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        modePopWindow.show()
    }
}
