/*
 * Creates or edits one scheduled broadcast for a device, then saves or deletes it through
 * DeviceBroadcastSettingViewModel. Every edit lands in the single request object broadCastInfo,
 * and its labels mirror it. Edits come from the enable toggle, the name dialog, one shared date
 * picker, bottom popups for audio file, cycle mode and priority, seek bars, and child activities
 * for volume and schedule. A broadcast id of -1 from the intent means a new entry filled with
 * defaults. Otherwise the record is fetched, and the broadcastInfoLiveData observer in
 * startObserve replaces broadCastInfo and refreshes the labels. initData reads mBeginTime and
 * mEndTime, so initView must have run first, or the lateinit access throws.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import com.taltalia.common.base.setClickEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastSettingDetailBinding
import com.taltalia.eye.device.config.databinding.PopupBroadcastCycleModeViewBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest
import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class DeviceBroadCastSettingDetailActivity :
    BaseDeviceVMActivity<DcActivityDeviceBroadcastSettingDetailBinding>() {

    /**
     * Tells correctStartAndEndTime which of the two dates the shared picker is editing; while it
     * is NONE, a picked date changes neither.
     */
    enum class TimeType {
        BEGIN, END, NONE
    }

    override fun getViewBinding(): DcActivityDeviceBroadcastSettingDetailBinding =
        DcActivityDeviceBroadcastSettingDetailBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * The three popups are rebuilt on every tap; their content views dismiss through these fields,
     * which are assigned before show() so they are set by the time a row or button is clicked.
     */
    private lateinit var cycleModePopWindow : BaseBottomPopupWindow

    private lateinit var priorityPopWindow : BaseBottomPopupWindow

    private lateinit var audioFilePopWindow : BaseBottomPopupWindow
    private val viewModel: DeviceBroadcastSettingViewModel by viewModel()
    private var uId = ""
    /**
     * -1 marks a new broadcast: it picks add over modify on save, keeps the delete button hidden
     * and lets the audio-file observer choose a default name.
     */
    private var broadcastId = -1
    /**
     * Used only to number the default name of a new broadcast.
     */
    private var broadcastSize = 0
    /**
     * Request codes matched against in onActivityResult.
     */
    private val REQUEST_AUDIO_FILE = 1
    private val REQUEST_VOLUME = 2
    private val REQUEST_SCHEDULE = 3
    /**
     * Never reassigned in this class, so every call made with channelNo sends 1.
     */
    private var channelNo: Int = 1
    /**
     * Bounds of the date picker range, parsed in initTimePicker.
     */
    var defaultStartTime: String = "2000-01-01"
    var defaultEndTime: String = "2037-12-31"
    /**
     * Current begin/end dates used to seed the picker and to check order; set in initView,
     * replaced from a loaded record and on each accepted pick.
     */
    lateinit var mBeginTime: Date
    lateinit var mEndTime: Date
    private lateinit var mTimePicker: CustomTimePickerView // 时间选择器
    private lateinit var mCalendar: Calendar  // 时间对象
    lateinit var timeType: TimeType
    private var modifyDialog: ModifyInfoDialog? = null
    private var myDialog2: MyDialog2? = null
    /**
     * Holds the priorities as text "1".."15" for the popup adapter; createPriorityView turns the
     * picked text back into an Int.
     */
    var priorityList: MutableList<String> = mutableListOf()
    var type = ""

    /**
     * The one request sent on save; the loaded-record observer replaces it whole, so edits made
     * before the record arrives are dropped.
     */
    var broadCastInfo = DeviceBroadCastInfoContentRequest()
    /**
     * File names from the last non-empty alarmVoiceInfo result; the audio-file popup lists them.
     */
    var audioFileList: MutableList<String> = mutableListOf()

    override fun initData() {
        // Offline, nothing below runs: extras are not read and no defaults are applied, so uId
        // stays empty and broadcastId stays -1.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.channelNo.postValue(1)
            viewModel.setLoadRet(-997)
            return
        }

        // A missing extra gives the text "null", because toString() on a null String? returns
        // "null".
        uId = intent.getStringExtra("intent_device_uid").toString()
        broadcastId = intent.getIntExtra("intent_app_ips_broadcast_id", -1)
        broadcastSize = intent.getIntExtra("intent_app_ips_broadcast_size", 0)
        priorityList.clear()
        for (i in 1..15) {
            priorityList.add(i.toString())
        }

        // Editing: the fetched values arrive later through broadcastInfoLiveData, where the labels
        // are filled.
        if (broadcastId != -1) {
            viewModel.getBroadCastInfo(uId, channelNo, broadcastId)
            binding.btCancel.visibility = View.VISIBLE
        } else {
            // Defaults for a new broadcast; enable is stored as the text "true", not a Boolean.
            broadCastInfo.enable = "true"
            broadCastInfo.volume = 100
            broadCastInfo.priority = 5
            broadCastInfo.cycle.times = 1
            broadCastInfo.cycle.duration = 1

            // cycle.mode is not set here, so the request's own default mode is shown; a value
            // other than 1, 2 or 3 leaves the mode label and detail rows untouched.
            upDateCycleMode(broadCastInfo.cycle.mode)

            // Writes start_date and end_date from the dates set in initView, today and today plus
            // seven days.
            showStartTimeView(mBeginTime)
            showEndTimeView(mEndTime)
            initSchedule(broadCastInfo.schedule)

            binding.tvVolume.text = "${broadCastInfo.volume}"
            binding.tvPriority.text = "${broadCastInfo.priority}"

            // The alarmVoiceInfo observer picks the first returned file as the default audio_name,
            // since broadcastId is -1 here.
            viewModel.queryAlarmVoiceInfo(channelNo, false)
            // E.g. broadcastSize 3 gives the title text followed by " 4".
            broadCastInfo.broadcast_name =
                getString(R.string.K9721_Broadcast_ScheduledBroadcast) + " " + (broadcastSize + 1)
            binding.tvName.text = broadCastInfo.broadcast_name
            binding.enable.setImageResource(
                if ("true" == broadCastInfo.enable) {
                    R.drawable.alarmmangement_btn_on
                } else {
                    R.drawable.alarmmangement_btn_off
                }
            )
        }
    }

    override fun initView(savedInstance: Bundle?) {
        setTitlebar(getString(R.string.K9721_Broadcast_ScheduledBroadcast))
        mCalendar = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        mBeginTime = calendar.time
        // Adding 7 to DAY_OF_MONTH relies on the lenient Calendar rolling over: the 28th of a
        // 30-day month becomes the 5th of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7)
        mEndTime = calendar.time
        timeType = TimeType.NONE
        initTimePicker()

        with(binding) {
            setClickEvent(
                enable,
                tvName,
                tvStartTime,
                tvEndTime,
                tvAudioFile,
                tvVolume,
                tvCycleMode,
                tvPriority,
                tvSchedule,
                btSave,
                btCancel
            ) {
                when (it) {
                    enable -> {
                        // Any value other than "true" flips to "true", so an unexpected value
                        // reads as off and turns on.
                        if ("true" == broadCastInfo.enable) {
                            broadCastInfo.enable = "false"
                        } else {
                            broadCastInfo.enable = "true"
                        }
                        enable.setImageResource(
                            if ("true" == broadCastInfo.enable) {
                                R.drawable.alarmmangement_btn_on
                            } else {
                                R.drawable.alarmmangement_btn_off
                            }
                        )
                    }

                    tvName -> {
                        showModifyDevDialog(tvName)
                    }

                    tvStartTime -> {
                        timeType = TimeType.BEGIN
                        // One picker serves both dates; timeType set first routes its callback to
                        // the begin date.
                        showSelectTimeDialog(mBeginTime)
                    }

                    tvEndTime -> {
                        timeType = TimeType.END
                        showSelectTimeDialog(mEndTime)

                    }

                    tvAudioFile -> {
                        // If the last voice-file query failed, tapping retries it with true as the
                        // second argument; otherwise the popup opens only when names are known.
                        if (viewModel.alarmVoiceInfoError.value == true) {
                            viewModel.queryAlarmVoiceInfo(channelNo, true)
                        } else {
                            if (audioFileList.isEmpty()) {
                                val string = getString(R.string.key_audio_name_tip)
                                showMessage(string)
                            } else {
                                createAudioFilePop()
                            }
                        }
                    }

                    tvVolume -> {
                        // The child screen gets the current volume; its answer comes back under
                        // REQUEST_VOLUME.
                        val intent = Intent(mContext, DeviceBroadCastVolumeActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra(
                            "intent_app_ips_broadcast_volume", broadCastInfo.volume
                        )
                        startActivityForResult(intent, REQUEST_VOLUME)
                    }

                    tvCycleMode -> {
                        createCycleModePop()

                    }

                    tvPriority -> {
                        createPriorityPop()
                    }

                    tvSchedule -> {
                        // The current schedule goes out as an extra; the returned one replaces the
                        // whole schedule object in onActivityResult.
                        val intent =
                            Intent(mContext, DeviceBroadCastPlanVActivity::class.java).apply {
                                putExtra("intent_device_uid", uId)
                                putExtra(
                                    "intent_app_ips_broadcast_schedule",
                                    broadCastInfo.schedule
                                )
                            }
                        startActivityForResult(intent, REQUEST_SCHEDULE)
                    }

                    btCancel -> {
                        // Network is checked here and again on confirm, since the dialog can stay
                        // open while the connection drops.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        showDeleteDialog()
                    }

                    btSave -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }

                        // Checks run in order network, name, audio file; the first failure shows
                        // its message and nothing is sent.
                        if (TextUtils.isEmpty(broadCastInfo.broadcast_name)) {
                            showMessage(R.string.key_record_input_name)
                            return@setClickEvent
                        }

                        if (TextUtils.isEmpty(broadCastInfo.audio_name)) {
                            showMessage(R.string.K9789_IPSpeaker_AudioFile_empty)
                            return@setClickEvent
                        }
                        // broadcastId chooses modify for a loaded record and add for a new one.
                        if (broadcastId != -1) {
                            viewModel.modifyBroadCastInfo(uId, channelNo, broadCastInfo)
                        } else {
                            viewModel.addBroadCastInfo(uId, channelNo, broadCastInfo)
                        }
                    }
                }
            }

            // Fires for programmatic progress sets too, so upDateCycleMode writes the same times
            // value back; every change goes straight into the request.
            seekMultipleTimes.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    tvCurrentMultipleTimesValue.text = "$progress"
                    broadCastInfo.cycle.times = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

            // Same as above for duration: any progress change, user or not, is written into
            // cycle.duration.
            seekDuration.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    tvCurrentValueDuration.text = "$progress"
                    broadCastInfo.cycle.duration = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }

    }


    private fun createAudioFilePop() {
        audioFilePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createAudioFileView()
            }
        }
        audioFilePopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        audioFilePopWindow.show()
    }

    private fun createAudioFileView(): View {
        // Reuses the copy popup layout; its save button is relabelled cancel and only closes the
        // popup.
        val bind = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext),null,false).apply {
            tvTitle.text = resources.getText(R.string.K9789_IPSpeaker_AudioFile)
            popLayout.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
            vTitleLine.visibility = View.GONE
            btSave.text = getString(R.string.key_cancel)

            btSave.setOnClickListener { audioFilePopWindow.dismiss() }
        }
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        val popupAdapter = StringItemInfoAdapter()
        bind.rvMain.adapter = popupAdapter
        popupAdapter.setNewData(audioFileList)
        // A string template turns a null audio_name into the text "null" before it is matched
        // against the list.
        popupAdapter.setSelectItem("${broadCastInfo.audio_name}")
        // A tap writes the name to the request and label and closes at once; there is no confirm
        // step.
        popupAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data[position] as String).let { audioFileName ->
                broadCastInfo.audio_name = audioFileName
                binding.tvAudioFile.text = audioFileName
                audioFilePopWindow.dismiss()
            }
        }
        bind.rvMain.apply {
            layoutManager = linearLayoutManager
            adapter = popupAdapter
        }
        return bind.root
    }

    private fun createCycleModePop() {
        cycleModePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createCycleModeView()
            }
        }
        cycleModePopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        cycleModePopWindow.show()
    }

    private fun createCycleModeView(): View {
        val bind =
            PopupBroadcastCycleModeViewBinding.inflate(LayoutInflater.from(mContext), null, false).apply {
                // Tapping a row below only moves the check mark; cycle.mode changes when this button is pressed.
                var picked = broadCastInfo.cycle.mode
                // Only this button commits picked; closing the popup any other way keeps the old
                // mode.
                btSave.setOnClickListener {
                    broadCastInfo.cycle.mode = picked
                    upDateCycleMode(broadCastInfo.cycle.mode)
                    cycleModePopWindow.dismiss()
                }

                // The initial check mark follows the stored mode; a mode outside 1..3 shows none,
                // and saving without a tap keeps that mode.
                when (broadCastInfo.cycle.mode) {
                    1 -> {
                        ivOnceOnlyCheck.visibility = View.VISIBLE
                        ivMultipleTimesCheck.visibility = View.INVISIBLE
                        ivDurationCheck.visibility = View.INVISIBLE
                    }

                    2 -> {
                        ivOnceOnlyCheck.visibility = View.INVISIBLE
                        ivMultipleTimesCheck.visibility = View.VISIBLE
                        ivDurationCheck.visibility = View.INVISIBLE
                    }

                    3 -> {
                        ivOnceOnlyCheck.visibility = View.INVISIBLE
                        ivMultipleTimesCheck.visibility = View.INVISIBLE
                        ivDurationCheck.visibility = View.VISIBLE
                    }
                }

                // Row-to-mode mapping matches upDateCycleMode: 1 once only, 2 multiple times, 3
                // duration.
                llOnceOnly.setOnClickListener {
                    picked = 1
                    ivOnceOnlyCheck.visibility = View.VISIBLE
                    ivMultipleTimesCheck.visibility = View.INVISIBLE
                    ivDurationCheck.visibility = View.INVISIBLE
                }

                llMultipleTimes.setOnClickListener {
                    picked = 2
                    ivOnceOnlyCheck.visibility = View.INVISIBLE
                    ivMultipleTimesCheck.visibility = View.VISIBLE
                    ivDurationCheck.visibility = View.INVISIBLE
                }

                llDuration.setOnClickListener {
                    picked = 3
                    ivOnceOnlyCheck.visibility = View.INVISIBLE
                    ivMultipleTimesCheck.visibility = View.INVISIBLE
                    ivDurationCheck.visibility = View.VISIBLE
                }
            }
        return bind.root
    }


    private fun createPriorityPop() {
        priorityPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createPriorityView()
            }
        }
        priorityPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        priorityPopWindow.show()
    }

    private fun createPriorityView(): View {
        val bind =
            PopupCopyViewBinding.inflate(LayoutInflater.from(mContext),null,false).apply {
                tvTitle.text = resources.getText(R.string.K9105_Priority)
                popLayout.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
                vTitleLine.visibility = View.GONE
                btSave.text = getString(R.string.key_cancel)

                btSave.setOnClickListener { priorityPopWindow.dismiss() }
            }

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        val popupAdapter = StringItemInfoAdapter()
        bind.rvMain.adapter = popupAdapter
        popupAdapter.setNewData(priorityList)
        // Preselects by text, which matches because the list items are the digits "1".."15".
        popupAdapter.setSelectItem("${broadCastInfo.priority}")
        popupAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data[position] as String).let { priority ->
                broadCastInfo.priority = priority.toInt()
                binding.tvPriority.text = priority
                priorityPopWindow.dismiss()
            }
        }
        bind.rvMain.apply {
            layoutManager = linearLayoutManager
            adapter = popupAdapter
        }
        return bind.root
    }
    private fun initSchedule(schedule: BroadCastScheduleInfo?) {
        // Passes the schedule, possibly null, to the view model's parser.
        viewModel.parserScheduleBean(schedule)
    }

    private fun initTimePicker() {
        val startDate = GregorianCalendar()
        // The picker range runs from defaultStartTime to defaultEndTime, both parsed by
        // QvTimeUtils.string2Milliseconds.
        val startTime = QvTimeUtils.string2Milliseconds(defaultStartTime)
        startDate.timeInMillis = startTime

        val endDate = GregorianCalendar()
        val endTime = QvTimeUtils.string2Milliseconds(defaultEndTime)
        endDate.timeInMillis = endTime
        // The calendar system comes from the global AppConfig flag.
        val calendarMode = if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            CalendarMode.PERSIAN
        } else {
            CalendarMode.GREGORIAN
        }
        // A null date from the picker is ignored; a non-null one goes through the order check in
        // correctStartAndEndTime.
        mTimePicker = PickerViewHelper.createTimePick(
            mContext,
            2,
            calendarMode,
            startDate, endDate, binding.llRoot
        ) { date, _ ->
            date?.let {
                correctStartAndEndTime(it)
            }
        }
    }

    private fun showDeleteDialog() {
        // Kept in a field so onPause can dismiss it.
        myDialog2 = MyDialog2(mContext)
        myDialog2?.setMessage(R.string.key_delete_hint)
        myDialog2?.setPositiveClickListener(R.string.key_confirm) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }

            // The delete request carries only the id of the loaded record.
            val deviceBroadCastInfoContent = DeviceBroadCastInfoContentRequest().apply {
                id = broadcastId
            }
            viewModel.setDeleteBroadCastInfo(
                uId, 1, deviceBroadCastInfoContent
            )
            myDialog2?.dismiss()
        }

        myDialog2?.setNegativeClickListener(R.string.key_cancel) {
            myDialog2?.dismiss()
        }
        // A touch outside does not close the dialog; only the two buttons do.
        myDialog2?.setCanceledOnTouchOutside(false)

        myDialog2?.show()
    }

    /**
     * 更正开始时间跟结束时间
     */
    fun correctStartAndEndTime(date: Date) {
        mCalendar.time = date

        // BEGIN is rejected when the date is at or after mEndTime and the end label is non-empty;
        // an equal instant counts as rejected, so the old begin stays and a message shows. END is
        // rejected when at or before mBeginTime. NONE changes nothing.
        if (timeType == TimeType.BEGIN) {
            if (date.time >= mEndTime.time && !TextUtils.isEmpty(binding.tvEndTime.text)) {
                mCalendar.time = date
                showMessage(R.string.key_alarm_start_time_more_end_time)
            } else {
                mBeginTime = date
                showStartTimeView(date)
            }
        } else if (timeType == TimeType.END) {
            if (date.time <= mBeginTime.time && !TextUtils.isEmpty(binding.tvStartTime.text)) {
                mCalendar.time = date
                showMessage(R.string.key_alarm_end_time_less_start_time)
            } else {
                mEndTime = date
                showEndTimeView(date)
            }
        }
    }

    private fun showStartTimeView(date: Date) {
        // The same yyyy-MM-dd text goes to the label and to start_date, so the two always match.
        val tempTime = PersianCalendarUtil.toMatchDateStr(date, "yyyy-MM-dd")
        binding.tvStartTime.text = tempTime
        broadCastInfo.start_date = tempTime
    }


    /**
     * Mirrors showStartTimeView for end_date and its label.
     */
    private fun showEndTimeView(date: Date) {
        val tempTime = PersianCalendarUtil.toMatchDateStr(date, "yyyy-MM-dd")
        broadCastInfo.end_date = tempTime
        binding.tvEndTime.text = tempTime
    }

    fun showSelectTimeDialog(birthdayDate: Date) {
        // Opens the picker on the date being edited.
        val selectedDate = QvTimeUtils.getCalendarByDate(birthdayDate)
        mTimePicker.setDate(selectedDate)
        mTimePicker.show()

    }

    private fun upDateCycleMode(integer: Int?) {
        // Modes 2 and 3 also push the stored count into their seek bar, which fires its listener;
        // any other value, including null, changes nothing.
        when (integer) {
            1 -> {
                binding.tvCycleMode.text = getString(R.string.K9103_OnceOnly)
                binding.llMultipleTimesDetail.visibility = View.GONE
                binding.llDurationDetail.visibility = View.GONE
            }

            2 -> {
                binding.tvCycleMode.text = getString(R.string.K9104_MultipleTimes)
                binding.llMultipleTimesDetail.visibility = View.VISIBLE
                binding.llDurationDetail.visibility = View.GONE
                binding.tvCurrentMultipleTimesValue.text = "${broadCastInfo.cycle.times}"
                binding.seekMultipleTimes.progress = broadCastInfo.cycle.times
            }

            3 -> {
                binding.tvCycleMode.text = getString(R.string.K9790_IPSpeaker_Duration)
                binding.llMultipleTimesDetail.visibility = View.GONE
                binding.llDurationDetail.visibility = View.VISIBLE
                binding.tvCurrentValueDuration.text = "${broadCastInfo.cycle.duration}"
                binding.seekDuration.progress = broadCastInfo.cycle.duration
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored and the request keeps its values.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_AUDIO_FILE) {
                data?.let {
                    val alarmAudioName = it.getStringExtra("intent_app_ips_broadcast_audio_name")
                    broadCastInfo.audio_name = alarmAudioName
                    binding.tvAudioFile.text = alarmAudioName
                }
            } else if (requestCode == REQUEST_VOLUME) {
                data?.let {
                    // A missing extra yields -1, which is stored as the volume and shown as the
                    // terminal-volume label, the same -1 rule as the observer uses.
                    val volume = it.getIntExtra("intent_app_ips_broadcast_volume", -1)
                    broadCastInfo.volume = volume
                    binding.tvVolume.text =
                        if (volume == -1) {
                            getString(R.string.K9157_TerminalVolume)
                        } else {
                            "$volume"
                        }

                }
            } else if (requestCode == REQUEST_SCHEDULE) {
                data?.let {
                    val broadcastSchedule = it.getSerializableExtra("intent_app_ips_broadcast_schedule")
                    // The returned schedule replaces the old one outright; the cast is to a
                    // non-null type.
                    broadCastInfo.schedule = broadcastSchedule as BroadCastScheduleInfo
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the delete confirmation when the screen pauses.
        myDialog2?.dismiss()
    }

    fun showModifyDevDialog(textView: TextView) {
        modifyDialog = ModifyInfoDialog(mContext)
        // The dialog starts from the label's current text, trimmed.
        val nickName = textView.text.toString().trim()
        modifyDialog?.let {
            it.setTitle(R.string.key_name)
            // Input length is capped at 63 bytes.
            it.setEtInputMaxBytes(63)
            it.setEtMessage(nickName)
            it.setPositiveClickListener(R.string.key_confirm) {
                // The trimmed input goes to both the label and broadcast_name; an empty name is
                // accepted here but rejected on save.
                val modifyName: String? = modifyDialog?.editText?.trim()
                modifyName.let {
                    textView.text = modifyName
                    broadCastInfo.broadcast_name = modifyName
                }
                modifyDialog?.dismiss()
            }
            it.setNegativeClickListener(R.string.key_cancel) { modifyDialog?.dismiss() }
            it.show()
            it.setEditTextSelection()
            it.setRequestFocus()

            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // The clear button shows only while the trimmed text is non-empty.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val s1 = s.trim().toString()
                    modifyDialog?.setShowHideClear(s1.isNotEmpty())
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }
    }


    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            broadcastInfoLiveData.observe(
                this@DeviceBroadCastSettingDetailActivity
            ) { broadCastInfoBean ->
                broadCastInfoBean?.let {
                    // The fetched bean replaces the whole request, and the intent's id is set on
                    // it so modify and delete target this record.
                    broadCastInfo = viewModel.convertToBroadCast(it)
                    broadCastInfo.id = broadcastId

                    binding.enable.setImageResource(
                        if ("true" == broadCastInfo.enable) {
                            R.drawable.alarmmangement_btn_on
                        } else {
                            R.drawable.alarmmangement_btn_off
                        }
                    )

                    binding.tvName.text = broadCastInfo.broadcast_name
                    binding.tvStartTime.text = broadCastInfo.start_date
                    binding.tvEndTime.text = broadCastInfo.end_date
                    binding.tvAudioFile.text = broadCastInfo.audio_name
                    binding.tvVolume.text =
                        if (broadCastInfo.volume == -1) {
                            getString(R.string.K9157_TerminalVolume)
                        } else {
                            "${broadCastInfo.volume}"
                        }
                    binding.tvPriority.text = "${broadCastInfo.priority}"

                    // Parsing the loaded dates back means later picks are checked against them,
                    // not against initView's defaults.
                    mBeginTime =
                        QvTimeUtils.string2Date(broadCastInfo.start_date, "yyyy-MM-dd")
                    mEndTime =
                        QvTimeUtils.string2Date(broadCastInfo.end_date, "yyyy-MM-dd")
                    upDateCycleMode(broadCastInfo.cycle.mode)
                }
                // Reloads the file list after a record loads; since broadcastId is not -1, the
                // observer keeps the loaded audio_name.
                viewModel.queryAlarmVoiceInfo(1, false)
            }

            getSuccess.observe(this@DeviceBroadCastSettingDetailActivity) { aBoolean ->
                if (aBoolean) {
                    // The success text comes from QvSdkErrorUtil for result 0, then the screen
                    // closes.
                    val result = QvSdkErrorUtil.getSdkResult(0)
                    showMessage(result)
                    finish()
                }
            }

            deleteLiveData.observe(this@DeviceBroadCastSettingDetailActivity) { aBoolean ->
                if (aBoolean) {
                    // After a delete succeeds, shows the message and closes the screen.
                    val string = getString(R.string.taltalia_key_deletesuccess)
                    showMessage(string)
                    finish()
                }
            }

            alarmVoiceInfo.observe(this@DeviceBroadCastSettingDetailActivity) { bean ->
                bean.fileList?.let { list ->
                    if (list.isEmpty()) {
                        val string = getString(R.string.key_audio_name_tip)
                        showMessage(string)
                    } else {
                        audioFileList.clear()
                        list.forEach { fileBean ->
                            audioFileList.add(fileBean.name)
                        }
                        // Only a new broadcast gets the first file as its default.
                        if (broadcastId == -1) {
                            broadCastInfo.audio_name = audioFileList[0]
                            binding.tvAudioFile.text = broadCastInfo.audio_name
                        }
                    }
                }
            }

            scheduleBeanLiveData.observe(this@DeviceBroadCastSettingDetailActivity) { scheduleBean ->
                scheduleBean?.apply {
                    // Every period of every day is forced to span the whole day. The hour's width
                    // picks the format: "08:30:00" becomes "00:00:00", "8:30:0" becomes "0:0:0";
                    // the end is always "24:00:00".
                    for (day in this.planDayList) {
                        val size = day.periodList.size
                        for (i in 0 until size) {
                            //强制fix 周期的开始时间
                            if (day.periodList[i].startTime.split(":")[0].length > 1) {
                                day.periodList[i].startTime = "00:00:00"
                            } else {
                                day.periodList[i].startTime = "0:0:0"
                            }
                            day.periodList[i].endTime = "24:00:00"
                            // The first period gets a fresh [true]; each later one has its first
                            // flag set false, so those need a non-empty typeEnableList already.
                            if (i == 0)
                                day.periodList[i].typeEnableList = arrayListOf(true)
                            day.periodList[i].typeEnableList[0] = i == 0
                        }
                    }
                    // The normalised bean is converted with the current schedule passed in, and
                    // the result is stored as the request's schedule.
                    broadCastInfo.schedule = this.convertToScheduleBean(broadCastInfo.schedule)
                }
            }
        }
        return viewModel
    }
}
