/*
 * Runs once at app start to set up core services in a fixed order: logging, log reporting, version
 * upgrade checks, the encrypted DBFlow database, MMKV, SDK flags, device and share managers, and
 * the Koin module. Before the database opens, a stored database version other than 1 is reset to 1
 * when no Main.db file exists. It also installs a listener that turns device-shadow messages into
 * EventBus events for known devices. Memory trimming stops online-state polling and shuts down the
 * device executor.
 */
package com.taltalia.core.init

import android.annotation.SuppressLint
import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.common.base.App
import com.taltalia.common.base.logI
import com.taltalia.core.QvCore
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.database.DatabaseHelper
import com.taltalia.eye.publico.database.SQLCipherHelperImpl
import com.taltalia.eye.publico.entity.DeviceList
import com.taltalia.eye.publico.event.MessageDeviceShadowArmingChangeEvent
import com.taltalia.eye.publico.event.MessageDeviceShadowChangeEvent
import com.taltalia.eye.publico.event.MessageDeviceShadowLockChangeEvent
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.AppLogReportManager
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.Alarm.QvPushServerManager
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import com.taltalia.shadow.QvMqttDeviceShadowMessage
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.tencent.mmkv.MMKV
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * The annotation registers this class for the lifecycle callbacks below, and getPriority supplies
 * its ordering value to that framework.
 */
@AppLifecycle
class CoreApplication : IApplicationLifecycleCallbacks {

    val uidList = ArrayList<String>()

    private val subscribeSet by lazy { HashSet<String>() }

    override fun getPriority(): Int {
        return 10
    }

    /**
     * The custom logger is installed first, so the rest of startup logs through it.
     */
    override fun onCreate(context: Context) {
        logI("init")
        com.taltalia.publico.utils.LogUtil.customLogger = createCustomLogger()
        AppVariate.init()

        AppLogReportManager.getInstance().init("https://web.example/")

        //初始化版本升级相关信息
        val versionInfo = App.instances.appInfo
        AppVersionManager.getInstance().isDebugMode = true
        AppVersionManager.getInstance().init(
            App.instances,
            AppConfig.APP_UPGRADE_ADDRESS,
            AppConfig.QV_APP_ID,
            versionInfo.versionCode.toString()
        )

        // 重置 dbVersion 的时候,要以 Main.db 文件是否存在为判断
        if (SpUtil.getInstance().dbVersion != 1) {
            // The path is built as dataDir/databases/Main.db, the file that DBFlow's database
            // named "Main" would use.
            val dbPath = context.dataDir.absolutePath + File.separator + "databases" + File.separator + "Main.db"
            // The version is forced to 1 only when the file is missing; an existing Main.db keeps
            // whatever version is stored.
            if (!File(dbPath).exists()) {
                SpUtil.getInstance().dbVersion = 1
            }
        }
        // This must follow the dbVersion check, because the database is opened and
        // integrity-checked here.
        initDBFlow(context)

        //mmkv数据库初始化
        MMKV.initialize(context)
        // These global SDK switches are set before the device, share and shadow handling below
        // starts.
        SDKConfig.DEVICE_AUDIO_NS_PROCESS = true
        SDKConfig.AUTH_MANAGER_V2 = true
        SDKConfig.SUPPORT_AUTO_LAN_CONNECT = true
        SDKConfig.DEV_MODE = true
        SDKConfig.SUB_DEVICE_ALL = true
        SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP = true
        QvPushServerManager.getInstance().appVersionName = App.instances.appInfo.versionName
        DeviceManager.receiveDeviceInfoChange()
        DeviceManager.checkAccountLogout()
        DeviceShareManager.getInstance().init(App.context)
        QvCore.getInstance().application = App.instances

        //初始化Koin module
        VmHelper.addModule(coreModule)

        // Each shadow message is matched to a local device by uid; unknown uids are only logged,
        // and no event is posted.
        QvOpenSDK.getInstance().onDeviceStatusChangeByShadow = object : QvOpenSDK.OnDeviceStatusChangeByShadowListener {
            override fun onChange(message: QvMqttDeviceShadowMessage) {
                val device = DeviceList.getDevice(message.uid)
                if (device != null) {
                    // Only this branch changes and saves the device record. The save comes before
                    // the post, so subscribers that reload the device see the new fisheye model.
                    message.fisheye_chn_state?.let {
                        val first = ConvertUtils.int2Binary(it.toInt(), 6)
                        val second = ConvertUtils.default2Binary(6)

                        device.fisheyeDeviceModel = ConvertUtils.compare2Binary(first, second)

                        device.save()
                        EventBus.getDefault().post(MessageDeviceShadowChangeEvent(device.cid))
                    }
                    // A message can carry both disarm_mode and disarm_info, and then two arming
                    // events are posted. This one has no timeout.
                    message.disarm_mode?.let {
                        val disarmMode = it.toInt()
                        EventBus.getDefault().post(MessageDeviceShadowArmingChangeEvent(device.cid, disarmMode))
                    }
                    message.lockState?.let {
                        EventBus.getDefault().post(MessageDeviceShadowLockChangeEvent(device.cid, it))
                    }
                    // This event is posted only when the nested disarm_mode is non-null. It passes
                    // tmp_disarm_time through unchanged, including when it is null.
                    message.disarm_info?.let {
                        val disarmMode = it.disarm_mode
                        val disarmTimeout = it.tmp_disarm_time
                        if (disarmMode != null) {
                            EventBus.getDefault().post(
                                MessageDeviceShadowArmingChangeEvent(
                                    device.cid,
                                    disarmMode.toInt(),
                                    disarmTimeout
                                )
                            )
                        }
                    }
                }else{
                    LogUtil.i("device is null,save message :${message.uid} ,Thread:${Thread.currentThread().name}")
                }
            }

            // Batched subscription messages are ignored; only single changes reach onChange.
            override fun onSubscribe(messages: List<QvMqttDeviceShadowMessage>) {}
        }

        // Online-state refresh starts last, after the database, SDK flags and listeners are ready.
        IpAddDeviceListOnLineHelper.getSingleton().refreshOnLineState()
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    /**
     * This runs at every trim level, because the level is not checked.
     */
    override fun onTrimMemory(level: Int) {
        IpAddDeviceListOnLineHelper.getSingleton().stopOnlineState()
        DeviceManager.shutdownExecutor()
    }

    /**
     * FlowManager is first initialised with the context, then again with a config that opens
     * AppDatabase through SQLCipherHelperImpl.
     */
    private fun initDBFlow(context: Context) {
        //初始化数据库
        FlowManager.init(context)
        val builder = DatabaseConfig.builder(AppDatabase::class.java)
        builder.openHelper { flowConfig, flowHelperDelegate ->
            SQLCipherHelperImpl(flowConfig, flowHelperDelegate)
        }
        val configBuilder = FlowConfig.builder(context)
        configBuilder.addDatabaseConfig(builder.build())
        FlowManager.init(configBuilder.build())

        // A failed integrity check clears through clearDatabase(context). An exception while
        // getting or checking "Main" instead clears only the database named "Main".
        runCatching {
            val isDbOk= FlowManager.getDatabase("Main").isDatabaseIntegrityOk()
            LogUtil.i("getDatabase isDbOk = $isDbOk")
            if(!isDbOk){
                DatabaseHelper.clearDatabase(context)
            }
        }.onFailure {
            DatabaseHelper.clearDatabase(context, "Main")
        }
    }

    @SuppressLint("CheckResult")
    private fun pingServer() {
        runCatching {
            RxJavaUtils.RunOnSubThread {
                while (true) {
                    Thread.sleep(500)
                    QvNetUtil
                        .PingService(SpUtil.getInstance().appServiceIp, 2)
                        .subscribeOn(Schedulers.io())
                        .subscribe {
                            LogUtil.i("ping server: $it")
                        }
                }
            }
        }.onFailure {
            Throwable().printStackTrace()
        }
    }
}
