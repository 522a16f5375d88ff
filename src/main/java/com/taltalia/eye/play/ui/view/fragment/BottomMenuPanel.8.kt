package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewSmartLightLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondOrderViewBinding
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker

// Bottom menu panel fragment: holds the menu's dialogs, popup window,
// view bindings and state values.
class BottomMenuPanel: Fragment(), BottomMenuContract.View, View.OnTouchListener, View.OnClickListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    val VDP_STATE = 0
    val VSU_STATE = 0
    var IDLE_STATE = -1
    /**
     * Starts idle at -1, a value apart from VDP_STATE and VSU_STATE, which are both 0.
     */
    var currentState = IDLE_STATE
    var currentCid: String? = null

    lateinit var binding: PlayBottomMenuBinding
    lateinit var menuBinding: PlaySecondDropDownMenuBinding
    lateinit var playSmartLightViewBinding: PlayPreviewViewSmartLightLightMenuBinding
    lateinit var playRedBlueVoiceViewBinding: PlayPreviewViewRedBlueLightMenuBinding
    lateinit var playPreviewViewFishEyeMenuBinding: PlayPreviewViewFishEyeMenuBinding
    lateinit var playPtzViewBinding: PlayPtzViewBinding
    lateinit var playSecondOrderViewBinding: PlaySecondOrderViewBinding
    var popView: View? = null
    private var mPopWindow: BaseBottomPopupWindow? = null
    var myDialog2: MyDialog2? = null
    var ptzReSetDialog: MyDialog2? = null
    var streamDialog: MyDialog2? = null
    var windowNumChangeListener : RadioGroup.OnCheckedChangeListener? = null
    var streamChangeListener : RadioGroup.OnCheckedChangeListener? = null

    public fun dismissDialog() {
        // A dialog is dismissed and released only while it is showing; one that exists but is
        // hidden keeps its reference.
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

    fun getHeight(): Int {
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so the panel measures at its wanted size. The
        // returned value is still the laid-out height, which is 0 before the first layout pass.
        binding.bottomMenuPanel.measure(0, 0)
        val lp = binding.bottomMenuPanel.getLayoutParams() as ViewGroup.MarginLayoutParams
        val margin = lp.bottomMargin
        binding.bottomMenuPanel.height
        return binding.bottomMenuPanel.height
    }

    val playWindow : PlayWindow?
        get() {
            // Null until the parent is attached; after that the parent's presenter must be a
            // PreviewPresenterQv, or the cast throws.
            return if (!isParentAttached()) null else (getParent()!!.p as PreviewPresenterQv).playWindow
        }

    fun hidePtzView() {
        if (binding.flView.visibility == View.VISIBLE) {
            binding.flView.visibility = View.GONE
        }
        // The PTZ control's dialog is closed even when the panel was already hidden.
        playPtzViewBinding.mpcView.dismissDialog()
    }

    fun hideSecondMenuDialog(z: Boolean) {
        // Closes the popup, then all dialogs, then resets VDP control.
        dimissPopWindows()
        dismissDialog()
        resetVdpControl("")
    }

    fun hideSecondView() {
        if (binding.flSecondView.visibility == View.VISIBLE) {
            binding.flSecondView.visibility = View.GONE
        }
    }
}
