package com.taltalia.core.ktx.download

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.publico.entity.download.DownloadTaskBean
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchParam
import java.io.File

/**
 * 录像下载任务管理：排队、停止、按账号与设备变化清理，下载中的数量以 LiveData 发布
 */
object DownloadManager {

    private const val STATUS_WAITING = 0
    private const val STATUS_STOPPED = 2

    private val tasks = mutableListOf<DownloadTaskBean>()

    /** Number of tasks still waiting or downloading. */
    val downloadingCount = MutableLiveData(0)

    fun init() {
        synchronized(tasks) { tasks.clear() }
        publishCount()
    }

    /** Tasks belong to the signed-in account: a new account starts with none. */
    fun onAccountChange() {
        synchronized(tasks) {
            tasks.forEach { it.downloadStatus = STATUS_STOPPED; it.delete() }
            tasks.clear()
        }
        publishCount()
    }

    /** A device that is gone from the list can no longer serve its downloads. */
    fun notifyDeviceInfoChange(uid: String) {
        if (DeviceManager.getDevice(uid) != null) return
        synchronized(tasks) { tasks.filter { it.uid == uid }.forEach { stop(it) } }
        publishCount()
    }

    fun getDownloadingList(): List<IDownloadTask> = synchronized(tasks) {
        tasks.filter { it.downloadStatus != STATUS_STOPPED }
    }

    @JvmOverloads
    fun addTask(subChannel: SubChannel?, dir: String, searchParam: QvSearchParam, time: QvDateTime? = null) {
        if (subChannel == null) return
        val task = DownloadTaskBean()
        task.uid = subChannel.cid
        task.channelNo = searchParam.chNo
        task.fileName = "${subChannel.cid}_${searchParam.chNo}_${((time ?: searchParam.startTime)?.toString() ?: "").replace(Regex("[^0-9]"), "")}.mp4"
        task.filePath = dir + File.separator + task.fileName
        task.downloadStatus = STATUS_WAITING
        synchronized(tasks) {
            if (tasks.any { it.filePath == task.filePath && it.downloadStatus != STATUS_STOPPED }) return
            tasks.add(task)
        }
        task.save()
        publishCount()
    }

    fun taskStop(task: IDownloadTask) {
        synchronized(tasks) { tasks.firstOrNull { it === task }?.let { stop(it) } }
        publishCount()
    }

    private fun stop(task: DownloadTaskBean) {
        task.downloadStatus = STATUS_STOPPED
        task.update()
        tasks.remove(task)
    }

    private fun publishCount() {
        downloadingCount.postValue(getDownloadingList().size)
    }
}
