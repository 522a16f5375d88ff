/*
 * Dispatches clicks on the PTZ control view to the panel's presenter. The branch is chosen by
 * identity (===) against the binding's views. Capture and record act on the device found for
 * panel.cId. The PTZ and close buttons both hide flView and toggle PTZ mode. The reset icon or its
 * text opens a confirmation dialog before the presenter is asked to recalibrate the current
 * channel.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.core.R as QvCoreR
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2

internal class PtzMenuClickHandler(
    private val binding: PlayPtzViewBinding,
    private val panel: BottomMenuPanel
) : (View) -> Unit {
    override fun invoke(v: View) {
        when {
            v === binding.menuCapture1 -> {
                // If no device is found for panel.cId, the click is ignored.
                val device = DeviceManager.getDevice(panel.cId) ?: return
                panel.parentP?.snapshotSwitch(device.cid, SnapshotSwitchCallback())
            }

            v === binding.menuRecord1 -> {
                val device = DeviceManager.getDevice(panel.cId) ?: return
                // The player entry is taken from qvPcMap for the current play window position. Any
                // null in this chain leaves isAvi null, and recording is then allowed.
                val isAvi = panel.parentP?.videoPlayer?.qvPcMap?.get(panel.parentP?.playWindow?.currentPosition)?.isAvi
                if (true == isAvi) {
                    ToastUtils.showS(panel.getString(R.string.key_device_video_not_support))
                    return
                }
                panel.parentP?.recordSwitch(device.cid)
            }

            v === binding.menuPtz -> {
                panel.binding.flView.visibility = View.GONE
                panel.parentP?.ptzModeSwitch()
            }

            // Close does exactly what the PTZ button does.
            v === binding.menuClose -> {
                panel.binding.flView.visibility = View.GONE
                panel.parentP?.ptzModeSwitch()
            }

            v === binding.ivPtzReSet || v === binding.tvTextPtzReSet -> {
                val device = DeviceManager.getDevice(panel.cId) ?: return
                // Other devices get no dialog and no reset.
                if (device.isIotDevice && device.deviceAbility.isSupportPtzReSet) {
                    // The dialog is kept on the panel. It stays null, and nothing is shown, when
                    // the panel has no context.
                    panel.ptzReSetDialog = panel.context?.let { MyDialog2(it) }
                    panel.ptzReSetDialog?.run {
                        setMessage(R.string.K9156_PTCalibration_new)
                        setNegativeClickListener(R.string.key_cancel) {
                            dismiss()
                        }
                        setPositiveClickListener(QvCoreR.string.key_confirm) {
                            val channelNo = panel.parentP?.currentPc?.channelNo
                            // The reset is sent only when the current channel number is known. The
                            // dialog is dismissed either way.
                            if (channelNo != null) {
                                panel.parentP?.ptzReSet(device, channelNo)
                            }
                            dismiss()
                        }
                        show()
                    }
                }
            }
        }
    }
}
