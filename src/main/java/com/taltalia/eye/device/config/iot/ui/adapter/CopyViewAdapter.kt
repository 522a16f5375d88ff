/*
 * Shows a list of label/state pairs whose state is the text "true", "false" or "null" (fixed),
 * where entry 0 acts as an "all" entry. Tapping entry 0 only runs block. Tapping another entry
 * flips its state and then recomputes entry 0 through statusList, which mirrors the states of
 * entries 1..n. statusList is filled only by setStatusArray, so taps depend on setDataNotify
 * having run for the current list.
 */
package com.taltalia.eye.device.config.iot.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciItemCopyViewBinding
import razerdp.util.PopupUtils

@SuppressLint("NotifyDataSetChanged")
class CopyViewAdapter(
    private var myData: MutableList<Pair<String, String>>,
    val block: () -> Unit
) : RecyclerView.Adapter<CopyViewAdapter.ViewHolder>() {
    /**
     * Index i-1 holds the state of adapter position i.
     */
    private var statusList: MutableList<String> = mutableListOf()

    data class ViewHolder(
        val binding: DciItemCopyViewBinding
        ): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DciItemCopyViewBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            tvItem.text = myData[position].first
            // "null" shows the fixed icon, "true" the selected icon, and any other value the
            // normal icon.
            val res = when(myData[position].second) {
                "null" -> R.drawable.device_plan_fixed
                "true" -> R.drawable.device_plan_select
                else -> R.drawable.device_select_normal
            }
            val drawable = tvItem.resources.getDrawable(res).apply {
                // setCompoundDrawables draws using the drawable's own bounds, so they are set
                // explicitly to 50x50.
                bounds = Rect(0, 0, 50, 50)
            }
            tvItem.setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
            // The position is captured at bind time; the list is only changed through item
            // updates, so it stays valid.
            llCopyView.setOnClickListener {
                changeStatus(position, tvItem)
            }
        }
    }

    private fun changeStatus(position: Int, tvItem: TextView) {
        if(position == 0) {
           block()
            return
        }

        // Fixed entries ignore taps; "false" becomes "true" and anything else becomes "false".
        if(myData[position].second == "null") return
        if(myData[position].second == "false") {
            myData[position] = myData.get(position).copy(second = "true")
        } else {
            myData[position] = myData.get(position).copy(second = "false")
        }
        notifyItemChanged(position)
        val switchStatus = switchTotalSwitch(position)
        // A fixed "all" entry is never recomputed, though statusList has already been updated.
        if(myData[0].second == "null") return
        if(switchStatus == true) {
            myData[0] = myData.get(0).copy(second = "true", first = PopupUtils.getString(R.string.key_alarm_all))
            notifyItemChanged(0)
        } else if(switchStatus == false) {
            myData[0] = myData.get(0).copy(second = "false", first = PopupUtils.getString(R.string.key_alarm_all))
            notifyItemChanged(0)
        }
    }

    // Returns the new state of the "all" entry, or null when it stays as it is
    private fun switchTotalSwitch(position: Int): Boolean? {
        // Example: states [true,false] with "all" at "true" returns false; [true,true] returns
        // true; [false,false] with "all" already "false" returns null.
        statusList.let {
            it[position - 1] = myData[position].second
            val trueContains = it.contains("true")
            val falseContains = it.contains("false")

            when {
                trueContains && falseContains ->

                   return if(myData[0].second == "true") false else null
                it.contains("true")-> return true
                it.contains("false") -> return if(myData[0].second == "false") null else false
            }
            return null
        }
    }

    override fun getItemCount() = myData.size

    /**
     * Replaces the list and rebuilds statusList before the full refresh so later taps index the
     * new data.
     */
    fun setDataNotify(data: MutableList<Pair<String, String>>) {
        myData = data
        setStatusArray(data)
        notifyDataSetChanged()
    }

    /**
     * This mutates the list it is given: entry 0 is forced to "null" when there are exactly two
     * entries.
     */
    fun setStatusArray(data: MutableList<Pair<String, String>>) {
        statusList.clear()
        data.forEachIndexed { index, pair ->
            // With a single item the "all" entry is fixed
            if (index == 0 && data.size == 2) {
                data[0] = data[0].copy(second = "null")
            }
            statusList.add(data[index].second)
        }
        // Dropping the first status aligns statusList with positions 1..n; the guard keeps an
        // empty list from throwing.
        if(statusList.size > 0)
            statusList.removeAt(0)

    }

}
