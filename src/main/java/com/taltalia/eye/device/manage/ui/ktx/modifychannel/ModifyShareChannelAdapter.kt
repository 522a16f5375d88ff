package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group

/**
 * 已分享通道列表，点击一行修改该通道的分享权限
 */
class ModifyShareChannelAdapter(private var group: Group, private val onClick: (Int, Child) -> Unit) :
    RecyclerView.Adapter<ModifyShareChannelAdapter.Holder>() {

    private var shared = group.childList.filter { it.isChecked }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setData(data: Group) {
        group = data
        shared = data.childList.filter { it.isChecked }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.minHeight = (48 * parent.resources.displayMetrics.density).toInt()
        return Holder(text)
    }

    override fun getItemCount(): Int = shared.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val child = shared[position]
        // A channel the device gave no name shows as its number.
        holder.text.text = child.subChannel.name.ifEmpty { holder.text.context.getString(R.string.key_channel) + " " + child.subChannel.id }
        holder.text.setOnClickListener { onClick(group.childList.indexOf(child), child) }
    }
}
