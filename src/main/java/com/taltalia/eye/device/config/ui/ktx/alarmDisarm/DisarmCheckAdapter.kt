package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.databinding.ItemSelectChannelBinding

class DisarmCheckAdapter(private val items: List<Pair<Int, String>>, val checked: MutableSet<Int>) :
    RecyclerView.Adapter<DisarmCheckAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSelectChannelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSelectChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (key, label) = items[position]
        holder.binding.tvItemDevice.text = label
        holder.binding.deviceIvRightArrow.visibility = if (key in checked) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            if (!checked.remove(key)) checked.add(key)
            notifyItemChanged(holder.adapterPosition)
        }
    }

    override fun getItemCount() = items.size
}
