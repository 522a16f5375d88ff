/*
 * Lists alarm voice files by name for selection. Tapping a row stores that file's name in channel,
 * redraws every row, and then hands the file to the constructor-supplied listener. setData swaps
 * in a new list and channel and redraws everything.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.core.databinding.ItemSelectLinkBroadcastBinding
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class linkDeviceVoiceAdapter(
    private var myData: List<QvDeviceAlarmVoiceInfo.File>,
    private var channel: String,
    private val listener: (QvDeviceAlarmVoiceInfo.File) -> Unit
): RecyclerView.Adapter<linkDeviceVoiceAdapter.ViewHolder>() {


    data class ViewHolder(val binding: ItemSelectLinkBroadcastBinding):RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * The click lambda captures the file bound at this moment. Every change goes through a
         * full notify and rebind, so the lambdas are replaced together with the data.
         */
        val fileData:QvDeviceAlarmVoiceInfo.File=myData[position]
        holder.binding.apply {
            tvItemDevice.text=myData[position].name
            llMain.setOnClickListener {
                channel=fileData.name
                // The full redraw is requested before the listener runs, so a listener that calls
                // setData triggers a second full refresh.
                notifyDataSetChanged()
                listener(fileData)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the root's layout params are resolved.
        val binding=ItemSelectLinkBroadcastBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    private fun selectPosition(){
        for (i in 0 until myData.size){
            val file=myData[i]
        }
    }

    override fun getItemCount(): Int =myData.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(myData: List<QvDeviceAlarmVoiceInfo.File>,channel:String) {
        // The caller's list reference is kept as is, so later edits to that list show up only
        // after another notify.
        this.myData=myData
        this.channel=channel
        notifyDataSetChanged()
    }
}
