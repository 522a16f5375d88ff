/*
 * Shows a list of BleDevice entries in a RecyclerView where one row at a time can be selected.
 * Each row shows the device name, and its check mark is visible only when that row's position
 * equals selectedPosition. A tap on a row's card first calls updateSelection, which redraws only
 * the previously selected row and the new one, and then passes the device and its position to
 * clickListener. The row count is read from list.size each time it is asked for.
 */
package com.taltalia.eye.device.manage.ui.ktx.bluetooth.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.databinding.DeviceAddItemBluetoothBinding
import com.taltalia.eye.device.manage.ui.ktx.bluetooth.bean.BleDevice

class DeviceAddSearchingBluetoothAdapter(val list: ArrayList<BleDevice>, val clickListener: (Pair<BleDevice, Int>) -> Unit) : RecyclerView.Adapter<DeviceAddSearchingBluetoothAdapter.ViewHolder>() {

    /**
     * Starts at NO_POSITION, so no row shows a check mark until the first tap.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class ViewHolder(val binding: DeviceAddItemBluetoothBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bleDevice = list[position]
        //显示选择按钮状态的本质其实还是居于RecyclerView的复用机制
        //--RecyclerView的复用机制是通过ViewHolder进行的；这个类也叫做『持有者』就说明了能够对特定选项持有,也就是一个ViewHolder只对一个位置的选项进行自身持有，
        //RecyclerView正是通过复用机制实现的，不断的创建出布局展示所需数量的ViewHolder，这些ViewHolder可以循环使用，当滑动的时候，只不过是改变了复用ViewHolder的数据而已
        //复用ViewHolder的时候，点击状态我们直接根据当前项是否为所选中项，进行判断，可以恢复原来的样子

        holder.binding.ivAcCheck.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE

        val mDeviceName: String? = bleDevice.deviceName
        val mDeviceAddress: String = bleDevice.device.address

        holder.binding.tvAcName.text = mDeviceName
        /**
         * The listener is replaced on each bind, so it captures the device and position of the row
         * now shown.
         */
        holder.binding.cvView.setOnClickListener {
            // 更新选中状态
            updateSelection(position)
            // 点击发送的回调事件
            clickListener(Pair(bleDevice, position))
        }
    }

    // 更新选中状态的函数
    fun updateSelection(position: Int) {
        val previousSelectedPosition = selectedPosition
        // Tapping the selected row again does nothing here and never clears the selection, but
        // clickListener still fires.
        if (previousSelectedPosition == position) {
            // 如果点击的是当前已选中的项，则不进行操作
            return
        }
        selectedPosition = position
        // 通知适配器之前选中的项和当前点击的项发生了变化
        if (previousSelectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(previousSelectedPosition)
        }
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = DeviceAddItemBluetoothBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int = list.size


}
