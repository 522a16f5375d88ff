/*
 * Builds the about page in code as a vertical list of text rows: the app label, the version, and
 * two rows that open WebCommonActivity with a URL and a title.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.taltalia.eye.BuildConfig
import android.content.Intent
import com.taltalia.core.ui.activity.WebCommonActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.setting.R

/** App name and version, with the privacy policy and user agreement pages. */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.setting_about)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(40, 40, 40, 40) }
        // Local helper that appends one padded row; rows given a click lambda become clickable,
        // and the others get no listener.
        fun row(text: CharSequence, click: (() -> Unit)? = null) = root.addView(TextView(this).apply {
            this.text = text
            setPadding(0, 24, 0, 24)
            click?.let { c -> setOnClickListener { c() } }
        })
        row(applicationInfo.loadLabel(packageManager))
        row("V" + BuildConfig.VERSION_NAME)
        row(getString(R.string.taltalia_key_Privacy_Policy)) { openWeb(AppConfig.ST_PRIVACY_POLICY_URL, R.string.taltalia_key_Privacy_Policy) }
        row(getString(R.string.account_service_agreement)) { openWeb(AppConfig.ST_TERMS_SERVICE_URL, R.string.account_service_agreement) }
        setContentView(root)
    }

    private fun openWeb(url: String, titleRes: Int) {
        // The title goes in as a string resource id, an Int, not as resolved text.
        startActivity(Intent(this, WebCommonActivity::class.java).putExtra("intent_target_url", url).putExtra("intent_title", titleRes))
    }
}
