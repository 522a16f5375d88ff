/*
 * Lists UserTypeBean names and shows the selected one in the primary colour and every other row in
 * public_text. Rows are matched by name only, so items with the same name are highlighted
 * together.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.manage.model.bean.UserTypeBean

class UserTypeInfoAdapter :
    BaseQuickAdapter<UserTypeBean, BaseViewHolder>(R.layout.item_user_type_layout) {

    private var selectItem: String = ""

    override fun convert(baseViewHolder: BaseViewHolder, item: UserTypeBean) {
        val tvContent = baseViewHolder.getView<TextView>(R.id.tv_item)
        tvContent.text = item.name
        if(selectItem == item.name){
            tvContent.setTextColor(mContext.getColor(R.color.colorPrimary))
        }else{
            tvContent.setTextColor(mContext.getColor(R.color.public_text))
        }
    }

    /**
     * Only stores the name. Rows change colour the next time convert runs, so the caller must
     * refresh the adapter afterwards.
     */
    fun setSelectItem(selectItem: String) {
        this.selectItem = selectItem
    }
}
