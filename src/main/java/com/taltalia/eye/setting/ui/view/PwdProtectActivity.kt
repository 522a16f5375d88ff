package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R

/** Turns the start-up password protection on (with a new 4 to 6 digit password) or off. */
class PwdProtectActivity : AppCompatActivity() {

    private lateinit var switch: Switch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.key_pwd_protect)
        switch = Switch(this).apply {
            setText(R.string.key_pwd_protect)
            isChecked = SpUtil.getInstance().passwordProtect
            setOnClickListener { if (isChecked) askPassword() else setProtect(null) }
        }
        setContentView(LinearLayout(this).apply { setPadding(40, 40, 40, 40); addView(switch) })
    }

    private fun askPassword() {
        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            setHint(R.string.setting_pwd_protect_input)
        }
        AlertDialog.Builder(this).setTitle(R.string.key_pwd_protect).setView(input)
            .setPositiveButton(R.string.key_confirm) { _, _ ->
                val pwd = input.text.toString()
                if (pwd.matches(Regex("\\d{4,6}"))) setProtect(pwd) else {
                    Toast.makeText(this, R.string.setting_pwd_protect_input, Toast.LENGTH_SHORT).show()
                    switch.isChecked = false
                }
            }
            .setNegativeButton(R.string.key_cancel) { _, _ -> switch.isChecked = false }
            .setCancelable(false).show()
    }

    private fun setProtect(pwd: String?) {
        SpUtil.getInstance().setPasswordProtect(pwd != null)
        SpUtil.getInstance().setPasswordProtectNumber(pwd ?: "")
        if (pwd == null) SpUtil.getInstance().setBiologicalPasswordProtect(false)
        switch.isChecked = pwd != null
    }
}
