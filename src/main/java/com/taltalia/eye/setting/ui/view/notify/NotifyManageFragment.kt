/*
 * Shows the current user's system notices in a pull-to-refresh list, and lets the user mark them
 * all read or open one. A refresh can come from a pull, from onResume, from the fragment being
 * shown again, or from the mark-all button. Each one checks the network and then asks the
 * presenter for the notice list. showNoticeTip, the contract's View callback, takes a list, stops
 * the refresh, and switches between the list and the empty view.
 */
package com.taltalia.eye.setting.ui.view.notify

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.UserNotifyInfo
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityNotifyMangerBinding
import com.taltalia.eye.setting.ui.contract.NotifyContract
import com.taltalia.eye.setting.ui.model.NotifyModel
import com.taltalia.eye.setting.ui.presente.NotifyPresenter
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo

import kotlin.jvm.JvmField

@Route(path = "/setting/notify")
class NotifyManageFragment :
    TitlebarBaseFragment<SettingActivityNotifyMangerBinding, NotifyContract.Presenter>(),
    NotifyContract.View {
    /**
     * Set by this fragment's ARouter injector; while it is null, the titlebar menu button and row
     * taps do nothing, because both uses go through a safe call.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    private var alarmInfoLastRefreshTime: Long = 0
    var adapter: NotifyItemAdapter? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = SettingActivityNotifyMangerBinding.inflate(inflater, container, false)

    override fun createPresenter() = NotifyPresenter(NotifyModel(), this)

    override fun processLogic() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_system_message), R.drawable.selector_title_menu) {
            mainService?.toggleDrawer()
        }
        // Mark all listed notices as read by storing their ids for the current user
        setTitlebarRightBtn(R.drawable.selector_bottom_notify_all_read) {
            // Joins every loaded notice id with commas, so ids 7 and 9 give "7,9"; with no adapter
            // or no data, nothing is joined.
            val ids =
                adapter?.data?.map { it.clientNoticeId }?.joinToString(",") ?: ""
            // Reuses the user's stored record, or creates one keyed on the same user id, so the
            // first mark-all also saves.
            val userNotifyInfo =
                AppDatabase.getUserNotifyInfo(AppVariate.getUser().id)
                    ?: UserNotifyInfo(AppVariate.getUser().id)
            // Overwrites rather than appends, so the saved ids are exactly the notices listed at
            // this moment.
            userNotifyInfo.notify = ids
            userNotifyInfo.save()
            // Reloads the list after the read ids are saved.
            binding?.srlMain?.startRefresh()
        }

        adapter = NotifyItemAdapter()
        binding?.apply {
            rvList.adapter = adapter
            rvList.layoutManager = LinearLayoutManager(mContext)
            srlMain.restoreLastRefreshTime(alarmInfoLastRefreshTime)
            srlMain.apply {
                setAutoRefresh(true)
                setPullLoadEnable(false)
                setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                    override fun onRefresh() {
                        // An offline pull ends at once with a message; stopRefresh is needed here
                        // because no query runs, so showNoticeTip never gets the chance to stop
                        // it.
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            showMessage(R.string.key_general_network_unavailable)
                            srlMain.stopRefresh()
                            return
                        }
                        p.queryNoticeList()
                    }

                    override fun onLoadMore() {
                        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                            showMessage(R.string.key_general_network_unavailable)
                            return
                        }
                        p.queryNoticeList()
                    }
                })
            }

            // Copies the tapped notice's id, title and publish time into extras under fixed keys,
            // then hands them to MainService to open the detail screen.
            adapter?.setOnItemClickListener { parent, _, position ->
                val data = parent?.data?.get(position) as QvAppNoticeInfo
                val intent = Intent().apply {
                    putExtra("intent_app_notice_detail_id", data.clientNoticeId)
                    putExtra("intent_app_notice_detail_title", data.title)
                    putExtra("intent_app_notice_detail_time", data.publishTime)
                }
                mainService?.startAppNoticeNewActivity(mContext, intent)
            }
        }
    }

    /**
     * Reloads every time the fragment resumes, including when onHiddenChanged calls this on being
     * shown.
     */
    override fun onResume() {
        super.onResume()
        binding?.srlMain?.startRefresh()
    }

    override fun setListener() {}

    /**
     * A fragment shown or hidden in place gets this callback instead of lifecycle calls, so hide
     * and show are mapped onto onPause and onResume to reuse the refresh in onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun showNoticeTip(noticeInfos: List<QvAppNoticeInfo>) {
        binding?.srlMain?.stopRefresh()
        // An empty result hides the list and shows the empty view; the adapter keeps its earlier
        // rows, which are only hidden.
        if (noticeInfos.isEmpty()) {
            binding?.rvList?.visibility = View.GONE
            binding?.llNothing?.visibility = View.VISIBLE
        } else {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.llNothing?.visibility = View.GONE
            adapter?.setNewData(noticeInfos)
            adapter?.notifyDataSetChanged()
        }
    }
}
