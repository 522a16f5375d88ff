/*
 * Single full-screen WebView whose links open inside it; the back key walks its history before
 * closing the screen.
 */
package com.taltalia.core.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the page of extra intent_target_url, titled by intent_title (a string resource id or text). */
class WebCommonActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A resource id wins. 0 means the extra is absent or not an int, and then it is read as
        // text, empty if missing.
        val titleRes = intent.getIntExtra("intent_title", 0)
        title = if (titleRes != 0) getString(titleRes) else intent.getStringExtra("intent_title") ?: ""
        webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Without the URL extra nothing is loaded and the page stays blank.
        intent.getStringExtra("intent_target_url")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
