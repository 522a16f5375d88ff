/*
 * Runs hands-free Bluetooth unlocking for the whole process: a shake picked up by the
 * accelerometer, or a 10-second polling tick, reads the stored device records and collects the BLE
 * MACs of devices set for that trigger (unlock mode 2 for shake, 1 for nearby). The trigger sets
 * isShakeUnlock to pick the matching list, then checkBluetoothState restarts a BLE scan of up to
 * 10 timed rounds. The first scan result whose address is in the active list stops scanning and
 * calls initData. initData opens a BleConnectionHelper whose events go to MyBleConnectionListener,
 * which finds the FFE1 write and FFE4 notify characteristics, enables notification, reads QR data
 * and ends the session when onSetWifiResult arrives. AppVariate.isBluetoothUnlock and
 * isBluetoothStateOff, mScanning and the two MAC lists are shared by these paths, and
 * initBlueTooth must run before any scan because the adapter, scanner and settings are lateinit.
 */
package com.taltalia.eye.app

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import android.text.TextUtils
import android.util.Base64

import com.facebook.FacebookSdk
import com.hm.lifecycle.api.ApplicationLifecycleManager
import com.taltalia.common.base.App
import com.taltalia.common.base.retSuccess
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.eye.R
import com.taltalia.eye.device.manage.ui.ktx.bluetooth.bean.BleDevice
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.event.ShowUnlockDialogEvent
import com.taltalia.eye.publico.helper.NfcUnlockSessionBridge
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.bluetooth.BleConnectionHelper
import com.taltalia.eye.publico.util.bluetooth.mGattServiceList
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.publico.utils.QVLoginPerf
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockViewModel
import com.taltalia.qvlib.util.QvPermissionUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Implements SensorEventListener so that onCreate can register the application itself for
 * accelerometer events for the life of the process.
 */
class ExportApp : App(), SensorEventListener {

    /**
     * Assigned only in initBlueTooth; initmScanSettings, scanBle and stopScan read these lateinit
     * fields, so reaching them first throws UninitializedPropertyAccessException.
     */
    private lateinit var mBluetoothAdapter: BluetoothAdapter
    private lateinit var mBleScanner: BluetoothLeScanner
    /**
     * Replaced with a new helper on every initData; the receiver, abortUnlock and onSetWifiResult
     * close whichever helper is current.
     */
    lateinit var bleConnectionHelper: BleConnectionHelper
    private lateinit var mScanSettings: ScanSettings

    /**
     * True from startScan until stopScan; scanBle uses it to refuse a second concurrent scan, and
     * stopScan uses it to report whether a scan was actually running.
     */
    private var mScanning = false
    /**
     * Set by initCharacteristic to the FFE1 characteristic found during service discovery;
     * readQrCode does nothing while it is null.
     */
    var characteristic: BluetoothGattCharacteristic? = null

    //定义传感器对象
    private var sensorManager: SensorManager? = null
    //定义加速传感器对象
    private var accelerometerSensor:Sensor ?= null
    // 记录上次摇一摇触发的时间
    private var lastShakeTime: Long = 0
    /**
     * Built on the first read of appInfo, so isPrint reflects the debug-mode setting at that
     * moment and later changes to it are not picked up.
     */
    private val info by lazy {
        ApplicationInfo(
            isDebug = false,
            applicationId = "com.mobile.vms",
            buildTime = 1793774420623L,
            isPrint = SpUtil.getInstance().isDebugMode(),
            versionCode = 38,
            versionName = "1.0.36",
        )
    }


    private var isReceiverRegistered = false
    // 初始化广播接收器
    private val bluetoothReceiver = object : BroadcastReceiver() {
        // On STATE_OFF during an unlock it resets the in-progress flag, closes the connection,
        // shows the failure toast and posts an event to close the unlock dialog;
        // isBluetoothStateOff is updated on every STATE_OFF. STATE_TURNING_OFF leaves the flag as
        // it was, while STATE_TURNING_ON already counts as on.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val action = intent.action
                if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // A missing extra yields ERROR, which falls to the empty else branch.
                    val state = intent.getIntExtra(                        BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when (state) {
                        BluetoothAdapter.STATE_OFF -> {
                            if (AppVariate.isBluetoothUnlock) {
                                AppVariate.isBluetoothUnlock = false
                                bleConnectionHelper.closeConnection()
                                ToastUtils.showL(getString(R.string.key_unlock_fail))
                                EventBus.getDefault().post(ShowUnlockDialogEvent(false, isShakeUnlock))
                            }
                            AppVariate.isBluetoothStateOff = true
                        }
                        BluetoothAdapter.STATE_ON,
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            AppVariate.isBluetoothStateOff = false
                        }

                        else -> {}
                    }
                }
            } catch (e: Throwable) {
                // Any exception inside the receiver is printed and swallowed, so a failed close
                // does not crash the broadcast delivery.
                e.printStackTrace()
            }

        }
    }
    // 检查蓝牙状态
    private fun checkBluetoothState() {
        // While an unlock connection is running, no new scan is started, so the session in
        // progress is not disturbed.
        if(AppVariate.isBluetoothUnlock){
            return
        }
        if (bluetoothManager == null) {
            bluetoothManager =
                getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        }
        // This local adapter only serves the enabled check; scanning uses the mBluetoothAdapter
        // field set by initBlueTooth.
        val mBluetoothAdapter = bluetoothManager!!.adapter
        if (!mBluetoothAdapter.isEnabled) {
            AppVariate.isBluetoothStateOff = true
        }else{
            AppVariate.isBluetoothStateOff = false
            // stopScan clears mScanning first; without it scanBle would log "already scanning" and
            // return, and the new 10-round budget would never start.
            stopScan()
            startScanBle()
        }
    }

    /**
     * Called once from onCreate, so the 10-second nearby watch runs for the life of the process.
     */
    private fun handleNearByUnlock(){
        com.taltalia.qvlib.util.LogUtil.e("开始临近搜索蓝牙")
        startWatchNearByUnlockTask()
    }

    private fun handleShakeEvent(){
        // A 500 ms vibration acknowledges the shake before any scanning begins.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
        vibrator!!.vibrate(500)
        val mBluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        val mBluetoothAdapter = mBluetoothManager.adapter
        // getBluetoothLeScanner returns null while Bluetooth is off, and in that case the shake
        // ends here without a scan.
        val mBluetoothLeScanner = mBluetoothAdapter.bluetoothLeScanner ?: return
        initBlueTooth(mBluetoothAdapter, mBluetoothLeScanner)
        // isShakeUnlock is set inside the permission callback, so onScanResult matches against
        // handleShakeUnlockList only once permission is granted.
        QvPermissionUtils.bluetooth(this) {
            isShakeUnlock = true
            checkBluetoothState()
        }
    }

    /**
     * Must run before scanBle or stopScan; it rebuilds the scan settings from the new adapter on
     * every call.
     */
    fun initBlueTooth(
        adapter: BluetoothAdapter,
        scanner: BluetoothLeScanner
    ) {
        this.mBluetoothAdapter = adapter
        this.mBleScanner = scanner
        initmScanSettings()
    }

    private fun initmScanSettings() {
        // Low latency, all matches and aggressive matching report nearby advertisements as quickly
        // as possible, because every result is checked by hand in onScanResult.
        val builder = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        //此设置仅在设备支持批处理且配置正确时才有效
        if (mBluetoothAdapter.isOffloadedScanBatchingSupported) {
            // A delay of 0 delivers each result at once to onScanResult rather than in batches;
            // onBatchScanResults does nothing with its results.
            builder.setReportDelay(0)
        }
        mScanSettings = builder.build()
    }

    fun startScanBle() {
        // Resets the round budget. Trace: round 1 starts here; each timeout pre-decrements, giving
        // 9, 8 … 1 and one more round each time; at 0 no rescan follows, so there are 10 rounds in
        // all.
        maxScanCount = 10
        scanBle()
    }

    /**
     * Chooses which MAC list onScanResult checks and is passed to every ShowUnlockDialogEvent;
     * each trigger sets it before scanning.
     */
    private var isShakeUnlock: Boolean = true
    /**
     * Created lazily and cached by checkBluetoothState.
     */
    private var bluetoothManager: BluetoothManager? = null
    /**
     * Cleared and refilled on each detected shake (mode 2) or each nearby tick (mode 1), so each
     * list holds only devices enabled at the latest trigger.
     */
    val handleShakeUnlockList = ArrayList<String>()
    val nearByUnlockList = ArrayList<String>()
    /**
     * Holds the subscription to the 10-second interval started by startWatchNearByUnlockTask.
     */
    protected var mWatchPlayStateDisposable: CompositeDisposable = CompositeDisposable()

    //开始执行任务
    fun startWatchNearByUnlockTask(){
        // The first tick comes 10 s after subscribing and then every 10 s; observeOn puts onNext
        // on the main thread, so the database read and scan start run there.
        Observable.interval(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mWatchPlayStateDisposable.add(d)
                }
                override fun onNext(t: Long) {
                    //临近开锁
                    nearByUnlockList.clear()
                    // Only records with Bluetooth unlock enabled (1) and nearby mode (1) add their
                    // blemac; an empty table leaves the list empty and the tick does nothing.
                    val deviceExpandList = AppDatabase.getAllDeviceExpandInfo()!!
                    var hasHaveOpenBle = false
                    if (deviceExpandList.isNotEmpty()) {
                        for (deviceLocal in deviceExpandList) {
                            if (deviceLocal.isOpenBluetoothUnlock == 1) {
                                // 临近开锁
                                if (deviceLocal.bluetoothUnlockMode == 1) {
                                    nearByUnlockList.add(deviceLocal.blemac)
                                    hasHaveOpenBle = true
                                }
                            }
                        }
                    }
                    // Acts only when at least one device qualifies and no unlock is in progress.
                    if (hasHaveOpenBle && !AppVariate.isBluetoothUnlock) {
                        // While Bluetooth is recorded as off and a device qualifies, every tick
                        // shows the failure toast and skips scanning.
                        if(AppVariate.isBluetoothStateOff){
                            ToastUtils.showL(getString(R.string.key_unlock_fail))
                            return
                        }
                        val mBluetoothManager =
                            getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
                        val mBluetoothAdapter = mBluetoothManager.adapter
                        val mBluetoothLeScanner = mBluetoothAdapter.bluetoothLeScanner ?: return
                        initBlueTooth(mBluetoothAdapter, mBluetoothLeScanner)
                        QvPermissionUtils.bluetooth(context) {
                            isShakeUnlock = false
                            checkBluetoothState()
                        }
                    }
                }
                override fun onError(e: Throwable) {
                }
                override fun onComplete() {
                }
            })
    }


    /**
     * Order in onCreate: login timing and NFC session setup, optional Facebook setup, lifecycle
     * and VmHelper init, accelerometer registration, the nearby watch, then the Bluetooth state
     * receiver.
     */
    override fun onCreate() {
        super.onCreate()
        QVLoginPerf.appStart()
        NfcUnlockSessionBridge.onProcessStart(this)
        // Facebook SDK setup and the key-hash log run only when the three-login model is enabled.
        if(SpUtil.getInstance().isSupportThreeLoginModel()){
            FacebookSdk.sdkInitialize(applicationContext)
            printHashKey()
        }

        ApplicationLifecycleManager.init()
        ApplicationLifecycleManager.onCreate(this)

        VmHelper.init(this)

        // 初始化传感器
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Normal delay is enough for shake detection; the listener is not unregistered anywhere
        // here.
        sensorManager?.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)

        handleNearByUnlock()

        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, filter)
        isReceiverRegistered = true
    }

    override val appInfo: ApplicationInfo
        get(){
            return  info
        }

    /**
     * Rebuilt on every read; an empty stored QV or HS address falls back to the AppConfig default.
     */
    override val appReportInfo: String
        get() {
            val appServiceIp = SpUtil.getInstance().getAppServiceIp()
            val hsServerAddress = SpUtil.getInstance().getHsServerAddress()
            return """
            编译时间 ${SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA).format(Date(1793774420623L))}
            App application id: com.mobile.vms
            App Version Code: 38
            当前连接的Qv服务器 ${if (TextUtils.isEmpty(appServiceIp)) AppConfig.QV_SERVER_ADDRESS else appServiceIp}
            当前连接的Hs服务器 ${if (TextUtils.isEmpty(hsServerAddress)) AppConfig.HS_SERVER_ADDRESS else hsServerAddress}
            """.trimIndent()
        }

    /**
     * The memory and termination callbacks below only forward to ApplicationLifecycleManager after
     * the framework call.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        ApplicationLifecycleManager.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate();
        ApplicationLifecycleManager.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ApplicationLifecycleManager.onTrimMemory(level)
    }

    /**
     * Raw accelerometer values include gravity (about 9.81 on the axis facing down), so the 15
     * threshold needs real motion. Example: x=12, y=3, z=9.8 is ignored, while x=16.2 triggers.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if(event!!.sensor.type != Sensor.TYPE_ACCELEROMETER){
            return
        }
        val values = event.values

        val x = values[0]
        val y = values[1]
        val z = values[2]

        val currentTime = System.currentTimeMillis()
        // 如果距离上次摇一摇时间小于2秒，则不进行处理
        if (currentTime - lastShakeTime < 2000) {
            return
        }

        if (Math.abs(x.toDouble()) > SHAKE_THRESHOLD || //检测三个轴是否超过阈值
            Math.abs(y.toDouble()) > SHAKE_THRESHOLD ||
            Math.abs(z.toDouble()) > SHAKE_THRESHOLD) {
            lastShakeTime = currentTime
            //摇一摇开锁
            var hasHaveOpenBle = false
            handleShakeUnlockList.clear()
            // Only records with Bluetooth unlock enabled and shake mode (2) take part.
            val deviceExpandList = AppDatabase.getAllDeviceExpandInfo()!!
            if (deviceExpandList.isNotEmpty()) {
                for (deviceLocal in deviceExpandList) {
                    if (deviceLocal.isOpenBluetoothUnlock == 1) {
                        if (deviceLocal.bluetoothUnlockMode == 2) {
                            hasHaveOpenBle = true
                            handleShakeUnlockList.add(deviceLocal.blemac)
                        }
                    }
                }
            }
            // A shake while an unlock is running, or with no shake-enabled device, is detected but
            // starts nothing.
            if (hasHaveOpenBle && !AppVariate.isBluetoothUnlock) {
                com.taltalia.qvlib.util.LogUtil.d("Sensor-QvBaseApp","触发摇一摇事件")
                handleShakeEvent()
            }
        }

    }

    /**
     * Accuracy changes are only logged.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        com.taltalia.qvlib.util.LogUtil.d("Sensor-QvBaseApp",sensor.name + " 精度变为:" + accuracy)
    }

    override fun onActivityStarted(activity: Activity?) {}

    override fun onActivityStopped(activity: Activity?) {}

    /**
     * Compared with the absolute value of each axis in m/s²; one axis above it is enough.
     */
    private val SHAKE_THRESHOLD: Float = 15F // 摇晃阈值


    /**
     * Logs a Base64 SHA-1 digest of each signing signature, the key-hash form Facebook login
     * expects; lookup or digest exceptions are ignored and nothing is logged.
     */
    private fun printHashKey() {
        // Add code to print out the key hash
        try {
            val info: PackageInfo = packageManager
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures!!) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                com.taltalia.qvlib.util.LogUtil.e("app", "KeyHash.......:" + Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
    }

    /**
     * Remaining scan rounds; reset to 10 by startScanBle and decremented by stopScanBleAndReScan.
     */
    private var maxScanCount = 10

    /**
     * 扫描蓝牙
     */
    private fun scanBle(scanNext: Boolean = false) {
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
        mBleScanner.startScan(null, mScanSettings, mScanCallback)
        // With no lock in range each round ends after the unlock screen's SCAN_TIME; stopScanBleAndReScan
        // starts the next until maxScanCount runs out. A new scan replaces the timer of the one before.
        stopJob?.cancel()
        stopJob = GlobalScope.launch(Dispatchers.Main) {
            delay(DeviceUnlockViewModel.SCAN_TIME)
            stopScanBleAndReScan()
        }
    }

    /**
     * Timer of the current round; stopScanBle cancels it so that no further round is scheduled.
     */
    private var stopJob: Job? = null
    private var intervalJob: Job? = null


    private val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: List<ScanResult?>?) {
            super.onBatchScanResults(results)
        }

        // After a failure stopScanBle cancels the round timer, so the retry chain ends and waits
        // for the next shake or nearby tick.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            stopScanBle()
            if (errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                LogUtil.e("扫描太频繁")
            }
            LogUtil.i(" scan failed: $errorCode")
        }

        // The first result whose address is in the active list stops the scan and starts initData;
        // later matches return early in initData because the in-progress flag is already set.
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            if(result != null){
                val bleDevice = BleDevice(
                    result.device,
                    result.rssi,
                    result.scanRecord?.bytes,
                    result.isConnectable,
                    result.scanRecord
                )
                bleDevice.isSelect = false
                if(isShakeUnlock){
                    if(!TextUtils.isEmpty(bleDevice.device.address)
                        && handleShakeUnlockList.contains(bleDevice.device.address)){
                        LogUtil.i("name:${bleDevice.device.name}" +
                                " address:${bleDevice.device.address}")
                        stopScan()
                        initData(context,bleDevice.device.address)
                    }
                }else{
                    if(!TextUtils.isEmpty(bleDevice.device.address)
                        && nearByUnlockList.contains(bleDevice.device.address)){
                        LogUtil.i("name:${bleDevice.device.name}" +
                                " address:${bleDevice.device.address}")
                        stopScan()
                        initData(context,bleDevice.device.address)
                    }
                }
            }

        }
    }

    /**
     * A full stop: it cancels the timers as well as the scan, unlike stopScan, which leaves the
     * round timer running.
     */
    fun stopScanBle() {
        LogUtil.i("stop scan ble  mScanning:")
        stopJob?.cancel(CancellationException("stop scan ble"))
        intervalJob?.cancel(CancellationException("stop interval scan ble"))
        stopScan()
    }

    /**
     * If stopScan finds no scan running (a match already stopped it), the chain ends here, so a
     * pending timer after a match starts no new round.
     */
    private fun stopScanBleAndReScan() {
        LogUtil.i("stopScanBleAndReScan mScanning:$mScanning maxCount:$maxScanCount")
        val scanDismiss = stopScan()
        if (scanDismiss) {
            return
        }
        if (--maxScanCount > 0) {
            scanBle(true)
        }
    }

    /**
     * Returns true when no scan was running and false when this call stopped one;
     * stopScanBleAndReScan relies on that meaning.
     */
    private fun stopScan(): Boolean {
        if (!mScanning) {
            return true
        }
        mScanning = false
        mBleScanner.stopScan(mScanCallback)
        LogUtil.i("stop scan end")
        return false
    }

    /**
     * Asks the current helper to read the device QR info through the stored FFE1 characteristic.
     */
    fun readQrCode() {
        characteristic?.let { bleConnectionHelper.readQvDeviceQrInfo(it) }
    }

    /**
     * 初始化特征值
     */
    fun initCharacteristic(characteristic: BluetoothGattCharacteristic) {
        // Called after notification on FFE4 succeeds, so the QR read starts only once the response
        // channel is listening.
        this.characteristic = characteristic
        readQrCode()
    }


    fun initData(mContext: Context, macDress: String) {
        if(AppVariate.isBluetoothUnlock){
            return;
        }
        // This flag is the single-flight guard for an unlock. Setting it before connecting makes
        // repeated scan hits, shakes and nearby ticks return early until onSetWifiResult, a
        // connection failure or drop, or a Bluetooth STATE_OFF clears it.
        AppVariate.isBluetoothUnlock = true
        // stopScan leaves stopJob pending; when it fires, stopScanBleAndReScan finds mScanning
        // false and ends without rescanning.
        stopScan()
        // Opens the unlock dialog; every later end of the session posts the false event with the
        // same isShakeUnlock.
        EventBus.getDefault().post(ShowUnlockDialogEvent(true, isShakeUnlock))
        // A new helper per unlock attempt; the listener's callbacks drive discovery, notification,
        // QR read and the final result.
        bleConnectionHelper = BleConnectionHelper(mContext, macDress)
        bleConnectionHelper.setBleConnectionListener(MyBleConnectionListener())
        bleConnectionHelper.connection()
    }

    /**
     * 回调接口实现类
     */
    private inner class MyBleConnectionListener : BleConnectionHelper.BleConnectionListener {
        /**
         * FFE1 is the write target and FFE4 the notify or indicate source; both are reset at the
         * start of each service discovery.
         */
        var bluetoothGattCharacteristicFFE1: BluetoothGattCharacteristic? =
            null
        var bluetoothGattCharacteristicFFE4: BluetoothGattCharacteristic? =
            null

        /**
         * Builds a comma-joined list of property names in a fixed order. Example: READ plus NOTIFY
         * gives "READ,NOTIFY," and the trailing comma is cut to "READ,NOTIFY"; 0 gives "".
         */
        private fun getProperties(properties: Int): String {
            val stringBuffer = StringBuffer()
            for (i in 1..8) {
                when (i) {
                    1 -> if (properties and BluetoothGattCharacteristic.PROPERTY_BROADCAST != 0) {
                        stringBuffer.append("BROADCAST,")
                    }
                    2 -> if (properties and BluetoothGattCharacteristic.PROPERTY_READ != 0) {
                        stringBuffer.append("READ,")
                    }
                    3 -> if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0) {
                        stringBuffer.append("WRITE NO RESPONSE,")
                    }
                    4 -> if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0) {
                        stringBuffer.append("WRITE,")
                    }
                    5 -> if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                        stringBuffer.append("NOTIFY,")
                    }
                    6 -> if (properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0) {
                        stringBuffer.append("INDICATE,")
                    }
                    7 -> if (properties and BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE != 0) {
                        stringBuffer.append("SIGNED WRITE,")
                    }
                    8 -> if (properties and BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS != 0) {
                        stringBuffer.append("EXTENDED PROPS,")
                    }
                    else -> {}
                }
            }
            var Str = stringBuffer.toString()
            Str = if (Str.length > 0) Str.substring(0, Str.length - 1) else ""
            return Str
        }

        /**
         * 连接成功
         */
        override fun onConnectionSuccess() {
            // Only logged; the next step comes through discoveredServices.
            com.taltalia.qvlib.util.LogUtil.i("连接成功")
        }

        /**
         * 连接失败
         */
        override fun onConnectionFail() {
            com.taltalia.qvlib.util.LogUtil.i("连接失败")
            // A failure and a following disconnect both call abortUnlock, and its flag check means
            // the failure is reported only once.
            abortUnlock()
        }

        /**
         * 断开连接
         */
        override fun disConnection() {
            com.taltalia.qvlib.util.LogUtil.i("断开连接")
            abortUnlock()
        }

        /**
         * The early return makes this a no-op after onSetWifiResult or the Bluetooth receiver has
         * already ended the session.
         */
        private fun abortUnlock() {
            if (!AppVariate.isBluetoothUnlock) {
                return
            }
            AppVariate.isBluetoothUnlock = false
            bleConnectionHelper.closeConnection()
            ToastUtils.showL(R.string.key_unlock_fail)
            EventBus.getDefault().post(ShowUnlockDialogEvent(false, isShakeUnlock))
        }

        /**
         * 发现服务
         */
        override fun discoveredServices() {
            com.taltalia.qvlib.util.LogUtil.i("发现服务")
            bluetoothGattCharacteristicFFE1 = null
            bluetoothGattCharacteristicFFE4 = null
            // Walks mGattServiceList and matches on the uppercased UUID text; a "WRITE" substring
            // check also accepts "WRITE NO RESPONSE" and "SIGNED WRITE".
            for (gattService in mGattServiceList) {
                val gattCharacteristicList =
                    gattService.characteristics ?: continue
                for (characteristic in gattCharacteristicList) {
                    val uuid =
                        characteristic.uuid.toString().uppercase(Locale.ROOT)
                    val propertiesStr = getProperties(characteristic.properties)
                    com.taltalia.qvlib.util.LogUtil.i(" uuid: $uuid  propertiesStr: $propertiesStr")
                    if (uuid.contains("FFE1")) {
                        if (propertiesStr.contains("WRITE") || propertiesStr.contains("WRITE NO RESPONSE")) {
                            bluetoothGattCharacteristicFFE1 =
                                characteristic
                        }
                    } else if (uuid.contains("FFE4")) {
                        if (propertiesStr.contains("NOTIFY") || propertiesStr.contains("INDICATE")) {
                            bluetoothGattCharacteristicFFE4 = characteristic
                        }
                    }
                }
                // Checked after each service, so the two characteristics may come from different
                // services; the search stops as soon as both are known. If they never are, no
                // notification is requested here.
                if (bluetoothGattCharacteristicFFE4 != null && bluetoothGattCharacteristicFFE1 != null) {
                    bleConnectionHelper.setCharacteristicNotification(
                        bluetoothGattCharacteristicFFE4!!
                    )
                    break
                }
            }
        }

        /**
         * 设置特征值成功
         */
        override fun setCharacteristicNotificationSuccess() {
            // Once notification on FFE4 is active, FFE1 is stored and the QR read is sent through
            // it.
            if (bluetoothGattCharacteristicFFE1 != null) {
                initCharacteristic(bluetoothGattCharacteristicFFE1!!)
            }
        }

        /**
         * 读特征值 FFE4
         */
        override fun characteristicChange(characteristic: BluetoothGattCharacteristic?) {
            // For a null characteristic, the safe call yields the string "null", which does not
            // contain FFE4, so nothing is done.
            val uuid = characteristic?.uuid.toString().uppercase(Locale.ROOT)
            if (uuid.contains("FFE4")) {
                if (characteristic != null) {
                    com.taltalia.qvlib.util.LogUtil.i("characteristicChangeFFE4== " + String(characteristic.value))
                    // The notified bytes are decoded with the platform default charset (UTF-8 on
                    // Android) and handed back to the helper for parsing.
                    bleConnectionHelper.readQvDeviceQrInfoTwo(String(characteristic.value))
                }
            }
        }

        /**
         * 写特征值
         */
        override fun writeCharacteristic(data: String) {}

        /**
         * 读特征值
         */
        override fun readCharacteristic(data: String) {}

        /**
         * 写描述
         */
        override fun writeDescriptor(data: String) {
            com.taltalia.qvlib.util.LogUtil.i("writeDescriptor $data")
        }

        /**
         * 读描述
         */
        override fun readDescriptor(data: String) {
            com.taltalia.qvlib.util.LogUtil.i("readDescriptor $data")
        }

        /**
         * 特征值变化
         */
        override fun characteristicChange(data: String) {
            com.taltalia.qvlib.util.LogUtil.i("characteristicChange $data")
        }


        /**
         * 二维码读完
         */
        override fun onReadQrCode(qvResult: QvResult<String>) {
            // Successful QR results are only logged; the flow continues inside the helper until
            // onSetWifiResult.
            if (qvResult.retSuccess()) {
                com.taltalia.qvlib.util.LogUtil.i("characteristicChangeFFE4== $qvResult")
            }
        }

        /**
         * 设置 Wifi 返回结果
         */
        override fun onSetWifiResult(result: Int) {
            // Clearing the flag before closing makes the disconnect callback that may follow
            // return early in abortUnlock, so there is no second, failure toast after this result.
            AppVariate.isBluetoothUnlock = false
            bleConnectionHelper.closeConnection()
            if(retSuccess(result)){
                ToastUtils.showL(R.string.key_unlock_success)
            }else{
                ToastUtils.showL(R.string.key_unlock_fail)
            }
            EventBus.getDefault().post(ShowUnlockDialogEvent(false,isShakeUnlock))
        }

        /**
         * 配网失败
         */
        private fun onConfigFailed() {
            bleConnectionHelper.closeConnection()
        }
    }
}
