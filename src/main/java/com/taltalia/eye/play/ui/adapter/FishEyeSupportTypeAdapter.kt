/*
 * Shows each FishEyeBean as its image resource on iv_icon, and sets the icon's selected state from
 * item.isSelected.
 */
package com.taltalia.eye.play.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.play.R
import com.taltalia.eye.play.entity.FishEyeBean

/** The fish-eye modes a channel supports, each with its icon. */
class FishEyeSupportTypeAdapter : BaseQuickAdapter<FishEyeBean, BaseViewHolder>(R.layout.item_menulist_view) {

    override fun convert(helper: BaseViewHolder, item: FishEyeBean) {
        helper.setImageResource(R.id.iv_icon, item.imageViewId)
        helper.getView<android.view.View>(R.id.iv_icon).isSelected = item.isSelected
    }
}
