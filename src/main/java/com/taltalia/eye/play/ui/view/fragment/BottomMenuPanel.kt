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

// Fragment that drives the bottom control menu of the preview screen.
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    private var operationListener: SimpleOperationListener? = null
    private var adjustOrderUsedAdapter: AdjustOrderUsedAdapter? = null
    private var adjustOrderMoreAdapter: AdjustOrderMoreAdapter? = null
    private var fishEyeBeanAdapter: FishEyeSupportTypeAdapter? = null
    private var adjustOrderActionMove = false
    private var mPopWindow: BaseBottomPopupWindow? = null
    private var popView: View? = null
    private var biometricUtil: QvBiometricUtil? = null
    private var unlockController: PreviewUnlockController? = null
    private var channelController: PreviewChannelController? = null
    private var myDialog2: MyDialog2? = null
    private var presetPicker: PresetPicker? = null
    private var fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel? = null
    private var presetPos: Int = 0
    private var streamDialog: MyDialog2? = null
    private var qvDeviceSoundLightControlInfo: QvDeviceSoundLightControlInfo? = null

    private var parentFragment: PreviewFragmentQv? = null
    private var parentPresenter: PreviewPresenterQv? = null

    @JvmField
    var cId = ""
    private var isOpenAlarmVoice = false
    private var isOpenLight = false
    private var isOpenFillLight = false

    private var adjustUsedList = LinkedList<String>()
    private var adjustMoreList: MutableList<String> = mutableListOf()

    private var secondMenuSupportMap: MutableMap<String, Boolean> = mutableMapOf()
    private var secondMenuRealSupportMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Clicks are filtered with a 500 ms window.
     */
    private val filterPause = QvClickFilter(500)

    private var isShowLockLayout = false
    private var isShowChannelLayout = false
    private var secondMenuAdapter: SecondMenuAdapter? = null
    private var secondMenuList: LinkedList<SecondMenuInfo?>? = null
    private var fishEyeBeanList: MutableList<FishEyeBean> = mutableListOf()
    private var lnTwoVisible = false
    private var isfocal = true
    private var isaperture = false
    private var isfarfocus = false
    private var ptzReSetDialog: MyDialog2? = null
    lateinit var binding: PlayBottomMenuBinding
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
        const val MENU_TYPE_SMART_LIGHT = 3
        const val MENU_TYPE_ALARM_LIGHT_VOICE = 4

        private const val PTZ_CMD_SET_PRESET = 8 // 设置预置点

        private const val PTZ_CMD_DELETE_PRESET = 9 // 删除预置点

        private const val PTZ_CMD_GOTO_PRESET = 39 // 转到预置点

        /**
         * This lives in the companion object, so all instances share it and it outlives a
         * recreated fragment in the same process.
         */
        var lastWndNum = 4
    }

    private var IDLE_STATE = 0 //空转
    private var currentShowStreamType = -1

    /**********************实时和流畅 start*****************************************/

    private var currentState = IDLE_STATE

    //1.基础状态->视频采集检测
    private val VDP_STATE = 1
    //2.视频流统计状态->是否开启实时模式
    private val VSU_STATE = 2

    private var currentCid = ""

    /**
     * Read once when the fragment is constructed. Later changes to the stored preference are not
     * picked up here.
     */
    private var realTimeStatus = SpUtil.getInstance().isOpenSmoothMode

    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        checkedChangeListenerLambda(this, group, i)
    }

    private var windowNumChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        windowNumChangeListenerLambda(group, i)
    }

    private var streamChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        streamChangeListenerLambda(this, group, i)
    }

    private var unlockListener: UnlockLayout.OnItemClickListener = object : UnlockLayout.OnItemClickListener {

        private fun biometricUnlock(i: Int, core: QvPlayerCore) {
            // Created on first use and reused by later biometric unlocks. The activity passed in
            // is null if the parent is not resolved yet.
            if (biometricUtil == null) {
                biometricUtil = QvBiometricUtil(getParent()?.activity)
            }
            // With no device stored for the core's cid, no biometric prompt is shown and nothing
            // is unlocked.
            val device: Device = DeviceManager.getDevice(core.cid) ?: return
            filterPause.resetLastClickTime()
            SystemUtil.requestBiologicalVerify(biometricUtil, false, object : SystemUtil.OnBiologicalVerifyListener {
                override fun onVerifySuccess() {
                    // After a successful biometric check, the device's stored password is used, so
                    // the user never types one.
                    getParentP()?.unlock(i, device.password, true)
                }
            })
        }

        override fun onBiologicalUnlock(i: Int, z: Boolean) {
            val presenter: PlayWindowBasePresenterQv? = getParentP()
            if (presenter != null) {
                // The player core comes from the currently selected window, not from i. i is
                // passed on unchanged to unlock.
                val currentPosition = presenter.playWindow.currentPosition
                val qvPc: QvPlayerCore = presenter.videoPlayer.getQvPc(currentPosition)
                biometricUnlock(i, qvPc)
            }
        }

        override fun onUnlockClick(password: String, i: Int, z: Boolean) {
            getParentP()?.unlock(i, password, z)
        }
    }

    private fun addListener() {
        // The parent is looked up only while getParent() yields null, so an existing one is kept.
        if (getParent() == null) {
            // The cast throws if the parent is another Fragment type. With no parent fragment,
            // parentFragment stays null and the operation listener is not set.
            parentFragment = getParentFragment() as PreviewFragmentQv?
        }
        getParent()?.setOperationListener(operationListener)
    }


    /**********************实时和流畅 end*****************************************/

    private fun changeToGrayState(isGary: Boolean, position: Int) {
        // position indexes finalMenuFixedOrderList, and that entry is looked up in variableMenuMap
        // to find the row in secondMenuList. If the entry is not in the map, the result is null
        // and nothing changes. A row index past the end of secondMenuList throws.
        val secForcused = PlayIconManager.variableMenuMap[
                PlayIconManager.finalMenuFixedOrderList[position]]

        if (isGary) {
            // The explicit comparison with false also covers a null secondMenuList or a null row,
            // which leaves the item untouched. The row is redrawn only when its icon state
            // actually flips.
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
}
