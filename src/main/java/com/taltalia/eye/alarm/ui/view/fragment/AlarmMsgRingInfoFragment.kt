/*
 * Drives the call tab's list of alarm messages from an AlarmInfoRequest shared with the parent.
 * refresh turns the request into an AlarmMsgFilter and asks the presenter for a day's list, a
 * per-device list or an offline fallback. Results arrive through showAlarmMsgListView or
 * showDeviceAlarmMsgListView, and only the one matching showDeviceInfo is shown. Selection, edit
 * mode and the unread badge are written back into the request and reported through
 * OnRefreshInfoListener, and delete and read actions split messages by cloudType before handing
 * them to the presenter.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.common.entity.AlarmMsgFilter
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentAlarmMsgEventBinding
import com.taltalia.eye.alarm.entity.AlarmInfo
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.adapter.AlarmMessageInfoAdapter
import com.taltalia.eye.alarm.ui.contract.AlarmManagerContract
import com.taltalia.eye.alarm.ui.model.AlarmManagerModel
import com.taltalia.eye.alarm.ui.presenter.AlarmManagerPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchMedia
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter
import java.time.format.DateTimeFormatter

/**
 * The call tab of the alarm manager: doorbell call messages (event mode 1) of the selected day or
 * grouped by device, with the same edit, read and delete actions as the event tab.
 */
class AlarmMsgRingInfoFragment : TitlebarBaseFragment<AlarmFragmentAlarmMsgEventBinding, AlarmManagerPresenter>(),
    AlarmManagerContract.View {

    /**
     * Shared with the parent through onRefresh; selection, counts, unread text and the edit flag
     * are written into it here.
     */
    private var alarmInfoRequest: AlarmInfoRequest? = null
    /**
     * Reused across queries; buildFilter overwrites its period, device list, answered and
     * read-state fields each time.
     */
    private var mMsgFilter = AlarmMsgFilter()
    /**
     * Replaced by showList with each result, so handlers read the current list; the adapter
     * receives each new list through setNewData.
     */
    private var alarmInfoList: MutableList<AlarmInfo> = ArrayList()
    private var adapter: AlarmMessageInfoAdapter? = null
    private var onRefreshInfoListener: OnRefreshInfoListener? = null
    /**
     * Picks which of the two result callbacks reaches the screen; refresh sets it before each
     * query, so a result of the other kind is dropped.
     */
    private var showDeviceInfo = false
    private var pageIndex = 0
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    companion object {
        private const val EVENT_MODE_CALL = 1

        fun newInstance(isEventManager: Boolean, alarmInfoRequest: AlarmInfoRequest): AlarmMsgRingInfoFragment {
            val args = Bundle()
            args.putBoolean("alarm_manager", isEventManager)
            args.putSerializable("alarm_request", alarmInfoRequest)
            return AlarmMsgRingInfoFragment().apply { arguments = args }
        }
    }

    override fun createPresenter() = AlarmManagerPresenter(AlarmManagerModel(), this)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        AlarmFragmentAlarmMsgEventBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest?
        alarmInfoRequest?.tab_type = AlarmInfoRequest.TAB_RING
    }

    override fun processLogic() {
        // Null when the parent doesn't implement the listener; selection and unread changes then
        // go unreported.
        onRefreshInfoListener = parentFragment as? OnRefreshInfoListener
    }

    override fun setListener() {
        val binding = binding ?: return
        binding.srlMain.setPullLoadEnable(true)
        binding.srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh() {
                mMsgFilter.reset()
                alarmInfoRequest?.let { refresh(false, it) }
            }

            override fun onLoadMore() {
                val req = alarmInfoRequest
                // Load-more runs only for the day list with a network; otherwise the spinner is
                // stopped at once.
                if (req?.type == AlarmInfoRequest.TYPE_DATE && NetworkUtils.isNetworkAvailable(mContext)) {
                    p.queryAlarmMsgList(false, mMsgFilter, req, EVENT_MODE_CALL)
                } else {
                    stopRefresh()
                }
            }
        })
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        adapter = AlarmMessageInfoAdapter(alarmInfoList)
        binding.rvList.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val info = alarmInfoList.getOrNull(position) ?: return@setOnItemClickListener
            // In edit mode a tap toggles selection; otherwise it opens or closes the item and
            // marks it read if its state is 0.
            if (alarmInfoRequest?.isEditMode == true) {
                info.isSelect = !info.isSelect
                adapter?.notifyItemChanged(position)
                checkAllReadState()
            } else {
                info.isOpenGroup = !info.isOpenGroup
                adapter?.notifyItemChanged(position)
                if (info.msgState == 0) p.setReadMessage(position, 1)
            }
        }
        adapter?.setOnItemControlClickListener(object : AlarmMessageInfoAdapter.OnItemControlClickViewListener {
            override fun onItemControlClick(type: Int, info: AlarmInfo, position: Int) {
                // Only control type 4 toggles selection; other controls are ignored here.
                if (type != 4) return
                info.isSelect = !info.isSelect
                adapter?.notifyItemChanged(position)
                checkAllReadState()
            }

            override fun onItemControlClickAlarmSearch(info: AlarmInfo, position: Int) {
            }
        })
    }

    /** Builds the call filter from the request (day, devices, answered state) and queries. */
    fun refresh(showAutoRefresh: Boolean, alarmInfoRequest: AlarmInfoRequest, isForEdit: Boolean = false) {
        if (showAutoRefresh) binding?.srlMain?.showRefresh(false)
        // Edit-driven refreshes empty the list first so old rows don't linger while the query
        // runs.
        if (isForEdit) clearData()
        this.alarmInfoRequest = alarmInfoRequest
        alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_RING
        buildFilter(alarmInfoRequest)
        p ?: return
        // Offline, the list is cleared and the unread badge blanked; the per-device view still
        // asks the no-network query, while the day view shows the empty list directly.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(R.string.key_general_network_unavailable)
            alarmInfoList.clear()
            showDeviceInfo = alarmInfoRequest.type != AlarmInfoRequest.TYPE_DATE
            if (showDeviceInfo) {
                p.queryAlarmMsgDeviceUnreadListNoNet(true, mMsgFilter, EVENT_MODE_CALL)
            } else {
                showAlarmMsgListView(1, alarmInfoList)
            }
            showAlarmMsgUnRead(0, 0)
        } else if (alarmInfoRequest.type == AlarmInfoRequest.TYPE_DATE) {
            showDeviceInfo = false
            p.queryAlarmMsgList(true, mMsgFilter, alarmInfoRequest, EVENT_MODE_CALL)
        } else {
            showDeviceInfo = true
            p.queryAlarmMsgDeviceUnreadList(true, mMsgFilter, EVENT_MODE_CALL)
        }
    }

    private fun buildFilter(req: AlarmInfoRequest) {
        val date = req.localDate.format(formatter)
        mMsgFilter.beginTime = "$date 00:00:00"
        mMsgFilter.endTime = "$date 23:59:59"
        // Both lists are cleared first, so the filter reflects only the current request.
        mMsgFilter.eventType.clear()
        mMsgFilter.qvDevIdList.clear()
        mMsgFilter.filterCloudType = 0
        // Picked call devices are used only when some exist and the call device state isn't all;
        // otherwise every device whose isAcDevice is false is queried, so state all with two
        // picked uids still queries every such device.
        if (req.qvDeviceRingUids.isNotEmpty() && req.check_device_state_call != AlarmInfoRequest.CHECK_STATE_ALL) {
            mMsgFilter.qvDevIdList.addAll(req.qvDeviceRingUids)
        } else {
            for (device in DeviceManager.getDeviceList()) {
                if (!device.isAcDevice) mMsgFilter.qvDevIdList.add(device.cid)
            }
        }
        mMsgFilter.answered = req.ringEventStatus
        mMsgFilter.msgstate = if (req.isUnRead) 0 else null
    }

    override fun refreshUnReadNumber() {
        // The filter is rebuilt first so the count uses the same day and devices as the list.
        alarmInfoRequest?.let {
            buildFilter(it)
            p.queryAlarmMsgUnread(true, mMsgFilter, it)
        }
    }

    override fun resetCheckAllSelect() {
        alarmInfoRequest?.let { refresh(false, it) }
    }

    override fun resetEventPageState() {
        binding ?: return
        showEditMode(false)
        alarmInfoRequest?.let { refresh(false, it) }
    }

    fun showEditMode(editMode: Boolean) {
        // Entering or leaving edit mode both clear selection, collapse every item and set the
        // selection state back to empty.
        alarmInfoRequest?.isEditMode = editMode
        alarmInfoRequest?.check_state_type = AlarmInfoRequest.CHECK_STATE_EMPTY
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmInfoList.forEach {
            it.isOpenGroup = false
            it.isSelect = false
        }
        adapter?.setEditMode(editMode)
    }

    fun showSelectAllMode(selectAll: Boolean) {
        alarmInfoList.forEach { it.isSelect = selectAll }
        adapter?.notifyDataSetChanged()
        checkAllReadState()
    }

    fun clearData() {
        alarmInfoList.clear()
        adapter?.setNewData(alarmInfoList)
    }

    /**
     * cloudType 2 messages add their alarmId to the second list and all others their id to the
     * first; all=true ignores selection.
     */
    private fun selected(all: Boolean): Pair<List<String>, List<String>> {
        val qv = ArrayList<String>()
        val hs = ArrayList<String>()
        alarmInfoList.filter { all || it.isSelect }.forEach {
            if (it.cloudType == 2) hs.add(it.alarmId) else qv.add(it.id)
        }
        return Pair(qv, hs)
    }

    fun deleteAlarmMsgListInfo() {
        val (qv, hs) = selected(false)
        if (qv.isNotEmpty() || hs.isNotEmpty()) p.deleteAlarmMsg(qv, hs)
    }

    fun makeAsRead() {
        val (qv, hs) = selected(false)
        // Unlike delete, this is sent even with nothing selected.
        p.setReadAllMessage(qv, hs)
    }

    fun makeALlRead() {
        // Only the cloudType 2 alarm ids of every loaded message are sent, with the tab's event
        // mode.
        p.setReadAllMessage(selected(true).second, EVENT_MODE_CALL)
    }

    /** Deletes every call message of the shown day. */
    fun deleteAllMsg() {
        if (alarmInfoList.isEmpty()) return
        val req = alarmInfoRequest ?: return
        val date = req.localDate.format(formatter)
        // The filter carries only the shown day and call mode, not the device list the queries
        // use.
        val filter = AlarmListFilter()
        filter.setPeriod(AlarmListFilter.Period("$date 00:00:00", "$date 23:59:59"))
        filter.setEventmode(EVENT_MODE_CALL)
        val delReq = AlarmListDelReqContent()
        delReq.setAlarmListFilter(filter)
        p.deleteAllAlarmMsg(delReq)
    }

    fun onPageSelected(index: Int) {
        pageIndex = index
    }

    private fun checkAllReadState() {
        val req = alarmInfoRequest ?: return
        req.selectAlarmList.clear()
        // The selected ids are rebuilt from scratch, so after each call the request mirrors the
        // list's selection.
        alarmInfoList.filter { it.isSelect }.forEach { req.selectAlarmList.add(it.alarmId) }
        val count = req.selectAlarmList.size
        // An empty list reports the empty state, not all, because the zero count is tested first.
        req.check_state_type = when {
            count == 0 -> AlarmInfoRequest.CHECK_STATE_EMPTY
            count == alarmInfoList.size -> AlarmInfoRequest.CHECK_STATE_ALL
            else -> AlarmInfoRequest.CHECK_STATE_NORMAL
        }
        req.deleteAlarmNumber = count
        onRefreshInfoListener?.onRefresh(req)
    }

    private fun stopRefresh() {
        binding?.srlMain?.stopRefresh()
        binding?.srlMain?.stopLoadMore()
    }

    private fun showList(action: Int, list: List<AlarmInfo>?) {
        // A null or empty result shows the empty view and hides the list.
        val empty = list.isNullOrEmpty()
        binding?.llNothing?.visibility = if (empty) View.VISIBLE else View.GONE
        binding?.rvList?.visibility = if (empty) View.GONE else View.VISIBLE
        alarmInfoList = if (empty) ArrayList() else list!!.filterNotNull().toMutableList()
        adapter?.setNewData(alarmInfoList)
        // Only a fresh list (action 1) decides load-more: 15 or more items enable it, so 14
        // disables it; other actions leave it as it was.
        if (action == 1) binding?.srlMain?.setPullLoadEnable(alarmInfoList.size >= 15)
        stopRefresh()
        // Every shown result recomputes selection and reports it to the parent.
        checkAllReadState()
    }

    override fun setListViewLoadMoreEnable(enable: Boolean) {
        binding?.srlMain?.setPullLoadEnable(enable)
    }

    override fun showAlarmMsgUnRead(unReadNum: Int, errorCode: Int) {
        alarmInfoRequest?.let {
            // Examples: 0 gives an empty badge even with an error code, 42 gives "42", 150 gives
            // "99+", and any nonzero code with a nonzero count gives "99+".
            it.ringUnreadNum = when {
                unReadNum == 0 -> ""
                errorCode != 0 || unReadNum >= 100 -> "99+"
                else -> unReadNum.toString()
            }
            onRefreshInfoListener?.onRefresh(it)
        }
    }

    override fun showAlarmMsgListView(action: Int, alarmInfoList: List<AlarmInfo>?) {
        // A per-device result arriving here is dropped while the day list is shown, and the
        // reverse holds below.
        if (!showDeviceInfo) showList(action, alarmInfoList)
    }

    override fun showDeviceAlarmMsgListView(action: Int, alarmInfoList: List<AlarmInfo>?) {
        if (showDeviceInfo) showList(action, alarmInfoList)
    }

    override fun showQueryRecordSuccess(devId: String?, channelId: Int, searchMedia: QvSearchMedia?, flow: QvDateTime) {
    }

    override fun jumpToPreviewView(item: AlarmInfo?) {
    }

    override fun jumpToPlaybackView(item: AlarmInfo?) {
    }
}
