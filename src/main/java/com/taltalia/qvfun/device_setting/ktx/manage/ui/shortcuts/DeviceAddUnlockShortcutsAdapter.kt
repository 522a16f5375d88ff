/*
 * Shows one row per channel, with three fixed lock slots filled from that channel's lockList, and
 * keeps one selection shared by the whole list. Ticking a box goes through select, which clears
 * every channel and lock flag and then marks the ticked pair, so the beans hold the state rather
 * than the checkboxes. After onSelectChanged tells the caller that something changed,
 * getChannelNum and getLockNum read that state back.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.qvfun.device_setting.databinding.ItemDeviceAddUnlockQrCodeBinding
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean

/**
 * Lists channels with up to three locks each; exactly one lock of one channel can be chosen.
 * Choosing writes the selection into the beans of the given list and calls onSelectChanged.
 */
class DeviceAddUnlockShortcutsAdapter(
    private val context: Context,
    private val channelBeanList: List<AddUnlockQrCodeChannelBean>,
    private val onSelectChanged: () -> Unit
) : RecyclerView.Adapter<DeviceAddUnlockShortcutsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDeviceAddUnlockQrCodeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDeviceAddUnlockQrCodeBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = channelBeanList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channelBean = channelBeanList[position]
        val b = holder.binding
        // There are only three slots, so a channel with more locks shows just its first three.
        val rows = listOf(
            Triple(b.llLock1, b.tvLock1, b.cbLock1),
            Triple(b.llLock2, b.tvLock2, b.cbLock2),
            Triple(b.llLock3, b.tvLock3, b.cbLock3)
        )
        val names = listOf(b.tvChannel, b.tvChannel2, b.tvChannel3)
        rows.forEachIndexed { i, (row, name, check) ->
            val lock = channelBean.lockList.getOrNull(i)
            // The old listener is removed before isChecked is set below, so binding a recycled
            // view does not fire select and wipe the selection.
            check.setOnCheckedChangeListener(null)
            row.visibility = if (lock != null) View.VISIBLE else View.GONE
            // An empty slot hides both its lock row and its channel label, so a channel with one
            // lock shows slot 0 only.
            names[i].visibility = row.visibility
            names[i].text = channelBean.channelName
            if (lock == null) return@forEachIndexed
            name.text = lock.lockName
            // A box is ticked only when both its channel and its lock are flagged, which matches
            // what selectedChannel looks for.
            check.isChecked = channelBean.isSelected && lock.isSelected
            check.setOnCheckedChangeListener { _, isChecked -> select(channelBean, lock, isChecked) }
        }
    }

    private fun select(channelBean: AddUnlockQrCodeChannelBean, lock: AddUnlockQrCodeChannelBean.Lock, isChecked: Boolean) {
        // Every flag is cleared first, so at most one lock across all channels stays selected.
        channelBeanList.forEach { channel ->
            channel.isSelected = false
            channel.lockList.forEach { it.isSelected = false }
        }
        // Unticking leaves every flag cleared, so both getters then return -1.
        channelBean.isSelected = isChecked
        lock.isSelected = isChecked
        onSelectChanged()
    }

    /** The chosen channel's number, or -1 when none is chosen. */
    fun getChannelNum(): Int = selectedChannel()?.channelNum ?: -1

    /** The chosen lock's number, or -1 when none is chosen. */
    fun getLockNum(): Int = selectedChannel()?.lockList?.firstOrNull { it.isSelected }?.lockNum ?: -1

    /**
     * Returns the first channel that is flagged and also has a flagged lock, or null when there is
     * none.
     */
    private fun selectedChannel(): AddUnlockQrCodeChannelBean? =
        channelBeanList.firstOrNull { channel -> channel.isSelected && channel.lockList.any { it.isSelected } }
}
