/*
 * Lists the app's system notices and refreshes them from the view model each time the screen
 * resumes. A message pair shows the failure panel with its text, and shows the retry button only
 * when the pair's first value is true. A notice list hides the panel, sets read marks from the
 * user's stored notify string and hands the list to the adapter. A login timeout closes the
 * screen. Tapping a row opens AppNewNoticeActivity with that notice's id, title and publish time.
 */
package com.taltalia.eye.main.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.core.ui.ktx.appnotice.AppNoticeViewModel
import com.taltalia.eye.main.R
import com.taltalia.eye.main.databinding.MainActivityAppNoticeBinding
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.ktx.mvvm.BaseActivity
import com.taltalia.eye.setting.ui.view.notify.NotifyItemAdapter
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppNoticeActivity : BaseActivity<MainActivityAppNoticeBinding>() {
    private val viewModel by viewModel<AppNoticeViewModel>()
    private val adapter = NotifyItemAdapter()

    override fun getViewBinding(): MainActivityAppNoticeBinding =
        MainActivityAppNoticeBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            messageLiveData.observe(this@AppNoticeActivity) {
                binding.clConnectFail.root.visibility = View.VISIBLE
                binding.clConnectFail.tvConnectDeviceFail.setText(it.second)
                binding.clConnectFail.btRetry.visibility = if (it.first) View.VISIBLE else View.GONE
            }
            noticeInfoListLiveData.observe(this@AppNoticeActivity) { list ->
                binding.clConnectFail.root.visibility = View.GONE
                // The stored value is a comma-separated list of read notice ids; "a,b" becomes
                // {"a","b"}, so a notice with id "c" is marked unread, and a missing record or
                // notify value marks every notice unread.
                val read = AppDatabase.getUserNotifyInfo(AppVariate.getUser().id)?.notify
                    ?.split(",")?.toSet() ?: emptySet()
                list.forEach { it.isUnRead = it.clientNoticeId !in read }
                adapter.setNewData(list)
            }
            loginTimeOutLiveData.observe(this@AppNoticeActivity) { finish() }
        }
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_system_message), R.drawable.publico_selector_btn_back) { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position]
            startActivity(Intent(this, AppNewNoticeActivity::class.java).apply {
                putExtra("intent_app_notice_detail_id", data.clientNoticeId)
                putExtra("intent_app_notice_detail_title", data.title)
                putExtra("intent_app_notice_detail_time", data.publishTime)
            })
        }
        // Retry asks for the list again; Cancel closes the screen.
        binding.clConnectFail.btRetry.setOnClickListener { viewModel.checkGetNoticeList() }
        binding.clConnectFail.btCancel.setOnClickListener { finish() }
    }

    override fun initData() {
        if (!AppVariate.isLoginSuccess()) viewModel.setTimeout()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the list and its read marks are rebuilt after the
        // detail screen closes.
        viewModel.checkGetNoticeList()
    }
}
