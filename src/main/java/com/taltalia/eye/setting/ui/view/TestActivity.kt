package com.taltalia.eye.setting.ui.view

import android.os.Build
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.taltalia.eye.BuildConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.setting.R

/** Diagnostic page: app build, device and login state. */
class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.setting_test)
        val info = listOf(
            "app" to BuildConfig.APPLICATION_ID + " " + BuildConfig.VERSION_NAME,
            "device" to Build.MANUFACTURER + " " + Build.MODEL,
            "android" to Build.VERSION.RELEASE,
            "login" to AppVariate.isLoginSuccess().toString(),
            "account" to (if (AppVariate.isLoginSuccess()) AppVariate.getUser().account else "")
        ).joinToString("\n") { it.first + ": " + it.second }
        setContentView(ScrollView(this).apply { addView(TextView(context).apply { text = info; setPadding(40, 40, 40, 40) }) })
    }
}
