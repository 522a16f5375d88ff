/*
 * Uses a single TextView with the app name as the whole content, centred at 24 sp, with no layout
 * file; a tap anywhere on it finishes the activity.
 */
package com.taltalia.eye.main.ui.view

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.taltalia.eye.main.R

/**
 * 首次启动的欢迎引导页：点击任意处返回主界面
 */
class HelloActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val welcome = TextView(this).apply {
            text = getString(R.string.app_name)
            gravity = Gravity.CENTER
            textSize = 24f
            setOnClickListener { finish() }
        }
        setContentView(welcome)
    }
}
