/*
 * Adapter that shows each UserGenderBean as a row with its name and a checkbox image, which is
 * checked when the bean's isCheck is set and unchecked otherwise. The check state comes only from
 * the bean, so callers update isCheck and then refresh the adapter.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.manage.model.bean.UserGenderBean

class UserGenderInfoAdapter :
    BaseQuickAdapter<UserGenderBean, BaseViewHolder>(R.layout.item_user_gender_layout) {
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener : OnTimeClickListener
    private var selectItem = ""
    interface OnTimeClickListener {
        fun onClick(bean: UserGenderBean)
    }
    override fun convert(holder: BaseViewHolder, bean: UserGenderBean) {
        val tvText: TextView = holder.getView(R.id.tv_text)
        val ivCheck: ImageView = holder.getView(R.id.iv_check)
        holder.getView<View>(R.id.view_line)
        tvText.text = bean.name
        if (bean.isCheck) {
            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
        } else {
            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
        }
    }

    /**
     * Only stores the value; convert does not read selectItem.
     */
    fun setSelectItem(selectItem: String) {
        this.selectItem = selectItem
    }

}
