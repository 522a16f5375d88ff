/*
 * Shows channel rows, each with a name and a thumbnail decoded from a file path. notifySetData
 * replaces the list and asks for a full rebind. A row tap passes that row's name and channel
 * number to the listener.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.databinding.DcItemModifyChannelBinding
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.info.ModifyDataInfo

class DeviceModifyAdapter(private var list: List<ModifyDataInfo>) : RecyclerView.Adapter<DeviceModifyAdapter.Holder>() {
    interface OnItemClickListener {
        fun onItemClick(name: String?, channelNo: String?)
    }

    class Holder(val binding: DcItemModifyChannelBinding) : RecyclerView.ViewHolder(binding.root)

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * The list is replaced, not merged, so callers must pass the full set each time.
     */
    fun notifySetData(list: List<ModifyDataInfo>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DcItemModifyChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = list[position]
        holder.binding.tvName.text = info.name
        // Decodes on the main thread at each bind. An empty or unreadable path makes decodeFile
        // return null, which clears the image.
        holder.binding.ivThumb.setImageBitmap(BitmapFactory.decodeFile(info.thumbPath))
        holder.binding.root.setOnClickListener { listener?.onItemClick(info.name, info.channelNo) }
    }

    override fun getItemCount() = list.size
}
