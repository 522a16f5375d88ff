/*
 * Turns an unlock shortcut into an unlock attempt. The shortcut's JSON extra becomes an
 * UnlockShortcutBean, which goes either to a Bluetooth scan or to the view model's checkUnlock.
 * The view model reports back through the LiveData observed in startObserve, which can open the
 * password dialog, ask for biometric verification, or show a message and close. The overridden
 * finish sits in front of every close: while stored credentials exist but login has not succeeded,
 * it shows a wait dialog instead of closing. The login event handler or the timeout observer then
 * ends the activity through super.finish.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.databinding.PublicoCustomProgressBinding
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutBean
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.MessageLoginState
import com.taltalia.eye.publico.event.MessageShowPasswordDialogEvent
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyUnlockDialog
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityCustomProgressDlgBinding
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.core.R as CoreR

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceUnlockActivity :
    BaseVMActivity<ActivityCustomProgressDlgBinding>() {

    /**
     * Created lazily in checkBluetoothState and used only to read whether the adapter is enabled.
     */
    private var bluetoothManager: BluetoothManager? = null
    val viewModel: DeviceUnlockViewModel by viewModel()
    /**
     * Evaluated once when the activity is constructed, so later changes to the stored account or
     * password do not affect the wait-for-login behaviour of finish.
     */
    private val canWaitLogin =
        !TextUtils.isEmpty(AppInfo.getInstance().account) && !TextUtils.isEmpty(
            AppInfo.getInstance().password
        )
    private var waitLoginDialog: AlertDialog? = null
    /**
     * Set before the enable-Bluetooth request is launched so the result callback can recover the
     * bean after the system dialog returns.
     */
    private var pendingBluetoothBean: UnlockShortcutBean? = null
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. Denial or a missing pending bean routes to finish.
     */
    private val bluetoothEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val bean = pendingBluetoothBean
            if (result.resultCode == RESULT_OK && bean != null) {
                // 初始化蓝牙扫描
                val bluetoothAdapter =
                    (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                viewModel.initBlueTooth(bluetoothAdapter, bluetoothAdapter.bluetoothLeScanner, bean.u)
                startScan()
            } else {
                LogUtil.i("open bluetooth cancel")
                finish()
            }
        }

    /**
     * Acts only while the wait dialog is visible, so a login event that arrives with no pending
     * wait is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceive(messageLoginState: MessageLoginState) {
        LogUtil.i("messageLoginState :${messageLoginState.isLogin}")
        if (waitLoginDialog?.isShowing == true) {
            showWaitLogin(false)
            if (messageLoginState.isLogin.not()) {
                RouterCenter.navigationActivity(this, "/account/LoginActivity")
            }
            // Calls super.finish directly, so the override's wait check cannot reopen the dialog.
            super.finish()
        }
    }

    override fun getViewBinding(): ActivityCustomProgressDlgBinding =
        ActivityCustomProgressDlgBinding.inflate(layoutInflater)

    override fun useEventBus() = true

    /**
     * Reruns the whole shortcut flow from the activity's current intent, including the permission
     * checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceive(messageLoginState: MessageShowPasswordDialogEvent) {
        LogUtil.i("kaisuo")
        shortcutUnlock(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * If the adapter is disabled, control returns later through bluetoothEnableLauncher, which
     * repeats the same init-and-scan steps on RESULT_OK.
     */
    private fun checkBluetoothState(launcher: ActivityResultLauncher<Intent>, bean: UnlockShortcutBean) {
        if (bluetoothManager == null) {
            bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        }

        if (!bluetoothManager!!.adapter.isEnabled) {
            launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            // 初始化蓝牙扫描
            val bluetoothAdapter =
                (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            viewModel.initBlueTooth(bluetoothAdapter, bluetoothAdapter.bluetoothLeScanner, bean.u)
            startScan()
        }
    }

    // 检查是否登录
    private fun checkIsLogin(): Boolean {
        return if (AppVariate.isLoginSuccess()) {
            dismissWaitLoginDialog()
            true
        } else {
            if (viewModel.loginTimeOut) {
                dismissWaitLoginDialog()
                RouterCenter.navigationActivity(this, "/account/LoginActivity")
                super.finish()
            } else {
                showWaitLogin(true)
            }
            false
        }
    }

    private fun dismissWaitLoginDialog() {
        if (waitLoginDialog?.isShowing == true) {
            showWaitLogin(false)
        }
    }

    private fun isDialogStyleActivity(): Boolean {
        // Reads windowIsFloating from the current theme, defaulting to false, and recycles the
        // TypedArray after the single read.
        val array = obtainStyledAttributes(intArrayOf(android.R.attr.windowIsFloating))
        val res = array.getBoolean(0, false)
        array.recycle()
        return res
    }

    /*
    * 处理快捷方式
    */
    private fun shortcutUnlock(intent: Intent) {
        // An empty or missing extra closes at once. A JSON that parses to null, or that has an
        // empty u, returns without calling finish.
        val json = intent.getStringExtra("intent_unlock_shortcut_info")
        if (TextUtils.isEmpty(json)) {
            finish()
            return
        }
        LogUtil.i("unlock shortcut info:$json")
        val bean = QvGsonUtil.getInstance().fromJson(json, UnlockShortcutBean::class.java)
        if (bean == null || TextUtils.isEmpty(bean.u)) return
        val device = DeviceManager.getDevice(bean.u)
        if (device == null) {
            showMessage(R.string.key_shortcut_device_was_deleted)
            finish()
            return
        }
        // A t of "2" selects the Bluetooth path and every other value selects checkUnlock. Shared
        // devices are checked against type "25" here and "1001" on the other branch.
        if (bean.t == "2") {
            if (device.isShareDevice) {
                val hasPermission =
                    SharePermissionUtil.checkPermissionType(device, "25")
                val hasPeriodVideoPermission =
                    SharePermissionUtil.checkHavePermissionChannel(
                        device,
                        "25"
                    )
                // Lacking the permission type is reported first. If checkHavePermissionChannel
                // returns true, the sdk_err_share_no_period message is shown instead.
                if (!hasPermission) {
                    showMessage(CoreR.string.key_download_nopermission)
                    finish()
                    return
                } else if (hasPeriodVideoPermission) {
                    showMessage(CoreR.string.sdk_err_share_no_period)
                    finish()
                    return
                }
            }
            // 蓝牙解锁
            pendingBluetoothBean = bean
            val launcher = bluetoothEnableLauncher
            // checkBluetoothState runs only from the callback passed to
            // QvPermissionUtils.bluetooth.
            QvPermissionUtils.bluetooth(this) { checkBluetoothState(launcher, bean) }
        } else {
            if (device.isShareDevice) {
                val hasPermission =
                    SharePermissionUtil.checkPermissionType(device, "1001")
                val hasPeriodVideoPermission =
                    SharePermissionUtil.checkHavePermissionChannel(
                        device,
                        "1001"
                    )
                if (!hasPermission) {
                    showMessage(CoreR.string.key_download_nopermission)
                    finish()
                    return
                } else if (hasPeriodVideoPermission) {
                    showMessage(CoreR.string.sdk_err_share_no_period)
                    finish()
                    return
                }
            }
            // 单次解锁或密码解锁
            viewModel.checkUnlock(json!!)
        }
    }

    /*
    * 获取解锁code
    */
    private fun showEnterUnlockPassword(
        uid: String,
        channelNum: Int,
        lockNum: Int,
    ) {
        LogUtil.i("showEnterUnlockPassword: $uid  channelNum= $channelNum lockNum= $lockNum")
        val device = DeviceManager.getDevice(uid)
        // Devices flagged isAcDevice get a failure message and close without the dialog. A device
        // missing from DeviceManager still gets the dialog.
        if (device != null && device.isAcDevice) {
            showMessage(R.string.key_unlock_fail)
            finish()
            return
        }
        // The entered code goes to startUnlocking together with the same uid, channel and lock
        // numbers. Cancelling the dialog closes the activity, subject to the login wait in finish.
        MyUnlockDialog(mContext).apply {
            setOnUnlockListener { code ->
                viewModel.startUnlocking(uid, channelNum, lockNum, code)
            }
            setOnCancelListener {
                LogUtil.i("cancel showEnterUnlockPassword")
                finish()
            }
        }.show()
    }

    /**
     * Builds the dialog once on first use and reuses it afterwards. It cannot be cancelled by
     * touch or back, so only showWaitLogin(false) or a close removes it.
     */
    fun showWaitLogin(show: Boolean) {
        if (waitLoginDialog == null) {
            with(PublicoCustomProgressBinding.inflate(layoutInflater, binding.root, false)) {
                tvInfo.setText(R.string.key_wait_login)
                tvInfo.visibility = View.VISIBLE
                waitLoginDialog = AlertDialog.Builder(this@DeviceUnlockActivity, R.style.CustomDialog).setView(root).create()
                waitLoginDialog?.setCanceledOnTouchOutside(false)
                waitLoginDialog?.setCancelable(false)
            }
        }
        if (show) {
            if (waitLoginDialog?.isShowing == false) {
                waitLoginDialog?.show()
            }
        } else {
            waitLoginDialog?.dismiss()
        }
    }

    private fun startScan() {
        viewModel.startScanBle()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        messageLiveData.observe(this@DeviceUnlockActivity) {
            showMessage(it)
            // Clears the global Bluetooth-unlock flag before closing whenever the view model
            // reports a message.
            AppVariate.isBluetoothUnlock = false
            finish()
        }
        enterPwdLiveData.observe(this@DeviceUnlockActivity) { info ->
            showEnterUnlockPassword(info.first, info.second, info.third)
        }
        // Each emission builds a new QvBiometricUtil and passes the triple to startUnlock on
        // success. A failure only shows its text and leaves the activity open.
        biometricUtilLiveData.observe(this@DeviceUnlockActivity) { info ->
            val context = mContext as FragmentActivity
            val biometricUtil = QvBiometricUtil(context)
            SystemUtil.requestBiologicalVerify(
                biometricUtil,
                false,
                object : SystemUtil.BiometricVerifyCallBack {
                    override fun onSuccess() {
                        viewModel.startUnlock(info.first, info.second, info.third)
                    }

                    override fun onFail(info: String) {
                        // 生物识别失败回调
                        showMessage(info)
                    }

                    override fun onTextClick() {
                    }

                    override fun onNoBiometric() {
                        showMessage(getString(CoreR.string.key_biological_verify_none_enrolled))
                        finish()
                    }

                    override fun onLockout(errCode: Int) {}
                }
            )
        }
        loginTimeOutLiveData.observe(this@DeviceUnlockActivity) {
            LogUtil.i("wait login timeout $isUnlocking")
            // While an unlock is running the timeout is ignored. finish resets isUnlocking to
            // false, so a later timeout does route to login.
            if (isUnlocking) {
                return@observe
            }
            showWaitLogin(false)
            RouterCenter.navigationActivity(this@DeviceUnlockActivity, "/account/LoginActivity")
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i("----------------- on create")
    }

    override fun onStart() {
        super.onStart()
        LogUtil.i("----------------- on start")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i("----------------- on resume")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i("----------------- on pause")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.i("----------------- on stop")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("----------------- on destroy")
    }

    /**
     * Every requested orientation is replaced with SCREEN_ORIENTATION_UNSPECIFIED, so callers
     * cannot lock this activity's orientation.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    override fun initData() {
        // Starts the view model's login timeout only when login is pending and stored credentials
        // exist, the same condition under which finish waits.
        if (!AppVariate.isLoginSuccess() && canWaitLogin) {
            viewModel.setTimeout()
        }
        // 判断开屏
        if (!(AppVariate.isFirstStart && SpUtil.getInstance().biologicalPasswordProtect && !AppVariate.isFirstStart)) {
            shortcutUnlock(intent)
        }
    }

    override fun showResult(result: Int) {
        super.showResult(result)
        // Any result shown through the base class ends the activity, which still passes through
        // the login wait in finish.
        finish()
    }
    override fun finish() {
        // Example: stored credentials exist but login has not succeeded and the timeout has not
        // passed. Here checkIsLogin shows the wait dialog and finish returns. A later
        // MessageLoginState with isLogin true dismisses the dialog and calls super.finish. With
        // isLogin false, it opens the login screen first.
        viewModel.isUnlocking = false
        LogUtil.i("----------------- on finish")
        // Stay open while waiting for the login to complete
        if (canWaitLogin && !checkIsLogin()) return

        super.finish()
    }
}
