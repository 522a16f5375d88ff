/*
 * Lists strings, marks the row at selectPosition with an arrow and reports a tapped row's text and
 * position to the listener; setData swaps the selection and the list together and redraws every
 * row.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.databinding.ItemSelectChannelBinding

class DeviceSelectChannelListAdapter(
    private var selectPosition: Int,
    private var myData: List<String>,
    private var nameEnd: String,
    private val listener: (String, Int) -> Unit
) : RecyclerView.Adapter<DeviceSelectChannelListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSelectChannelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSelectChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = myData[position]
        holder.binding.tvItemDevice.text = item
        /**
         * A selectPosition outside the list, such as -1, marks no row.
         */
        holder.binding.deviceIvRightArrow.visibility = if (position == selectPosition) View.VISIBLE else View.GONE
        /**
         * position is the one bound now; only setData replaces the list, and it rebinds all rows.
         */
        holder.binding.root.setOnClickListener { listener(item, position) }
    }

    override fun getItemCount() = myData.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(selectPosition: Int, list: List<String>, nameEnd: String) {
        this.selectPosition = selectPosition
        this.myData = list
        this.nameEnd = nameEnd
        // A full redraw, since both the arrow row and the items may change at once.
        notifyDataSetChanged()
    }
}
