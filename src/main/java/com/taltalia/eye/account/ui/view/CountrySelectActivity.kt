/*
 * Lets the user pick a country from a list read from an assets JSON file. The screen has a letter
 * sidebar, a sticky letter header and a search box in the title bar. A pick is stored in SpUtil
 * and the screen finishes. When the pick moves onto or off the custom-server code, a confirm
 * dialog appears instead; on confirm it saves the code and asks the presenter to switch server and
 * restart. initView fills the country list and the letter array, which the search watcher, sidebar
 * callback and header update then read.
 */
package com.taltalia.eye.account.ui.view

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.core.R
import com.taltalia.eye.account.common.CountryCode
import com.taltalia.eye.account.databinding.AccountActivityCountryCodeSelectBinding
import com.taltalia.eye.account.databinding.ItemSearchViewBinding
import com.taltalia.eye.account.tool.sidebar.ISideBarSelectCallBack
import com.taltalia.eye.account.ui.adapter.CountryAdapter
import com.taltalia.eye.account.ui.adapter.SearchCountryAdapter
import com.taltalia.eye.account.ui.contract.CountrySelectContract
import com.taltalia.eye.account.ui.model.CountrySelectModel
import com.taltalia.eye.account.ui.presenter.CountrySelectPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.JsonParserUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2

class CountrySelectActivity : TitlebarBaseActivity<AccountActivityCountryCodeSelectBinding, CountrySelectPresenter>(), CountrySelectContract.View {
    /**
     * Distinct first letters in list order, kept so the sidebar can be reset to all letters after
     * a search narrows it.
     */
    var stringArray: Array<String>? = null
    /**
     * Country code that marks the custom server; a pick that moves onto or off it needs a server
     * switch and restart.
     */
    val CUSTOM_SERVER_CODE = "364"
    /**
     * Full country list in asset order; its indices equal row positions in countList, which the
     * scroll and header code rely on.
     */
    var arrayCountryCodeBaseFromData: List<CountryCode>? = null
    /**
     * Kept as a field so onDestroy can dismiss a dialog that is still open.
     */
    var dialog: MyDialog2? = null
    override fun createPresenter(): CountrySelectPresenter = CountrySelectPresenter(CountrySelectModel(), this)
    var searchAdapter: SearchCountryAdapter? = null
    /**
     * One list reused for every keystroke: it is cleared at the start of each non-empty search and
     * then passed to searchAdapter.
     */
    var searchResult = mutableListOf<CountryCode>()
    override fun getViewBinding(): AccountActivityCountryCodeSelectBinding = AccountActivityCountryCodeSelectBinding.inflate(layoutInflater)

    private fun initTopView() {
        val searchViewBinding = ItemSearchViewBinding.inflate(inflater)
        var params = searchViewBinding.etSearchCountry.layoutParams
        params.width = ConvertUtils.dp2px(context, 260f)
        searchViewBinding.etSearchCountry.clearFocus()
        searchViewBinding.etSearchCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
                // Empty text brings back the full list and every sidebar letter.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    searchViewBinding.ivClose.visibility = View.GONE
                    binding.countList.visibility = View.VISIBLE
                    binding.countListResult.visibility = View.GONE
                    binding.sidebar.setDataResource(stringArray)
                } else {
                    searchViewBinding.ivClose.visibility = View.VISIBLE
                    val searchStr = charSequence.toString().trim()
                    searchResult.clear()
                    arrayCountryCodeBaseFromData?.forEachIndexed { index, item ->
                        if (searchStr.length == 1) {
                            binding.sidebar.setDataResource(stringArray)
                            binding.countList.visibility = View.VISIBLE
                            binding.countListResult.visibility = View.GONE
                            if (searchStr.equals(item.firstLetter, ignoreCase = true)) {
                                (binding.countList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                                // Because forEachIndexed is inline, this return leaves
                                // onTextChanged itself, so the result list below is skipped; a
                                // letter with no match falls through and shows an empty result
                                // list.
                                return
                            }
                        } else {
                            // Two or more characters match as a case-insensitive name prefix; for
                            // example, "ca" matches any name starting with "Ca".
                            if (item.name.regionMatches(thisOffset = 0, other = searchStr, otherOffset = 0, length = searchStr.length, ignoreCase = true)) {
                                val stringArray = listOf(item.firstLetter).toTypedArray()
                                // This replaces the sidebar on every match, so after the loop it
                                // shows only the last match's letter.
                                binding.sidebar.setDataResource(stringArray)
                                searchResult.add(item)
                            }
                        }
                    }
                    // With no match, the result list shows none and the header letter is refreshed.
                    searchAdapter?.setNewData(searchResult)
                    binding.countList.visibility = View.GONE
                    binding.countListResult.visibility = View.VISIBLE
                    if (searchResult.isNotEmpty()) {
                        binding.tvHeadText.text = searchResult[0].firstLetter
                    } else {
                        // updateFloatingHeader reads the now hidden full list, so the header takes
                        // the letter of that list's first visible row.
                        updateFloatingHeader()
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        //设置编辑关闭按钮
        params = searchViewBinding.etSearchCountry.layoutParams
        params.width = ConvertUtils.dp2px(context, 200f)
        // Clearing the text triggers the empty branch of the watcher, which restores the full
        // list.
        searchViewBinding.ivClose.setOnClickListener { searchViewBinding.etSearchCountry.setText("") }
        mTitlebar.setCenterView(searchViewBinding.root)
    }

    private fun setTitlebarRightCustomView() {
        mTitlebar ?: return
        val rightCustomView = mTitlebar.rightCustomView
        // Tapping the title text on the right closes the screen without a result.
        rightCustomView.findViewById<TextView>(R.id.tv_title)?.let { rightText ->
            rightText.setOnClickListener { finish() }
        }
    }

    override fun initView(bundle: Bundle?) {
        setLeftImageButtonVisible(false)
        initTopView()
        setTitlebarRightCustomView()
        arrayCountryCodeBaseFromData = CountryCode.arrayCountryCodeBaseFromData(JsonParserUtil.readJsonFromAssets(context, "slim.json")?.trimEnd())
        val countryLetterList: MutableList<String> = ArrayList()
        // Each first letter is kept once, in order of first appearance; for example, A, A, B, C, C
        // gives A, B, C.
        arrayCountryCodeBaseFromData?.forEachIndexed { _, s ->
            if (!countryLetterList.contains(s.firstLetter)) {
                countryLetterList.add(s.firstLetter)
            }
        }
        stringArray = countryLetterList.toTypedArray()
        binding.sidebar.setDataResource(stringArray)
        binding.sidebar.setScaleItemCount(1)
        binding.sidebar.setOnStrSelectCallBack(object : ISideBarSelectCallBack {
            override fun onSelectStr(index: Int, selectStr: String) {
                // This index shadows the callback's index; the return leaves onSelectStr after the
                // first country with the chosen letter.
                arrayCountryCodeBaseFromData?.forEachIndexed { index, item ->
                    if (selectStr.equals(item.firstLetter, ignoreCase = true)) {
                        // scrollToPosition only brings the row into view, whereas the search jump
                        // uses an offset of 0 to pin the row at the top.
                        binding.countList.scrollToPosition(index)
                        return
                    }
                }
            }
        })
        //构建adapter
        val adapter = CountryAdapter()
        searchAdapter = SearchCountryAdapter()

        //设置layout
        binding.countListResult.layoutManager = LinearLayoutManager(this)
        binding.countList.layoutManager = LinearLayoutManager(this)

        adapter.setNewData(arrayCountryCodeBaseFromData)
        // If the code is already stored, the screen finishes without calling setResult. A pick
        // that crosses the custom-server boundary opens the dialog; for example, stored "364" and
        // tapping any other code. Any other pick is saved and returns RESULT_OK.
        adapter.clickListener = (object : CountryAdapter.OnTimeClickListener {
            override fun onClick(item: CountryCode) {
                val selectUnitCountry = SpUtil.getInstance().selectUnitCountry
                if (item.code == selectUnitCountry) {
                    finish()
                    return
                }
                if (selectUnitCountry == CUSTOM_SERVER_CODE && item.code != CUSTOM_SERVER_CODE) {
                    showChanceUnitCountryDialog(item.code)
                } else if (selectUnitCountry != CUSTOM_SERVER_CODE && item.code == CUSTOM_SERVER_CODE) {
                    showChanceUnitCountryDialog(item.code)
                } else {
                    SpUtil.getInstance().selectUnitCountry = item.code
                    setResult(RESULT_OK)
                    finish()
                }
            }
        })

        // Search results follow the same pick rules as the full list.
        searchAdapter?.clickListener = (object : SearchCountryAdapter.OnTimeClickListener {
            override fun onClick(item: CountryCode) {
                val selectUnitCountry = SpUtil.getInstance().selectUnitCountry
                if (item.code == selectUnitCountry) {
                    finish()
                    return
                }
                if (selectUnitCountry == CUSTOM_SERVER_CODE && item.code != CUSTOM_SERVER_CODE) {
                    showChanceUnitCountryDialog(item.code)
                } else if (selectUnitCountry != CUSTOM_SERVER_CODE && item.code == CUSTOM_SERVER_CODE) {
                    showChanceUnitCountryDialog(item.code)
                } else {
                    SpUtil.getInstance().selectUnitCountry = item.code
                    setResult(RESULT_OK)
                    finish()
                }
            }
        })

        // The header follows scrolling of the full list only; the result list has no scroll
        // listener.
        binding.countList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                updateFloatingHeader()
            }
        })
        binding.countList.adapter = adapter
        binding.countListResult.adapter = searchAdapter
        // Before the first layout, the first visible position can be NO_POSITION, so the header
        // may stay blank until layout or scrolling updates it.
        updateFloatingHeader()
    }

    fun updateFloatingHeader() {
        // The cast needs countList to already have a LinearLayoutManager, which initView sets
        // before any call.
        val layoutManager = binding?.countList?.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        layoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
            arrayCountryCodeBaseFromData?.let {
                // The adapter position is used directly as an index into the full list, which
                // holds only while countList shows that same list.
                val countryCode = it[firstVisiblePosition]
                binding?.tvHeadText?.text = countryCode.firstLetter
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps an open dialog from outliving its window.
        dialog?.dismiss()
    }

    override fun restartApp() {
        SystemUtil.restartApp(this)
    }

    fun showChanceUnitCountryDialog(code: String) {
        // Each call builds a new dialog and overwrites the field, so onDestroy only dismisses the
        // latest one.
        dialog = MyDialog2(mContext)
        dialog?.setMessage(R.string.key_change_country_prompt)
        dialog?.setPositiveClickListener(R.string.key_confirm) {
            //将切换的国家信息存起来
            SpUtil.getInstance().selectUnitCountry = code
            //切换服务器
            if (CUSTOM_SERVER_CODE == code) {//切为自定义服务器
                // The custom code selects QV_SERVER_ADDRESS_123; every other code selects
                // QV_SERVER_ADDRESS.
                p.switchServerAndRestart(AppConfig.QV_SERVER_ADDRESS_123)
            } else {
                p.switchServerAndRestart(AppConfig.QV_SERVER_ADDRESS)
            }
            // Runs after the presenter has already asked the view to restart the app.
            dialog?.dismiss()
        }
        // Cancel leaves the stored code and server unchanged and keeps the screen open.
        dialog?.setNegativeClickListener(R.string.key_cancel) {
            dialog?.dismiss()
        }
        dialog?.show()
    }
}
