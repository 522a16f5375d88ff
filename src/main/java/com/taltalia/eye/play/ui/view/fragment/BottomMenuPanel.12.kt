package com.taltalia.eye.play.ui.view.fragment

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.R
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.publico.db.entity.QvDeviceBean_Table

/**
 * Bottom menu fragment of the play screen. showPtzView syncs the PTZ radio buttons, panels and
 * enable states with the mode flags held by parent, using the channel in the current play window.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener,
    View.OnTouchListener, OnMenuScrollListener,
    PresetNumberPicker.OnScrollListener {

    @JvmField
    var cId: String = ""

    fun showPtzView() {
        parent?.initPtzController(playPtzViewBinding.mpcView)//启动ptz控制

        if (binding.flView.visibility == View.GONE) {
            binding.flView.visibility = View.VISIBLE
        }
        // Uses the pan check state left by the previous call. The mode blocks below may hide the
        // controller again.
        if (playPtzViewBinding.rbPan!!.isChecked) {
            playPtzViewBinding.mpcView!!.visibility = View.VISIBLE
        }
        // Requires parentP and its playWindow to be non-null; otherwise the !! throws before any
        // mode is applied.
        val currentPosition = parentP?.playWindow?.currentPosition!!
        var channel : SubChannel? = null
        parentP?.let {
            // Null when no channel is mapped to the current window position. All device-specific
            // adjustments below are then skipped, but the mode flags, check states and colours are
            // still applied.
            channel = it.videoPlayer?.channelMap?.get(currentPosition)
        }
        // IoT device channels: tour is unavailable, PTZ reset follows the device ability
        channel?.run {
            val device = DeviceManager.getDevice(this.cid)
            device?.let {
                if(it.isIotDevice()){
                    playPtzViewBinding.btTour.isEnabled = false
                    // An IoT channel in preset mode is moved back to the pan controller view, with
                    // the tour and preset popups hidden.
                    if (playPtzViewBinding.rbPreset.isChecked&&parent!!.preset){
                        playPtzViewBinding.mpcView.visibility = View.VISIBLE
                        playPtzViewBinding.tourView.playTourView.visibility = View.GONE
                        playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                        parent!!.switchPtzModeView(false)
                    }
                    playPtzViewBinding.ivPtzReSet.visibility = View.VISIBLE
                    // The reset button is shown for every IoT channel, but it is enabled only when
                    // the device ability reports reset support.
                    if (!device.deviceAbility.isSupportPtzReSet()){
                        playPtzViewBinding.ivPtzReSet.isEnabled = false
                    }else{
                        playPtzViewBinding.ivPtzReSet.isEnabled = true
                    }
                }
            }
        }
        // Only one of the four mode blocks runs. They are checked in the order plan, preset, more,
        // tour, and each block clears the other three flags, so later checks fail. If several
        // flags were set on entry, the earliest in that order wins.
        if (parent!=null&&parent!!.plan){
            parent?.plan =true
            parent?.preset = false
            parent?.more = false
            parent?.tour = false
            // Entering pan mode discards any reset state remembered for this channel. A later
            // switch to preset on an IoT device with PTZ ability then finds no reset state and
            // calls switchPtzModeView(false) instead of refreshPresetList.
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
                    // For shared cloud-id devices, "_" plus the cloud type is removed from cId
                    // before building the key. For example, "AB12_3" with cloud type 3 gives
                    // "AB12". String.replace removes every occurrence, not only a trailing one.
                    var deviceID = if (device!!.isShareAccessCloudIdDevice()) cId.replace("_" + device.getCloudType(), "") else cId
                    // The key has the form "<deviceID>:<channelNo>", for example "AB12:2". If
                    // currentPc is null, the template writes "null" after the colon.
                    var infoKey = "$deviceID:${parentP?.currentPc?.channelNo}"
                    // index 7 == 1 disables preset, index 6 == 1 disables pan
                    var channelPtzInfoState = DeviceManager.getInstance().deviceEnablePtzStateMap[infoKey]
                    parentP?.let {
                        // Enable states are adjusted only when playerState is exactly 4. Any other
                        // value, or a null currentPc, returns from the let early. The check
                        // states, colours and panel visibility set above still apply.
                        if(it.currentPc?.playerState != 4){
                            return@let
                        }else{
                            if (device.isVsuDevice()){
                                // Tour stays disabled for a device that is both VSU and IoT,
                                // matching the IoT rule above.
                                playPtzViewBinding.btTour.isEnabled = if(device.isIotDevice()) false else true
                                playPtzViewBinding.rbMore.isEnabled = true
                                // Restores full opacity, since the IoT branches dim rbMore to 0.5.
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
                                        // A state list with 7 or fewer entries has no index 7, so
                                        // preset is disabled and greyed as if the flag were 1.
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
                                        // A state list with 6 or fewer entries has no index 6, so
                                        // pan is disabled and the controller is hidden.
                                        playPtzViewBinding.mpcView.visibility = View.GONE
                                        playPtzViewBinding.rbPan.isEnabled=false
                                        playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                }else{
                                    // With no stored state, the dark colour is restored only on an
                                    // enabled preset button. A preset button disabled by an
                                    // earlier call keeps its grey text.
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
                                // Devices that are neither VSU nor IoT get no enable-state changes
                                // in pan mode, only the mode-view switch.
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
                                // In preset mode a VSU device shows the preset popup in place of
                                // the pan controller. The picker's maximum is set before enable
                                // states are read.
                                playPtzViewBinding.mpcView.visibility = View.GONE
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
                                // The reset label and icon are enabled together, only when the
                                // ability reports reset support. When unsupported, the label is
                                // also greyed.
                                if (!device.deviceAbility.isSupportPtzReSet()){
                                    playPtzViewBinding.tvTextPtzReSet.isEnabled = false
                                    playPtzViewBinding.tvTextPtzReSet.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    playPtzViewBinding.ivPtzReSet.isEnabled = false
                                }else{
                                    playPtzViewBinding.tvTextPtzReSet.isEnabled = true
                                    playPtzViewBinding.ivPtzReSet.isEnabled = true
                                }
                                // A reset state stored for this device selects the preset list.
                                // Without one the PTZ mode view is switched with false.
                                if (parentP?.getDeviceReset(device.cid) != null){
                                    //获取到reset 状态 切到reset
                                    parent?.refreshPresetList(parentP?.getDeviceReset(device.cid))
                                }else{
                                    //无reset状态 切到ptz
                                    parent!!.switchPtzModeView(false)
                                }

                            }else{
                                // Any other device in preset mode, including an IoT device without
                                // PTZ ability, shows the pan controller rather than the preset
                                // popup.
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
            // More mode shows only the near-focus popup; the controller, preset and tour panels
            // are hidden.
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
                            // In More mode only VSU devices get enable-state updates. Other device
                            // types keep whatever an earlier call left.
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
                                    // As in pan mode, a preset button that is disabled keeps its
                                    // grey text.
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
        if (parent!=null&&parent!!.tour){
            parent?.plan =false
            parent?.preset = false
            parent?.tour = true
            parent?.more = false
            playPtzViewBinding.rbPan!!.isChecked = false
            playPtzViewBinding.rbPreset!!.isChecked = false
            playPtzViewBinding.rbMore!!.isChecked = false
            // Tour is checked separately from the three radio buttons, which are all cleared here.
            playPtzViewBinding.btTour.isChecked = true

            playPtzViewBinding.mpcView.visibility = View.GONE
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
            playPtzViewBinding.tourView.playTourView.visibility = View.VISIBLE
            // The tour picker's maximum is set on the tour view's own picker, not the preset
            // picker.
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
                            // Tour mode applies the same VSU enable rules as pan and More mode.
                            // Other devices are left unchanged.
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

}
