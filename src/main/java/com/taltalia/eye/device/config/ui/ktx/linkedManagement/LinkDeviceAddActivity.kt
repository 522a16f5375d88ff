/*
 * Shows a checkable list of the user's devices so the device identified by uid can be linked to
 * others, and saves that choice. initView reads the current device's linkList and the full list
 * from DeviceManager, and Adapter keeps one Bean per eligible device, pre-checked when its cid is
 * already linked. Tapping a row toggles its Bean, and Save sends Adapter.result, the cids of
 * checked Beans, to viewModel.setLinkDevice. When the view model posts true on
 * finishActivityState, startObserve copies the same selection into the cached device, returns code
 * 100 with postback_result and finishes.
 */
package com.taltalia.eye.device.config.ui.ktx.linkedManagement

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityLinkManagementBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkDeviceAddActivity : BaseDeviceVMActivity<DeviceActivityLinkManagementBinding>() {
    private val viewModel by viewModel<DeviceLinkViewModel>()
    /**
     * Stays null when showList gets a null list, and then Save sends nothing.
     */
    private var adapter: Adapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        val result = getString(R.string.K9781_IPSpeaker_AddLinked)
        setTitlebar(result)
        // These IDs decide which rows start checked, so unchanged links survive a save.
        val linkList = DeviceManager.getDevice(uid).linkList
        val deviceList = DeviceManager.getDeviceList()
        showList(deviceList, linkList)
        binding.btAdd.text = getString(R.string.key_save)
        binding.btAdd.setOnClickListener {
            if (QvNetUtil.isNetworkConnected(mContext)) {
                // Each read builds a new list from the Beans, so it reflects every tap made so
                // far.
                val result = adapter?.result
                if (result != null) {
                    viewModel.setLinkDevice(result)

                }
            } else {
                showMessage(R.string.key_network_unavailable)
            }
        }


    }


    fun showList(list: List<Device?>?, linkList: List<String>) {
        adapter = if (list != null) {
            Adapter(list, mContext, linkList)
        } else {
            null
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.finishActivityState.observe(this){
            // Only a posted true closes the screen; any other value is ignored.
            if( this.viewModel.finishActivityState.value == true){
               val device= DeviceManager.getDevice(uid)
               // Updates the in-memory device so callers see the new links without reloading it.
               device.linkList=adapter?.result
                viewModel.showMessage(getString(R.string.key_save_success))
                intent.putExtra("postback_result", true)
                // The caller can detect a saved change by code 100 or the postback_result extra.
                setResult(100, intent)
                finish()
            }
        }
        return viewModel
    }

    override fun getViewBinding(): DeviceActivityLinkManagementBinding {
        return DeviceActivityLinkManagementBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
      return viewModel
    }

    override fun initData() {

    }

    @SuppressLint("NotifyDataSetChanged")
    class Adapter(devices: List<Device?>, private val mContext: Context, linkList: List<String>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        private val deviceList: MutableList<Bean> = ArrayList<Bean>()
        /**
         * Follows adapter order; for example, if only the first and third Beans are enabled, it
         * holds those two cids.
         */
        val result: ArrayList<String>
            get() {
                val result = ArrayList<String>()
                for (cameraBean in deviceList) {
                    if (cameraBean.enable) {
                        result.add(cameraBean.device.cid)
                    }
                }
                return result
            }

        init {
            for (device in devices) {
                // isIpAdd and isIpsDevice must equal false, and the remaining flags must all be
                // false, for a device to be listed.
                if (device != null && device.isIpAdd==false && device.isIpsDevice==false && !device.isHsCloudDevice
                    && !device.isLtDevice && !device.isShareAccessCloudIdDevice && !device.isMultiIotForCategory && !device.isVdpDevice
                ) {
                    val link = Bean(device)
                    // Matching is by exact cid string.
                    if (linkList.contains(link.device.cid)) {
                        link.enable = true
                    }
                    deviceList.add(link)
                }
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = this.deviceList[position]
            holder.clBackground.setOnClickListener {
                // The Bean is flipped before counting so the tap in progress is included in
                // result.
                val isEnable: Boolean = !bean.enable
                bean.enable = isEnable
                // at most 10 devices can be linked
                if (this.result.size > 10 && isEnable) {
                    // The checkbox image was never changed, so only the Bean needs to be restored.
                    bean.enable = false
                    ToastUtils.showL(mContext.getString(R.string.key_link_device_max))
                    return@setOnClickListener
                }
                holder.ivCheck.setImageResource(if (isEnable) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
            }
            holder.ivType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(bean.device))
            holder.tvDeviceName.text = bean.device.deviceName
            // Sets the image from the Bean on every bind, so a recycled view never keeps a
            // previous row's state.
            holder.ivCheck.setImageResource(if (bean.enable) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
            holder.tvDeviceName.setTextColor(mContext.resources.getColor(R.color.public_text))
            holder.clBackground.isClickable = true
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.setting_device_item_link, parent, false))
        }

        override fun getItemCount(): Int {
            return deviceList.size
        }

        class Bean(var device: Device) {
            var enable: Boolean = false
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var clBackground: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_background)!!
            var tvDeviceName: TextView = itemView.findViewById<TextView>(R.id.tv_name)!!
            var ivCheck: ImageView = itemView.findViewById<ImageView>(R.id.iv_check)!!
            var ivType: ImageView = itemView.findViewById<ImageView>(R.id.iv_type)!!
        }
    }
}
