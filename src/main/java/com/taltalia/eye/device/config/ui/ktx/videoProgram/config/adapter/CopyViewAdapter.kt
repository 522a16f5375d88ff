/*
 * Shows a list of (label, state) pairs in which the state string "true", "false", "null" or
 * "permission" chooses the icon, the text colour and what a tap does. Item 0 is the master switch:
 * tapping it only calls block. Tapping any other item flips it between "true" and "false", and
 * switchTotalSwitch then recomputes item 0 from statusList, which mirrors the states of items
 * 1..n. setDataNotify or setStatusArray must run before the first tap, because the toggle path
 * indexes into statusList. "permission" items only show a toast, and "null" items ignore taps.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemCopyViewBinding
import com.taltalia.eye.publico.util.ToastUtils
import razerdp.util.PopupUtils

class CopyViewAdapter(
    private var myData: MutableList<Pair<String, String>>,
    val block: () -> Unit
) :
    RecyclerView.Adapter<CopyViewAdapter.ViewHolder>() {
    var mContext: Context? = null
    /**
     * Index i holds the state of item i + 1. It stays empty until setStatusArray runs, and until
     * then a tap on any non-master item would throw IndexOutOfBoundsException.
     */
    private var statusList = mutableListOf<String>() // 除第一个选项外各选项的状态

    data class ViewHolder(val binding: ItemCopyViewBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: CopyViewAdapter.ViewHolder, position: Int) {
        val binding = holder.binding
        val bean = myData[position]
        binding.tvItem.text = bean.first
        // The colour is set only once mContext exists, which onCreateViewHolder ensures before any
        // bind.
        if (bean.second == "permission") {
            mContext?.let {
                binding.tvItem.setTextColor(
                    it.getColor(R.color.gray_little)
                )
            }
        } else {
            mContext?.let {
                binding.tvItem.setTextColor(
                    it.getColor(R.color.white)
                )
            }
        }

        // Any unknown state, "permission" included, falls back to the normal icon.
        val resourceId = when (bean.second) {
            "false" -> R.drawable.device_select_normal
            "true" -> R.drawable.device_plan_select
            "null" -> R.drawable.device_plan_fixed
            else -> R.drawable.device_select_normal
        }

        val drawable = binding.tvItem.resources.getDrawable(resourceId)
        // setCompoundDrawables draws only drawables that have bounds, so a fixed 50x50 pixel box
        // is set first.
        drawable.setBounds(
            Rect(
                0, 0, 50, 50
            )
        )
        binding.tvItem.setCompoundDrawables(
            null,
            null, drawable, null
        )

        // The listener keeps this bind's position and bean; changeStatus depends on that position
        // still being the item's index in myData.
        binding.llCopyView.setOnClickListener {
            if (bean.second == "permission") {
                ToastUtils.showS(mContext?.getString(R.string.key_download_nopermission))
            } else {
                changeStatus(position, binding.tvItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The first parent's context is kept for colours, toasts and every later inflation.
        mContext = parent.context
        val binding =
            ItemCopyViewBinding.inflate(LayoutInflater.from(mContext!!), parent, false)
        return ViewHolder(binding)
    }

    /**
     * 1. 单独的选项 变更状态；
     * 2. 根据各选项的状态同步总开关（第一个元素）；点击第一个元素时交给 block 处理
     */
    private fun changeStatus(position: Int, view: TextView?) {
        if (position == 0) {
            block()
        } else {
            // Fixed items never toggle, and the master is left unchanged.
            if (myData[position].second == "null") {
                return
            }

            // 1. 单独的选项 变更状态；
            if (myData[position].second == "false") {
                myData[position] = Pair(myData[position].first, "true")
            } else {
                myData[position] = Pair(myData[position].first, "false")
            }
            notifyItemChanged(position)

            // 2. 根据各选项的状态同步总开关（第一个元素）
            val flag = switchTotalSwitch(position)
            // A null result means the master already matches the options and needs no change; a
            // fixed ("null") master stays fixed.
            if (flag == null || myData[0].second == "null") {
                return
            } else if (flag == true) {
                myData[0] = Pair(PopupUtils.getString(R.string.key_alarm_all), "true")
                notifyItemChanged(0)
            } else if (flag == false) {
                myData[0] =
                    Pair(PopupUtils.getString(R.string.key_alarm_all), "false")
                notifyItemChanged(0)
            }
        }
    }

    /**
     * Returns the master's new state, or null to leave it alone. For example, ["true","false"]
     * with master "true" gives false; ["true","true"] gives true even if the master is already
     * "true"; ["false","false"] with master "false" gives null.
     */
    private fun switchTotalSwitch(position: Int): Boolean? {
        // The new state is recorded before the checks so that they see it.
        statusList[position - 1] = myData[position].second
        if (statusList.contains("true") && statusList.contains("false")) { // 0/1
            return if (myData[0].second == "true") {
                false
            } else {
                null
            }
        } else {
            if (statusList.contains("true")) { // 1
                return true
            } else if (statusList.contains("false")) { // 0
                return if (myData[0].second == "false") {
                    null
                } else {
                    false
                }
            }
        }
        // Reached only when no option is "true" or "false", for example when every option is
        // fixed.
        return null
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: MutableList<Pair<String, String>>) {
        // The caller's list is kept by reference, and setStatusArray may rewrite its first
        // element.
        myData = data
        setStatusArray(data)
        notifyDataSetChanged()
    }

    fun setStatusArray(data: MutableList<Pair<String, String>>) {
        statusList.clear()
        for (i in data.indices) {
            // When there is exactly one option, the master becomes "null": it shows the fixed icon
            // and changeStatus never syncs it.
            if (i == 0 && data.size == 2) {
                data[0] = Pair(data[0].first, "null")
            }
            statusList.add(data[i].second)
        }
        // The master entry is dropped so that statusList index i lines up with item i + 1.
        if (statusList.size > 0) statusList.removeAt(0) // statusList除去 第一个（总开关）选项
    }
}
