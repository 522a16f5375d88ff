/*
 * Fills the shared gender-item layout with UserRelayBean rows, one per relay. Each label is the
 * bean's name followed by its type plus one, so type 0 shows a suffix of 1. The checkbox icon
 * follows isCheck, so the caller must change the beans and refresh the adapter for a selection to
 * show.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.manage.model.bean.UserGenderBean
import com.taltalia.qvfun.device_setting.manage.model.bean.UserRelayBean

class UserRelayInfoAdapter :
    BaseQuickAdapter<UserRelayBean, BaseViewHolder>(R.layout.item_user_gender_layout) {

    /**
     * Stored by setSelectItem; convert does not read it.
     */
    private var selectItem: String = ""

    override fun convert(baseViewHolder: BaseViewHolder, bean: UserRelayBean) {
        val tvContent = baseViewHolder.getView<TextView>(R.id.tv_text)
        val ivIcon = baseViewHolder.getView<ImageView>(R.id.iv_check)
        val line = baseViewHolder.getView<View>(R.id.view_line)
        tvContent.text = bean.name+(bean.type+1)
        if(bean.isCheck){
            ivIcon.setImageResource(R.drawable.btn_checkbox_pre)
        }else{
            ivIcon.setImageResource(R.drawable.btn_checkbox_n)
        }
    }

    lateinit var clickListener: OnTimeClickListener

    fun setSelectItem(selectItem: String) {
        this.selectItem = selectItem
    }

    /**
     * Callback type for clickListener. It receives a UserGenderBean, not a UserRelayBean.
     */
    interface OnTimeClickListener {
        fun onClick(bean: UserGenderBean)
    }
}
