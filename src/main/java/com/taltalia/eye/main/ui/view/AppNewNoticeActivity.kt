/*
 * Shows one app notice as HTML in a WebView: either the notice whose id arrives in the launching
 * Intent, or the first notice of a list fetched by the view model. initData reads the extras
 * through checkGetNoticeDetail, which asks the view model for a detail or a list. Results come
 * back through the LiveData observers registered in startObserve, and the list observer feeds its
 * first id back into a detail request. A shown detail also appends its id to the user's stored
 * read list. When login has not succeeded but stored credentials exist, a view-model timeout is
 * armed, and the wait-login dialog, the timeout observer, the login event and the finish paths all
 * act on waitLoginDialog and viewModel.isUnlocking.
 */
package com.taltalia.eye.main.ui.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.databinding.PublicoCustomProgressBinding
import com.taltalia.core.export.RouterService
import com.taltalia.core.ui.ktx.appnotice.AppNoticeViewModel
import com.taltalia.eye.main.R
import com.taltalia.eye.main.databinding.MainActivityAppNoticeNewBinding
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.MessageLoginState
import com.taltalia.eye.publico.entity.UserNotifyInfo
import com.taltalia.eye.publico.ktx.mvvm.BaseActivity
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvDateUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.properties.Delegates

/**
 * Opened through the ARouter path below; its behaviour depends on the extras read in
 * checkGetNoticeDetail.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
@Route(path = "/main/AppNewNoticeActivity")
class AppNewNoticeActivity : BaseActivity<MainActivityAppNoticeNewBinding>() {
    private val viewModel by viewModel<AppNoticeViewModel>()
    /**
     * Evaluated once when the activity is constructed: true only when both the stored account and
     * password are non-empty, so credential changes after that point are not seen.
     */
    private val canWaitLogin =
        !TextUtils.isEmpty(AppInfo.instance.account) && !TextUtils.isEmpty(AppInfo.instance.password)
    private var waitLoginDialog: AlertDialog? = null
    /**
     * Title and time from the Intent are displayed only when the server answers with code 8; time
     * defaults to 0 when the extra is missing.
     */
    private var title: String? = ""
    private var time: Long = 0
    private var list: List<String> = ArrayList()
    /**
     * Pairs of notice id and a Long from the list result; list holds the ids in the same order.
     */
    private var pairList: List<Pair<String, Long>> = ArrayList()
    private var isListMode = false
    /**
     * When true, the title-bar back action switches the main screen to the notify-list fragment
     * before closing.
     */
    private var isBackList = false

    override fun getViewBinding(): MainActivityAppNoticeNewBinding {
        return MainActivityAppNoticeNewBinding.inflate(layoutInflater)
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            // The pair's first value decides whether the retry button is shown; the second is the
            // text put on the failure panel.
            messageLiveData.observe(this@AppNewNoticeActivity) {
                binding.clConnectFail.root.visibility = View.VISIBLE
                binding.clConnectFail.tvConnectDeviceFail.setText(it.second)
                if (it.first) {
                    binding.clConnectFail.btRetry.visibility = View.VISIBLE
                } else {
                    binding.clConnectFail.btRetry.visibility = View.GONE
                }
            }
            getDetailLiveData.observe(this@AppNewNoticeActivity) {
                if (it.first.retSuccess()) {
                    binding.clConnectFail.root.visibility = View.GONE
                    binding.tvMessage.loadDataWithBaseURL(
                        null,
                        it.first.result.content ?: "",
                        "text/html",
                        "UTF-8",
                        null
                    )
                    binding.tvTitle.text = it.first.result.title
                    binding.tvTime.text = QvDateUtil.getDateToString(it.first.result.publishTime)
                    // A user with no stored record gets a fresh UserNotifyInfo keyed by the
                    // current user id.
                    val userNotifyInfo =
                        AppDatabase.getUserNotifyInfo(AppVariate.getUser().id)
                            ?: UserNotifyInfo(AppVariate.getUser().id)
                    // For example, stored "a1,b2" and notice id "c3" give "a1,b2,c3", and an empty
                    // store gives just "c3". Ids already present are not checked, so reading the
                    // same notice twice appends it again.
                    val oldNotify = userNotifyInfo.notify
                    // Remember the notice as read by appending its id to the stored list
                    val notify = if (TextUtils.isEmpty(oldNotify)) {
                        it.first.result.clientNoticeId
                    } else {
                        "$oldNotify,${it.first.result.clientNoticeId}"
                    }
                    userNotifyInfo.notify = notify
                    userNotifyInfo.save()
                } else if (it.first.code == 8) {
                    AppVariate.lastGetNoticeTime = null
                    binding.clConnectFail.root.visibility = View.GONE
                    binding.tvMessage.loadDataWithBaseURL(
                        null,
                        "<html><body style='color: white;'>${resources.getString(R.string.key_no_app_notice)}</body></html>",
                        "text/html",
                        "UTF-8",
                        null
                    )
                    binding.tvTitle.text = title
                    binding.tvTime.text = QvDateUtil.getDateToString(time)
                } else {
                    binding.clConnectFail.tvConnectDeviceFail.setText(R.string.key_ret_connect_service_fail)
                    binding.clConnectFail.root.visibility = View.VISIBLE
                }
            }
            getNoticeListLiveData.observe(this@AppNewNoticeActivity) {
                // A null or empty result leaves the screen unchanged. Only the first id is opened:
                // for [("n1", …), ("n2", …)] the detail request is for "n1".
                if (it != null && it.isNotEmpty()) {
                    pairList = it.toList()
                    list = pairList.map { item -> item.first }
                    if (list.isNotEmpty()) {
                        viewModel.checkGetNoticeDetail(list[0])
                    }
                }
            }
            loginTimeOutLiveData.observe(this@AppNewNoticeActivity) {
                LogUtil.i("wait login timeout " + viewModel.isUnlocking)
                // While the view model reports unlocking, the timeout is ignored. Otherwise the
                // dialog is hidden and super.finish() bypasses this class's finish override, so
                // isUnlocking is not reset on this path.
                if (viewModel.isUnlocking) {
                    return@observe
                }
                showWaitLogin(false)
                super@AppNewNoticeActivity.finish()
            }
        }
        return viewModel
    }

    private var lastNoticeTime by Delegates.notNull<Long>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(bundle: Bundle?) {
        setTitlebar(
            getString(R.string.key_system_message),
            R.drawable.publico_selector_btn_back
        ) {
            if (isBackList) {
                RouterService.Main { service ->
                    service.switchFunction(AppVariate.fragmentTagNotifyList)
                }
            }
            finish()
        }
        // Retry leaves the choice of which request to repeat to the view model.
        binding.clConnectFail.btRetry.setOnClickListener {
            viewModel.reGetDetail()
        }
        binding.clConnectFail.btCancel.setOnClickListener {
            finish()
        }
        // JavaScript is needed for the onPageFinished script that turns the body text white,
        // matching the background colour set on the next line.
        binding.tvMessage.settings.javaScriptEnabled = true
        binding.tvMessage.setBackgroundColor(resources.getColor(R.color.public_bg_color))
        binding.tvMessage.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                view.evaluateJavascript("document.body.style.color = 'white';", null)
            }

            // Every link the page tries to open is handed to an ACTION_VIEW Intent, and returning
            // true stops the WebView from loading it itself.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: String?
            ): Boolean {
                val i = Intent(
                    Intent.ACTION_VIEW,
                    request?.let { Uri.parse(it) })
                startActivity(i)
                return true
            }
        }
    }

    override fun initData() {
        // The timeout is armed only when login has not succeeded and stored credentials exist.
        if (!AppVariate.isLoginSuccess()) {
            if (canWaitLogin) {
                LogUtil.i("set timeout")
                viewModel.setTimeout()
            }
        }
        val it = intent
        checkGetNoticeDetail(it)
    }

    /**
     * All extras are read again on each call, and list mode takes priority over a detail id.
     */
    private fun checkGetNoticeDetail(intent: Intent) {
        isListMode = intent.getBooleanExtra(
            "intent_app_notice_mode_list",
            false
        )
        isBackList = intent.getBooleanExtra(
            "intent_app_notice_detail_back",
            false
        )
        title = intent.getStringExtra("intent_app_notice_detail_title")
        time =
            intent.getLongExtra("intent_app_notice_detail_time", 0)
        if (isListMode) {
            dealNoticeList()
        } else {
            dealNoticeDetail(intent)
        }
    }

    private fun dealNoticeDetail(intent: Intent) {
        val id = intent.getStringExtra("intent_app_notice_detail_id")
        // A missing or empty id closes the screen at once, so the later id!! never sees null.
        if (TextUtils.isEmpty(id)) {
            finish()
            return
        }
        LogUtil.i("app notice detail:$id")
        viewModel.checkGetNoticeDetail(id!!)
    }

    private fun dealNoticeList() {
        viewModel.checkGetNoticeList()
    }

    /**
     * Hides the dialog only if it exists and is showing.
     */
    private fun dismissWaitLoginDialog() {
        if (waitLoginDialog != null) {
            if (waitLoginDialog!!.isShowing) {
                showWaitLogin(false)
            }
        }
    }

    // Ignore the requested value and always let the system choose the orientation
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    /**
     * Reads windowIsFloating from the current theme, defaulting to false when it is absent. The
     * TypedArray is recycled before returning.
     */
    private fun isDialogStyleActivity(): Boolean {
        val xType = intArrayOf(android.R.attr.windowIsFloating)
        val theme = obtainStyledAttributes(xType)
        val isDialog = theme.getBoolean(0, false)
        theme.recycle()
        return isDialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.i(" orientation is portrait ${newConfig.orientation == Configuration.ORIENTATION_PORTRAIT}")
    }

    internal fun showWaitLogin(show: Boolean) {
        // The dialog is built lazily once and reused. It cannot be cancelled by touch or back, so
        // only code dismisses it.
        if (waitLoginDialog == null) {
            val bind = PublicoCustomProgressBinding.inflate(
                layoutInflater,
                binding.root,
                false
            )
            bind.tvInfo.setText(R.string.key_wait_login)
            bind.tvInfo.visibility = View.VISIBLE
            waitLoginDialog = AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(bind.root).create()
            waitLoginDialog?.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
        if (show) {
            // The isShowing check avoids calling show on a dialog that is already visible; a null
            // dialog yields null, not false, and is skipped.
            if (waitLoginDialog?.isShowing == false) {
                waitLoginDialog?.show()
            }
        } else {
            waitLoginDialog?.dismiss()
        }
    }

    /**
     * Any result passed to showResult also closes the screen.
     */
    override fun showResult(showCode: Int) {
        super.showResult(showCode)
        finish()
    }

    override fun finish() {
        // Resets isUnlocking on every close that goes through this override; calls to
        // super.finish() elsewhere skip this.
        viewModel.isUnlocking = false
        LogUtil.i("----------------- on finish")
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i("----------------- on create")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i("----------------- on pause")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.i("----------------- on stop")
    }

    override fun onStart() {
        super.onStart()
        LogUtil.i("----------------- on start")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i("----------------- on resume")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("----------------- on destroy")
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceive(messageLoginState: MessageLoginState) {
        LogUtil.i("messageLoginState :" + messageLoginState.isLogin)
        if (waitLoginDialog != null) {
            if (waitLoginDialog!!.isShowing) {
                showWaitLogin(false)
                super.finish()
            }
        }
    }

    /**
     * Returns true and hides the dialog once login has succeeded. Otherwise it closes the screen
     * if the view model has timed out, or shows the wait dialog, and returns false in both cases.
     */
    private fun checkIsLogin(): Boolean {
        if (AppVariate.isLoginSuccess()) {
            dismissWaitLoginDialog()
            return true
        }
        if (viewModel.loginTimeOut) {
            dismissWaitLoginDialog()
            super.finish()
        } else {
            showWaitLogin(true)
        }
        return false
    }
}
