package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.setting.R

/** Turns the start-up protection (the biometric check the start asks for) on, after a passing check, or off. */
class PwdProtectActivity : AppCompatActivity() {

    private lateinit var switch: Switch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.key_pwd_protect)
        switch = Switch(this).apply {
            setText(R.string.key_pwd_protect)
            isChecked = SpUtil.getInstance().biologicalPasswordProtect
            setOnClickListener { if (isChecked) askBiometric() else setProtect(false) }
        }
        setContentView(LinearLayout(this).apply { setPadding(40, 40, 40, 40); addView(switch) })
    }

    private fun askBiometric() {
        switch.isChecked = false
        SystemUtil.requestBiologicalVerify(QvBiometricUtil(this), false, object : SystemUtil.OnBiologicalVerifyListener {
            override fun onVerifySuccess() = setProtect(true)
        })
    }

    private fun setProtect(on: Boolean) {
        SpUtil.getInstance().biologicalPasswordProtect = on
        switch.isChecked = on
    }
}
