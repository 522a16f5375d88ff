/*
 * Shows a device's broadcast sources as a drag-sortable list so the user can reorder their
 * priorities and save them back. initData asks the view model for the current priorities. The
 * observer in startObserve copies them into priorityItemBeanList, sorted by priority, and hands
 * that list to the adapter. Dragging a row swaps both the list entries and their priority values.
 * The save button then turns the list into one request keyed by source name.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastPriorityBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Collections

class DeviceBroadPriorityActivity :
    BaseDeviceVMActivity<DcActivityDeviceBroadcastPriorityBinding>() {

    override fun getViewBinding(): DcActivityDeviceBroadcastPriorityBinding {
        return DcActivityDeviceBroadcastPriorityBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<DeviceBroadcastSettingViewModel>()

    private var broadCastInfoAdapter: BroadCastPriorityInfoAdapter? = null
    /**
     * Single backing list shared by the adapter, the drag listener and the save handler, so each
     * of them must keep it in the displayed order.
     */
    private val priorityItemBeanList: MutableList<DeviceBroadCastPriorityContent.BroadcastPriority> =
        ArrayList()
    private var uId: String? = null

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")
        // When offline, no request is sent; the view model's channel number and load result are
        // set directly instead.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.channelNo.postValue(1)
            viewModel.loadRet = -997
            return
        }
        viewModel.getBroadCastPriority(uId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9105_Priority))
        setRightImageButtonVisible(false)
        broadCastInfoAdapter = BroadCastPriorityInfoAdapter()
        binding.rlNoMessageView.imgBgc.setImageResource(R.drawable.device_no_favorite_channel)
        val mRecyclerView: SwipeRecyclerView = binding.rvList
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        mRecyclerView.adapter = broadCastInfoAdapter
        // 开启拖拽。
        mRecyclerView.isLongPressDragEnabled = true
        mRecyclerView.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder,
                targetHolder: RecyclerView.ViewHolder
            ): Boolean {
                // 此方法在Item拖拽交换位置时被调用。
                // 交换位置，必须更新数据源中的数据。
                val fromPosition = srcHolder.adapterPosition
                // Positions come from the holders at the moment of the move, so they index into
                // priorityItemBeanList as it currently stands.
                val toPosition = targetHolder.adapterPosition
                val fromData = priorityItemBeanList[fromPosition]
                val toData = priorityItemBeanList[toPosition]
                // Swapping the priority values as well as the entries keeps the list sorted by
                // priority: if the row with priority 1 is dragged onto the row with priority 3,
                // the first gets 3, the second gets 1, and they trade places.
                val priority = toData.priority
                toData.priority = fromData.priority
                fromData.priority = priority
                Collections.swap(priorityItemBeanList, fromPosition, toPosition)
                broadCastInfoAdapter?.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
                // 此方法在Item在侧滑删除时被调用。
            }
        })
        mRecyclerView.setOnItemStateChangedListener { _, actionState ->
            // 0: drag finished, item is idle again
            if (actionState == 0) {
                // After the drop, every row is rebound so that all rows show the priority values
                // swapped during the drag.
                broadCastInfoAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {

        viewModel.broadcastPriorityLiveData.observe(this) { bean: DeviceBroadCastPriorityContent? ->
            if (bean != null) {
                setRightImageButtonVisible(true)
                // The save button is set up only once data has loaded, and each later emission
                // sets it up again. It reads priorityItemBeanList when pressed, so the saved
                // values are the ones after any drags.
                setRightBtn(R.drawable.publico_selector_save) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        viewModel.showMessage(R.string.key_network_unavailable)
                        return@setRightBtn
                    }
                    val priority = SetDeviceBroadCastPriorityContent()
                    for (broadcastPriority in priorityItemBeanList) {
                        // Keys not matched here are left out of the request, and for a duplicated
                        // key the later entry wins.
                        when (broadcastPriority.key) {
                            "multicast" -> priority.multicast =
                                broadcastPriority.priority
                            "manual" -> priority.manual =
                                broadcastPriority.priority
                            "alarmin" -> priority.alarmin =
                                broadcastPriority.priority
                            "schedule" -> priority.schedule =
                                broadcastPriority.priority
                            "sip" -> priority.sip =
                                broadcastPriority.priority
                            "mqtt" -> priority.mqtt =
                                broadcastPriority.priority
                            "onvif" -> priority.onvif =
                                broadcastPriority.priority
                        }
                    }
                    viewModel.setBroadCastPriority(uId, priority)
                }

                // Clears the list and refills it in place rather than replacing it, because the
                // drag listener and save handler read this same instance.
                priorityItemBeanList.clear()
                priorityItemBeanList.addAll(bean.broadcast_priority)

                if (priorityItemBeanList.size > 1) {
                    // Sorted ascending, so the entry with the smallest priority number appears
                    // first.
                    priorityItemBeanList.sortBy { it.priority }
                }

                broadCastInfoAdapter?.setNewData(priorityItemBeanList)
            } else {
                // A null result hides the list and shows the empty-state view. The save button
                // stays in whatever state it had before.
                binding.rvList.visibility = View.GONE
                binding.rlNoMessageView.root.visibility = View.VISIBLE
            }
        }

        viewModel.getSuccess.observe(this) {
            if (it) {
                // On success, shows the message for result code 0 and closes the screen.
                viewModel.showMessage(QvSdkErrorUtil.getSdkResult(0))
                finish()
            }
        }

        // Any emission closes the screen, whatever its value.
        viewModel.finishActivityState.observe(this) {
            finish()
        }
        return viewModel
    }
}
