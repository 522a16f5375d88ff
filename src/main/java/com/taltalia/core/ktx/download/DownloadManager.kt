/*
 * Keeps a process-wide queue of recording downloads. addTask builds a task, drops duplicates,
 * saves it and queues run on a single worker thread, so downloads happen one at a time in the
 * order added. Stopping sets STOPPED, which run checks between reads, and every change recounts
 * the active tasks into downloadingCount.
 */
package com.taltalia.core.ktx.download

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.publico.entity.download.DownloadTaskBean
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvMediaFile
import com.taltalia.qvplayer.publico.entity.QvSearchParam
import java.io.File
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors

/**
 * 录像下载任务管理：排队、逐个下载、停止、按账号与设备变化清理，下载中的数量以 LiveData 发布
 */
object DownloadManager {

    /**
     * The order matters: WAITING and DOWNLOADING are the two lowest values, so a status <=
     * STATUS_DOWNLOADING means the task is still active.
     */
    private const val STATUS_WAITING = 0
    private const val STATUS_DOWNLOADING = 1
    private const val STATUS_STOPPED = 2
    private const val STATUS_DONE = 3
    private const val STATUS_FAILED = 4

    /**
     * Guarded by synchronizing on the list itself; run changes task fields on the worker thread
     * without this lock.
     */
    private val tasks = mutableListOf<DownloadTaskBean>()
    private val worker = Executors.newSingleThreadExecutor()

    /** Number of tasks still waiting or downloading; posted again on each step of a download's progress. */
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
        // filter copies the matches first, so stop can remove them from tasks without disturbing
        // the iteration.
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
        // Only the digits of the time text are kept, e.g. cid abc, channel 1 and a time printing
        // as 12:30:05 give abc_1_123005.mp4; with no time at all the name is abc_1_.mp4.
        task.fileName = "${subChannel.cid}_${searchParam.chNo}_${((time ?: searchParam.startTime)?.toString() ?: "").replace(Regex("[^0-9]"), "")}.mp4"
        task.filePath = dir + File.separator + task.fileName
        task.downloadStatus = STATUS_WAITING
        synchronized(tasks) {
            // A repeat request for the same file is ignored only while the first is waiting or
            // downloading; once that one is done or failed, the same path may be queued again.
            if (tasks.any { it.filePath == task.filePath && it.downloadStatus <= STATUS_DOWNLOADING }) return
            tasks.add(task)
        }
        task.save()
        publishCount()
        worker.execute { run(task, searchParam) }
    }

    /** Writes the task's recordings (the device's files of its channel and time span) one after another into its file. */
    private fun run(task: DownloadTaskBean, searchParam: QvSearchParam) {
        if (task.downloadStatus == STATUS_STOPPED) return
        task.downloadStatus = STATUS_DOWNLOADING
        publishCount()
        try {
            val found = CompletableFuture<List<QvMediaFile>>()
            // The SDK answers through a callback, so the future blocks the worker until the answer
            // arrives; a failed search counts as no files.
            QvDeviceSDK.getInstance().getRecord(task.uid, searchParam) { found.complete(if (it.retSuccess()) it.result.fileList else emptyList()) }
            val files = found.get().ifEmpty { throw IllegalStateException("no recording in the span") }
            File(task.filePath).parentFile?.mkdirs()
            File(task.filePath).outputStream().use { out ->
                files.forEachIndexed { index, file ->
                    val url = CompletableFuture<String?>()
                    QvDeviceSDK.getInstance().getRecordFileUrl(task.uid, file) { url.complete(if (it.retSuccess()) it.result else null) }
                    val connection = URL(url.get()).openConnection()
                    val length = connection.contentLengthLong
                    var done = 0L
                    connection.getInputStream().use { input ->
                        val buffer = ByteArray(8192)
                        var n = input.read(buffer)
                        // The status is checked before each write, so a stop takes effect within
                        // one 8192-byte read.
                        while (n != -1 && task.downloadStatus != STATUS_STOPPED) {
                            out.write(buffer, 0, n)
                            done += n
                            // Progress spans all files: with 2 files and half of the second done,
                            // (1 + 0.5) * 100 / 2 = 75. When a file's length is unknown, that file
                            // adds 0 until the next one starts.
                            task.progress = ((index + if (length > 0) done.toDouble() / length else 0.0) * 100 / files.size).toInt()
                            publishCount()
                            n = input.read(buffer)
                        }
                    }
                }
            }
            if (task.downloadStatus == STATUS_STOPPED) return
            task.progress = 100
            task.downloadStatus = STATUS_DONE
        } catch (e: Exception) {
            // Any exception ends the task as FAILED, including an empty search, a null URL from a
            // failed lookup, or a network error.
            task.downloadStatus = STATUS_FAILED
        }
        task.update()
        publishCount()
    }

    fun taskStop(task: IDownloadTask) {
        // Matches by identity, so only the same object held in tasks is stopped; anything else is
        // ignored.
        synchronized(tasks) { tasks.firstOrNull { it === task }?.let { stop(it) } }
        publishCount()
    }

    private fun stop(task: DownloadTaskBean) {
        task.downloadStatus = STATUS_STOPPED
        task.update()
        tasks.remove(task)
    }

    private fun publishCount() {
        // postValue lets the worker thread publish, and LiveData delivers the latest value on the
        // main thread.
        downloadingCount.postValue(getDownloadingList().count { it.downloadStatus <= STATUS_DOWNLOADING })
    }
}
