package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.ui.adapter.AdjustOrderMoreAdapter
import com.taltalia.eye.play.ui.adapter.AdjustOrderUsedAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.enumerate.PlayViewMode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp
import d3.ItemMoveListener
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList

class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener,
    View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /**
     * Filled by initUsedView from the fixed menu list and reordered in place by drag moves.
     */
    val adjustUsedList = LinkedList<String>()
    private val adjustMoreList = mutableListOf<String>()
    private var adjustOrderUsedAdapter: AdjustOrderUsedAdapter? = null
    private var adjustOrderMoreAdapter: AdjustOrderMoreAdapter? = null
    /**
     * Set by ACTION_MOVE on the used list and cleared on ACTION_UP, so a drag ends with one full
     * refresh.
     */
    private var adjustOrderActionMove = false
    private var realTimeStatus = false
    lateinit var fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel

    // 修改当前的窗口码流码流
    private fun initStreamPopView(): View {
        val binding = StreamPopViewBinding.inflate(layoutInflater)
        initStreamTextColor(binding)
        binding.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(streamHight, streamMiddle, streamLow, tvClose),
                listener = streamPopClickListener(this, this@BottomMenuPanel, binding)
            )
        }

        val pos = parentP?.playWindow?.currentPosition
        val channel = parentP?.videoPlayer?.channelMap?.get(pos)
        // The labels are only set when a channel exists for the current window; otherwise the
        // layout's own text stays. VDP devices use high/middle/low names, other devices use
        // main/sub/third stream names.
        if (channel != null) {
            val device = DeviceManager.getDevice(channel.cid)
            if (device?.isVdpDevice == true) {
                binding.streamHight.setText(R.string.key_hight_code_stream)
                binding.streamMiddle.setText(R.string.key_middle_code_stream)
                binding.streamLow.setText(R.string.key_low_code_stream)
            } else {
                binding.streamHight.setText(R.string.key_main_code_stream)
                binding.streamMiddle.setText(R.string.key_video_encode_substream)
                binding.streamLow.setText(R.string.key_video_encode_thirdstream)
            }
        }
        return binding.root
    }

    /**
     * 初始化码流文字颜色
     */
    private fun initStreamTextColor(binding: StreamPopViewBinding) {
        val pos = parentP?.playWindow?.currentPosition
        val channel = parentP?.videoPlayer?.channelMap?.get(pos)
        // With no channel for the current window, stream 1 is highlighted.
        modifyStreamTextColor(binding, channel?.previewStream ?: 1)
    }

    /**
     * 初始化鱼眼Window 底部弹窗
     */
    private fun initSwitchFishEyeViewWindowView(): View {
        val fishEyeModelBinding = PlayPreviewViewFishEyeMenuBinding.inflate(layoutInflater)
        setPlayPreviewViewFishEyeMenuBinding(fishEyeModelBinding)
        switchFishEyeModel(fishEyeData)
        // The close button is hidden in landscape and shown in portrait.
        if (ScreenUtils.isLandscape(context)) {
            playPreviewViewFishEyeMenuBinding.menuClose.visibility = View.GONE
        } else {
            playPreviewViewFishEyeMenuBinding.menuClose.visibility = View.VISIBLE
        }
        val pos = parentP?.playWindow?.currentPosition
        val channel = parentP?.videoPlayer?.channelMap?.get(pos)

        playPreviewViewFishEyeMenuBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(
                    menuClose,
                    ivPreviewFisheyeMountMode1,
                    ivPreviewFisheyeMountMode2,
                    ivPreviewFisheyeMountMode3
                ),
                listener = fishEyeClickListener(this, this@BottomMenuPanel, channel)
            )
        }
        return playPreviewViewFishEyeMenuBinding.root
    }

    /**
     * 初始化强光&声光Window 底部弹窗
     */
    private fun initSwitchLightAndVoiceWindowView(): View {
        val map = HashMap<Int, Int>()
        val qvPc = parent?.videoPlayer?.qvPcMap?.get(parent!!.playWindow.currentPosition)
        val channel = parent?.videoPlayer?.channelMap?.get(parent!!.playWindow.currentPosition)
        // The status map is pushed only when a channel exists; without one, the click listener
        // still gets a null channel.
        if (channel != null) {
            map[2] = channel.redAndBuleLightState
            map[3] = channel.sirenState
            map[4] = channel.fillLightMode
            parent?.setRedBlueLightStatus(map)
        }
        playRedBlueVoiceViewBinding.menuClose.visibility = View.VISIBLE
        playRedBlueVoiceViewBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(ivAlarmVoice, ivFillLightMode, menuClose, ivRedBlueLight),
                listener = redBlueClickListener(this, this@BottomMenuPanel, qvPc, channel)
            )
        }
        return playRedBlueVoiceViewBinding.root
    }

    private fun initSwitchSmartLightWindowView(): View {
        playSmartLightViewBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(ivLightAuto, ivLightManual, menuClose, ivLightClose),
                listener = smartLightClickListener(this, this@BottomMenuPanel)
            )
        }
        return playSmartLightViewBinding.root
    }

    /**
     * 初始化换窗口 底部弹窗
     */
    private fun initSwitchWindowView(): View {
        val switchWindowPop = SwitchWindowPopViewBinding.inflate(layoutInflater)
        // Highlights the option that matches the current window count, when a play window exists.
        parentP?.playWindow?.let { modifyTextColor(switchWindowPop, it.windowNum) }
        switchWindowPop.apply {
            this@BottomMenuPanel.setClickEvent(
                arrayOf(
                    selectNumberOne,
                    selectNumberFour,
                    selectNumberNine,
                    selectNumberAll,
                    tvClose
                ),
                listener = switchWindowClickListener(this, this@BottomMenuPanel, switchWindowPop)
            )
        }
        return switchWindowPop.root
    }

    // region 底部Menu拖动列表
    /**
     * 已用按键 Adapter事件
     */
    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    private fun initUsedView() {
        adjustUsedList.clear()
        val fixedList = PlayIconManager.menuFixedList

        // The used row holds at most the first five fixed entries, one per grid column. Example:
        // seven fixed entries give five, three give three.
        var size = 5
        if (fixedList.size < 5) {
            size = fixedList.size
        }
        for (i in 0 until size) {
            adjustUsedList.add(fixedList[i])
        }

        // The adapter and layout manager are created once; later calls reuse the adapter and pass
        // it the refilled list and current mode flags.
        if (adjustOrderUsedAdapter == null) {
            adjustOrderUsedAdapter = AdjustOrderUsedAdapter(
                adjustUsedList,
                parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE,
                realTimeStatus
            )
            playSecondOrderViewBinding.swView.layoutManager = GridLayoutManager(
                context, 5, RecyclerView.VERTICAL, false
            )
            playSecondOrderViewBinding.swView.isLongPressDragEnabled = true
            playSecondOrderViewBinding.swView.adapter = adjustOrderUsedAdapter
        } else {
            adjustOrderUsedAdapter?.notifyData(
                adjustUsedList,
                parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE,
                realTimeStatus
            )
        }

        adjustOrderUsedAdapter?.setOnItemClickListener(object : AdjustOrderUsedAdapter.OnItemClickListener {
            // The item joins the more list before it leaves the used adapter, so the more adapter
            // receives a list that already holds it.
            override fun onViewClick(menu: String, position: Int) {
                adjustMoreList.add(menu)
                adjustOrderUsedAdapter?.onViewRemove(position)
                adjustOrderMoreAdapter?.onViewInsert(adjustMoreList)
            }
        })

        playSecondOrderViewBinding.swView.setOnItemMoveListener(object : ItemMoveListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?
            ): Boolean {
                val srcPosition = srcHolder!!.adapterPosition
                val targetPosition = targetHolder!!.adapterPosition
                // Adjacent swaps shift every item between the two positions by one, matching what
                // notifyItemMoved reports. Example: src 1, target 3 swaps (1,2) then (2,3), so the
                // dragged item lands at 3 and the items from 2 and 3 move up to 1 and 2.
                if (srcPosition < targetPosition) {
                    for (i in srcPosition until targetPosition) {
                        Collections.swap(adjustUsedList, i, i + 1)
                    }
                } else if (srcPosition > targetPosition) {
                    for (i in srcPosition downTo targetPosition + 1) {
                        Collections.swap(adjustUsedList, i, i - 1)
                    }
                }
                adjustOrderUsedAdapter?.notifyItemMoved(srcPosition, targetPosition)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
            }
        })
        // A move followed by release triggers one full rebind after the drag ends, since during
        // the drag only notifyItemMoved is sent. The flag resets on ACTION_UP so a plain tap does
        // not rebind.
        playSecondOrderViewBinding.swView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                adjustOrderActionMove = true
            } else if (event.action == MotionEvent.ACTION_UP) {
                if (adjustOrderActionMove) {
                    adjustOrderActionMove = false
                    adjustOrderUsedAdapter?.notifyDataSetChanged()
                }
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still receives it
            // for scrolling and long-press dragging.
            return@setOnTouchListener false
        }
    }

}
