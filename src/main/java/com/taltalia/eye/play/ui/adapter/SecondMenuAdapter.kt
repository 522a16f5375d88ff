/*
 * Shows a row of SecondMenuInfo icons and reports icon taps through OnItemClickListener.
 * getItemCount returns maxCount, which is the first-line count of 5 unless showAll is passed, in
 * which case it becomes the list size. notifyData, onViewHide, onViewInsert and onViewRemove each
 * recompute it. Inserts and removals are checked against PlayIconManager.variableMenuMap, and
 * insert positions come from the fixed-order map. Each list change is pushed back through
 * PlayIconManager.updateVariableMenuMap.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.ItemMenulistViewBinding
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.helper.MenuHelper
import java.util.HashMap
import java.util.LinkedList

class SecondMenuAdapter(
    private var menuList: LinkedList<SecondMenuInfo>
): RecyclerView.Adapter<SecondMenuAdapter.MyViewHolder>() {

    data class MyViewHolder(val binding: ItemMenulistViewBinding) : RecyclerView.ViewHolder(binding.root)
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Number of rows shown. It starts at the first-line count until a caller passes showAll.
     */
    private var maxCount = getFirstLineCount()

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val menuItem = menuList[position]
        setMenuIcon(menuItem, holder.binding.ivIcon)
        holder.binding.ivIcon.setOnClickListener {
            // The item and position are the ones captured when this row was bound.
            onItemClickListener?.onViewClick(menuItem, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder = MyViewHolder(ItemMenulistViewBinding.inflate(
        LayoutInflater.from(parent.context), parent, false))

    private fun getFirstLineCount(): Int = 5

    private fun menuFixedMap(): HashMap<String, Int> {
        // When the shared map is empty, it is refilled from finalMenuFixedOrderMap before use.
        if (PlayIconManager.menuFixedMap?.isEmpty() == true) {
            PlayIconManager.menuFixedMap?.putAll(PlayIconManager.finalMenuFixedOrderMap)
        }
        return PlayIconManager.menuFixedMap!!
    }

    private fun setMenuIcon(menuItem: SecondMenuInfo, view: ImageView) {
        // Nothing is set on the view when iconName is null.
        menuItem.iconName?.let {
            view.setImageResource(MenuHelper.getImageRes(it, menuItem))
            view.contentDescription = MenuHelper.getWord(view.context, it)
            view.isEnabled = menuItem.clickEnable
        }
    }

    override fun getItemCount(): Int = maxCount

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(menuList: LinkedList<SecondMenuInfo>, showAll: Boolean) {
        this.menuList = menuList
        maxCount = if (showAll) menuList.size else getFirstLineCount()
        notifyDataSetChanged()
        PlayIconManager.updateVariableMenuMap(menuList)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onViewHide(showAll: Boolean) {
        maxCount = if (showAll) menuList.size else getFirstLineCount()
        notifyDataSetChanged()
    }

    fun onViewInsert(iconName: String, showAll: Boolean, order: Int, clickEnable: Boolean, isPinned: Boolean) {
        // An icon already in variableMenuMap counts as present, so a duplicate insert is ignored.
        if (PlayIconManager.variableMenuMap[iconName] != null) {
            return
        }
        // Icons missing from the fixed-order map are not inserted at all.
        val index: Int? = menuFixedMap()[iconName]
        if (index != null) {
            // The fixed index is used as the list position when it is in range, and otherwise the
            // icon is appended. For example, index 7 with 4 items appends at position 4.
            if (index < menuList.size) {
                menuList.add(index, SecondMenuInfo(iconName, MenuHelper.setDefaultIconState(iconName), order, clickEnable, isPinned))
            } else {
                menuList.add(SecondMenuInfo(iconName, MenuHelper.setDefaultIconState(iconName), order, clickEnable, isPinned))
            }
            maxCount = if (showAll) menuList.size else getFirstLineCount()
            notifyItemRangeChanged(index, maxCount)
            PlayIconManager.updateVariableMenuMap(menuList)
        }
    }

    fun onViewRemove(iconName: String, showAll: Boolean) {
        // Only icons recorded in variableMenuMap are searched for.
        if (PlayIconManager.variableMenuMap[iconName] == null) {
            return
        }
        for (position in menuList.indices) {
            if (menuList[position].iconName == iconName) {
                menuList.removeAt(position)
                maxCount = menuList.size
                maxCount = if (showAll) menuList.size else getFirstLineCount()
                notifyItemRemoved(position)
                PlayIconManager.updateVariableMenuMap(menuList)
                // Returning after the first match removes only one entry with that name, and the
                // loop never continues over the shortened list.
                return
            }
        }
    }

    interface OnItemClickListener {
        fun onViewClick(menuItem: SecondMenuInfo, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateClickEnable(iconName: String, enable: Boolean) {
        // Only icons listed in the fixed-order map are updated. Items whose clickEnable already
        // equals enable cause no redraw.
        val index: Int? = menuFixedMap()[iconName]
        index?.let {
            menuList.forEach {
                if (iconName==it.iconName && it.clickEnable!=enable) {
                    it.clickEnable = enable
                    notifyItemRangeChanged(menuList.indexOf(it), maxCount)
                    PlayIconManager.updateVariableMenuMap(menuList)
                }
            }
        }
    }
}
