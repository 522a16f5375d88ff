/*
 * Scans for nearby Bluetooth LE devices, lists them, lets the user pick one, and then asks the
 * view model to unlock the chosen device. Pull-to-refresh starts automatically; it checks the
 * Bluetooth permission, asks the system to enable Bluetooth if it is off, then initialises the
 * view model's scanner and starts the scan. The view model reports progress through
 * notifyLiveData, and the list adapter reads the view model's own device list. Pressing Next stops
 * the scan, checks share permissions, then calls initData with the selected address; the result
 * comes back through unlockStatus. currentSelect and unlock are shared between the click handlers,
 * the Bluetooth-state receiver and the observers.
 */
package com.taltalia.eye.device.manage.ui.ktx.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DeviceAddActivitySearchingBluetoothBinding
import com.taltalia.eye.device.manage.ui.ktx.bluetooth.adapter.DeviceAddSearchingBluetoothAdapter
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSearchingBluetoothActivity : BaseVMActivity<DeviceAddActivitySearchingBluetoothBinding>() {

    private val viewModel by viewModel<DeviceBluetoothViewModel>()

    /**
     * Index into viewModel.mBleDeviceList of the chosen row, or -1 for none; the Next button is
     * enabled only when it is not -1, and every refresh resets it to -1.
     */
    var currentSelect = -1
    private var bluetoothManager: BluetoothManager? = null
    /**
     * Lazy so the view model is resolved first; the adapter is given viewModel.mBleDeviceList
     * itself, so notify calls redraw whatever the view model has put in it. The callback receives
     * a pair of the scan item and its position.
     */
    private val adapter by lazy {
        DeviceAddSearchingBluetoothAdapter(viewModel.mBleDeviceList) {
            LogUtil.i("===${it.first.device.address}===${it.second}==")
            currentSelect = it.second
            updateButton()
        }
    }

    /**
     * True from the moment initData is called until unlockStatus answers; the receiver uses it to
     * hide the loading indicator if Bluetooth turns off mid-unlock.
     */
    var unlock = false

    override fun getViewBinding() = DeviceAddActivitySearchingBluetoothBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K10167_UnlockBluetooth))
        // Result of the enable-Bluetooth request made from Next; on RESULT_OK it goes straight to
        // the unlock, with the same steps as the enabled branch of checkBluetoothStateNext.
        val launcherNext = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showOrHideLoading(true)
                unlock = true
                viewModel.initData(mContext, viewModel.mBleDeviceList[currentSelect].device.address)
            } else {
                LogUtil.i("open bluetooth cancel")
            }
        }
        binding.btNext.setOnClickListener {
            // Drops the click when ClickFilter.filter returns true for this view id.
            if (ClickFilter.filter(it.id)) return@setOnClickListener
            binding.ivIcon.pauseAnimation()
            binding.tvProgress.text = getString(R.string.K10180_NearbyDoorDetected)
            viewModel.stopScanBle()
            binding.xrefreshview.stopRefresh()
            // The selected device's MAC is mapped to a stored uid, and the uid to a device, so its
            // share permissions can be checked.
            val deviceExpandInfoByMac = AppDatabase.getDeviceExpandInfoByMac(viewModel.mBleDeviceList[currentSelect].device.address)
            val uid = deviceExpandInfoByMac.uid
            val device = DeviceManager.getDevice(uid)
            if (device != null && device.isShareDevice()) {
                // For shared devices, both checks use the code "25": the type check must return
                // true and the channel check must return false, otherwise a message is shown and
                // nothing Bluetooth-related happens.
                val checkPermissionType = SharePermissionUtil.checkPermissionType(device, "25")
                val checkPermissionChannel = SharePermissionUtil.checkHavePermissionChannel(device, "25")
                if (!checkPermissionType) {
                    showMessage(com.taltalia.core.R.string.key_download_nopermission)
                    return@setOnClickListener
                }
                if (checkPermissionChannel) {
                    showMessage(com.taltalia.core.R.string.sdk_err_share_no_period)
                    return@setOnClickListener
                }
            }
            // The enable-or-unlock step runs only inside the callback QvPermissionUtils.bluetooth
            // is given.
            QvPermissionUtils.bluetooth(this) {
                checkBluetoothStateNext(launcherNext)
            }
        }
        val linearLayoutManager = LinearLayoutManager(this)
        binding.rvMain.layoutManager = linearLayoutManager
        binding.rvMain.adapter = adapter
        (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Auto-refresh fires onRefresh when the screen opens, so scanning starts without a user
        // gesture.
        binding.xrefreshview.setAutoRefresh(true)
        binding.xrefreshview.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            // Each refresh clears the selection and disables Next before scanning again, because
            // the list contents may change.
            override fun onRefresh() {
                binding.btNext.isEnabled = false
                currentSelect = -1
                adapter.updateSelection(currentSelect)
                QvPermissionUtils.bluetooth(mContext) {
                    checkBluetoothState(launcher)
                }
            }
        })
    }

    override fun initData() {
    }

    /**
     * Registered as a property initializer, at construction, and used by onRefresh; if the user
     * declines to enable Bluetooth no scan is possible, so the screen closes.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val mBluetoothAdapter =
                    (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                viewModel.initBlueTooth(mBluetoothAdapter, mBluetoothAdapter.bluetoothLeScanner)
                binding.xrefreshview.startRefresh(false)
                startScan()
            } else {
                LogUtil.i("open bluetooth cancel")
                binding.ivIcon.pauseAnimation()
                binding.tvProgress.text = getString(R.string.K10180_NearbyDoorDetected)
                binding.xrefreshview.stopRefresh()
                finish()
            }
        }

    /**
     * bluetoothManager is fetched once and cached. If the adapter is off, the system enable dialog
     * is launched and scanning continues in the given launcher's callback; otherwise scanning
     * starts here at once.
     */
    private fun checkBluetoothState(launcher: ActivityResultLauncher<Intent>) {
        if (bluetoothManager == null) {
            bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        }
        if (!bluetoothManager!!.adapter.isEnabled) {
            val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            launcher.launch(enableIntent)
        } else {
            val mBluetoothAdapter =
                (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            viewModel.initBlueTooth(mBluetoothAdapter, mBluetoothAdapter.bluetoothLeScanner)
            binding.xrefreshview.startRefresh(false)
            startScan()
        }
    }

    /**
     * Same Bluetooth check as checkBluetoothState, but its continuation is the unlock of the
     * selected device rather than a scan.
     */
    private fun checkBluetoothStateNext(launcher: ActivityResultLauncher<Intent>) {
        if (bluetoothManager == null) {
            bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        }
        if (!bluetoothManager!!.adapter.isEnabled) {
            val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            launcher.launch(enableIntent)
        } else {
            showOrHideLoading(true)
            unlock = true
            viewModel.initData(mContext, viewModel.mBleDeviceList[currentSelect].device.address)
        }
    }

    /**
     * notifyDataSetChanged redraws the whole list from mBleDeviceList as the scan begins.
     */
    private fun startScan() {
        viewModel.startScanBle()
        binding.tvProgress.text = getString(R.string.K10178_Discoveringdevices)
        binding.ivIcon.playAnimation()
        adapter.notifyDataSetChanged()
    }

    internal fun updateButton() {
        binding.btNext.isEnabled = currentSelect != -1
    }

    /**
     * Only the STATE_OFF transition is handled: the scan and refresh stop, and if an unlock is in
     * progress the loading indicator is hidden and the global unlock flag cleared. Any exception
     * is caught and printed.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runCatching {
                val action = intent.action
                if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when (blueState) {
                        BluetoothAdapter.STATE_OFF -> {
                            if (unlock) {
                                showOrHideLoading(false)
                                AppVariate.isBluetoothUnlock = false
                            }
                            viewModel.stopScanBle()
                            binding.xrefreshview.stopRefresh()
                        }
                    }
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Clears the global flag so an unlock state does not outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppVariate.isBluetoothUnlock = false
    }

    /**
     * The receiver is registered here and unregistered in onStop, so it only runs while the screen
     * is started.
     */
    override fun onStart() {
        super.onStart()
        val activityIntentFilter = IntentFilter()
        activityIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, activityIntentFilter)
    }

    /**
     * Leaving the foreground also halts the BLE scan and the animation.
     */
    override fun onStop() {
        super.onStop()
        binding.ivIcon.pauseAnimation()
        viewModel.stopScanBle()
        unregisterReceiver(bluetoothReceiver)
    }

    /**
     * Codes -1 and -2 both stop the animation and show Next; -1 also ends the refresh spinner,
     * while -2 passes the code to showResult. Code 0 redraws just the row at the given position.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // first: notify type from the view model, second: item position for type 0
        notifyLiveData.observe(this@DeviceSearchingBluetoothActivity) {
            when (it.first) {
                -1 -> {
                    binding.btNext.visibility = View.VISIBLE
                    binding.ivIcon.pauseAnimation()
                    binding.tvProgress.text = getString(R.string.K10180_NearbyDoorDetected)
                    binding.xrefreshview.stopRefresh()
                }

                -2 -> {
                    binding.ivIcon.pauseAnimation()
                    binding.tvProgress.text = getString(R.string.K10180_NearbyDoorDetected)
                    showResult(it.first)
                    binding.btNext.visibility = View.VISIBLE
                }

                0 -> {
                    adapter.notifyItemChanged(it.second)
                }
            }
        }
        // Any emission ends the unlock: it hides loading and resets both flags; only true shows
        // success, and false or null shows failure.
        unlockStatus.observe(this@DeviceSearchingBluetoothActivity) {
            showOrHideLoading(false)
            AppVariate.isBluetoothUnlock = false
            unlock = false
            if (it == true) showMessage(getString(R.string.key_unlock_success))
            else showMessage(getString(R.string.key_unlock_fail))
        }
    }
}
