/*
 * Lets the user pick which devices, and which of their channels, an alarm list is filtered by, for
 * the tab named by the request's tab_type. The request arrives through newInstance. setListener
 * builds dataList from DeviceManager with getDeviceList and passes it to AlarmFilterDeviceAdapter,
 * whose row changes call back into onRefresh. onRefresh rates each Device with checkData and sets
 * the three-state select-all icon. Tapping that icon flips the tab's current state and rebuilds
 * the list with refreshDeviceList, and parserDeviceState restores channel ticks for both builders.
 * The confirm button writes the ticked cids into the request and the stored UserAlarmFilterInfo,
 * then hands the request to the host activity.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.qing.mvpart.mvp.IPresenter
import com.qing.mvpart.mvp.IView
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentFilterDeviceBinding
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.adapter.AlarmFilterDeviceAdapter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.UserAlarmFilterInfo
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ListUtils

/**
 * Uses the shared SimpleIPresenter; all working state lives in this fragment and in the
 * AlarmInfoRequest it edits in place.
 */
class AlarmFilterDeviceFragment : TitlebarBaseFragment<AlarmFragmentFilterDeviceBinding, IPresenter>(), IView{
    /**
     * These are per-row codes returned by checkData: 1 means nothing ticked, 2 everything ticked,
     * 3 some ticked. They are a separate scale from the currentCheckDeviceState fields, where 1
     * means some and 3 means none.
     */
    private val STATE_NORMAL = 1
    private val STATE_ALL = 2
    private val STATE_CHECK = 3
    /**
     * Both builders clear and refill this one list object, which is passed to the adapter's
     * constructor and again to setData after a select-all rebuild.
     */
    private var dataList = mutableListOf<IType>()
    private var alarmFilterDeviceAdapter: AlarmFilterDeviceAdapter? = null
    /**
     * Read from the arguments in initView. It carries the saved picks in, and btOk writes the new
     * picks back into this same object before handing it to the activity.
     */
    private var alarmInfoRequest: AlarmInfoRequest? = null
    /**
     * The host activity, cast in processLogic; it receives the edited request on confirm and on
     * reset.
     */
    private var onRefreshInfoListener:OnRefreshInfoListener?=null
    /**
     * 事件消息通道选中所有状态
     * tab_type: 0 事件, 1 呼叫, 2 门禁
     */
    private var currentCheckDeviceStateCall: Int = -1
    /**
     * These act like the call field above. Each is -1 until getDeviceList copies the request's
     * saved value, then 1 for some ticked, 2 for all and 3 for none, as set by onRefresh and the
     * select-all icon. On a given tab only the field matching tab_type changes.
     */
    private var currentCheckDeviceStateEvent: Int = -1
    private var currentCheckDeviceStateAccess: Int = -1

    /**
     * 点击全选按钮后判断各个设备状态
     */
    private var statusList = mutableListOf<Int>()

    /**
     * The user's stored filter, loaded or created in setListener; cbSave and btOk write to it and
     * call save.
     */
    private var userAlarmFilterInfo: UserAlarmFilterInfo? = null

    //是否点击全选按钮
    private var isClickAll = false

    companion object {
        /**
         * Stores the request under the key initView reads back. A null request makes that read's
         * non-null cast throw.
         */
        fun newInstance(alarmInfoRequest: AlarmInfoRequest?): AlarmFilterDeviceFragment {
            val args = Bundle()
            args.putSerializable("alarm_request", alarmInfoRequest)
            val fragment = AlarmFilterDeviceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): IPresenter {
        // No presenter logic is needed; the shared SimpleIPresenter object is returned.
        return SimpleIPresenter
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup): AlarmFragmentFilterDeviceBinding {
        // attachToRoot is false, so adding the view to the container is left to the base fragment.
        return AlarmFragmentFilterDeviceBinding.inflate(inflater,viewGroup,false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The cast is to a non-null type, so a missing request throws here instead of leaving
        // alarmInfoRequest null.
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest
    }

    override fun processLogic() {
        // The host activity must implement OnRefreshInfoListener; any other activity makes this
        // cast throw.
        onRefreshInfoListener = activity as OnRefreshInfoListener
    }

    /**
     * Rates one row for onRefresh by counting its ticked channels. HS-cloud and fish-eye devices
     * count their visible list, and other devices that are not IPC, IoT, fish-eye or VDP count
     * their full sub-channel list. All remaining devices use their own flag. Example: 2 of 4
     * visible channels ticked gives STATE_CHECK. An empty channel list counts 0 and rates
     * STATE_NORMAL, since the zero test comes first.
     */
    private fun checkData(device: Device) : Int{
        return if (device.isHsCloudDevice || device.isFishDevice) {
            val showSubChannelList = device.showSubChannelList
            val count = showSubChannelList.toMutableList().filter { it.isOpenStatus }.size
            if (count==0){
                STATE_NORMAL
            }else if (count==showSubChannelList.size){
                STATE_ALL
            }else{
                STATE_CHECK
            }
        } else if (!device.isIpcOrIotOrFishEyeOrVdpDevice) {
            val subChannelList = device.subChannelList
            val count = subChannelList.toMutableList().filter { it.isOpenStatus }.size
            if (count==0){
                STATE_NORMAL
            }else if (count==subChannelList.size){
                STATE_ALL
            }else{
                STATE_CHECK
            }
        } else {
            if (device.isOpenStatus) STATE_ALL else STATE_NORMAL
        }
    }

    /**
     * Each entry of channelList is "deviceId:channelId", so "A1:3" marks the sub-channel with id 3
     * of device A1. The sub-channel must belong to this device; a channel not listed is cleared, so
     * a pick left by a closed (not applied) sheet goes. A device with no channel listed (ticked by
     * its box, its rows never opened) has its channels follow its own tick. An entry without a
     * colon has no split[1].
     */
    private fun checkSubChannelData(subChannel: SubChannel,channelList:MutableList<String>?,device: Device){
        // Starts from the device's tick only when no entry names this device; otherwise it starts
        // unticked. Example: device A1 is ticked and the list is ["A1:3", "B2:0"], so every A1
        // channel starts false and only id 3 turns true below. With ["B2:0"], every A1 channel
        // stays true.
        subChannel.isOpenStatus = device.isOpenStatus && channelList.orEmpty().none { it.startsWith(device.cid + ":") }
        // The loop only ever sets ticks to true, so it never clears a tick set by the line above.
        channelList?.forEach {item->
            val split = item.split(":")
            val deviceId = split[0]
            val channelId = split[1]
            if (deviceId==device.cid){
                if (deviceId==subChannel.cid){
                    if (channelId==subChannel.getId().toString()){
                        subChannel.isOpenStatus = true
                    }
                }
            }
        }
    }
    /**
     * Builds the first list from DeviceManager and the saved picks in alarmInfoRequest. A device
     * is ticked when its cid is in the tab's saved uid list, or, when that list is empty, when the
     * tab's saved state is 2. It also copies the three saved states into the current fields that
     * onRefresh, the select-all icon and btOk read later. Devices flagged isIpAdd or isIpsDevice
     * are left out on every tab.
     */
    private fun getDeviceList() {
        dataList.clear()
        val deviceList = DeviceManager.getDeviceList()
        // A made-up device with cid "um" that groups the HS-cloud devices as its channels; it is
        // shown only on tab 0, as the first row.
        val deviceAll = Device().also {
            it.deviceName = getString(R.string.key_alarm_sms_no_set_meal_other_devices)
            it.cid = "um"
            it.cloudType = 2
            alarmInfoRequest?.apply {
                /**
                 * 先取缓存的选中状态
                 * 相关list集合不为空时按集合判断，否则按总的选中状态判断
                 */
                currentCheckDeviceStateCall = check_device_state_call
                currentCheckDeviceStateEvent = check_device_state_event
                currentCheckDeviceStateAccess = check_device_state_access
                // "um" is ticked when the saved event uid list holds "um", which btOk adds when
                // this row was ticked on confirm. With no list, the tab's saved all-state decides.
                if (!qvDeviceUids.isNullOrEmpty()){
                    it.isOpenStatus = qvDeviceUids.contains("um")
                }else{
                    if (alarmInfoRequest?.tab_type==1){
                        it.isOpenStatus = check_device_state_call==2
                    }else if (alarmInfoRequest?.tab_type==0){
                        it.isOpenStatus = check_device_state_event==2
                    }else if (alarmInfoRequest?.tab_type==2){//门禁
                        it.isOpenStatus = check_device_state_access==2
                    }
                }
            }
            it.devOnlineState = 1
        }

        // The list is cleared and refilled in place, so the channels added below become the
        // channels of "um".
        val deviceListItem = deviceAll.showSubChannelList
        deviceListItem.clear()
        deviceList.forEach { device ->
            if (!device.isIpAdd && !device.isIpsDevice){
                // HS-cloud devices never become rows of their own; on every tab each one becomes a
                // pre-ticked channel of "um" instead.
                if (device.isHsCloudDevice){
                    SubChannel().apply {
                        isHsCloudDevice = true
                        isHsCloudDeviceOnline = device.isOnline
                        channelName = device.deviceName
                        channelCid = device.cid
                        isOpenStatus = true
                        deviceListItem.add(this)
                    }
                }else{
                    // On the call tab the tick is set before the filters below. Access-control
                    // devices are then skipped, as are VDP devices without talk and IoT devices
                    // without IoT call.
                    if (alarmInfoRequest?.tab_type==1){
                        alarmInfoRequest?.apply {
                            if (!qvDeviceRingUids.isNullOrEmpty()){
                                device.isOpenStatus = qvDeviceRingUids.contains(device.cid)
                            }else{
                                device.isOpenStatus = check_device_state_call==2
                            }
                        }
                        if (device.isAcDevice)return@forEach
                        if (!(device.isVdpDevice && device.deviceAbility.isSupportTalk
                                    || device.isIotDevice && device.deviceAbility.isSupportIotCall))return@forEach
                        parserDeviceState(device)
                        // Each row starts collapsed.
                        device.setExpand(false)
                        dataList.add(device)
                    }else if (alarmInfoRequest?.tab_type==2){
                        alarmInfoRequest?.apply {
                            if (!acDeviceUids.isNullOrEmpty()){
                                device.isOpenStatus = acDeviceUids.contains(device.cid)
                            }else{
                                device.isOpenStatus = check_device_state_access==2
                            }
                        }
                        if (device.isAcDevice){
                            parserDeviceState(device)
                            device.setExpand(false)
                            dataList.add(device)
                        }
                    }else{
                        if (device.isAcDevice)return@forEach
                        alarmInfoRequest?.apply {
                            if (!qvDeviceUids.isNullOrEmpty()){
                                device.isOpenStatus = qvDeviceUids.contains(device.cid)
                            }else{
                                device.isOpenStatus = check_device_state_event==2
                            }
                        }
                        parserDeviceState(device)
                        device.setExpand(false)
                        dataList.add(device)
                    }
                }
            }
        }

        // The "um" row is added only when some HS-cloud device exists and only on tab 0; index 0
        // puts it above the real devices.
        if (deviceListItem.isNotEmpty()) {
            if (alarmInfoRequest?.tab_type==0) {
                deviceAll.setShowSubChannel(deviceListItem)
                parserDeviceState(deviceAll)
                dataList.add(0, deviceAll)
            }
        }
    }

    /**
     * Sets the channel ticks of one row after its device tick is known, so both builders call it
     * after setting isOpenStatus. HS-cloud rows copy the flag to every visible channel. Fish-eye
     * rows first narrow the visible list to fish-eye-enabled channels, and other rows walk their
     * full sub-channel list. When alarmInfoRequest is null, the fish-eye and other branches leave
     * channel ticks as they were.
     */
    private fun parserDeviceState(item: Device) {
        item.apply {
            /**
             * 根据设备及请求中的选中状态回显通道选中状态
             */
            if (isHsCloudDevice){
                showSubChannelList.forEach {
                    it.isOpenStatus = isOpenStatus
                }
            }else{
                if (isFishDevice){
                    // The visible list is rebuilt from subChannelList on each call, keeping only
                    // channels with isFishEyeEnable set.
                    setShowSubChannel(subChannelList.filter {
                        it.isFishEyeEnable
                    })
                    val showSubChannelList = showSubChannelList
                    showSubChannelList.forEach {
                        alarmInfoRequest?.apply {
                            // With no saved channel list, every visible fish-eye channel mirrors
                            // its device's flag; otherwise the saved channels are restored.
                            if (checkDeviceChannel.isEmpty()){
                                it.isOpenStatus = isOpenStatus
                            }else{
                                checkSubChannelData(it,checkDeviceChannel,item)
                            }
                        }
                    }
                }else{
                    subChannelList.forEach { subChannel ->
                        alarmInfoRequest?.apply {
                            // An empty checkDeviceChannel, as onRefresh leaves it after any row
                            // change, makes every channel take isOpenStatus, as the fish-eye
                            // branch does.
                            if (checkDeviceChannel.isEmpty()){
                                subChannel.isOpenStatus = isOpenStatus
                            }else{
                                // After a select-all tap, the tab's current state rules: 2 ticks
                                // every channel, 3 clears every one, and 1 or -1 leaves each tick
                                // as it was. Tab 0 reads the event state, tab 2 the access state
                                // and any other tab the call state. Example: on tab 2 with access
                                // state 3, every listed channel ends unticked.
                                if(isClickAll){
                                    if (alarmInfoRequest?.tab_type==0){
                                        if(currentCheckDeviceStateEvent==2){
                                            subChannel.isOpenStatus = true
                                        }else if (currentCheckDeviceStateEvent==3){
                                            subChannel.isOpenStatus = false
                                        }
                                    }else if (alarmInfoRequest?.tab_type==2){
                                        if(currentCheckDeviceStateAccess==2){
                                            subChannel.isOpenStatus = true
                                        }else if (currentCheckDeviceStateAccess==3){
                                            subChannel.isOpenStatus = false
                                        }
                                    }else{
                                        if(currentCheckDeviceStateCall==2){
                                            subChannel.isOpenStatus = true
                                        }else if (currentCheckDeviceStateCall==3){
                                            subChannel.isOpenStatus = false
                                        }
                                    }
                                }else{
                                    // Without a select-all tap, state 2 ticks every channel. Any
                                    // other state restores the saved "deviceId:channelId" picks
                                    // through checkSubChannelData.
                                    if (alarmInfoRequest?.tab_type==0){
                                        if (currentCheckDeviceStateEvent==2 ) {
                                            subChannel.isOpenStatus = true
                                        }else{
                                            checkSubChannelData(subChannel,checkDeviceChannel,item)
                                        }
                                    }else if (alarmInfoRequest?.tab_type==2){
                                        if (currentCheckDeviceStateAccess==2 ) {
                                            subChannel.isOpenStatus = true
                                        }else{
                                            checkSubChannelData(subChannel,checkDeviceChannel,item)
                                        }
                                    }else{
                                        if (currentCheckDeviceStateCall==2 ) {
                                            subChannel.isOpenStatus = true
                                        }else{
                                            checkSubChannelData(subChannel,checkDeviceChannel,item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Rebuilds the rows after a select-all tap from the current states alone, without reading the
     * saved uid lists. A device's tick is true only when its tab's current state is 2. Tab 1 keeps
     * only call-capable VDP and IoT devices, tab 2 only access-control devices, and other tabs
     * every remaining device. Example: with the event state turned to 3, every event row and "um"
     * get an empty box.
     */
    private fun refreshDeviceList() {
        dataList.clear()
        val deviceList = DeviceManager.getDeviceList()
        val deviceAll = Device().also {
            it.deviceName = getString(R.string.key_alarm_sms_no_set_meal_other_devices)
            it.cid = "um"
            it.cloudType = 2
            it.devOnlineState = 1
        }

        val deviceListItem = deviceAll.showSubChannelList
        deviceListItem.clear()
        // "um" follows the event state, since it is shown only on tab 0.
        deviceAll.isOpenStatus = currentCheckDeviceStateEvent==2
        deviceList.forEach { device ->
            if (!device.isIpAdd && !device.isIpsDevice){
                if (device.isHsCloudDevice){
                    // Unlike in getDeviceList, these channels are not pre-ticked here.
                    SubChannel().apply {
                        isHsCloudDevice = true
                        isHsCloudDeviceOnline = device.isOnline
                        channelName = device.deviceName
                        channelCid = device.cid
                        deviceListItem.add(this)
                    }
                }else{
                    if (alarmInfoRequest?.tab_type==1){
                        device.isOpenStatus = currentCheckDeviceStateCall==2
                        if (!(device.isVdpDevice && device.deviceAbility.isSupportTalk
                                    || device.isIotDevice && device.deviceAbility.isSupportIotCall))return@forEach
                        parserDeviceState(device)
                        device.setExpand(false)
                        dataList.add(device)
                    }else if (alarmInfoRequest?.tab_type==2){
                        device.isOpenStatus = currentCheckDeviceStateAccess==2
                        if (device.isAcDevice){
                            parserDeviceState(device)
                            device.setExpand(false)
                            dataList.add(device)
                        }
                    }else{
                        device.isOpenStatus = currentCheckDeviceStateEvent==2
                        parserDeviceState(device)
                        device.setExpand(false)
                        dataList.add(device)
                    }
                }
            }
        }

        if (deviceListItem.isNotEmpty()) {
            if (alarmInfoRequest?.tab_type==0) {
                deviceAll.setShowSubChannel(deviceListItem)
                parserDeviceState(deviceAll)
                dataList.add(0, deviceAll)
            }
        }

    }

    /**
     * Wires the whole screen. getDeviceList runs before the adapter is made, because the adapter
     * is built from dataList. It also copies the saved states into the current fields that the
     * listeners below read.
     */
    override fun setListener() {
        binding?.apply {
            rvList.layoutManager = LinearLayoutManager(mContext)
            getDeviceList()
            alarmFilterDeviceAdapter = AlarmFilterDeviceAdapter(dataList)
            rvList.adapter = alarmFilterDeviceAdapter
            alarmFilterDeviceAdapter?.setOnRefreshCheckListener(object : AlarmFilterDeviceAdapter.OnRefreshCheckListener{
                override fun onRefresh() {
                    // onRefresh first drops the saved channel picks, so later parserDeviceState
                    // calls make channels follow their device ticks. It then rates each Device row
                    // in the adapter's data.
                    statusList.clear()
                    alarmInfoRequest?.checkDeviceChannel?.clear()
                    alarmFilterDeviceAdapter?.apply {
                        data?.forEach {
                            if (it is Device){
                                statusList.add(checkData(it))
                            }
                        }
                    }
                    // Any part-ticked row makes the tab state 1 with the half icon, whatever the
                    // other rows are.
                    if (statusList.contains(STATE_CHECK)){//选择部分状态
                        if (alarmInfoRequest?.tab_type==0){
                            currentCheckDeviceStateEvent = 1
                        }else if (alarmInfoRequest?.tab_type==2) {
                            currentCheckDeviceStateAccess = 1
                        }else{
                            currentCheckDeviceStateCall = 1
                        }
                        ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                    }else{
                        // Otherwise the fully ticked rows are counted. Example: [ALL, NORMAL, ALL]
                        // gives 2 of 3, so state 1; [NORMAL, NORMAL] gives none, so state 3; [ALL,
                        // ALL] gives all, so state 2. An empty list has no full rows and lands on
                        // state 3.
                        val list = statusList.filter {
                            it == STATE_ALL
                        }
                        if (list.isEmpty()){//全部没选中
                            if (alarmInfoRequest?.tab_type==0) {
                                currentCheckDeviceStateEvent = 3
                            }else if (alarmInfoRequest?.tab_type==2){
                                currentCheckDeviceStateAccess = 3
                            } else{
                                currentCheckDeviceStateCall = 3
                            }
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                        }else if (list.size == statusList.size){//全部选中
                            if (alarmInfoRequest?.tab_type==0) {
                                currentCheckDeviceStateEvent = 2
                            }else if (alarmInfoRequest?.tab_type==2){
                                currentCheckDeviceStateAccess = 2
                            }else{
                                currentCheckDeviceStateCall = 2
                            }
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                        }else{//选择部分状态
                            if (alarmInfoRequest?.tab_type==0) {
                                currentCheckDeviceStateEvent = 1
                            }else if (alarmInfoRequest?.tab_type==2) {
                                currentCheckDeviceStateAccess = 1
                            }else{
                                currentCheckDeviceStateCall = 1
                            }
                            ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                        }
                    }
                }
            })

            // The stored filter is looked up by user id and a new one is made when none is stored,
            // so the saves below have an object to write.
            userAlarmFilterInfo = AppDatabase.getUserAlarmFilterInfo(AppVariate.getUser().id)
            if (userAlarmFilterInfo==null){
                userAlarmFilterInfo = UserAlarmFilterInfo(AppVariate.getUser().id)
            }
            alarmInfoRequest?.apply {
                // The save checkbox and reset button appear only on tabs 0 and 2; other tabs hide
                // them and label the button with key_ok.
                when(this.tab_type){
                    0,2->{
                        cbSave.visibility = View.VISIBLE
                        btReset.visibility = View.VISIBLE
                        btOk.text = getString(R.string.key_confirm)
                    }
                    else->{
                        cbSave.visibility = View.GONE
                        btReset.visibility = View.GONE
                        btOk.text = getString(R.string.key_ok)
                    }
                }
            }

            // Select-all toggles only between 2 and 3. A tab at 2 goes to 3 with the empty box,
            // and any other value (1, 3 or -1) goes to 2. isClickAll is never set back to false in
            // this class, so every later rebuild uses the select-all rules of parserDeviceState.
            ivCheck.setOnClickListener {
                isClickAll = true
                alarmInfoRequest?.apply {
                    if (alarmInfoRequest?.tab_type==0) {
                        if (currentCheckDeviceStateEvent==2) {
                            currentCheckDeviceStateEvent = 3
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                        } else {
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            currentCheckDeviceStateEvent = 2
                        }
                    }else if (alarmInfoRequest?.tab_type==2) {
                        if (currentCheckDeviceStateAccess==2) {
                            currentCheckDeviceStateAccess = 3
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                        } else {
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            currentCheckDeviceStateAccess = 2
                        }
                    }else{
                        if (currentCheckDeviceStateCall==2) {
                            currentCheckDeviceStateCall = 3
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                        } else {
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            currentCheckDeviceStateCall = 2
                        }
                    }
                }
                // The rebuild refills dataList in place, and setData then passes it to the adapter
                // again.
                refreshDeviceList()
                alarmFilterDeviceAdapter?.setData(dataList)
            }
            // The starting icon comes from the request's saved state, not the current field: 2
            // shows full, 1 shows half, and anything else shows empty.
            alarmInfoRequest?.apply {
                if (alarmInfoRequest?.tab_type==0){
                    if (check_device_state_event==2){
                        ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                    }else if (check_device_state_event==1){//其中部分选择
                        ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                    }else{
                        ivCheck.setImageResource(R.drawable.btn_singlebox_n)
                    }
                }else if (alarmInfoRequest?.tab_type==2){
                    if (check_device_state_access==2){
                        ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                    }else if (check_device_state_access==1){//其中部分选择
                        ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                    }else{
                        ivCheck.setImageResource(R.drawable.btn_singlebox_n)
                    }
                }else{
                    if (check_device_state_call==2){
                        ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                    }else if (check_device_state_call==1){//其中部分选择
                        ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                    }else{
                        ivCheck.setImageResource(R.drawable.btn_singlebox_n)
                    }
                }
            }
            cbSave.isChecked = userAlarmFilterInfo?.ifFilter?:false
            // Each toggle of the save box is written to the database straight away, apart from
            // confirm.
            cbSave.setOnCheckedChangeListener { _, isChecked ->
                userAlarmFilterInfo?.apply {
                    ifFilter = isChecked
                }
                userAlarmFilterInfo?.save()
            }
            // Reset clears the request and the stored filter, then hands the request back to the
            // activity; the stored filter is not saved in this handler.
            btReset.setOnClickListener {
                alarmInfoRequest?.resetInfo()
                userAlarmFilterInfo?.reset()
                alarmInfoRequest?.apply {
                    onRefreshInfoListener?.onRefresh(this)
                }
            }
            // Confirm turns the ticks into the tab's uid list. Each ticked Device row adds its
            // cid. A ticked SubChannel row, when the list holds any, adds "cid:id" to
            // checkDeviceChannel and adds its cid once. A state of 3 then wipes both lists.
            // Example: on tab 0 with A1 ticked and B2 not, qvDeviceUids becomes [A1].
            btOk.setOnClickListener {
                alarmInfoRequest?.apply {
                    if (alarmInfoRequest?.tab_type==0) {
                        qvDeviceUids.clear()
                        dataList.forEach {

                            if (it is Device){
                                if (it.isOpenStatus){
                                    qvDeviceUids.add(it.cid)
                                }
                            }

                            if (it is SubChannel){
                                if (it.isOpenStatus) {
                                    // Entries join whatever checkDeviceChannel already holds,
                                    // since confirm does not clear it first; onRefresh and the
                                    // state-3 wipe are the places it gets cleared.
                                    checkDeviceChannel.add(it.cid+":"+it.id)
                                    if (!qvDeviceUids.contains(it.cid)) {
                                        qvDeviceUids.add(it.cid)
                                    }
                                }
                            }
                        }
                        if (currentCheckDeviceStateEvent==3){
                            qvDeviceUids.clear()
                            checkDeviceChannel.clear()
                        }
                        check_device_state_event = currentCheckDeviceStateEvent
                        userAlarmFilterInfo?.currentCheckDeviceStateEvent = currentCheckDeviceStateEvent
                        userAlarmFilterInfo?.qvDeviceUids = ListUtils.getListToStringData(qvDeviceUids)
                        alarmInfoRequest?.apply {
                            // The request counts as filtered unless both the device choice and the
                            // type choice are at state 2. For example, device state 2 with type
                            // state 1 gives ifFilter true.
                            ifFilter = !(check_device_state_event==2 && check_type_state_event==2)
                        }
                    }else if (alarmInfoRequest?.tab_type==2){
                        acDeviceUids.clear()
                        dataList.forEach {

                            if (it is Device){
                                if (it.isOpenStatus){
                                    acDeviceUids.add(it.cid)
                                }
                            }

                            if (it is SubChannel){
                                if (it.isOpenStatus) {
                                    checkDeviceChannel.add(it.cid+":"+it.id)
                                    if (!acDeviceUids.contains(it.cid)) {
                                        acDeviceUids.add(it.cid)
                                    }
                                }
                            }
                        }
                        if (currentCheckDeviceStateAccess==3){
                            acDeviceUids.clear()
                            checkDeviceChannel.clear()
                        }
                        check_device_state_access = currentCheckDeviceStateAccess
                        userAlarmFilterInfo?.currentCheckDeviceStateAccess = currentCheckDeviceStateAccess
                        userAlarmFilterInfo?.acDeviceUids = ListUtils.getListToStringData(acDeviceUids)
                        alarmInfoRequest?.apply {
                            ifFilter = !(check_device_state_access==2 && check_type_state_access==2)
                        }
                    }else{
                        // On the call tab the uid list and state go only into the request; the
                        // stored filter gets no call fields here.
                        qvDeviceRingUids.clear()
                        dataList.forEach {

                            if (it is Device){
                                if (it.isOpenStatus){
                                    qvDeviceRingUids.add(it.cid)
                                }
                            }

                            if (it is SubChannel){
                                if (it.isOpenStatus) {
                                    checkDeviceChannel.add(it.cid+":"+it.id)
                                    if (!qvDeviceRingUids.contains(it.cid)) {
                                        qvDeviceRingUids.add(it.cid)
                                    }
                                }
                            }
                        }
                        if (currentCheckDeviceStateCall==3){
                            qvDeviceRingUids.clear()
                            checkDeviceChannel.clear()
                        }
                        check_device_state_call = currentCheckDeviceStateCall
                    }
                    // filterType is set to 0 on every tab before the activity sees the request,
                    // and is copied into the stored filter. That filter is saved after the block
                    // even when alarmInfoRequest is null.
                    filterType = 0
                    onRefreshInfoListener?.onRefresh(this)
                    userAlarmFilterInfo?.filterType = filterType
                }
                userAlarmFilterInfo?.save()
            }
        }
    }
}
