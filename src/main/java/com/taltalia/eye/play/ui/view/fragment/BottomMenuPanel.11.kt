package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.taltalia.core.QvPlayerCore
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
import com.taltalia.eye.play.publico.widget.PresetPicker
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import java.util.LinkedList

class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener,
    View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {
    lateinit var binding: PlayBottomMenuBinding
    lateinit var menuBinding: PlaySecondDropDownMenuBinding
    lateinit var playPreviewViewFishEyeMenuBinding: PlayPreviewViewFishEyeMenuBinding
    lateinit var playPtzViewBinding: PlayPtzViewBinding
    lateinit var playRedBlueVoiceViewBinding: PlayPreviewViewRedBlueLightMenuBinding
    lateinit var playSecondOrderViewBinding: PlaySecondOrderViewBinding
    lateinit var playSmartLightViewBinding: PlayPreviewViewSmartLightLightMenuBinding
    var currentState = 0
    lateinit var currentCid: String
    lateinit var streamChangeListener: RadioGroup.OnCheckedChangeListener
    var myDialog2: MyDialog2? = null
    var ptzReSetDialog: MyDialog2? = null
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null
    private var secondMenuAdapter: SecondMenuAdapter? = null
    private var parentFragment: PreviewFragmentQv? = null
    var mPopWindow: BaseBottomPopupWindow? = null
    var popView: View? = null
    var streamDialog: MyDialog2? = null
    private var unlockController: PreviewUnlockController? = null
    private var channelController: PreviewChannelController? = null
    private var presetPicker: PresetPicker? = null
    private var presetPos = 0

    private var isShowLockLayout = false
    private var isShowChannelLayout = false
    lateinit var windowNumChangeListener: RadioGroup.OnCheckedChangeListener

    override fun onStop() {
        super.onStop()
        // The popup is dismissed when the fragment stops, so it does not remain on screen after
        // the fragment is no longer visible.
        mPopWindow?.dismiss()
    }


    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // When no parent is cached yet, it is taken from getParentFragment(), which must be a
        // PreviewFragmentQv or null.
        if (this.getParent() == null){
            parentFragment = getParentFragment() as PreviewFragmentQv?

        }
        when(event.action){
            // Press starts the command (false) and release or cancel ends it (true), so a
            // cancelled gesture still ends what the press began.
            MotionEvent.ACTION_DOWN -> {
                this.getParent()!!.executeCommand(v, false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.getParent()!!.executeCommand(v, true)
            }
        }
        // Returning true consumes the gesture, so this view keeps receiving the UP or CANCEL that
        // ends the command.
        return true
    }

    override fun refreshSecondMenuStream(streamType: Int) {
    }

    override fun refreshSecondMenuLight(lightType: Int, supportArr: BooleanArray) {
        // supportArr needs at least three entries, read in order as auto, manual and close; a
        // shorter array throws.
        playSmartLightViewBinding.ivLightAuto.isEnabled = supportArr[0]
        playSmartLightViewBinding.ivLightManual.isEnabled = supportArr[1]
        playSmartLightViewBinding.ivLightClose.isEnabled = supportArr[2]
        val menuMap = PlayIconManager.variableMenuMap
        val menuName = PlayIconManager.finalMenuFixedOrderList

        //通过菜单名称获取菜单下标
        val menuIndex = menuMap[menuName[12]] as Int?
        if (menuIndex != null) {
            // get throws if the mapped index is past the end of the list.
            val secondMenuInfo = secondMenuList?.get(menuIndex)
            // The item is redrawn only when its light type changes or no item could be read, which
            // avoids needless redraws.
            if (secondMenuInfo == null || secondMenuInfo.smartLightType != lightType) {
                if (secondMenuList != null) {
                    secondMenuList!![menuIndex].smartLightType = lightType
                }
                //刷新视图
                secondMenuAdapter?.notifyItemChanged(menuIndex)
            }
        }
    }

    fun refreshWndNum(wndNum: Int) {
        // Calls that arrive before the view binding is created are ignored.
        if (!::binding.isInitialized) {
            return
        }
        when (wndNum) {
            9 -> {
                binding.menuSwitchWindow
                    .setImageResource(R.drawable.play_selector_bottom_window_nine)
                updateStreamIcon(false)
            }

            4 -> {
                binding.menuSwitchWindow
                    .setImageResource(R.drawable.play_selector_bottom_window_four)
                updateStreamIcon(false)
            }

            16 -> {
                binding.menuSwitchWindow
                    .setImageResource(R.drawable.play_selector_bottom_window_sixteen)
                updateStreamIcon(false)
            }

            else -> {
                binding.menuSwitchWindow
                    .setImageResource(R.drawable.play_selector_bottom_window_one)
                updateStreamIcon(true)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun refreshUnreadCound(unreadCount: Int) {
    }

    fun resetPtzButtonState() {

    }

    fun resetVdpControl(signCid: String?) {
        val menuName = PlayIconManager.finalMenuFixedOrderList
        // A match on the name at position 3 hides only the channel panel, and a match on position
        // 6 hides only the unlock panel. Any other value, including null, hides both.
        if (signCid == menuName[3]){
            if (channelController != null && channelController!!.visibility == View.VISIBLE) {
                if (channelController != null) {
                    channelController!!.visibility = View.GONE
                }
                isShowChannelLayout = false
            }
        }else if (signCid == menuName[6]){
            if (unlockController != null && unlockController!!.visibility == View.VISIBLE){
                if (unlockController != null) {
                    unlockController!!.visibility = View.GONE
                }
                isShowLockLayout = false

                // Closing the unlock panel also clears the icon state of the item named at
                // position 3.
                val menuMap = PlayIconManager.variableMenuMap
                val v = menuMap[menuName[3]] as Int?
                if (v != null) {
                    val secondMenuInfo = secondMenuList?.get(v)
                    secondMenuInfo?.changeIconState = false
                    secondMenuAdapter?.notifyItemChanged(v)
                }
                val presenter = getParentP()
                if (presenter != null) {
                    val curPosition = presenter.playWindow.currentPosition
                    val videoPlayer = presenter.videoPlayer
                    val mediaDeviceInfo: QvPlayerCore? = videoPlayer?.getQvPc(curPosition)
                    val device = DeviceManager.getDevice(mediaDeviceInfo?.cid)
                    // The playback button follows the current device's playback ability. INVISIBLE
                    // keeps its layout space. If no device is found, the button stays as it was.
                    if (device != null) {
                        val isPlaySupport = device.deviceAbility.isSupportPlayback
                        binding.btnPlayback.visibility = if (isPlaySupport) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }else{
            if (unlockController != null && unlockController!!.visibility == View.VISIBLE){
                if (unlockController != null) {
                    unlockController!!.visibility = View.GONE
                }
                isShowLockLayout = false
                val menuMap = PlayIconManager.variableMenuMap
                val v = menuMap[menuName[3]] as Int?
                if (v != null) {
                    val secondMenuInfo = secondMenuList?.get(v)
                    secondMenuInfo?.changeIconState = false
                    secondMenuAdapter?.notifyItemChanged(v)
                }
                val presenter = getParentP()
                if (presenter != null) {
                    val curPosition = presenter.playWindow.currentPosition
                    val videoPlayer = presenter.videoPlayer
                    val mediaDeviceInfo: QvPlayerCore? = videoPlayer?.getQvPc(curPosition)
                    val device = DeviceManager.getDevice(mediaDeviceInfo?.cid)
                    if (device != null) {
                        val isPlaySupport = device.deviceAbility.isSupportPlayback
                        binding.btnPlayback.visibility = if (isPlaySupport) View.VISIBLE else View.INVISIBLE
                    }
                }
            }

            if (channelController != null && channelController!!.visibility == View.VISIBLE) {
                if (channelController != null) {
                    channelController!!.visibility = View.GONE
                }
                isShowChannelLayout = false
            }
        }
    }

    fun setAlarmVoiceEnableShow(isOpen: Boolean) {
        val presenter = getParent()?.getP() as PreviewPresenterQv?
        val playerCore = presenter?.currentPc
        // the icon only reflects the state while the current player is not talking
        val isIdle = playerCore != null && !playerCore.isTalking
        if (isOpen) {
            if (isIdle) {
                playRedBlueVoiceViewBinding.ivAlarmVoice
                    .setImageResource(R.drawable.play_voice_pre)
            } else {
                playRedBlueVoiceViewBinding.ivAlarmVoice
                    .setImageResource(R.drawable.play_voice_unpress)
            }
        } else {
            if (isIdle) {
                playRedBlueVoiceViewBinding.ivAlarmVoice
                    .setImageResource(R.drawable.play_voice_n)
            } else {
                playRedBlueVoiceViewBinding.ivAlarmVoice
                    .setImageResource(R.drawable.play_voice_unpress)
            }
        }
    }

    fun setFillLightMode(isOpen: Boolean) {
        if (isOpen) {
            playRedBlueVoiceViewBinding.ivFillLightMode.setImageResource(
                R.drawable.play_light_pre
            )
        } else {
            playRedBlueVoiceViewBinding.ivFillLightMode.setImageResource(R.drawable.play_light_n)

        }
    }

    fun setRedBlueLightEnableShow(isOpen: Boolean) {
        if (isOpen) {
            playRedBlueVoiceViewBinding.ivRedBlueLight.setImageResource(R.drawable.play_red_blue_pre)
        } else {
            playRedBlueVoiceViewBinding.ivRedBlueLight.setImageResource(R.drawable.play_red_blue_n)
        }
    }

    fun showPopupWindow(second: Int) {


        // This toggles the popup: an open popup is dismissed, otherwise a new one is built for the
        // given second-level menu.
        if (isShowPopWindow()) {
            mPopWindow!!.dismiss()
        } else {
            initPopupWindow(second)
        }
    }

    override fun onScrollStateChange(view: PresetNumberPicker, scrollState: Int) {

    }

    override fun onScroll(scrollState: Int) {

    }

    override fun onScrollCompleted() {

        // presetPicker must be set by this point, and its number must be a decimal integer string,
        // or Integer.valueOf throws NumberFormatException.
        presetPos = Integer.valueOf(presetPicker!!.number)
    }
}
