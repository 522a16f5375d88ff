/*
 * Shows one day's alarm messages in a pull-to-refresh list. The user can expand, select, delete or
 * mark messages read, and can open preview, playback, saved videos or a large picture for each
 * one. newInstance stores the event-manager flag and an AlarmInfoRequest; refresh and
 * refreshUnReadNumber rebuild the shared AlarmMsgFilter from that request and then ask the
 * presenter for data. The presenter answers through the contract callbacks, which replace
 * alarmInfoList, reset the adapter and write selection and unread state back into the request. The
 * request is then handed to the parent fragment's OnRefreshInfoListener, which processLogic sets;
 * until then those notifications are skipped.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.taltalia.common.base.App
import com.taltalia.common.entity.AlarmMsgFilter
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentAlarmMsgEventBinding
import com.taltalia.eye.alarm.entity.AlarmInfo
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.adapter.AlarmMessageInfoAdapter
import com.taltalia.eye.alarm.ui.contract.AlarmManagerContract
import com.taltalia.eye.alarm.ui.model.AlarmManagerModel
import com.taltalia.eye.alarm.ui.presenter.AlarmManagerPresenter
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.event.AlarmPushEvent
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.photoview.PhotoView
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchMedia
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter
import java.io.File
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.stream.Collectors
import org.greenrobot.eventbus.EventBus

class AlarmMsgEventInfoFragment: TitlebarBaseFragment<AlarmFragmentAlarmMsgEventBinding, AlarmManagerPresenter>(), AlarmManagerContract.View {

    /**
     * Filled by ARouter injection. Used to switch to the per-device alarm list, preview and
     * playback screens.
     */
    @Autowired
    lateinit var mainService: MainService
    /**
     * Sent with every list, unread and offline query. refresh and refreshUnReadNumber rewrite its
     * time window, event types, device id list, filterCloudType and msgstate from
     * alarmInfoRequest, and a pull-to-refresh resets it first.
     */
    private var mMsgFilter: AlarmMsgFilter? = null
    /**
     * Set by onPageSelected. showNothing clears the list and shows the no-record message only
     * while it is 0.
     */
    private var pageIndex = 0
    /**
     * Passed to the parent on every onRefresh. Its type chooses the view: 1 gives the flat message
     * list, any other value gives the device-grouped list. It also carries edit mode, the selected
     * alarm ids, the selection state and the unread text.
     */
    private var alarmInfoRequest: AlarmInfoRequest? = null
    /**
     * Backs the adapter and is indexed by adapter position in the item click handler. The list
     * callbacks can swap in a new list object, so they always call setNewData afterwards.
     */
    private var alarmInfoList: MutableList<AlarmInfo> = ArrayList()
    private var alarmMessageInfoAdapter: AlarmMessageInfoAdapter? = null
    /**
     * Scratch lists rebuilt by each delete or mark-read call. Items with cloudType 2 contribute
     * their alarmId to hsAlarmList, and all other items contribute their id to qvAlarmList.
     */
    private val qvAlarmList: MutableList<String> = ArrayList()
    private val hsAlarmList: MutableList<String> = ArrayList()
    private var alarmInfoLastRefreshTime: Long = 0
    private var onRefreshInfoListener: OnRefreshInfoListener? = null
    /**
     * Chooses which list callback is honoured: false accepts showAlarmMsgListView and true accepts
     * showDeviceAlarmMsgListView. It is set just before each query, so a result of the other kind
     * is dropped.
     */
    private var showDeviceInfo = false
    /**
     * Read from the arguments. initView maps true to tab_type 0 and false to tab_type 1.
     */
    private var isEventManager = false
    /**
     * The big-picture popup that is open now. It is dismissed on pause, when hidden, and by its
     * own close and download buttons.
     */
    var bigPicDialog: BaseBottomPopupWindow? = null

    companion object {
        /**
         * The bundle keys "alarm_manager" and "alarm_request" must match the ones initView reads.
         * The request goes in with putSerializable, so it has to be Serializable.
         */
        fun newInstance(isEventManager: Boolean, alarmInfoRequest: AlarmInfoRequest): AlarmMsgEventInfoFragment {
            val args = Bundle()
            args.putBoolean("alarm_manager", isEventManager)
            args.putSerializable("alarm_request", alarmInfoRequest)
            val fragment = AlarmMsgEventInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): AlarmManagerPresenter {
        // The presenter reports results back to this fragment through the
        // AlarmManagerContract.View methods.
        return AlarmManagerPresenter(AlarmManagerModel(), this)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): AlarmFragmentAlarmMsgEventBinding {
        return AlarmFragmentAlarmMsgEventBinding.inflate(inflater, container, false)
    }

    override fun processLogic() {
        // The cast throws when the parent fragment is missing or does not implement
        // OnRefreshInfoListener. This fragment must therefore be hosted inside such a parent.
        onRefreshInfoListener = parentFragment as OnRefreshInfoListener
    }

    override fun initView(bundle: Bundle?) {
        // The cast on the next line needs "alarm_request" to be present in the arguments. refresh
        // and refreshUnReadNumber set tab_type to 0 before each query, so the value chosen here
        // holds only until the first of those runs.
        isEventManager = arguments?.getBoolean("alarm_manager") ?: false
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest
        if (isEventManager) {
            alarmInfoRequest?.tab_type = 0
        } else {
            alarmInfoRequest?.tab_type = 1
        }
        mMsgFilter = AlarmMsgFilter()
    }

    override fun resetCheckAllSelect() {
        // Reloads without showing the refresh header. The new server data replaces the list, along
        // with any per-item selection flags.
        alarmInfoRequest?.let { refresh(false, it) }
    }

    override fun resetEventPageState() {
        // Does nothing once the view binding is gone. Otherwise it leaves edit mode, which clears
        // the selection and collapses every item, and then reloads quietly.
        binding ?: return
        showEditMode(false)
        alarmInfoRequest?.let { refresh(false, it) }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && AppVariate.fragmentTagDeviceTransfer == AppVariate.getCurrentFragmentTag()) {
        }
    }

    override fun onPause() {
        // Dismisses the big-picture popup so it does not stay on screen over another page.
        super.onPause()
        if (bigPicDialog != null) {
            bigPicDialog?.dismiss()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Sends hide and show changes to onPause and onResume. The popup is therefore also
        // dismissed when this fragment is hidden inside its container without a lifecycle pause.
        if (hidden)
            onPause()
        else
            onResume()
    }

    override fun setListener() {
        binding?.apply {
            // The last refresh time is kept in AppVariate so it survives across instances;
            // stopRefresh writes it back there.
            srlMain.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime)
            srlMain.setAutoRefresh(true)
            srlMain.setShowTimeOut(false)
            srlMain.setPullLoadEnable(true)
            srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                // Without a network, the list is cleared. The flat view then shows the empty
                // state, the device view asks the presenter for its offline list, and the unread
                // text is blanked through showAlarmMsgUnRead(0, 0). With a network, the filter is
                // reset and refresh runs only when the user is logged in.
                override fun onRefresh() {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        srlMain.stopRefresh()
                        alarmInfoList.clear()
                        alarmInfoRequest?.let {
                            if (it.type == 1) {
                                showDeviceInfo = false
                                showAlarmMsgListView(1, alarmInfoList)
                            } else {
                                showDeviceInfo = true
                                p.queryAlarmMsgDeviceUnreadListNoNet(true, mMsgFilter, it.tab_type)
                            }
                        }
                        showAlarmMsgUnRead(0, 0)
                    } else {
                        mMsgFilter?.reset()
                        if (AppVariate.isLoginSuccess()) {
                            refresh(true, alarmInfoRequest!!)
                        }
                    }
                }

                override fun onLoadMore() {
                    // Only the flat list (type 1) loads more pages. The device-grouped view just
                    // stops the spinner. The first argument is false here, whereas refresh passes
                    // true for a fresh load.
                    if (alarmInfoRequest?.type == 1) {
                        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                            showMessage(R.string.key_general_network_unavailable)
                            srlMain.stopLoadMore()
                        } else {
                            alarmInfoRequest?.tab_type = 0
                            p.queryAlarmMsgList(false, mMsgFilter, alarmInfoRequest, 0)
                        }
                    } else {
                        stopRefresh()
                    }
                }
            })
            rvList.layoutManager = LinearLayoutManager(mContext)
            // The adapter starts on the current list object. Later callbacks hand it new data
            // through setNewData.
            alarmMessageInfoAdapter = AlarmMessageInfoAdapter(alarmInfoList)
            rvList.adapter = alarmMessageInfoAdapter
            // The click position indexes alarmInfoList directly. In edit mode, both views only
            // toggle the item's selection. Outside edit mode, the flat view expands or collapses
            // the item, and the device view opens the device's own alarm list.
            alarmMessageInfoAdapter?.setOnItemClickListener { _, _, position ->
                val item = alarmInfoRequest
                alarmInfoList[position].let {
                    item?.let { req ->
                        when (req.type) {
                            1 -> {
                                if (req.isEditMode) {
                                    updateCheckBoxStatus(it, position)
                                } else {
                                    it.isOpenGroup = !it.isOpenGroup
                                    // On expand, the handler looks for an already saved video of
                                    // this alarm. The file name comes from the alarm time, the
                                    // device id and the sub-channel code, under the video path. If
                                    // the file exists, isOpenFil is set.
                                    if (it.isOpenGroup) {
                                        val qvDateTime = QvDateTime(it.time)
                                        val subChannel = DeviceManager.getAlarmSubChannel(it.devId,
                                            it.chNum)
                                        if (subChannel != null && subChannel.bean != null) {
                                            val alarmFileName = DeviceHelper.GetSaveVideoFileName(
                                                qvDateTime.parseTime(), it.devId, subChannel.code)
                                            val videoFilePath = AppVariate.getVideoPath() + alarmFileName
                                            LogUtil.i("down file path: $videoFilePath")
                                            val downFile = File(videoFilePath)
                                            if (downFile.exists()) {
                                                it.isOpenFil = true
                                            }
                                        }
                                    }
                                    alarmMessageInfoAdapter?.notifyItemChanged(position)
                                    // An unread message (msgState 0) is marked read through the
                                    // presenter once it has been clicked outside edit mode.
                                    if (it.msgState == 0) {
                                        p.setReadMessage(position, 1)
                                    }
                                }
                            }

                            2 -> {
                                if (req.isEditMode) {
                                    updateCheckBoxStatus(it, position)
                                } else {
                                    val device = it.device
                                    // A device missing from the item gets a message. An hs-cloud
                                    // device expands inline. Any other device opens the per-device
                                    // alarm list with channel -1 and the current alarm-type
                                    // filter.
                                    if (device == null) {
                                        showMessage(getString(R.string.key_sdk_device_no_exist))
                                    } else if (device.isHsCloudDevice) {
                                        it.isOpenGroup = !it.isOpenGroup
                                        alarmMessageInfoAdapter?.notifyItemChanged(position)
                                    } else {
                                        mainService.switchDeviceAlarmMessageFragment(false, 0,
                                            device.deviceName, device.cid, -1, req.filterAlarmType)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            alarmMessageInfoAdapter?.setOnItemControlClickListener(object : AlarmMessageInfoAdapter.OnItemControlClickViewListener {
                override fun onItemControlClick(tag: Int, item: AlarmInfo, position: Int) {
                    // The tag identifies which control inside the row was tapped; the Chinese
                    // comments below name each action.
                    when (tag) {
                        // 预览
                        1 -> {
                            jumpToPreviewView(item)
                        }

                        // 本地录像
                        3 -> {
                            val qvDateTime = QvDateTime(item.time)
                            val alarmSaveCid = item.devId
                            // For devtype 3 the lookup id is devId with "_4" appended, so devId
                            // "abc" is looked up as "abc_4". Other types use devId unchanged.
                            // Preview and playback use the same rule.
                            val alarmSaveDevice = if (item.devtype == 3) alarmSaveCid + "_" + 4 else alarmSaveCid
                            val device = DeviceManager.getDevice(alarmSaveDevice)
                            if (device == null) {
                                showMessage(R.string.key_sdk_device_no_exist)
                                return
                            }
                            // The checks run in order: the device exists, the sub-channel exists
                            // (shared sub-devices get the no-permission message instead of
                            // not-found), playback is permitted, and then a local copy is looked
                            // for. Only when no copy exists and the network is up does the
                            // presenter query the record. showQueryRecordSuccess then starts the
                            // download.
                            val subChannel = DeviceManager.getAlarmSubChannel(
                                alarmSaveDevice, item.chNum)
                            if (subChannel == null) {
                                if (device.isSubShareDevice) {
                                    showMessage(R.string.key_download_nopermission)
                                } else {
                                    showMessage(R.string.key_sdk_device_no_exist)
                                }
                                return
                            }

                            if (!subChannel.subDevicePermissionInfo.allowPlayback()) {
                                showMessage(R.string.key_download_nopermission)
                                return
                            }

                            if (subChannel.bean != null) {
                                val alarmFileName = DeviceHelper.GetSaveVideoFileName(
                                    qvDateTime.parseTime(), alarmSaveDevice, subChannel.code)
                                val videoFilePath = AppVariate.getVideoPath() + alarmFileName
                                LogUtil.i("down file path: $videoFilePath")
                                val downFile = File(videoFilePath)
                                // A video that is already saved opens in the file detail page
                                // instead of being downloaded again.
                                if (downFile.exists()) {
                                    RouterCenter
                                        .navigationFileActivity(mContext, "/lfm/manageDetails", videoFilePath)
                                    return
                                }
                            }

                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                showMessage(getString(R.string.key_general_network_unavailable))
                            } else {
                                p.queryAlarmRecord(item)
                            }
                        }

                        // 回放
                        2 -> {
                            jumpToPlaybackView(item)
                        }

                        // 勾选
                        4 -> {
                            updateCheckBoxStatus(item, position)
                        }

                        // 查看大图
                        5 -> {
                            // An empty subResUrl means there is no picture, so the tap is ignored.
                            if (TextUtils.isEmpty(item.subResUrl)) return
                            showBigPic(item)
                        }

                        // 展开/收起
                        6 -> {
                            item.isOpenGroup = !item.isOpenGroup
                            alarmMessageInfoAdapter?.notifyItemChanged(position)
                        }
                    }
                }

                // Here position indexes the device's subChannelList, not alarmInfoList, and that
                // entry's id is the channel passed on. The hs-cloud and other branches differ only
                // in the first flag.
                override fun onItemControlClickAlarmSearch(item: AlarmInfo, position: Int) {
                    val req = alarmInfoRequest
                    if (req != null) {
                        if (item.device.isHsCloudDevice) {
                            mainService.switchDeviceAlarmMessageFragment(true, 0,
                                item.device.deviceName,
                                item.device.cid,
                                (item.device.subChannelList[position] as SubChannel).id,
                                req.filterAlarmType)
                        } else {
                            mainService.switchDeviceAlarmMessageFragment(false, 0,
                                item.device.deviceName,
                                item.device.cid,
                                (item.device.subChannelList[position] as SubChannel).id,
                                req.filterAlarmType)
                        }
                    }
                }
            })
        }
    }

    // 主动刷新
    fun refresh(isGetRefreshData: Boolean, alarmInfoRequest: AlarmInfoRequest,
                isForEdit: Boolean = false) {
        // Rebuilds the filter from the given request, then runs either a quiet query or one that
        // shows the refresh header. When isForEdit is true, the current list is emptied first.
        if (isGetRefreshData) {
            binding?.srlMain?.showRefresh(false)
        }
        if (isForEdit) {
            clearData()
        }

        // Replaces the stored request. From here on, later callbacks and parent notifications use
        // this object.
        this.alarmInfoRequest = alarmInfoRequest
        // The day window covers the whole selected date: "yyyy-MM-dd 00:00:00" through "yyyy-MM-dd
        // 23:59:59" of the same day.
        val date = alarmInfoRequest.localDate.format(formatter)

        mMsgFilter?.beginTime = "$date 00:00:00"
        mMsgFilter?.endTime = "$date 23:59:59"

        alarmInfoRequest.tab_type = 0
        mMsgFilter?.eventType?.clear()
        // If the request has no event types, the filter's eventType list stays empty after the
        // clear above.
        if (alarmInfoRequest.eventTypes.isNotEmpty()) {
            mMsgFilter?.eventType?.addAll(alarmInfoRequest.eventTypes)
        }

        mMsgFilter?.qvDevIdList?.clear()
        // Device filter rules, used only when qvDeviceUids is non-empty and
        // check_device_state_event is not 2. Only "um" gives filterCloudType 2 with no device ids.
        // "um" plus others gives type 0 with just those ids. No "um" gives type 1 with the listed
        // uids.
        if (alarmInfoRequest.qvDeviceUids.isNotEmpty() && alarmInfoRequest.check_device_state_event != 2) {
            if (alarmInfoRequest.qvDeviceUids.contains("um")) {
                if (alarmInfoRequest.qvDeviceUids.size == 1) {
                    mMsgFilter?.filterCloudType = 2
                } else {
                    mMsgFilter?.filterCloudType = 0
                }
            } else {
                mMsgFilter?.filterCloudType = 1
            }

            // Worked cases: ["um","a","b"] gives filterCloudType 0 and ids [a, b]. ["a"] gives
            // type 1 and [a]. ["um"] alone gives type 2 and no ids. "um" never enters the id list.
            for (uid in alarmInfoRequest.qvDeviceUids) {
                if (uid != "um") mMsgFilter?.qvDevIdList?.add(uid)
            }
        } else {
            // With no uids given, or with check_device_state_event equal to 2, every known device
            // except AC devices is listed and filterCloudType is 0.
            mMsgFilter?.filterCloudType = 0
            for (device in DeviceManager.getDeviceList()) {
                if (!device.isAcDevice) mMsgFilter?.qvDevIdList?.add(device.cid)
            }
        }
        // A msgstate of 0 asks for unread messages only. null leaves the state filter unset.
        mMsgFilter?.msgstate = if (alarmInfoRequest.isUnRead) 0 else null

        // If no presenter exists yet, the filter is still updated but no query is sent.
        p ?: return
        // The offline branch matches the pull-to-refresh offline handling: the flat view shows an
        // empty list, and the device view uses the presenter's offline query.
        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
            showMessage(R.string.key_general_network_unavailable)
            alarmInfoList.clear()
            if (alarmInfoRequest.type == 1) {
                showDeviceInfo = false
                showAlarmMsgListView(1, alarmInfoList)
            } else {
                showDeviceInfo = true
                p.queryAlarmMsgDeviceUnreadListNoNet(true, mMsgFilter, alarmInfoRequest.tab_type)
            }
            showAlarmMsgUnRead(0, 0)
        } else {
            // showDeviceInfo is set before each query so that only the matching list callback
            // accepts the result.
            if (alarmInfoRequest.type == 1) {
                showDeviceInfo = false
                p.queryAlarmMsgList(true, mMsgFilter, alarmInfoRequest, 0)
            } else {
                showDeviceInfo = true
                p.queryAlarmMsgDeviceUnreadList(true, mMsgFilter, 0)
            }
        }
    }

    override fun refreshUnReadNumber() {
        // Builds the same filter as refresh, then asks only for the unread count. It makes no list
        // query, shows no refresh header and does no network check.
        alarmInfoRequest?.let {
            val date = it.localDate.format(formatter)

            mMsgFilter?.beginTime = "$date 00:00:00"
            mMsgFilter?.endTime = "$date 23:59:59"

            it.tab_type = 0
            mMsgFilter?.eventType?.clear()
            if (it.eventTypes.isNotEmpty()) {
                mMsgFilter?.eventType?.addAll(it.eventTypes)
            }

            mMsgFilter?.qvDevIdList?.clear()
            if (it.qvDeviceUids.isNotEmpty() && it.check_device_state_event != 2) {
                if (it.qvDeviceUids.contains("um")) {
                    if (it.qvDeviceUids.size == 1) {
                        mMsgFilter?.filterCloudType = 2
                    } else {
                        mMsgFilter?.filterCloudType = 0
                    }
                } else {
                    mMsgFilter?.filterCloudType = 1
                }

                for (device in it.qvDeviceUids) {
                    if (device != "um") mMsgFilter?.qvDevIdList?.add(device)
                }
            } else {
                mMsgFilter?.filterCloudType = 0
                for (device in DeviceManager.getDeviceList()) {
                    if (!device.isAcDevice) mMsgFilter?.qvDevIdList?.add(device.cid)
                }
            }
            mMsgFilter?.msgstate =
                if (it.isUnRead) 0 else null

            p.queryAlarmMsgUnread(true, mMsgFilter, it)
        }
    }

    fun showEditMode(showEditMode: Boolean) {
        // Entering and leaving edit mode both clear the selected ids, collapse and deselect every
        // item, and set check_state_type to 3 (nothing selected). The parent is not notified here.
        alarmInfoRequest?.isEditMode = showEditMode
        alarmInfoRequest?.check_state_type = 3
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmInfoList.forEach {
            it.isOpenGroup = false
            it.isSelect = false
        }
        alarmMessageInfoAdapter?.setEditMode(showEditMode)
    }

    fun showSelectAllMode(selectAll: Boolean) {
        // Select-all puts every alarmId into selectAlarmList and sets deleteAlarmNumber to the
        // list size. Deselect leaves both empty. The parent is then sent the updated request.
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmInfoList.forEach {
            it.isSelect = selectAll

            if (selectAll) {
                alarmInfoRequest?.selectAlarmList?.add(it.alarmId)
            }
        }
        if (selectAll) {
            alarmInfoRequest?.deleteAlarmNumber  = alarmInfoList.size
        } else {
            alarmInfoRequest?.deleteAlarmNumber  = 0
        }
        alarmMessageInfoAdapter?.notifyDataSetChanged()
        alarmInfoRequest?.let { onRefreshInfoListener?.onRefresh(it) }
    }

    fun clearData() {
        // Empties the backing list and switches to the list view rather than the empty view.
        alarmInfoList.clear()
        showNothing(false)
    }

    fun deleteAlarmMsgListInfo() {
        // Selected items are split by cloudType as described at the list fields. Nothing is sent
        // when no item is selected.
        qvAlarmList.clear()
        hsAlarmList.clear()
        alarmInfoList.forEach {
            if (it.cloudType == 2) {
                if (it.isSelect) hsAlarmList.add(it.alarmId)
            } else {
                if (it.isSelect) qvAlarmList.add(it.id)
            }
        }

        if (qvAlarmList.isEmpty() && hsAlarmList.isEmpty()) {
            return
        }
        p.deleteAlarmMsg(qvAlarmList, hsAlarmList)
    }

    fun makeAsRead() {
        // Uses the same split as deletion, but the presenter is called even when nothing is
        // selected.
        qvAlarmList.clear()
        hsAlarmList.clear()
        alarmInfoList.forEach {
            if (it.cloudType == 2) {
                if (it.isSelect) hsAlarmList.add(it.alarmId)
            } else {
                if (it.isSelect) qvAlarmList.add(it.id)
            }
        }
        p.setReadAllMessage(qvAlarmList, hsAlarmList)
    }

    fun makeALlRead() {
        // Collects the alarmId of every cloudType 2 item whether it is selected or not.
        // qvAlarmList is left as it was.
        hsAlarmList.clear()
        alarmInfoList.forEach {
            if (it.cloudType == 2) {
                hsAlarmList.add(it.alarmId)
            }
        }
        p.setReadAllMessage(hsAlarmList, 0)
    }

    fun deleteAllMsg() {
        // Does nothing when no messages are loaded. Otherwise the request describes the deletion
        // by the day's period and tab_type as the event mode, rather than by ids.
        if (alarmInfoList.isEmpty()) {
            return
        }
        alarmInfoRequest?.let {
            val date = it.localDate.format(formatter)
            val beginTime = "$date 00:00:00"
            val endTime = "$date 23:59:59"

            val delReq = AlarmListDelReqContent()
            val filter = AlarmListFilter()
            filter.setPeriod(AlarmListFilter.Period(beginTime, endTime))
            filter.setEventmode(it.tab_type)
            delReq.setAlarmListFilter(filter)

            p.deleteAllAlarmMsg(delReq)
        }
    }

    /**
     * Produces the date part that is joined with the fixed start and end times of the day.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    fun onPageSelected(index: Int) {
        pageIndex = index
    }

    override fun setListViewLoadMoreEnable(enable: Boolean) {
        binding?.srlMain?.setPullLoadEnable(enable)
    }

    override fun showAlarmMsgUnRead(unReadNum: Int, errorCode: Int) {
        // The unread text is chosen in this order: 0 gives "", then an error or a count of 100 or
        // more gives "99+", and anything else gives the digits. So 42 gives "42", 150 gives "99+",
        // and 5 with an errorCode gives "99+".
        alarmInfoRequest?.let {
            if (unReadNum == 0) {
                it.eventUnreadNum = ""
            } else if (errorCode != 0 || unReadNum >= 100){
                it.eventUnreadNum = "99+"
            } else {
                it.eventUnreadNum = unReadNum.toString()
            }
            onRefreshInfoListener?.onRefresh(it)
        }
    }

    override fun showAlarmMsgListView(action: Int, alarmInfoList: List<AlarmInfo>?) {
        // A null or empty result shows the empty view and keeps the old list, which showNothing
        // clears only on page 0. A non-empty result is copied without null entries. Action 1 stops
        // the refresh, enables load-more only at 15 or more items, scrolls to the top outside edit
        // mode and posts AlarmPushEvent(false). Action 2 only stops the refresh.
        if (!showDeviceInfo) {
            showNothing(alarmInfoList.isNullOrEmpty())
            if (!alarmInfoList.isNullOrEmpty()) {
                this.alarmInfoList = alarmInfoList.stream().filter {
                    it != null
                }.collect(Collectors.toList())
            }
            alarmMessageInfoAdapter?.setNewData(this.alarmInfoList)
            checkAllReadState()
            if (action == 1) {
                stopRefresh()
                binding?.srlMain?.setPullLoadEnable(this.alarmInfoList.size >= 15)
                if (alarmInfoRequest?.isEditMode != true) {
                    binding?.rvList?.smoothScrollToPosition(0)
                }
                EventBus.getDefault().post(AlarmPushEvent(false))
            } else if (action == 2) {
                stopRefresh()
            }
        }
    }

    override fun showDeviceAlarmMsgListView(action: Int, alarmInfoList: List<AlarmInfo>?) {
        // Same handling as the flat list, except that action 1 always scrolls to the top, even in
        // edit mode.
        if (showDeviceInfo) {
            showNothing(alarmInfoList.isNullOrEmpty())
            if (!alarmInfoList.isNullOrEmpty()) {
                this.alarmInfoList = alarmInfoList.stream().filter {
                    it != null
                }.collect(Collectors.toList())
            }
            alarmMessageInfoAdapter?.setNewData(this.alarmInfoList)
            checkAllReadState()
            if (action == 1) {
                stopRefresh()
                binding?.srlMain?.setPullLoadEnable(this.alarmInfoList.size >= 15)
                binding?.rvList?.smoothScrollToPosition(0)
                EventBus.getDefault().post(AlarmPushEvent(false))
            } else if (action == 2) {
                stopRefresh()
            }
        }
    }

    override fun showQueryRecordSuccess(devId: String?, channelId: Int, searchMedia: QvSearchMedia?, flow: QvDateTime) {
        // The download target is the video path, which is the same directory the local-copy checks
        // look in. searchMedia must be non-null here, or the !! throws.
        if (DeviceManager.getSubChannel(devId, channelId) == null) {
            return
        }

        DownloadManager.addTask(DeviceManager.getSubChannel(devId, channelId), AppVariate.getVideoPath(), searchMedia!!.searchParam, flow)
    }

    private fun checkAllReadState() {
        // Counts the selected items in the adapter's data. For example, 5 items with 2 selected
        // give state 1 and deleteAlarmNumber 2; no selection, including an empty list, gives state
        // 3. The parent is notified even when the adapter is absent.
        alarmInfoRequest?.let { item ->
            alarmMessageInfoAdapter?.data?.let { alarmList ->
                val slctItm: MutableList<AlarmInfo> = ArrayList()
                for (alarmInfo in alarmList) {
                    if (alarmInfo.isSelect) {
                        slctItm.add(alarmInfo)
                    }
                }

                // 3: 全不选, 2: 全选, 1: 部分选中
                val stateType = if (slctItm.isEmpty()) 3 else if (slctItm.size == alarmList.size) 2 else 1

                item.check_state_type = stateType
                item.deleteAlarmNumber = slctItm.size
            }
            onRefreshInfoListener?.onRefresh(item)
        }
    }

    private fun updateCheckBoxStatus(mAlarmInfo: AlarmInfo, position: Int) {
        // After the toggle, selectAlarmList is rebuilt from every selected item. The overall
        // selection state is then recalculated.
        mAlarmInfo.isSelect = !mAlarmInfo.isSelect
        alarmMessageInfoAdapter?.notifyItemChanged(position)
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmMessageInfoAdapter?.data?.forEach {
            if (it.isSelect) {
                alarmInfoRequest?.selectAlarmList?.add(it.alarmId)
            }
        }
        checkAllReadState()
    }

    private fun stopRefresh() {
        LogUtil.e("stopRefresh")
        binding?.apply {
            // The refresh time is stored globally so the next instance can restore it. Load-more
            // is stopped only when it is in progress.
            srlMain.clearOffset()
            srlMain.stopRefresh()
            AppVariate.alarmInfoLastRefreshTime = srlMain.lastRefreshTime
            if (srlMain.mPullLoading) {
                srlMain.stopLoadMore()
            }
        }
    }

    private fun showNothing(show: Boolean) {
        binding?.apply {
            // Switches between the empty view and the list.
            if (show) {
                llNothing.visibility = View.VISIBLE
                rvList.visibility = View.GONE
                // 当前为第一页且无数据时清空列表并提示无记录
                if (pageIndex == 0) {
                    alarmInfoList.clear()
                    showMessage(R.string.key_no_record)
                }
            } else {
                llNothing.visibility = View.GONE
                rvList.visibility = View.VISIBLE
            }
        }
    }

    private fun showBigPic(item: AlarmInfo) {
        // The findViewById results use !!, so the popup layout must contain all four ids. When no
        // sub-channel or bean is found, the popup shows only the time and the close button.
        val dialogBigPic = inflater.inflate(R.layout.alarm_dialog_big_pic_layout, null)
        // 设置时间
        val tvTime = dialogBigPic.findViewById<TextView>(R.id.tv_time)!!
        tvTime.text = item.time
        // 设置关闭按钮
        val ivExit = dialogBigPic.findViewById<ImageView>(R.id.iv_close)!!
        ivExit.setOnClickListener {
            bigPicDialog?.dismiss()
        }
        val ivDownload = dialogBigPic.findViewById<ImageView>(R.id.iv_download)!!
        // 设置大图(Glide加载)
        val ivPic = dialogBigPic.findViewById<PhotoView>(R.id.iv_pic)!!
        val cid = item.devId
        val qvDateTime = QvDateTime(item.time)

        val subChannel = DeviceManager.getAlarmSubChannel(cid, item.chNum)
        if (subChannel != null && subChannel.bean != null) {
            val alarmFileName = DeviceHelper.GetSavePictureFileName(qvDateTime.parseTime(), cid, subChannel.code)
            val alarmFilePath = AppVariate.getAlbumPath() + alarmFileName
            LogUtil.i("down file path: $alarmFilePath")
            val downModFile = File(alarmFilePath)

            // A saved local picture is shown directly, and the download icon opens its file detail
            // page. Otherwise the icon saves subResUrl to the album path through the presenter,
            // with a loading indicator.
            if (downModFile.exists()) {
                ivDownload.setImageResource(R.drawable.alarm_downloaded)
                ivDownload.setOnClickListener {
                    RouterCenter
                        .navigationFileActivity(mContext, "/lfm/manageDetails", alarmFilePath)
                    bigPicDialog?.dismiss()
                }
                Glide.with(mContext).load(alarmFilePath).into(ivPic)
            } else {
                ivDownload.setImageResource(R.drawable.publico_icon_download_n)
                ivDownload.setOnClickListener {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(getString(R.string.key_general_network_unavailable))
                    } else {
                        showLoading()
                        p.saveFileToLocal(item.subResUrl, alarmFileName, alarmFilePath, SaveFileCallback(this, ivDownload))
                    }
                }
                if (!TextUtils.isEmpty(item.subResUrl)) {
                    ivPic.scaleType = ImageView.ScaleType.CENTER
                    // A one-element counter starting at 0. It is handed to ShowBigPicLoadListener
                    // together with the options and the image view.
                    val loadTertime = intArrayOf(0)
                    val reqOptions = RequestOptions()//缓存全尺寸
                    reqOptions.placeholder(R.drawable.alarm_error_pic).error(R.drawable.alarm_error_pic)
                    // DiskCacheStrategy.ALL caches both the original and the transformed image on
                    // disk.
                    reqOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(item.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(reqOptions)
                        .listener(ShowBigPicLoadListener(loadTertime, this, item, reqOptions, ivPic))
                        .into(ivPic)
                } else {
                    ivPic.scaleType = ImageView.ScaleType.CENTER
                    ivPic.setImageResource(R.drawable.alarm_error_pic)
                }
            }
        }
        // Each call creates a new popup and replaces the stored reference. Touches outside the
        // popup do not close it.
        bigPicDialog = BigPicPopup(dialogBigPic, mContext)
        bigPicDialog?.setPopupGravity(Gravity.CENTER)
        bigPicDialog?.popupWindow?.isOutsideTouchable = false
        bigPicDialog?.show()
    }

    override fun jumpToPreviewView(item: AlarmInfo?) {
        // Uses the same id rule and existence checks as local recording, but requires preview
        // permission. A fisheye device sends a card for each fisheye-enabled channel; any other
        // device sends only the alarm's channel. isFromAlarmOrDeviceFrg is set only when the
        // switch succeeds.
        item?.let { info ->
            if (mainService == null) return
            val cid = info.devId
            val alarmPreviewCid = if (info.devtype == 3) cid + "_" + 4 else cid
            val device = DeviceManager.getDevice(alarmPreviewCid)
            if (device == null) {
                showMessage(R.string.key_sdk_device_no_exist)
                return
            }
            val subChannel = DeviceManager.getAlarmSubChannel(
                alarmPreviewCid, info.chNum)
            if (subChannel == null) {
                if (device.isSubShareDevice) {// 判断是否是分享设备,分享设备子通道若无此通道,不提示 "该设备不存在"
                    showMessage(R.string.key_download_nopermission)
                } else {
                    showMessage(R.string.key_sdk_device_no_exist)
                }
                return
            }

            if (!subChannel.subDevicePermissionInfo.allowPreview()) {
                showMessage(R.string.key_download_nopermission)
                return
            }

            val list: MutableList<ChannelCard> = ArrayList()
            if (device.isFishDevice) {
                device.subChannelList.forEach { channel ->
                    if (channel.isFishEyeEnable) {
                        list.add(ChannelCard(channel))
                    }
                }
            } else {
                list.add(ChannelCard(subChannel))
            }
            AppVariate.isAlarmToPreview = true
                if (mainService.switchPreviewFragment(list)) {
                    AppVariate.isFromAlarmOrDeviceFrg = true
                }
        }
    }

    override fun jumpToPlaybackView(item: AlarmInfo?) {
        // Uses the same id, existence and playback-permission checks, and additionally requires
        // isFishEyeEnable on the sub-channel. The single channel card is opened at the alarm's
        // time.
        item?.let { info ->
            if (mainService == null) return
            val cid = info.devId
            val alarmPlaybackCid = if (info.devtype == 3) cid + "_" + 4 else cid
            val device = DeviceManager.getDevice(alarmPlaybackCid)
            if (device == null) {
                showMessage(R.string.key_sdk_device_no_exist)
                return
            }
            val subChannel = DeviceManager.getAlarmSubChannel(alarmPlaybackCid, info.chNum)
            if (subChannel == null) {
                if (device.isSubShareDevice) {// 判断是否是分享设备,分享设备子通道若无此通道,不提示 "该设备不存在"
                    showMessage(R.string.key_download_nopermission)
                } else {
                    showMessage(R.string.key_sdk_device_no_exist)
                }
                return
            }
            if (!subChannel.subDevicePermissionInfo.allowPlayback()) {
                showMessage(R.string.key_download_nopermission)
                return
            }

            if (!subChannel.isFishEyeEnable) {
                showMessage(R.string.key_collect_fisheye_mode)
                return
            }

            val list: MutableList<ChannelCard> = ArrayList<ChannelCard>(1)
            list.add(ChannelCard(subChannel))
            AppVariate.isAlarmToPlayBack = true
            mainService.switchPlaybackFragment(list, null, info.time)
        }
    }
}
