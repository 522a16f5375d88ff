/*
 * Loads a device's channels and locks, turns them into selectable beans for the shortcut screen,
 * and asks the launcher to pin an unlock shortcut. initData starts either a plain load or an edit
 * load that pre-marks one channel and lock; both go through getChannelLockData, which reads
 * attachment info from the cached device or fetches it through the repository. The matching
 * getDeviceAttachInfo overload builds the beans, runs the stored callback on them, then refills
 * channelBeanList in place and sets channelLockInfoLiveDate. createUnlockShortcut uses only the
 * values passed to it, not the loaded list.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.MutableLiveData
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutBean
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutInfo
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.qvfun.device_setting.R
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo

class DeviceAddUnlockShortcutsViewModel(private val repository: DeviceConfigRepository) : BaseDeviceViewModel() {
    /**
     * Shared by reference with the screen's adapter, so it is cleared and refilled rather than
     * replaced.
     */
    val channelBeanList = ArrayList<AddUnlockQrCodeChannelBean>()
    /**
     * Acts as a refresh signal: updateChannelBeanList sets it to true after each refill.
     */
    val channelLockInfoLiveDate = MutableLiveData<Boolean>()
    /**
     * Holds the last callback given to getChannelLockData so retry can reuse it; retry needs a
     * load to have run first, since this is lateinit.
     */
    lateinit var block: (List<AddUnlockQrCodeChannelBean>) -> Unit
    fun getDeviceName(): String = device.deviceName
    fun initData(unlockShortcutInfo: UnlockShortcutInfo?) {
        if (unlockShortcutInfo != null) {
            editUnlockShortcut(unlockShortcutInfo)
        } else {
            getChannelLockData()
        }
    }

    override fun retry() {
        getChannelLockData(block)
    }

    /**
     * The callback runs on the fresh beans before they are published, so the stored channel and
     * its lock are already marked when the adapter draws; locks are matched only inside the
     * matching channel.
     */
    private fun editUnlockShortcut(unlockShortcutInfo: UnlockShortcutInfo) {
        getChannelLockData { bodyData ->
            bodyData.forEach {
                if (it.channelNum == unlockShortcutInfo.channelNum) {
                    it.isSelected = true
                    it.lockList.forEach { lock ->
                        if (lock.lockNum == unlockShortcutInfo.lockNum) {
                            lock.isSelected = true
                        }
                    }
                }
            }
        }
    }

    private fun getChannelLockData(
        block: (List<AddUnlockQrCodeChannelBean>) -> Unit = {}
    ) {
        this.block = block
        // This local device shadows the inherited one. Cached attachment info is used with no
        // request only when the device is known, lacks QR-code unlock support and has that cache;
        // every other case, an unknown uid included, fetches it.
        val device = DeviceManager.getDevice(uid)
        if (device != null && !device.deviceAbility.isSupportQrCodeUnlock) {
            if (device.deviceAttachmentInfoServerFirst != null) {
                getDeviceAttachInfo(device.deviceAttachmentInfoServerFirst, block)
                return
            }

        }
        // The body handed to the second lambda goes to the QvDeviceAttachmentInfo overload.
        getDeviceInfo({
            repository.getDeviceAttachmentInfo(uid)
        }) { bodyData ->
            getDeviceAttachInfo(bodyData, block)
        }
    }

    private fun getDeviceAttachInfo(
        bodyData: QvDeviceAttachmentInfo,
        block: (List<AddUnlockQrCodeChannelBean>) -> Unit
    ) {
        // With no channel list an empty list is published but block is not called, so an edit load
        // marks nothing.
        val data = ArrayList<AddUnlockQrCodeChannelBean>()
        if (bodyData.channelList == null) {
            LogUtil.i("attachment info is null")
            updateChannelBeanList(data)
            return
        }
        // Example: channel 1 enabled with locks A on, B off, C on gives one bean for channel 1
        // with locks A and C; a disabled channel 2 and an enabled channel 3 whose locks are all
        // off add no bean.
        bodyData.channelList.forEach { channel ->
            var addUnlockQrCodeChannelBean: AddUnlockQrCodeChannelBean? = null
            if (channel.isEnable && channel.lockList != null) {
                channel.lockList.forEach { lock ->
                    if (lock.isEnable) {
                        // The let branch appends to the bean made earlier for this channel; while
                        // that bean is null, the elvis branch creates it from the channel's id and
                        // name together with this first enabled lock.
                        addUnlockQrCodeChannelBean?.let {
                            val qrCodeLockBean =
                                AddUnlockQrCodeChannelBean.Lock().apply {
                                    this.lockNum = lock.id
                                    this.lockName = lock.name
                                    this.isSelected = false
                                }
                            addUnlockQrCodeChannelBean?.lockList?.add(qrCodeLockBean)
                        } ?: apply {
                            addUnlockQrCodeChannelBean = AddUnlockQrCodeChannelBean()
                            addUnlockQrCodeChannelBean?.channelNum = channel.id
                            addUnlockQrCodeChannelBean?.channelName = channel.name
                            val qrCodeLockBean =
                                AddUnlockQrCodeChannelBean.Lock().apply {
                                    this.lockNum = lock.id
                                    this.lockName = lock.name
                                    this.isSelected = false
                                }
                            addUnlockQrCodeChannelBean?.lockList?.add(qrCodeLockBean)
                        }
                    }
                }
            }
            // A channel yields no bean, and so no row, if it is disabled, has no lock list or has
            // no enabled lock.
            addUnlockQrCodeChannelBean?.let {
                data.add(it)
            }
        }
        // block runs before publishing so that marks made by an edit load show on the first
        // redraw.
        block(data)
        updateChannelBeanList(data)
    }

    /**
     * Same conversion as the overload above, for the cached DeviceAttachmentInfo, whose locks are
     * in subLockList.
     */
    private fun getDeviceAttachInfo(
        bodyData: DeviceAttachmentInfo,
        block: (List<AddUnlockQrCodeChannelBean>) -> Unit
    ) {
        val data = ArrayList<AddUnlockQrCodeChannelBean>()
        if (bodyData.channelList == null) {
            LogUtil.i("attachment info is null")
            updateChannelBeanList(data)
            return
        }
        bodyData.channelList.forEach { channel ->
            var addUnlockQrCodeChannelBean: AddUnlockQrCodeChannelBean? = null
            if (channel.isEnable && channel.subLockList != null) {
                channel.subLockList.forEach { lock ->
                    if (lock.isEnable) {
                        addUnlockQrCodeChannelBean?.let {
                            val qrCodeLockBean =
                                AddUnlockQrCodeChannelBean.Lock().apply {
                                    this.lockNum = lock.id
                                    this.lockName = lock.name
                                    this.isSelected = false
                                }
                            addUnlockQrCodeChannelBean?.lockList?.add(qrCodeLockBean)
                        } ?: apply {
                            addUnlockQrCodeChannelBean = AddUnlockQrCodeChannelBean()
                            addUnlockQrCodeChannelBean?.channelNum = channel.id
                            addUnlockQrCodeChannelBean?.channelName = channel.name
                            val qrCodeLockBean =
                                AddUnlockQrCodeChannelBean.Lock().apply {
                                    this.lockNum = lock.id
                                    this.lockName = lock.name
                                    this.isSelected = false
                                }
                            addUnlockQrCodeChannelBean?.lockList?.add(qrCodeLockBean)
                        }
                    }
                }
            }
            addUnlockQrCodeChannelBean?.let {
                data.add(it)
            }
        }
        block(data)
        updateChannelBeanList(data)
    }

    private fun updateChannelBeanList(data: ArrayList<AddUnlockQrCodeChannelBean>) {
        channelBeanList.clear()
        channelBeanList.addAll(data)
        // Setting LiveData.value must happen on the main thread.
        channelLockInfoLiveDate.value = true
    }

    fun createUnlockShortcut(
        context: Context,
        name: String,
        channelIndex: Int,
        lockNum: Int,
        type: String
    ) {
        // The shortcut id joins uid, channel, lock and the stored shortcut index with underscores,
        // e.g. uid "A1", channel 2, lock 3 and index 5 give "A1_2_3_5".
        val unlockShortcutInfo = UnlockShortcutInfo(
            0,
            "${uid}_${channelIndex}_${lockNum}_${SpUtil.getInstance().appShortcutIndex}",
            uid,
            channelIndex,
            lockNum,
            name,
            false
        )
        LogUtil.i("createPinShortcut")
        // If the launcher cannot pin shortcuts, nothing is created and no message is shown. The
        // callback PendingIntent's action must match the screen's receiver filter; Android 12 and
        // later require a mutability flag, hence FLAG_IMMUTABLE there, and request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across requests.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val builder = ShortcutInfoCompat.Builder(context, unlockShortcutInfo.id)
                .setShortLabel(unlockShortcutInfo.name)
                .setLongLabel(unlockShortcutInfo.name)
                .setIcon(IconCompat.createWithResource(context, R.drawable.btn_unlock1_pre))
            // Launching the shortcut opens the loading activity with the target lock as JSON; the
            // action is set because a shortcut intent must carry one.
            val intent = Intent(context, RouterServiceVdp.mCommonActivity()?.loadingActivity).apply {
                putExtra(
                    "intent_unlock_shortcut_info",
                    QvGsonUtil.getInstance()
                        .toJson(
                            UnlockShortcutBean(
                                uid,
                                unlockShortcutInfo.channelNum,
                                unlockShortcutInfo.lockNum,
                                type
                            )
                        )
                )
                action = Intent.ACTION_VIEW
            }
            // The launcher fires this broadcast once the shortcut has been pinned
            ShortcutManagerCompat.requestPinShortcut(
                context,
                builder.setIntent(intent).build(),
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent("com.example.SHORTCUT_ADD_RESULT"),
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                        PendingIntent.FLAG_UPDATE_CURRENT
                ).intentSender
            )
        }
    }

}
