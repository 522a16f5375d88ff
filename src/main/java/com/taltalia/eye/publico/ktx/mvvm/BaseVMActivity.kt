/*
 * Base activity for view-binding screens that drives a shared title bar, two dialogs triggered by
 * EventBus events, and a loading dialog. Every title-bar helper works through the lazily found
 * bar, and the setTitlebar overloads fill in defaults and end in the three- or four-argument form,
 * which sets the text first and then the colours. EventBus delivery is switched on by useEventBus,
 * and both handlers run on the main thread. The screen orientation is applied in onPreStart,
 * before the parent's own start work.
 */
package com.taltalia.eye.publico.ktx.mvvm

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding

import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.R
import com.taltalia.core.export.RouterService
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.event.NotifyPushEvent
import com.taltalia.eye.publico.event.ShowUnlockDialogEvent
import com.taltalia.eye.publico.util.PushDialogManager
import com.taltalia.eye.publico.util.SnackBarUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.dialog.MyUnlockDialog
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.QvSystemUtil
import com.taltalia.qvmvvm.core.base.activity.KtxBaseVMActivity
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseVMActivity<T : ViewBinding> : KtxBaseVMActivity<T>() {

    /**
     * Kept in a field so the button callbacks, built before show(), can dismiss the same dialog.
     */
    private var pushNotifyDialog: MyDialog2? = null
    /**
     * Kept between events so a later ShowUnlockDialogEvent can dismiss the dialog an earlier one
     * opened.
     */
    private var myUnlockDialog: MyUnlockDialog? = null

    /**
     * 标题栏
     */
    protected val mTitleBar : CommonTitleBar by lazy {
        // Looked up on first use and then cached; the !! throws when the layout has no
        // publico_titlebar view, so no helper here works on such a layout.
        binding.root.findViewById<CommonTitleBar>(R.id.publico_titlebar)!!
    }

    /**
     * 设置title文字
     * @param title title文字
     */
    protected open fun setTitlebar(title: String?) {
        setTitlebar(title, R.color.public_titlebar_bg, true)
    }

    fun showSnackBar(resStr: Int) {
        // The title bar is the anchor view for the snack bar, so this also needs the bar in the
        // layout.
        SnackBarUtil.Show(mTitleBar, getString(resStr))
    }

    /**
     * 设置title文字、title背景颜色
     * @param title title文字
     * @param bgColorRes title背景颜色
     * */
    protected open fun setTitlebar(title: String?, bgColorRes: Int) {
        setTitlebar(title, bgColorRes, true)
    }

    fun showSnackBar(str: String?) {
        SnackBarUtil.Show(mTitleBar, str)
    }

    /**
     * 设置title文字、标题背景颜色 是否显示返回按钮
     * @param title title文字
     * @param showBack 是否显示返回按钮
     */
    protected open fun setTitlebar(title: String?, showBack: Boolean) {
        setTitlebar(title, R.color.public_titlebar_bg, showBack)
    }

    /**
     * 设置title文字、title背景颜色 是否显示返回按钮
     * @param title title文字
     * @param bgColorRes 标题背景颜色
     * @param showBack 是否显示返回按钮
     */
    protected open fun setTitlebar(title: String?, @ColorRes bgColorRes: Int, showBack: Boolean) {
        // Text goes first and colours second, because setTitlebarBg also picks the text colour.
        setTitleName(title)
        setTitlebarBg(bgColorRes)
        if (showBack) {
            val btn = mTitleBar.leftImageButton
            // The black back icon is used only when AppConfig.IS_WHITE_BG is on and the background
            // is exactly R.color.transparent; any other colour gets the default icon.
            val back = if (AppConfig.IS_WHITE_BG && bgColorRes == R.color.transparent) R.drawable.publico_selector_btn_back_black else R.drawable.publico_selector_btn_back
            btn.setImageResource(back)
            // This replaces any listener set on the bar before; only action value 2 finishes the
            // activity, and every other action is ignored.
            mTitleBar.setListener { _, action, _ ->
                if (action == 2) {
                    finish()
                }
            }
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used by
            // setLeftImageButtonVisible.
            mTitleBar.leftImageButton.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置title文字、title左按钮
     * @param title title文字
     * @param iconId 图标
     * @param listener 图标监听器
     */
    protected open fun setTitlebar(title: String?, @DrawableRes iconId: Int, listener: View.OnClickListener?) {
        setTitlebar(title, R.color.public_titlebar_bg, iconId, listener)
    }
    /**
     * 设置title文字、title背景颜色、title左按钮
     * @param title title文字
     * @param bgColorRes 标题背景颜色
     * @param iconId 图标
     * @param listener 图标监听器
     */
    protected open fun setTitlebar(title: String?, @ColorRes bgColorRes: Int, @DrawableRes iconId: Int, listener: View.OnClickListener?) {
        setTitleName(title)
        setTitlebarBg(bgColorRes)
        // Unlike the showBack form, this sets the click listener on the button itself and leaves
        // the button's visibility as it was.
        val btn = mTitleBar.leftImageButton
        btn.setImageResource(iconId)
        btn.setOnClickListener(listener)
    }

    /**
     * 设置标题栏图标
     * @param resId 图标资源
     */
    fun setTitlebarLeftBtn(@DrawableRes resId: Int, listener: View.OnClickListener?) {
        if (mTitleBar == null) {
            return
        }
        val btn = mTitleBar.leftImageButton ?: return
        btn.setImageResource(resId)
        btn.setOnClickListener(listener)
    }

    open fun setRightBtn(@DrawableRes res: Int, listener: View.OnClickListener?) {
        val btn : ImageButton = mTitleBar.rightImageButton ?: return
        btn.setImageResource(res)
        btn.setOnClickListener(listener)
    }

    open fun setRightBtn(@DrawableRes res: Int) {
        val btn = mTitleBar.rightImageButton ?: return
        btn.setImageResource(res)
    }

    /**
     * 设置右按钮为返回标志
     * */
    open fun setRightBackBtn() {
        // The cancel icon on the right leaves for the main screen instead of just closing this
        // one.
        setRightBtn(R.drawable.publico_selector_btn_cancel, View.OnClickListener { backToMain() })
    }

    protected open fun backToMain() {
        // Navigation is started before finish(), so the main screen is launched while this
        // activity is still alive.
        RouterCenter.navigationActivity(this, "/main/MainActivity")
        finish()
    }

    /**
     * Reads back the text now shown, trimmed, so it is empty or the layout's own text if
     * setTitleName never got a non-empty title.
     */
    open val titleName: String
        get() = mTitleBar.centerTextView.text.toString().trim()

    /**
     * 设置标题栏字体颜色
     * */
    open fun setTitleNameColor(colorRes:Int) {
        val titleTaxt = mTitleBar.centerTextView
        titleTaxt.setTextColor(resources.getColor(colorRes))
    }

    /**
     * 设置标题
     * @param title 标题文字
     */
    open fun setTitleName(title: String?) {
        // A null or empty title is ignored and the old text stays, so setTransparentTitleBar("")
        // keeps whatever text was already there.
        if (!TextUtils.isEmpty(title)) {
            val titleTaxt = mTitleBar.centerTextView
            titleTaxt.visibility = View.VISIBLE
            titleTaxt.ellipsize = TextUtils.TruncateAt.MIDDLE
            titleTaxt.text = title
        }
    }

    override fun getStatusBarColor(): Int {
        return com.taltalia.core.R.color.colorPrimary
    }

    fun setRightImageButtonVisible(visible: Boolean) {
        val btn = mTitleBar.rightImageButton ?: return
        btn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLeftImageButtonVisible(visible: Boolean) {
        val btn = mTitleBar.leftImageButton ?: return
        btn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置透明标题
     */
    protected open fun setTransparentTitleBar(showBack: Boolean) {
        setTitlebar("", R.color.transparent, showBack)
    }

    /**
     * 设置titlebar样式
     */
    fun setTitlebarBg(@ColorRes colorRes: Int) {
        // The same resolved colour is used for the bar and for the status-bar area it draws.
        val color = resources.getColor(colorRes)
        mTitleBar.setBackgroundColor(color) //设置背景色
        mTitleBar.setStatusBarColor(color) //设置状态栏背景色
        val titleTaxt = mTitleBar.centerTextView
        // A light background gets #333333 text and status-bar mode 0, and a dark one gets white
        // text and mode 1.
        if (QvSystemUtil.isLightColor(resources.getColor(colorRes))) {
            titleTaxt.setTextColor(Color.parseColor("#333333"))
            mTitleBar.changeStatusBarMode(0) //设置状态栏字体亮色模式(黑色)
        } else {
            titleTaxt.setTextColor(Color.WHITE)
            mTitleBar.changeStatusBarMode(1)
        }
    }

    /**
     * 设置Activity默认横屏或竖屏
     */
    protected open fun initActivityOrientation() {
        AppConfig.configDefaultActivityOrientation(this)
    }

    override fun useEventBus(): Boolean {
        return true

    }

    override fun onPreStart(): Boolean {
        // Orientation is set before the parent's pre-start step runs.
        initActivityOrientation()
        return super.onPreStart()
    }

    /**
     *
     * @param views 控件数组
     * @param repeat 是否过滤重复点击
     * @param listener 点击回调
     */
    fun setClickEvent(views: Array<View>, repeat: Boolean = true, listener: (View) -> Unit) {
        // Each view gets its own listener; when repeat is true, the click is passed to ClickFilter
        // with the view's id and dropped when filter returns true.
        views.forEach { view ->
            view.setOnClickListener { clicked ->
                if (repeat && ClickFilter.filter(clicked.id)) {
                    return@setOnClickListener
                }
                listener(view)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyPushEvent(event: NotifyPushEvent) {
        val pushDialogManager = PushDialogManager.getInstance()
        // Only one push dialog is shown at a time: if the shared manager already reports one
        // showing, this event is dropped.
        if (pushDialogManager.isDialogShowing) {
            return
        }
        // A new dialog is built for each event that gets through, replacing the reference to any
        // earlier one.
        pushNotifyDialog = MyDialog2(mContext)
        pushNotifyDialog!!.setMessage(R.string.key_new_system_message)
        // Both buttons dismiss the dialog and tell the manager, which lets the next push event
        // show its own dialog.
        pushNotifyDialog!!.setPositiveClickListener(R.string.key_view_detail) {
            pushNotifyDialog?.dismiss()
            pushDialogManager.onDialogDismiss()
            RouterService.Main {
                val intent = Intent().apply {
                    // The notice id and a back flag go to the notice detail screen opened through
                    // the Main router.
                    putExtra("intent_app_notice_detail_id", event.notifyId)
                    putExtra("intent_app_notice_detail_back", true)
                }
                it.startAppNoticeNewActivity(mContext, intent)
            }
        }
        pushNotifyDialog!!.setNegativeClickListener(R.string.key_later) {
            pushNotifyDialog?.dismiss()
            pushDialogManager.onDialogDismiss()
        }
        pushNotifyDialog!!.setCancelable(false)
        // The dialog is shown only if the manager grants the slot; otherwise it is built but never
        // displayed.
        if (pushDialogManager.tryShowDialog()) {
            pushNotifyDialog!!.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOneSignalNotificationEvent(event: ShowUnlockDialogEvent) {
        // A hide event only dismisses the current dialog, if any.
        if (!event.isShowDialog) {
            myUnlockDialog?.dismiss()
            return
        }
        // Any earlier unlock dialog is closed before a new one is made, so this activity shows at
        // most one.
        myUnlockDialog?.dismiss()
        myUnlockDialog = MyUnlockDialog(mContext)
        if (event.isShakeUnlock) {
            myUnlockDialog?.setTitle(R.string.K10174_Shakeunlock)
        } else {
            myUnlockDialog?.setTitle(R.string.K10172_NearUnlock)
        }
        // Back and outside taps cannot close it; only a later hide event or other code dismisses
        // it.
        myUnlockDialog?.setCancelable(false)
        myUnlockDialog?.setCanceledOnTouchOutside(false)
        myUnlockDialog?.show()
    }

    protected open fun initProgressDialog() {
        // Created once and reused by every later call to showOrHideLoading.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(mContext, R.style.CustomDialog)
            mProgressDialog?.setCanceledOnTouchOutside(false)
            mProgressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
    }

    protected var mProgressDialog: ProgressDialog? = null

    override fun showOrHideLoading(isShow: Boolean) {
        if (isShow) {
            initProgressDialog()
            if (mProgressDialog != null && !mProgressDialog!!.isShowing) {
                // Cancelling the loading dialog finishes the whole activity.
                mProgressDialog!!.setOnCancelListener { finish() }
                mProgressDialog!!.show()
                // Called after show(), so the custom layout replaces the content the dialog builds
                // when it is shown.
                mProgressDialog!!.setContentView(R.layout.publico_custom_progress_dlg)
            }
        } else {
            // Hiding does nothing when no dialog exists or it is not showing.
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
    }

    override fun showResult(result: Int) {
        // The numeric result is turned into a message by QvSdkErrorUtil and then shown.
        val sdkResult = QvSdkErrorUtil.getSdkResult(result)
        showMessage(sdkResult)
    }

    override fun useEdgeToEdge(): Boolean {
        return true
    }
}
