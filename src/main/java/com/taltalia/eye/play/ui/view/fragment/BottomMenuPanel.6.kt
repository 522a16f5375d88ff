package com.taltalia.eye.play.ui.view.fragment

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.helper.MenuHelper
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.view.ChannelListLayout
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.PlayViewMode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.UnlockLayout
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import java.util.LinkedList

// Bottom menu panel of the preview screen. It builds the channel and unlock
// controls, fills the second-level menu list, updates the lock state of VDP devices,
// and recolours the stream and switch-window number buttons.
class BottomMenuPanel : Fragment(),
    BottomMenuContract.View, View.OnClickListener,
    OnMenuScrollListener,PresetNumberPicker.OnScrollListener, View.OnTouchListener {

    private var secondMenuList: LinkedList<SecondMenuInfo>? = LinkedList<SecondMenuInfo>()

    private var secondMenuAdapter: SecondMenuAdapter? = null

    private var unlockController: PreviewUnlockController? = null
    private var channelController: PreviewChannelController? = null

    private var isShowLockLayout = false
    private var isShowChannelLayout = false
    private var lnTwoVisible = false
    private var realTimeStatus = false

    var mPopWindow: BaseBottomPopupWindow? = null

    private fun initView() {
        initSecondList()
        // Screen mode is set before the click listener is attached.
        unlockController = PreviewUnlockController(binding.vsUnlock).apply {
            setScreenMode(true)
        }
        unlockController?.setUnlockItemClickListener(unlockListener)
        channelController = PreviewChannelController(binding.vsChannel).apply {
            setChannelCustomViewListener(object : ChannelListLayout.CustomViewListener {
                override fun onChannelSelect(channel: SubChannel) {
                    parentP?.channelSwitch(channel)
                }
            })
        }
    }
    private fun isParentAttached() = parent != null

    /**
     * False when mPopWindow is null.
     */
    private fun isShowPopWindow() = mPopWindow?.isShowing == true

    /**
     * Only the VDP GPIO 1 click opens a gate, always gate 1. GPIO 1–4 clicks have no effect here.
     */
    private val unlockListener = object : UnlockLayout.OnItemClickListener {
        override fun onGpio1Click() {

        }

        override fun onGpio2Click() {

        }

        override fun onGpio3Click() {

        }

        override fun onGpio4Click() {

        }

        override fun onVdpGpio1Click() {
            parent?.openGate(1)
        }

        override fun onDoorBell() {
            parent?.doorBell()
        }

        override fun onCaptureClick() {
            parent?.capturePicture()
        }

        override fun onIntercomClick() {
            parent?.intercom()
        }

        override fun onMonitorClick() {
            parent?.monitor()
        }
    }

    /**
     * Rebuilds secondMenuList from PlayIconManager.menuFixedList in its order, then pushes it to
     * the adapter. For VDP devices it may also show the unlock layout and return early, so the
     * playback-button branch only runs when the unlock layout is not shown.
     */
    private fun isVdpSupport(needVisibility: Boolean) {
        val isEqualVdpProportionMode = parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE
        secondMenuList?.clear()
        for (i in PlayIconManager.menuFixedList.indices) {
            val menuFixedItem: String = PlayIconManager.menuFixedList[i]
            if (needVisibility) {
                when (menuFixedItem) {
                    // With needVisibility set, the items at order positions 4, 8, 11, 12, 13 and
                    // 14 get false as their last flag and every other item gets true.
                    PlayIconManager.finalMenuFixedOrderList[4],
                    PlayIconManager.finalMenuFixedOrderList[8],
                    PlayIconManager.finalMenuFixedOrderList[11],
                    PlayIconManager.finalMenuFixedOrderList[12],
                    PlayIconManager.finalMenuFixedOrderList[13],
                    PlayIconManager.finalMenuFixedOrderList[14]
                    -> {
                        // The smart value is read from videoPlayer.smartList at the current global
                        // position. It falls back to 0 when there is no position, player or list.
                        secondMenuList?.add(
                            SecondMenuInfo(
                                menuFixedItem,
                                MenuHelper.setDefaultIconState(menuFixedItem),
                                parent?.currentPcGlobalPos?.let { pos ->
                                    parent?.videoPlayer?.smartList?.get(pos)
                                }?:0,
                                realTimeStatus,
                                false
                            )
                        )
                    }
                    else -> {
                        secondMenuList?.add(
                            SecondMenuInfo(
                                menuFixedItem,
                                MenuHelper.setDefaultIconState(menuFixedItem),
                                parent?.currentPcGlobalPos?.let { pos ->
                                    parent?.videoPlayer?.smartList?.get(pos)
                                }?:0,
                                realTimeStatus,
                                true
                            )
                        )
                    }
                }
            } else {
                // Defaults to true when the device or its ability is unknown, so the
                // sound-and-light entry is not turned off for lack of data.
                var isSupportSoundAndLightControl = true
                DeviceManager.getDevice(parentP?.currentPc?.cid)?.let { device ->
                    device.deviceAbility?.let { ability ->
                            isSupportSoundAndLightControl =
                                ability.isSupportSoundAndLightControl
                    }
                }

                when (menuFixedItem) {
                    // Without needVisibility, a different set gets false: order positions 3, 8,
                    // 13, 14 and 15. These entries also carry the equal-proportion mode and the
                    // sound-and-light flag.
                    PlayIconManager.finalMenuFixedOrderList[3],
                    PlayIconManager.finalMenuFixedOrderList[8],
                    PlayIconManager.finalMenuFixedOrderList[13],
                    PlayIconManager.finalMenuFixedOrderList[14],
                    PlayIconManager.finalMenuFixedOrderList[15]-> {

                            secondMenuList?.add(
                                SecondMenuInfo(
                                    menuFixedItem,
                                    MenuHelper.setDefaultIconState(menuFixedItem),
                                    parent?.currentPcGlobalPos?.let { pos ->
                                        parent?.videoPlayer?.smartList?.get(pos)
                                    }?:0,
                                    realTimeStatus,
                                    false,
                                    isEqualVdpProportionMode, false,isSupportSoundAndLightControl
                                )
                            )

                    }
                    else -> {
                            secondMenuList?.add(
                                SecondMenuInfo(
                                    menuFixedItem,
                                    MenuHelper.setDefaultIconState(menuFixedItem),
                                    parent?.currentPcGlobalPos?.let { pos ->
                                        parent?.videoPlayer?.smartList?.get(pos)
                                }?:0,
                                realTimeStatus,
                                true,
                                    isEqualVdpProportionMode, false,isSupportSoundAndLightControl
                            )
                        )
                    }
                }
            }
        }
        // The adapter is refreshed only after the whole list has been rebuilt, so it never sees a
        // partly filled list.
        secondMenuList?.let { secondMenuAdapter?.notifyData(it, lnTwoVisible) }

        parentP?.let { pp ->
            //对讲设备呼叫和开锁功能 点击位置
            val videoPlayer = pp.videoPlayer
            // The device is resolved from the channel at the current play window position.
            val thisPos = pp.playWindow.currentPosition
            val subChannel = videoPlayer?.getChannel(thisPos)
            val device = DeviceManager.getDevice(subChannel?.cid)
            device?.let {
                if (device.isVdpDevice) {
                    // The unlock layout is offered only when unlocking is allowed and at least one
                    // window is not stopped. Otherwise the code drops through to the
                    // playback-button handling below.
                    if ( device.devicePermissionInfo.allowUnlock() && pp.playWindow?.isAllStop == false) {
                        // This subChannel is looked up from device.currentShowChannel, not from
                        // the window position used above.
                        val subChannel = DeviceManager.getSubChannel(device.cid, device.currentShowChannel)
                        val deviceAbility = device.deviceAbility
                        // Attachment info is created on demand so that setChannelList on the next
                        // line has an object to write into.
                        if (device.deviceAttachmentInfo == null) {
                            device.setDeviceAttachmentInfo(DeviceAttachmentInfo())
                        }
                        device.deviceAttachmentInfo.setChannelList(device.subChannelList)
                        if (subChannel == null) {
                            return
                        }
                        // While the channel layout is showing, the unlock layout is not opened
                        // over it.
                        if (isShowChannelLayout) {
                            return
                        }

                        // A device that supports unlock but whose channel has no enabled lock
                        // leaves the menu unchanged.
                        if (deviceAbility.isSupportUnlock && !subChannel.isHaveEnableLock) {
                            return
                        }
                        parent?.updateVdpLockInfo(subChannel.id, device)

                        isShowLockLayout = true
                        unlockController?.visibility = View.VISIBLE
                        binding.btnPlayback.visibility = View.GONE
                        // The icon state is flipped, not set, so each pass through here toggles
                        // it. Nothing happens if the map has no position for that key.
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]?.let {
                            secondMenuList?.get(it)?.run {
                                changeIconState = !secondMenuList?.get(it)?.changeIconState!!
                            }
                            secondMenuAdapter?.notifyItemChanged(it)
                        }
                        hideSecondView()
                        return
                    }

                    // INVISIBLE keeps the button's space in the layout. GONE, used when the unlock
                    // layout is shown, removes it.
                    if (!device.deviceAbility.isSupportPlayback){
                        binding.btnPlayback.visibility = View.INVISIBLE
                    }else{
                        binding.btnPlayback.visibility = View.VISIBLE
                    }
                    unlockController?.visibility = View.GONE

                }

            }

        }

    }

    /**
     * 修改当前选择码流的颜色
     *
     * @param binding 布局绑定
     * @param netIndex 码流（1 高，2 中，3 低）
     */
    fun modifyStreamTextColor(binding: StreamPopViewBinding, netIndex: Int) {
        // netIndex is 1 for high, 2 for middle and 3 for low. Any other value leaves all three
        // buttons as they were. Each branch resets the other two so that only one button is
        // highlighted.
        when (netIndex) {
            1 -> {
                binding.streamHight.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.streamLow.setTextColor(Color.WHITE)
                binding.streamMiddle.setTextColor(Color.WHITE)
                binding.streamHight.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.streamMiddle.background = null
                binding.streamLow.background = null
            }
            2 -> {
                binding.streamHight.setTextColor(Color.WHITE)
                binding.streamLow.setTextColor(Color.WHITE)
                binding.streamMiddle.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.streamMiddle.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.streamHight.background = null
                binding.streamLow.background = null
            }
            3 -> {
                binding.streamHight.setTextColor(Color.WHITE)
                binding.streamMiddle.setTextColor(Color.WHITE)
                binding.streamLow.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.streamLow.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.streamMiddle.background = null
                binding.streamHight.background = null
            }
        }
    }


    /**
     * 修改当前选择布局的颜色
     *
     * @param binding 布局布局绑定
     * @param number  个数
     */
     fun modifyTextColor(binding: SwitchWindowPopViewBinding, number: Int) {
        // Only 1, 4, 9 and 16 recolour a button, and 16 maps to the "all" button. For any other
        // number the colours stay unchanged, but refreshWndNum is still called with it.
        when (number) {
            1 -> {
                binding.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberNine.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(Color.WHITE)
                binding.selectNumberAll.setTextColor(Color.WHITE)
                binding.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberNine.background = null
                binding.selectNumberFour.background = null
                binding.selectNumberAll.background = null
            }
            4 -> {
                binding.selectNumberOne.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberNine.setTextColor(Color.WHITE)
                binding.selectNumberAll.setTextColor(Color.WHITE)
                binding.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberOne.background = null
                binding.selectNumberNine.background = null
                binding.selectNumberAll.background = null
            }
            9 -> {
                binding.selectNumberOne.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(Color.WHITE)
                binding.selectNumberNine.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberAll.setTextColor(Color.WHITE)
                binding.selectNumberNine.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.background = null
                binding.selectNumberOne.background = null
                binding.selectNumberAll.background = null
            }
            16 -> {
                binding.selectNumberOne.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(Color.WHITE)
                binding.selectNumberNine.setTextColor(Color.WHITE)
                binding.selectNumberAll.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberAll.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.background = null
                binding.selectNumberOne.background = null
                binding.selectNumberNine.background = null
            }
        }
        // Runs after the recolouring, whatever the number.
        refreshWndNum(number)
    }

}
