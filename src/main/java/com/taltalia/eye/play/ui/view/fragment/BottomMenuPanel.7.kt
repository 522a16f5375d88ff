package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.entity.FishEyeBean
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.PlayViewMode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp
import java.util.LinkedList
import kotlin.jvm.JvmField

class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    private var mPopWindow: BaseBottomPopupWindow? = null
    private var myDialog2: MyDialog2? = null
    private var sMenuList: LinkedList<SecondMenuInfo>? = null
    @JvmField
    var cId: String = ""
    private var fishEyeBeanList = mutableListOf<FishEyeBean>()
    private var useMenuList: LinkedList<String> = LinkedList()
    private var moreMenuList: MutableList<String> = mutableListOf()
    private var secondMenuSupportMap: MutableMap<String, Boolean>? = mutableMapOf()
    private var secondMenuRealSupportMap: MutableMap<String, Boolean>? = mutableMapOf()
    private var realTimeStatus = false

    fun saveIconOrderData(){
        // sMenuList and menuFixedList are emptied before rebuilding, so entries from earlier saves
        // are not appended twice.
        getBinding().flSecondView.visibility = View.GONE
        sMenuList?.clear()
        //保存第二菜单记录//保存图标显示位置//保存图标按钮可否使用
        PlayIconManager.menuFixedList.clear()


        val systemOrder: StringBuilder = StringBuilder()

        val viewMode = getParent()?.playWindow?.getPlayViewMode()
        val tileMode = PlayViewMode.TILE_MODE
        //右侧第二菜单动态调整

        for (str in useMenuList) {
            // Used icons are added before the "more" icons, and the saved string keeps that same
            // order.
            PlayIconManager.menuFixedList.add(str)
            sMenuList?.add(
                SecondMenuInfo(str,
                    secondMenuRealSupportMap?.get(str) == true,
                    getParent()?.videoPlayer?.smartList?.get(getParent()?.currentPcGlobalPos ?: 0) ?: 0,
                    realTimeStatus,secondMenuSupportMap!![str]==true))
            systemOrder.append(str)
            systemOrder.append("&")
        }

        for (str in moreMenuList) {
            PlayIconManager.menuFixedList.add(str)
            sMenuList?.add(
                SecondMenuInfo(str,
                    secondMenuRealSupportMap?.get(str) == true,
                    getParent()?.videoPlayer?.smartList?.get(getParent()?.currentPcGlobalPos ?:0) ?: 0,
                    realTimeStatus,secondMenuSupportMap!![str]==true))
            systemOrder.append(str)
            systemOrder.append("&")
        }

        // The maps are refreshed only after both lists are fully rebuilt.
        PlayIconManager.updateMenuFixedMap()
        sMenuList?.let { PlayIconManager.updateVariableMenuMap(it) }
        // Both loops end every name with "&", so this drops only the last separator: names A and B
        // are saved as "A&B".
        systemOrder.deleteCharAt(systemOrder.length - 1)
        SpUtil.getInstance().previewIconOrder = systemOrder.toString()

        // The vertical menu gets the VDP layout only when the channel at the current window
        // position belongs to a VDP device. A missing channel counts as false.
        val id = (getParentP()?.videoPlayer?.channelMap?.get(getParentP()?.playWindow?.getCurrentPosition()))
        if (id != null) {
            if (DeviceManager.getDevice(id.cid)?.isVdpDevice() == true) {
                getParent()?.mVerticalMenu?.setNewDataMenuView(true)
            } else {
                getParent()?.mVerticalMenu?.setNewDataMenuView(false)
            }
        }else{
            getParent()?.mVerticalMenu?.setNewDataMenuView(false)
        }



    }

    private fun setMenuFixedData() {
        // The order is read back from preferences only when the in-memory list is empty. It uses
        // the same "&"-joined format that saveIconOrderData writes.
        if (PlayIconManager.menuFixedList.isEmpty()) {
            PlayIconManager.menuFixedMap?.clear()
            val systemOrder: String = SpUtil.getInstance().previewIconOrder
            val temp = systemOrder.split("&")
            for (i in temp.indices) {
                if (temp[i] != "&") {
                    if (!temp[i].contains("UNDEF")) {
                        PlayIconManager.menuFixedList.add(temp[i])
                        // The stored index is the position in the split list, counting skipped
                        // "UNDEF" entries, so positions can have gaps: "A&X_UNDEF&B" gives A=0 and
                        // B=2.
                        PlayIconManager.menuFixedMap?.put(temp[i], i)
                    }
                }
            }
        }
    }

    private fun setRbStatusColor(rbSelect: Int) {
    }


    private fun streamChangeListener(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // The radio buttons map to stream values 1, 2 and 3. setRbStatusColor has no body, so
            // only streamSwitch has an effect.
            R.id.preview_rb_main_stream -> {
                setRbStatusColor(1)
                getParentP()?.streamSwitch(1)
            }
            R.id.preview_rb_sub_stream -> {
                setRbStatusColor(2)
                getParentP()?.streamSwitch(2)
            }
            R.id.preview_rb_third_stream -> {
                setRbStatusColor(3)
                getParentP()?.streamSwitch(3)
            }
        }
    }

    private fun supportMenuIcon() {
        secondMenuSupportMap?.clear()
        secondMenuRealSupportMap?.clear()
        if (sMenuList != null) {
            for (i in sMenuList!!.indices) {
                // The maps are keyed by icon name, so for duplicate names the last entry's flags
                // win.
                secondMenuSupportMap!![sMenuList!![i]!!.iconName!!] = sMenuList!![i]!!.clickEnable
                secondMenuRealSupportMap!![sMenuList!![i]!!.iconName!!] =
                    sMenuList!![i]!!.changeIconState
            }
        }
    }

    private fun switchFishEyeModel(
        channel: SubChannel?,
        fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (channel != null) {
            val device = DeviceManager.getDevice(channel.cid)
            // 设备类型是V2版本
            if (device?.isFishDeviceV2() == true) {
                // V2版本的设备切换鱼眼模式
                // 判断当前鱼眼模式是否支持重启生效功能
                if (fishEyeData.fishEye.fisheyeMode.FEMReboot == 1) {
                    // 添加需要重启生效功能，弹窗提示用户
                    myDialog2 = context?.let { MyDialog2(it) }
                    myDialog2?.setMessage(R.string.key_fish_eye_message)
                    myDialog2?.setPositiveClickListener(R.string.key_ok) {
                        myDialog2?.dismiss()
                        // V2 devices go through setDeviceFisheyeStateV2 and all others through
                        // setDeviceFisheyeState, with the same arguments. position indexes
                        // fishEyeBeanList.
                        getParentP()?.setDeviceFisheyeStateV2(
                            cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode
                        )
                        dimissPopWindows()
                    }
                    myDialog2?.setNegativeClickListener(R.string.key_cancel) {
                        myDialog2?.dismiss()
                    }
                    myDialog2?.show()
                } else {
                    // 不需要重启生效功能，直接设置鱼眼模式
                    getParentP()?.setDeviceFisheyeStateV2(
                        cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode
                    )
                    dimissPopWindows()
                }
            } else {
                // 非V2版本的设备切换鱼眼模式
                if (fishEyeData.fishEye.fisheyeMode.FEMReboot == 1) {
                    // 添加需要重启生效功能，弹窗提示用户
                    myDialog2 = context?.let { MyDialog2(it) }
                    myDialog2?.setMessage(R.string.key_fish_eye_message)
                    myDialog2?.setPositiveClickListener(R.string.key_ok) {
                        myDialog2?.dismiss()
                        getParentP()?.setDeviceFisheyeState(
                            cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode
                        )
                        dimissPopWindows()
                    }
                    myDialog2?.setNegativeClickListener(R.string.key_cancel) {
                        myDialog2?.dismiss()
                    }
                    myDialog2?.show()
                } else {
                    // 不需要重启生效功能，直接设置鱼眼模式
                    getParentP()?.setDeviceFisheyeState(
                        cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode
                    )
                    dimissPopWindows()
                }
            }
        }
    }


















    private fun updateStreamIcon(enable: Boolean) {
        getBinding().menuStream.isClickable = enable
        getBinding().menuStream.isEnabled = enable
        if (getParentP()?.currentPc != null) {
            // Streams 1, 2 and 3 each get their own icon. Any other value, or no current channel,
            // falls back to the sub-stream icon.
            when (getParentP()?.currentPc!!.stream) {
                1 -> getBinding().menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_stream_second_menu else R.drawable.live_btn_main_stream_disable)
                2 -> getBinding().menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_sub_stream_second_menu else R.drawable.live_btn_sub_stream_disable)
                3 -> getBinding().menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_third_stream_second_menu else R.drawable.play_selector_playback_btn_third_stream_unpress)
                else -> getBinding().menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_sub_stream_second_menu else R.drawable.live_btn_sub_stream_disable)
            }
        } else {
            getBinding().menuStream.setImageResource(if (enable) R.drawable.play_selector_playback_btn_sub_stream_second_menu else R.drawable.live_btn_sub_stream_disable)
        }
    }






    private fun windowNumChangeListener(group: RadioGroup, checkedId: Int) {
    }








    fun dimissPopWindows() {
        // The second-menu type is reset to 0 even when no popup window exists.
        getParentP()?.setSecondMenuType(0)
        mPopWindow?.dismiss()
    }
}
