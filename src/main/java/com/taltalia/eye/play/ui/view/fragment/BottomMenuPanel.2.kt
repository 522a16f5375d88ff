package com.taltalia.eye.play.ui.view.fragment

import android.graphics.Color
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.R
import com.taltalia.eye.play.publico.widget.PresetPicker
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import kotlin.jvm.JvmField

class BottomMenuPanel : Fragment(), BottomMenuContract.View,
    View.OnClickListener,
    View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /**
     * Handles a check change in the PTZ mode group. Exactly one of the parent's plan, preset, more
     * and tour flags ends up true. Then the panels, labels and enabled states are refreshed from
     * the device's entry in deviceEnablePtzStateMap. In each state list, a value of 1 at index 7
     * disables rbPreset and a value of 1 at index 6 disables rbPan.
     */
    private fun onPtzModeChecked(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_pan) {
            parent?.apply {
                plan = true
                preset = false
                more = false
                tour = false

            }
            // This is shown by default here. The state list further down can hide it again when
            // index 6 is 1 or the list is too short.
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

            // Nothing below runs when DeviceManager has no device for cId. In that case only the
            // flags, colours and panel visibility above are applied.
            DeviceManager.getDevice(cId)?.let {
                parentP?.removeDeviceReset(it.cid)
                // Share-access cloud-id devices are keyed without the "_<cloudType>" part. For
                // example, cId "AB12_3" with cloudType 3 gives "AB12". String.replace removes
                // every occurrence of that text, not only a trailing one.
                var ptzDevId = if (it.isShareAccessCloudIdDevice) {
                    cId.replace("_${it.cloudType}", "")
                } else {
                    cId
                }
                val stateListMap = DeviceManager.instance.deviceEnablePtzStateMap
                // The key has the form "<ptzDevId>:<channelNo>", for example "AB12:1". If parentP
                // or currentPc is null, the template writes "null" as the channel, and the lookup
                // is then expected to find nothing.
                val res = stateListMap["${ptzDevId}:${parentP?.currentPc?.channelNo}"]
                if (it.isVsuDevice) {
                    // The tour button is enabled only for VSU devices that are not also IoT
                    // devices.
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
                                // Enabling does not reset the text colour. A grey label only turns
                                // dark again through the other branches.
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
                        // With no state entry, only an enabled preset label is turned dark. A
                        // preset that is already disabled keeps its grey colour.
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
            DeviceManager.getDevice(cId)?.let { device ->
                var ptzDevId = if (device.isShareAccessCloudIdDevice) {
                    cId.replace("_${device.cloudType}", "")
                } else {
                    cId
                }
                val stateListMap = DeviceManager.instance.deviceEnablePtzStateMap
                val res = stateListMap["${ptzDevId}:${parentP?.currentPc?.channelNo}"]
                // the rest only applies while the current player is in state 4
                if (parentP?.currentPc?.playerState != 4) {
                    return
                }
                if (device.isVsuDevice) {
                    playPtzViewBinding.btTour.isEnabled = !device.isIotDevice
                    playPtzViewBinding.rbMore.isEnabled = true
                    playPtzViewBinding.rbMore.alpha = 1.0f
                    // For VSU devices the preset panel replaces the pan control. The picker limit
                    // is set before the panel is filled by the user.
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
                val stateListMap = DeviceManager.instance.deviceEnablePtzStateMap
                val res = stateListMap["${ptzDevId}:${parentP?.currentPc?.channelNo}"]
                // Only VSU devices get enabled-state updates in this branch. Other devices keep
                // whatever states earlier checks left.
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
                val stateListMap = DeviceManager.instance.deviceEnablePtzStateMap
                val res = stateListMap["${ptzDevId}:${parentP?.currentPc?.channelNo}"]
                // the rest only applies while the current player is in state 4
                if (parentP?.currentPc?.playerState != 4) {
                    return
                }
                if (device.isVsuDevice) {
                    // Unlike the other branches, this one changes only enabled states, not label
                    // colours.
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
     * When these are null, the getters below resolve the values from the fragment hierarchy on
     * each access.
     */
    private var parentFragment : PreviewFragmentQv? = null
    private var parentPresenter : PreviewPresenterQv? = null

    /**
     * This exposes cId to Java callers as a plain field, without a getter or setter. It is used as
     * the DeviceManager lookup id and as the base of the state-map key.
     */
    @JvmField
    var cId = ""
    private var presetPicker: PresetPicker? = null

    /**
     * This falls back to the hosting parent fragment. The cast succeeds for null but throws
     * ClassCastException if the host is a different fragment type.
     */
    protected  val parent: PreviewFragmentQv?
        get() {
            return if (parentFragment == null) {
                getParentFragment() as PreviewFragmentQv?
            } else {
                parentFragment
            }
        }

    /**
     * This resolves through parent's getP(). It yields null when there is no parent, and it throws
     * if getP() returns another presenter type.
     */
    protected  val parentP: PreviewPresenterQv?
        get() {
            return if (parentPresenter == null) {
                parent?.getP() as PreviewPresenterQv?
            } else {
                parentPresenter
            }
        }

}
