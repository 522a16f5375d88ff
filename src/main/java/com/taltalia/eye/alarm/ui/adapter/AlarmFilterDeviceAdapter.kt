/*
 * Shows the filter's devices, each with its channels beneath it while expanded, with a three-state
 * check image per device and a plain check per channel. buildRows clears and refills the caller's
 * list in place, while rows keeps only what is on screen. A tap on a name expands or collapses a
 * device. A tap on a check flips open states on the device and channel objects and keeps each
 * device in step with its channels, then redraws and calls the refresh listener.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.R
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.subDevices.SubChannel

/** Devices of the alarm filter with their channels (shown when a device is expanded); a tap checks or unchecks. */
class AlarmFilterDeviceAdapter(data: MutableList<IType>) : RecyclerView.Adapter<AlarmFilterDeviceAdapter.Holder>() {

    interface OnRefreshCheckListener {
        fun onRefresh()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)!!
        val check: ImageView = view.findViewById(R.id.iv_check)!!
    }

    private var items: MutableList<IType> = data
    val data: MutableList<IType> get() = items
    private var listener: OnRefreshCheckListener? = null
    /** data keeps each device's channels, opened or shut, where the filter's OK reads the picked ones (the "um" row's only while opened: its own tick stands for them); the shown rows have an expanded device's only. */
    private var rows = listOf<IType>()

    init {
        buildRows()
    }

    fun setOnRefreshCheckListener(listener: OnRefreshCheckListener) {
        this.listener = listener
    }

    fun setData(list: MutableList<IType>) {
        items = list
        buildRows()
        notifyDataSetChanged()
    }

    /**
     * Devices with isHsCloudDevice or isFishDevice give their shown channel list, devices whose
     * isIpcOrIotOrFishEyeOrVdpDevice is false give their full list, and the rest give none, so
     * they act as a single checkable row.
     */
    private fun channelsOf(device: Device): List<SubChannel> = when {
        device.isHsCloudDevice || device.isFishDevice -> device.showSubChannelList
        !device.isIpcOrIotOrFishEyeOrVdpDevice -> device.subChannelList
        else -> emptyList()
    }

    private fun buildRows() {
        // Channel entries are dropped and the rest copied before clearing, so rebuilding never
        // duplicates channels and clearing doesn't empty the list being walked.
        val devices = items.filter { it !is SubChannel }
        items.clear()
        devices.forEach {
            items.add(it)
            if (it is Device && (it.isExpand || !it.isHsCloudDevice)) items.addAll(channelsOf(it))
        }
        rows = devices.flatMap { if (it is Device && it.isExpand) listOf(it) + channelsOf(it) else listOf(it) }
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.alarm_item_filter_check, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        if (row is Device) {
            val channels = channelsOf(row)
            val open = channels.count { it.isOpenStatus }
            holder.name.text = row.deviceName
            // Example: with 3 channels, 0 open shows unchecked, 3 open shows checked and 2 open
            // shows the partial image; a device with no channels shows its own state.
            holder.check.setImageResource(when {
                channels.isEmpty() -> if (row.isOpenStatus) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n
                open == 0 -> R.drawable.btn_checkbox_n
                open == channels.size -> R.drawable.btn_checkbox_pre
                else -> R.drawable.btn_singlebox_all
            })
            holder.name.setOnClickListener {
                row.setExpand(!row.isExpand)
                buildRows()
                notifyDataSetChanged()
            }
            holder.check.setOnClickListener {
                // If every channel is open the tap clears them all, otherwise it opens them all,
                // so 2 of 3 open becomes 3 of 3; the device's own state is set to match.
                val checked = if (channels.isEmpty()) !row.isOpenStatus else open != channels.size
                row.isOpenStatus = checked
                channels.forEach { it.isOpenStatus = checked }
                changed()
            }
        } else if (row is SubChannel) {
            // The channel name is preferred, falling back to name; the four leading spaces set
            // below indent the row under its device.
            val name = if (row.channelName.isNullOrEmpty()) row.name else row.channelName
            // A channel the device gave no name shows as its number.
            holder.name.text = "    " + if (name.isNullOrEmpty()) holder.name.context.getString(R.string.key_channel) + " " + row.id else name
            holder.check.setImageResource(if (row.isOpenStatus) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
            // One listener serves the name and the check, so either tap flips the channel.
            val toggle = View.OnClickListener {
                row.isOpenStatus = !row.isOpenStatus
                // Its device stays picked while any of its channels is, as OK and the reopen read it.
                rows.filterIsInstance<Device>().first { d -> channelsOf(d).any { it === row } }.let { d -> d.isOpenStatus = channelsOf(d).any { it.isOpenStatus } }
                changed()
            }
            holder.name.setOnClickListener(toggle)
            holder.check.setOnClickListener(toggle)
        }
    }

    /**
     * Every row is redrawn because a device's image depends on its channels' states.
     */
    private fun changed() {
        notifyDataSetChanged()
        listener?.onRefresh()
    }
}
