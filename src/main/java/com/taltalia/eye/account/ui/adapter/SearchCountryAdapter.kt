/*
 * Binds CountryCode search results to the same row layout as the full country list and forwards
 * name taps to clickListener.
 */
package com.taltalia.eye.account.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.account.R
import com.taltalia.eye.account.common.CountryCode

class SearchCountryAdapter : BaseQuickAdapter<CountryCode, BaseViewHolder>(R.layout.item_country_code){

    /**
     * Must be set before a row is tapped; reading the lateinit property unassigned throws.
     */
    lateinit var clickListener: OnTimeClickListener

    var selectInfo = ""

    override fun convert(helper: BaseViewHolder, item: CountryCode) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvCountryCode = helper.getView<TextView>(R.id.tv_code)
        tvCountryCode.text = item.name
        // Hidden unconditionally, unlike CountryAdapter, so search results show no index letter
        // whatever isShowIndex holds.
        tvTitle.visibility = View.GONE
        tvCountryCode.setOnClickListener { clickListener.onClick(item) }
    }

    fun setSelectCountry(countryCode : String){
        this.selectInfo = countryCode
    }

    interface OnTimeClickListener {
        fun onClick(codeBean: CountryCode)
    }
}
