/*
 * Lists a device's scheduled broadcasts and leads to the detail screen, either to open an existing
 * record or to add a new one. The uid is read from the intent in initView. On every onResume,
 * getBroadCastList is requested, and the broadcastListLiveData observer then fills the adapter or
 * shows the empty view. A right swipe menu opens a confirm dialog that calls
 * setDeleteBroadCastInfo, and a true deleteLiveData result fetches the list again. Opening,
 * adding, deleting and fetching each check network connectivity first, and they show a message or
 * set load result -997 when offline.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastSettingBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBroadCastSettingActivity : BaseDeviceVMActivity<DcActivityDeviceBroadcastSettingBinding>() {
    private var broadCastInfoAdapter: BroadCastInfoAdapter? = null
    private var myDialog2: MyDialog2? = null
    private var uId: String? = null
    private val viewModel: DeviceBroadcastSettingViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceBroadcastSettingBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // When offline at start, channel 1 and load result -997 are posted to the view model and
        // no request is made. onResume repeats the -997 step.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.let {
                it.channelNo.postValue(1)
                it.setLoadRet(-997)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9721_Broadcast_ScheduledBroadcast))
        // uId stays null if the extra is absent. The delete path is then skipped by uId?.let.
        uId = intent.getStringExtra("intent_device_uid")

        binding.rlNoMessageView.imgBgc.setImageResource(R.drawable.device_no_favorite_channel)
        binding.rlNoMessageView.tvTip.setText(R.string.key_no_data)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.setSwipeMenuCreator(mSwipeMenuCreator)
        binding.rvList.setOnItemMenuClickListener(mMenuItemClickListener)
        broadCastInfoAdapter = BroadCastInfoAdapter()
        binding.rvList.adapter = broadCastInfoAdapter
        // A row tap passes the record's id to the detail screen. The add button below passes the
        // current list size and no id.
        broadCastInfoAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnItemClickListener
            }
            // The cast relies on the adapter holding only Record items, which the list observer
            // sets.
            val broadcastInfo = adapter.data[position] as DeviceBroadCastListContent.Scheduledbroadcast.Record
            val intent = Intent(this, DeviceBroadCastSettingDetailActivity::class.java)
            intent.putExtra("intent_device_uid", uId)
            intent.putExtra("intent_app_ips_broadcast_id", broadcastInfo.id)
            startActivity(intent)
        }
        binding.btAdd.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            val intent = Intent(this, DeviceBroadCastSettingDetailActivity::class.java)
            intent.putExtra("intent_device_uid", uId)
            intent.putExtra("intent_app_ips_broadcast_size", broadCastInfoAdapter?.data?.size)
            startActivity(intent)
        }
    }


    /**
     * A new dialog is built for each delete and kept in myDialog2 so that onPause can dismiss it.
     * If confirm is pressed while offline, a message is shown and the dialog stays open. When
     * online, a request carrying only the record id is sent with channel 1 and the dialog closes.
     * The outcome arrives through deleteLiveData.
     */
    private fun showDeleteDialog(position: Int) {
        myDialog2 = MyDialog2(mContext)
        myDialog2!!.setMessage(R.string.key_delete_hint)
        myDialog2?.setPositiveClickListener(R.string.key_confirm) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
            } else {
                // position comes from the swipe-menu callback, and the data is read at confirm
                // time. It must still point at the row that was swiped.
                val record = broadCastInfoAdapter?.data?.get(position) as DeviceBroadCastListContent.Scheduledbroadcast.Record
                uId?.let { val request = DeviceBroadCastInfoContentRequest().apply {
                    this.id = record.id
                }
                    viewModel.setDeleteBroadCastInfo(it, 1, request)
                }
                myDialog2?.dismiss()
            }
        }
        myDialog2?.setNegativeClickListener(R.string.key_cancel) { myDialog2?.dismiss() }
        myDialog2?.setCanceledOnTouchOutside(false)
        myDialog2?.show()
    }

    /**
     * The dialog is closed when leaving the foreground because onResume fetches the list again,
     * and the stored position could then refer to a different row.
     */
    override fun onPause() {
        super.onPause()
        if (myDialog2 != null) myDialog2!!.dismiss()
    }

    /**
     * Fetching on every resume means the list is refreshed after returning from the detail screen.
     */
    override fun onResume() {
        super.onResume()
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
        } else {
            viewModel.getBroadCastList(uId.toString(),  1)
        }
    }

    /**
     * Every row gets the same right-side menu: one red delete item, 72dp wide.
     */
    private val mSwipeMenuCreator = object : SwipeMenuCreator {
        override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
            val width = resources.getDimensionPixelSize(R.dimen.dp_72)
            val deleteItem = SwipeMenuItem(this@DeviceBroadCastSettingActivity)
                .setBackgroundColorResource(R.color.red)
                .setText(R.string.key_delete)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(Color.WHITE)
            rightMenu.addMenuItem(deleteItem)
        }
    }

    private val mMenuItemClickListener =
        OnItemMenuClickListener { menuBridge: SwipeMenuBridge, position: Int ->
            menuBridge.closeMenu()
            val menuPosition = menuBridge.getDirection()
            menuBridge.getPosition()
            // In this library, direction -1 is the right-side menu, which holds the delete item.
            if (menuPosition == -1) {
                showDeleteDialog(position)
            }
        }
    override fun startObserve() = viewModel.apply {
        broadcastListLiveData.observe(this@DeviceBroadCastSettingActivity, {
            // The list is shown only for a non-empty record list. A null at any level or an empty
            // list shows the empty view and leaves the adapter's previous data in place.
            if (it != null && it.scheduled_broadcast != null && it.scheduled_broadcast?.record != null && it.scheduled_broadcast?.record?.isNotEmpty() == true) {
                broadCastInfoAdapter?.setNewData(it.scheduled_broadcast?.record)
                binding.rlNoMessageView.root.visibility = View.GONE
                binding.rvList.visibility = View.VISIBLE
            } else {
                binding.rvList.visibility = View.GONE
                binding.rlNoMessageView.root.visibility = View.VISIBLE
            }

        })
        deleteLiveData.observe(this@DeviceBroadCastSettingActivity, {
            // Only true shows the success message and fetches the list again. False does nothing
            // here.
            if (it) {
                showMessage(getString(R.string.taltalia_key_deletesuccess))
                getBroadCastList(uId.toString(),  1)
            }
        })
        // Any emission closes the screen, whatever its value.
        finishActivityState.observe(this@DeviceBroadCastSettingActivity, {
            finish()
        })
    }
}
