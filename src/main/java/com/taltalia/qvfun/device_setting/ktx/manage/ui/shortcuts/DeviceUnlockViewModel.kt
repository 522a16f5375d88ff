/*
 * Runs a device unlock started from a shortcut, over one of two paths: a server request through
 * the repository, or a Bluetooth LE path that scans for the device's stored MAC, connects, finds
 * the FFE1 and FFE4 characteristics and reads QR info. Outcomes reach the UI as LiveData: string
 * resource ids in messageLiveData, password or biometric prompts as triples, and scan progress as
 * (state, index) pairs. initBlueTooth must run before startScanBle, because it sets the adapter,
 * scanner, scan settings and MAC filter. Scanning runs in timed windows that restart until the
 * device is seen or the rounds run out.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.taltalia.common.base.App
import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutBean
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.DeviceList
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.bluetooth.BleConnectionHelper
import com.taltalia.eye.publico.util.bluetooth.mGattServiceList
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The repository performs the unlock request for both the stored-credential path and the
 * entered-password path.
 */
class DeviceUnlockViewModel(private val repository: DeviceConfigRepository) : BaseViewModel() {

    /**
     * The scan states are sent as the first value of notifyLiveData pairs; the second value is a
     * list index, or 0 for the end states.
     */
    companion object {
        const val SCAN_STATE_FINISH: Int = -1
        const val SCAN_STATE_FAIL: Int = -2
        const val SCAN_STATE_SCANNING: Int = 0

        /**
         * Wait before each restarted scan, so every window after the first is delayed by 3 s.
         */
        const val SCAN_INTERVAL: Long = 3 * 1000L
        /**
         * Length of one scan window. The first window stops after 12 s; each later one stops 15 s
         * after it is scheduled (3 s wait plus 12 s of scanning).
         */
        const val SCAN_TIME: Long = 12 * 1000L
    }

    /**
     * Holds string resource ids for one-off user messages, posted from both main and background
     * code.
     */
    val messageLiveData = MutableLiveData<Int>()
    /**
     * (id, channel, lock) for asking the user for a password. directUnlocking puts the device cid
     * first, while startUnlocking puts the uid there.
     */
    val enterPwdLiveData = MutableLiveData<Triple<String, Int, Int>>()
    val biometricUtilLiveData = MutableLiveData<Triple<String, Int, Int>>()
    /**
     * Set to true by setTimeout 10 s after it is called.
     */
    val loginTimeOutLiveData = MutableLiveData<Boolean>()
    var loginTimeOut: Boolean = false
    var isUnlocking: Boolean = true
    val notifyLiveData = MutableLiveData<Pair<Int, Int>>()
    /**
     * Devices kept by refreshBleDeviceList and emptied by startScanBle; notifyLiveData indexes
     * refer to positions in this list.
     */
    val mBleDeviceList = ArrayList<BleDevice>()
    /**
     * Scan rounds left. startScanBle resets it to 10, and each finished window lowers it by one.
     */
    private var maxScanCount = 10
    /**
     * True between a scan being scheduled and stopScan, so scanBle never stacks a second scan.
     */
    private var mScanning = false
    private lateinit var mBluetoothAdapter: BluetoothAdapter
    lateinit var mBleScanner: BluetoothLeScanner
    lateinit var mScanSettings: ScanSettings
    lateinit var bleConnectionHelper: BleConnectionHelper
    val unlockStatus = MutableLiveData<Boolean>()
    var characteristic: BluetoothGattCharacteristic? = null
    private var stopJob: Job? = null
    private var intervalJob: Job? = null
    /**
     * MACs that count as the target device. initBlueTooth appends one entry per call, and
     * duplicates are kept.
     */
    private var currentMac = ArrayList<String>()

    val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
        }

        // A failed scan ends the whole scan cycle and reports the unlock as failed. Error code 2
        // also gets an extra log line.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            stopScanBle()
            if (errorCode == 2) {
                LogUtil.e("扫描太频繁")
            }
            messageLiveData.postValue(R.string.key_unlock_fail)
            notifyLiveData.value = Pair(SCAN_STATE_FAIL, 0)
            LogUtil.i(" scan failed: $errorCode")
        }

        // Scans run with no filter, so every advertiser arrives here. Only results whose address
        // is in currentMac start a connection through initData, using the application context.
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            if (result != null) {
                val device = BleDevice(
                    result.device,
                    result.rssi,
                    result.scanRecord?.bytes,
                    result.isConnectable,
                    result.scanRecord
                )
                device.isSelect = false
                if (!TextUtils.isEmpty(device.device.address) && currentMac.contains(device.device.address)) {
                    LogUtil.i("name:${device.device.name} address:${device.device.address}")
                    initData(App.getContext(),device.device.address)
                }
            }
        }
    }

    private fun configFailed() {
        stopConfig()
    }

    private fun stopConfig() {
    }

    /**
     * Low-latency, all-matches, sticky scanning. A report delay of 0 delivers each result at once
     * instead of in batches.
     */
    private fun initmScanSettings() {
        val builder = ScanSettings.Builder()
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY)
        if (mBluetoothAdapter.isOffloadedScanBatchingSupported) {
            builder.setReportDelay(0L)
        }
        mScanSettings = builder.build()
    }

    /**
     * Replaces the entry with the same address in place, or appends the device, then posts the
     * touched index. Example: with [A, B], seeing B again posts index 1, and a new C is appended
     * and posts index 2.
     */
    private fun refreshBleDeviceList(device: BleDevice) {
        if (!TextUtils.isEmpty(device.device.address)) {
            val count = mBleDeviceList.size
            for (i in 0..< count) {
                if (mBleDeviceList[i].device.address == device.device.address) {
                    mBleDeviceList[i] = device;
                    notifyLiveData.value = Pair(SCAN_STATE_SCANNING, i)
                    return
                }
            }
            mBleDeviceList.add(device)
            notifyLiveData.value = Pair(SCAN_STATE_SCANNING, mBleDeviceList.size - 1)
        }
    }

    /**
     * Schedules two jobs. intervalJob starts the scan on IO after the optional delay, and stopJob
     * ends the window and decides on a rescan. Returns early when Bluetooth is off or a scan is
     * already flagged.
     */
    private fun scanBle(needDelay: Boolean = false) {
        LogUtil.i("start scan ble count:$maxScanCount")
        if (!mBluetoothAdapter.isEnabled()) {
            LogUtil.i("mBluetoothAdapter.isEnabled is not enable")
            return
        }
        if (mScanning) {
            LogUtil.i("already scanning")
            return;
        }
        mScanning = true
        intervalJob = viewModelScope.launch(Dispatchers.IO) {
            if (needDelay) {
                delay(SCAN_INTERVAL)
            }
            mBleScanner.startScan(null, mScanSettings, mScanCallback)
        }
        stopJob = viewModelScope.launch {
            // The stop timer counts the 3 s wait too, so the scan itself always lasts 12 s.
            delay(if (needDelay) (SCAN_TIME + SCAN_INTERVAL) else SCAN_TIME)
            stopScanBleAndReScan()
        }
    }

    /**
     * Returns true when no scan was flagged, and false when it just stopped one. The flag is
     * cleared at once, before the actual stop call runs in its coroutine.
     */
    private fun stopScan() : Boolean {
        if (!mScanning) {
            return true
        }
        mScanning = false
        launch {
            LogUtil.i("stop scan start")
            mBleScanner.stopScan(mScanCallback)
            LogUtil.i("stop scan end")
        }
        return false
    }

    /**
     * Marks the login as timed out 10 s after the call and posts true.
     */
    fun setTimeout() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(10 * 1000L)
            loginTimeOut = true
            loginTimeOutLiveData.postValue(loginTimeOut)
        }
    }

    /**
     * If the scan was already stopped, for example by initData after a match, it returns here and
     * the retry loop ends. Otherwise it counts a round: from 10, windows 1–9 leave 9..1 and
     * rescan, and window 10 leaves 0 and reports failure. That is 12 + 9 × 15 = 147 s at most.
     */
    private fun stopScanBleAndReScan() {
        LogUtil.i("stopScanBleAndReScan mScanning:$mScanning maxCount:$maxScanCount")
        if (stopScan()) {
            return
        }
        maxScanCount --
        if (maxScanCount > 0) {
            scanBle(true)
        } else {
            messageLiveData.postValue(R.string.key_unlock_fail)
            notifyLiveData.value = Pair(SCAN_STATE_FINISH, 0)
        }
    }

    /**
     * Requires initBlueTooth to have run, because scanBle reads the lateinit adapter and scanner.
     */
    fun startScanBle() {
        showOrHideLoading(true)
        mBleDeviceList.clear()
        maxScanCount = 10
        scanBle()
    }

    /**
     * Both jobs are cancelled first, so neither a pending delayed start nor the window's rescan
     * can fire after this stop.
     */
    fun stopScanBle() {
        LogUtil.i("stop scan ble  mScanning:$mScanning")
        stopJob?.cancel(CancellationException("stop scan ble"))
        intervalJob?.cancel(CancellationException("stop interval scan ble"))
        stopScan()
    }

    /**
     * Checks run in order: network, login (skipped in no-login mode), shortcut JSON, device
     * existence, quick-unlock switch or AC device, binding, then channel and lock enablement. The
     * first failure posts its message and returns. A null bean or empty u returns with no message.
     */
    fun checkUnlock(unlockShortInfo: String) {
        if (!QvNetUtil.isNetworkConnected(App.getInstances())) {
            messageLiveData.value = R.string.key_general_network_unavailable
            return
        }

        val account = AppInfo.getInstance().account
        val password = AppInfo.getInstance().password
        if (!AppVariate.isNoLoginMode() && (TextUtils.isEmpty(account) || TextUtils.isEmpty(password))) {
            messageLiveData.value = R.string.key_not_login_int
            return
        }

        val bean = QvGsonUtil.getInstance().fromJson(unlockShortInfo, UnlockShortcutBean::class.java)
        if (bean != null && !TextUtils.isEmpty(bean.u)) {
            val device = DeviceManager.getDevice(bean.u)
            if (device == null) {
                messageLiveData.value = R.string.key_shortcut_device_was_deleted
                return
            }
            // Quick unlock needs the no-password switch unless the device is an AC device.
            if (!device.isDeviceSwitchStateNoPasswordUnlock && !device.isAcDevice) {
                messageLiveData.value = R.string.key_open_quickly_unlock
                return
            }
            if (!device.isBindDevice) {
                if (device.isShareDevice) {
                    messageLiveData.value = R.string.key_share_cancel
                } else {
                    messageLiveData.value = R.string.taltalia_key_sdk_password_error
                }
                return
            }
            // Channel and lock checks apply only when the attachment knows the channel. An unknown
            // channel skips them and goes on to unlock.
            val attachment = device.deviceAttachmentInfoServerFirst
            try {
                // Non-numeric c or i throws here. The catch below only logs it, so the user gets
                // no message.
                val channelId = bean.c.toInt()
                val lockId = bean.i.toInt()
                if (attachment?.getChannel(channelId) != null) {
                    if (!attachment.isChannelEnable(channelId)) {
                        messageLiveData.value = R.string.key_channel_disable
                        return
                    }
                    if (!attachment.getChannel(channelId)!!.isLockEnable(lockId)) {
                        messageLiveData.value = R.string.key_lock_disable
                        return
                    }
                }
                // With biometric unlock switched on, the request goes to the UI as (cid, channel,
                // lock) instead of unlocking directly.
                if (device.isDeviceSwitchStateBiologicalUnlock) {
                    biometricUtilLiveData.postValue(Triple(device.cid, channelId, lockId))
                } else {
                    startUnlock(bean.u, channelId, lockId)
                }
            } catch (e: Exception) {
                com.taltalia.qvlib.util.LogUtil.printStackTrace(e)
            }
        }
    }

    /**
     * Unlocks only when the device both supports unlocking and its permission info allows it.
     */
    fun startUnlock(uid: String, channelId: Int, lockId: Int) {
        val device = DeviceManager.getDevice(uid)
        if (device.getDeviceAbility().isSupportUnlock && device.getDevicePermissionInfo().allowUnlock()) {
            directUnlocking(uid, channelId, lockId, device)
        } else {
            messageLiveData.value = R.string.key_device_feature_not_support
        }
    }

    /**
     * Sends the device's stored auth code. Result 0 reports success, -10028 asks the UI for a
     * password, -10029 shows the busy hint, and any other code goes to showResult.
     */
    private fun directUnlocking(uid: String, channelId: Int, lockId: Int, device: Device) {
        launch {
            val pwd = device.getAuthCode()
            when (val result = repository.shortcutUnlock(uid, channelId, lockId, pwd)) {
                0 -> {
                    messageLiveData.value = R.string.key_unlock_success
                }
                -10028 -> {
                    enterPwdLiveData.value = Triple(device.getCid(), channelId, lockId)
                }
                -10029 -> {
                    messageLiveData.value = R.string.key_device_busy_hint
                }
                else -> {
                   showResult(result)
                }
            }
        }
    }

    /**
     * Same result mapping as directUnlocking, but with a password the user typed. On success that
     * password is saved on the DeviceList entry.
     */
    fun startUnlocking(uid: String, channelId: Int, lockId: Int, password: String) {
        launch {
            when (val result = repository.shortcutUnlock(uid, channelId, lockId, password)) {
                0 -> {
                    messageLiveData.value = R.string.key_unlock_success
                    val device = DeviceList.getDevice(uid)
                    device?.unlockPassword = password
                    device?.save()
                }
                -10028 -> {
                    enterPwdLiveData.value = Triple(uid, channelId, lockId)
                }
                -10029 -> {
                    messageLiveData.value = R.string.key_device_busy_hint
                }
                else -> {
                    showResult(result)
                }
            }
        }
    }

    /**
     * Must be called before startScanBle. It stores the adapter and scanner, builds the scan
     * settings and adds the uid's stored BLE MAC to the match list.
     */
    fun initBlueTooth(
        adapter: BluetoothAdapter,
        scanner: BluetoothLeScanner,
        uid: String,
    ) {
        this.mBluetoothAdapter = adapter
        this.mBleScanner = scanner
        initmScanSettings()
        val initDeviceExpandInfo = AppDatabase.getDeviceExpandInfo(uid)
        currentMac.add(initDeviceExpandInfo.blemac)
    }

    /**
     * Gets connection callbacks from BleConnectionHelper. Its two fields hold the characteristics
     * chosen during service discovery.
     */
    private inner class MyBleConnectionListener : BleConnectionHelper.BleConnectionListener {
        var bluetoothGattCharacteristicFFE1: BluetoothGattCharacteristic? = null
        var bluetoothGattCharacteristicFFE4: BluetoothGattCharacteristic? = null
        /**
         * Walks the services one at a time. An FFE1 characteristic is taken if it is writable, and
         * an FFE4 one if it notifies or indicates. Once both are set after a service,
         * notifications are enabled on FFE4 and the walk stops.
         */
        override fun discoveredServices() {
            com.taltalia.qvlib.util.LogUtil.i("发现服务")
            mGattServiceList.forEach {
                val gattCharacteristics = it.characteristics
                if (gattCharacteristics != null) {
                    for (characteristic in gattCharacteristics) {
                        val uuid = characteristic.uuid.toString().uppercase()
                        // Because these are substring checks, "WRITE" also matches the "WRITE NO
                        // RESPONSE" and "SIGNED WRITE" labels.
                        val properties = getProperties(characteristic.properties)
                        com.taltalia.qvlib.util.LogUtil.i(" uuid: " + uuid + "  propertiesStr: " + properties)
                        if (uuid.contains("FFE1")) {
                            //只使用可写的ffe1
                            if(properties.contains("WRITE") || properties.contains("WRITE NO RESPONSE")){
                                bluetoothGattCharacteristicFFE1 = characteristic
                            }
                        }else if (uuid.contains("FFE4")) {
                            if(properties.contains("NOTIFY") || properties.contains("INDICATE")){
                                bluetoothGattCharacteristicFFE4 = characteristic
                            }
                        }
                    }
                }
                if (bluetoothGattCharacteristicFFE4 != null && bluetoothGattCharacteristicFFE1 != null) {
                    if (bluetoothGattCharacteristicFFE4 != null) {
                        bleConnectionHelper.setCharacteristicNotification(bluetoothGattCharacteristicFFE4!!)
                    }
                    return
                }
            }
        }

        override fun onConnectionSuccess() {
            com.taltalia.qvlib.util.LogUtil.i("连接成功")
        }

        /**
         * Loading is hidden from a coroutine, and the failure message is posted, so both work when
         * called off the main thread.
         */
        override fun onConnectionFail() {
            com.taltalia.qvlib.util.LogUtil.i("连接失败")
            viewModelScope.launch { showOrHideLoading(false) }
            messageLiveData.postValue(R.string.key_unlock_fail)
        }

        override fun disConnection() {
            com.taltalia.qvlib.util.LogUtil.i("断开连接")
        }

        private fun onConfigFailed() {
            bleConnectionHelper.closeConnection()
        }

        /**
         * A null characteristic turns into the text "null", which fails the FFE4 test. The FFE4
         * value is decoded as a string and sent back to the helper.
         */
        override fun characteristicChange(characteristic: BluetoothGattCharacteristic?) {
            val uuid = characteristic?.uuid.toString().uppercase()
            if (uuid.contains("FFE4") && characteristic != null) {
                com.taltalia.qvlib.util.LogUtil.i("characteristicChangeFFE4== ${String(characteristic.value)}")
                bleConnectionHelper.readQvDeviceQrInfoTwo(String(characteristic.value))
            }
        }
        override fun characteristicChange(data: String) {
            com.taltalia.qvlib.util.LogUtil.i("characteristicChange $data")
        }

        override fun writeDescriptor(data: String) {
            com.taltalia.qvlib.util.LogUtil.i("writeDescriptor $data")
        }

        override fun readDescriptor(data: String) {
            com.taltalia.qvlib.util.LogUtil.i("readDescriptor $data")
        }

        override fun writeCharacteristic(data: String) {
        }

        override fun readCharacteristic(data: String) {
        }
        /**
         * Runs after FFE4 notifications are on. It hands the writable FFE1 characteristic to
         * initCharacteristic, which starts the QR read.
         */
        override fun setCharacteristicNotificationSuccess() {
            bluetoothGattCharacteristicFFE1?.let {
                initCharacteristic(it)
            }
        }

        override fun onReadQrCode(qvResult: QvResult<String>) {
            if (qvResult.retSuccess()) {
                com.taltalia.qvlib.util.LogUtil.i("characteristicChangeFFE4== $qvResult")
            }

        }

        /**
         * The connection is closed before the result is reported either way.
         */
        override fun onSetWifiResult(code: Int) {
            bleConnectionHelper.closeConnection()
            if(code.retSuccess()){
                messageLiveData.postValue(R.string.key_unlock_success)
            }else{
                messageLiveData.postValue(R.string.key_unlock_fail)
            }
        }

        /**
         * Tests the eight property bits in order and comma-joins the labels, dropping the trailing
         * comma. Example: flags 0x1A (0x02 | 0x08 | 0x10) gives "READ,WRITE,NOTIFY". No set bits
         * gives "".
         */
        private fun getProperties(flags: Int): String {
            val buffer = StringBuffer()
            for (i in 1..8) {
                when (i) {
                    1 -> {
                        //"0x01：Broadcast"
                        if (flags and BluetoothGattCharacteristic.PROPERTY_BROADCAST != 0) {
                            buffer.append("BROADCAST").append(",")
                        }
                    }
                    2 -> {
                        //"0x02：Read"
                        if (flags and BluetoothGattCharacteristic.PROPERTY_READ != 0) {
                            buffer.append("READ").append(",")
                        }
                    }
                    3 -> {
                        //"0x04：Write without response"
                        if (flags and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0) {
                            buffer.append("WRITE NO RESPONSE").append(",")
                        }
                    }
                    4 -> {
                        //"0x08：Write"
                        if (flags and BluetoothGattCharacteristic.PROPERTY_WRITE != 0) {
                            buffer.append("WRITE").append(",")
                        }
                    }
                    5 -> {
                        //"0x10：Notify"
                        if (flags and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                            buffer.append("NOTIFY").append(",")
                        }
                    }
                    6 -> {
                        //"0x20：Indicate"
                        if (flags and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0) {
                            buffer.append("INDICATE").append(",")
                        }
                    }
                    7 -> {
                        //"0x40：Signed Write"
                        if (flags and BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE != 0) {
                            buffer.append("SIGNED WRITE").append(",")
                        }
                    }
                    8 -> {
                        //"0x80：Extended Props"
                        if (flags and BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS != 0) {
                            buffer.append("EXTENDED PROPS").append(",")
                        }
                    }
                }
            }
            val propertiesName = buffer.toString()
            return if (propertiesName.isNotEmpty()) {
                propertiesName.substring(0, propertiesName.length - 1)
            } else {
                ""
            }
        }

    }

    /**
     * Keeps the characteristic for later reads and reads QR info through it straight away.
     */
    fun initCharacteristic(characteristic: BluetoothGattCharacteristic) {
        this.characteristic = characteristic
        readQrCode()
    }

    /**
     * The global flag lets only the first match open a connection; repeated scan results for the
     * same MAC return at once. stopScan runs without cancelling stopJob, so when that job later
     * fires, stopScan returns true and no rescan happens.
     */
    fun initData(mContext: Context, macDress: String) {
        if(AppVariate.isBluetoothUnlock) return
        AppVariate.isBluetoothUnlock = true
        stopScan()
        showOrHideLoading(true)
        // Cleared so that readQrCode does nothing until the new connection supplies FFE1.
        characteristic = null
        bleConnectionHelper = BleConnectionHelper(mContext, macDress)
        bleConnectionHelper.setBleConnectionListener(MyBleConnectionListener())
        bleConnectionHelper.connection()
    }

    /**
     * Does nothing when no characteristic has been set yet.
     */
    fun readQrCode() {
        characteristic?.let {
            bleConnectionHelper.readQvDeviceQrInfo(it)
        }
    }

    fun destroy() {
        com.taltalia.qvlib.util.LogUtil.i("destroy")
        // The helper exists only after initData has run, so the check avoids touching an
        // uninitialized lateinit.
        if (::bleConnectionHelper.isInitialized) {
            bleConnectionHelper.onDestroy()
        }
    }


}
