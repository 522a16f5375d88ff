/*
 * Lists QvDeviceAlarmVoiceInfo.File entries by name and hands the tapped file to the listener
 * given at construction. A tap stores the file's name in channel, redraws every row and then calls
 * the listener. setData replaces the list and channel and redraws.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.core.databinding.ItemSelectLinkBroadcastBinding
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class linkDeviceBroadcastAdapter(
    private var myData: List<QvDeviceAlarmVoiceInfo.File>,
    private var channel: String,
    private val listener: (QvDeviceAlarmVoiceInfo.File) -> Unit
) : RecyclerView.Adapter<linkDeviceBroadcastAdapter.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The file is captured at bind time, so the click handler reports the file bound to this
        // row.
        val file = myData[position]

        with(holder.binding) {
            tvItemDevice.text = myData[position].name
            llMain.setOnClickListener { view: View? ->
                channel = file.name
                notifyDataSetChanged()
                listener.invoke(file)
            }
        }
    }

    data class ViewHolder(val binding: ItemSelectLinkBroadcastBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches each row view itself.
         */
        val binding = ItemSelectLinkBroadcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    private fun selectPosition() {
        myData.forEachIndexed { _, item ->
        }
    }

    override fun getItemCount() = myData.size

    fun setData(myData: List<QvDeviceAlarmVoiceInfo.File>, channel: String) {
        this.myData = myData
        this.channel = channel
        notifyDataSetChanged()
    }
}
