/*
 * RecyclerView adapter over a list of menu keys. Each row shows the icon and accessibility
 * description MenuHelper gives for the key under the current corridor and real-time flags. A tap
 * reports the key and its current position to onItemClickListener. The caller updates the list
 * through notifyData, onViewInsert or onViewRemove.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.play.databinding.ItemMenulistViewBinding
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.helper.MenuHelper

/** The menu entries left out of the bottom bar; a tap moves one in. */
class AdjustOrderMoreAdapter(
    private var menuList: MutableList<String>,
    private var isCorridorMode: Boolean,
    private var isRealTime: Boolean
) : RecyclerView.Adapter<AdjustOrderMoreAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: ItemMenulistViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onViewClick(menu: String, position: Int)
    }

    var onItemClickListener: OnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(ItemMenulistViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val menu = menuList[position]
        holder.binding.ivIcon.setImageResource(
            MenuHelper.getImageRes(menu, SecondMenuInfo(menu, isCorridorMode, 0, isRealTime))
        )
        holder.binding.ivIcon.contentDescription = MenuHelper.getWord(holder.binding.ivIcon.context, menu)
        holder.binding.ivIcon.setOnClickListener {
            // adapterPosition is read at tap time, so it follows earlier removals; it can be
            // RecyclerView.NO_POSITION while a change is pending, and onViewRemove ignores such an
            // index.
            onItemClickListener?.onViewClick(menu, holder.adapterPosition)
        }
    }

    override fun getItemCount() = menuList.size

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(list: MutableList<String>, isCorridorMode: Boolean, isRealTime: Boolean) {
        // Both flags change every row's icon, so the whole list is rebound.
        menuList = list
        this.isCorridorMode = isCorridorMode
        this.isRealTime = isRealTime
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onViewInsert(list: MutableList<String>) {
        // Only the list is swapped; the corridor and real-time flags keep their last values.
        menuList = list
        notifyDataSetChanged()
    }

    fun onViewRemove(position: Int) {
        // Out-of-range positions, NO_POSITION included, are ignored; the removal edits the list
        // object the adapter holds, which is the one the caller passed in.
        if (position !in menuList.indices) return
        menuList.removeAt(position)
        notifyItemRemoved(position)
    }
}
