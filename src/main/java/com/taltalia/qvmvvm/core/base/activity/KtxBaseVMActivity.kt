package com.taltalia.qvmvvm.core.base.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Base of the MVVM screens. onCreate runs onPreStart first (false closes the screen), then sets the
 * view binding as content, colours the status bar, and calls initView, startObserve and initData in
 * that order; the messages and loading state the observed ViewModel posts are shown. Screens that useEventBus are registered while they live. Every intent started from
 * the screen passes through initIntent, where subclasses add the extras the next screen needs.
 */
abstract class KtxBaseVMActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T

    val mContext: AppCompatActivity
        get() = this

    abstract fun getViewBinding(): T

    abstract fun initView(savedInstanceState: Bundle?)

    /** Observes the screen's ViewModel; returns it. */
    abstract fun startObserve(): KtxBaseViewModel?

    abstract fun initData()

    @ColorRes
    abstract fun getStatusBarColor(): Int

    abstract fun showOrHideLoading(isShow: Boolean)

    /** Shows an SDK result code to the user. */
    abstract fun showResult(result: Int)

    /** Runs before the content is built; false closes the screen. */
    open fun onPreStart(): Boolean = true

    open fun useEventBus(): Boolean = false

    /** Whether the content is laid out under the system bars. */
    open fun useEdgeToEdge(): Boolean = false

    /** Adds extras to an intent about to be started from this screen. */
    open fun initIntent(intent: Intent) {
        // The base screen passes nothing on.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!onPreStart()) {
            finish()
            return
        }
        if (useEdgeToEdge()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        window.statusBarColor = ContextCompat.getColor(this, getStatusBarColor())
        binding = getViewBinding()
        setContentView(binding.root)
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView(savedInstanceState)
        startObserve()?.let { observeViewModel(it) }
        initData()
    }

    /** Shows what the ViewModel asks for: messages and the loading indicator. */
    private fun observeViewModel(viewModel: KtxBaseViewModel) {
        viewModel.messageEvent.observe(this) { message ->
            if (message.text != null) showMessage(message.text) else if (message.resId != 0) showMessage(message.resId)
        }
        viewModel.loadingEvent.observe(this) { showOrHideLoading(it) }
    }

    override fun startActivity(intent: Intent) {
        initIntent(intent)
        super.startActivity(intent)
    }

    fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showMessage(@StringRes resId: Int) {
        showMessage(getString(resId))
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
