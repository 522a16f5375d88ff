/*
 * Builds the title bar and a single padded Switch in code, with the switch starting from the saved
 * protection flag. Turning it off saves false at once. Turning it on first resets the switch and
 * asks for a biometric check, and only a successful check saves true and shows it on. All reads
 * and writes of the flag go through SpUtil.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import androidx.viewbinding.ViewBinding
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.core.databinding.PublicoIncludeTitleBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.setting.R

/** Turns the start-up protection (the biometric check the start asks for) on, after a passing check, or off. */
class PwdProtectActivity : TitlebarBaseActivity<ViewBinding, IPresenter>() {

    private lateinit var switch: Switch

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): ViewBinding {
        switch = Switch(this).apply {
            setText(R.string.key_pwd_protect)
            isChecked = SpUtil.getInstance().biologicalPasswordProtect
            // The click listener sees the state after the toggle, so isChecked true means the user
            // is trying to turn protection on.
            setOnClickListener { if (isChecked) askBiometric() else setProtect(false) }
        }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(PublicoIncludeTitleBinding.inflate(layoutInflater).root)
        // The padding values are in pixels, not dp.
        root.addView(LinearLayout(this).apply { setPadding(40, 40, 40, 40); addView(switch) })
        return ViewBinding { root }
    }

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.setting_config_pwd_protect))

    override fun processLogic() {}

    override fun setListener() {}

    private fun askBiometric() {
        // Resets the switch before verifying. Only onVerifySuccess is handled, so a failed or
        // cancelled check leaves protection off.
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
