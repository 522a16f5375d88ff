/*
 * Shows a two-level list of light modes: each key of dataMap becomes a parent row, and that row's
 * nested RecyclerView lists the key's values, with a marker on the entry at the mode's stored
 * index. Only one parent is expanded at a time, tracked by isExpandedMap and currentTypeIndex.
 * Taps on a parent or a child row both reach OnChildSelectedListener as an (index, key) pair. The
 * adapter never changes irModeIndex, ledModeIndex or smartModeIndex itself, so the caller must set
 * them and refresh to move a marker.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R

class DeviceLightSettingAdapter(
    private val dataMap: Map<String, List<String>>,
    private val typeIndex: String,
    private val irModeIndex1: Int,
    private val ledModeIndex1: Int,
    private val smartModeIndex1: Int,
    private val mContext: Context
) : RecyclerView.Adapter<DeviceLightSettingAdapter.ParentViewHolder>() {

    private var onAllSelectedListener: OnAllSelectedListener? = null
    private var onChildSelectedListener: OnChildSelectedListener? = null
    var currentTypeIndex = typeIndex
    var irModeIndex = irModeIndex1
    var ledModeIndex = ledModeIndex1
    var smartModeIndex = smartModeIndex1
    /**
     * Holds an entry for every dataMap key, filled in init; onBindViewHolder reads it with !!, so
     * a key without an entry would throw.
     */
    private val isExpandedMap = mutableMapOf<String, Boolean>()

    init {
        // Only the initially selected mode starts expanded
        dataMap.forEach { (key, _) ->
            isExpandedMap[key] = (key == currentTypeIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_parent, parent, false)
        return ParentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        var mode =0
        // Position maps to a key by the map's iteration order, so that order must stay the same
        // between binds.
        val type = dataMap.keys.elementAt(position)
        val value = dataMap[type]!!
        var newType = type
        // Any key other than "ir", "led" or "smart" keeps its raw key as title and mode 0, so its
        // first child gets the marker.
        when (type) {
            "ir" -> {
                newType = mContext.getString(com.taltalia.core.R.string.key_light_setting_ir_mode)
                mode = irModeIndex
            }
            "led" -> {
                newType = mContext.getString(com.taltalia.core.R.string.key_light_setting_led_mode)
                mode = ledModeIndex
            }
            "smart" -> {
                newType = mContext.getString(com.taltalia.core.R.string.key_light_setting_smart_mode)
                mode = smartModeIndex
            }
        }
        holder.parentTitle.text = newType
        // The listener is cleared before isChecked is set, so setting it cannot fire a listener
        // left on a recycled checkbox; the checkbox shows expansion, not a choice.
        holder.parentSelectCb.setOnCheckedChangeListener(null)
        holder.parentSelectCb.isChecked = isExpandedMap[type] == true

        // A fresh child adapter is built on every bind; a child tap forwards its position and this
        // parent's key unchanged.
        val childAdapter = ChildAdapter(value, type, mode, mContext) { lightIndex, typeIndex ->
            onChildSelectedListener?.onItemControlClick(lightIndex, typeIndex)
        }

        holder.childRecyclerView.adapter = childAdapter
        holder.childRecyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)

        holder.childRecyclerView.visibility =
            if (isExpandedMap[type]!!) View.VISIBLE else View.GONE

        // Expand only the clicked mode and report its current index
        holder.itemView.setOnClickListener {
            currentTypeIndex = type
            dataMap.forEach { (key, _) ->
                isExpandedMap[key] = (key == type)
            }

            // Reports the stored index, not a tapped child: tapping the "led" row with
            // ledModeIndex 2 sends (2, "led"), and an unknown key sends 0.
            var mIndex = 0
            when(type){
                "ir" -> mIndex = irModeIndex
                "led" -> mIndex = ledModeIndex
                "smart" -> mIndex = smartModeIndex
            }

            onChildSelectedListener?.onItemControlClick(mIndex, type)
            notifyItemChanged(holder.adapterPosition)

            holder.childRecyclerView.visibility =
                if (isExpandedMap[type]!!) View.VISIBLE else View.GONE

            // Only this row's holder is touched directly, so the full refresh is what rebinds and
            // collapses the row that was expanded before.
            notifyDataSetChanged()

        }
    }

    override fun getItemCount(): Int {
        return dataMap.size
    }

    fun setOnAllSelectedListener(listener: OnAllSelectedListener) {
        this.onAllSelectedListener = listener
    }

    fun setOnChildSelectedListener(listener: OnChildSelectedListener) {
        this.onChildSelectedListener = listener
    }

    interface OnAllSelectedListener {
        fun onAllSelected(selected: Boolean)
    }

    interface OnChildSelectedListener {
        /**
         * lightIndex is either a child position or a stored mode index; typeIndex is a dataMap key
         * such as "ir".
         */
        fun onItemControlClick(lightIndex: Int, typeIndex: String)
    }

    inner class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById with !! makes holder creation throw if the inflated layout lacks this id.
         */
        val parentTitle: TextView = itemView.findViewById(R.id.parent_title)!!
        val parentSelectCb: CheckBox = itemView.findViewById(R.id.parent_select_cb)!!
        val childRecyclerView: RecyclerView = itemView.findViewById(R.id.child_recycler_view)!!
    }

    class ChildAdapter(
        private val childValue: List<String>,
        private val parentKey: String,
        private val index: Int,
        private val mContext: Context,
        private val onItemCheckedChange: (Int, String) -> Unit
    ) : RecyclerView.Adapter<ChildAdapter.ChildViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_child, parent, false)
            return ChildViewHolder(view)
        }

        override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
            var mValue = childValue[position]
            // For "ir" and "led", only the words manual, auto and close are translated; any other
            // value is shown as its raw string.
            if (parentKey.equals("ir") || parentKey.equals("led")) {
                when (childValue[position]) {
                    "manual" -> mValue = mContext.getString(com.taltalia.core.R.string.taltalia_key_manual)
                    "auto" -> mValue = mContext.getString(com.taltalia.core.R.string.key_device_illumination_auto)
                    "close" -> mValue = mContext.getString(com.taltalia.core.R.string.key_light_setting_mode_value_close)
                }
            } else if (parentKey.equals("smart")) {
                // Every "smart" entry shows the same auto label whatever its raw value.
                mValue = mContext.getString(com.taltalia.core.R.string.key_device_illumination_auto)
            }
            holder.childText.text = mValue
            // Both branches set visibility because holders are recycled; with index 1, only the
            // second row shows the marker.
            if (index == position) {
                holder.childSelectCb.visibility = View.VISIBLE
            }else{
                holder.childSelectCb.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                // The position captured here is the one at bind time, sent with parentKey to the
                // parent's listener.
                onItemCheckedChange.invoke(position, parentKey)
            }
        }

        override fun getItemCount(): Int {
            return childValue.size
        }

        inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val childText: TextView = itemView.findViewById(R.id.child_text)!!
            val childSelectCb: ImageView = itemView.findViewById(R.id.child_select_cb)!!
        }
    }
}
