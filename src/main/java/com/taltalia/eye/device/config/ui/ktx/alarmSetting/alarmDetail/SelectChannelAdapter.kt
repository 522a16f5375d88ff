/*
 * Lists channel numbers and lets the user pick one, with the arrow shown only on the row whose
 * number equals the adapter's channelNo. Whether a row is restricted comes from its Channel's
 * getShowNoPermissionValue, called with the stored permissionType. Restricted rows get gray text
 * with the no-permission label, and tapping them shows a toast instead of calling the listener.
 * setData swaps the list and the selected number and rebinds every row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemSelectChannelBinding
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.util.ToastUtils

class SelectChannelAdapter(
    private var myData: List<Channel>,
    private var channelNo: Int, private val listener: (Channel) -> Unit
) : RecyclerView.Adapter<SelectChannelAdapter.ViewHolder>(){

    /**
     * Taken from the parent in onCreateViewHolder and used for strings, colors and the toast.
     */
    private var context: Context? = null
    /**
     * Stays empty until setCurrentModePermission is called.
     */
    private var permissionType = ""

    data class ViewHolder(val binding: ItemSelectChannelBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            ItemSelectChannelBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = myData[position]

        // Computed once per bind and captured by the click listener, so a new permissionType
        // reaches clicks only after the row is rebound.
        val isPermissionNoPermission = item.getShowNoPermissionValue(permissionType)

        binding.llMain.setOnClickListener {
            // 如果显示无权限值，不能点击
            if (isPermissionNoPermission) {
                context?.getString(R.string.key_download_nopermission)?.let(ToastUtils::showS)
                return@setOnClickListener
            } else {
                // 不是无权限的item就可以点击
                listener.invoke(item)
            }
        }

        // Both branches set visibility because recycled holders keep the previous row's state.
        if (item.channelNo == channelNo) {
            holder.binding.deviceIvRightArrow.visibility = View.VISIBLE
        } else {
            holder.binding.deviceIvRightArrow.visibility = View.GONE
        }

        // For example, restricted channel 3 shows "3 : " followed by the no-permission text.
        binding.tvItemDevice.text = if (isPermissionNoPermission) {
            context?.getString(R.string.key_download_nopermission)?.let {
                "${item.channelNo} : $it"
            }
        } else {
            item.channelNo.toString()
        }

        if (isPermissionNoPermission) {
            context?.let { binding.tvItemDevice.setTextColor(it.getColor(R.color.gray_little)) }
        } else {
            context?.let { binding.tvItemDevice.setTextColor(it.getColor(R.color.white)) }
        }
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    /**
     * Does not notify, so rows already bound keep their old state until setData or another rebind.
     */
    fun setCurrentModePermission(permissionType: String) {
        this.permissionType = permissionType
    }

    fun setData(myData: List<Channel>, channelNo: Int) {
        this.channelNo = channelNo
        this.myData = myData
        notifyDataSetChanged()
    }
}
