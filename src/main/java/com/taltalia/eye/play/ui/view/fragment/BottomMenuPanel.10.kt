package com.taltalia.eye.play.ui.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewSmartLightLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondOrderViewBinding
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.listener.impl.SimpleOperationListener
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvnet.device.entity.QvAlarmOut
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import java.util.LinkedList

// Bottom menu panel: builds the bottom menu views and wires the operation listener
// that updates menu icons, states and stream settings.
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener,
    View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /**
     * Holds IDLE_STATE, VDP_STATE or VSU_STATE; showVdpMenuType rewrites it each time it runs.
     */
    var currentState = IDLE_STATE
    private var channelController: PreviewChannelController? = null
    private var unlockController: PreviewUnlockController? = null

    private var secondMenuAdapter: SecondMenuAdapter? = null

    /**
     * Passed unchanged to every onViewInsert and onViewRemove call on the second-menu adapter.
     */
    private var lnTwoVisible = false
    /**
     * Set from switchPlaybackMode and passed to later adapter inserts, so items inserted
     * afterwards start in the current live/playback state.
     */
    private var realTimeStatus = false
    /**
     * Indexed by the positions stored in PlayIconManager.variableMenuMap, so the two must stay in
     * step when items are inserted or removed.
     */
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null

    var isOpenAlarmVoice = false
    var isOpenLight = false

    private var operationListener: SimpleOperationListener? = null
    /**
     * Set only by showFishEyeView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first four bindings share one inflated root. The next three are inflated separately
        // and are not attached to the container, so their views exist before any popup that uses
        // them is shown.
        binding = PlayBottomMenuBinding.inflate(inflater, container, false)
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

            override fun operateCloseOrPlay(isOpen: Boolean) {
                // The shared flag is written and the item redrawn only when the state actually
                // changes, so repeated calls with the same value do nothing.
                val allPlay = PlayIconManager.closeAllStatus != isOpen
                if (allPlay) {
                    PlayIconManager.closeAllStatus = isOpen
                    // A null index means this menu item is not currently in the adapter, so there
                    // is nothing to redraw.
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

            override fun setCurrentCid() {
                super.setCurrentCid()
                // "-1" is the no-channel marker that showVdpMenuType compares against, so the next
                // real cid is treated as new.
                this@BottomMenuPanel.currentCid = "-1"
                isVdpSupport(false)
            }

            override fun operateSound(isOpen: Boolean) {
                if (isOpen) {
                    binding.menuSound.setImageResource(R.drawable.live_btn_listen_pre)
                } else {
                    binding.menuSound.setImageResource(R.drawable.play_selector_bottom_sound)
                }
            }

            override fun operateSoundLight(info: QvDeviceSoundLightControlInfo?) {
            }

            override fun operateRecord(isOpen: Boolean) {
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[2]]
                if (index != null) {
                    // Comparing before writing avoids rebinding the item when the state is
                    // unchanged.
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

            override fun operateMic(isOpen: Boolean) {
                val allPlay = PlayIconManager.micOperate != isOpen
                if (allPlay) {
                    PlayIconManager.micOperate = isOpen
                    val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]]
                    if (index != null) secondMenuAdapter?.notifyItemChanged(index)
                }
            }

            // 1, 2 and 3 pick the main, sub and third stream icons; any other value keeps the
            // current icon. The window number is refreshed in every case.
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
            // checkId is the window count: 1, 4, 9 or 16. Any other value is ignored.
            override fun operateWhichCheck(checkId: Int) {
                when (checkId) {
                    1 -> {
                        parentP?.windowNumChangeSwitch(1)
                        // Only the single-window layout clears clickManyWindow; the multi-window
                        // layouts set it.
                        parentP?.clickManyWindow = false
                        val videoPlayer = parentP?.videoPlayer
                        val playWindow = parentP?.playWindow
                        // With no player or play window there is no channel, and the stream icon
                        // is left as it is.
                        val channel =if (null != videoPlayer && null != playWindow) videoPlayer.getChannel(playWindow.currentPosition)
                        else null
                        if (null != channel) {
                            val change = DBManager.getInstance(context)
                                .queryStreamType(AppVariate.user.id, channel.cid, channel.code)
                            // If no row is stored for this user and channel, no stream switch is
                            // made, but the icon is still updated.
                            if (null != change) {
                                var streamType = change.streamType
                                // 0: no stream type saved yet, fall back to the channel's preview stream
                                if (streamType == 0) {
                                    // The fallback is written back, so the next single-window
                                    // switch finds a nonzero saved type.
                                    DBManager.getInstance(context)
                                        .addStreamType(AppVariate.user.id, channel.cid, channel.code,channel.previewStream)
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

            override fun enableAlarmOut(isEnable: Boolean) {
                changeToGrayState(isEnable, 11)
                // Missing items are inserted with the given enable state; items already present
                // only have their enable state updated. The later show/enable methods follow the
                // same pattern.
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

            override fun enableSmartLight(enable: Boolean,enableList: BooleanArray?) {
                // enableList order is auto, manual, close. A null list disables all three, and a
                // list shorter than 3 throws on get.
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


            // Keys 2 and 4 are alternative sources for the red/blue light and key 3 is the alarm
            // voice. A value of 0 means on, and 3 hides the button with GONE. For example, {2:0,
            // 4:3} shows the light as on, while {2:1, 4:1} leaves it INVISIBLE.
            override fun enableRedBlueLight(params: HashMap<Int, Int>?) {
                // Red_blue_light ON = 0，Open
                if (params == null) {
                    // Only a null map hides the fill-light button; a non-null map never touches
                    // it.
                    playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivFillLightMode.visibility = View.INVISIBLE
                } else {
                    // Key 2 is used when key 4 is 3. When both are 3, this branch wins and the
                    // button is GONE.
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

                    // A missing alarm-voice key leaves the button INVISIBLE rather than GONE.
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

            // 0 selects close, 1 selects manual and 2 selects auto. The chosen button gets its
            // pressed drawable and the other two revert. Any other value leaves all three
            // unchanged.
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

            override fun enableFluent(isSmooth: Boolean) {
                // The check and the redraw are posted to the main looper, so this may be called
                // from any thread. The strategy flag is compared when the post runs, not at call
                // time.
                Handler(Looper.getMainLooper()).post {
                    if (PlayIconManager.strategyMode != isSmooth) {
                        PlayIconManager.strategyMode = isSmooth
                        val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]
                        if (index != null) secondMenuAdapter?.notifyItemChanged(index)
                    }

                }
            }

            override fun switchPlaybackMode(isPlayback: Boolean) {
                // Stored even when the item is absent, so a later insert still uses the current
                // mode.
                realTimeStatus = isPlayback
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]
                if (index != null) {
                    if (secondMenuList?.get(index)?.strategyLiveType != isPlayback) {
                        secondMenuList?.get(index)?.strategyLiveType = isPlayback
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun onStreamTypeChangeAble(enable: Boolean) {
                binding.menuStream.isEnabled = enable
            }

            override fun enableUnLockSwitch(isEnable: Boolean) {
                // Uses containsKey, so a key mapped to null counts as present and only gets an
                // enable update.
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

            override fun showAudioAccess(enable: Boolean) {
                binding.menuSound.visibility = if (enable) View.VISIBLE else View.GONE
                if (enable) {
                    // On insert this item always starts enabled, with a smart value of 0 and live
                    // status false, rather than the current values.
                    if (PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]] == null) {
                        secondMenuAdapter?.onViewInsert(PlayIconManager.finalMenuFixedOrderList[0],
                            lnTwoVisible,
                            0,
                            false,
                            true)
                    }
                } else {
                    // Removing the item when audio is off keeps variableMenuMap free of a hidden
                    // item.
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

            override fun updateFishEyeView() {
                super.updateFishEyeView()
                // Relies on fishEyeData already having been set by showFishEyeView.
                switchFishEyeModel(fishEyeData)
            }

            override fun showFishEyeView(data: DeviceFishEyeSettingResp.Body.Content.Channel) {
                super.showFishEyeView(data)
                // Stored before the popup is shown, so the popup and later updateFishEyeView calls
                // see this channel.
                fishEyeData = data
                showPopupWindow(R.layout.play_preview_view_fish_eye_menu)
            }

            override fun setLockNum(lockNum: Int, device: Device?) {
                // The lock count is set before clearData runs on the controller.
                unlockController?.setLockNum(lockNum, device)
                unlockController?.clearData()
            }

            override fun setUnLockState(state: Int) {
                unlockController?.setUnlockState(state)
            }

            override fun setHDirectUnlockMode(support: Boolean) {
            }

            override fun showVdpMenuType(isFromDoorCell: Boolean) {
                // A non-null map entry of any other type makes the cast throw.
                val subDevice = parentP?.videoPlayer
                    ?.channelMap?.get(parentP?.playWindow?.currentPosition) as SubDevice?
                var isVdp = isFromDoorCell
                // With a known sub-device, the device's own VDP flag replaces isFromDoorCell. An
                // unknown device counts as not VDP.
                if (null != subDevice) isVdp = DeviceManager.getDevice(subDevice.cid)?.isVdpDevice() == true
                currentState = if (isVdp) VDP_STATE else VSU_STATE

                // With no sub-device, the state is IDLE whatever was decided above. The reset runs
                // only once until a real cid is seen again.
                if (null == subDevice) {
                    currentState = IDLE_STATE
                    if (!TextUtils.equals("-1", currentCid)) {
                        binding.btnPlayback.visibility = View.VISIBLE
                        isVdpSupport(false)
                        currentCid = "-1"
                    }
                } else {
                    if (currentState == VDP_STATE) {
                        // Switching the menu set is skipped while the same cid stays selected, so
                        // repeated calls do not redo it.
                        if (!TextUtils.equals(currentCid, subDevice.cid)) {
                            DeviceManager.getDevice(subDevice.cid)?.let {
                                // For a VDP device, playback is shown only if the device supports
                                // it. A device missing from DeviceManager keeps playback visible.
                                binding.btnPlayback.visibility = if (it.deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
                            } ?: run {
                                binding.btnPlayback.visibility = View.VISIBLE
                            }

                            isVdpSupport(true)
                            currentCid = subDevice.cid
                            // VDP hides the stream menu, and VSU shows it again on every call.
                            binding.menuStream.visibility = View.GONE
                        }
                    } else if (currentState == VSU_STATE) {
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
        // Throws if parent is null. The listener is assigned before initMenu and initListener run.
        parent!!.operationListener = operationListener
        initMenu()
        initListener()
        return binding.root
    }
}
