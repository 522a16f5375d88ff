/*
 * Factories for the click lambdas of the bottom menu's popups. Each lambda compares the tapped
 * view with the popup binding's children and calls back into BottomMenuPanel, its presenter
 * parentP, or the player core. The stream and window-count listeners map a view to a number,
 * recolour the popup through the panel and hand the number to the presenter; a view that matches
 * none only closes the popup. The light toggles change the device and leave the popup open.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewSmartLightLightMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondOrderViewBinding
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.publico.entity.subDevices.SubChannel

// Click handlers of the bottom menu's popups.

internal fun secondOrderClickListener(binding: PlaySecondOrderViewBinding, panel: BottomMenuPanel): (View) -> Unit = { v ->
    when (v) {
        // Only the OK icon saves the new order. Any other view in the popup hides it without
        // saving.
        binding.ivOk -> panel.saveIconOrderData()
        else -> panel.hideSecondView()
    }
}

internal fun streamPopClickListener(binding: StreamPopViewBinding, panel: BottomMenuPanel, popBinding: StreamPopViewBinding): (View) -> Unit = { v ->
    val stream = when (v) {
        binding.streamHight -> 1
        binding.streamMiddle -> 2
        binding.streamLow -> 3
        else -> 0
    }
    if (stream != 0) {
        // Colours are updated on popBinding, which can differ from the binding the tapped view is
        // matched against.
        panel.modifyStreamTextColor(popBinding, stream)
        panel.parentP?.streamSwitch(stream)
    }
    panel.dimissPopWindows()
}

internal fun redBlueClickListener(binding: PlayPreviewViewRedBlueLightMenuBinding, panel: BottomMenuPanel, qvPc: QvPlayerCore?, channel: SubChannel?): (View) -> Unit = { v ->
    when (v) {
        binding.ivRedBlueLight -> {
            // Each toggle flips its icon first, then sends the state from the new selection: 0
            // when it ends selected, 1 otherwise. With a null player core only the icon flips.
            binding.ivRedBlueLight.isSelected = !binding.ivRedBlueLight.isSelected
            // as the landscape menu: the light the channel has, red/blue (2) or fill light (4)
            val light = when {
                channel == null -> 0
                // Example: a red/blue state of 1 with a fill mode of 3 gives 2. Both at 3, or
                // neither at 3, gives 0 and sends nothing, though the icon still flips.
                channel.redAndBuleLightState != 3 && channel.fillLightMode == 3 -> 2
                channel.fillLightMode != 3 && channel.redAndBuleLightState == 3 -> 4
                else -> 0
            }
            if (light != 0) qvPc?.setLightAlarmState(light, if (binding.ivRedBlueLight.isSelected) 0 else 1)
        }
        binding.ivAlarmVoice -> {
            binding.ivAlarmVoice.isSelected = !binding.ivAlarmVoice.isSelected
            qvPc?.setLightAlarmState(3, if (binding.ivAlarmVoice.isSelected) 0 else 1)
        }
        binding.ivFillLightMode -> {
            binding.ivFillLightMode.isSelected = !binding.ivFillLightMode.isSelected
            qvPc?.setLightAlarmState(4, if (binding.ivFillLightMode.isSelected) 0 else 1)
        }
        else -> panel.dimissPopWindows()
    }
}

internal fun smartLightClickListener(binding: PlayPreviewViewSmartLightLightMenuBinding, panel: BottomMenuPanel): (View) -> Unit = { v ->
    when (v) {
        // Every tap, on a mode or anywhere else, closes the popup afterwards.
        binding.ivLightClose -> panel.parentP?.smartLightSwitch(0)
        binding.ivLightManual -> panel.parentP?.smartLightSwitch(1)
        binding.ivLightAuto -> panel.parentP?.smartLightSwitch(2)
    }
    panel.dimissPopWindows()
}

internal fun switchWindowClickListener(binding: SwitchWindowPopViewBinding, panel: BottomMenuPanel, popBinding: SwitchWindowPopViewBinding): (View) -> Unit = { v ->
    val number = when (v) {
        binding.selectNumberOne -> 1
        binding.selectNumberFour -> 4
        binding.selectNumberNine -> 9
        // The all-windows choice asks for 16 windows.
        binding.selectNumberAll -> 16
        else -> 0
    }
    if (number != 0) {
        panel.modifyTextColor(popBinding, number)
        panel.parentP?.windowNumChangeSwitch(number)
    }
    panel.dimissPopWindows()
}
