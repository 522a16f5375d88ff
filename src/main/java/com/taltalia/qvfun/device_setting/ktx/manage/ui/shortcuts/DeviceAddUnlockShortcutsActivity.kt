/*
 * Lets the user create a home-screen unlock shortcut for a device from a name, an unlock type and
 * one channel and lock picked from a list. The view model fills a list it shares with the adapter,
 * and its LiveData signal tells this screen to redraw it. On confirm the inputs are validated and
 * passed to the view model, which asks the launcher to pin the shortcut. The launcher's callback
 * broadcast is caught by a receiver registered in initView and removed in onDestroy, which shows a
 * success message.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutInfo
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityAddUnlockShortcutsBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAddUnlockShortcutsActivity : BaseDeviceVMActivity<ActivityAddUnlockShortcutsBinding>() {
    private val viewModel: DeviceAddUnlockShortcutsViewModel by viewModel()
    private var unlockShortcutInfo: UnlockShortcutInfo? = null
    /**
     * Built lazily so the view model exists first; it wraps viewModel.channelBeanList by
     * reference, so refills of that list appear here after a notify, and the callback it is given
     * redraws the whole list.
     */
    private val channelLockInfoAdapter: DeviceAddUnlockShortcutsAdapter by lazy {
        DeviceAddUnlockShortcutsAdapter(
            this,
            viewModel.channelBeanList
        ) {
            channelLockInfoAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Chosen unlock type as a string: "-1" means none chosen yet, "1" is set by the app-unlock
     * button and "2" by the Bluetooth-unlock button; this string is what goes to the view model.
     */
    private var unlockType = "-1"
    override fun getViewBinding(): ActivityAddUnlockShortcutsBinding {
        return ActivityAddUnlockShortcutsBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun startObserve(): KtxBaseViewModel {
        // The emitted value is ignored; each emission means channelBeanList was refilled and needs
        // a redraw.
        viewModel.channelLockInfoLiveDate.observe(this) {
            channelLockInfoAdapter.notifyDataSetChanged()
        }
        return viewModel
    }

    override fun initData() {
        // Reset to null here, so the view model takes the plain load path instead of pre-selecting
        // a stored channel and lock.
        unlockShortcutInfo = null
        setTitlebar(getString(R.string.key_unlock_shortcut))
        viewModel.initData(unlockShortcutInfo)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvChannelList.layoutManager = linearLayoutManager
        InputCheckHelper.setDefaultInputFilter(binding.etShortcutName, true)
        // Must match the action of the PendingIntent built in createUnlockShortcut, or the success
        // message never appears.
        val intentFilter = IntentFilter().apply {
            addAction("com.example.SHORTCUT_ADD_RESULT")
        }

        // Context.RECEIVER_EXPORTED exists only from API 33, hence the version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                shortcutAddReceiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(shortcutAddReceiver, intentFilter)
        }

        binding.rvChannelList.adapter = channelLockInfoAdapter
        val deviceUid = intent.getStringExtra("intent_device_uid")
        // A missing extra becomes an empty uid; an unknown device leaves baseDevice null, which
        // skips the checks below.
        val baseDevice = DeviceManager.getDevice(deviceUid ?: "")

        // Only an explicit false hides the choice and fixes the type to "1", so the "-1" check on
        // confirm cannot trip; a null device keeps both buttons visible.
        if (baseDevice?.isAcDevice == false){
            binding.rbAppUnlock.isChecked = true
            binding.rbAppUnlock.isEnabled=false
            // 隐藏蓝牙解锁和APP解锁选项
            binding.rbBluetoothUnlock.visibility = View.GONE
            binding.rbAppUnlock.visibility = View.GONE
            unlockType = "1"
        }

        // Checks run in order: empty trimmed name, no unlock type, then channel and lock; the
        // first failure shows its message and nothing is created.
        binding.btOk.setOnClickListener {
            val unlockShortcutName = binding.etShortcutName.text.toString().trim()
            if (TextUtils.isEmpty(unlockShortcutName)) {
                showMessage(R.string.key_no_name_hint)
                return@setOnClickListener
            }
            if ("-1" == unlockType) {
                showMessage(getString(R.string.key_select_unlock_type))
                return@setOnClickListener
            }
            val channelNum = channelLockInfoAdapter.getChannelNum()
            val lockNum = channelLockInfoAdapter.getLockNum()
            // A -1 from either adapter getter blocks the request with a hint.
            if (channelNum == -1 || lockNum == -1) {
                showMessage(R.string.key_no_name_tip)
            } else {
                viewModel.createUnlockShortcut(
                    this,
                    unlockShortcutName,
                    channelNum,
                    lockNum,
                    unlockType
                )
            }
        }
        // For shared devices a rejected choice is unchecked, the other button is re-checked if it
        // holds the previous type, and unlockType keeps its old value; only an accepted choice
        // updates unlockType.
        binding.rgUnlockType.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.rb_app_unlock) {
                if (baseDevice?.isShareDevice == true) {
                    val checkPermissionType = SharePermissionUtil.checkPermissionType(baseDevice, "1001")
                    val checkHavePermissionChannel =
                        SharePermissionUtil.checkHavePermissionChannel(baseDevice, "1001")
                    // A false type check and a true channel check both reject the choice, each
                    // with its own message.
                    if (!checkPermissionType) {
                        showMessage(com.taltalia.core.R.string.key_download_nopermission)
                        binding.rbAppUnlock.isChecked = false
                        if ("2" == unlockType) {
                            binding.rbBluetoothUnlock.isChecked = true
                        }
                        return@setOnCheckedChangeListener
                    } else if (checkHavePermissionChannel) {
                        showMessage(com.taltalia.core.R.string.sdk_err_share_no_period)
                        binding.rbAppUnlock.isChecked = false

                        if ("2" == unlockType) {
                            binding.rbBluetoothUnlock.isChecked = true
                        }
                        return@setOnCheckedChangeListener
                    }

                }
                unlockType = "1"
            } else if (checkId == R.id.rb_bluetooth_unlock) {
                if (baseDevice?.isShareDevice == true) {
                    val checkPermissionType = SharePermissionUtil.checkPermissionType(baseDevice, "25")
                    val checkHavePermissionChannel =
                        SharePermissionUtil.checkHavePermissionChannel(baseDevice, "25")
                    if (!checkPermissionType) {
                        showMessage(com.taltalia.core.R.string.key_download_nopermission)
                        binding.rbBluetoothUnlock.isChecked = false
                        if ("1" == unlockType) {
                            binding.rbAppUnlock.isChecked = true
                        }
                        return@setOnCheckedChangeListener
                    } else if (checkHavePermissionChannel) {
                        showMessage(com.taltalia.core.R.string.sdk_err_share_no_period)
                        if ("1" == unlockType) {
                            binding.rbAppUnlock.isChecked = true
                        }
                        binding.rbBluetoothUnlock.isChecked = false

                        return@setOnCheckedChangeListener
                    }

                }
                unlockType = "2"
            }
        }
    }


    /**
     * Pairs with the registerReceiver call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(shortcutAddReceiver)
    }

    // Receives the callback broadcast sent once the launcher has pinned the shortcut
    private val shortcutAddReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.example.SHORTCUT_ADD_RESULT") {
                showMessage(R.string.key_add_success)
            }
        }
    }

}
