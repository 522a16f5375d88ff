package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.entity.AlarmEvent

class DeviceAlarmEventAdapter(private var list: List<AlarmEvent>?, private val onClick: (AlarmEvent, Int) -> Unit) :
    RecyclerView.Adapter<DeviceAlarmEventAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(40, 40, 40, 40)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list!![position]
        holder.text.text = item.eventName
        holder.text.setOnClickListener { onClick(item, position) }
    }

    override fun getItemCount() = list?.size ?: 0

    fun setData(data: List<AlarmEvent>?) {
        list = data
        notifyDataSetChanged()
    }
}
