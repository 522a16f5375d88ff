/*
 * Shows one day's access-control alarm messages in a pull-to-refresh list and lets the user
 * select, mark read, delete, preview, play back, download or enlarge them. refresh turns the
 * shared AlarmInfoRequest into an AlarmMsgFilter (day range, event types, device ids, unread
 * state) and asks the presenter p for either a message list or a per-device list, depending on the
 * request's type. The presenter answers through showAlarmMsgListView or
 * showDeviceAlarmMsgListView, and the showDeviceInfo flag that refresh sets decides which of the
 * two answers is accepted. Selection and edit state live on the AlarmInfo items and on
 * alarmInfoRequest, and each change is pushed to the parent fragment through
 * onRefreshInfoListener, which processLogic takes from parentFragment. mainService is filled in by
 * the ARouter syringe class that follows.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.graphics.drawable.Drawable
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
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
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.photoview.PhotoView
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchMedia
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter
import java.io.File
import java.time.format.DateTimeFormatter
import java.util.stream.Collectors
import org.greenrobot.eventbus.EventBus

/**
 * Implements the presenter's view contract; create it through newInstance, because initView casts
 * the "alarm_request" argument to a non-null type and fails if it is missing.
 */
class AlarmMsgAcEventInfoFragment :
    TitlebarBaseFragment<AlarmFragmentAlarmMsgEventBinding, AlarmManagerPresenter>(),
    AlarmManagerContract.View {

    /**
     * Set by the generated ARouter injector; as a lateinit property, reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var mainService: MainService

    /**
     * Read from the "alarm_manager" argument and used only in initView to pick the starting
     * tab_type: 2 when true, 1 otherwise.
     */
    private var isEventManager: Boolean = false
    /**
     * Items currently shown; the show*ListView methods replace it with a filtered copy and hand
     * that copy to the adapter through setNewData, so the adapter's data and this list stay the
     * same object and click positions index both.
     */
    private var alarmInfoList = mutableListOf<AlarmInfo>()
    private var onRefreshInfoListener: OnRefreshInfoListener? = null
    /**
     * Comes from the arguments and is replaced on every refresh; carries the day, filters, edit
     * mode, selected ids, counts and unread badge text that go back to the parent through
     * onRefreshInfoListener.
     */
    private var alarmInfoRequest: AlarmInfoRequest? = null

    private var alarmInfoLastRefreshTime: Long = 0
    /**
     * Created in initView and rebuilt field by field on each query, so it is null before initView
     * runs.
     */
    private var mMsgFilter: AlarmMsgFilter? = null
    private var alarmMessageInfoAdapter: AlarmMessageInfoAdapter? = null
    /**
     * Set by refresh before each query; when true only device-list results are shown, when false
     * only message-list results.
     */
    private var showDeviceInfo: Boolean = false
    /**
     * Scratch id lists rebuilt before each presenter call: hsAlarmList gets alarmId of items with
     * cloudType 2, qvAlarmList gets id of every other item.
     */
    private var qvAlarmList = mutableListOf<String>()
    private var hsAlarmList = mutableListOf<String>()
    internal var bigPicDialog: BaseBottomPopupWindow? = null

    /**
     * Set from outside through onPageSelected; showNothing clears the list and shows a toast only
     * when this equals 2.
     */
    private var pageIndex = 0
    var dialogView: View? = null
    /**
     * Formats the request's localDate into the day part of the "00:00:00" to "23:59:59" range sent
     * in queries and bulk deletes.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    override fun createPresenter(): AlarmManagerPresenter {
        return AlarmManagerPresenter(AlarmManagerModel(), this)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): AlarmFragmentAlarmMsgEventBinding {
        return AlarmFragmentAlarmMsgEventBinding.inflate(inflater, container, false)
    }

    /**
     * Derives check_state_type from the adapter's items: 3 when none is selected, 2 when all are,
     * 1 otherwise. For example, 2 of 5 selected gives 1 with deleteAlarmNumber 2. An empty list
     * gives 3, because the empty test runs first. When the adapter is null the request is left
     * unchanged but the parent is still notified.
     */
    private fun checkAllReadState() {
        var checkMode = 1
        val list = alarmMessageInfoAdapter?.data
        if (list != null) {
            val listAdapter = list.stream().filter { alarmInfo ->
                alarmInfo.isSelect
            }.collect(Collectors.toList())
            if (listAdapter.isEmpty()) {
                checkMode = 3
            } else if (listAdapter.size == list.size) {
                checkMode = 2
            }
            alarmInfoRequest?.check_state_type = checkMode
            alarmInfoRequest?.deleteAlarmNumber = listAdapter.size
        }
        alarmInfoRequest?.let {
            onRefreshInfoListener?.onRefresh(it)
        }
    }

    /**
     * Builds a fresh popup on every call. If the picture was saved earlier, it shows the local
     * file and the download button opens it. Otherwise it loads subResUrl with retries, and the
     * download button saves the picture through the presenter. When the sub channel or its bean is
     * missing, no picture or button listener is set, but the popup is still shown.
     */
    private fun showBigPic(alarmInfo: AlarmInfo) {
        dialogView = inflater.inflate(R.layout.alarm_dialog_big_pic_layout, null)
        dialogView?.apply {
            findViewById<TextView>(R.id.tv_time)!!.text = alarmInfo.time
            val ivClose = findViewById<ImageView>(R.id.iv_close)!!
            val ivDownload = findViewById<ImageView>(R.id.iv_download)!!
            val ivPic = findViewById<PhotoView>(R.id.iv_pic)!!
            ivClose.setOnClickListener { bigPicDialog?.dismiss() }
            // The file name is built from alarm time, device id and channel code, so the same
            // alarm always maps to the same path; that is how an earlier download is detected.
            val qvDateTime = QvDateTime(alarmInfo.time)
            val subChannel = DeviceManager.getSubChannel(alarmInfo.devId, alarmInfo.chNum)
            if (subChannel != null && subChannel.bean != null) {
                val name =
                    DeviceHelper.GetSavePictureFileName(
                        qvDateTime.parseTime(),
                        alarmInfo.devId,
                        subChannel.code
                    )
                val path = AppVariate.getAlbumPath() + name
                LogUtil.i("down file path: $path")
                val file = File(path)
                if (file.exists()) { // 文件已存在
                    ivDownload.setImageResource(R.drawable.alarm_downloaded)
                    ivDownload.setOnClickListener {
                        // Opens the saved picture through the file-manager route and closes the
                        // popup.
                        RouterCenter.navigationFileActivity(mContext, "/lfm/manageDetails", path )
                        bigPicDialog?.dismiss()
                    }
                    Glide.with(mContext).load(path).into(ivPic)
                } else {
                    ivDownload.setImageResource(R.drawable.publico_icon_download_n)
                    ivDownload.setOnClickListener {
                        // Checked before showLoading so that no loading indicator is left without
                        // a callback to hide it.
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            showMessage(getString(R.string.key_general_network_unavailable))
                            return@setOnClickListener
                        }
                        showLoading()
                        p.saveFileToLocal(
                            alarmInfo.subResUrl,
                            name,
                            path,
                            object : SimpleLoadListener {
                                override fun onResult(errorCode: Int) {
                                    hideLoading()
                                    // Error code 0 is success. The button then only closes the
                                    // popup; it does not get the open-file handler used when the
                                    // file already existed.
                                    if (errorCode == 0) {
                                        showMessage(getString(R.string.K9154_DownloadNote))
                                        ivDownload.setImageResource(R.drawable.alarm_downloaded)
                                        ivDownload.setOnClickListener { bigPicDialog?.dismiss() }
                                    } else {
                                        showMessage(getString(R.string.taltalia_key_savefailed))
                                    }
                                }
                            })
                    }
                    // Kept as CENTER while loading so the placeholder is not stretched; switched
                    // to FIT_XY once a picture arrives.
                    ivPic.scaleType = ImageView.ScaleType.CENTER
                    if (!TextUtils.isEmpty(alarmInfo.subResUrl)) {
                        // One counter shared by the same listener across its re-requests: the
                        // first load plus up to 3 retries, so at most 4 attempts.
                        val retryCount = intArrayOf(0)
                        val options = RequestOptions()
                            .placeholder(R.drawable.alarm_error_pic)
                            .error(R.drawable.alarm_error_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                        Glide.with(mContext)
                            .load(alarmInfo.subResUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(options)
                            .listener(object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    ivPic.scaleType = ImageView.ScaleType.FIT_XY
                                    // Returning false lets Glide put the drawable into the view.
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Trace: failures 1 to 3 raise the counter to 1, 2 and 3 and
                                    // each schedule a new request; the 4th failure finds the
                                    // counter at 3 and shows the error image.
                                    if (retryCount[0] < 3) {
                                        retryCount[0]++
                                        ivPic.post {
                                            try {
                                                Glide.with(mContext)
                                                    .load(alarmInfo.subResUrl)
                                                    .apply(options)
                                                    .listener(this)
                                                    .into(ivPic)
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                                ivPic.scaleType = ImageView.ScaleType.CENTER
                                                ivPic.setImageResource(R.drawable.alarm_error_pic)
                                            }
                                        }
                                        // True stops Glide from applying its error drawable while
                                        // a retry is pending.
                                        return true
                                    } else {
                                        ivPic.scaleType = ImageView.ScaleType.CENTER
                                        ivPic.setImageResource(R.drawable.alarm_error_pic)
                                    }
                                    // False lets Glide also apply its error drawable, which is the
                                    // same image set just above.
                                    return false
                                }
                            }).into(ivPic)
                    } else {
                        ivPic.scaleType = ImageView.ScaleType.CENTER
                        ivPic.setImageResource(R.drawable.alarm_error_pic)
                    }
                }
            }
            // The popup's content is the inflated dialogView itself, through this@apply.
            bigPicDialog = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return this@apply
                }
            }
        }
        bigPicDialog?.apply {
            setPopupGravity(Gravity.CENTER)
            // Outside touches do not close it; only the close button, a download action or
            // dismissDialog do.
            popupWindow.isOutsideTouchable = false
            show()
        }
    }

    /**
     * Switches between the empty view and the list. On the empty side, only when pageIndex is 2
     * does it also clear alarmInfoList and show a toast saying the network is down or there are no
     * records.
     */
    private fun showNothing(show: Boolean) {
        binding?.run {
            if (show) {
                llNothing.visibility = View.VISIBLE
                rvList.visibility = View.GONE
                if (pageIndex == 2) {
                    alarmInfoList.clear()
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                    } else {
                        showMessage(R.string.key_no_record)
                    }
                }
            } else {
                llNothing.visibility = View.GONE
                rvList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ends the pull-to-refresh state and saves the view's last refresh time in AppVariate, which
     * setListener restores on the next creation. Load-more is stopped only while one is running.
     */
    private fun stopRefresh() {
        LogUtil.e("stopRefresh")
        if (binding != null) {
            binding!!.srlMain.clearOffset()
            binding!!.srlMain.stopRefresh()
            AppVariate.alarmInfoLastRefreshTime = binding!!.srlMain.lastRefreshTime
            if (binding!!.srlMain.mPullLoading) {
                binding!!.srlMain.stopLoadMore()
            }
        }
    }

    /**
     * Flips one item's selection, then rebuilds selectAlarmList from every adapter item: alarmId
     * for items whose device is an HS cloud device, id for all others, including items whose
     * device is not found. checkAllReadState then recomputes the counts and notifies the parent.
     */
    private fun updateCheckBoxStatus(alarmInfo: AlarmInfo, position: Int) {
        alarmInfo.isSelect = !alarmInfo.isSelect
        alarmMessageInfoAdapter?.notifyItemChanged(position)
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmMessageInfoAdapter?.data?.forEach {
            if (it.isSelect) {
                if (DeviceManager.getDevice(it.devId)?.isHsCloudDevice() == true) {
                    alarmInfoRequest?.selectAlarmList?.add(it.alarmId)
                } else {
                    alarmInfoRequest?.selectAlarmList?.add(it.id)
                }
            }
        }
        checkAllReadState()
    }

    fun clearData() {
        // The adapter is not notified here; it sees the change only on its next setNewData or
        // notify call.
        alarmInfoList.clear()
        showNothing(false)
    }

    /**
     * Splits the selected items by cloudType rather than by device kind. Nothing is sent when no
     * item is selected.
     */
    fun deleteAlarmMsgListInfo() {
        qvAlarmList.clear()
        hsAlarmList.clear()
        alarmInfoList.forEach {
            if (it.cloudType == 2) {
                if (it.isSelect) {
                    hsAlarmList.add(it.alarmId)
                }
            } else {
                if (it.isSelect) {
                    qvAlarmList.add(it.id)
                }
            }
        }
        if (qvAlarmList.isEmpty() && hsAlarmList.isEmpty()) {
            return
        }
        p.deleteAlarmMsg(qvAlarmList, hsAlarmList)
    }

    /**
     * Deletes every message of the request's day and tab_type through a period filter, not through
     * selected ids. Does nothing when the list is empty or the request is null.
     */
    fun deleteAllMsg() {
        if (alarmInfoList.isEmpty()) {
            return
        }
        alarmInfoRequest?.run {
            val date = localDate.format(formatter)
            val beginTime = "$date 00:00:00"
            val endTime = "$date 23:59:59"
            val listReqContent = AlarmListDelReqContent()
            val filter = AlarmListFilter()
            filter.period = AlarmListFilter.Period(beginTime, endTime)
            filter.eventmode = tab_type
            listReqContent.alarmListFilter = filter
            p.deleteAllAlarmMsg(listReqContent)
        }
    }

    fun dismissDialog() {
        // Hides the view as well as dismissing the popup, so a popup kept in bigPicDialog shows
        // nothing if shown again.
        dialogView?.visibility = View.GONE
        bigPicDialog?.dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        isEventManager = arguments?.getBoolean("alarm_manager") ?: false
        // Cast to a non-null type, so a missing "alarm_request" argument throws here.
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest
        if (isEventManager) {
            alarmInfoRequest?.tab_type = 2
        } else {
            alarmInfoRequest?.tab_type = 1
        }
        // A fresh filter; refresh and refreshUnReadNumber fill it in through the safe-call
        // operator, so they change nothing if it is null.
        mMsgFilter = AlarmMsgFilter()
    }

    /**
     * Checks run in order: the device exists; the sub channel exists, with a permission message
     * for shared sub-devices instead of "no device"; playback is allowed. Only then is the flag
     * set and the playback page opened at the alarm's time.
     */
    override fun jumpToPlaybackView(alarmInfo: AlarmInfo?) {//事件回放
        if (alarmInfo == null) {
            return
        }
        if (mainService == null) {
            return
        }
        val devId= alarmInfo.devId
        val device= DeviceManager.getDevice(devId)
        if (device == null) {
            showMessage(R.string.key_sdk_device_no_exist)
            return
        }
        val subChannel= DeviceManager.getSubChannel(devId, alarmInfo.chNum)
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
        val channelCardList = ArrayList<ChannelCard>(1)
        channelCardList.add(ChannelCard(subChannel))
        // Set before the switch so the playback page can read it while it opens.
        AppVariate.isAlarmToPlayBack = true
        mainService.switchPlaybackFragment(channelCardList, null, alarmInfo.time)
    }

    /**
     * Same checks as jumpToPlaybackView, using preview permission. The flag is set only when the
     * switch reports success.
     */
    override fun jumpToPreviewView(alarmInfo: AlarmInfo?) {//事件预览
        if (alarmInfo == null) {
            return
        }
        if (mainService == null) {
            return
        }

        val devId= alarmInfo.devId
        val device= DeviceManager.getDevice(devId)
        if (device == null) {
            showMessage(R.string.key_sdk_device_no_exist)
            return
        }
        val subChannel= DeviceManager.getSubChannel(devId, alarmInfo.chNum)
        if (subChannel == null) {
            if (device.isSubShareDevice) {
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
        val cardList = ArrayList<ChannelCard>()
        // Fisheye devices open a card for every fisheye-enabled sub channel, not just the alarm's
        // channel.
        if (device.isFishDevice) {
            device.subChannelList.forEach { sc: SubChannel ->
                if (sc.isFishEyeEnable) {
                    cardList.add(ChannelCard(sc))
                }
            }
        } else {
            cardList.add(ChannelCard(subChannel))
        }
        val result = mainService.switchPreviewFragment(cardList)
        if (result) {
            AppVariate.isFromAlarmOrDeviceFrg = true
        }
    }

    /**
     * Collects alarmId of every cloudType 2 item, selected or not, and calls the presenter
     * overload that takes a list and an Int.
     */
    fun makeALlRead() {
        hsAlarmList.clear()
        alarmInfoList.forEach {
            if (it.cloudType == 2) {
                hsAlarmList.add(it.alarmId)
            }
        }
        p.setReadAllMessage(hsAlarmList, 2)
    }

    /**
     * Same split as deleteAlarmMsgListInfo, but the selected ids are marked read instead of
     * deleted.
     */
    fun makeAsRead() {
        qvAlarmList.clear()
        hsAlarmList.clear()
        alarmInfoList.forEach {
            if (it.cloudType == 2) {
                if (it.isSelect) {
                    hsAlarmList.add(it.alarmId)
                }
            } else {
                if (it.isSelect) {
                    qvAlarmList.add(it.id)
                }
            }
        }
        p.setReadAllMessage(qvAlarmList, hsAlarmList)
    }

    /**
     * Fragments shown or hidden by a transaction get no onPause or onResume of their own, so they
     * are forwarded here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    fun onPageSelected(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && AppVariate.fragmentTagDeviceTransfer == AppVariate.getCurrentFragmentTag()) {
        }

    }

    override fun processLogic() {
        // Requires a parent fragment that implements OnRefreshInfoListener; any other parent, or
        // none, throws here.
        onRefreshInfoListener = parentFragment as OnRefreshInfoListener
    }

    /**
     * Main query path. It optionally shows the refresh indicator, clears the list on the first
     * load, stores the request, rebuilds mMsgFilter from it, and then queries either offline or
     * through the presenter. tab_type is always forced to 2 here.
     */
    fun refresh(showAutoRefresh: Boolean, alarmInfoRequest: AlarmInfoRequest, isFirst: Boolean = false) {
        if (showAutoRefresh) {
            binding?.let { it ->
                it.srlMain?.let {
                    it.showRefresh(false)
                }
            }
        }
        if (isFirst) {
            clearData()
        }

        // Cleared on every refresh, so a filter left over from an earlier request does not carry
        // into this query.
        alarmInfoRequest.filterAcAlarmType = ""
        this.alarmInfoRequest = alarmInfoRequest
        val date = alarmInfoRequest.localDate.format(formatter)
        mMsgFilter?.beginTime = "$date 00:00:00"
        mMsgFilter?.endTime = "$date 23:59:59"
        alarmInfoRequest.tab_type = 2

        // Rebuilt rather than appended, so event types from an earlier refresh do not stay in the
        // filter.
        mMsgFilter?.eventType?.clear()
        if (alarmInfoRequest.accessTypes.isNotEmpty()) {
            mMsgFilter?.eventType?.addAll(alarmInfoRequest.accessTypes)
        }
        mMsgFilter?.qvDevIdList?.clear()

        // Example: acDeviceUids ["um", "A"] with check_device_state_access 1 gives filterCloudType
        // 1 and ids ["A"]. An empty list, or state 2, gives filterCloudType 0 with every
        // access-control device's cid.
        if (!alarmInfoRequest.acDeviceUids.isEmpty() && alarmInfoRequest.check_device_state_access != 2) {
            // 根据是否勾选"不限"设备来决定查询报警的设备范围
            mMsgFilter?.filterCloudType = 1
            for (deviceId in alarmInfoRequest.acDeviceUids) {
                if (deviceId != "um") {
                    mMsgFilter?.qvDevIdList?.add(deviceId)
                }
            }
        } else {
            mMsgFilter?.filterCloudType = 0
            val list = DeviceManager.getAcDeviceList()
            list.forEach {
                mMsgFilter?.qvDevIdList?.add(it.cid)
            }
        }

        // 0 limits the query to unread messages; null leaves read state unfiltered.
        mMsgFilter?.msgstate = if (alarmInfoRequest.isUnRead) 0 else null
        p?.let {
            // Offline: type 1 shows an empty list at once, while other types ask the presenter's
            // no-network variant. The unread badge is reset in both cases, and the method returns
            // before any network query.
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.key_general_network_unavailable)
                alarmInfoList.clear()
                if (alarmInfoRequest.type == 1) {
                    showDeviceInfo = false
                    showAlarmMsgListView(1,alarmInfoList)
                } else {
                    showDeviceInfo = true
                    it.queryAlarmMsgDeviceUnreadListNoNet(true, mMsgFilter, alarmInfoRequest.tab_type)
                }
                showAlarmMsgUnRead(0, 0)
                return
            }
            if (alarmInfoRequest.type == 1) {
                // showDeviceInfo is set before the query so that the matching show*ListView
                // callback accepts the result and the other one ignores it.
                showDeviceInfo = false
                it.queryAlarmMsgList(true, mMsgFilter, alarmInfoRequest, 2)
            } else {
                showDeviceInfo = true
                it.queryAlarmMsgDeviceUnreadList(true, mMsgFilter, 2)
            }
        }
    }

    /**
     * Builds the same day, event and unread filter as refresh, but from qvDeviceUids and
     * check_device_state_event, and asks only for unread counts.
     */
    override fun refreshUnReadNumber() {
        alarmInfoRequest?.let {
            val date = it.localDate.format(formatter)
            mMsgFilter?.beginTime = "$date 00:00:00"
            mMsgFilter?.endTime = "$date 23:59:59"
            it.tab_type = 2

            mMsgFilter?.eventType?.clear()
            if (it.accessTypes.isNotEmpty()) {
                mMsgFilter?.eventType?.addAll(it.accessTypes)
            }
            mMsgFilter?.qvDevIdList?.clear()
            if (!it.qvDeviceUids.isEmpty() && it.check_device_state_event != 2) {
                // Examples: ["um"] gives filterCloudType 2 and no ids. ["um", "A"] gives 0 with
                // ["A"]. ["A"] gives 1 with every access-control cid first and then "A".
                if (it.qvDeviceUids.contains("um")) {
                    if (it.qvDeviceUids.size == 1) {
                        mMsgFilter?.filterCloudType = 2
                    } else {
                        mMsgFilter?.filterCloudType = 0
                    }
                } else {
                    mMsgFilter?.filterCloudType = 1
                    DeviceManager.getAcDeviceList().forEach { qv ->
                        mMsgFilter?.qvDevIdList?.add(qv.cid)
                    }
                }
                for (deviceId in it.qvDeviceUids) {
                    if (deviceId != "um") {
                        mMsgFilter?.qvDevIdList?.add(deviceId)
                    }
                }
            } else {
                mMsgFilter?.filterCloudType = 0
                val list = DeviceManager.getAcDeviceList()
                list.forEach {
                    mMsgFilter?.qvDevIdList?.add(it.cid)
                }
            }
            mMsgFilter?.msgstate = if (it.isUnRead) 0 else null
            p.queryAlarmMsgUnread(true, mMsgFilter, it)
        }

    }

    /**
     * Re-runs the query with the current request and no refresh indicator, so the list and
     * selection come back from the server.
     */
    override fun resetCheckAllSelect() {
        alarmInfoRequest?.let {
            refresh(false, it)
        }
    }

    override fun resetEventPageState() {
        // Skipped while the view is gone; otherwise edit mode and selection are cleared before the
        // list is queried again.
        if (binding != null) {
            showEditMode(false)
            alarmInfoRequest?.let {
                refresh(false, it)
            }
        }
    }

    override fun setListViewLoadMoreEnable(isLoadMore: Boolean) {
        binding?.let {
            it.srlMain.setPullLoadEnable(isLoadMore)
        }
    }

    override fun setListener() {
        binding?.run {
            srlMain.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime)
            // Restores the saved refresh time before the listener is set, so the view shows the
            // last refresh time right away.
            srlMain.setAutoRefresh(true)
            srlMain.setShowTimeOut(false)
            srlMain.setPullLoadEnable(true)
            srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onRefresh() {
                    // Offline handling mirrors refresh: stop the indicator, empty the list, zero
                    // the badge and skip the query.
                    if (!NetworkUtils.isNetworkAvailable(App.instances)) {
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
                        return
                    }
                    // The filter is reset before refresh rebuilds it. refresh then needs
                    // alarmInfoRequest to be non-null, which the !! enforces.
                    mMsgFilter?.reset()
                    if (AppVariate.isLoginSuccess()) {
                        refresh(true, alarmInfoRequest!!)
                    }
                }

                override fun onLoadMore() {
                    // Only type 1 pages further through the presenter. Any other type just ends
                    // the load-more indicator through stopRefresh.
                    if (alarmInfoRequest != null && alarmInfoRequest!!.type == 1) {
                        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                            showMessage(R.string.key_general_network_unavailable)
                            return
                        }
                        alarmInfoRequest!!.tab_type = 2
                        p.queryAlarmMsgList(false, mMsgFilter, alarmInfoRequest, 2)
                    } else {
                        stopRefresh()
                    }
                }
            })
            binding!!.rvList.layoutManager = LinearLayoutManager(mContext)
            // The adapter starts with the current list; later results reach it through setNewData.
            alarmMessageInfoAdapter = AlarmMessageInfoAdapter(alarmInfoList)
            binding!!.rvList.adapter = alarmMessageInfoAdapter
            // Type 1: in edit mode it toggles selection; otherwise it expands or collapses the
            // item, flags a recording already downloaded, and marks an unread item read. Type 2:
            // in edit mode it toggles selection; otherwise HS cloud devices expand in place and
            // other devices open their own alarm-message page with channel -1.
            alarmMessageInfoAdapter?.setOnItemClickListener { _, _, position ->
                val alarmInfo = alarmInfoList[position]
                alarmInfoRequest?.let {
                    if (it.type == 1) {
                        if (it.isEditMode) { // 编辑模式
                            updateCheckBoxStatus(alarmInfo, position)
                        } else {
                            alarmInfo.isOpenGroup = !alarmInfo.isOpenGroup
                            if (alarmInfo.isOpenGroup) {
                                // mark the item when its recording has already been downloaded
                                val sdf = QvDateTime(alarmInfo.time)
                                val subChannel = DeviceManager.getSubChannel(alarmInfo.devId, alarmInfo.chNum)
                                if (subChannel != null && subChannel.bean != null) {
                                    val name = DeviceHelper.GetSaveVideoFileName(sdf.parseTime(), alarmInfo.devId, subChannel.code)
                                    val path = AppVariate.getVideoPath() + name
                                    LogUtil.i("down file path: $path")
                                    val file = File(path)
                                    if (file.exists()) { // 文件已存在
                                        alarmInfo.isOpenFil = true
                                    }
                                }
                            }
                            alarmMessageInfoAdapter?.notifyItemChanged(position)
                            // Marked read only on the click that opens the item and only while its
                            // msgState is 0; the presenter is given the item's position.
                            if (alarmInfo.msgState == 0) { // 未读
                                p.setReadMessage(position, 1)
                            }
                        }
                    } else if (it.type == 2) {
                        if (it.isEditMode) {// 编辑模式
                            updateCheckBoxStatus(alarmInfo, position)
                        } else {
                            val alarmDev = alarmInfo.device
                            if (alarmDev == null) {
                                showMessage(getString(R.string.key_sdk_device_no_exist))
                                return@setOnItemClickListener
                            }
                            if (alarmDev.isHsCloudDevice()) {
                                alarmInfo.isOpenGroup = !alarmInfo.isOpenGroup
                                alarmMessageInfoAdapter?.notifyItemChanged(position)
                            } else {
                                mainService.switchDeviceAlarmMessageFragment(
                                    false,
                                    2,
                                    alarmDev.deviceName,
                                    alarmDev.cid,
                                    -1,
                                    it.filterAlarmType
                                )
                            }
                        }
                    }
                }
            }
            alarmMessageInfoAdapter?.setOnItemControlClickListener(object :
                AlarmMessageInfoAdapter.OnItemControlClickViewListener {
                override fun onItemControlClick(view: Int, alarmInfo: AlarmInfo, position: Int) {
                    // Codes from the adapter: 1 preview, 2 playback, 3 open or download the
                    // recording, 4 toggle selection, 5 enlarge the picture, 6 expand or collapse.
                    when (view) {
                        1 -> jumpToPreviewView(alarmInfo)
                        2 -> jumpToPlaybackView(alarmInfo)
                        3 -> {
                            val sdf = QvDateTime(alarmInfo.time)
                            // open the local recording if it was already downloaded
                            var isFileExist = false
                            val subChannel = DeviceManager.getSubChannel(alarmInfo.devId, alarmInfo.chNum)
                            if (subChannel != null && subChannel.bean != null) {
                                val name = DeviceHelper.GetSaveVideoFileName(sdf.parseTime(), alarmInfo.devId, subChannel.code)
                                val path = AppVariate.getVideoPath() + name
                                LogUtil.i("down file path: $path")
                                val file = File(path)
                                if (file.exists()) { // 文件已存在
                                    isFileExist = true
                                    // If the recording is already on disk it is opened locally,
                                    // and no network query is made.
                                    RouterCenter.navigationFileActivity(
                                        mContext,
                                        "/lfm/manageDetails",
                                        path
                                    )
                                }
                            }
                            if (!isFileExist) {
                                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                    showMessage(getString(R.string.key_general_network_unavailable))
                                    // Returns from onItemControlClick, so no record query starts
                                    // while offline.
                                    return
                                }
                                // The result comes back through showQueryRecordSuccess, which
                                // queues the download.
                                p.queryAlarmRecord(alarmInfo)
                            }

                        }

                        4 -> updateCheckBoxStatus(alarmInfo, position)
                        5 -> {
                            // Without a picture URL no popup is opened.
                            if (TextUtils.isEmpty(alarmInfo.subResUrl)) {
                                return
                            }
                            showBigPic(alarmInfo)
                        }
                        6 -> {
                            alarmInfo.isOpenGroup = !alarmInfo.isOpenGroup
                            alarmMessageInfoAdapter?.notifyItemChanged(position)
                        }
                    }
                }

                override fun onItemControlClickAlarmSearch(alarmInfo: AlarmInfo, position: Int) {
                    alarmInfoRequest?.let {
                        // Here position indexes the device's subChannelList, not the message list.
                        // The two calls differ only in their first argument, which is true for HS
                        // cloud devices.
                        if (alarmInfo.device.isHsCloudDevice()) {
                            mainService.switchDeviceAlarmMessageFragment(
                                true,
                                2,
                                alarmInfo.device.deviceName,
                                alarmInfo.device.cid,
                                (alarmInfo.device.subChannelList[position] as SubChannel).id,
                                it.filterAlarmAlarmType
                            )
                        } else {
                            mainService.switchDeviceAlarmMessageFragment(
                                false,
                                2,
                                alarmInfo.device.deviceName,
                                alarmInfo.device.cid,
                                (alarmInfo.device.subChannelList[position] as SubChannel).id,
                                it.filterAlarmAlarmType
                            )
                        }
                    }
                }
            })
        }
    }

    override fun showAlarmMsgListView(loadSource: Int, infoList: List<AlarmInfo>?) {
        // Ignored while refresh has asked for the device list.
        if (this.showDeviceInfo) {
            return
        }
        showNothing(infoList == null || infoList.isEmpty())
        // On null or empty input alarmInfoList is kept as is; showNothing clears it only when
        // pageIndex is 2.
        if (infoList == null || infoList.isEmpty()) {
        } else {
            // Items of VDP devices are dropped unless SpUtil reports VDP support; items whose
            // device is unknown are kept.
            alarmInfoList = infoList.stream().filter { item: AlarmInfo ->
                val device = DeviceManager.getDevice(item.devId)
                if (device == null) {
                    true
                } else if (!device.isVdpDevice()) {
                    true
                } else {
                    SpUtil.getInstance().isSupportVdp
                }
            }.collect(Collectors.toList())
        }
        alarmMessageInfoAdapter?.setNewData(alarmInfoList)
        checkAllReadState()
        // Load source 1: stop refresh, and enable load-more only when at least 15 items came back
        // (14 disables it). Scroll to the top unless in edit mode, and post AlarmPushEvent(false).
        // Load source 2 only stops the refresh or load-more state.
        when (loadSource) {
            1 -> {
                stopRefresh()
                binding?.srlMain?.setPullLoadEnable(alarmInfoList.size >= 15)
                if (alarmInfoRequest == null || !alarmInfoRequest!!.isEditMode) {
                    binding?.rvList?.smoothScrollToPosition(0)
                }
                EventBus.getDefault().post(AlarmPushEvent(false))
            }
            2 -> stopRefresh()
        }
    }

    /**
     * Badge text examples: (0, 3) gives an empty text; (5, 0) gives "5"; (150, 0) gives "99+"; (5,
     * 3) gives "99+", because any hsUnread above 0 forces the capped form.
     */
    override fun showAlarmMsgUnRead(qvUnread: Int, hsUnread: Int) {
        alarmInfoRequest?.let {
            if (qvUnread == 0) {
                it.acUnreadNum = ""
            } else if (hsUnread == 0 && qvUnread < 100) {
                it.acUnreadNum = qvUnread.toString()
            } else {
                it.acUnreadNum = "99+"
            }
            onRefreshInfoListener?.onRefresh(it)
        }

    }

    /**
     * Same flow as showAlarmMsgListView for the device list, except it runs only when
     * showDeviceInfo is set and always scrolls to the top, even in edit mode.
     */
    override fun showDeviceAlarmMsgListView(loadSource: Int, infoList: MutableList<AlarmInfo>?) {
        if (!showDeviceInfo) {
            return
        }
        showNothing(infoList == null || infoList.isEmpty())
        if (infoList == null || infoList.isEmpty()) {

        } else {
            alarmInfoList = infoList.stream().filter { item: AlarmInfo ->
                val device = DeviceManager.getDevice(item.devId)
                if (device == null) {
                    true
                } else if (!device.isVdpDevice()) {
                    true
                } else {
                    SpUtil.getInstance().isSupportVdp
                }
            }.collect(Collectors.toList())
        }
        alarmMessageInfoAdapter?.setNewData(alarmInfoList)
        checkAllReadState()
        when (loadSource) {
            1 -> {
                stopRefresh()
                binding?.srlMain?.setPullLoadEnable(if (alarmInfoList.size < 15) false else true)
                binding?.rvList?.smoothScrollToPosition(0)
                EventBus.getDefault().post(AlarmPushEvent(false))
            }
            2 -> stopRefresh()
        }
    }

    fun showEditMode(editModel: Boolean) {
        alarmInfoRequest?.isEditMode = editModel
        // 3 is the none-selected value that checkAllReadState uses; every item is deselected and
        // collapsed to match. The parent is not notified here.
        alarmInfoRequest?.check_state_type=3
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmInfoList.forEach {
            it.isOpenGroup = false
            it.isSelect = false
        }
        alarmMessageInfoAdapter?.let {
            it.setEditMode(editModel)
        }
    }

    /**
     * Queues a download of the found recording into the video folder. Does nothing when the sub
     * channel is unknown, and expects a non-null result.
     */
    override fun showQueryRecordSuccess(devId: String?, chNum: Int, result: QvSearchMedia?, time: QvDateTime) {
        val subChannel = DeviceManager.getSubChannel(devId, chNum)
        if (subChannel == null) {
            return
        }
        // VDP and IoT devices take the channel number shifted by one
        if (DeviceManager.getDevice(devId) != null && (DeviceManager.getDevice(devId).isVdpDevice() || DeviceManager.getDevice(devId).isIotDevice())) {
            // The search parameters are changed in place before they are handed to
            // DownloadManager.
            result!!.searchParam.chNo = result.searchParam.chNo + 1
        }
        DownloadManager.addTask(
            DeviceManager.getSubChannel(devId, chNum),
            AppVariate.getVideoPath(),
            result!!.searchParam,
            time
        )
    }

    /**
     * Selects or clears every item and rebuilds selectAlarmList with the same id rule as
     * updateCheckBoxStatus. deleteAlarmNumber becomes the list size or 0, while check_state_type
     * is left unchanged before the parent is notified.
     */
    fun showSelectAllMode(selectAll: Boolean) {
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmInfoList.forEach {
            it.isSelect=selectAll
            if (selectAll) {
                if (DeviceManager.getDevice(it.devId)?.isHsCloudDevice() == true) {
                    alarmInfoRequest?.selectAlarmList?.add(it.alarmId)
                } else {
                    alarmInfoRequest?.selectAlarmList?.add(it.id)
                }
            }
        }
        if (selectAll) {
            alarmInfoRequest?.deleteAlarmNumber=alarmInfoList.size
        } else {
            alarmInfoRequest?.deleteAlarmNumber=0
        }

        alarmMessageInfoAdapter?.notifyDataSetChanged()
        alarmInfoRequest?.let {
            onRefreshInfoListener?.onRefresh(it)
        }
    }

    companion object {
        /**
         * The argument keys written here are the ones initView reads back.
         */
        fun newInstance(
            isShowMenu: Boolean,
            alarmInfoRequest: AlarmInfoRequest
        ): AlarmMsgAcEventInfoFragment {
            val arguments = Bundle()
            arguments.putBoolean("alarm_manager", isShowMenu)
            arguments.putSerializable("alarm_request", alarmInfoRequest)
            val fragment = AlarmMsgAcEventInfoFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
