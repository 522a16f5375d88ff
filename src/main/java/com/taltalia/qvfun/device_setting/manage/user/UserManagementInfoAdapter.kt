/*
 * Binds each User to a row of the user management list, showing name, type label, enabled badge,
 * avatar and a selection checkbox. The edit-mode flag is shared by all rows: setIsEditMode stores
 * it and redraws the whole list, so every row shows or hides its checkbox together.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.publico.util.ImageUtil
import com.taltalia.eye.publico.widget.CircleImageView
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent.User

class UserManagementInfoAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_user_manager_layout) {

    var isEditMode = false

    fun getIsEditMode(): Boolean {
        return isEditMode
    }

    // Unlike the plain setter, this also refreshes the list
    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: User) {
        val iv_check = baseViewHolder.getView<ImageView>(R.id.iv_check)
        val circleImageView = baseViewHolder.getView<CircleImageView>(R.id.iv_user)
        val tv_user_name = baseViewHolder.getView<TextView>(R.id.tv_user_name)
        val tv_user_type = baseViewHolder.getView<TextView>(R.id.tv_user_type)
        val iv_status = baseViewHolder.getView<ImageView>(R.id.iv_status)
        val tv_status = baseViewHolder.getView<TextView>(R.id.tv_status)

        tv_user_name.text = item.name

        // Only 0 and 1 have their own labels. Every other type value, such as 2 or -1, shows the
        // blocklist label.
        tv_user_type.text = if (item.type == 0) {
            mContext.getString(R.string.K11871_AC_Resident)
        } else if (item.type == 1) {
            mContext.getString(R.string.K11872_AC_Visitor)
        } else {
            mContext.getString(R.string.K11873_AC_Blocklist)
        }

        // Only a status of exactly 1 counts as enabled with the green badge; 0 or any other value
        // shows as disabled.
        if (item.status != 1) {
            iv_status.setImageResource(R.drawable.badge_background)
            tv_status.text = mContext.getString(R.string.K12010_AC_Disabled)
        } else {
            iv_status.setImageResource(R.drawable.badge_background_green)
            tv_status.text = mContext.getString(R.string.K12009_AC_Enabled)
        }

        // A null or empty picBase64 falls back to the default account icon; otherwise the string
        // is decoded into a bitmap.
        if (!TextUtils.isEmpty(item.picBase64)) {
            circleImageView.setImageBitmap(ImageUtil.base64ToBitmap(item.picBase64))
        } else {
            circleImageView.setImageDrawable(mContext.getDrawable(R.drawable.icon_account))
        }

        // Rows are recycled, so both visibility states must be set explicitly, or a reused row
        // could keep a stale checkbox.
        if (isEditMode) {
            iv_check.visibility = View.VISIBLE
        } else {
            iv_check.visibility = View.GONE
        }
        // The checkbox image follows isCheck even while hidden, so leaving and re-entering edit
        // mode shows the same selections.
        if (item.isCheck) {
            iv_check.setImageResource(R.drawable.btn_checkbox_pre)
        } else {
            iv_check.setImageResource(R.drawable.btn_checkbox_n)
        }
    }
}
