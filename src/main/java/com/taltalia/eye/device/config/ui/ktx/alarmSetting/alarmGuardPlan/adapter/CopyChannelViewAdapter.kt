/*
 * Shows labelled channel checkboxes for copying alarm settings, with row 0 acting as an "all"
 * switch. Each row's state is a string in AlarmChannelInfo.isChecked: "true", "false",
 * "permission" or "null". setDataNotify, through setStatusArray, takes the active channeltype from
 * row 0 and fills statusList with the states of rows 1 to n. Tapping a channel row flips it
 * between true and false, then switchTotalSwitch decides whether row 0 must follow. Tapping row 0
 * only toggles isChannelAll and passes it to block as "true" or "false".
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo
import com.taltalia.eye.publico.util.ToastUtils
import razerdp.util.PopupUtils

class CopyChannelViewAdapter(private var myData : MutableList<Pair<String,AlarmChannelInfo>>, val block: (String) -> Unit) :
    RecyclerView.Adapter<CopyChannelViewAdapter.ViewHolder>() {
    private var mContext: Context ?= null
    private var mChannelFirstName = ""
    /**
     * Channeltype of row 0; rows of any other type are shown gray, with no icon, and cannot be
     * clicked.
     */
    private var mChanneltype = ""
    private var isChannelAll = false
    /**
     * Mirrors isChecked of rows 1 to n, so the entry for adapter position p sits at index p-1.
     */
    private var statusList = mutableListOf<String>()
    private var isBreak = false
    private var isAllTrue : Boolean ?=null
    data class ViewHolder(val binding: ItemCopyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return ViewHolder(ItemCopyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = myData[position]
        //改变channel名字
        binding.tvItem.text = item.first

        //给checkbox设置type
        if (item.second.channeltype != mChanneltype) {
            binding.tvItem.setCompoundDrawables(null, null, null, null)
            binding.tvItem.isClickable = false
            binding.tvItem.setTextColor(Color.rgb(162, 163, 163))
        } else {
            binding.tvItem.isClickable = true
            binding.tvItem.setTextColor(Color.rgb(254,254,254))
            // Both "permission" and "null" show the fixed icon; any unknown value shows the normal
            // icon.
            val drawable: Int = when (item.second.isChecked) {
                "true" -> R.drawable.device_plan_select
                "false" -> R.drawable.device_select_normal
                "permission" -> R.drawable.device_plan_fixed
                "null" -> R.drawable.device_plan_fixed
                else -> R.drawable.device_select_normal
            }
            // setCompoundDrawables draws using the drawable's own bounds, so a fixed 50x50 box is
            // set here.
            binding.tvItem.setCompoundDrawables(null, null, binding.tvItem.resources.getDrawable(drawable)
                .apply { bounds = Rect(0,0,50,50)}, null)
        }
        // This color replaces the rgb set above for permission rows and for rows of the active
        // type.
        if("permission" == item.second.isChecked){
            mContext?.let { binding.tvItem.setTextColor(it.getColor(R.color.public_text_gray)) }
        }else if (item.second.channeltype == mChanneltype){
            mContext?.let { binding.tvItem.setTextColor(it.getColor(R.color.report_text)) }
        }

        // The listener captures the position and item from this bind.
        binding.tvItem.setOnClickListener {
            if("permission" == item.second.isChecked){
                ToastUtils.showS(mContext?.getString(R.string.key_download_nopermission))
            }else{
                changeStatus(position,item)
            }
        }
        // setOnClickListener makes the view clickable, so clickability is reset here to keep rows
        // of other types inert.
        binding.tvItem.isClickable = item.second.channeltype == mChanneltype
    }

    private fun changeStatus(position: Int, item: Pair<String, AlarmChannelInfo>) {
            // Row 0 does not change myData here; it only reports the toggled flag through block.
            if (position == 0) {
                isChannelAll = !isChannelAll
                block.invoke(isChannelAll.toString())
            } else {
                // A "permission" row never reaches this point because the click listener stops it
                // first.
                if (item.second.isChecked == "null") {
                    //空的设置不了
                } else {
                    // Only "false" becomes "true"; any other state, including "true", becomes
                    // "false".
                    if (item.second.isChecked == "false") {
                        myData[position] = Pair(item.first, AlarmChannelInfo("true",item.second.channeltype))
                    } else {
                        myData[position] = Pair(item.first, AlarmChannelInfo("false",item.second.channeltype))
                    }
                    notifyItemChanged(position)
                    // A null result leaves row 0 as it is.
                    val switchTotalSwitch = switchTotalSwitch(position)
                    switchTotalSwitch ?: return
                    isChannelAll = switchTotalSwitch
                    if (switchTotalSwitch) {
                        // Row 0 is rebuilt with the clicked row's channeltype.
                        myData[0] = Pair(PopupUtils.getString(R.string.key_alarm_all),AlarmChannelInfo("true",item.second.channeltype))
                        notifyItemChanged(0)
                    } else {
                        myData[0] = Pair(PopupUtils.getString(R.string.key_alarm_all),AlarmChannelInfo("false",item.second.channeltype))
                        notifyItemChanged(0)
                    }
                }

            }

    }

    /**
     * Updates the clicked row's status and returns row 0's new state, or null when row 0 needs no
     * change. With statuses ["true","false"] and row 0 "true", it returns false. With all "true"
     * it returns true. With all "false" and row 0 already "false", it returns null.
     */
    private fun switchTotalSwitch(position: Int): Boolean? {

        statusList[position-1] = myData[position].second.isChecked
        if (statusList.contains("true") && statusList.contains("false")) {
            return if ("true" == myData[0].second.isChecked) {
                false
            } else null
        } else if (statusList.contains("true")) {
            return true
        } else if (statusList.contains("false")) {
            return if ("false" == myData[0].second.isChecked) {
                null
            } else false
        }
        return null
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(myData: MutableList<Pair<String,AlarmChannelInfo>>) {
        this.myData = myData
        setStatusArray(myData)
        notifyDataSetChanged()
    }
     /**
      * Mutates the list passed in: with exactly one channel row (size 2), row 0 is set to "null",
      * so it shows the fixed icon.
      */
     fun setStatusArray(myData: MutableList<Pair<String,AlarmChannelInfo>>) {
        statusList.clear()
        for (i in myData.indices) {
            if(i==0){
                if (myData.size==2)myData[0] = Pair(myData[0].first,AlarmChannelInfo("null",myData[0].second.channeltype))
                mChanneltype = myData[0].second.channeltype
                mChannelFirstName = myData[0].first
            }else{
                statusList.add(myData[i].second.isChecked)
                if((myData[i+1-1].second.isChecked == "null") || (myData[i+1-1].second.isChecked =="permission")){
                    continue   //如果都不是这两个状态,那就不跳过,跳到下一步操作
                }
            }
        }
    }
}
