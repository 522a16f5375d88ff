package com.taltalia.eye.play.ui.view.fragment

import com.taltalia.eye.play.R
import com.taltalia.eye.publico.listener.CallBackListener

/** Result of a snapshot taken from the bottom menu: a failure is told to the user. */
internal class SnapshotResultCallback(private val panel: BottomMenuPanel) : CallBackListener<String?> {
    override fun onResult(result: String?) {
        if (result == null) {
            panel.parent?.showMessage(R.string.key_save_fail)
        }
    }
}

/** Result of a snapshot taken from the PTZ panel; the preview shows the picture itself. */
internal class SnapshotSwitchCallback : CallBackListener<String?> {
    override fun onResult(result: String?) {
    }
}
