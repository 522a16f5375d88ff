package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/** A settings screen that picks one of several choices, stores it and closes with RESULT_OK. */
abstract class SettingChoiceActivity : AppCompatActivity() {

    protected abstract val titleRes: Int
    protected abstract fun choices(): List<String>
    protected abstract fun checkedIndex(): Int
    protected abstract fun onChoose(index: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(titleRes)
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, choices())
        list.setItemChecked(checkedIndex(), true)
        list.setOnItemClickListener { _, _, position, _ ->
            onChoose(position)
            setResult(RESULT_OK)
            finish()
        }
        setContentView(list)
    }
}
