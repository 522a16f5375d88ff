/*
 * Lists the tasks that DownloadManager reports as downloading. Each row shows a name, a percentage
 * and a stop button. The view model's list LiveData feeds the adapter and toggles the empty-state
 * text. initData does the first read, and the list is read again after every change to
 * DownloadManager.downloadingCount and every stop press.
 */
package com.taltalia.core.ktx.download.ui.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.core.R
import com.taltalia.core.databinding.ActivityFileDownloadListBinding
import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.eye.publico.entity.download.DownloadTaskBean
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FileDownloadListActivity : BaseVMActivity<ActivityFileDownloadListBinding>() {
    private val viewModel by viewModel<FileDownloadViewModel>()

    /**
     * Tasks that are not DownloadTaskBean carry no file name or progress here, so their row falls
     * back to the uid and 0%.
     */
    private val adapter = object : BaseQuickAdapter<IDownloadTask, BaseViewHolder>(R.layout.item_file_download) {
        override fun convert(helper: BaseViewHolder, item: IDownloadTask) {
            val task = item as? DownloadTaskBean
            helper.setText(R.id.tv_name, task?.fileName ?: item.uid)
            helper.setText(R.id.tv_progress, "${task?.progress ?: 0}%")
            // The listener is set again on each bind, so a recycled row stops the task it
            // currently shows.
            helper.getView<View>(R.id.bt_stop).setOnClickListener { viewModel.stop(item) }
        }
    }

    override fun getViewBinding() = ActivityFileDownloadListBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel {
        viewModel.downloadListLiveData.observe(this) {
            adapter.setNewData(it)
            binding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        // The count change only triggers a refresh; its value is ignored and the full list is
        // fetched again.
        DownloadManager.downloadingCount.observe(this) { viewModel.refresh() }
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_download_list))
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
    }

    override fun initData() {
        viewModel.refresh()
    }
}
