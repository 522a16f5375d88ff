/*
 * Lists only the ticked children of a Group, one MyOptionView row each. shared is the filtered
 * list; setData replaces the group, filters again and redraws. A tap reports the child together
 * with its index in the group's full child list, not in the filtered list.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.widget.item.MyOptionView

/**
 * 已分享通道列表，点击一行修改该通道的分享权限
 */
class ModifyShareChannelAdapter(private var group: Group, private val onClick: (Int, Child) -> Unit) :
    RecyclerView.Adapter<ModifyShareChannelAdapter.Holder>() {

    /**
     * Filtered once here; ticks changed later are seen only after setData.
     */
    private var shared = group.childList.filter { it.isChecked }

    class Holder(val row: MyOptionView) : RecyclerView.ViewHolder(row)

    fun setData(data: Group) {
        group = data
        shared = data.childList.filter { it.isChecked }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The same option row as All channels and All shared channels above the list.
        val row = MyOptionView(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(row)
    }

    override fun getItemCount(): Int = shared.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val child = shared[position]
        // A channel the device gave no name shows as its number.
        holder.row.setName(child.subChannel.name.ifEmpty { holder.row.context.getString(R.string.key_channel) + " " + child.subChannel.id })
        // Example: with children A, B, C and only B and C ticked, tapping C's row (adapter
        // position 1) reports index 2.
        holder.row.setOnClickListener { onClick(group.childList.indexOf(child), child) }
    }
}
