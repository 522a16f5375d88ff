/*
 * Runs two Bluetooth flows for the UI: a timed BLE scan that lists nearby devices whose MAC
 * addresses are already stored in AppDatabase, and a GATT session with one chosen device. Scanning
 * needs initBlueTooth first. After that, startScanBle runs timed rounds, and each state change or
 * list update is pushed through notifyLiveData. The GATT session starts in initData, which builds
 * a BleConnectionHelper with an inner listener. The listener finds the FFE1 write and FFE4 notify
 * characteristics, enables FFE4 notifications, then hands FFE1 to initCharacteristic to request QR
 * info, while unlockStatus carries the final success or failure.
 */
package com.taltalia.eye.device.manage.ui.ktx.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.manage.ui.ktx.bluetooth.bean.BleDevice
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.bluetooth.BleConnectionHelper
import com.taltalia.eye.publico.util.bluetooth.mGattServiceList
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvlib.util.LogUtil as QvLogUtil

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class DeviceBluetoothViewModel : BaseViewModel() {

    private lateinit var mBluetoothAdapter: BluetoothAdapter
    private lateinit var mBleScanner: BluetoothLeScanner
    private lateinit var mScanSettings: ScanSettings
    /**
     * True from scanBle's start until stopScan clears it. It blocks a second concurrent scan and
     * makes stopScan a no-op when idle.
     */
    private var mScanning = false
    /**
     * Timer that ends the current round after SCAN_TIME (plus SCAN_INTERVAL on rescans) and may
     * start the next round.
     */
    private var stopJob: Job? = null
    /**
     * Holds the possibly delayed startScan call, so stopScanBle can cancel a round that has not
     * begun yet.
     */
    private var intervalJob: Job? = null

    /**
     * First value is a state code (0 while scanning, SCAN_STATE_FINISH, SCAN_STATE_FAIL). Second
     * is the index in mBleDeviceList that changed, or 0 for finish and fail.
     */
    val notifyLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    /**
     * Indices sent through notifyLiveData point into this list, so observers must read it on the
     * same thread that posts them.
     */
    val mBleDeviceList = ArrayList<BleDevice>()
    /**
     * Remaining scan rounds. startScanBle resets it to 1, so a normal scan is a single 12 s round.
     */
    private var maxScanCount = 10
    /**
     * MACs loaded by initMacList. Scan results whose address is not in this list are dropped.
     */
    private var currentMac: ArrayList<String> = ArrayList()

    lateinit var bleConnectionHelper: BleConnectionHelper

    /**
     * Holds the FFE1 characteristic once notifications on FFE4 are set up. readQrCode does nothing
     * while it is null.
     */
    var characteristic: BluetoothGattCharacteristic? = null

    /**
     * Posts false on connection failure and retSuccess(result) after a WiFi result.
     */
    val unlockStatus = MutableLiveData<Boolean>()

    /**
     * 初始化配网数据
     */
    fun initData(mContext: Context, macDress: String) {
        AppVariate.isBluetoothUnlock = true
        // If initBlueTooth never ran, mScanning is false, so stopScan returns at once without
        // touching the unset scanner.
        stopScan()
        showOrHideLoading(true)
        // Cleared so that readQrCode stays inert until the new connection reaches
        // setCharacteristicNotificationSuccess.
        characteristic = null
        // Each call creates a fresh helper and a fresh listener, so FFE1/FFE4 references from an
        // earlier connection are never reused.
        bleConnectionHelper = BleConnectionHelper(mContext, macDress)
        bleConnectionHelper.setBleConnectionListener(MyBleConnectionListener())
        bleConnectionHelper.connection()
    }

    fun readQrCode() {
        // Requires initData to have run, because bleConnectionHelper is lateinit and would throw
        // otherwise.
        if (characteristic != null) {
            bleConnectionHelper.readQvDeviceQrInfo(characteristic!!)
        }
    }

    /**
     * 蓝牙连接相关的适配层
     */
    private inner class MyBleConnectionListener : BleConnectionHelper.BleConnectionListener {
        /**
         * Found during discoveredServices and kept for this connection's lifetime. FFE1 is written
         * to, FFE4 delivers replies.
         */
        var bluetoothGattCharacteristicFFE1: BluetoothGattCharacteristic? =
            null
        var bluetoothGattCharacteristicFFE4: BluetoothGattCharacteristic? =
            null

        override fun onConnectionFail() {
            QvLogUtil.i("连接失败")
            viewModelScope.launch { showOrHideLoading(false) }
            // postValue can be called from any thread, unlike setting value.
            unlockStatus.postValue(false)
        }

        override fun onConnectionSuccess() {
            QvLogUtil.i("连接成功")
        }

        override fun disConnection() {
            QvLogUtil.i("断开连接")
        }

        override fun discoveredServices() {
            QvLogUtil.i("发现服务")
            // Matching is by substring of the upper-cased UUID, and characteristics lacking the
            // needed properties are skipped. Services without characteristics are passed over.
            for (gattService in mGattServiceList) {
                val gattCharacteristicList =
                    gattService.characteristics ?: continue
                for (gattCharacteristic in gattCharacteristicList) {
                    val uuid =
                        gattCharacteristic.uuid.toString().uppercase(Locale.ROOT)
                    val propertiesStr =
                        getProperties(gattCharacteristic.properties)
                    QvLogUtil.i(" uuid: $uuid  propertiesStr: $propertiesStr")
                    if (uuid.contains("FFE1")) { // 写特征
                        if (propertiesStr.contains("WRITE") || propertiesStr.contains(
                                "WRITE NO RESPONSE"
                            )
                        ) {
                            bluetoothGattCharacteristicFFE1 = gattCharacteristic
                        }
                    } else if (uuid.contains("FFE4")) { // 读到的设备信息
                        if (propertiesStr.contains("NOTIFY") || propertiesStr.contains("INDICATE")) {
                            bluetoothGattCharacteristicFFE4 = gattCharacteristic
                        }
                    }
                }
                // Checked after each whole service. Because the fields persist, FFE1 and FFE4 may
                // come from different services. Returning stops the search so notification is
                // requested only once.
                if (bluetoothGattCharacteristicFFE4 != null && bluetoothGattCharacteristicFFE1 != null) {
                    if (bluetoothGattCharacteristicFFE4 != null) {
                        bleConnectionHelper.setCharacteristicNotification(
                            bluetoothGattCharacteristicFFE4!!
                        )
                    }
                    return
                }
            }
        }

        /**
         * 0x1 BROADCAST
         * 0x2 READ
         * 0x4 WRITE NO RESPONSE
         * 0x8 WRITE
         * 0x10 NOTIFY
         * 0x20 INDICATE
         * 0x40 SIGNED WRITE
         * 0x80 EXTENDED PROPS
         */
        private fun getProperties(i: Int): String {
            // Builds a comma list in bit order. Example: 0x1A = 0x2|0x8|0x10 gives
            // "READ,WRITE,NOTIFY,", trimmed to "READ,WRITE,NOTIFY".
            val stringBuffer = StringBuffer()
            for (index in 1..8) {
                when (index) {
                    1 -> {
                        if (i and 0x1 != 0) stringBuffer.append("BROADCAST,")
                    }
                    2 -> {
                        if (i and 0x2 != 0) stringBuffer.append("READ,")
                    }
                    3 -> {
                        if (i and 0x4 != 0) stringBuffer.append("WRITE NO RESPONSE,")
                    }
                    4 -> {
                        if (i and 0x8 != 0) stringBuffer.append("WRITE,")
                    }
                    5 -> {
                        if (i and 0x10 != 0) stringBuffer.append("NOTIFY,")
                    }
                    6 -> {
                        if (i and 0x20 != 0) stringBuffer.append("INDICATE,")
                    }
                    7 -> {
                        if (i and 0x40 != 0) stringBuffer.append("SIGNED WRITE,")
                    }
                    8 -> {
                        if (i and 0x80 != 0) stringBuffer.append("EXTENDED PROPS,")
                    }
                }
            }
            // Drops the trailing comma. If no known bit is set, the result is an empty string.
            return stringBuffer.toString().let {
                if (it.isNotEmpty())
                    it.substring(0, it.length - 1)
                else
                    ""
            }
        }

        override fun characteristicChange(characteristic: BluetoothGattCharacteristic?) {
            val readPreUuid =
                characteristic?.uuid.toString().uppercase(Locale.ROOT)
            if (readPreUuid.contains("FFE4") && characteristic != null) {
                // Bytes are decoded with the platform default charset (UTF-8 on Android) before
                // going to readQvDeviceQrInfoTwo.
                QvLogUtil.i("characteristicChangeFFE4== " + String(characteristic.value))
                bleConnectionHelper.readQvDeviceQrInfoTwo(String(characteristic.value))
            }
        }

        override fun characteristicChange(data: String) {
            QvLogUtil.i("characteristicChange $data")
        }

        override fun setCharacteristicNotificationSuccess() {
            // Runs only after FFE4 notifications are enabled, so the QR request on FFE1 is sent
            // once replies can arrive.
            val characteristicFFE1 = bluetoothGattCharacteristicFFE1
            if (characteristicFFE1 != null) initCharacteristic(characteristicFFE1)
        }

        override fun onReadQrCode(qvResult: QvResult<String>) {
            // Only successful results are logged, and nothing else is done with them here.
            if (qvResult.retSuccess()) {
                QvLogUtil.i("characteristicChangeFFE4== $qvResult")
            }
        }

        override fun readCharacteristic(data: String) {

        }

        override fun writeCharacteristic(data: String) {

        }

        override fun readDescriptor(data: String) {
            QvLogUtil.i("readDescriptor $data")
        }

        override fun writeDescriptor(data: String) {
            QvLogUtil.i("writeDescriptor $data")
        }

        override fun onSetWifiResult(result: Int) {
            // Closes the link before reporting, so every WiFi result ends the GATT session.
            bleConnectionHelper.closeConnection()
            unlockStatus.postValue(retSuccess(result))
        }

        private fun onConfigFailed() {
            bleConnectionHelper.closeConnection()
        }
    }

    fun destroy() {
        QvLogUtil.i("destroy")
        // Must follow initData; the lateinit helper throws if it was never created.
        bleConnectionHelper.onDestroy()
    }

    /**
     * Must run before any scan method, since they use the lateinit adapter, scanner and settings
     * set here.
     */
    fun initBlueTooth(adapter: BluetoothAdapter, scanner: BluetoothLeScanner) {
        mBluetoothAdapter = adapter
        mBleScanner = scanner
        initmScanSettings()
        initMacList()
    }

    private fun initMacList() {
        val deviceExpandInfos = AppDatabase.getAllDeviceExpandInfo()
        // Appends without clearing, so calling initBlueTooth twice duplicates entries, which still
        // match correctly.
        if (deviceExpandInfos.isNotEmpty()) for (deviceExpandInfo in deviceExpandInfos) {
            currentMac.add(deviceExpandInfo.blemac)
        }
    }

    private fun initmScanSettings() {
        // Low latency, every match reported, sticky matching: tuned for quick discovery during the
        // short scan window.
        val builder: ScanSettings.Builder = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY)
        if (mBluetoothAdapter.isOffloadedScanBatchingSupported) {
            builder.setReportDelay(0L)
        }
        mScanSettings = builder.build()
    }

    private val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
        }

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            if (result != null) {
                val bleDevice = BleDevice(
                    result.device,
                    result.rssi, result.scanRecord?.bytes, result.isConnectable, result.scanRecord
                )
                bleDevice.isSelect = false
                // Only addresses stored in currentMac pass. Each one is then resolved to a Device
                // through its expand info uid.
                if (!bleDevice.device.address.isNullOrEmpty() &&
                    currentMac.contains(bleDevice.device.address)
                ) {
                    LogUtil.i("name:" + bleDevice.device.name + " address:" + bleDevice.device.address)
                    val deviceExpandInfo =
                        AppDatabase.getDeviceExpandInfoByMac(bleDevice.device.address)
                    if (deviceExpandInfo != null) {
                        var device: Device? = null

                        device =
                            DeviceManager.getDevice(deviceExpandInfo.uid)

                        if (device != null) {
                            // The stored device name replaces the advertised one, and results with
                            // no matching Device are ignored.
                            bleDevice.deviceName = device.deviceName
                            refreshBleDeviceList(bleDevice)
                        }
                    }
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            // stopScanBle cancels both timers first, so a failed scan does not trigger a rescan.
            stopScanBle()
            if (errorCode == 2) {
                LogUtil.e("扫描太频繁")
            }
            notifyLiveData.value =
                Pair(SCAN_STATE_FAIL, 0) // failed
            LogUtil.i(" scan failed: $errorCode")
        }
    }

    /**
     * Updates in place by address or appends. Example: with list [A, B], B seen again replaces
     * index 1 and posts (0, 1); a new C is appended and posts (0, 2).
     */
    private fun refreshBleDeviceList(bleDevice: BleDevice) {
        if (!bleDevice.device.address.isNullOrEmpty()) {
            var index = -1
            for (i in mBleDeviceList.indices) {
                if (mBleDeviceList[i].device.address == bleDevice.device.address) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                mBleDeviceList[index] = bleDevice
                notifyLiveData.value = Pair(0, index)
            } else {
                mBleDeviceList.add(bleDevice)
                notifyLiveData.value = Pair(0, mBleDeviceList.size - 1)
            }
        }
    }

    /**
     * When needDelay is false the scan starts at once and ends after 12 s. With needDelay it
     * starts after 3 s and stops at 15 s, keeping a 12 s window.
     */
    private fun scanBle(needDelay: Boolean = false) {
        LogUtil.i("start scan ble count:$maxScanCount")
        if (!mBluetoothAdapter.isEnabled) {
            LogUtil.i("mBluetoothAdapter.isEnabled is not enable")
            return
        }
        if (mScanning) {
            LogUtil.i("already scanning")
            return
        }
        mScanning = true
        // startScan runs on the IO dispatcher, but the stop timer below runs on viewModelScope's
        // main dispatcher, where setting notifyLiveData.value is allowed.
        intervalJob = viewModelScope.launch(Dispatchers.IO) {
            if (needDelay) delay(SCAN_INTERVAL)
            mBleScanner.startScan(null, mScanSettings, mScanCallback)
        }
        stopJob = viewModelScope.launch {
            delay((if (needDelay) SCAN_INTERVAL else 0L) + SCAN_TIME)
            stopScanBleAndReScan()
        }
    }

    /**
     * 读取特征
     * @param mBluetoothGattCharacteristic
     */
    fun initCharacteristic(mBluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        characteristic = mBluetoothGattCharacteristic
        readQrCode()
    }

    /**
     * 停止配网
     */
    private fun stopConfig() {

    }


    private fun configFailed() {
        stopConfig()
    }

    /**
     * 停止扫描
     */
    private fun stopScan(): Boolean {
        if (!mScanning) return true
        mScanning = false
        launch {
            LogUtil.i("stop scan start")
            mBleScanner.stopScan(mScanCallback)
            LogUtil.i("stop scan end")
        }
        return false
    }

    internal fun stopScanBleAndReScan() {
        LogUtil.i("stopScanBleAndReScan mScanning:$mScanning maxCount:$maxScanCount")
        val result = stopScan()
        // If the scan was already stopped, for example by stopScanBle, the count is left alone and
        // no new round starts.
        if (result) return
        maxScanCount--
        if (maxScanCount > 0) {
            scanBle(true)
        } else {
            notifyLiveData.value = Pair(SCAN_STATE_FINISH, 0) // finished
        }
    }

    fun startScanBle() {
        // Clears old results so notified indices restart from 0.
        mBleDeviceList.clear()
        maxScanCount = 1
        scanBle()
    }

    fun stopScanBle() {
        LogUtil.i("stop scan ble  mScanning:$mScanning")
        // Both timers are cancelled before stopping, so neither a pending startScan nor an
        // automatic rescan can fire afterwards.
        stopJob?.cancel(CancellationException("stop scan ble"))
        intervalJob?.cancel(CancellationException("stop interval scan ble"))
        stopScan()
    }

    companion object {
        /**
         * Milliseconds: the pause before each rescan and the length of each scan window.
         */
        const val SCAN_INTERVAL = 3000L
        const val SCAN_TIME = 12_000L

        /**
         * Codes sent as the first value of notifyLiveData. refreshBleDeviceList posts the literal
         * 0, which equals SCAN_STATE_SCANNING.
         */
        const val SCAN_STATE_FINISH = -1
        const val SCAN_STATE_SCANNING = 0
        const val SCAN_STATE_FAIL = -2
    }

}
