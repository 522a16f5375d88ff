/*
 * Lists PlayTalkItemBean entries by name and hands the tapped entry to the listener given at
 * construction. A tap redraws every row before calling the listener. setData replaces the list and
 * channel and then redraws.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.core.databinding.ItemSelectPlayTalkBinding
import com.taltalia.eye.play.entity.PlayTalkItemBean

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class PreviewDeviceTalNvrAdapter(
    private var myData: List<PlayTalkItemBean>,
    private var channel: String,
    private val listener: (PlayTalkItemBean) -> Unit
) : RecyclerView.Adapter<PreviewDeviceTalNvrAdapter.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The bean is captured at bind time, so the click handler below reports the entry that was
        // bound to this row.
        val playTalkItemBean = myData[position]

        with(holder.binding) {
            tvItemDevice.text = myData[position].name
            llMain.setOnClickListener { view: View? ->
                notifyDataSetChanged()
                listener.invoke(playTalkItemBean)
            }
        }
    }

    data class ViewHolder(val binding: ItemSelectPlayTalkBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches each row view itself.
         */
        val binding = ItemSelectPlayTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    private fun selectPosition() {
        myData.forEachIndexed { index, item ->
        }
    }

    override fun getItemCount() = myData.size

    fun setData(myData: List<PlayTalkItemBean>, channel: String) {
        // Only the reference is stored, so changes the caller makes to the same list are not shown
        // until the next notifyDataSetChanged.
        this.myData = myData
        this.channel = channel
        notifyDataSetChanged()
    }
}
