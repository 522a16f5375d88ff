/*
 * Thin pass-through to DownloadManager that lists the tasks in progress and stops one, keeping no
 * state of its own.
 */
package com.taltalia.core.ktx.download.model

import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.eye.publico.entity.download.IDownloadTask

/**
 * Recording downloads kept by [DownloadManager].
 */
class FileDownloadRepository {

    fun getDownloadingList(): List<IDownloadTask> = DownloadManager.getDownloadingList()

    fun stop(task: IDownloadTask) = DownloadManager.taskStop(task)
}
