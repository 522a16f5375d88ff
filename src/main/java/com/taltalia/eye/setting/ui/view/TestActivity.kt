/*
 * Debug screen for DebugPresenter, with every view created lazily in code and stacked in a scroll
 * view under the title bar. Buttons and checkboxes call the presenter directly. The presenter
 * answers through the show* callbacks, which fill the checkbox, the server hint and two text
 * areas. The info area is rebuilt in steps: the push mode resets it, the push token rewrites it
 * together with the saved mode line, and the id is appended. The server test area is either
 * replaced or added to, depending on a flag.
 */
package com.taltalia.eye.setting.ui.view

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.taltalia.core.ui.contract.DebugContract
import com.taltalia.core.ui.model.DebugModel
import com.taltalia.core.ui.presenter.DebugPresenter
import com.taltalia.core.databinding.PublicoIncludeTitleBinding
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.setting.R
import com.taltalia.eye.publico.util.SystemUtil

/** The debug screen of DebugPresenter: debug mode, server address, push state, id, logs and a server test. */
class TestActivity : TitlebarBaseActivity<ViewBinding, DebugPresenter>(), DebugContract.View {
    private val debugMode by lazy { CheckBox(this).apply { text = "Debug" } }
    private val server by lazy { EditText(this).apply { hint = "Server" } }
    private val hsServer by lazy { EditText(this).apply { hint = "HS server" } }
    private val restart by lazy { Button(this).apply { text = "Save and restart" } }
    private val appLog by lazy { Button(this).apply { text = "App log" } }
    private val systemLog by lazy { Button(this).apply { text = "System log" } }
    private val serverTest by lazy { CheckBox(this).apply { text = "Server test" } }
    private val info by lazy { TextView(this) }
    private val testInfo by lazy { TextView(this) }
    /**
     * Keeps the push mode line so that showPushState can write it again together with the token.
     */
    private var pushInfo = ""

    override fun createPresenter() = DebugPresenter(DebugModel(), this)

    override fun getViewBinding(): ViewBinding {
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(40, 40, 40, 40) }
        // This list sets the top-to-bottom order of the views on screen.
        listOf(debugMode, server, hsServer, restart, appLog, systemLog, serverTest, info, testInfo).forEach { list.addView(it) }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(PublicoIncludeTitleBinding.inflate(layoutInflater).root)
        root.addView(ScrollView(this).apply { addView(list) })
        return ViewBinding { root }
    }

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.setting_test))

    /**
     * Only starts the request. The results come back later through the show* callbacks.
     */
    override fun processLogic() = mPresenter.getDebugInfo()

    override fun setListener() {
        debugMode.setOnClickListener { mPresenter.debugModeSwitch() }
        // Sends the trimmed text of both fields. The current server address is shown only as a
        // hint, so a field the user has not typed in sends an empty string.
        restart.setOnClickListener { mPresenter.switchServerAndRestart(server.text.toString().trim(), hsServer.text.toString().trim()) }
        appLog.setOnClickListener { mPresenter.sendAppLog() }
        systemLog.setOnClickListener { mPresenter.sendSystemLog() }
        serverTest.setOnCheckedChangeListener { _, isChecked -> mPresenter.serverTest(isChecked) }
    }

    override fun showDebugModeSwitchView(isDebugMode: Boolean) { debugMode.isChecked = isDebugMode }

    override fun showServerAddressView(server: String) { this.server.hint = server }

    /**
     * Replaces the whole info text, so this must come before showPushState and showId.
     */
    override fun showPushMode(pushMode: Int) { pushInfo = "push mode: $pushMode"; info.text = pushInfo }

    /**
     * Rewrites info from pushInfo, so an id appended earlier is lost. showId has to come after
     * this.
     */
    override fun showPushState(token: String) { info.text = "$pushInfo\npush token: $token" }

    override fun showId(id: String, isMainOem: Boolean) { info.append("\nid: $id" + if (isMainOem) " (main)" else "") }

    override fun restartApp() = SystemUtil.restartApp(this)

    /**
     * Lets the user pick an app for the log intent, with no chooser title.
     */
    override fun sendLog(intent: Intent) = startActivity(Intent.createChooser(intent, null))

    override fun showServiceTestInfo(info: String, isClear: Boolean) {
        // With isClear the new line replaces the text. Otherwise it is appended on a new line.
        if (isClear) testInfo.text = info else testInfo.append("\n" + info)
    }
}
