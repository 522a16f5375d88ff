/*
 * Holds the download list screen's tasks, read on demand from the repository. stop refreshes right
 * after stopping, so observers get the list as it stands after the stop.
 */
package com.taltalia.core.ktx.download.ui.list

import androidx.lifecycle.MutableLiveData
import com.taltalia.core.ktx.download.model.FileDownloadRepository
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel

/**
 * The download list screen's state: the tasks still waiting or downloading.
 */
class FileDownloadViewModel(private val repository: FileDownloadRepository) : BaseViewModel() {

    val downloadListLiveData: MutableLiveData<List<IDownloadTask>> = MutableLiveData()

    fun refresh() {
        // Sets value rather than posting, so it must be called on the main thread.
        downloadListLiveData.value = repository.getDownloadingList()
    }

    fun stop(task: IDownloadTask) {
        repository.stop(task)
        refresh()
    }
}
