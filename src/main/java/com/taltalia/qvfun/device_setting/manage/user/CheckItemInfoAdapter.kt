/*
 * Binds each UserWeekBean to a check-box row. Every toggle writes the new state back into the bean
 * and calls clickListener if one has been assigned. The divider is hidden on the last row only.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.view.View
import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.manage.model.bean.UserWeekBean

class CheckItemInfoAdapter : BaseQuickAdapter<UserWeekBean, BaseViewHolder>(R.layout.item_user_week_layout) {
    override fun convert(baseViewHolder: BaseViewHolder, bean: UserWeekBean) {
        val checkBox = baseViewHolder.getView<CheckBox>(R.id.cb_action)
        val lineView = baseViewHolder.getView<View>(R.id.view_line)
        checkBox.text = bean.name
        // Removing the old listener before setting isChecked keeps a recycled row from writing the
        // restored state into this bean. It also keeps that restore from being reported as a
        // click.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = bean.isCheck
        checkBox.setOnCheckedChangeListener { _, isCheck ->
            bean.isCheck = isCheck
            checkBox.isChecked = isCheck
            if (this::clickListener.isInitialized) clickListener.onClick()
        }
        // For example, with 3 items only position 2 hides view_line. The else branch matters
        // because recycled views keep their visibility.
        if (baseViewHolder.layoutPosition == data.size - 1) lineView.visibility = View.GONE else lineView.visibility = View.VISIBLE
    }

    lateinit var clickListener: OnTimeClickListener

    interface OnTimeClickListener {
        fun onClick()
    }

}
