/*
 * Shows the devices linked to the current device (found by uid) as a checkable list, lets the user
 * uncheck entries and save, and opens an add screen to link more. The device's linkList of cids is
 * read from DeviceManager and matched against the full device list to build an Adapter whose rows
 * all start checked. Save sends the still-checked cids to the view model. When its
 * finishActivityState becomes true, those same cids are written back to the device's linkList and
 * the screen closes. Returning from the add screen with result code 100 and a true postback_result
 * rebuilds the list from DeviceManager.
 */
package com.taltalia.eye.device.config.ui.ktx.linkedManagement

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityLinkManagementBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkManagementActivity : BaseDeviceVMActivity<DeviceActivityLinkManagementBinding>() {
    /**
     * Injected lazily through Koin, and handed to the base class by both getBaseViewModel and
     * startObserve.
     */
    private val viewModel: DeviceLinkViewModel by viewModel()
    /**
     * Stays null until showList gets a non-null device list, so the Save click does nothing while
     * there are no links.
     */
    private var adapter: Adapter? = null

    /**
     * Only result code 100 with a true postback_result refreshes the list; any other result leaves
     * the rows as they were.
     */
    private val addLinkDeviceForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // 添加联动设备页面返回后刷新列表
        if (result.resultCode == 100) {
            // A result with no Intent ends the callback without touching the list.
            val data = result.data ?: return@registerForActivityResult
            if (data.getBooleanExtra("postback_result", false)) {
                // The device is read again from DeviceManager, so the rows reflect whatever
                // linkList holds at this point.
                val device = DeviceManager.getDevice(uid)
                val list = device.linkList
                binding.rlNoMessageView.tvTip.text = getString(R.string.K9780_IPSpeaker_Nolinked)
                binding.rlNoMessageView.tvTip.setTextColor(Color.GRAY)
                if (list.isNotEmpty()) {
                    binding.btSave.isVisible = true
                    binding.rlNoMessageView.root.visibility = View.GONE
                    // The full device list is passed so the Adapter can keep only the devices
                    // whose cid appears in linkList.
                    showList(DeviceManager.getDeviceList(), list)
                } else {
                    binding.btSave.isVisible = false
                    binding.rlNoMessageView.root.visibility = View.VISIBLE
                    // A null device list makes showList set the adapter to null, which clears any
                    // rows still shown from before.
                    showList(null, list)
                }
            }
        }
    }

    override fun getViewBinding(): DeviceActivityLinkManagementBinding {
        return DeviceActivityLinkManagementBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9777_IPSpeaker_LinkedManagement))
        // This device is also captured by the Add listener below, so the type sent to the add
        // screen is the one read here.
        val device = DeviceManager.getDevice(uid)
        val list = device.linkList
        binding.rlNoMessageView.tvTip.text = getString(R.string.K9780_IPSpeaker_Nolinked)
        binding.rlNoMessageView.tvTip.setTextColor(Color.GRAY)
        if (list.isNotEmpty()) {
            binding.btSave.isVisible = true
            binding.rlNoMessageView.root.visibility = View.GONE
            showList(DeviceManager.getDeviceList(), list)
        } else {
            binding.btSave.isVisible = false
            binding.rlNoMessageView.root.visibility = View.VISIBLE
            // Only this empty branch sets the placeholder image; the result handler sets only the
            // tip text and colour.
            binding.rlNoMessageView.imgBgc.setImageResource(com.taltalia.eye.device.config.R.drawable.device_no_favorite_channel)
            binding.rlNoMessageView.tvTip.text = getString(com.taltalia.eye.device.config.R.string.K9780_IPSpeaker_Nolinked)
        }
        binding.btSave.setOnClickListener { view ->
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            adapter?.let {
                val linkList = it.getResult()
                // Only checked cids are sent, so unchecked rows drop out of the link list; the
                // local linkList changes only after the view model signals finish.
                viewModel.setLinkDevice(linkList)
            }
        }
        binding.btAdd.setOnClickListener { view ->
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            val intent = Intent(this@LinkManagementActivity, LinkDeviceAddActivity::class.java)
            // The add screen receives the device type and uid through these two extras.
            intent.putExtra("intent_device_type", device.deviceType)
            intent.putExtra("intent_device_uid", uid)
            addLinkDeviceForActivityResult.launch(intent)
        }
    }

    /**
     * Builds a new adapter and layout manager on every call, so checkbox changes made before a
     * refresh are not kept.
     */
    fun showList(list: List<Device?>?, linkList: List<String>) {
        adapter = list?.let {
            Adapter(
                deviceList1 = it,
                mContext = mContext,
                linkList = linkList
            )
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
    }

    /**
     * Holds one row per linked device, each with its own checked flag, and reports the checked
     * cids back through getResult.
     */
    @SuppressLint("NotifyDataSetChanged")
    class Adapter(
        deviceList1: List<Device?>,
        private val mContext: Context,
        linkList: List<String>
    ) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        private val deviceList = ArrayList<Bean>()

        init {
            // Row order follows linkList, not the device list, and a cid with no matching device
            // is skipped; for example, linkList [A, B] with devices B, C, A gives rows A, B.
            linkList.forEach { cid ->
                deviceList1.forEach { device ->
                    if (device != null && cid == device.cid) {
                        val bean = Bean(device)
                        bean.enable = true
                        deviceList.add(bean)
                    }
                }
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = deviceList[position]
            // The listener captures this position's bean and is replaced on every bind, so a
            // recycled view toggles the right row.
            holder.clBackground.setOnClickListener {
                val enable = bean.enable
                bean.enable = !enable
                // enable holds the value before the flip, so !enable is the new state that the
                // icon shows.
                holder.ivCheck.setImageResource(if (!enable) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
            }
            holder.ivType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(bean.device))
            holder.tvDeviceName.text = bean.device.deviceName
            holder.ivCheck.setImageResource(if (bean.enable) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
            holder.tvDeviceName.setTextColor(mContext.resources.getColor(R.color.public_text))
            holder.clBackground.isClickable = true
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.setting_device_item_link, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return deviceList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! makes inflation fail at once if the row layout lacks any of these ids.
             */
            var clBackground: ConstraintLayout = itemView.findViewById(R.id.cl_background)!!
            var tvDeviceName: TextView = itemView.findViewById(R.id.tv_name)!!
            var ivCheck: ImageView = itemView.findViewById(R.id.iv_check)!!
            var ivType: ImageView = itemView.findViewById(R.id.iv_type)!!
        }

        /**
         * Collects the cids of checked rows in row order; rows A (checked) and B (unchecked) yield
         * [A].
         */
        fun getResult(): ArrayList<String> {
            val result = ArrayList<String>()
            deviceList.forEach {
                if (it.enable) {
                    result.add(it.device.cid)
                }
            }
            return result
        }

        inner class Bean(
            var device: Device
        ) {
            /**
             * Set to true for every row built in init, and flipped only by row clicks.
             */
            var enable = false
        }

    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            finishActivityState.observe(this@LinkManagementActivity) {
                // The current value is checked again, so a false emission is ignored and only true
                // saves and finishes.
                if (finishActivityState.value == true) {
                    val device = DeviceManager.getDevice(uid)
                    // Stores the checked cids locally as the device's link list, the same set that
                    // Save sent.
                    device.linkList = adapter?.getResult()
                    showMessage(getString(R.string.key_save_success))
                    finish()
                }
            }
        }
        return viewModel
    }

}
