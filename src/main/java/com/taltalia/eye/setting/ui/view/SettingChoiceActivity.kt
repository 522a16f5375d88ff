/*
 * Base class for the single-choice settings screens. Subclasses give the title, the row labels,
 * the row to check and what to store for a chosen row. The layout is a title bar over a
 * single-choice ListView, built in code. Tapping a row calls onChoose with that position, then
 * returns RESULT_OK and closes.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.viewbinding.ViewBinding
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.core.databinding.PublicoIncludeTitleBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity

/** A settings screen that picks one of several choices, stores it and closes with RESULT_OK. */
abstract class SettingChoiceActivity : TitlebarBaseActivity<ViewBinding, IPresenter>() {

    protected abstract val titleRes: Int
    protected abstract fun choices(): List<String>
    protected abstract fun checkedIndex(): Int
    protected abstract fun onChoose(index: Int)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): ViewBinding {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(PublicoIncludeTitleBinding.inflate(layoutInflater).root)
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, choices())
        // checkedIndex is read once, when the view is built, and must be a row position of
        // choices().
        list.setItemChecked(checkedIndex(), true)
        list.setOnItemClickListener { _, _, position, _ ->
            onChoose(position)
            // onChoose runs before the result is set and the screen finishes, so the value is
            // already stored when the caller handles RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
        root.addView(list)
        return ViewBinding { root }
    }

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(titleRes))

    override fun processLogic() {}

    override fun setListener() {}
}
