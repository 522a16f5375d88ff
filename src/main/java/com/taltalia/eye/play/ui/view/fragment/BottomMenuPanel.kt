/*
 * Builds and drives the bottom control area of the live preview screen: fixed buttons, a
 * second-level icon grid, an icon-order editor, a PTZ overlay and bottom popups for stream, window
 * count, lights and fish-eye modes. onCreateView inflates the bindings, builds the grid from the
 * order kept in PlayIconManager and SpUtil, and installs an operation listener on the hosting
 * PreviewFragmentQv; state changes come back through it as icon updates. User actions go out
 * through the parent and parentP getters. Each function is found by its name in
 * PlayIconManager.finalMenuFixedOrderList, and its current index in secondMenuList through
 * PlayIconManager.variableMenuMap.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewSmartLightLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondOrderViewBinding
import com.taltalia.eye.play.entity.FishEyeBean
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.listener.impl.SimpleOperationListener
import com.taltalia.eye.play.publico.widget.PresetPicker
import com.taltalia.eye.play.ui.adapter.AdjustOrderMoreAdapter
import com.taltalia.eye.play.ui.adapter.AdjustOrderUsedAdapter
import com.taltalia.eye.play.ui.adapter.FishEyeSupportTypeAdapter
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.presenter.PlayWindowBasePresenterQv
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.UnlockLayout
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvlib.util.QvClickFilter
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import java.util.LinkedList
import kotlin.jvm.JvmField
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.taltalia.eye.play.R
import android.annotation.SuppressLint
import android.view.MotionEvent
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.play.helper.MenuHelper
import com.taltalia.eye.publico.enumerate.PlayViewMode
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import java.util.Collections
import java.util.HashMap
import com.taltalia.eye.play.ui.view.ChannelListLayout
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.eye.play.entity.PlayWindow
import android.os.Bundle
import com.taltalia.eye.play.helper.PlayWindowHelper
import com.taltalia.eye.publico.enumerate.ChoiceMode
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.qvnet.device.entity.QvAlarmOut
import com.taltalia.publico.db.entity.QvDeviceBean_Table
import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Fragment that drives the bottom control menu of the preview screen.
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /**
     * Built near the end of onCreateView and then stored as the parent fragment's
     * operationListener. Every override in it reacts to a change reported from outside by updating
     * this panel's icons, buttons or popups, so nothing in it runs before onCreateView has
     * finished assigning the bindings it touches.
     */
    private var operationListener: SimpleOperationListener? = null
    private var adjustOrderUsedAdapter: AdjustOrderUsedAdapter? = null
    private var adjustOrderMoreAdapter: AdjustOrderMoreAdapter? = null
    private var fishEyeBeanAdapter: FishEyeSupportTypeAdapter? = null
    /**
     * Set by any ACTION_MOVE over the used-row list and cleared on the next ACTION_UP, which then
     * redraws the whole used adapter once; a plain tap never sets it, so taps cause no full
     * redraw.
     */
    private var adjustOrderActionMove = false
    /**
     * popupWindow
     */
    var mPopWindow: BaseBottomPopupWindow? = null
    /**
     * Content of the next popup, chosen by initPopupWindow from the layout id and handed back with
     * !! by the popup's onCreateContentView, so it must hold a view before show runs.
     */
    private var popView: View? = null
    /**
     * Created on the first biometric unlock with the parent's activity and reused for every later
     * one.
     */
    private var biometricUtil: QvBiometricUtil? = null
    /**
     * Drives the unlock overlay inflated from binding.vsUnlock. Its visibility is kept in step
     * with isShowLockLayout by isVdpSupport, the lock icon click and resetVdpControl.
     */
    private var unlockController: PreviewUnlockController? = null
    /**
     * Drives the channel-list overlay inflated from binding.vsChannel. Its visibility is kept in
     * step with isShowChannelLayout by the channel icon click and resetVdpControl.
     */
    private var channelController: PreviewChannelController? = null
    /**
     * Confirmation dialog for fish-eye mode changes whose FEMReboot flag is 1; dismissDialog
     * closes and clears it only while it is showing.
     */
    private var myDialog2: MyDialog2? = null
    /**
     * onScrollCompleted reads its number text into presetPos, using !!, so it must be set before a
     * scroll completes.
     */
    private var presetPicker: PresetPicker? = null
    /**
     * Set by showFishEyeView right before the fish-eye popup opens.
     * initSwitchFishEyeViewWindowView and updateFishEyeView read it, so reaching either before the
     * first showFishEyeView throws UninitializedPropertyAccessException. The fish-eye click
     * handler writes the picked mode back into this same object.
     */
    lateinit var fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel
    /**
     * Last preset number taken from presetPicker when its scroll completes.
     */
    private var presetPos: Int = 0
    /**
     * Closed and cleared by dismissDialog while it is showing.
     */
    private var streamDialog: MyDialog2? = null
    /**
     * Passed unchanged to the presenter's soundAndLightMenuSwitch when the icon at fixed position
     * 7 is clicked.
     */
    private var qvDeviceSoundLightControlInfo: QvDeviceSoundLightControlInfo? = null

    /**
     * Cached parent; the parent getter falls back to getParentFragment while this is null.
     */
    private var parentFragment: PreviewFragmentQv? = null
    /**
     * Cached presenter; parentP falls back to the parent's getP() while this is null.
     */
    private var parentPresenter: PreviewPresenterQv? = null

    /**
     * This exposes cId to Java callers as a plain field, without a getter or setter. It is used as
     * the DeviceManager lookup id and as the base of the state-map key.
     *
     * Exposed as a plain field for Java callers. It is the device key passed to
     * DeviceManager.getDevice.
     */
    @JvmField
    var cId = ""
    /**
     * Set in enableRedBlueLight, where a parameter value of 0 counts as open, and passed on to
     * pick the selected or plain image.
     */
    private var isOpenAlarmVoice = false
    private var isOpenLight = false
    private var isOpenFillLight = false

    /**
     * The used row of the icon-order editor. initUsedView fills it with the first five entries of
     * PlayIconManager.menuFixedList, the more adapter's click refuses a sixth entry, drags reorder
     * it in place by adjacent swaps, and saveIconOrderData writes it first into the new stored
     * order.
     */
    private var adjustUsedList = LinkedList<String>()
    /**
     * The more row of the editor: menuFixedList entries from index 5 on, plus any icon moved down
     * from the used row. saveIconOrderData appends it after the used entries, so its order becomes
     * the tail of the saved order.
     */
    private var adjustMoreList: MutableList<String> = mutableListOf()

    /**
     * Icon name to clickEnable, copied from sMenuList by supportMenuIcon before the editor opens
     * and read back by saveIconOrderData; a name missing from the map is saved as not clickable.
     */
    private var secondMenuSupportMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Icon name to changeIconState, filled alongside secondMenuSupportMap and read back the same
     * way; a name missing from the map is saved with its state off.
     */
    private var secondMenuRealSupportMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Click filter built with 500; biometricUnlock resets its last click time before starting
     * verification.
     */
    private val filterPause = QvClickFilter(500)

    /**
     * True while the unlock overlay is shown. The lock icon click toggles it, isVdpSupport sets it
     * when it opens the overlay, and resetVdpControl clears it when it hides the overlay.
     */
    private var isShowLockLayout = false
    /**
     * True while the channel overlay is shown. isVdpSupport returns early while it is set, so the
     * unlock overlay is not opened over the channel list.
     */
    private var isShowChannelLayout = false
    /**
     * Created once by initSecondMenuAdapter. Icon updates reach it either by index, through
     * notifyItemChanged with a value from variableMenuMap, or by name, through onViewInsert,
     * onViewRemove and updateClickEnable.
     */
    private var secondMenuAdapter: SecondMenuAdapter? = null
    /**
     * Backing list of secondMenuAdapter; every index into it comes from
     * PlayIconManager.variableMenuMap. isVdpSupport clears and refills this same list, while
     * initSecondMenuAdapter replaces it with a new list only when the adapter does not exist yet.
     */
    private var secondMenuList: LinkedList<SecondMenuInfo>? = LinkedList<SecondMenuInfo>()
    /**
     * Fish-eye choices shown by fishEyeBeanAdapter. switchFishEyeModel clears and refills it, and
     * the five-argument switchFishEyeModel reads the picked mode from it by adapter position,
     * which matches because the adapter is given this list.
     */
    private var fishEyeBeanList: MutableList<FishEyeBean> = mutableListOf()
    /**
     * Tracks whether the second menu row is shown. The drop-down button flips it.
     *
     * Passed unchanged to every onViewInsert and onViewRemove call on the second-menu adapter.
     */
    private var lnTwoVisible = false
    /**
     * Exactly one of isfocal, isfarfocus and isaperture is true at a time. The three nearfocusView
     * click handlers set them, and zoom (isfocal) is the default. The add and reduce touch
     * handlers use them to pick which command to send.
     *
     * Focal length is the mode selected before any mode button is pressed.
     */
    private var isfocal = true
    private var isaperture = false
    private var isfarfocus = false
    /**
     * Kept so dismissDialog can close it; it is cleared there only when it was showing.
     */
    var ptzReSetDialog: MyDialog2? = null
    /**
     * Root binding of the panel, assigned first in onCreateView. refreshWndNum checks
     * isInitialized because it can be reached through modifyTextColor and listener callbacks
     * before the view exists.
     */
    lateinit var binding: PlayBottomMenuBinding
    /**
     * This binding, menuBinding and playPtzViewBinding are bound onto binding.root, so their views
     * live in the panel's own tree; the red-blue, smart-light and fish-eye bindings are inflated
     * separately as popup content.
     */
    lateinit var playSecondOrderViewBinding: PlaySecondOrderViewBinding
    lateinit var playSmartLightViewBinding: PlayPreviewViewSmartLightLightMenuBinding
    lateinit var playPreviewViewFishEyeMenuBinding: PlayPreviewViewFishEyeMenuBinding
    lateinit var playRedBlueVoiceViewBinding: PlayPreviewViewRedBlueLightMenuBinding
    lateinit var playPtzViewBinding: PlayPtzViewBinding
    lateinit var menuBinding: PlaySecondDropDownMenuBinding

    companion object {
        private const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"
        private const val MENU_ITEM_DEFAULT_COUNT = 11
        const val MENU_TYPE_WINDOW = 0
        const val MENU_TYPE_STREAM = 1
        const val MENU_TYPE_PTZ = 2
        /**
         * showSecondMenuView acts only on this value, by opening the smart-light popup.
         */
        const val MENU_TYPE_SMART_LIGHT = 3
        const val MENU_TYPE_ALARM_LIGHT_VOICE = 4

        private const val PTZ_CMD_SET_PRESET = 8 // 设置预置点

        private const val PTZ_CMD_DELETE_PRESET = 9 // 删除预置点

        private const val PTZ_CMD_GOTO_PRESET = 39 // 转到预置点

        /**
         * This lives in the companion object, so all instances share it and it outlives a
         * recreated fragment in the same process.
         *
         * Held in the companion object, so every instance of this panel shares one value, and it
         * outlives any single fragment. It starts at 4.
         */
        var lastWndNum = 4
    }

    /**
     * currentState moves between IDLE_STATE, VDP_STATE and VSU_STATE inside showVdpMenuType: idle
     * when the current window has no sub-device, VDP_STATE for door devices, VSU_STATE for every
     * other device.
     */
    private var IDLE_STATE = 0 //空转
    private var currentShowStreamType = -1

    /**********************实时和流畅 start*****************************************/

    private var currentState = IDLE_STATE

    //1.基础状态->视频采集检测
    private val VDP_STATE = 1
    //2.视频流统计状态->是否开启实时模式
    private val VSU_STATE = 2

    /**
     * Cid the second menu was last rebuilt for, with "-1" marking a rebuild done for no device.
     * showVdpMenuType rebuilds only when the current cid differs from this value, so repeated
     * calls for the same device leave the menu as it is.
     */
    private var currentCid = ""

    /**
     * Read once when the fragment is constructed. Later changes to the stored preference are not
     * picked up here.
     *
     * Set from switchPlaybackMode and passed to later adapter inserts, so items inserted
     * afterwards start in the current live/playback state.
     */
    private var realTimeStatus = SpUtil.getInstance().isOpenSmoothMode

    /**
     * Installed on the PTZ tab RadioGroup in initListener; each check change is handed to
     * onPtzModeChecked with the group and checked id.
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        onPtzModeChecked(group, i)
    }

    private var windowNumChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        windowNumChangeListener(group, i)
    }

    /**
     * Forwards a stream radio check to streamChangeListener, which maps the three stream radio ids
     * to streamSwitch(1), (2) and (3).
     */
    private var streamChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        streamChangeListener(group, i)
    }

    /**
     * Handed to unlockController in initView. Unlock requests go to the presenter; gate, doorbell,
     * capture, intercom and monitor actions go to the parent fragment; the four plain GPIO
     * callbacks do nothing.
     */
    private var unlockListener: UnlockLayout.OnItemClickListener = object : UnlockLayout.OnItemClickListener {

        // Looks up the device by the core's cid and stops silently when it is unknown. After a
        // successful biometric check it unlocks lock i with the device's stored password, passing
        // true as the last flag; a failed check calls nothing.
        private fun biometricUnlock(i: Int, core: QvPlayerCore) {
            if (biometricUtil == null) {
                biometricUtil = QvBiometricUtil(parent?.activity)
            }
            val device: Device = DeviceManager.getDevice(core.cid) ?: return
            filterPause.resetLastClickTime()
            SystemUtil.requestBiologicalVerify(biometricUtil, false, object : SystemUtil.OnBiologicalVerifyListener {
                override fun onVerifySuccess() {
                    parentP?.unlock(i, device.devPassword, true)
                }
            })
        }

        // Uses the player core at the presenter's current window position; nothing happens without
        // a presenter.
        override fun onBiologicalUnlock(i: Int, z: Boolean) {
            val presenter: PreviewPresenterQv? = parentP
            if (presenter != null) {
                val currentPosition = presenter.playWindow.currentPosition
                val qvPc: QvPlayerCore = presenter.videoPlayer.getQvPc(currentPosition)
                biometricUnlock(i, qvPc)
            }
        }

        // Passes the typed password, lock index and flag straight to the presenter.
        override fun onUnlockClick(password: String, i: Int, z: Boolean) {
            parentP?.unlock(i, password, z)
        }

        override fun onGpio1Click() {

        }

        override fun onGpio2Click() {

        }

        override fun onGpio3Click() {

        }

        override fun onGpio4Click() {

        }

        // Only the door-device GPIO 1 callback acts, and it always opens gate 1.
        override fun onVdpGpio1Click() {
            parent?.openGate(1)
        }

        override fun onDoorBell() {
            parent?.doorBell()
        }

        override fun onCaptureClick() {
            parent?.capturePicture()
        }

        override fun onIntercomClick() {
            parent?.intercom()
        }

        override fun onMonitorClick() {
            parent?.monitor()
        }
    }

    private fun addListener() {
        // The parent is looked up only while parent yields null, so an existing one is kept.
        if (parent == null) {
            parentFragment = getParentFragment() as PreviewFragmentQv?
        }
        parent?.setOperationListener(operationListener)
    }


    /**********************实时和流畅 end*****************************************/

    private fun changeToGrayState(isGary: Boolean, position: Int) {
        val secForcused = PlayIconManager.variableMenuMap[
                PlayIconManager.finalMenuFixedOrderList[position]]

        if (isGary) {
            if (secForcused != null
                && secondMenuList?.get(secForcused)?.changeIconState == false) {
                secondMenuList?.get(secForcused)?.changeIconState = true
                secondMenuAdapter?.notifyItemChanged(secForcused)
            }
        } else {
            if (secForcused != null
                && secondMenuList?.get(secForcused)?.changeIconState == true) {
                secondMenuList?.get(secForcused)?.changeIconState = false
                secondMenuAdapter?.notifyItemChanged(secForcused)
            }
        }
    }


    /**
     * Handles a tab change in the PTZ overlay. Each branch sets exactly one of the parent's plan,
     * preset, more and tour flags, shows that tab's view, recolors the labels, then reads the
     * channel's ability list from deviceEnablePtzStateMap. A 1 at index 7 disables the preset tab
     * and at index 6 the pan tab; a list too short to hold the index counts as disabled. With no
     * list for the channel, enabled states stay and only label colors reset.
     */
    private fun onPtzModeChecked(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_pan) {
            parent?.apply {
                plan = true
                preset = false
                more = false
                tour = false

            }
            playPtzViewBinding.mpcView.visibility = View.VISIBLE
            playPtzViewBinding.rbPan.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPreset.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )
            playPtzViewBinding.rbMore.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            playPtzViewBinding.tourView.playTourView.visibility = View.GONE

            // The ability checks run only when cId names a known device; otherwise the tab just
            // switches views.
            DeviceManager.getDevice(cId)?.let {
                // Entering pan mode asks the presenter to drop any reset entry it keeps for this
                // device.
                parentP?.removeDeviceReset(it.cid)
                // Share-access cloud devices carry "_<cloudType>" in cId, and the ability map is
                // keyed without it. Example: cId "AB12_3" with cloudType 3 becomes "AB12"; any
                // other cId is used as is.
                var ptzDevId = if (it.isShareAccessCloudIdDevice) {
                    cId.replace("_${it.cloudType}", "")
                } else {
                    cId
                }
                val stateListMap = DeviceManager.getInstance().deviceEnablePtzStateMap
                // Key form is "<device id>:<channel number>" with the channel number of the
                // presenter's current core.
                val res = stateListMap["${ptzDevId}:${parentP?.currentPc?.channelNo}"]
                if (it.isVsuDevice) {
                    playPtzViewBinding.btTour.isEnabled = !it.isIotDevice
                    playPtzViewBinding.rbMore.isEnabled = true
                    playPtzViewBinding.rbMore.alpha = 1.0f
                    res?.let {
                        // 预置点
                        if (res.size > 7) {
                            if (res[7] == 1) {
                                playPtzViewBinding.rbPreset.isEnabled = false
                                playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.grey
                                    )
                                )
                            } else {
                                playPtzViewBinding.rbPreset.isEnabled = true
                            }
                        } else {
                            playPtzViewBinding.rbPreset.isEnabled = false
                            playPtzViewBinding.rbPreset.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.grey
                                )
                            )
                        }

                        // 云台
                        if (res.size > 6) {
                            // With pan disabled the direction pad is hidden too, so the overlay
                            // shows no control on this tab.
                            if (res[6] == 1) {
                                playPtzViewBinding.mpcView.visibility = View.GONE
                                playPtzViewBinding.rbPan.isEnabled = false
                                playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.grey
                                    )
                                )
                            } else {
                                playPtzViewBinding.rbPan.isEnabled = true
                                playPtzViewBinding.mpcView.visibility = View.VISIBLE
                            }
                        } else {
                            playPtzViewBinding.mpcView.visibility = View.GONE
                            playPtzViewBinding.rbPan.isEnabled = false
                            playPtzViewBinding.rbPan.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.grey
                                )
                            )
                        }
                    } ?: kotlin.run {
                        if (playPtzViewBinding.rbPreset.isEnabled) {
                            playPtzViewBinding.rbPreset.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.public_text_dark
                                )
                            )
                        }
                        playPtzViewBinding.rbMore.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.public_text_dark
                            )
                        )
                    }

                } else if (it.isIotDevice) {
                    playPtzViewBinding.rbPreset.isEnabled = true
                    playPtzViewBinding.rbMore.isEnabled = false
                    playPtzViewBinding.rbMore.alpha = 0.5f
                    playPtzViewBinding.rbMore.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.grey
                        )
                    )
                    parent?.switchPtzModeView(true)
                } else {
                    parent?.switchPtzModeView(true)
                }
            }
        } else if (checkedId == R.id.rb_preset) {
            parent?.apply {
                plan = false
                preset = true
                more = false
                tour = false
            }
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            playPtzViewBinding.tourView.playTourView.visibility = View.GONE
            playPtzViewBinding.rbPreset.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPan.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )
            playPtzViewBinding.rbMore.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )
            // Views above were switched before this lookup, so they stay switched even when the
            // device is unknown or the state check below returns.
            DeviceManager.getDevice(cId)?.let { device ->
                var ptzDevId = if (device.isShareAccessCloudIdDevice) {
                    cId.replace("_${device.cloudType}", "")
                } else {
                    cId
                }
                val stateListMap = DeviceManager.getInstance().deviceEnablePtzStateMap
                val res = stateListMap["${ptzDevId}:${parentP?.currentPc?.channelNo}"]
                // the rest only applies while the current player is in state 4
                if (parentP?.currentPc?.playerState != 4) {
                    // let is inline, so this return leaves onPtzModeChecked itself and skips every
                    // ability check below.
                    return
                }
                // On VSU devices the preset tab replaces the direction pad with the preset picker,
                // whose maximum is reset each time the tab opens.
                if (device.isVsuDevice) {
                    playPtzViewBinding.btTour.isEnabled = !device.isIotDevice
                    playPtzViewBinding.rbMore.isEnabled = true
                    playPtzViewBinding.rbMore.alpha = 1.0f
                    playPtzViewBinding.mpcView.visibility = View.GONE
                    playPtzViewBinding.presetView.playPopPreset.visibility = View.VISIBLE
                    playPtzViewBinding.presetView.presetPicker.setPresetMaxNumber()
                    res?.let {
                        // 预置点
                        if (res.size > 7) {
                            if (res[7] == 1) {
                                playPtzViewBinding.rbPreset.isEnabled = false
                                playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.grey
                                    )
                                )
                            } else {
                                playPtzViewBinding.rbPreset.isEnabled = true
                            }
                        } else {
                            playPtzViewBinding.rbPreset.isEnabled = false
                            playPtzViewBinding.rbPreset.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.grey
                                )
                            )
                        }

                        // 云台
                        if (res.size > 6) {
                            if (res[6] == 1) {
                                playPtzViewBinding.rbPan.isEnabled = false
                                playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.grey
                                    )
                                )
                            } else {
                                playPtzViewBinding.rbPan.isEnabled = true
                            }
                        } else {
                            playPtzViewBinding.rbPan.isEnabled = false
                            playPtzViewBinding.rbPan.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.grey
                                )
                            )
                        }
                    } ?: kotlin.run {
                        playPtzViewBinding.rbPan.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.public_text_dark
                            )
                        )
                        playPtzViewBinding.rbMore.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.public_text_dark
                            )
                        )
                    }

                } else if (device.isIotDevice) {
                    playPtzViewBinding.rbPan.isEnabled = true
                    playPtzViewBinding.rbMore.isEnabled = false
                    playPtzViewBinding.rbMore.alpha = 0.5f
                    playPtzViewBinding.btTour.isEnabled = false
                    playPtzViewBinding.mpcView.visibility = View.VISIBLE
                    playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                    parent?.switchPtzModeView(false)
                } else {
                    playPtzViewBinding.mpcView.visibility = View.VISIBLE
                    playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                    parent?.switchPtzModeView(false)
                }
            }
        } else if (checkedId == R.id.rb_more) {
            parent?.apply {
                plan = false
                preset = false
                more = true
                tour = false
            }
            playPtzViewBinding.mpcView.visibility = View.GONE
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
            playPtzViewBinding.tourView.playTourView.visibility = View.GONE
            playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPan.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )
            playPtzViewBinding.rbPreset.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )
            DeviceManager.getDevice(cId)?.let {
                var ptzDevId = if (it.isShareAccessCloudIdDevice) {
                    cId.replace("_${it.cloudType}", "")
                } else {
                    cId
                }
                val stateListMap = DeviceManager.getInstance().deviceEnablePtzStateMap
                val res = stateListMap["${ptzDevId}:${parentP?.currentPc?.channelNo}"]
                if (it.isVsuDevice) {
                    playPtzViewBinding.btTour.isEnabled = !it.isIotDevice
                    playPtzViewBinding.rbMore.isEnabled = true
                    playPtzViewBinding.rbMore.alpha = 1.0f
                    res?.let {
                        // 预置点
                        if (res.size > 7) {
                            if (res[7] == 1) {
                                playPtzViewBinding.rbPreset.isEnabled = false
                                playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.grey
                                    )
                                )
                            } else {
                                playPtzViewBinding.rbPreset.isEnabled = true
                            }
                        } else {
                            playPtzViewBinding.rbPreset.isEnabled = false
                            playPtzViewBinding.rbPreset.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.grey
                                )
                            )
                        }

                        // 云台
                        if (res.size > 6) {
                            if (res[6] == 1) {
                                playPtzViewBinding.rbPan.isEnabled = false
                                playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.grey
                                    )
                                )
                            } else {
                                playPtzViewBinding.rbPan.isEnabled = true
                            }
                        } else {
                            playPtzViewBinding.rbPan.isEnabled = false
                            playPtzViewBinding.rbPan.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.grey
                                )
                            )
                        }
                    } ?: kotlin.run {
                        playPtzViewBinding.rbPan.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.public_text_dark
                            )
                        )
                        if (playPtzViewBinding.rbPreset.isEnabled) {
                            playPtzViewBinding.rbPreset.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.public_text_dark
                                )
                            )
                        }
                    }
                }
            }
        } else if (checkedId == R.id.bt_tour) {
            parent?.apply {
                plan = false
                preset = false
                more = false
                tour = true
            }
            playPtzViewBinding.mpcView.visibility = View.GONE
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            playPtzViewBinding.tourView.playTourView.visibility = View.VISIBLE
            playPtzViewBinding.tourView.presetPicker.setTourMaxNumber()
            DeviceManager.getDevice(cId)?.let { device ->
                var ptzDevId = if (device.isShareAccessCloudIdDevice) {
                    cId.replace("_${device.cloudType}", "")
                } else {
                    cId
                }
                val stateListMap = DeviceManager.getInstance().deviceEnablePtzStateMap
                val res = stateListMap["${ptzDevId}:${parentP?.currentPc?.channelNo}"]
                // the rest only applies while the current player is in state 4
                if (parentP?.currentPc?.playerState != 4) {
                    return
                }
                if (device.isVsuDevice) {
                    res?.let {
                        // 预置点
                        if (res.size > 7) {
                            if (res[7] == 1) {
                                playPtzViewBinding.rbPreset.isEnabled = false
                            } else {
                                playPtzViewBinding.rbPreset.isEnabled = true
                            }
                        } else {
                            playPtzViewBinding.rbPreset.isEnabled = false
                        }

                        // 云台
                        if (res.size > 6) {
                            if (res[6] == 1) {
                                playPtzViewBinding.rbPan.isEnabled = false
                            } else {
                                playPtzViewBinding.rbPan.isEnabled = true
                            }
                        } else {
                            playPtzViewBinding.rbPan.isEnabled = false
                        }
                    } ?: kotlin.run {
                        if (playPtzViewBinding.rbPreset.isEnabled) {
                            playPtzViewBinding.rbPreset.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.public_text_dark
                                )
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the cached parent if set, otherwise the current parent fragment. The nullable cast
     * yields null when there is no parent fragment but throws ClassCastException if the parent is
     * another fragment type.
     */
    internal val parent: PreviewFragmentQv?
        get() {
            return if (parentFragment == null) {
                getParentFragment() as PreviewFragmentQv?
            } else {
                parentFragment
            }
        }

    /**
     * Same pattern for the presenter: the cached value first, else the parent's getP() cast to
     * PreviewPresenterQv, null when there is no parent.
     */
    internal val parentP: PreviewPresenterQv?
        get() {
            return if (parentPresenter == null) {
                parent?.getP() as PreviewPresenterQv?
            } else {
                parentPresenter
            }
        }


    // Wires up the click and touch listeners of the bottom menu, the second drop-down menu,
    // the second order view and the PTZ view.
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        val binding = binding
        // Each of these buttons first calls resetVdpControl, then runs its own action from the
        // when below.
        val bottomMenuList = arrayOf<View>(
            binding.menuPause,
            binding.menuSound,
            binding.menuStream,
            binding.menuSwitchWindow,
            binding.menuScreenRotate,
            binding.btnPlayback,
        )
        setClickEvent(*bottomMenuList) {
            resetVdpControl("")
            when (it) {
                // Pause is ignored when cId names no known device or when every window is stopped;
                // otherwise the presenter toggles pause with false.
                binding.menuPause -> {
                    val devSn = cId
                    if (DeviceManager.getDevice(devSn) == null) return@setClickEvent

                    val isAllStop = parent?.playWindow?.isAllStop == true
                    if (isAllStop) return@setClickEvent

                    parentP?.pauseOrResumePlay(false)
                }

                binding.menuSound -> {
                    parentP?.audioSwitch()
                }

                // No popup when the current window has no channel, the channel is in privacy mode
                // or its device reports offline. Otherwise the stream popup opens only if
                // QvPlayerCoreApi allows stream switching on the current core.
                binding.menuStream -> {
                    val curPos = parentP?.playWindow?.currentPosition
                    val subChannel = parentP?.videoPlayer?.channelMap
                        ?.get(curPos)

                    if (subChannel == null || subChannel.isPrivacyMode
                        || subChannel.device?.isShowOnline == false
                    ) {
                        return@setClickEvent
                    } else if (QvPlayerCoreApi.isEnableStreamSwitch(parentP?.currentPc)) {
                        showPopupWindow(R.layout.stream_pop_view)
                    }
                }

                // Cycles the layout 1 → 4 → 9 → 16 → 1 windows. clickManyWindow is false only for
                // the step back to a single window; a window count outside these four does
                // nothing.
                binding.menuSwitchWindow -> {
                    when (parentP?.playWindow?.windowNum) {
                        16 -> {
                            parentP?.windowNumChangeSwitch(1)
                            parentP?.clickManyWindow = false
                        }

                        9 -> {
                            parentP?.windowNumChangeSwitch(16)
                            parentP?.clickManyWindow = true
                        }

                        4 -> {
                            parentP?.windowNumChangeSwitch(9)
                            parentP?.clickManyWindow = true
                        }

                        1 -> {
                            parentP?.windowNumChangeSwitch(4)
                            parentP?.clickManyWindow = true
                        }
                    }
                }

                // Sets the global clickRotate flag, hides the parent's title bar, forces landscape
                // and then locks the parent's orientation handling, in that order.
                binding.menuScreenRotate -> {
                    Constants.clickRotate = true
                    (parent as TitlebarBaseFragment<*, *>?)?.getTitlebar()?.visibility = View.GONE

                    ScreenUtils.setLandscape(activity)
                    parent?.setOrientationDisable()
                }

                binding.btnPlayback -> {
                    parentP?.previewJumpPlaybackSwitchChannel()
                }
            }
        }

        val menuBinding = menuBinding
        val listTwo = arrayOf<View>(
            menuBinding.imgDropDown,
            menuBinding.tvAdjustIcon,
        )
        // Both drop-down controls first close any popup and dialog, so nothing stale stays open
        // over the changed menu.
        setClickEvent(*listTwo) {
            dimissPopWindows()
            dismissDialog()
            when (it) {
                menuBinding.imgDropDown -> {
                    resetVdpControl("")
                    // Flips the second row: the arrow image changes and the adjust button becomes
                    // visible or INVISIBLE, which keeps its space in the layout. The adapter
                    // learns the new row state through onViewHide.
                    lnTwoVisible = !lnTwoVisible
                    if (lnTwoVisible) {
                        menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_top)
                        menuBinding.tvAdjustIcon.visibility = View.VISIBLE
                    } else {
                        menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_down)
                        menuBinding.tvAdjustIcon.visibility = View.INVISIBLE
                    }
                    secondMenuAdapter?.onViewHide(lnTwoVisible)
                }

                // supportMenuIcon snapshots each icon's flags from sMenuList before the used and
                // more rows are rebuilt, because saveIconOrderData later restores the flags from
                // those snapshots.
                menuBinding.tvAdjustIcon -> {
                    resetVdpControl("")
                    supportMenuIcon()

                    binding.flSecondView.visibility = View.VISIBLE
                    initUsedView()
                    initMoreView()
                }
            }
        }

        val secondOrderBinding = playSecondOrderViewBinding
        setClickEvent(
            secondOrderBinding.ivOk,
            secondOrderBinding.ivClose,
            secondOrderBinding.clRoot,
            listener = secondOrderClickListener(secondOrderBinding, this)
        )


        val ptzBinding = playPtzViewBinding
        setClickEvent(
            ptzBinding.menuCapture1,
            ptzBinding.menuRecord1,
            ptzBinding.menuPtz,
            ptzBinding.menuClose,
            ptzBinding.tvTextPtzReSet,
            ptzBinding.ivPtzReSet,
            listener = PtzMenuClickHandler(ptzBinding, this)
        )

        ptzBinding.rgView.setOnCheckedChangeListener(checkedChangeListener)

        // Returning true consumes every touch on the PTZ overlay, so it does not reach the video
        // views under it.
        binding.flView.setOnTouchListener { _, _ -> true }

        // Selects zoom mode: flags, check marks, add/reduce images, descriptions and caption
        // switch to zoom. Aperture stays enabled unless ability index 3 is 1, near focus unless
        // index 5 is 1; a list too short disables the button and no list enables both. Example:
        // [1,1,1,0,0,1] enables aperture and disables near focus.
        playPtzViewBinding.nearfocusView.ivFocallLength.setOnClickListener {

            val curPos = parentP?.currentPc?.channelNo
            val devChanKey = cId + ":" + curPos
            val ptzFunList = DeviceManager.getInstance().deviceEnablePtzStateMap[devChanKey]

            isfarfocus = false
            isfocal = true
            isaperture = false

            playPtzViewBinding.nearfocusView.ivFocallLength.setChecked(true)
            playPtzViewBinding.nearfocusView.ivNearfocus.setChecked(false)
            playPtzViewBinding.nearfocusView.ivPerture.setChecked(false)

            playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_focal_length_bottom)
            playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_focal_length)
            playPtzViewBinding.nearfocusView.add.contentDescription = getString(R.string.word_zoom_in)
            playPtzViewBinding.nearfocusView.reduce.contentDescription = getString(R.string.word_zoom_out)

            playPtzViewBinding.nearfocusView.text.setText(getString(R.string.taltalia_key_ptz_zoom))
            if (ptzFunList != null) {
                if (ptzFunList.size > 3) {
                    if (ptzFunList[3] == 1) {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                    } else {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                }
            } else {
                playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
            }
            if (ptzFunList != null) {
                if (ptzFunList.size > 5) {
                    if (ptzFunList[5] == 1) {
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                    } else {
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
            }

        }

        // Selects aperture mode the same way; the other two buttons follow index 4 for zoom and
        // index 5 for near focus, with the same short-list and missing-list rules.
        playPtzViewBinding.nearfocusView.ivPerture.setOnClickListener {

            val curPos = parentP?.currentPc?.channelNo
            val devChanKey = cId + ":" + curPos
            val ptzFunList = DeviceManager.getInstance().deviceEnablePtzStateMap[devChanKey]

            isfarfocus = false
            isfocal = false
            isaperture = true

            playPtzViewBinding.nearfocusView.ivFocallLength.setChecked(false)
            playPtzViewBinding.nearfocusView.ivNearfocus.setChecked(false)
            playPtzViewBinding.nearfocusView.ivPerture.setChecked(true)

            playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_aperture_large)
            playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_aperture_small)
            playPtzViewBinding.nearfocusView.add.contentDescription = getString(R.string.key_Status_Open)
            playPtzViewBinding.nearfocusView.reduce.contentDescription = getString(R.string.play_close)

            playPtzViewBinding.nearfocusView.text.setText(getString(R.string.key_aperture))


            if (ptzFunList != null) {
                if (ptzFunList.size > 4) {
                    if (ptzFunList[4] == 1) {
                        playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = false
                    } else {
                        playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = true
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = false
                }
            } else {
                playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = true
            }
            if (ptzFunList != null) {
                if (ptzFunList.size > 5) {
                    if (ptzFunList[5] == 1) {
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                    } else {
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
            }

        }

        // Selects far-focus mode; zoom follows index 4 and aperture index 3, again disabled by a
        // short list and enabled by a missing one.
        playPtzViewBinding.nearfocusView.ivNearfocus.setOnClickListener {

            val curPos = parentP?.currentPc?.channelNo
            val devChanKey = cId + ":" + curPos
            val ptzFunList = DeviceManager.getInstance().deviceEnablePtzStateMap[devChanKey]
            isfocal = false
            isaperture = false
            isfarfocus = true

            playPtzViewBinding.nearfocusView.ivFocallLength.setChecked(false)
            playPtzViewBinding.nearfocusView.ivPerture.setChecked(false)
            playPtzViewBinding.nearfocusView.ivNearfocus.setChecked(true)

            playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_focal_length_far)
            playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_focal_length_near)
            playPtzViewBinding.nearfocusView.add.contentDescription = getString(R.string.word_near)
            playPtzViewBinding.nearfocusView.reduce.contentDescription = getString(R.string.word_far)

            playPtzViewBinding.nearfocusView.text.setText(getString(R.string.taltalia_key_ptz_far_focal_lenght))


            if (ptzFunList != null) {
                if (ptzFunList.size > 4) {
                    if (ptzFunList[4] == 1) {
                        playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = false
                    } else {
                        playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = true
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = false
                }
            } else {
                playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = true
            }
            if (ptzFunList != null) {
                if (ptzFunList.size > 3) {
                    if (ptzFunList[3] == 1) {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                    } else {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                }
            } else {
                playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
            }


        }

        // Holding reduce sends zoom out, focus far or iris close for the current mode, and lifting
        // sends stop. Commands go out only while QvPlayerCoreApi.isPlaying reports the current
        // core as playing, and only ACTION_DOWN and ACTION_UP send anything. The listener returns
        // true in every case, even with no current core, so the button keeps the whole gesture.
        playPtzViewBinding.nearfocusView.reduce.setOnTouchListener { _, event ->
            val channel = parentP?.currentPc ?: return@setOnTouchListener true
            val isNotifyDevice = false
            if (QvPlayerCoreApi.isPlaying(channel) || isNotifyDevice) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (isfocal) {

                            val curPos =
                                parentP?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            channel.ptzControl(QvPlayerCore.PTZ_CMD_ZOOM_OUT)
                        } else if (isfarfocus) {
                            channel.ptzControl(QvPlayerCore.PTZ_CMD_FOCUS_FAR)
                        } else if (isaperture) {
                            val curPos =
                                parentP?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            channel.ptzControl(QvPlayerCore.PTZ_CMD_IRIS_CLOSE)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        if (isfocal) {

                            val curPos =
                                parentP?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            channel.ptzControl(QvPlayerCore.PTZ_CMD_STOP)

                        } else if (isfarfocus) {
                            channel.ptzControl(QvPlayerCore.PTZ_CMD_STOP)
                        } else if (isaperture) {
                            val curPos =
                                parentP?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            channel.ptzControl(QvPlayerCore.PTZ_CMD_STOP)
                        }
                    }
                }
            }
            true
        }

        // Mirror of the reduce button: pressing sends zoom in, focus near or iris open for the
        // current mode, lifting sends stop, under the same playing check.
        playPtzViewBinding.nearfocusView.add.setOnTouchListener { _, event ->
            val channel = parentP?.currentPc ?: return@setOnTouchListener true
            val isNotifyDevice = false
            if (QvPlayerCoreApi.isPlaying(channel) || isNotifyDevice) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (isfocal) {

                            val curPos =
                                parentP?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            channel.ptzControl(QvPlayerCore.PTZ_CMD_ZOOM_IN)
                        } else if (isfarfocus) {
                            channel.ptzControl(QvPlayerCore.PTZ_CMD_FOCUS_NEAR)
                        } else if (isaperture) {

                            val curPos =
                                parentP?.playWindow?.currentPosition?.toString()
                                    ?: "0"
                            channel.ptzControl(QvPlayerCore.PTZ_CMD_IRIS_OPEN)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        if (isfocal) {

                            val curPos =
                                parentP?.playWindow?.currentPosition?.toString()
                                    ?: "0"
                            channel.ptzControl(QvPlayerCore.PTZ_CMD_STOP)
                        } else if (isfarfocus) {
                            channel.ptzControl(QvPlayerCore.PTZ_CMD_STOP)
                        } else if (isaperture) {
                            val curPos =
                                parentP?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            channel.ptzControl(QvPlayerCore.PTZ_CMD_STOP)
                        }
                    }
                }
            }
            true
        }

        playPtzViewBinding.presetView.btnPresetSet.setOnClickListener {

            val curPos =
                parentP?.playWindow?.currentPosition?.toString()
                    ?: "0"

            val winId = curPos.toIntOrNull()
            val number = playPtzViewBinding.presetView.npPreset.currentNumber

            // Sends QvPlayerCore.PTZ_CMD_SET_PRESET with the number currently shown in npPreset.
            parentP?.execPtzPresetCmd(QvPlayerCore.PTZ_CMD_SET_PRESET.toByte(), number)
        }
        playPtzViewBinding.presetView.btnPresetDete.setOnClickListener {

            val curPos =
                parentP?.playWindow?.currentPosition?.toString()
                    ?: "0"

            val winId = curPos.toIntOrNull()
            parentP?.execPtzPresetCmd(QvPlayerCore.PTZ_CMD_DELETE_PRESET.toByte(), playPtzViewBinding.presetView.npPreset.currentNumber)
        }
        // Go-to uses the same npPreset value, so set, delete and go-to act on the number currently
        // shown.
        playPtzViewBinding.presetView.btnPresetGoto.setOnClickListener {
            parentP?.execPtzPresetCmd(QvPlayerCore.PTZ_CMD_GOTO_PRESET.toByte(), playPtzViewBinding.presetView.npPreset.currentNumber)
        }
        // Tour start and stop pass 1 here, whatever the tour picker shows.
        playPtzViewBinding.tourView.btnPresetCall.setOnClickListener {
            parentP?.setPtzTourStart(1)
        }
        playPtzViewBinding.tourView.btnPresetStop.setOnClickListener {
            parentP?.setPtzTourStop(1)
        }
    }



    /**
     * Selects far-focus flags with the farfocus images and caption. Aperture follows index 3 of
     * the ability list: a short list disables it, no list enables it. Zoom is disabled when a list
     * exists and either has four or fewer entries or holds 1 at index 4. Example: [0,0,1,0]
     * disables zoom, as index 4 is missing, and enables aperture, as index 3 is 0.
     */
    private fun onNearFocusClick(v: View) {
        // Key is "<cId>:<channel>"
        val ch: List<Int>? = DeviceManager.getInstance().deviceEnablePtzStateMap["$cId:${parentP?.currentPc?.channelNo}"]
         isfarfocus = true
         isfocal = false
         isaperture = false
        with(playPtzViewBinding.nearfocusView){
            ivFocallLength.isChecked = false
            ivNearfocus.isChecked = true
            ivPerture.isChecked = false
            val oval = add
            oval.setImageResource(R.drawable.play_farfocus_large)
            val oval1 = reduce
            oval1.setImageResource(R.drawable.play_farfocus_small)
            text.text = getString(R.string.key_near_focus)
            if (ch != null) {
                if (ch.size > 3) {
                    ivPerture.isEnabled = ch[3] != 1
                } else {
                    ivPerture.isEnabled = false
                }
            } else {
                ivPerture.isEnabled = true
            }
            if (ch != null && (ch.size <= 4 || ch[4] == 1)) {
                ivFocallLength.isEnabled = false
            } else {
                ivFocallLength.isEnabled = true
            }
        }
    }


    /**
     * Pressing marks reduce as pressed and sends a byte picked by the mode flags; release or
     * cancel clears the pressed state and sends byte 4 whatever the mode. Since one flag is true
     * at a time, one command goes out per edge.
     */
    private fun onReduceTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                playPtzViewBinding.nearfocusView.reduce.isPressed = true
                if (isfarfocus) {
                    parentP?.executeCloudCommand(15.toByte())
                }
                if (isfocal) {
                    parentP?.executeCloudCommand(13.toByte())
                }
                if (isaperture) {
                    parentP?.executeCloudCommand(17.toByte())
                }
            }
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                playPtzViewBinding.nearfocusView.reduce.isPressed = false
                if (isfarfocus) {
                    parentP?.executeCloudCommand(4.toByte())
                }
                if (isfocal) {
                    parentP?.executeCloudCommand(4.toByte())
                }
                if (isaperture) {
                    parentP?.executeCloudCommand(4.toByte())
                }
            }
        }
        return true
    }

    /**
     * Same shape as onReduceTouch with the add-side bytes; release or cancel again sends byte 4.
     */
    private fun onAddTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                playPtzViewBinding.nearfocusView.add.isPressed = true
                if (isfarfocus) {
                    parentP?.executeCloudCommand(14.toByte())
                }
                if (isfocal) {
                    parentP?.executeCloudCommand(12.toByte())
                }
                if (isaperture) {
                    parentP?.executeCloudCommand(16.toByte())
                }
            }
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                playPtzViewBinding.nearfocusView.add.isPressed = false
                if (isfarfocus) {
                    parentP?.executeCloudCommand(4.toByte())
                }
                if (isfocal) {
                    parentP?.executeCloudCommand(4.toByte())
                }
                if (isaperture) {
                    parentP?.executeCloudCommand(4.toByte())
                }
            }
        }
        return true
    }


    /**
     * Reads the picker's number text as an Int, which throws NumberFormatException if it is not
     * numeric, sends the command and shows the success message straight away, without waiting for
     * any reply.
     */
    private fun onPresetSetClick(v: View) {
            parentP?.execPtzPresetCmd(9.toByte(), playPtzViewBinding.presetView.presetPicker.number.toInt())
        parent?.showMessage(R.string.general_setup_succeed)
    }

    /**
     * Delete variant with the same parsing and the same immediate message.
     */
    private fun onPresetDeleteClick(v: View) {
            parentP?.execPtzPresetCmd(10.toByte(), playPtzViewBinding.presetView.presetPicker.number.toInt())
        parent?.showMessage(R.string.taltalia_key_deletesuccess)
    }

    private fun onPresetCallClick(v: View) {
        parentP?.execPtzPresetCmd(11.toByte(), playPtzViewBinding.presetView.presetPicker.number.toInt())
        parent?.showMessage(R.string.key_successful_operation)
    }

    /**
     * Tour start and stop here take the tour picker's number, unlike the tour buttons wired in
     * initListener.
     */
    private fun onTourStartClick(v: View) {
        parentP?.setPtzTourStart(playPtzViewBinding.tourView.presetPicker.number.toInt())
    }

    private fun onTourStopClick(v: View) {
        parentP?.setPtzTourStop(playPtzViewBinding.tourView.presetPicker.number.toInt())
    }

    /**
     * Reopens the second menu the presenter last recorded; nothing happens without a presenter or
     * a type, and showSecondMenuView acts only on type 3.
     */
    private fun initMenu() {
        val type = parentP?.secondMenuType ?: return
        showSecondMenuView(type)
    }

    /**
     * Refills the more row with menuFixedList entries from index 5 on. Example: with eight
     * entries, indices 5 to 7 land here while initUsedView takes 0 to 4. The adapter and its
     * five-column grid are created once and later calls only pass new data, but the click listener
     * is set again on every call.
     */
    private fun initMoreView() {
        adjustMoreList.clear()
        val taskRoadList = PlayIconManager.menuFixedList
        for (i in taskRoadList.indices){
            if (i > 4){
                adjustMoreList.add(taskRoadList[i])
            }
        }
        if (adjustOrderMoreAdapter == null){
            adjustOrderMoreAdapter = AdjustOrderMoreAdapter(adjustMoreList, parent?.playWindow?.playViewMode==PlayViewMode.EQUAL_PROPORTION_MODE,realTimeStatus)
            playSecondOrderViewBinding.rvMoreView.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
            playSecondOrderViewBinding.rvMoreView.adapter = adjustOrderMoreAdapter
        }else{
            adjustOrderMoreAdapter?.notifyData(adjustMoreList,parent?.playWindow?.playViewMode==PlayViewMode.EQUAL_PROPORTION_MODE,realTimeStatus)
        }
        adjustOrderMoreAdapter?.onItemClickListener = object : AdjustOrderMoreAdapter.OnItemClickListener {
            override fun onViewClick(menu: String, position: Int) {
                // The used row holds at most five icons; a sixth is refused with a toast and
                // neither list changes.
                if (adjustUsedList.size == 5) {
                    ToastUtils.showS(getString(R.string.key_adjust_max_used_count))
                    return
                }

                // Moves the icon: appended to the used row and shown there first, then removed
                // from the more adapter at the clicked position.
                adjustUsedList.add(menu)
                adjustOrderUsedAdapter?.onViewInsert(adjustUsedList)
                adjustOrderMoreAdapter?.onViewRemove(position)

            }

        }
    }
    /**
     * 初始化弹出窗口
     */
    @SuppressLint("ClickableViewAccessibility") //忽略 view的OnTouch
    private fun initPopupWindow(layoutId: Int) {

        if (layoutId == R.layout.stream_pop_view) {
            popView = initStreamPopView()
        } else if (layoutId == R.layout.switch_window_pop_view) {
            popView = initSwitchWindowView()
        } else if (layoutId == R.layout.play_preview_view_red_blue_light_menu) {
            popView = initSwitchLightAndVoiceWindowView()
        } else if (layoutId == R.layout.play_preview_view_fish_eye_menu) {
            popView = initSwitchFishEyeViewWindowView()
        }else if(layoutId == R.layout.play_preview_view_smart_light_light_menu){
            popView = initSwitchSmartLightWindowView()
        }

        // Light and fish-eye menus take the panel height, the others wrap their content
        val height = when(layoutId) {
            R.layout.play_preview_view_red_blue_light_menu,R.layout.play_preview_view_smart_light_light_menu,R.layout.play_preview_view_fish_eye_menu -> {
                // Uses the panel's laid-out height, which is 0 before the panel has had a layout
                // pass.
                this.getHeight()
            }
            else -> {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        if (ScreenUtils.isLandscape(context)) {
            mPopWindow = object :
                BaseBottomPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT) {
                override fun onCreateContentView(): View {
                    return popView!!
                }
            }
        } else {
            mPopWindow = object :
                BaseBottomPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, height) {
                override fun onCreateContentView(): View {
                    return popView!!
                }
            }
        }
        // All popups open from the bottom edge.
        mPopWindow?.setPopupGravity(Gravity.BOTTOM)
        mPopWindow?.setOutSideDismiss(false)
        mPopWindow?.setOutSideTouchable(false)
        mPopWindow?.show()
    }

    /**
     * Builds the second menu once. Each name from menuFixedList, except those containing "UNDEF",
     * becomes a clickable item with its default OK icon state, the current live/playback state and
     * the current window's smart-light type. Later calls only hand the current list and row state
     * to the adapter.
     */
    private fun initSecondMenuAdapter() {
        if (secondMenuAdapter == null){
            secondMenuList = LinkedList()
            var playViewMode = parent?.playWindow?.playViewMode
            playViewMode = PlayViewMode.TILE_MODE
                for (i in PlayIconManager.menuFixedList.indices) {

                    val menuText = PlayIconManager.menuFixedList[i]
                    if (menuText.contains("UNDEF")) continue

                    // currentPcGlobalPos indexes videoPlayer.smartList; 0 is used when the
                    // position, player or entry is missing.
                    val smart = parent?.currentPcGlobalPos?.let { parent?.videoPlayer?.smartList?.get(it) } ?: 0
                        secondMenuList?.add(
                            SecondMenuInfo(menuText, MenuHelper.setDefaultIconStateOk(menuText), smart, realTimeStatus, true)
                        )

                }
            // The grid shows five icons per row, the same width as the editor rows.
            secondMenuAdapter = SecondMenuAdapter(secondMenuList!!)
            menuBinding.rvSecondView.layoutManager = GridLayoutManager(context, 5,RecyclerView.VERTICAL,false)
            menuBinding.rvSecondView.adapter = secondMenuAdapter
            secondMenuAdapter?.notifyData(secondMenuList!!,lnTwoVisible)
        }else{
            secondMenuAdapter?.notifyData(secondMenuList!!,lnTwoVisible)
        }
    }

    // 修改当前的窗口码流码流
    private fun initStreamPopView(): View {
        val binding = StreamPopViewBinding.inflate(layoutInflater)
        initStreamTextColor(binding)
        binding.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(streamHight, streamMiddle, streamLow, tvClose),
                listener = streamPopClickListener(this, this@BottomMenuPanel, binding)
            )
        }

        val pos = parentP?.playWindow?.currentPosition
        val channel = parentP?.videoPlayer?.channelMap?.get(pos)
        if (channel != null) {
            val device = DeviceManager.getDevice(channel.cid)
            if (device?.isVdpDevice == true) {
                binding.streamHight.setText(R.string.key_hight_code_stream)
                binding.streamMiddle.setText(R.string.key_middle_code_stream)
                binding.streamLow.setText(R.string.key_low_code_stream)
            } else {
                binding.streamHight.setText(R.string.key_main_code_stream)
                binding.streamMiddle.setText(R.string.key_video_encode_substream)
                binding.streamLow.setText(R.string.key_video_encode_thirdstream)
            }
        }
        return binding.root
    }

    /**
     * 初始化码流文字颜色
     */
    private fun initStreamTextColor(binding: StreamPopViewBinding) {
        val pos = parentP?.playWindow?.currentPosition
        val channel = parentP?.videoPlayer?.channelMap?.get(pos)
        modifyStreamTextColor(binding, channel?.previewStream ?: 1)
    }

    /**
     * 初始化鱼眼Window 底部弹窗
     */
    private fun initSwitchFishEyeViewWindowView(): View {
        val fishEyeModelBinding = PlayPreviewViewFishEyeMenuBinding.inflate(layoutInflater)
        playPreviewViewFishEyeMenuBinding = fishEyeModelBinding
        switchFishEyeModel(fishEyeData)
        if (ScreenUtils.isLandscape(context)) {
            playPreviewViewFishEyeMenuBinding.menuClose.visibility = View.GONE
        } else {
            playPreviewViewFishEyeMenuBinding.menuClose.visibility = View.VISIBLE
        }
        val pos = parentP?.playWindow?.currentPosition
        val channel = parentP?.videoPlayer?.channelMap?.get(pos)

        playPreviewViewFishEyeMenuBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(
                    menuClose,
                    ivPreviewFisheyeMountMode1,
                    ivPreviewFisheyeMountMode2,
                    ivPreviewFisheyeMountMode3
                ),
                listener = FishEyeMenuClickHandler(this, this@BottomMenuPanel, channel)
            )
        }
        return playPreviewViewFishEyeMenuBinding.root
    }

    /**
     * 初始化强光&声光Window 底部弹窗
     */
    private fun initSwitchLightAndVoiceWindowView(): View {
        val map = HashMap<Int, Int>()
        val qvPc = parent?.videoPlayer?.qvPcMap?.get(parent!!.playWindow.currentPosition)
        val channel = parent?.videoPlayer?.channelMap?.get(parent!!.playWindow.currentPosition)
        if (channel != null) {
            map[2] = channel.redAndBuleLightState
            map[3] = channel.sirenState
            map[4] = channel.fillLightMode
            parent?.setRedBlueLightStatus(map)
        }
        // The red-blue popup reuses the binding inflated once in onCreateView, so button states
        // set by enableRedBlueLight carry over between openings.
        playRedBlueVoiceViewBinding.menuClose.visibility = View.VISIBLE
        playRedBlueVoiceViewBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(ivAlarmVoice, ivFillLightMode, menuClose, ivRedBlueLight),
                listener = redBlueClickListener(this, this@BottomMenuPanel, qvPc, channel)
            )
        }
        return playRedBlueVoiceViewBinding.root
    }

    /**
     * Also reuses the binding from onCreateView; button enable states set earlier by
     * refreshSecondMenuLight or enableSmartLight carry over.
     */
    private fun initSwitchSmartLightWindowView(): View {
        playSmartLightViewBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(ivLightAuto, ivLightManual, menuClose, ivLightClose),
                listener = smartLightClickListener(this, this@BottomMenuPanel)
            )
        }
        return playSmartLightViewBinding.root
    }

    /**
     * 初始化换窗口 底部弹窗
     */
    private fun initSwitchWindowView(): View {
        val switchWindowPop = SwitchWindowPopViewBinding.inflate(layoutInflater)
        parentP?.playWindow?.let { modifyTextColor(switchWindowPop, it.windowNum) }
        switchWindowPop.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(
                    selectNumberOne,
                    selectNumberFour,
                    selectNumberNine,
                    selectNumberAll,
                    tvClose
                ),
                listener = switchWindowClickListener(this, this@BottomMenuPanel, switchWindowPop)
            )
        }
        return switchWindowPop.root
    }

    // region 底部Menu拖动列表
    /**
     * 已用按键 Adapter事件
     */
    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    private fun initUsedView() {
        adjustUsedList.clear()
        val fixedList = PlayIconManager.menuFixedList

        var size = 5
        if (fixedList.size < 5) {
            size = fixedList.size
        }
        for (i in 0 until size) {
            adjustUsedList.add(fixedList[i])
        }

        if (adjustOrderUsedAdapter == null) {
            adjustOrderUsedAdapter = AdjustOrderUsedAdapter(
                adjustUsedList,
                parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE,
                realTimeStatus
            )
            playSecondOrderViewBinding.swView.layoutManager = GridLayoutManager(
                context, 5, RecyclerView.VERTICAL, false
            )
            playSecondOrderViewBinding.swView.isLongPressDragEnabled = true
            playSecondOrderViewBinding.swView.adapter = adjustOrderUsedAdapter
        } else {
            adjustOrderUsedAdapter?.notifyData(
                adjustUsedList,
                parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE,
                realTimeStatus
            )
        }

        adjustOrderUsedAdapter?.setOnItemClickListener(object : AdjustOrderUsedAdapter.OnItemClickListener {
            override fun onViewClick(menu: String, position: Int) {
                adjustMoreList.add(menu)
                adjustOrderUsedAdapter?.onViewRemove(position)
                adjustOrderMoreAdapter?.onViewInsert(adjustMoreList)
            }
        })

        playSecondOrderViewBinding.swView.setOnItemMoveListener(object : OnItemMoveListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?
            ): Boolean {
                val srcPosition = srcHolder!!.adapterPosition
                val targetPosition = targetHolder!!.adapterPosition
                // Moves the dragged icon by adjacent swaps. Example: source 0, target 3 swaps
                // (0,1), (1,2), (2,3), so [A,B,C,D] becomes [B,C,D,A]; source 3, target 0 gives
                // [D,A,B,C]. Equal positions change nothing. The adapter gets one notifyItemMoved.
                if (srcPosition < targetPosition) {
                    for (i in srcPosition until targetPosition) {
                        Collections.swap(adjustUsedList, i, i + 1)
                    }
                } else if (srcPosition > targetPosition) {
                    for (i in srcPosition downTo targetPosition + 1) {
                        Collections.swap(adjustUsedList, i, i - 1)
                    }
                }
                adjustOrderUsedAdapter?.notifyItemMoved(srcPosition, targetPosition)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
            }
        })
        // Returns false so the list still handles the touch itself; after a drag ends, that is a
        // move followed by up, the used adapter is redrawn in full once.
        playSecondOrderViewBinding.swView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                adjustOrderActionMove = true
            } else if (event.action == MotionEvent.ACTION_UP) {
                if (adjustOrderActionMove) {
                    adjustOrderActionMove = false
                    adjustOrderUsedAdapter?.notifyDataSetChanged()
                }
            }
            return@setOnTouchListener false
        }
    }


    /**
     * initSecondList runs first so the menu exists before the controllers are built. The unlock
     * overlay is put in screen mode and wired to unlockListener; picking a channel in the channel
     * overlay asks the presenter to switch to it.
     */
    private fun initView() {
        initSecondList()
        unlockController = PreviewUnlockController(binding.vsUnlock).apply {
            setScreenMode(true)
        }
        unlockController?.setUnlockItemClickListener(unlockListener)
        channelController = PreviewChannelController(binding.vsChannel).apply {
            setChannelCustomViewListener(object : ChannelListLayout.CustomViewListener {
                override fun onChannelSelect(channel: SubChannel) {
                    parentP?.channelSwitch(channel)
                }
            })
        }
    }
    private fun isParentAttached() = parent != null

    private fun isShowPopWindow() = mPopWindow?.isShowing == true

    /**
     * Rebuilds secondMenuList in place from menuFixedList. With needVisibility, the door-device
     * menu, the icons at fixed positions 4, 8, 11, 12, 13 and 14 are unclickable; otherwise 3, 8,
     * 13, 14 and 15 are, and items also carry the equal-proportion flag and sound-and-light
     * support. The adapter then receives the list. For a door device the method may also open the
     * unlock overlay, as traced below.
     */
    private fun isVdpSupport(needVisibility: Boolean) {
        val isEqualVdpProportionMode = parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE
        secondMenuList?.clear()
        for (i in PlayIconManager.menuFixedList.indices) {
            val menuFixedItem: String = PlayIconManager.menuFixedList[i]
            if (needVisibility) {
                when (menuFixedItem) {
                    // These names come from fixed positions of finalMenuFixedOrderList, so the
                    // disabled set follows that list, not the current order.
                    PlayIconManager.finalMenuFixedOrderList[4],
                    PlayIconManager.finalMenuFixedOrderList[8],
                    PlayIconManager.finalMenuFixedOrderList[11],
                    PlayIconManager.finalMenuFixedOrderList[12],
                    PlayIconManager.finalMenuFixedOrderList[13],
                    PlayIconManager.finalMenuFixedOrderList[14]
                    -> {
                        secondMenuList?.add(
                            SecondMenuInfo(
                                menuFixedItem,
                                MenuHelper.setDefaultIconState(menuFixedItem),
                                parent?.currentPcGlobalPos?.let { pos ->
                                    parent?.videoPlayer?.smartList?.get(pos)
                                }?:0,
                                realTimeStatus,
                                false
                            )
                        )
                    }
                    else -> {
                        secondMenuList?.add(
                            SecondMenuInfo(
                                menuFixedItem,
                                MenuHelper.setDefaultIconState(menuFixedItem),
                                parent?.currentPcGlobalPos?.let { pos ->
                                    parent?.videoPlayer?.smartList?.get(pos)
                                }?:0,
                                realTimeStatus,
                                true
                            )
                        )
                    }
                }
            } else {
                // Defaults to true when the current core's device or its ability is unknown.
                var isSupportSoundAndLightControl = true
                DeviceManager.getDevice(parentP?.currentPc?.cid)?.let { device ->
                    device.deviceAbility?.let { ability ->
                            isSupportSoundAndLightControl =
                                ability.isSupportSoundAndLightControl
                    }
                }

                when (menuFixedItem) {
                    PlayIconManager.finalMenuFixedOrderList[3],
                    PlayIconManager.finalMenuFixedOrderList[8],
                    PlayIconManager.finalMenuFixedOrderList[13],
                    PlayIconManager.finalMenuFixedOrderList[14],
                    PlayIconManager.finalMenuFixedOrderList[15]-> {

                            secondMenuList?.add(
                                SecondMenuInfo(
                                    menuFixedItem,
                                    MenuHelper.setDefaultIconState(menuFixedItem),
                                    parent?.currentPcGlobalPos?.let { pos ->
                                        parent?.videoPlayer?.smartList?.get(pos)
                                    }?:0,
                                    realTimeStatus,
                                    false,
                                    isEqualVdpProportionMode, false,isSupportSoundAndLightControl
                                )
                            )

                    }
                    else -> {
                            secondMenuList?.add(
                                SecondMenuInfo(
                                    menuFixedItem,
                                    MenuHelper.setDefaultIconState(menuFixedItem),
                                    parent?.currentPcGlobalPos?.let { pos ->
                                        parent?.videoPlayer?.smartList?.get(pos)
                                }?:0,
                                realTimeStatus,
                                true,
                                    isEqualVdpProportionMode, false,isSupportSoundAndLightControl
                            )
                        )
                    }
                }
            }
        }
        // The adapter gets the rebuilt list together with the current second-row state.
        secondMenuList?.let { secondMenuAdapter?.notifyData(it, lnTwoVisible) }

        parentP?.let { pp ->
            //对讲设备呼叫和开锁功能 点击位置
            val videoPlayer = pp.videoPlayer
            val thisPos = pp.playWindow.currentPosition
            val subChannel = videoPlayer?.getChannel(thisPos)
            val device = DeviceManager.getDevice(subChannel?.cid)
            device?.let {
                if (device.isVdpDevice) {
                    // Opens the unlock overlay only for users allowed to unlock and while not
                    // every window is stopped; otherwise the playback button follows the device
                    // ability and the overlay is hidden.
                    if ( device.devicePermissionInfo.allowUnlock() && pp.playWindow?.isAllStop == false) {
                        val subChannel = DeviceManager.getSubChannel(device.cid, device.currentShowChannel)
                        val deviceAbility = device.deviceAbility
                        if (device.deviceAttachmentInfo == null) {
                            device.setDeviceAttachmentInfo(DeviceAttachmentInfo())
                        }
                        // The attachment info is created if missing and always given the current
                        // sub-channel list before the early returns below.
                        device.deviceAttachmentInfo.setChannelList(device.subChannelList)
                        // No overlay when the shown channel is unknown, when the channel overlay
                        // is open, or when the device supports unlocking but this channel has no
                        // enabled lock.
                        if (subChannel == null) {
                            return
                        }
                        if (isShowChannelLayout) {
                            return
                        }

                        if (deviceAbility.isSupportUnlock && !subChannel.isHaveEnableLock) {
                            return
                        }
                        // Lock info for the shown channel is refreshed before the overlay becomes
                        // visible, so it opens with current data.
                        parent?.updateVdpLockInfo(subChannel.id, device)

                        isShowLockLayout = true
                        unlockController?.visibility = View.VISIBLE
                        binding.btnPlayback.visibility = View.GONE
                        // The lock icon state is flipped, not set, so it mirrors the overlay only
                        // while both start in step.
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]?.let {
                            secondMenuList?.get(it)?.run {
                                changeIconState = !secondMenuList?.get(it)?.changeIconState!!
                            }
                            secondMenuAdapter?.notifyItemChanged(it)
                        }
                        // Hides the icon-order editor and returns, skipping the playback
                        // visibility update below.
                        hideSecondView()
                        return
                    }

                    if (!device.deviceAbility.isSupportPlayback){
                        binding.btnPlayback.visibility = View.INVISIBLE
                    }else{
                        binding.btnPlayback.visibility = View.VISIBLE
                    }
                    unlockController?.visibility = View.GONE

                }

            }

        }

    }

    /**
     * 修改当前选择码流的颜色
     *
     * @param binding 布局绑定
     * @param netIndex 码流（1 高，2 中，3 低）
     */
    fun modifyStreamTextColor(binding: StreamPopViewBinding, netIndex: Int) {
        when (netIndex) {
            1 -> {
                binding.streamHight.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.streamLow.setTextColor(Color.WHITE)
                binding.streamMiddle.setTextColor(Color.WHITE)
                binding.streamHight.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.streamMiddle.background = null
                binding.streamLow.background = null
            }
            2 -> {
                binding.streamHight.setTextColor(Color.WHITE)
                binding.streamLow.setTextColor(Color.WHITE)
                binding.streamMiddle.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.streamMiddle.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.streamHight.background = null
                binding.streamLow.background = null
            }
            3 -> {
                binding.streamHight.setTextColor(Color.WHITE)
                binding.streamMiddle.setTextColor(Color.WHITE)
                binding.streamLow.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.streamLow.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.streamMiddle.background = null
                binding.streamHight.background = null
            }
        }
    }


    /**
     * 修改当前选择布局的颜色
     *
     * @param binding 布局布局绑定
     * @param number  个数
     */
     fun modifyTextColor(binding: SwitchWindowPopViewBinding, number: Int) {
        when (number) {
            1 -> {
                binding.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberNine.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(Color.WHITE)
                binding.selectNumberAll.setTextColor(Color.WHITE)
                binding.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberNine.background = null
                binding.selectNumberFour.background = null
                binding.selectNumberAll.background = null
            }
            4 -> {
                binding.selectNumberOne.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberNine.setTextColor(Color.WHITE)
                binding.selectNumberAll.setTextColor(Color.WHITE)
                binding.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberOne.background = null
                binding.selectNumberNine.background = null
                binding.selectNumberAll.background = null
            }
            9 -> {
                binding.selectNumberOne.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(Color.WHITE)
                binding.selectNumberNine.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberAll.setTextColor(Color.WHITE)
                binding.selectNumberNine.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.background = null
                binding.selectNumberOne.background = null
                binding.selectNumberAll.background = null
            }
            16 -> {
                binding.selectNumberOne.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(Color.WHITE)
                binding.selectNumberNine.setTextColor(Color.WHITE)
                binding.selectNumberAll.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberAll.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.background = null
                binding.selectNumberOne.background = null
                binding.selectNumberNine.background = null
            }
        }
        refreshWndNum(number)
    }

    /**
     * Source of the snapshot taken by supportMenuIcon and rebuilt by saveIconOrderData. Every
     * access is null-safe, so while it is null nothing is added to it and both snapshot maps stay
     * empty.
     */
    private var sMenuList: LinkedList<SecondMenuInfo>? = null
    private var useMenuList: LinkedList<String> = LinkedList()
    private var moreMenuList: MutableList<String> = mutableListOf()

    /**
     * Closes the editor and stores the new icon order. PlayIconManager.menuFixedList is cleared
     * and refilled with the used row then the more row, each item taking its snapshot flags, false
     * when missing; the index maps are refreshed and the names are stored joined by "&". Example:
     * used [A,B] and more [C] store "A&B&C". Finally the parent's vertical menu is rebuilt with a
     * door-device flag for the current window.
     */
    fun saveIconOrderData(){
        binding.flSecondView.visibility = View.GONE
        sMenuList?.clear()
        //保存第二菜单记录//保存图标显示位置//保存图标按钮可否使用
        PlayIconManager.menuFixedList.clear()


        val systemOrder: StringBuilder = StringBuilder()

        val viewMode = parent?.playWindow?.getPlayViewMode()
        val tileMode = PlayViewMode.TILE_MODE
        //右侧第二菜单动态调整

        for (str in adjustUsedList) {
            PlayIconManager.menuFixedList.add(str)
            // Each item rebuilds with the current window's smart-light type and the current
            // live/playback state, not the values the old item held.
            sMenuList?.add(
                SecondMenuInfo(str,
                    secondMenuRealSupportMap?.get(str) == true,
                    parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos ?: 0) ?: 0,
                    realTimeStatus,secondMenuSupportMap!![str]==true))
            systemOrder.append(str)
            systemOrder.append("&")
        }

        for (str in adjustMoreList) {
            PlayIconManager.menuFixedList.add(str)
            sMenuList?.add(
                SecondMenuInfo(str,
                    secondMenuRealSupportMap?.get(str) == true,
                    parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos ?:0) ?: 0,
                    realTimeStatus,secondMenuSupportMap!![str]==true))
            systemOrder.append(str)
            systemOrder.append("&")
        }

        PlayIconManager.updateMenuFixedMap()
        sMenuList?.let { PlayIconManager.updateVariableMenuMap(it) }
        // Drops the trailing separator left by the loops; skipped when nothing was appended.
        if (systemOrder.isNotEmpty()) {
            systemOrder.deleteCharAt(systemOrder.length - 1)
        }
        SpUtil.getInstance().previewIconOrder = systemOrder.toString()

        val id = (parentP?.videoPlayer?.channelMap?.get(parentP?.playWindow?.getCurrentPosition()))
        if (id != null) {
            // The vertical menu gets true only when the current window's channel belongs to a door
            // device; no channel counts as false.
            if (DeviceManager.getDevice(id.cid)?.isVdpDevice() == true) {
                parent?.mVerticalMenu?.setNewDataMenuView(true)
            } else {
                parent?.mVerticalMenu?.setNewDataMenuView(false)
            }
        }else{
            parent?.mVerticalMenu?.setNewDataMenuView(false)
        }



    }

    /**
     * Loads the stored order only when menuFixedList is empty, so a filled list in PlayIconManager
     * wins over the preference. Entries containing "UNDEF" are dropped, but the map records each
     * kept name at its split index, leaving gaps. Example: "A&UNDEF1&B" gives list [A,B] and map
     * A→0, B→2.
     */
    private fun setMenuFixedData() {
        if (PlayIconManager.menuFixedList.isEmpty()) {
            PlayIconManager.menuFixedMap?.clear()
            val systemOrder: String = SpUtil.getInstance().previewIconOrder
            val temp = systemOrder.split("&")
            for (i in temp.indices) {
                if (temp[i] != "&") {
                    if (!temp[i].contains("UNDEF")) {
                        PlayIconManager.menuFixedList.add(temp[i])
                        PlayIconManager.menuFixedMap?.put(temp[i], i)
                    }
                }
            }
        }
    }

    private fun setRbStatusColor(rbSelect: Int) {
    }


    /**
     * Maps the three stream radio ids to streamSwitch(1), (2) and (3); any other id does nothing.
     */
    private fun streamChangeListener(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.preview_rb_main_stream -> {
                setRbStatusColor(1)
                parentP?.streamSwitch(1)
            }
            R.id.preview_rb_sub_stream -> {
                setRbStatusColor(2)
                parentP?.streamSwitch(2)
            }
            R.id.preview_rb_third_stream -> {
                setRbStatusColor(3)
                parentP?.streamSwitch(3)
            }
        }
    }

    /**
     * Clears both maps, then copies clickEnable and changeIconState of every sMenuList item into
     * them keyed by icon name, so saveIconOrderData can restore both flags for the reordered
     * icons.
     */
    private fun supportMenuIcon() {
        secondMenuSupportMap?.clear()
        secondMenuRealSupportMap?.clear()
        if (sMenuList != null) {
            for (i in sMenuList!!.indices) {
                secondMenuSupportMap!![sMenuList!![i]!!.iconName!!] = sMenuList!![i]!!.clickEnable
                secondMenuRealSupportMap!![sMenuList!![i]!!.iconName!!] =
                    sMenuList!![i]!!.changeIconState
            }
        }
    }

    /**
     * Applies the mode picked at `position`. V2 fish-eye devices go through
     * setDeviceFisheyeStateV2, others through setDeviceFisheyeState, both with cId, the channel
     * id, the current mount mode as text and the picked mode. When FEMReboot is 1 the user must
     * confirm first and cancel only closes the dialog; otherwise the mode is sent and the popup
     * closed at once. Nothing happens without a channel.
     */
    private fun switchFishEyeModel(
        channel: SubChannel?,
        fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (channel != null) {
            val device = DeviceManager.getDevice(channel.cid)
            // 设备类型是V2版本
            if (device?.isFishDeviceV2() == true) {
                // V2版本的设备切换鱼眼模式
                // 判断当前鱼眼模式是否支持重启生效功能
                if (fishEyeData.fishEye.fisheyeMode.FEMReboot == 1) {
                    // 添加需要重启生效功能，弹窗提示用户
                    myDialog2 = context?.let { MyDialog2(it) }
                    myDialog2?.setMessage(R.string.key_fish_eye_message)
                    myDialog2?.setPositiveClickListener(R.string.key_ok) {
                        myDialog2?.dismiss()
                        parentP?.setDeviceFisheyeStateV2(
                            cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode
                        )
                        dimissPopWindows()
                    }
                    myDialog2?.setNegativeClickListener(R.string.key_cancel) {
                        myDialog2?.dismiss()
                    }
                    myDialog2?.show()
                } else {
                    // 不需要重启生效功能，直接设置鱼眼模式
                    parentP?.setDeviceFisheyeStateV2(
                        cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode
                    )
                    dimissPopWindows()
                }
            } else {
                // 非V2版本的设备切换鱼眼模式
                if (fishEyeData.fishEye.fisheyeMode.FEMReboot == 1) {
                    // 添加需要重启生效功能，弹窗提示用户
                    myDialog2 = context?.let { MyDialog2(it) }
                    myDialog2?.setMessage(R.string.key_fish_eye_message)
                    myDialog2?.setPositiveClickListener(R.string.key_ok) {
                        myDialog2?.dismiss()
                        parentP?.setDeviceFisheyeState(
                            cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode
                        )
                        dimissPopWindows()
                    }
                    myDialog2?.setNegativeClickListener(R.string.key_cancel) {
                        myDialog2?.dismiss()
                    }
                    myDialog2?.show()
                } else {
                    // 不需要重启生效功能，直接设置鱼眼模式
                    parentP?.setDeviceFisheyeState(
                        cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode
                    )
                    dimissPopWindows()
                }
            }
        }
    }


















    /**
     * Enables or disables the stream button and picks its image from the current core's stream: 1,
     * 2 and 3 have their own images, any other value or a missing core gets the sub-stream image.
     */
    private fun updateStreamIcon(enable: Boolean) {
        binding.menuStream.isClickable = enable
        binding.menuStream.isEnabled = enable
        if (parentP?.currentPc != null) {
            when (parentP?.currentPc!!.stream) {
                1 -> binding.menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_stream_second_menu else R.drawable.live_btn_main_stream_disable)
                2 -> binding.menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_sub_stream_second_menu else R.drawable.live_btn_sub_stream_disable)
                3 -> binding.menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_third_stream_second_menu else R.drawable.play_selector_playback_btn_third_stream_unpress)
                else -> binding.menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_sub_stream_second_menu else R.drawable.live_btn_sub_stream_disable)
            }
        } else {
            binding.menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_sub_stream_second_menu else R.drawable.live_btn_sub_stream_disable)
        }
    }






    private fun windowNumChangeListener(group: RadioGroup, checkedId: Int) {
    }








    /**
     * Resets the presenter's recorded second menu type to 0 before dismissing, so a later initMenu
     * does not reopen it.
     */
    fun dimissPopWindows() {
        parentP?.setSecondMenuType(0)
        mPopWindow?.dismiss()
    }

    /**
     * Dismisses and clears each dialog only while it is showing; a dialog that exists but is
     * hidden keeps its reference.
     */
    public fun dismissDialog() {
        if (streamDialog != null && (streamDialog!!.isShowing)) {
            streamDialog?.dismiss()
            streamDialog = null
        }
        if (myDialog2 != null && (myDialog2!!.isShowing)) {
            myDialog2?.dismiss()
            myDialog2 = null
        }
        if (ptzReSetDialog != null && (ptzReSetDialog!!.isShowing)) {
            ptzReSetDialog?.dismiss()
            ptzReSetDialog = null
        }
    }

    public fun dismissPopupWindow() {
        mPopWindow?.dismiss()
    }

    /**
     * measure(0, 0) measures with UNSPECIFIED specs, but the value returned is the laid-out
     * height, which is 0 before the first layout pass.
     */
    fun getHeight(): Int {
        binding.bottomMenuPanel.measure(0, 0)
        val lp = binding.bottomMenuPanel.getLayoutParams() as ViewGroup.MarginLayoutParams
        val margin = lp.bottomMargin
        binding.bottomMenuPanel.height
        return binding.bottomMenuPanel.height
    }

    /**
     * Null when there is no parent; otherwise the presenter's play window, with the parent's p
     * cast directly to PreviewPresenterQv.
     */
    val playWindow : PlayWindow?
        get() {
            return if (!isParentAttached()) null else (parent!!.p as PreviewPresenterQv).playWindow
        }

    /**
     * Hides the PTZ overlay if shown and closes any dialog open on the direction pad.
     */
    fun hidePtzView() {
        if (binding.flView.visibility == View.VISIBLE) {
            binding.flView.visibility = View.GONE
        }
        playPtzViewBinding.mpcView.dismissDialog()
    }

    /**
     * Closes popups and dialogs, then resets the door-device overlays.
     */
    fun hideSecondMenuDialog(z: Boolean) {
        dimissPopWindows()
        dismissDialog()
        resetVdpControl("")
    }

    fun hideSecondView() {
        if (binding.flSecondView.visibility == View.VISIBLE) {
            binding.flSecondView.visibility = View.GONE
        }
    }

	/**
	 * setMenuFixedData runs before initSecondMenuAdapter so the stored order is loaded before
	 * items are built. Each icon click first closes popups and dialogs and calls resetVdpControl
	 * with the clicked name, which closes the other door-device overlay but leaves the clicked one
	 * for its branch to toggle. The branch is picked by comparing the name with
	 * finalMenuFixedOrderList.
	 */
	fun initSecondList() {
		setMenuFixedData()

		initSecondMenuAdapter()
		secondMenuAdapter?.setOnItemClickListener(object : SecondMenuAdapter.OnItemClickListener {
			override fun onViewClick(menuInfo: SecondMenuInfo, position: Int) {

				dimissPopWindows()
				dismissDialog()

				resetVdpControl(menuInfo.iconName)

				val iconName = menuInfo.iconName
				// Talk icon: the talk toggle runs only when the icon's changeIconState is true;
				// otherwise the click does nothing.
				if (iconName == PlayIconManager.finalMenuFixedOrderList[0]) {
					val talkIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]]
					talkIndex?.let {
						if (secondMenuList != null && secondMenuList!![it] != null) {
							if (secondMenuList!![it]?.changeIconState == true) {
								parentP?.talkSwitch()
							}
						}
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[1]) {
					// Snapshot needs the device for cId; the result arrives through
					// SnapshotResultCallback.
					DeviceManager.getDevice(cId)?.let {
						parentP?.snapshotSwitch(it.cid, SnapshotResultCallback(this@BottomMenuPanel))
					}

				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[2]) {
					// Record: refused with a toast when the current window's core reports AVI
					// video. A non-null result from recordSwitch becomes the icon's
					// changeIconState.
					DeviceManager.getDevice(cId)?.let { device ->
						if (parentP?.videoPlayer?.qvPcMap?.get(parentP?.playWindow?.currentPosition)?.isAvi == true) {
							ToastUtils.showS(getString(R.string.key_device_video_not_support))
							return
						}

						var enableRecord = parentP?.recordSwitch(device.cid)
						val recordIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[2]]
						recordIndex?.let {
							enableRecord?.let {
								if (secondMenuList != null && secondMenuList!![recordIndex] != null) {
									secondMenuList!![recordIndex]?.changeIconState = it
								}
							}
						}
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[3]) {

					// Lock: needs unlock permission. The attachment info gets the current
					// sub-channel list and the channel's lock info is refreshed; devices that
					// support unlocking but whose shown channel has no enabled lock get "no
					// support". Otherwise the overlay toggles, the playback button is hidden while
					// it is open and restored from the device ability when closed, and the lock
					// icon flips.
					parentP?.let {
						val wndId = it.playWindow!!.currentPosition
						val qvPlayerCore = it.videoPlayer?.getQvPc(wndId)
						val device = DeviceManager.getDevice(qvPlayerCore?.cid)
						device?.let {
							val devicePermissionInfo = device.devicePermissionInfo
							if (!devicePermissionInfo.allowUnlock()) {
								parent?.showMessage(R.string.key_download_nopermission)
								return
							}

							val lockIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]
							val subChannel = DeviceManager.getSubChannel(device.cid, device.currentShowChannel)
							val deviceAbility = device.deviceAbility

							if (null == device.deviceAttachmentInfo) {
								device.deviceAttachmentInfo = DeviceAttachmentInfo()
							}
							device.deviceAttachmentInfo.channelList = device.subChannelList
							subChannel?.let { subChannelQv ->
								parent?.updateVdpLockInfo(subChannelQv.id, device)
							}

							subChannel?.let { subChannelQv ->
								parent?.updateVdpLockInfo(subChannelQv.id, device)
							}
							if (deviceAbility.isSupportUnlock &&
									null != subChannel &&
									!subChannel.isHaveEnableLock) {
								parent!!.showMessage(R.string.common_no_support)
								return
							}

							unlockController?.let {
								if (isShowLockLayout) {
									isShowLockLayout = false
									binding.btnPlayback.visibility = if (deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
									it.setVisibility(View.GONE)
								} else {
									isShowLockLayout = true
									binding.btnPlayback.visibility = View.INVISIBLE
									it.setVisibility(View.VISIBLE)
								}
							}

							lockIndex?.let {
								if (secondMenuList != null && secondMenuList!![lockIndex] != null) {
									secondMenuList!![lockIndex]?.changeIconState = secondMenuList!![lockIndex]!!.changeIconState.not()
								}
								secondMenuAdapter?.notifyItemChanged(it)
							}
						}
					}

				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[4]) {
					// PTZ: nothing happens while the icon's changeIconState is false, which
					// enablePtz(false) sets through changeToGrayState. It also needs the device
					// for cId and, below, a current core in state 4. VSU devices open on the more
					// tab, IoT devices with PTZ ability on the pan tab; everything else gets an
					// unsupported toast and the overlay stays hidden.
					val morePtzIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[4]]
					morePtzIndex?.let {
						if (secondMenuList != null && secondMenuList!![morePtzIndex]?.changeIconState == false) return
					}
					val qvPlayerCore: QvPlayerCore?
					val device = DeviceManager.getDevice(cId) ?: return

					parent?.let { previewFragmentQv ->
						previewFragmentQv.plan = false
						previewFragmentQv.preset = false
						previewFragmentQv.more = true
						previewFragmentQv.tour = false
					}

					qvPlayerCore = parentP?.getCurrentPc()

					var ptzCid = cId
					if (device.isShareAccessCloudIdDevice) {
						ptzCid = ptzCid.replace("_" + device.getCloudType(), "", false)
					}

					// Same "<device id>:<channel number>" key as onPtzModeChecked, with the
					// share-access suffix removed.
					val ptzKey = "$ptzCid:${qvPlayerCore?.channelNo}"

					val ptzStateList = DeviceManager.getInstance().deviceEnablePtzStateMap[ptzKey]

					parentP?.let {
						val pc = qvPlayerCore
						// player state 4: playing
						if (pc != null && pc.playerState == 4) {
							// The pad controller is started before the device checks, so it runs
							// even when an unsupported toast follows.
							parent?.initPtzController(playPtzViewBinding.mpcView)

							if (device.isVsuDevice) {
								playPtzViewBinding.ivPtzReSet.visibility = View.GONE
								playPtzViewBinding.btTour.visibility = View.VISIBLE
								playPtzViewBinding.rbMore.visibility = View.VISIBLE
								playPtzViewBinding.btTour.isEnabled = !device.isIotDevice
								playPtzViewBinding.rbMore.isEnabled = true
								playPtzViewBinding.rbMore.alpha = 1.0f
								playPtzViewBinding.mpcView.setHaveMiddleBtn(false)

								// With no ability list a VSU device is let in: the layout drops to
								// one window and the overlay opens in zoom mode with every focus
								// button enabled.
								if (ptzStateList == null) {
									parentP?.windowNumChangeSwitch(1)
									binding.flView.visibility = View.VISIBLE
									parentP?.ptzModeSwitch()
									isfarfocus = false
									isfocal = true
									isaperture = false
									playPtzViewBinding.nearfocusView.add
											.setImageResource(R.drawable.play_focal_length_bottom)
									playPtzViewBinding.nearfocusView.reduce
											.setImageResource(R.drawable.play_focal_length)
									playPtzViewBinding.nearfocusView.add.contentDescription = getString(R.string.word_zoom_in)
									playPtzViewBinding.nearfocusView.reduce.contentDescription = getString(R.string.word_zoom_out)
									playPtzViewBinding.nearfocusView.text
											.text = getString(R.string.taltalia_key_ptz_zoom)
									playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
									playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
									playPtzViewBinding.nearfocusView.ivFocallLength.isChecked = true
									playPtzViewBinding.nearfocusView.ivNearfocus.isChecked = false
									playPtzViewBinding.nearfocusView.ivPerture.isChecked = false
									playPtzViewBinding.mpcView.visibility = View.GONE
									playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
									playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
									playPtzViewBinding.rbPreset.isEnabled = true
									playPtzViewBinding.rbPan.isEnabled = true
									playPtzViewBinding.rbMore.isChecked = true
									playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
									playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
								} else {
									isfarfocus = false
									isfocal = true
									isaperture = false

									playPtzViewBinding.nearfocusView.add
											.setImageResource(R.drawable.play_focal_length_bottom)
									playPtzViewBinding.nearfocusView.reduce
											.setImageResource(R.drawable.play_focal_length)
									playPtzViewBinding.nearfocusView.add.contentDescription = getString(R.string.word_zoom_in)
									playPtzViewBinding.nearfocusView.reduce.contentDescription = getString(R.string.word_zoom_out)
									playPtzViewBinding.nearfocusView.text
											.text = getString(R.string.taltalia_key_ptz_zoom)
									playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
									playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
									playPtzViewBinding.nearfocusView.ivFocallLength.isChecked = true
									playPtzViewBinding.nearfocusView.ivNearfocus.isChecked = false
									playPtzViewBinding.nearfocusView.ivPerture.isChecked = false
									playPtzViewBinding.mpcView.visibility = View.GONE
									playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
									playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
									playPtzViewBinding.rbPreset.isEnabled = true
									playPtzViewBinding.rbPan.isEnabled = true
									playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
									playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
									playPtzViewBinding.rbMore.isChecked = true
									// With a list, index 2 must be 1 for PTZ at all; then the
									// layout drops to one window if it is not single already, and
									// indices 3, 4, 5 and 7 enable aperture, zoom, near focus and
									// the preset tab. Example: [0,0,1,0,0,0,0,0] enables every
									// button and keeps the more tab.
									if (ptzStateList.size > 2 && ptzStateList[2] == 1) {
										if (parent == null || parent!!.getPlayWindow() == null
												|| parent!!.getPlayWindow()!!.windowNum != 1) {//当前不是单分屏
											parentP?.windowNumChangeSwitch(1)
										}

										binding.flView.visibility = View.VISIBLE
										parentP?.ptzModeSwitch()
										if (ptzStateList.size > 3) {
											if (ptzStateList[3] == 1) {
												playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
											} else {
												playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
											}
										} else {
											playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
										}
										if (ptzStateList.size > 4) {
											if (ptzStateList[4] == 1) {
												playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = false
											} else {
												playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = true
												playPtzViewBinding.nearfocusView.ivFocallLength.isChecked = true
												playPtzViewBinding.nearfocusView.ivNearfocus.isChecked = false
												playPtzViewBinding.nearfocusView.ivPerture.isChecked = false
											}
										} else {
											playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = false
										}
										if (ptzStateList.size > 5) {
											if (ptzStateList[5] == 1) {
												playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
											} else {
												playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
											}
										} else {
											playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
										}
										if (ptzStateList.size > 7) {
											if (ptzStateList[7] == 1) {
												playPtzViewBinding.rbPreset.isEnabled = false
												playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
											} else {
												playPtzViewBinding.rbPreset.isEnabled = true
												playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
											}
										} else {
											playPtzViewBinding.rbPreset.isEnabled = false
											playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
										}
										// A 1 at index 6, or a list of seven or fewer entries,
										// disables pan and moves the parent to tour mode with the
										// tour tab checked.
										if (ptzStateList.size > 6) {
											if (ptzStateList[6] == 1) {
												parent?.plan = false
												parent?.preset = false
												parent?.more = false
												parent?.tour = true
												playPtzViewBinding.btTour.isChecked = true
												playPtzViewBinding.mpcView.visibility = View.GONE
												playPtzViewBinding.rbPan.isEnabled = false
												playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
											} else {
												playPtzViewBinding.rbPan.isEnabled = true
												playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
											}
										} else {
											parent?.plan = false
											parent?.preset = false
											parent?.more = false
											parent?.tour = true
											playPtzViewBinding.btTour.isChecked = true
											playPtzViewBinding.mpcView.visibility = View.GONE
											playPtzViewBinding.rbPan.isEnabled = false
											playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
										}
									} else {
										ToastUtils.showS(R.string.key_unsupport_ptz)
										binding.flView.visibility = View.GONE
									}
								}
							} else if (device.isIotDevice && device.deviceAbility.isSupportPtz) {
								if (device.isMultiIotForCategory) {
									// IoT devices of a multi category must also report index 2 as
									// 1; other IoT devices with PTZ ability go straight in.
									if (ptzStateList == null || ptzStateList.size <= 2 || ptzStateList[2] != 1) {
										ToastUtils.showS(R.string.key_unsupport_ptz)
										return
									}
								}
								// IoT PTZ opens on the pan tab with the pad's middle button, in a
								// single window, with tour and more hidden and the reset button
								// enabled per the device ability.
								playPtzViewBinding.btTour.isEnabled = false
								parent?.plan = true
								parent?.preset = false
								parent?.more = false
								parent?.tour = false
								// 单分屏
								if (parent == null || parent!!.getPlayWindow() == null
										|| parent!!.getPlayWindow()!!.windowNum != 1) {//当前不是单分屏
									parentP?.windowNumChangeSwitch(1)
								}
								binding.flView.visibility = View.VISIBLE
								parentP?.ptzModeSwitch()
								parent?.switchPtzModeView(true)
								playPtzViewBinding.mpcView.setHaveMiddleBtn(true)
								playPtzViewBinding.mpcView.visibility = View.VISIBLE
								playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
								playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
								// -0x1 is 0xFFFFFFFF, opaque white, the same value as Color.WHITE.
								playPtzViewBinding.rbPan.setTextColor(-0x1)
								playPtzViewBinding.rbPreset.isEnabled = true
								playPtzViewBinding.rbMore.isEnabled = false
								playPtzViewBinding.rbMore.alpha = 0.5f
								playPtzViewBinding.rbPan.isEnabled = true
								playPtzViewBinding.rbPan.isChecked = true
								playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
								playPtzViewBinding.rbMore.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
								playPtzViewBinding.ivPtzReSet.visibility = View.VISIBLE
								playPtzViewBinding.btTour.visibility = View.GONE
								playPtzViewBinding.rbMore.visibility = View.GONE
								playPtzViewBinding.ivPtzReSet.isEnabled = device.deviceAbility.isSupportPtzReSet
							} else {
								ToastUtils.showS(R.string.key_unsupport_ptz)
								binding.flView.visibility = View.GONE
							}
						}
					}

				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[5]) {
					// Close-all: ignored when no window has a channel. It flips the global
					// PlayIconManager.closeAllStatus: from true it turns the icon off and calls
					// allStopSwitch(true, false); from false it turns the icon on and calls
					// allPlaySwitch. The item is redrawn either way.
					parentP?.videoPlayer?.channelMap?.let {
						if (it.size == 0) return
					}

					val closeAllIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[5]]
					closeAllIndex?.let {
						if (PlayIconManager.closeAllStatus) {
							if (secondMenuList != null) {
								secondMenuList!![closeAllIndex]?.let { it.changeIconState = false }
							}
							PlayIconManager.closeAllStatus = false
							parentP?.allStopSwitch(true, false)
						} else {
							if (secondMenuList != null) {
								secondMenuList!![closeAllIndex]?.changeIconState = true
							}
							PlayIconManager.closeAllStatus = true
							parentP?.allPlaySwitch()
						}
						secondMenuAdapter?.notifyItemChanged(it)
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[6]) {
					// Channel: a door device toggles the in-panel channel overlay after refreshing
					// its channel info; any other device, or no channel, opens the single-choice
					// channel screen. The icon state flips in every case.
					val selectIndex = parentP?.playWindow?.currentPosition!!
					val selectChannel = parentP?.videoPlayer?.channelMap?.get(selectIndex)

					selectChannel?.let {
						val device = DeviceManager.getDevice(it.cid)
						if (device != null && device.isVdpDevice) {
							if (null == device.deviceAttachmentInfo) {
								device.deviceAttachmentInfo = DeviceAttachmentInfo()
							}
							device.deviceAttachmentInfo.channelList = device.subChannelList
							parent?.updateVdpChannelInfo(device)
							//显隐布局
							channelController?.let {
								if(isShowChannelLayout) {
									isShowChannelLayout = false
									it.setVisibility(View.GONE)
								} else {
									isShowChannelLayout = true
									it.setVisibility(View.VISIBLE)
								}
							}
						} else {
							parent?.jumpToSelectChannelView(ChoiceMode.SINGLE)
						}
					} ?: run{
						parent?.jumpToSelectChannelView(ChoiceMode.SINGLE)
					}

					val channelIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[6]]
					channelIndex?.let {
						if (secondMenuList != null && secondMenuList!![channelIndex] != null) {
							secondMenuList!![channelIndex]?.changeIconState = secondMenuList!![it]!!.changeIconState.not()
						}
						secondMenuAdapter?.notifyItemChanged(it)
					}

				}else if (iconName == PlayIconManager.finalMenuFixedOrderList[7]) {//声光报警
					// Sound-and-light alarm acts only when the presenter's checkDevicePreview
					// accepts the current core; no core ends the click.
					val wndId = parentP?.playWindow?.currentPosition!!
					val qvPlayerCore = parentP?.videoPlayer?.getQvPc(wndId) ?: return

					if (parentP?.checkDevicePreview(qvPlayerCore) == true) {
						parentP?.soundAndLightMenuSwitch(qvDeviceSoundLightControlInfo)
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[8]) {//鱼眼
					// Fish-eye asks the presenter for the device's fish-eye state; the popup
					// itself opens later in showFishEyeView.
					val wndId = parentP?.playWindow?.currentPosition!!
					val qvPlayerCore = parentP?.videoPlayer?.getQvPc(wndId) ?: return

					if (parentP?.checkDevicePreview(qvPlayerCore) == true) {
						parentP?.queryDeviceFisheyeState(cId)
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[9]) {
					// player state 4: playing
					if (parent?.getCurrentPc()?.playerState != 4) return

					// Corridor mode toggles only in state 4; the icon is then redrawn and the
					// parent shows the current oneOneMode.
					parentP?.corridorModeSwitch()
					val corridorIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[9]]
					corridorIndex?.let {
						secondMenuAdapter?.notifyItemChanged(corridorIndex)
						parent?.showCorridorModeSwitchView(PlayIconManager.oneOneMode)
					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[10]) {
					// Live/playback: switchPlaybackMode's result becomes realTimeStatus, false
					// when there is no presenter, and the icon is redrawn only when its
					// strategyLiveType differs.
					var switchPlayBack = false
					val replayBuyIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]
					replayBuyIndex?.let {
						if (parentP != null) {
							switchPlayBack = parentP!!.switchPlaybackMode(parent?.getCurrentPc())
						}
						realTimeStatus = switchPlayBack

						if (secondMenuList == null || (secondMenuList?.get(it) == null) || (secondMenuList?.get(it)?.strategyLiveType != realTimeStatus)) {
							if (secondMenuList != null) {
								secondMenuList!![replayBuyIndex]?.strategyLiveType = realTimeStatus
							}
							secondMenuAdapter?.notifyItemChanged(it)
						}

					}
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[11]) {
					parentP?.alarmOutputSwitch()
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[12]) {
					parentP?.smartLightMenuSwitch()
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[13]) {
					parentP?.privacyModeSwitch()
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[14]) {
					parentP?.humanTrackSwitch()
				} else if (iconName == PlayIconManager.finalMenuFixedOrderList[15]) {//声光警戒
					val wndId = parentP?.playWindow?.currentPosition!!
					val qvPlayerCore = parentP?.videoPlayer?.getQvPc(wndId) ?: return
					if (parentP?.checkDevicePreview(qvPlayerCore) == true) {
						if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[15]] != null)
							showPopupWindow(R.layout.play_preview_view_red_blue_light_menu)
					}
				}
			}
		})
	}

	fun isDigitalZoomMode(): Boolean {
		return isParentAttached() && PlayWindowHelper.isDigitalZoomMode(parent?.playWindow)
	}

	fun isPtzMode(): Boolean {
		return isParentAttached() && PlayWindowHelper.isPtzMode(parent?.playWindow)
	}

	override fun onClick(v: View) {

	}

	/**
	 * When restored from saved state the panel hides itself through a commit on the parent
	 * fragment manager, so a recreated panel starts hidden.
	 */
	@SuppressLint("UseRequireInsteadOfGet")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (null != savedInstanceState) {
			val transaction = parentFragmentManager.beginTransaction()
			transaction.hide(this)
			transaction.commit()
		}
	}


    /**
     * Order matters: every binding exists before initView builds the menu, and initMenu and
     * initListener run after the operation listener is stored on the parent. parent!! throws when
     * the panel is not hosted by a PreviewFragmentQv.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayBottomMenuBinding.inflate(inflater, container, false)
        // bind on binding.root finds these sub-layout views by id inside the panel's own tree
        // rather than inflating new ones.
        menuBinding = PlaySecondDropDownMenuBinding.bind(binding.root)
        playPtzViewBinding = PlayPtzViewBinding.bind(binding.root)
        playSecondOrderViewBinding = PlaySecondOrderViewBinding.bind(binding.root)
        playRedBlueVoiceViewBinding = PlayPreviewViewRedBlueLightMenuBinding.inflate(layoutInflater)
        playSmartLightViewBinding = PlayPreviewViewSmartLightLightMenuBinding.inflate(layoutInflater)
        playPreviewViewFishEyeMenuBinding = PlayPreviewViewFishEyeMenuBinding.inflate(layoutInflater)
        initView()
        addListener()
        operationListener = object : SimpleOperationListener() {
            override fun operateClose() {
            }

            // Redraws the close-all icon only when isOpen differs from the global closeAllStatus,
            // storing isOpen first.
            override fun operateCloseOrPlay(isOpen: Boolean) {
                val allPlay = PlayIconManager.closeAllStatus != isOpen
                if (allPlay) {
                    PlayIconManager.closeAllStatus = isOpen
                    val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[5]]
                    if (index != null) secondMenuAdapter?.notifyItemChanged(index)
                }
            }

            override fun operateCloudMode(isOpen: Boolean) {
            }

            override fun operateCorridorMode(isOpen: Boolean) {
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[9]]
                if (index != null) secondMenuAdapter?.notifyItemChanged(index)
            }

            // Marks the menu as built for no device, then rebuilds the normal menu; a later
            // showVdpMenuType with no sub-device sees "-1" and skips another rebuild.
            override fun setCurrentCid() {
                super.setCurrentCid()
                this@BottomMenuPanel.currentCid = "-1"
                isVdpSupport(false)
            }

            // Only the bottom sound button changes; the second menu is untouched.
            override fun operateSound(isOpen: Boolean) {
                if (isOpen) {
                    binding.menuSound.setImageResource(R.drawable.live_btn_listen_pre)
                } else {
                    binding.menuSound.setImageResource(R.drawable.play_selector_bottom_sound)
                }
            }

            override fun operateSoundLight(info: QvDeviceSoundLightControlInfo?) {
            }

            // Keeps the record icon in the grid and the PTZ overlay's record button in step; the
            // grid item is redrawn only when its state changes.
            override fun operateRecord(isOpen: Boolean) {
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[2]]
                if (index != null) {
                    if (secondMenuList?.get(index)?.changeIconState != isOpen) {
                        secondMenuList?.get(index)?.changeIconState = isOpen
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
                playPtzViewBinding.menuRecord1.setImageResource(if (isOpen) R.drawable.live_btn_record_pre else R.drawable.play_selector_playback_btn_record)
            }

            override fun operatePauseOrResume(isPauseOrResume: Boolean) {
                if (isPauseOrResume){
                    binding.menuPause.setImageResource(R.drawable.playback_selector_btn_pause)
                }else{
                    binding.menuPause.setImageResource(R.drawable.playback_selector_btn_play)
                }
            }

            override fun operatePauseOrResumePic(pause: Boolean) {
            }

            // Same change-only pattern as operateCloseOrPlay, using the global micOperate and the
            // talk icon.
            override fun operateMic(isOpen: Boolean) {
                val allPlay = PlayIconManager.micOperate != isOpen
                if (allPlay) {
                    PlayIconManager.micOperate = isOpen
                    val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]]
                    if (index != null) secondMenuAdapter?.notifyItemChanged(index)
                }
            }

            // Sets the stream image for 1, 2 or 3, then refreshWndNum runs when a window count is
            // known: for one window it calls updateStreamIcon(true), which sets the image again
            // from the current core, and for 4, 9 or 16 it sets the disabled image.
            override fun operateStreamType(type: Int) {
                when (type) {
                    1 ->
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                    2 ->
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream)
                    3 ->
                        binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream)
                }
                parentP?.playWindow?.windowNum?.let {
                    refreshWndNum(it)
                }
            }
            // Applies a window count chosen elsewhere. For one window it restores the stream type
            // saved in the database for the user, cid and channel code; a saved 0 is replaced by
            // the channel's preview stream and written back. The stream button is enabled only in
            // single-window mode.
            override fun operateWhichCheck(checkId: Int) {
                when (checkId) {
                    1 -> {
                        parentP?.windowNumChangeSwitch(1)
                        parentP?.clickManyWindow = false
                        val videoPlayer = parentP?.videoPlayer
                        val playWindow = parentP?.playWindow
                        val channel =if (null != videoPlayer && null != playWindow) videoPlayer.getChannel(playWindow.currentPosition)
                        else null
                        if (null != channel) {
                            val change = DBManager.getInstance(context)
                                .queryStreamType(AppVariate.getUser().id, channel.cid, channel.code)
                            if (null != change) {
                                var streamType = change.streamType
                                // 0: no stream type saved yet, fall back to the channel's preview stream
                                if (streamType == 0) {
                                    DBManager.getInstance(context)
                                        .addStreamType(AppVariate.getUser().id, channel.cid, channel.code,channel.previewStream)
                                    streamType = channel.previewStream
                                }
                                parentP?.streamSwitch(streamType)
                            }
                            updateStreamIcon(true)
                        }
                    }
                    4 -> {
                        parentP?.windowNumChangeSwitch(4)
                        parentP?.clickManyWindow = true
                        // In multi-window layouts the stream button is disabled with its matching
                        // disabled image.
                        updateStreamIcon(false)
                    }
                    9 -> {
                        parentP?.windowNumChangeSwitch(9)
                        parentP?.clickManyWindow = true
                        updateStreamIcon(false)
                    }
                    16 -> {
                        parentP?.windowNumChangeSwitch(16)
                        parentP?.clickManyWindow = true
                        updateStreamIcon(false)
                    }
                }
            }

            override fun enablePtz(isEnable: Boolean) {
                changeToGrayState(isEnable, 4)
            }

            // Greys the alarm output icon, then inserts it with the current row state, smart-light
            // type and live/playback state if the menu lacks it, or only updates its click flag.
            // The enable and show callbacks below follow this insert-or-update pattern.
            override fun enableAlarmOut(isEnable: Boolean) {
                changeToGrayState(isEnable, 11)
                if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[11]] == null) {
                    secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[11],
                        lnTwoVisible,
                        parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos?:0)?:0,
                        realTimeStatus,
                        isEnable)
                } else {
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[11], isEnable)
                }
            }

            override fun enableTalkSwitch(isEnable: Boolean) {
                super.enableAlarmOpenSwitch(isEnable)
            }

            override fun enableAlarmOpenSwitch(isEnable: Boolean) {
                super.enableAlarmOpenSwitch(isEnable)
            }

            override fun enableSmartLight(enable: Boolean) {
                changeToGrayState(enable, 12)
                if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[12]] == null) {
                    secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[12],
                        lnTwoVisible,
                        parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos?:0)?:0,
                        realTimeStatus,
                        enable)
                } else {
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[12], enable)
                }
            }

            // When enabled, the three smart-light buttons follow enableList entries 0, 1 and 2,
            // all disabled if the list is null; when disabled the grid icon is greyed instead.
            // Either way the icon is inserted or updated as above.
            override fun enableSmartLight(enable: Boolean,enableList: BooleanArray?) {
                if (enable) {
                    playSmartLightViewBinding.ivLightAuto.isEnabled = enableList?.get(0) ?: false
                    playSmartLightViewBinding.ivLightManual.isEnabled = enableList?.get(1) ?: false
                    playSmartLightViewBinding.ivLightClose.isEnabled = enableList?.get(2) ?: false
                } else {
                    changeToGrayState(enable, 12)
                }

                if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[12]] == null) {
                    secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[12],
                        lnTwoVisible,
                        parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos?:0)?:0,
                        realTimeStatus,
                        enable)
                } else {
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[12], enable)
                }
            }


            // Keys follow initSwitchLightAndVoiceWindowView: 2 red-blue light, 3 siren, 4 fill
            // light. The red-blue button reads key 2 when key 4 is 3 and key 4 when key 2 is 3,
            // otherwise it is INVISIBLE. A value of 3 hides a button, any other shows it. Example:
            // {2:0, 3:1, 4:3} shows red-blue as open and the siren as closed.
            override fun enableRedBlueLight(params: HashMap<Int, Int>?) {
                // Red_blue_light ON = 0，Open
                if (params == null) {
                    playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivFillLightMode.visibility = View.INVISIBLE
                } else {
                    if (params.containsKey(2) && params[2] != null && params[4] != null && params[4] == 3 ) {
                        isOpenLight = params[2] == 0
                        setRedBlueLightEnableShow(isOpenLight)
                        if (params[2] != 3) {
                            playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.VISIBLE
                        } else {
                            playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.GONE
                        }
                    } else if (params.containsKey(4) && params[4] != null && params[2] != null && params[2] == 3) {
                        isOpenLight = params[4] == 0
                        setRedBlueLightEnableShow(isOpenLight)
                        if (params[4] != 3) {
                            playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.VISIBLE
                        } else {
                            playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.GONE
                        }
                    } else {
                        playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.INVISIBLE
                    }

                    // The siren button depends on key 3 alone and is INVISIBLE when that key is
                    // absent.
                    if (params.containsKey(3) && params[3] != null) {
                        isOpenAlarmVoice = params[3] == 0
                        setAlarmVoiceEnableShow(isOpenAlarmVoice)
                        if (params[3] != 3) {
                            playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.VISIBLE
                        } else {
                            playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.GONE
                        }
                    } else {
                        playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.INVISIBLE
                    }
                }
            }

            // 0, 1 and 2 highlight close, manual and auto respectively; any other value leaves the
            // images.
            override fun operateLight(lightParam: Int) {
                when (lightParam) {
                    0 -> {
                        playSmartLightViewBinding.ivLightClose.setImageResource(R.drawable.live_btn_light_close_pre)
                        playSmartLightViewBinding.ivLightManual.setImageResource(R.drawable.play_selector_bottom_light_manual)
                        playSmartLightViewBinding.ivLightAuto.setImageResource(R.drawable.play_selector_bottom_light_auto)
                    }
                    1 -> {
                        playSmartLightViewBinding.ivLightManual.setImageResource(R.drawable.live_btn_light_open_pre)
                        playSmartLightViewBinding.ivLightAuto.setImageResource(R.drawable.play_selector_bottom_light_auto)
                        playSmartLightViewBinding.ivLightClose.setImageResource(R.drawable.play_selector_bottom_light_close)
                    }
                    2 -> {
                        playSmartLightViewBinding.ivLightAuto.setImageResource(R.drawable.live_btn_light_auto_pre)
                        playSmartLightViewBinding.ivLightClose.setImageResource(R.drawable.play_selector_bottom_light_close)
                        playSmartLightViewBinding.ivLightManual.setImageResource(R.drawable.play_selector_bottom_light_manual)
                    }
                }
            }

            override fun enableLightAndVoice(isEnable: Boolean) {
                if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[15]] == null) {
                    secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[15],
                        lnTwoVisible,
                        parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos?:0)?:0,
                        realTimeStatus,
                        isEnable)
                } else {
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[15], isEnable)
                }
            }

            override fun enableHumanTrack(enable: Boolean) {
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[14]]
                if (index != null) {
                    if (secondMenuList?.get(index)?.changeIconState != enable) {
                        secondMenuList?.get(index)?.changeIconState = enable
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun operateSetAlarmOutMode(alarmOut: QvAlarmOut) {
                parentP?.setAlarmOutConfig(alarmOut)
            }

            override fun enablePrivacyMode(enable: Boolean) {
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[13]]
                if (index != null) {
                    if (secondMenuList?.get(index)?.privacyMode != enable) {
                        secondMenuList?.get(index)?.privacyMode = enable
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun enableivMic(isEnable: Boolean) {
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]]
                if (index != null) {
                    if (secondMenuList?.get(index)?.changeIconState != isEnable) {
                        secondMenuList?.get(index)?.changeIconState = isEnable
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[0], isEnable)
                }
            }

            override fun switchArmingState(isArming: Boolean, isHide: Boolean) {
            }
            override fun showArmingView(isShow: Boolean) {
            }

            // Posted to the main looper so it may be called from any thread; the global
            // strategyMode changes, and the icon redraws, only when the value differs.
            override fun enableFluent(isSmooth: Boolean) {
                Handler(Looper.getMainLooper()).post {
                    if (PlayIconManager.strategyMode != isSmooth) {
                        PlayIconManager.strategyMode = isSmooth
                        val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]
                        if (index != null) secondMenuAdapter?.notifyItemChanged(index)
                    }

                }
            }

            // Stores the live/playback state for later inserts, then updates the icon only on
            // change.
            override fun switchPlaybackMode(isPlayback: Boolean) {
                realTimeStatus = isPlayback
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]
                if (index != null) {
                    if (secondMenuList?.get(index)?.strategyLiveType != isPlayback) {
                        secondMenuList?.get(index)?.strategyLiveType = isPlayback
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            // Only isEnabled changes here; clickability and image are left to updateStreamIcon.
            override fun onStreamTypeChangeAble(enable: Boolean) {
                binding.menuStream.isEnabled = enable
            }

            override fun enableUnLockSwitch(isEnable: Boolean) {
                if (PlayIconManager.variableMenuMap.containsKey(PlayIconManager.finalMenuFixedOrderList[3])) {
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[3], isEnable)
                } else {
                    secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[3],
                        lnTwoVisible,
                        parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos?:0)?:0,
                        realTimeStatus,
                        isEnable)
                }
            }

            override fun showFishEyeEnable(enable: Boolean) {
                if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[8]] == null) {
                    secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[8],
                        lnTwoVisible,
                        parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos?:0)?:0,
                        realTimeStatus,
                        enable)
                } else {
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[8], enable)
                }
            }

            // Shows or hides the bottom sound button and adds or removes the talk icon to match,
            // inserting it with type 0, live state false and clickable.
            override fun showAudioAccess(enable: Boolean) {
                binding.menuSound.visibility = if (enable) View.VISIBLE else View.GONE
                if (enable) {
                    if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]] == null) {
                        secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[0],
                            lnTwoVisible,
                            0,
                            false,
                            true)
                    }
                } else {
                    if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]] != null) {
                        secondMenuAdapter?.onViewRemove(PlayIconManager.finalMenuFixedOrderList[0], lnTwoVisible)
                    }
                }
            }

            override fun showPrivacyMode(enable: Boolean) {
                if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[13]] == null) {
                    secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[13],
                        lnTwoVisible,
                        parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos?:0)?:0,
                        realTimeStatus,
                        enable)
                } else {
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[13], enable)
                }
            }

            // Human tracking is clickable only when enabled and the presenter has a play window
            // that is not all stopped.
            override fun showHumanTrack(enable: Boolean) {
                if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[14]] == null) {
                    secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[14],
                        lnTwoVisible,
                        parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos?:0)?:0,
                        realTimeStatus,
                        enable&&null!=parentP&&null!=parentP?.playWindow&&!parentP?.playWindow?.isAllStop!!)
                } else {
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[14], enable&&null!=parentP&&null!=parentP?.playWindow&&!parentP?.playWindow?.isAllStop!!)
                }
            }

            override fun showRedBlueLight(enable: Boolean) {
                if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[15]] == null) {
                    secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[15],
                        lnTwoVisible,
                        parent?.videoPlayer?.smartList?.get(parent?.currentPcGlobalPos?:0)?:0,
                        realTimeStatus,
                        enable)
                } else {
                    secondMenuAdapter?.updateClickEnable(PlayIconManager.finalMenuFixedOrderList[15], enable)
                }
            }

            // Rebuilds the fish-eye choices from the current fishEyeData into the popup view the
            // property holds.
            override fun updateFishEyeView() {
                super.updateFishEyeView()
                switchFishEyeModel(fishEyeData)
            }

            // Stores the data before opening the popup, since building its content reads
            // fishEyeData.
            override fun showFishEyeView(data: DeviceFishEyeSettingResp.Body.Content.Channel) {
                super.showFishEyeView(data)
                fishEyeData = data
                showPopupWindow(R.layout.play_preview_view_fish_eye_menu)
            }

            override fun setLockNum(lockNum: Int, device: Device?) {
                unlockController?.setLockNum(lockNum, device)
                unlockController?.clearData()
            }

            override fun setUnLockState(state: Int) {
                unlockController?.setUnlockState(state)
            }

            override fun setHDirectUnlockMode(support: Boolean) {
            }

            // Chooses between the door-device and normal menus for the current window.
            // isFromDoorCell decides only when there is no sub-device; a known device's own flag
            // wins. The menu is rebuilt only when the cid changes. Example: two calls for door
            // device X rebuild once and hide the stream button; moving to device Y rebuilds the
            // normal menu and shows stream and playback.
            override fun showVdpMenuType(isFromDoorCell: Boolean) {
                val subDevice = parentP?.videoPlayer
                    ?.channelMap?.get(parentP?.playWindow?.currentPosition) as SubDevice?
                var isVdp = isFromDoorCell
                if (null != subDevice) isVdp = DeviceManager.getDevice(subDevice.cid)?.isVdpDevice() == true
                currentState = if (isVdp) VDP_STATE else VSU_STATE

                // With no sub-device the state becomes idle and the normal menu is rebuilt once,
                // recorded as "-1".
                if (null == subDevice) {
                    currentState = IDLE_STATE
                    if (!TextUtils.equals("-1", currentCid)) {
                        binding.btnPlayback.visibility = View.VISIBLE
                        isVdpSupport(false)
                        currentCid = "-1"
                    }
                } else {
                    if (currentState == VDP_STATE) {
                        if (!TextUtils.equals(currentCid, subDevice.cid)) {
                            DeviceManager.getDevice(subDevice.cid)?.let {
                                binding.btnPlayback.visibility = if (it.deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
                            } ?: run {
                                binding.btnPlayback.visibility = View.VISIBLE
                            }

                            isVdpSupport(true)
                            currentCid = subDevice.cid
                            binding.menuStream.visibility = View.GONE
                        }
                    } else if (currentState == VSU_STATE) {
                        // For non-door devices the playback and stream buttons are shown on every
                        // call, even when the menu is not rebuilt.
                        binding.btnPlayback.visibility = View.VISIBLE
                        binding.menuStream.visibility = View.VISIBLE
                        if (!TextUtils.equals(currentCid, subDevice.cid)) {
                            isVdpSupport(false)
                            currentCid = subDevice.cid
                        }
                    }
                }
            }

            override fun setCllChannelInfo(curDevice: Device?) {
                channelController?.setCllChannelInfo(curDevice)
            }

            override fun cllUpdate() {
                channelController?.cllUpdate()
            }
        }
        // The parent receives the listener here, after every binding exists, so callbacks find
        // initialized views.
        parent!!.operationListener = operationListener
        initMenu()
        initListener()
        return binding.root
    }

    /**
     * Dismisses the popup when the panel stops.
     */
    override fun onStop() {
        super.onStop()
        mPopWindow?.dismiss()
    }


    /**
     * Touch handler for direction keys: down sends executeCommand(v, false), up or cancel
     * executeCommand(v, true), and every touch is consumed. parent!! throws when there is still no
     * parent after the lookup.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (this.parent == null){
            parentFragment = getParentFragment() as PreviewFragmentQv?

        }
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                this.parent!!.executeCommand(v, false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.parent!!.executeCommand(v, true)
            }
        }
        return true
    }

    override fun refreshSecondMenuStream(streamType: Int) {
    }

    /**
     * Sets the three smart-light buttons from supportArr, which needs at least three entries, and
     * redraws the smart-light icon only when its type changed.
     */
    override fun refreshSecondMenuLight(lightType: Int, supportArr: BooleanArray) {
        playSmartLightViewBinding.ivLightAuto.isEnabled = supportArr[0]
        playSmartLightViewBinding.ivLightManual.isEnabled = supportArr[1]
        playSmartLightViewBinding.ivLightClose.isEnabled = supportArr[2]
        val menuMap = PlayIconManager.variableMenuMap
        val menuName = PlayIconManager.finalMenuFixedOrderList

        //通过菜单名称获取菜单下标
        val menuIndex = menuMap[menuName[12]] as Int?
        if (menuIndex != null) {
            val secondMenuInfo = secondMenuList?.get(menuIndex)
            if (secondMenuInfo == null || secondMenuInfo.smartLightType != lightType) {
                if (secondMenuList != null) {
                    secondMenuList!![menuIndex].smartLightType = lightType
                }
                //刷新视图
                secondMenuAdapter?.notifyItemChanged(menuIndex)
            }
        }
    }

    /**
     * 4, 9 and 16 windows get their images with the stream button disabled; any other count, 1
     * included, gets the single-window image with it enabled. Returns early before onCreateView
     * has assigned binding.
     */
    fun refreshWndNum(wndNum: Int) {
        if (!::binding.isInitialized) {
            return
        }
        when (wndNum) {
            9 -> {
                binding.menuSwitchWindow
                    .setImageResource(R.drawable.play_selector_bottom_window_nine)
                updateStreamIcon(false)
            }

            4 -> {
                binding.menuSwitchWindow
                    .setImageResource(R.drawable.play_selector_bottom_window_four)
                updateStreamIcon(false)
            }

            16 -> {
                binding.menuSwitchWindow
                    .setImageResource(R.drawable.play_selector_bottom_window_sixteen)
                updateStreamIcon(false)
            }

            else -> {
                binding.menuSwitchWindow
                    .setImageResource(R.drawable.play_selector_bottom_window_one)
                updateStreamIcon(true)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun refreshUnreadCound(unreadCount: Int) {
    }

    fun resetPtzButtonState() {

    }

    /**
     * Closes door-device overlays around an icon click. The lock icon's name closes only the
     * channel overlay; the channel icon's name closes only the unlock overlay; any other value
     * closes both. Closing the unlock overlay also turns the lock icon off and restores the
     * playback button from the current device's ability.
     */
    fun resetVdpControl(signCid: String?) {
        val menuName = PlayIconManager.finalMenuFixedOrderList
        if (signCid == menuName[3]){
            if (channelController != null && channelController!!.visibility == View.VISIBLE) {
                if (channelController != null) {
                    channelController!!.visibility = View.GONE
                }
                isShowChannelLayout = false
            }
        }else if (signCid == menuName[6]){
            if (unlockController != null && unlockController!!.visibility == View.VISIBLE){
                if (unlockController != null) {
                    unlockController!!.visibility = View.GONE
                }
                isShowLockLayout = false

                val menuMap = PlayIconManager.variableMenuMap
                val v = menuMap[menuName[3]] as Int?
                if (v != null) {
                    val secondMenuInfo = secondMenuList?.get(v)
                    secondMenuInfo?.changeIconState = false
                    secondMenuAdapter?.notifyItemChanged(v)
                }
                val presenter = parentP
                if (presenter != null) {
                    val curPosition = presenter.playWindow.currentPosition
                    val videoPlayer = presenter.videoPlayer
                    val mediaDeviceInfo: QvPlayerCore? = videoPlayer?.getQvPc(curPosition)
                    val device = DeviceManager.getDevice(mediaDeviceInfo?.cid)
                    if (device != null) {
                        val isPlaySupport = device.deviceAbility.isSupportPlayback
                        binding.btnPlayback.visibility = if (isPlaySupport) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }else{
            if (unlockController != null && unlockController!!.visibility == View.VISIBLE){
                if (unlockController != null) {
                    unlockController!!.visibility = View.GONE
                }
                isShowLockLayout = false
                val menuMap = PlayIconManager.variableMenuMap
                val v = menuMap[menuName[3]] as Int?
                if (v != null) {
                    val secondMenuInfo = secondMenuList?.get(v)
                    secondMenuInfo?.changeIconState = false
                    secondMenuAdapter?.notifyItemChanged(v)
                }
                val presenter = parentP
                if (presenter != null) {
                    val curPosition = presenter.playWindow.currentPosition
                    val videoPlayer = presenter.videoPlayer
                    val mediaDeviceInfo: QvPlayerCore? = videoPlayer?.getQvPc(curPosition)
                    val device = DeviceManager.getDevice(mediaDeviceInfo?.cid)
                    if (device != null) {
                        val isPlaySupport = device.deviceAbility.isSupportPlayback
                        binding.btnPlayback.visibility = if (isPlaySupport) View.VISIBLE else View.INVISIBLE
                    }
                }
            }

            if (channelController != null && channelController!!.visibility == View.VISIBLE) {
                if (channelController != null) {
                    channelController!!.visibility = View.GONE
                }
                isShowChannelLayout = false
            }
        }
    }

    /**
     * Marks the siren button selected when open. The bright images show only while the current
     * core exists and is not talking; otherwise the unpressed image is used in both states.
     */
    fun setAlarmVoiceEnableShow(isOpen: Boolean) {
        playRedBlueVoiceViewBinding.ivAlarmVoice.isSelected = isOpen
        val presenter = parent?.getP() as PreviewPresenterQv?
        val playerCore = presenter?.currentPc
        // the icon only reflects the state while the current player is not talking
        val isIdle = playerCore != null && !playerCore.isTalking
        if (isOpen) {
            if (isIdle) {
                playRedBlueVoiceViewBinding.ivAlarmVoice
                    .setImageResource(R.drawable.play_voice_pre)
            } else {
                playRedBlueVoiceViewBinding.ivAlarmVoice
                    .setImageResource(R.drawable.play_voice_unpress)
            }
        } else {
            if (isIdle) {
                playRedBlueVoiceViewBinding.ivAlarmVoice
                    .setImageResource(R.drawable.play_voice_n)
            } else {
                playRedBlueVoiceViewBinding.ivAlarmVoice
                    .setImageResource(R.drawable.play_voice_unpress)
            }
        }
    }

    /**
     * Selected state and image both follow isOpen.
     */
    fun setFillLightMode(isOpen: Boolean) {
        playRedBlueVoiceViewBinding.ivFillLightMode.isSelected = isOpen
        if (isOpen) {
            playRedBlueVoiceViewBinding.ivFillLightMode.setImageResource(
                R.drawable.play_light_pre
            )
        } else {
            playRedBlueVoiceViewBinding.ivFillLightMode.setImageResource(R.drawable.play_light_n)

        }
    }

    fun setRedBlueLightEnableShow(isOpen: Boolean) {
        playRedBlueVoiceViewBinding.ivRedBlueLight.isSelected = isOpen
        if (isOpen) {
            playRedBlueVoiceViewBinding.ivRedBlueLight.setImageResource(R.drawable.play_red_blue_pre)
        } else {
            playRedBlueVoiceViewBinding.ivRedBlueLight.setImageResource(R.drawable.play_red_blue_n)
        }
    }

    /**
     * Toggles: if any popup is showing it is dismissed and the requested one is not opened, even
     * for another layout. Example: with the stream popup open, a fish-eye request only closes it,
     * and a second request opens fish-eye.
     */
    fun showPopupWindow(second: Int) {


        if (isShowPopWindow()) {
            mPopWindow!!.dismiss()
        } else {
            initPopupWindow(second)
        }
    }

    override fun onScrollStateChange(view: PresetNumberPicker, scrollState: Int) {

    }

    override fun onScroll(scrollState: Int) {

    }

    /**
     * Parses the picker's number text; presetPicker!! throws while it is null and Integer.valueOf
     * throws on non-numeric text.
     */
    override fun onScrollCompleted() {

        presetPos = Integer.valueOf(presetPicker!!.number)
    }

    /**
     * Reopens the PTZ overlay on the tab recorded in the parent's plan, preset, more or tour flag.
     * The pad controller starts, IoT devices get tour disabled and reset enabled per ability, and
     * the tab's branch re-applies its views and, while the core is in state 4, its enable states
     * from the ability list, as onPtzModeChecked does.
     */
    fun showPtzView() {
        parent?.initPtzController(playPtzViewBinding.mpcView)//启动ptz控制

        if (binding.flView.visibility == View.GONE) {
            binding.flView.visibility = View.VISIBLE
        }
        if (playPtzViewBinding.rbPan!!.isChecked) {
            playPtzViewBinding.mpcView!!.visibility = View.VISIBLE
        }
        // !! throws when there is no presenter or play window.
        val currentPosition = parentP?.playWindow?.currentPosition!!
        var channel : SubChannel? = null
        parentP?.let {
            channel = it.videoPlayer?.channelMap?.get(currentPosition)
        }
        // IoT device channels: tour is unavailable, PTZ reset follows the device ability
        channel?.run {
            val device = DeviceManager.getDevice(this.cid)
            device?.let {
                if(it.isIotDevice()){
                    playPtzViewBinding.btTour.isEnabled = false
                    // An IoT device left on the preset tab is put back on the direction pad view.
                    if (playPtzViewBinding.rbPreset.isChecked&&parent!!.preset){
                        playPtzViewBinding.mpcView.visibility = View.VISIBLE
                        playPtzViewBinding.tourView.playTourView.visibility = View.GONE
                        playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                        parent!!.switchPtzModeView(false)
                    }
                    playPtzViewBinding.ivPtzReSet.visibility = View.VISIBLE
                    if (!device.deviceAbility.isSupportPtzReSet()){
                        playPtzViewBinding.ivPtzReSet.isEnabled = false
                    }else{
                        playPtzViewBinding.ivPtzReSet.isEnabled = true
                    }
                }
            }
        }
        // Only the first flag found set, in plan, preset, more, tour order, has its branch run,
        // because that branch clears the other three.
        if (parent!=null&&parent!!.plan){
            parent?.plan =true
            parent?.preset = false
            parent?.more = false
            parent?.tour = false
            parentP?.removeDeviceReset(channel?.cid)
            playPtzViewBinding.rbPan!!.isChecked = true
            playPtzViewBinding.rbPreset!!.isChecked = false
            playPtzViewBinding.rbMore!!.isChecked = false

            playPtzViewBinding.rbPan!!.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPreset!!.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )
            playPtzViewBinding.rbMore!!.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            playPtzViewBinding.tourView.playTourView.visibility = View.GONE

            channel?.run {
                var device = DeviceManager.getDevice(channel!!.cid)
                if(device!=null){
                    var deviceID = if (device!!.isShareAccessCloudIdDevice()) cId.replace("_" + device.getCloudType(), "") else cId
                    var infoKey = "$deviceID:${parentP?.currentPc?.channelNo}"
                    // index 7 == 1 disables preset, index 6 == 1 disables pan
                    var channelPtzInfoState = DeviceManager.getInstance().deviceEnablePtzStateMap[infoKey]
                    parentP?.let {
                        // return@let leaves only this let block; the tab's views set above stay.
                        if(it.currentPc?.playerState != 4){
                            return@let
                        }else{
                            if (device.isVsuDevice()){
                                playPtzViewBinding.btTour.isEnabled = if(device.isIotDevice()) false else true
                                playPtzViewBinding.rbMore.isEnabled = true
                                playPtzViewBinding.rbMore.alpha = 1F
                                if (channelPtzInfoState!=null){
                                    if (channelPtzInfoState.size>7){
                                        if (channelPtzInfoState[7]!=null&&channelPtzInfoState[7]==1){
                                            playPtzViewBinding.rbPreset.isEnabled=false
                                            playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }else{
                                            playPtzViewBinding.rbPreset.isEnabled=true
                                        }
                                    }else{
                                        playPtzViewBinding.rbPreset.isEnabled=false
                                        playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                    if (channelPtzInfoState.size>6){
                                        if (channelPtzInfoState[6]!=null&&channelPtzInfoState[6]==1){
                                            playPtzViewBinding.mpcView.visibility = View.GONE
                                            playPtzViewBinding.rbPan.isEnabled=false
                                            playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }else{
                                            playPtzViewBinding.mpcView.visibility = View.VISIBLE
                                            playPtzViewBinding.rbPan.isEnabled=true
                                        }
                                    }else{
                                        playPtzViewBinding.mpcView.visibility = View.GONE
                                        playPtzViewBinding.rbPan.isEnabled=false
                                        playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                }else{
                                    if (playPtzViewBinding.rbPreset.isEnabled){
                                        playPtzViewBinding.rbPreset!!.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                    }
                                    playPtzViewBinding.rbMore!!.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.public_text_dark
                                        )
                                    )
                                }
                            }else if(device.isIotDevice()){
                                playPtzViewBinding.btTour.isEnabled = false
                                playPtzViewBinding.rbPreset.isEnabled = true
                                playPtzViewBinding.rbMore.isEnabled=false
                                playPtzViewBinding.rbMore.alpha = 0.5F
                                playPtzViewBinding.rbMore.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                parent?.switchPtzModeView(true)
                            }else{
                                parent?.switchPtzModeView(true)
                            }
                        }
                    }
                }
            }
        }
        if (parent!=null&&parent!!.preset){
            parent?.plan =false
            parent?.preset = true
            parent?.more = false
            parent?.tour = false

            playPtzViewBinding.rbPan!!.isChecked = false
            playPtzViewBinding.rbPreset!!.isChecked = true
            playPtzViewBinding.rbMore!!.isChecked = false

            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            playPtzViewBinding.tourView.playTourView.visibility = View.GONE

            playPtzViewBinding.rbPreset!!.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPan!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
            playPtzViewBinding.rbMore!!.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )

            channel?.run {
                var device = DeviceManager.getDevice(this.cid)
                if(device!=null){
                    var deviceID = if (device!!.isShareAccessCloudIdDevice()) cId.replace("_" + device.getCloudType(), "") else cId
                    var infoKey = "$deviceID:${parentP?.currentPc?.channelNo}"
                    var channelPtzInfoState = DeviceManager.getInstance().deviceEnablePtzStateMap[infoKey]
                    parentP?.let {
                        if(it.currentPc?.playerState != 4){
                            return@let
                        }else{
                            if (device.isVsuDevice()){
                                if ((!device.isHsCloudDevice() || device.isIpAdd())
                                    && "false" == QvDeviceBean_Table.getUid(device.cid)) {
                                    device.isIpAdd()
                                }
                                playPtzViewBinding.btTour.isEnabled = if(device.isIotDevice()) false else true
                                playPtzViewBinding.rbMore.isEnabled = true
                                playPtzViewBinding.rbMore.alpha = 1F
                                playPtzViewBinding.mpcView.visibility = View.GONE
                                // On VSU devices the preset tab swaps the pad for the preset
                                // picker and resets its maximum.
                                playPtzViewBinding.presetView.playPopPreset.visibility = View.VISIBLE
                                playPtzViewBinding.presetView.presetPicker.setPresetMaxNumber()

                                if (channelPtzInfoState!=null){
                                    if (channelPtzInfoState.size>7){
                                        if (channelPtzInfoState[7]!=null&&channelPtzInfoState[7]==1){
                                            playPtzViewBinding.rbPreset.isEnabled=false
                                            playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }else{
                                            playPtzViewBinding.rbPreset.isEnabled=true
                                        }
                                    }else{
                                        playPtzViewBinding.rbPreset.isEnabled=false
                                        playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                    if (channelPtzInfoState.size>6){
                                        if (channelPtzInfoState[6]!=null&&channelPtzInfoState[6]==1){
                                            playPtzViewBinding.rbPan.isEnabled=false
                                            playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }else{
                                            playPtzViewBinding.rbPan.isEnabled=true
                                        }
                                    }else{
                                        playPtzViewBinding.rbPan.isEnabled=false
                                        playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                }else{
                                    playPtzViewBinding.rbPan!!.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.public_text_dark
                                        )
                                    )
                                    playPtzViewBinding.rbMore!!.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.public_text_dark
                                        )
                                    )
                                }
                            }else if(device.isIotDevice() && device.deviceAbility.isSupportPtz()){
                                playPtzViewBinding.ivPtzReSet.visibility = View.VISIBLE
                                playPtzViewBinding.btTour.isEnabled = false
                                playPtzViewBinding.rbPan.isEnabled = true
                                playPtzViewBinding.rbMore.isEnabled=false
                                playPtzViewBinding.rbMore.alpha = 0.5F
                                playPtzViewBinding.rbMore.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                playPtzViewBinding.mpcView.visibility = View.VISIBLE
                                playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                                playPtzViewBinding.rbMore.visibility = View.GONE
                                playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                                if (!device.deviceAbility.isSupportPtzReSet()){
                                    playPtzViewBinding.tvTextPtzReSet.isEnabled = false
                                    playPtzViewBinding.tvTextPtzReSet.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    playPtzViewBinding.ivPtzReSet.isEnabled = false
                                }else{
                                    playPtzViewBinding.tvTextPtzReSet.isEnabled = true
                                    playPtzViewBinding.ivPtzReSet.isEnabled = true
                                }
                                // If the presenter holds a reset entry for this device the parent
                                // refreshes the preset list with it; otherwise the parent returns
                                // to the direction pad view.
                                if (parentP?.getDeviceReset(device.cid) != null){
                                    //获取到reset 状态 切到reset
                                    parent?.refreshPresetList(parentP?.getDeviceReset(device.cid))
                                }else{
                                    //无reset状态 切到ptz
                                    parent!!.switchPtzModeView(false)
                                }

                            }else{
                                playPtzViewBinding.mpcView.visibility = View.VISIBLE
                                playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                                parent?.switchPtzModeView(false)
                            }
                        }
                    }
                }
            }
        }
        if (parent!=null&&parent!!.more){
            parent?.plan =false
            parent?.preset = false
            parent?.more = true
            parent?.tour = false

            playPtzViewBinding.rbPan.isChecked = false
            playPtzViewBinding.rbPreset.isChecked = false
            playPtzViewBinding.rbMore.isChecked = true

            playPtzViewBinding.mpcView.visibility = View.GONE
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
            playPtzViewBinding.tourView.playTourView.visibility = View.GONE

            playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPan!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
            playPtzViewBinding.rbPreset!!.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_text_dark
                )
            )
            channel?.run {
                var device = DeviceManager.getDevice(this.cid)
                if(device!=null){
                    var deviceID = if (device!!.isShareAccessCloudIdDevice()) cId.replace("_" + device.getCloudType(), "") else cId
                    var infoKey = "$deviceID:${parentP?.currentPc?.channelNo}"
                    var channelPtzInfoState = DeviceManager.getInstance().deviceEnablePtzStateMap[infoKey]
                    parentP?.let {
                        if(it.currentPc?.playerState != 4){
                            return@let
                        }else{
                            if (device.isVsuDevice()){
                                playPtzViewBinding.btTour.isEnabled = if(device.isIotDevice()) false else true
                                playPtzViewBinding.rbMore.isEnabled = true
                                playPtzViewBinding.rbMore.alpha = 1F
                                if (channelPtzInfoState!=null){
                                    if (channelPtzInfoState.size>7){
                                        if (channelPtzInfoState[7]!=null&&channelPtzInfoState[7]==1){
                                            playPtzViewBinding.rbPreset.isEnabled=false
                                            playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }else{
                                            playPtzViewBinding.rbPreset.isEnabled=true
                                        }
                                    }else{
                                        playPtzViewBinding.rbPreset.isEnabled=false
                                        playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                    if (channelPtzInfoState.size>6){
                                        if (channelPtzInfoState[6]!=null&&channelPtzInfoState[6]==1){
                                            playPtzViewBinding.rbPan.isEnabled=false
                                            playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }else{
                                            playPtzViewBinding.rbPan.isEnabled=true
                                        }
                                    }else{
                                        playPtzViewBinding.rbPan.isEnabled=false
                                        playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                }else{
                                    playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.public_text_dark
                                        )
                                    )
                                    if (playPtzViewBinding.rbPreset.isEnabled){
                                        playPtzViewBinding.rbPreset!!.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Tour: the picker maximum is reset and, as in onPtzModeChecked, only enable flags are
        // refreshed from the ability list.
        if (parent!=null&&parent!!.tour){
            parent?.plan =false
            parent?.preset = false
            parent?.tour = true
            parent?.more = false
            playPtzViewBinding.rbPan!!.isChecked = false
            playPtzViewBinding.rbPreset!!.isChecked = false
            playPtzViewBinding.rbMore!!.isChecked = false
            playPtzViewBinding.btTour.isChecked = true

            playPtzViewBinding.mpcView.visibility = View.GONE
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
            playPtzViewBinding.tourView.playTourView.visibility = View.VISIBLE
            playPtzViewBinding.tourView.presetPicker.setTourMaxNumber()

            channel?.run {
                var device = DeviceManager.getDevice(channel?.cid)
                if(device!=null){
                    var deviceID = if (device!!.isShareAccessCloudIdDevice()) cId.replace("_" + device.getCloudType(), "") else cId
                    var infoKey ="$deviceID:${parentP?.currentPc?.channelNo}"
                    var channelPtzInfoState = DeviceManager.getInstance().deviceEnablePtzStateMap[infoKey]
                    parentP?.let {
                        if(it.currentPc?.playerState != 4){
                            return@let
                        }else{
                            if (device.isVsuDevice()){
                                playPtzViewBinding.btTour.isEnabled = if(device.isIotDevice()) false else true
                                playPtzViewBinding.rbMore.isEnabled = true
                                playPtzViewBinding.rbMore.alpha = 1F
                                if (channelPtzInfoState!=null){
                                    if (channelPtzInfoState.size>7){
                                        if (channelPtzInfoState[7]!=null&&channelPtzInfoState[7]==1){
                                            playPtzViewBinding.rbPreset.isEnabled=false
                                            playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }else{
                                            playPtzViewBinding.rbPreset.isEnabled=true
                                        }
                                    }else{
                                        playPtzViewBinding.rbPreset.isEnabled=false
                                        playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                    if (channelPtzInfoState.size>6){
                                        if (channelPtzInfoState[6]!=null&&channelPtzInfoState[6]==1){
                                            playPtzViewBinding.rbPan.isEnabled=false
                                            playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }else{
                                            playPtzViewBinding.rbPan.isEnabled=true
                                        }
                                    }else{
                                        playPtzViewBinding.rbPan.isEnabled=false
                                        playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                }else{
                                    playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.public_text_dark
                                        )
                                    )
                                    if (playPtzViewBinding.rbPreset.isEnabled){
                                        playPtzViewBinding.rbPreset!!.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Only 3, the smart-light type, opens a popup; other indices do nothing.
     */
    override fun showSecondMenuView(index: Int) {
        when (index) {
            3 -> showPopupWindow(R.layout.play_preview_view_smart_light_light_menu)
        }
    }

    fun showalarmVoiceLightSwitchView() {
        showPopupWindow(R.layout.play_preview_view_red_blue_light_menu)
    }

    /**
     * Fills the fish-eye popup. V2 devices list the modes named in the comma-separated sup field,
     * in the fixed order 0, 8, 1, 2, 3, 4, 5, 6, 9, 7; older devices list support0 to support5
     * when not null. The current mode gets the pressed image. Example: V2 with sup "0,2,9" and
     * mode 2 shows 0, 2 pressed, then 9. Without a channel the list stays empty.
     */
    fun switchFishEyeModel(fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel) {
        val rvFishView = playPreviewViewFishEyeMenuBinding.rvFishView
        // A new three-column layout manager is set on every call.
        rvFishView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        if (fishEyeBeanAdapter == null) {
            fishEyeBeanAdapter = FishEyeSupportTypeAdapter()
        }
        rvFishView.adapter = fishEyeBeanAdapter
        fishEyeBeanList.clear()

        val windowPosition = parentP?.playWindow?.currentPosition
        val subChannel = parentP?.videoPlayer?.channelMap?.get(windowPosition)
        if (subChannel != null) {
            val device = DeviceManager.getDevice(subChannel.cid)
            if (null != device && device.isFishDeviceV2) {
                if (!TextUtils.isEmpty(fishEyeData.fishEye.fisheyeMode.sup)) {
                    val s = fishEyeData.fishEye.fisheyeMode.sup
                    val split = s.split(",").toTypedArray()
                    // contains on the split array matches whole tokens, so "10" does not count as
                    // "1" and a token with a space does not match.
                    if (split.contains("0")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "0"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new0_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new0_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }
                    if (split.contains("8")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "8"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new8_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new8_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("1")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "1"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new1_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new1_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("2")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "2"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new2_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new2_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("3")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "3"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new3_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new3_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("4")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "4"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new4_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new4_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("5")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "5"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new5_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new5_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("6")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "6"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new6_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new6_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("9")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "9"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new9_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new9_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                    if (split.contains("7")) {
                        val bean = FishEyeBean().apply {
                            fisheyeMode = "7"
                            imageViewId = if (fishEyeData.fishEye.fisheyeMode.mode.toString().equals(fisheyeMode)) {
                                R.drawable.btn_preview_fisheye_new7_pre
                            } else {
                                R.drawable.btn_preview_fisheye_new7_n
                            }
                        }
                        fishEyeBeanList.add(bean)
                    }

                }

            } else {
                if (fishEyeData.fishEye.fisheyeMode.support0 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support0
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye1_pre
                        } else {
                            R.drawable.btn_preview_fisheye1_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support1 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support1
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye2_pre
                        } else {
                            R.drawable.btn_preview_fisheye2_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support2 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support2
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye3_pre
                        } else {
                            R.drawable.btn_preview_fisheye3_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support3 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support3
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye4_pre
                        } else {
                            R.drawable.btn_preview_fisheye4_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support4 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support4
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye5_pre
                        } else {
                            R.drawable.btn_preview_fisheye5_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }

                if (fishEyeData.fishEye.fisheyeMode.support5 != null) {
                    val bean = FishEyeBean().apply {
                        fisheyeMode = fishEyeData.fishEye.fisheyeMode.support5
                        imageViewId = if (fishEyeData.fishEye.fisheyeMode.value == fisheyeMode) {
                            R.drawable.btn_preview_fisheye6_pre
                        } else {
                            R.drawable.btn_preview_fisheye6_n
                        }
                    }
                    fishEyeBeanList.add(bean)
                }
            }
        }

        // The adapter receives this same list object, so positions in the click handler index
        // fishEyeBeanList directly.
        fishEyeBeanAdapter?.setNewData(fishEyeBeanList)
        fishEyeBeanAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (subChannel?.let { DeviceManager.getDevice(it.cid) }?.isFishDeviceV2 == false) {
                for (index in this.fishEyeBeanList.indices) {
                    (adapter.getItem(index) as? FishEyeBean)?.isSelected = index == position
                }
                fishEyeBeanAdapter?.notifyDataSetChanged()
            }

            // Items without a mode are ignored. Otherwise the mode is written into fishEyeData and
            // every bean's image is recomputed from the older image set for both device kinds,
            // with modes 5 to 9 sharing the sixth image.
            val mode = (adapter.getItem(position) as? FishEyeBean)?.fisheyeMode ?:""
            if (mode.isEmpty()) {
                return@OnItemClickListener
            }

            fishEyeData.fishEye.fisheyeMode.value = mode

            for (it in fishEyeBeanList) {
                val contentsBean = it
                if (contentsBean.fisheyeMode == mode) {
                    contentsBean.imageViewId =
                        when (mode) {
                            "0" -> R.drawable.btn_preview_fisheye1_pre
                            "1" -> R.drawable.btn_preview_fisheye2_pre
                            "2" -> R.drawable.btn_preview_fisheye3_pre
                            "3" -> R.drawable.btn_preview_fisheye4_pre
                            "4" -> R.drawable.btn_preview_fisheye5_pre
                            "5" -> R.drawable.btn_preview_fisheye6_pre
                            "6" -> R.drawable.btn_preview_fisheye6_pre
                            "7" -> R.drawable.btn_preview_fisheye6_pre
                            "8" -> R.drawable.btn_preview_fisheye6_pre
                            "9" -> R.drawable.btn_preview_fisheye6_pre
                            else -> R.drawable.btn_preview_fisheye1_pre
                        }
                } else {
                    contentsBean.imageViewId =
                        when (contentsBean.fisheyeMode) {
                            "0" -> R.drawable.btn_preview_fisheye1_n
                            "1" -> R.drawable.btn_preview_fisheye2_n
                            "2" -> R.drawable.btn_preview_fisheye3_n
                            "3" -> R.drawable.btn_preview_fisheye4_n
                            "4" -> R.drawable.btn_preview_fisheye5_n
                            "5" -> R.drawable.btn_preview_fisheye6_n
                            "6" -> R.drawable.btn_preview_fisheye6_n
                            "7" -> R.drawable.btn_preview_fisheye6_n
                            "8" -> R.drawable.btn_preview_fisheye6_n
                            "9" -> R.drawable.btn_preview_fisheye6_n
                            else -> R.drawable.btn_preview_fisheye1_n
                        }
                }
            }
            // Then the mode is applied, possibly behind a reboot prompt, the current window's play
            // is refreshed and the popup closes without waiting for the prompt.
            switchFishEyeModel(subChannel, fishEyeData, adapter, view, position)
            parentP?.let { it.refreshPlay(it.playWindow.currentPosition) }
            dimissPopWindows()
        })

        // Highlight the current mount mode
        when (fishEyeData.fishEye.mountMode.value) {
            1 -> {
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode1_pre,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode2_n,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode3_n,
                )
            }

            2 -> {
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode1_n,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode2_pre,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode3_n,
                )
            }

            3 -> {
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode1_n,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode2_n,
                )
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.setImageResource(
                    R.drawable.btn_preview_fisheye_mount_mode3_pre,
                )
            }
            else -> {}
        }

        // Each mount mode 1, 2 and 3 is enabled only when its token is in the comma-separated
        // support string and shown at 30% opacity otherwise. Example: "1,3" enables modes 1 and 3
        // and dims 2.
        val s = fishEyeData.fishEye.mountMode.support
        val split = s.split(",").toTypedArray()
        if (split.contains("1")) {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.isEnabled = true
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.alpha = 1.0f
        } else {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.isEnabled = false
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.alpha = 0.3f
        }
        if (split.contains("2")) {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.isEnabled = true
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.alpha = 1.0f
        } else {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.isEnabled = false
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.alpha = 0.3f
        }
        if (split.contains("3")) {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.isEnabled = true
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.alpha = 1.0f
        } else {
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.isEnabled = false
            playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.alpha = 0.3f
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class MenuType
}
