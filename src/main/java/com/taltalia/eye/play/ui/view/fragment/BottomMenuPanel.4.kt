package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.helper.MenuHelper
import com.taltalia.eye.play.publico.widget.PresetPicker
import com.taltalia.eye.play.ui.adapter.AdjustOrderMoreAdapter
import com.taltalia.eye.play.ui.adapter.AdjustOrderUsedAdapter
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.enumerate.PlayViewMode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import java.util.LinkedList

class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    @JvmField
    var cId: String = ""

    private var adjustOrderUsedAdapter: AdjustOrderUsedAdapter? = null

    private var adjustOrderMoreAdapter : AdjustOrderMoreAdapter? = null

    private val adjustUsedList: LinkedList<String> = LinkedList()
    private val adjustMoreList: MutableList<String> = mutableListOf()

    private var realTimeStatus: Boolean = false

    private var lnTwoVisible: Boolean = false

    private var secondMenuAdapter: SecondMenuAdapter? = null

    private var secondMenuList: LinkedList<SecondMenuInfo>? = null

    /**
     * popupWindow
     */
    private var mPopWindow: BaseBottomPopupWindow? = null
    var popView: View? = null

    private var isfarfocus: Boolean = false

    /**
     * Focal length is the mode selected before any mode button is pressed.
     */
    private var isfocal: Boolean = true

    private var isaperture: Boolean = false

    private var presetPicker: PresetPicker? = null


    private fun onNearFocusClick(v: View) {
        // Key is "<cId>:<channel>"
        val ch: List<Int>? = DeviceManager.getInstance().deviceEnablePtzStateMap["$cId:${parentP?.currentPc?.channelNo}"]
         // Exactly one of the three mode flags is true at a time, and it picks which command the
         // add and reduce buttons send.
         isfarfocus = true
         isfocal = false
         isaperture = false
        with(playPtzViewBinding.nearfocusView){
            ivFocallLength.isChecked = false
            ivNearfocus.isChecked = true
            ivPerture.isChecked = false
            val oval = add
            oval.setImageResource(R.drawable.play_farfocus_large)
            val oval1 = reduce
            oval1.setImageResource(R.drawable.play_farfocus_small)
            text.text = getString(R.string.key_near_focus)
            // Aperture follows the fourth value (index 3): a value of 1, or a list shorter than
            // four, disables it; no entry leaves it enabled.
            if (ch != null) {
                if (ch.size > 3) {
                    ivPerture.isEnabled = ch[3] != 1
                } else {
                    ivPerture.isEnabled = false
                }
            } else {
                ivPerture.isEnabled = true
            }
            // Focal length stays enabled when the map has no entry; an entry of five or fewer
            // values, or a fifth value of 1, disables it.
            if (ch != null && (ch.size <= 4 || ch[4] == 1)) {
                ivFocallLength.isEnabled = false
            } else {
                ivFocallLength.isEnabled = true
            }
        }
    }


    /**
     * Sends the mode's command on press and command 4 on release or cancel; returning true
     * consumes the gesture so the release always arrives here.
     */
    private fun onReduceTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                playPtzViewBinding.nearfocusView.reduce.isPressed = true
                if (isfarfocus) {
                    parentP?.executeCloudCommand(15.toByte())
                }
                if (isfocal) {
                    parentP?.executeCloudCommand(13.toByte())
                }
                if (isaperture) {
                    parentP?.executeCloudCommand(17.toByte())
                }
            }
            MotionEvent.ACTION_MOVE -> {}
            // Cancel is handled like release so command 4 is still sent when the gesture is
            // interrupted.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                playPtzViewBinding.nearfocusView.reduce.isPressed = false
                if (isfarfocus) {
                    parentP?.executeCloudCommand(4.toByte())
                }
                if (isfocal) {
                    parentP?.executeCloudCommand(4.toByte())
                }
                if (isaperture) {
                    parentP?.executeCloudCommand(4.toByte())
                }
            }
        }
        return true
    }

    /**
     * Mirrors onReduceTouch with the opposite command of each mode; release sends the same command
     * 4.
     */
    private fun onAddTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                playPtzViewBinding.nearfocusView.add.isPressed = true
                if (isfarfocus) {
                    parentP?.executeCloudCommand(14.toByte())
                }
                if (isfocal) {
                    parentP?.executeCloudCommand(12.toByte())
                }
                if (isaperture) {
                    parentP?.executeCloudCommand(16.toByte())
                }
            }
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                playPtzViewBinding.nearfocusView.add.isPressed = false
                if (isfarfocus) {
                    parentP?.executeCloudCommand(4.toByte())
                }
                if (isfocal) {
                    parentP?.executeCloudCommand(4.toByte())
                }
                if (isaperture) {
                    parentP?.executeCloudCommand(4.toByte())
                }
            }
        }
        return true
    }


    private fun onPresetSetClick(v: View) {
            parentP?.execPtzPresetCmd(9.toByte(), playPtzViewBinding.presetView.presetPicker.number.toInt())
        parent?.showMessage(R.string.general_setup_succeed)
    }

    private fun onPresetDeleteClick(v: View) {
            parentP?.execPtzPresetCmd(10.toByte(), playPtzViewBinding.presetView.presetPicker.number.toInt())
        parent?.showMessage(R.string.taltalia_key_deletesuccess)
    }

    private fun onPresetCallClick(v: View) {
        parentP?.execPtzPresetCmd(11.toByte(), playPtzViewBinding.presetView.presetPicker.number.toInt())
        parent?.showMessage(R.string.key_successful_operation)
    }

    private fun onTourStartClick(v: View) {
        parentP?.setPtzTourStart(playPtzViewBinding.tourView.presetPicker.number.toInt())
    }

    private fun onTourStopClick(v: View) {
        parentP?.setPtzTourStop(playPtzViewBinding.tourView.presetPicker.number.toInt())
    }

    private fun initMenu() {
        // Nothing is shown when parentP or its second menu type is null.
        val type = parentP?.secondMenuType ?: return
        showSecondMenuView(type)
    }

    private fun initMoreView() {
        adjustMoreList.clear()
        val taskRoadList = PlayIconManager.getMenuFixedList()
        for (i in taskRoadList.indices){
            // Only entries after the fifth go to the "more" list; a fixed list of 8 gives indices
            // 5, 6 and 7.
            if (i > 4){
                adjustMoreList.add(taskRoadList[i])
            }
        }
        // The adapter and layout manager are created once; later calls only refresh the data and
        // view mode.
        if (adjustOrderMoreAdapter == null){
            adjustOrderMoreAdapter = AdjustOrderMoreAdapter(adjustMoreList, parent?.playWindow?.playViewMode==PlayViewMode.EQUAL_PROPORTION_MODE,realTimeStatus)
            playSecondOrderViewBinding.rvMoreView.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
            playSecondOrderViewBinding.rvMoreView.adapter = adjustOrderMoreAdapter
        }else{
            adjustOrderMoreAdapter?.notifyData(adjustMoreList,parent?.playWindow?.playViewMode==PlayViewMode.EQUAL_PROPORTION_MODE,realTimeStatus)
        }
        // The listener is reassigned on every call, replacing the previous one.
        adjustOrderMoreAdapter?.onItemClickListener = object : AdjustOrderMoreAdapter.OnItemClickListener {
            override fun onViewClick(menu: String, position: Int) {
                // The used list holds at most five entries.
                if (adjustUsedList.size == 5) {
                    ToastUtils.showS(getString(R.string.key_adjust_max_used_count))
                    return
                }

                // The entry is added to the used list before it is removed from the "more" list,
                // so both adapters see the move.
                adjustUsedList.add(menu)
                adjustOrderUsedAdapter?.onViewInsert(adjustUsedList)
                adjustOrderMoreAdapter?.onViewRemove(position)

            }

        }
    }
    /**
     * 初始化弹出窗口
     */
    @SuppressLint("ClickableViewAccessibility") //忽略 view的OnTouch
    private fun initPopupWindow(layoutId: Int) {

        // layoutId must be one of these five layouts, or popView keeps whatever it held before.
        if (layoutId == R.layout.stream_pop_view) {
            popView = initStreamPopView()
        } else if (layoutId == R.layout.switch_window_pop_view) {
            popView = initSwitchWindowView()
        } else if (layoutId == R.layout.play_preview_view_red_blue_light_menu) {
            popView = initSwitchLightAndVoiceWindowView()
        } else if (layoutId == R.layout.play_preview_view_fish_eye_menu) {
            popView = initSwitchFishEyeViewWindowView()
        }else if(layoutId == R.layout.play_preview_view_smart_light_light_menu){
            popView = initSwitchSmartLightWindowView()
        }

        // Light and fish-eye menus take the panel height, the others wrap their content
        val height = when(layoutId) {
            R.layout.play_preview_view_red_blue_light_menu,R.layout.play_preview_view_smart_light_light_menu,R.layout.play_preview_view_fish_eye_menu -> {
                this.height
            }
            else -> {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Landscape uses wrapped width with full height; portrait uses full width with the height
        // chosen above.
        if (ScreenUtils.isLandscape(context)) {
            mPopWindow = object :
                BaseBottomPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT) {
                override fun onCreateContentView(): View {
                    // popView must be non-null here or this throws when the window builds its
                    // content.
                    return popView!!
                }
            }
        } else {
            mPopWindow = object :
                BaseBottomPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, height) {
                override fun onCreateContentView(): View {
                    return popView!!
                }
            }
        }
        mPopWindow?.setPopupGravity(Gravity.BOTTOM)
        // Touches outside neither dismiss the window nor pass through it.
        mPopWindow?.setOutSideDismiss(false)
        mPopWindow?.setOutSideTouchable(false)
        mPopWindow?.show()
    }

    private fun initSecondMenuAdapter() {
        // The menu list is built only on the first call; later calls reuse it and only pass the
        // new lnTwoVisible.
        if (secondMenuAdapter == null){
            secondMenuList = LinkedList()
            var playViewMode = parent?.playWindow?.playViewMode
            playViewMode = PlayViewMode.TILE_MODE
                for (i in PlayIconManager.getMenuFixedList().indices) {

                    val menuText = PlayIconManager.getMenuFixedList()[i]
                    // Entries containing "UNDEF" are skipped.
                    if (menuText.contains("UNDEF")) continue

                    // smart falls back to 0 when there is no current position or no smart list.
                    val smart = parent?.currentPcGlobalPos?.let { parent?.videoPlayer?.smartList?.get(it) } ?: 0
                        secondMenuList?.add(
                            SecondMenuInfo(menuText, MenuHelper.setDefaultIconStateOk(menuText), smart, realTimeStatus, true)
                        )

                }
            secondMenuAdapter = SecondMenuAdapter(secondMenuList!!)
            menuBinding.rvSecondView.layoutManager = GridLayoutManager(context, 5,RecyclerView.VERTICAL,false)
            menuBinding.rvSecondView.adapter = secondMenuAdapter
            secondMenuAdapter?.notifyData(secondMenuList!!,lnTwoVisible)
        }else{
            secondMenuAdapter?.notifyData(secondMenuList!!,lnTwoVisible)
        }
    }
}
