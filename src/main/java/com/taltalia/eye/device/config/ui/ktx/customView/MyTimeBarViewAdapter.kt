/*
 * Shows a week of recording plans as list rows. setData swaps in the plan days and asks for a full
 * rebind. Each bind fills one row from the day at that position, and a tap on a row passes its
 * position to the listener set through setItemClickListener.
 */
package com.taltalia.eye.device.config.ui.ktx.customView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.databinding.DcItemTimeBarBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import java.text.DateFormatSymbols

/** One row a weekday, from Monday: its enabled record periods. */
class MyTimeBarViewAdapter : RecyclerView.Adapter<MyTimeBarViewAdapter.Holder>() {
    fun interface ItemClickListener {
        fun onItemClick(day: Int)
    }

    class Holder(val binding: DcItemTimeBarBinding) : RecyclerView.ViewHolder(binding.root)

    private var list: List<VideoPlanInfoBean.PlanDay> = emptyList()
    private var listener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    fun setData(list: List<VideoPlanInfoBean.PlanDay>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DcItemTimeBarBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Position 0 gives index (0+1)%7+1 = 2, which is Monday in shortWeekdays, whose index 0 is
        // empty. Position 6 gives 1, which is Sunday, so the list must be in Monday-first order.
        holder.binding.tvDay.text = DateFormatSymbols.getInstance().shortWeekdays[(position + 1) % 7 + 1]
        holder.binding.tvPeriods.text = list[position].periodList.filter { it.typeEnableList.contains(true) }
            .joinToString(" ") { "${it.startTime}-${it.endTime}" }
        holder.binding.root.setOnClickListener { listener?.onItemClick(position) }
    }

    override fun getItemCount() = list.size
}
