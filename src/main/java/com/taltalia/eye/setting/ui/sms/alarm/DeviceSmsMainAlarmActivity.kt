package com.taltalia.eye.setting.ui.sms.alarm

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.taltalia.eye.setting.R

/** SMS alarm page; this build has no SMS package service, so it only names the feature. */
class DeviceSmsMainAlarmActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.setting_sms_alarm)
        setContentView(TextView(this).apply { setText(R.string.setting_sms_alarm); setPadding(40, 40, 40, 40) })
    }
}
