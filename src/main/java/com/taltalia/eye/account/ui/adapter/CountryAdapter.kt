/*
 * Binds CountryCode items to rows showing the country name, an optional uppercase letter header
 * and a highlight colour for the selected code, with name taps forwarded to clickListener.
 */
package com.taltalia.eye.account.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.account.R
import com.taltalia.eye.account.common.CountryCode

class CountryAdapter : BaseQuickAdapter<CountryCode, BaseViewHolder>(R.layout.item_country_code) {

    /**
     * Must be assigned before any row is tapped, otherwise reading the lateinit property throws.
     */
    lateinit var clickListener: OnTimeClickListener
    var selectInfo = ""

    override fun convert(helper: BaseViewHolder, item: CountryCode) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvCountryCode = helper.getView<TextView>(R.id.tv_code)
        tvCountryCode.text = item.name
        if (item.isShowIndex) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = item.firstLetter.uppercase()
        } else {
            tvTitle.visibility = View.GONE
        }
        // Rows are recycled, so both branches set a colour; a new selectInfo shows only on rows
        // bound afterwards or after a notify call.
        if (selectInfo == item.code) {
            tvCountryCode.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
        }else {
            tvCountryCode.setTextColor(mContext.resources.getColor(R.color.public_text))
        }
        tvCountryCode.setOnClickListener { clickListener.onClick(item) }
    }

    fun setSelectCountry(countryCode : String){
        this.selectInfo = countryCode
    }

    interface OnTimeClickListener {
        fun onClick(codeBean: CountryCode)
    }
}
