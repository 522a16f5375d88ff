/*
 * Lets the user turn Bluetooth unlock on or off for one device and choose one of three unlock
 * modes. The choice is kept in both the in-memory Device and its persisted DeviceExpandInfo
 * record. initView loads the device by the "dev_uId" extra, creates the expand-info record if none
 * exists, and copies its flag and mode into the device. setListener then draws that saved state
 * and wires up the switch and the mode row. Turning the switch on takes effect at once when the
 * adapter is already enabled; otherwise it runs through a consent dialog, a BLUETOOTH_CONNECT
 * permission request on Android 12 and up, and an enable request whose result sets the final
 * state.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.DeviceExpandInfo
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BluetoothUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityBluetoothUnlockSettingBinding
import com.taltalia.qvfun.device_setting.databinding.PopSelectBluetoothModeViewBinding

class BluetoothUnlockSettingActivity : TitlebarBaseActivity<ActivityBluetoothUnlockSettingBinding, SimpleIPresenter>() {

    /**
     * Persisted record whose isOpenBluetoothUnlock and bluetoothUnlockMode are the stored values,
     * written back with update() whenever either changes.
     */
    var deviceExpandInfo: DeviceExpandInfo? = null
    /**
     * Looked up in initView; if it is null the activity finishes there, so later nullable accesses
     * normally find a value.
     */
    var device: Device? = null
    /**
     * Built on the first tap of the mode row and reused afterwards; the option handlers that
     * dismiss it can only run once it exists.
     */
    private lateinit var selectAlarmNotifyPop: BaseBottomPopupWindow
    /**
     * Null when getDefaultAdapter returns no adapter; the switch handler treats that case as
     * unavailable.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Matched in onRequestPermissionsResult to recognise the BLUETOOTH_CONNECT request.
     */
    private val REQUEST_BLUETOOTH_PERMISSIONS = 1002

    override fun createPresenter(): SimpleIPresenter {
        return SimpleIPresenter
    }

    override fun getViewBinding(): ActivityBluetoothUnlockSettingBinding {
        return ActivityBluetoothUnlockSettingBinding.inflate(layoutInflater)
    }
    /**
     * From API 31 (S) BLUETOOTH_CONNECT is a runtime permission, so it is requested first and the
     * enable request waits for onRequestPermissionsResult; older versions go straight to the
     * enable request.
     */
    private fun checkPermissionsAndEnableBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), REQUEST_BLUETOOTH_PERMISSIONS
                )
            } else {
                BluetoothUtils.requestEnableBluetooth(this)
            }
        } else {
            BluetoothUtils.requestEnableBluetooth(this)
        }
    }

    /**
     * Mirror of openBluetoothSuccess: the switch goes off, the mode row and tip are hidden, and
     * flag 0 is stored in both the device and the record.
     */
    private fun closeBluetoothSuccess() {
        binding.ovBluetoothUnlock.setSwitchStatus(false)
        binding.tvBluetoothModeTip.visibility = View.GONE
        binding.bluetoothMode.visibility = View.GONE
        device?.isOpenBluetoothUnlock = 0
        deviceExpandInfo?.isOpenBluetoothUnlock = 0
        deviceExpandInfo?.update()
    }

    /**
     * Each option sets the device mode and calls showBlueToothMode, which updates the labels and
     * persists the mode; tapping shake unlock, for example, stores 2. If device is null the pick
     * is ignored, but the popup still closes.
     */
    private fun createBlueToothView(): View {
        val popView = PopSelectBluetoothModeViewBinding.inflate(
            LayoutInflater.from(getContext()), null, false
        )
        popView.apply {
            tvNearUnlock.setOnClickListener {
                device?.let {
                    it.bluetoothUnlockMode = 1
                    showBlueToothMode(1)
                }
                selectAlarmNotifyPop.dismiss()
            }
            tvShakeUnlock.setOnClickListener {
                device?.let {
                    it.bluetoothUnlockMode = 2
                    showBlueToothMode(2)
                }
                selectAlarmNotifyPop.dismiss()
            }
            tvManualUnlock.setOnClickListener {
                device?.let {
                    it.bluetoothUnlockMode = 3
                    showBlueToothMode(3)
                }
                selectAlarmNotifyPop.dismiss()
            }
            tvCancel.setOnClickListener { selectAlarmNotifyPop.dismiss() }
        }
        return popView.root
    }

    /**
     * Allow continues to the permission and enable flow; Deny only closes the dialog, leaving the
     * switch off.
     */
    private fun openBluetoothDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.K10168_EVOAskingturnOnBluetooth)
        dialog.setPositiveClickListener(R.string.K10170_Allow) {
            checkPermissionsAndEnableBluetooth()
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.K10169_Deny) {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun openBluetoothSuccess() {
        binding.ovBluetoothUnlock.setSwitchStatus(true)
        binding.tvBluetoothModeTip.visibility = View.VISIBLE
        binding.bluetoothMode.visibility = View.VISIBLE
        device?.isOpenBluetoothUnlock = 1
        deviceExpandInfo?.isOpenBluetoothUnlock = 1
        deviceExpandInfo?.update()
    }

    /**
     * Values 1, 2 and 3 map to the near, shake and manual unlock texts. Any other value leaves the
     * labels unchanged but is still saved to the record.
     */
    private fun showBlueToothMode(bluetoothUnlockMode: Int) {
        when (bluetoothUnlockMode) {
            1 -> {
                binding.tvBluetoothMode.setText(R.string.K10172_NearUnlock)
                binding.tvBluetoothModeTip.setText(R.string.K10173_NearUnlockMean)
            }

            2 -> {
                binding.tvBluetoothMode.setText(R.string.K10174_Shakeunlock)
                binding.tvBluetoothModeTip.setText(R.string.K10175_ShakeUnlockMean)
            }

            3 -> {
                binding.tvBluetoothMode.setText(R.string.K10176_Manualunlock)
                binding.tvBluetoothModeTip.setText(R.string.K10177_ManualunlockMean)
            }
        }
        deviceExpandInfo?.bluetoothUnlockMode = bluetoothUnlockMode
        deviceExpandInfo?.update()
    }

    private fun showSelectModePopView() {
        // The lateinit check ensures the popup and its content view are built only once.
        if (!::selectAlarmNotifyPop.isInitialized) {
            selectAlarmNotifyPop = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createBlueToothView()
                }
            }
        }
        selectAlarmNotifyPop.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K10167_UnlockBluetooth))
        // A missing or unknown id yields no device, so the activity shows a message and closes.
        val uId = intent.getStringExtra("dev_uId")
        device = DeviceManager.getDevice(uId)
        if (device == null) {
            showMessage(R.string.key_ret_no_device)
            finish()
            return
        }
        deviceExpandInfo = AppDatabase.getDeviceExpandInfo(uId)
        // On a first visit a new record keyed by this uid and the current user is saved, so later
        // update() calls have a row to write. Its default flag and mode then apply.
        if (deviceExpandInfo == null) {
            deviceExpandInfo = DeviceExpandInfo().apply {
                this.uid = uId
                setUserId(AppVariate.getUserIdAll())
                save()
            }
        }
        // The record is the source of truth, so the device copy is overwritten from it.
        device?.isOpenBluetoothUnlock = deviceExpandInfo?.isOpenBluetoothUnlock!!
        device?.bluetoothUnlockMode = deviceExpandInfo?.bluetoothUnlockMode!!
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled. RESULT_OK turns unlock on; any other result,
        // including a dismissed prompt, turns it off.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                openBluetoothSuccess()
            } else {
                closeBluetoothSuccess()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS) {
            // An empty grantResults array, as on an interrupted request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BluetoothUtils.requestEnableBluetooth(this)
            } else {
                showMessage("需要蓝牙权限才能开启蓝牙")
            }
        }
    }

    override fun setListener() {
        val binding = binding
        // Initial render from the values copied in initView. showBlueToothMode here also writes
        // the same mode back to the record.
        device?.let { d ->
            showBlueToothMode(d.bluetoothUnlockMode)
            binding.ovBluetoothUnlock.setSwitchStatus(d.isOpenBluetoothUnlock == 1)
            if (d.isOpenBluetoothUnlock == 1) {
                binding.bluetoothMode.visibility = View.VISIBLE
                binding.tvBluetoothModeTip.visibility = View.VISIBLE
            } else {
                binding.bluetoothMode.visibility = View.GONE
                binding.tvBluetoothModeTip.visibility = View.GONE
            }
        }

        binding.bluetoothMode.setOnClickListener {
            showSelectModePopView()
        }

        binding.ovBluetoothUnlock.setOnClickListener {
            // The switch state before the tap decides the action: off means try to enable, on
            // means disable at once without touching the adapter.
            if (!binding.ovBluetoothUnlock.getSwitchStatus()) {
                if (bluetoothAdapter == null) {
                    showMessage("需要蓝牙权限才能开启蓝牙")
                } else if (bluetoothAdapter != null && bluetoothAdapter!!.isEnabled) {
                    openBluetoothSuccess()
                } else {
                    openBluetoothDialog()
                }
            } else {
                closeBluetoothSuccess()
            }
        }
    }

    /**
     * Nothing further to load, since all setup happens in initView and setListener.
     */
    override fun processLogic() {}
}
