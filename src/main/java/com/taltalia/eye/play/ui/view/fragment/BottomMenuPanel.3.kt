package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.taltalia.common.base.setClickEvent
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.play.R
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi
import kotlin.jvm.JvmField

/**
 * Fragment for the bottom menu of the play screen. It holds the focus, aperture and zoom mode of
 * the PTZ panel and sends button input to the parent play page.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View,
    View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->

    }

    /**
     * Exactly one of isfocal, isfarfocus and isaperture is true at a time. The three nearfocusView
     * click handlers set them, and zoom (isfocal) is the default. The add and reduce touch
     * handlers use them to pick which command to send.
     */
    private var isfocal = true
    private var isfarfocus = false
    private var isaperture = false
    /**
     * Tracks whether the second menu row is shown. The drop-down button flips it.
     */
    private var lnTwoVisible = false

    private var secondMenuAdapter: SecondMenuAdapter? = null

    @JvmField
    var cId: String = ""

    // Wires up the click and touch listeners of the bottom menu, the second drop-down menu,
    // the second order view and the PTZ view.
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        val binding = getBinding()
        val bottomMenuList = arrayOf<View>(
            binding.menuPause,
            binding.menuSound,
            binding.menuStream,
            binding.menuSwitchWindow,
            binding.menuScreenRotate,
            binding.btnPlayback,
        )
        setClickEvent(*bottomMenuList) {
            // Every bottom-menu button first calls resetVdpControl with an empty string, before
            // its own action.
            resetVdpControl("")
            when (it) {
                binding.menuPause -> {
                    val devSn = cId
                    if (DeviceManager.getDevice(devSn) == null) return@setClickEvent

                    // The "== true" means a missing parent or play window does not count as all
                    // stopped, so the pause call still runs.
                    val isAllStop = getParent()?.playWindow?.isAllStop == true
                    if (isAllStop) return@setClickEvent

                    getParentP()?.pauseOrResumePlay(false)
                }

                binding.menuSound -> {
                    getParentP()?.audioSwitch()
                }

                binding.menuStream -> {
                    val curPos = getParentP()?.playWindow?.currentPosition
                    val subChannel = getParentP()?.videoPlayer?.channelMap
                        ?.get(curPos)

                    // A missing channel, privacy mode or an offline device ends the click here. A
                    // null device does not count as offline, because only an explicit false stops
                    // it.
                    if (subChannel == null || subChannel.isPrivacyMode
                        || subChannel.device?.isShowOnline == false
                    ) {
                        return@setClickEvent
                    } else if (QvPlayerCoreApi.isEnableStreamSwitch(getParentP()?.currentPc)) {
                        showPopupWindow(R.layout.stream_pop_view)
                    }
                }

                binding.menuSwitchWindow -> {
                    // Cycles the window layout 1 → 4 → 9 → 16 → 1. clickManyWindow is false only
                    // when going back to a single window. Any other window count leaves the layout
                    // unchanged.
                    when (getParentP()?.playWindow?.windowNum) {
                        16 -> {
                            getParentP()?.windowNumChangeSwitch(1)
                            getParentP()?.clickManyWindow = false
                        }

                        9 -> {
                            getParentP()?.windowNumChangeSwitch(16)
                            getParentP()?.clickManyWindow = true
                        }

                        4 -> {
                            getParentP()?.windowNumChangeSwitch(9)
                            getParentP()?.clickManyWindow = true
                        }

                        1 -> {
                            getParentP()?.windowNumChangeSwitch(4)
                            getParentP()?.clickManyWindow = true
                        }
                    }
                }

                binding.menuScreenRotate -> {
                    // The flag is set and the title bar hidden before the switch to landscape.
                    // After that the parent's orientation handling is turned off.
                    Constants.clickRotate = true
                    (getParent() as TitlebarBaseFragment?)?.getTitlebar()?.visibility = View.GONE

                    ScreenUtils.setLandscape(activity)
                    getParent()?.setOrientationDisable()
                }

                binding.btnPlayback -> {
                    getParentP()?.previewJumpPlaybackSwitchChannel()
                }
            }
        }

        val menuBinding = getMenuBinding()
        val listTwo = arrayOf<View>(
            menuBinding.imgDropDown,
            menuBinding.tvAdjustIcon,
        )
        setClickEvent(*listTwo) {
            // Any open popup or dialog is closed before either second-menu button acts.
            dimissPopWindows()
            dismissDialog()
            when (it) {
                menuBinding.imgDropDown -> {
                    resetVdpControl("")
                    lnTwoVisible = !lnTwoVisible
                    if (lnTwoVisible) {
                        menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_top)
                        menuBinding.tvAdjustIcon.visibility = View.VISIBLE
                    } else {
                        menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_down)
                        menuBinding.tvAdjustIcon.visibility = View.INVISIBLE
                    }
                    // The adapter gets the new visibility state, after the toggle.
                    secondMenuAdapter?.onViewHide(lnTwoVisible)
                }

                menuBinding.tvAdjustIcon -> {
                    resetVdpControl("")
                    supportMenuIcon()

                    // The second view is made visible before its used and more sections are set
                    // up.
                    getBinding().flSecondView.visibility = View.VISIBLE
                    initUsedView()
                    initMoreView()
                }
            }
        }

        val secondOrderBinding = getPlaySecondOrderViewBinding()
        setClickEvent(
            secondOrderBinding.ivOk,
            secondOrderBinding.ivClose,
            secondOrderBinding.clRoot,
            listener = secondOrderClickListener(secondOrderBinding, this)
        )


        val ptzBinding = getPlayPtzViewBinding()
        setClickEvent(
            ptzBinding.menuCapture1,
            ptzBinding.menuRecord1,
            ptzBinding.menuPtz,
            ptzBinding.menuClose,
            ptzBinding.tvTextPtzReSet,
            ptzBinding.ivPtzReSet,
            listener = ptzClickListener(ptzBinding, this)
        )

        ptzBinding.rgView.setOnCheckedChangeListener(checkedChangeListener)

        // flView consumes every touch, so touches never reach the views beneath it.
        getBinding().flView.setOnTouchListener { _, _ -> true }

        getPlayPtzViewBinding().nearfocusView.ivFocallLength.setOnClickListener {

            val curPos = getParentP()?.currentPc?.channelNo
            // The key is "<cId>:<channelNo>". For example, cId "A1" on channel 2 gives "A1:2". A
            // null channel number gives "A1:null".
            val devChanKey = cId + ":" + curPos
            val ptzFunList = DeviceManager.getInstance().deviceEnablePtzStateMap[devChanKey]

            isfarfocus = false
            isfocal = true
            isaperture = false

            getPlayPtzViewBinding().nearfocusView.ivFocallLength.setChecked(true)
            getPlayPtzViewBinding().nearfocusView.ivNearfocus.setChecked(false)
            getPlayPtzViewBinding().nearfocusView.ivPerture.setChecked(false)

            getPlayPtzViewBinding().nearfocusView.add.setImageResource(R.drawable.play_focal_length_bottom)
            getPlayPtzViewBinding().nearfocusView.reduce.setImageResource(R.drawable.play_focal_length)

            getPlayPtzViewBinding().nearfocusView.text.setText(getString(R.string.taltalia_key_ptz_zoom))
            // Each handler re-checks whether the other two mode buttons can be used. A value of 1
            // at the button's index disables it. Index 3 is for aperture, 4 for zoom and 5 for
            // near focus. A list too short to hold that index also disables it. A missing list
            // leaves the button enabled.
            if (ptzFunList != null) {
                if (ptzFunList.size > 3) {
                    if (ptzFunList[3] == 1) {
                        getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = false
                    } else {
                        getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = true
                    }
                } else {
                    getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = false
                }
            } else {
                getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = true
            }
            if (ptzFunList != null) {
                if (ptzFunList.size > 5) {
                    if (ptzFunList[5] == 1) {
                        getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = false
                    } else {
                        getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = true
                    }
                } else {
                    getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = false
                }
            } else {
                getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = true
            }

        }

        // Aperture mode checks indexes 4 and 5 for the zoom and near-focus buttons.
        getPlayPtzViewBinding().nearfocusView.ivPerture.setOnClickListener {

            val curPos = getParentP()?.currentPc?.channelNo
            val devChanKey = cId + ":" + curPos
            val ptzFunList = DeviceManager.getInstance().deviceEnablePtzStateMap[devChanKey]

            isfarfocus = false
            isfocal = false
            isaperture = true

            getPlayPtzViewBinding().nearfocusView.ivFocallLength.setChecked(false)
            getPlayPtzViewBinding().nearfocusView.ivNearfocus.setChecked(false)
            getPlayPtzViewBinding().nearfocusView.ivPerture.setChecked(true)

            getPlayPtzViewBinding().nearfocusView.add.setImageResource(R.drawable.play_aperture_large)
            getPlayPtzViewBinding().nearfocusView.reduce.setImageResource(R.drawable.play_aperture_small)

            getPlayPtzViewBinding().nearfocusView.text.setText(getString(R.string.key_aperture))


            if (ptzFunList != null) {
                if (ptzFunList.size > 4) {
                    if (ptzFunList[4] == 1) {
                        getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = false
                    } else {
                        getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = true
                    }
                } else {
                    getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = false
                }
            } else {
                getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = true
            }
            if (ptzFunList != null) {
                if (ptzFunList.size > 5) {
                    if (ptzFunList[5] == 1) {
                        getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = false
                    } else {
                        getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = true
                    }
                } else {
                    getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = false
                }
            } else {
                getPlayPtzViewBinding().nearfocusView.ivNearfocus.isEnabled = true
            }

        }

        // Near-focus mode checks indexes 4 and 3 for the zoom and aperture buttons.
        getPlayPtzViewBinding().nearfocusView.ivNearfocus.setOnClickListener {

            val curPos = getParentP()?.currentPc?.channelNo
            val devChanKey = cId + ":" + curPos
            val ptzFunList = DeviceManager.getInstance().deviceEnablePtzStateMap[devChanKey]
            isfocal = false
            isaperture = false
            isfarfocus = true

            getPlayPtzViewBinding().nearfocusView.ivFocallLength.setChecked(false)
            getPlayPtzViewBinding().nearfocusView.ivPerture.setChecked(false)
            getPlayPtzViewBinding().nearfocusView.ivNearfocus.setChecked(true)

            getPlayPtzViewBinding().nearfocusView.add.setImageResource(R.drawable.play_focal_length_far)
            getPlayPtzViewBinding().nearfocusView.reduce.setImageResource(R.drawable.play_focal_length_near)

            getPlayPtzViewBinding().nearfocusView.text.setText(getString(R.string.taltalia_key_ptz_far_focal_lenght))


            if (ptzFunList != null) {
                if (ptzFunList.size > 4) {
                    if (ptzFunList[4] == 1) {
                        getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = false
                    } else {
                        getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = true
                    }
                } else {
                    getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = false
                }
            } else {
                getPlayPtzViewBinding().nearfocusView.ivFocallLength.isEnabled = true
            }
            if (ptzFunList != null) {
                if (ptzFunList.size > 3) {
                    if (ptzFunList[3] == 1) {
                        getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = false
                    } else {
                        getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = true
                    }
                } else {
                    getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = false
                }
            } else {
                getPlayPtzViewBinding().nearfocusView.ivPerture.isEnabled = true
            }


        }

        // The event is always consumed, so the button sees the full press. With no current channel
        // nothing is sent. Commands go out only when the channel is connected or is a notification
        // device. Only ACTION_DOWN and ACTION_UP send commands: the press starts the action and
        // the release stops it.
        getPlayPtzViewBinding().nearfocusView.reduce.setOnTouchListener { _, event ->
            val channel = getParentP()?.currentPc ?: return@setOnTouchListener true
            val isNotifyDevice = channel.device?.isNotificationDevice() == true
            if (channel.isConnected || isNotifyDevice) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (isfocal) {

                            // If there is no play window, window position "0" is sent.
                            val curPos =
                                getParentP()?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            QvPlayerCore.ptzFocalReduce(curPos)
                        } else if (isfarfocus) {
                            // In near-focus mode, reduce sends 2 to ptzTileControl and add sends
                            // 3. Press and release differ only in the last argument, 0 on press
                            // and 1 on release.
                            PlayRouter.ptzTileControl(channel, 2, 0)
                        } else if (isaperture) {
                            val curPos =
                                getParentP()?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            QvPlayerCore.irisClose(curPos)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        if (isfocal) {

                            val curPos =
                                getParentP()?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            // Zoom in and zoom out both end with the same ptzFocalStop on release.
                            QvPlayerCore.ptzFocalStop(curPos)

                        } else if (isfarfocus) {
                            PlayRouter.ptzTileControl(channel, 2, 1)
                        } else if (isaperture) {
                            val curPos =
                                getParentP()?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            QvPlayerCore.irisStop(curPos)
                        }
                    }
                }
            }
            true
        }

        // This mirrors the reduce handler. Press sends the opposite command (zoom add, far focus,
        // iris open), and release sends the same stop commands.
        getPlayPtzViewBinding().nearfocusView.add.setOnTouchListener { _, event ->
            val channel = getParentP()?.currentPc ?: return@setOnTouchListener true
            val isNotifyDevice = channel.device?.isNotificationDevice() == true
            if (channel.isConnected || isNotifyDevice) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (isfocal) {

                            val curPos =
                                getParentP()?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            QvPlayerCore.ptzFocalAdd(curPos)
                        } else if (isfarfocus) {
                            PlayRouter.ptzTileControl(channel, 3, 0)
                        } else if (isaperture) {

                            val curPos =
                                getParentP()?.playWindow?.currentPosition?.toString()
                                    ?: "0"
                            QvPlayerCore.irisOpen(curPos)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        if (isfocal) {

                            val curPos =
                                getParentP()?.playWindow?.currentPosition?.toString()
                                    ?: "0"
                            QvPlayerCore.ptzFocalStop(curPos)
                        } else if (isfarfocus) {
                            PlayRouter.ptzTileControl(channel, 3, 1)
                        } else if (isaperture) {
                            val curPos =
                                getParentP()?.playWindow?.currentPosition?.toString()
                                    ?: "0"

                            QvPlayerCore.irisStop(curPos)
                        }
                    }
                }
            }
            true
        }

        getPlayPtzViewBinding().presetView.btnPresetSet.setOnClickListener {

            val curPos =
                getParentP()?.playWindow?.currentPosition?.toString()
                    ?: "0"

            // winId is null when curPos does not parse as an integer.
            val winId = curPos.toIntOrNull()
            // The preset is saved under the number shown in the picker and the name in the text
            // field.
            val number = getPlayPtzViewBinding().presetView.npPreset.currentNumber

            PlayRouter.ptzPresetSetCall(
                winId,
                number,
                getPlayPtzViewBinding().presetView.textPresetName.text.toString()
            )
        }
        getPlayPtzViewBinding().presetView.btnPresetDete.setOnClickListener {

            val curPos =
                getParentP()?.playWindow?.currentPosition?.toString()
                    ?: "0"

            val winId = curPos.toIntOrNull()
            // The preset id to delete comes from PresetXmlUtils, not from the number picker.
            PlayRouter.ptzPresetDeleteCall(winId, PresetXmlUtils.getPresetId(TaltaLiaApp.context))
        }
        getPlayPtzViewBinding().presetView.btnPresetGoto.setOnClickListener {
            PlayRouter.ptzPresetControlCall()
        }
        getPlayPtzViewBinding().tourView.btnPresetCall.setOnClickListener {
            PlayRouter.ptzPatrolControlCall()
        }
        getPlayPtzViewBinding().tourView.btnPresetStop.setOnClickListener {
            // Passing false stops the patrol. The call without an argument starts it.
            PlayRouter.ptzPatrolControlCall(false)
        }
    }

}
