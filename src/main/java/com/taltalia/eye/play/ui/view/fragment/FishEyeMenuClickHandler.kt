/*
 * Handles clicks in the fisheye menu. Each of the three mount-mode buttons sets the panel's
 * fishEyeData mount mode to 1, 2 or 3. Only when this changes the mode does the handler send the
 * new state to the device through the presenter and dismiss the panel's popup windows. V2 fisheye
 * devices receive the fisheye mode's mode field as a string, and other devices receive its value.
 * The close button only dismisses mPopWindow.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager

/**
 * When subChannel is null, the local mount mode still changes and the popups still close, but no
 * request is sent.
 */
internal class FishEyeMenuClickHandler(
    private val binding: PlayPreviewViewFishEyeMenuBinding,
    private val panel: BottomMenuPanel,
    private val subChannel: SubChannel?
) : (View) -> Unit {
    override fun invoke(v: View) {
        // The clicked view is matched by equality against the binding's views. A view that matches
        // none of them does nothing.
        when (v) {
            binding.ivPreviewFisheyeMountMode1 -> {
                // Tapping the mode that is already active sends nothing and leaves the popups
                // open.
                if (panel.fishEyeData.fishEye.mountMode.value != 1) {
                    // The mode is set before the request because the request reads it back. For
                    // example, going from mode 2 to button 1 sends "1".
                    panel.fishEyeData.fishEye.mountMode.value = 1
                    subChannel?.let {
                        // The device is looked up by subChannel.cid, but the request is addressed
                        // with panel.cId.
                        val device = DeviceManager.getDevice(subChannel.cid)
                        // If no device is found for the cid, the non-V2 request is used.
                        if (device?.isFishDeviceV2 == true) {
                            panel.parentP?.changeDeviceFisheyeStateV2(
                                panel.cId, panel.fishEyeData.id,
                                panel.fishEyeData.fishEye.mountMode.value.toString(),
                                panel.fishEyeData.fishEye.fisheyeMode.mode.toString()
                            )
                        } else {
                            panel.parentP?.changeDeviceFisheyeState(
                                panel.cId, panel.fishEyeData.id,
                                panel.fishEyeData.fishEye.mountMode.value.toString(),
                                panel.fishEyeData.fishEye.fisheyeMode.value
                            )
                        }
                    }
                    // The popups are dismissed only after the request has been issued, whether or
                    // not it was sent.
                    panel.dimissPopWindows()
                }
            }

            binding.ivPreviewFisheyeMountMode2 -> {
                // This branch follows the same steps as mode 1, with value 2.
                if (panel.fishEyeData.fishEye.mountMode.value != 2) {
                    panel.fishEyeData.fishEye.mountMode.value = 2
                    subChannel?.let {
                        val device = DeviceManager.getDevice(subChannel.cid)
                        if (device?.isFishDeviceV2 == true) {
                            panel.parentP?.changeDeviceFisheyeStateV2(
                                panel.cId, panel.fishEyeData.id,
                                panel.fishEyeData.fishEye.mountMode.value.toString(),
                                panel.fishEyeData.fishEye.fisheyeMode.mode.toString()
                            )
                        } else {
                            panel.parentP?.changeDeviceFisheyeState(
                                panel.cId, panel.fishEyeData.id,
                                panel.fishEyeData.fishEye.mountMode.value.toString(),
                                panel.fishEyeData.fishEye.fisheyeMode.value
                            )
                        }
                    }
                    panel.dimissPopWindows()
                }
            }

            binding.ivPreviewFisheyeMountMode3 -> {
                // This branch follows the same steps as mode 1, with value 3.
                if (panel.fishEyeData.fishEye.mountMode.value != 3) {
                    panel.fishEyeData.fishEye.mountMode.value = 3
                    subChannel?.let {
                        val device = DeviceManager.getDevice(subChannel.cid)
                        if (device?.isFishDeviceV2 == true) {
                            panel.parentP?.changeDeviceFisheyeStateV2(
                                panel.cId, panel.fishEyeData.id,
                                panel.fishEyeData.fishEye.mountMode.value.toString(),
                                panel.fishEyeData.fishEye.fisheyeMode.mode.toString()
                            )
                        } else {
                            panel.parentP?.changeDeviceFisheyeState(
                                panel.cId, panel.fishEyeData.id,
                                panel.fishEyeData.fishEye.mountMode.value.toString(),
                                panel.fishEyeData.fishEye.fisheyeMode.value
                            )
                        }
                    }
                    panel.dimissPopWindows()
                }
            }

            // Closing does not change the fisheye state and does not dismiss the other popups.
            binding.menuClose -> {
                panel.mPopWindow?.dismiss()
            }
        }
    }

}
