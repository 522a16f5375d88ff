/*
 * Lists Device entries by deviceName and hands the tapped device to the listener given at
 * construction. A tap records that device's name in channel, redraws every row and then calls the
 * listener. setData replaces both the list and channel, then redraws.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.core.databinding.ItemSelectPlayTalkBinding
import com.taltalia.eye.publico.entity.Device

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class PreviewDeviceTalkAdapter(
    private var myData: List<Device>,
    private var channel: String,
    private val listener: (Device) -> Unit
) : RecyclerView.Adapter<PreviewDeviceTalkAdapter.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The device is captured at bind time, so the click handler reports the device bound to
        // this row.
        val device = myData[position]

        with(holder.binding) {
            tvItemDevice.text = myData[position].deviceName
            llMain.setOnClickListener { view: View? ->
                channel = device.deviceName
                notifyDataSetChanged()
                listener.invoke(device)
            }
        }
    }

    data class ViewHolder(val binding: ItemSelectPlayTalkBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemSelectPlayTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    private fun selectPosition() {
        myData.forEachIndexed { index, item ->
        }
    }

    override fun getItemCount() = myData.size

    fun setData(myData: List<Device>, channel: String) {
        this.myData = myData
        this.channel = channel
        // A full redraw is used because the whole list may have changed.
        notifyDataSetChanged()
    }
}
