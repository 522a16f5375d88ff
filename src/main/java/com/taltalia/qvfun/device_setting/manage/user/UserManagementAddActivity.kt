/*
 * Lets a user create or edit one access-control user record and hand it to the view model.
 * initData reads the device, the mode and an optional user from the intent, fills the week,
 * gender, type and relay option lists, and then paints every field through showUserInfo; the lists
 * must exist before that call because the refresh methods index and scan them. Each row opens a
 * text dialog or a bottom popup whose OK handler writes into the shared userInfo draft and the
 * row's label. The save button validates that draft and sends it to addUserManagementInfo or
 * updateUserManagementInfo. Picked photos go through UCrop, are cut to a circle and stored as
 * Base64, while PIN, card and QR-code results come back through onActivityResult.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.activity.UCrop
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.DateUtil
import com.taltalia.eye.publico.util.ImageCompressor
import com.taltalia.eye.publico.util.ImageUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.eye.publico.widget.dialog.ModifyInfoNoFilterDialog
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserManagementAddBinding
import com.taltalia.qvfun.device_setting.databinding.DcDialogGroupTypeLayoutBinding
import com.taltalia.qvfun.device_setting.databinding.DcDialogUserGenderLayoutBinding
import com.taltalia.qvfun.device_setting.databinding.DcDialogUserTimeLayoutBinding
import com.taltalia.qvfun.device_setting.databinding.DcDialogUserWeekLayoutBinding
import com.taltalia.qvfun.device_setting.manage.model.bean.UserGenderBean
import com.taltalia.qvfun.device_setting.manage.model.bean.UserRelayBean
import com.taltalia.qvfun.device_setting.manage.model.bean.UserTypeBean
import com.taltalia.qvfun.device_setting.manage.model.bean.UserWeekBean
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvDateUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date

/**
 * The base class supplies the binding, the mContext, showMessage, setTitlebar, setRightBtn and
 * setClickEvent used here, and it calls initView, initData and startObserve.
 */
class UserManagementAddActivity: BaseDeviceVMActivity<ActivityAcUserManagementAddBinding>() {
    /**
     * The view model is resolved by Koin; getBaseViewModel and startObserve both return this same
     * instance.
     */
    private val viewModel: UserManagementViewModel by viewModel()

    /**
     * Replaced each time a date or time popup is built; the OK handlers read the picker from the
     * popup that is currently open.
     */
    private lateinit var pvTimePickerView: CustomTimePickerView

    var device: Device? = null
    var uId: String? = null
    /**
     * The working copy of the user: every dialog and popup writes its result here, and the save
     * button sends this object as it stands.
     */
    var userInfo: DnakeDeviceUserManageContent.User?=null

    val REQUEST_CODE_PIN: Int = 100
    val REQUEST_CODE_CARD_CODE: Int = 101
    val REQUEST_CODE_QRCODE: Int = 102

    /**
     * Results of checkData for the week list: NORMAL means no day is checked, ALL means every day
     * is checked, CHECK means only some days are checked.
     */
    private val STATE_NORMAL = 1
    private val STATE_ALL = 2
    private val STATE_CHECK = 3

    /**
     * The gender and relay currently chosen in their popups, set or cleared by item clicks and
     * read by the popups' OK buttons.
     */
    var selectGender: UserGenderBean? = null
    var selectRelay: UserRelayBean? = null

    /**
     * The value of the intent extra intent_ac_user_action, defaulting to 1; it is only copied into
     * a newly built default user.
     */
    private var action = 1
    /**
     * True when the screen creates a user and false when it edits one; it picks the validation and
     * the view model call used on save.
     */
    private var addMode=true

    private var tipDialog: ModifyInfoDialog? = null
    private var noFilterDialog: ModifyInfoNoFilterDialog? = null

    /**
     * Field codes passed to the dialog and popup builders, which compare against them to choose
     * titles, limits and which userInfo field to write.
     */
    val USER_ID = 1;
    val USER_NAME = 2;
    val USER_TYPE = 3;
    val USER_GENDER = 4;
    val USER_APARTMENT = 5;
    val USER_NUMBER_OR_PASSES = 6;
    val USER_START_DATE = 7;
    val USER_END_DATE = 8;
    val USER_START_TIME = 9;
    val USER_END_TIME = 10;

    /**
     * Option lists that are filled once in initData; the popups' adapters show these same list
     * objects, so checking a bean in a popup also changes the list that the refresh methods read.
     */
    private var userTypeList: MutableList<UserTypeBean> = ArrayList()
    private var userGenderList: MutableList<UserGenderBean> = ArrayList()
    private var userRelayList: MutableList<UserRelayBean> = ArrayList()
    private var weekList: MutableList<UserWeekBean> = ArrayList()

    /**
     * The last value from checkData, kept up to date by refreshCheckBoxUi. The select-all row and
     * the OK button both read it, so it has to be refreshed after every change to the week checks.
     */
    private var currentWeekStatus = 1

    /**
     * Type 1 is shown as visitor and type 6 as blocklist, and blocklist hides the relay and status
     * rows; any other number, including the default 0, is shown as resident. A null type changes
     * nothing.
     */
    private fun refreshUserType(type: Int?) {
        type?.let {
            when (type) {
                1 -> {
                    binding.cvRelay.visibility = View.VISIBLE
                    binding.cvStatus.visibility = View.VISIBLE
                    binding.tvUserType.text = getString(R.string.K11872_AC_Visitor)
                }
                6 -> {
                    binding.cvRelay.visibility = View.GONE
                    binding.cvStatus.visibility = View.GONE
                    binding.tvUserType.text = getString(R.string.K11873_AC_Blocklist)
                }
                else -> {
                    binding.cvRelay.visibility = View.VISIBLE
                    binding.cvStatus.visibility = View.VISIBLE
                    binding.tvUserType.text = getString(R.string.K11871_AC_Resident)
                }
            }
        }
    }

    /**
     * Gender 0 and 1 get their labels, and any other value, such as the default 2, gets a blank
     * label. The loop then marks the matching bean in userGenderList as checked and all others as
     * unchecked. When no bean matches, selectGender keeps its previous value.
     */
    private fun refreshGenderType(type: Int?) {
        type?.let {
            when (type) {
                0 -> {
                    binding.tvGender.text = getString(R.string.K11878_AC_Female)
                }
                1 -> {
                    binding.tvGender.text = getString(R.string.K11879_AC_Male)
                }
                else -> {
                    binding.tvGender.text = ""
                }
            }
            // Setting the check state here means the gender popup opens with the stored gender
            // already selected.
            for (bean in userGenderList) {
                if (bean.type == type) {
                    bean.isCheck = true
                    selectGender = bean
                } else {
                    bean.isCheck = false
                }
            }
        }
    }

    /**
     * Held so that the close and OK handlers built inside createWeekView can dismiss the popup
     * that holds them.
     */
    private var weekPopWindow: BaseBottomPopupWindow? = null

    /**
     * Builds a bottom popup whose content comes from createWeekView, stores it for later dismissal
     * and turns off dismissal by an outside touch.
     */
    fun showWeekDialog(timeWeek: TextView) {
        val contentView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createWeekView(timeWeek)
            }
        }
        weekPopWindow = contentView
        contentView.popupWindow.isOutsideTouchable = false
        contentView.show()
    }

    /**
     * Builds the day picker over weekList. Ticks on the days are shared with refreshWeekType, and
     * the OK button turns them into a display label and a seven-slot timeWeek string.
     */
    private fun createWeekView(textView: TextView): View {
        val dialogUserWeekLayoutBinding = DcDialogUserWeekLayoutBinding.inflate(LayoutInflater.from(mContext),null, false)
        dialogUserWeekLayoutBinding.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = CheckItemInfoAdapter()
        dialogUserWeekLayoutBinding.rvList.adapter = adapter
        // The adapter is given weekList itself, so ticks from a previous opening or from
        // refreshWeekType are still present.
        adapter.setNewData(weekList)
        dialogUserWeekLayoutBinding.ivClose.setOnClickListener {
            weekPopWindow?.dismiss()
        }
        // Sets currentWeekStatus and the select-all icon before any click, so the first click on
        // the select-all row sees the real state.
        refreshCheckBoxUi(weekList, dialogUserWeekLayoutBinding.ivCheck)
        // Select-all toggles between two states: if no day is checked, every day becomes checked;
        // if some or all days are checked, every day is cleared. With three days ticked (CHECK),
        // one click clears all seven.
        dialogUserWeekLayoutBinding.llAll.setOnClickListener {
            for (bean in weekList) {
                bean.isCheck = currentWeekStatus == STATE_NORMAL
            }
            refreshCheckBoxUi(weekList, dialogUserWeekLayoutBinding.ivCheck)
            adapter.notifyDataSetChanged()
        }
        // Builds two outputs. week is the visible label and timeWeek is seven values joined by
        // semicolons, one for each weekList position starting with Sunday at index 0.
        dialogUserWeekLayoutBinding.btOk.setOnClickListener {
            var week = ""
            var timeWeek = ""
            when (currentWeekStatus) {
                STATE_ALL -> {
                    week += getString(R.string.key_alarm_all)
                    timeWeek = "1;1;1;1;1;1;1"
                }
                // With no day checked, week stays empty, so the check below rejects the choice and
                // this timeWeek is never stored.
                STATE_NORMAL -> timeWeek = "0;0;0;0;0;0;0"
                // Example: only Monday and Wednesday checked gives the label "Monday,Wednesday"
                // (using the localized names) and timeWeek "0;1;0;1;0;0;0", because each of the
                // seven beans adds one slot in list order.
                STATE_CHECK -> {
                    for (p in weekList) {
                        if (p.isCheck) {
                            week = if (TextUtils.isEmpty(week))
                                "${p.name}"
                            else
                                "$week,${p.name}"

                            timeWeek = if (TextUtils.isEmpty(timeWeek))
                                "1"
                            else "$timeWeek;1"
                        } else {
                            timeWeek = if (TextUtils.isEmpty(timeWeek))
                                "0"
                            else "$timeWeek;0"
                        }
                    }
                }
            }
            // An empty label means no day was chosen. A message is shown and the popup stays open
            // with userInfo left unchanged.
            if (TextUtils.isEmpty(week)) {
                showMessage(getString(R.string.K12007_AC_ChooseDay))
                return@setOnClickListener
            }
            // The label and the encoded days are written only after validation passes, so
            // cancelling or closing leaves the stored timeWeek as it was.
            userInfo?.timeWeek= timeWeek
            textView.text = week
            weekPopWindow?.dismiss()
        }
        // Every single-day tap in the adapter calls back here so that currentWeekStatus and the
        // select-all icon follow the new ticks.
        adapter.clickListener = object : CheckItemInfoAdapter.OnTimeClickListener {
            override fun onClick() {
                refreshCheckBoxUi(weekList,dialogUserWeekLayoutBinding.ivCheck)
            }
        }
        return dialogUserWeekLayoutBinding.root
    }

    /**
     * Recomputes currentWeekStatus from the ticks and shows the matching icon: empty box, full
     * box, or partial box.
     */
    private fun refreshCheckBoxUi(mutableList: MutableList<UserWeekBean>, ivCheck: ImageView) {
        currentWeekStatus = checkData(mutableList)
        when (currentWeekStatus) {
            STATE_NORMAL -> ivCheck.setImageResource(R.drawable.btn_checkbox_n)
            STATE_ALL -> ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
            STATE_CHECK -> ivCheck.setImageResource(R.drawable.btn_singlebox_all)
        }
    }

    /**
     * Counts the checked beans. Zero gives STATE_NORMAL, all of them gives STATE_ALL, and anything
     * between gives STATE_CHECK. An empty list has zero checked beans and therefore gives
     * STATE_NORMAL.
     */
    fun checkData(data: List<UserWeekBean>): Int {
        val isAll = data.filter { it.isCheck }
        return if (isAll.isEmpty()) STATE_NORMAL else if (isAll.size == data.size) STATE_ALL else STATE_CHECK
    }

    /**
     * Decodes a stored timeWeek back into weekList ticks and the tvWeek label. It indexes weekList
     * by position, so weekList must already hold its seven days.
     */
    private fun refreshWeekType(timeWeek: String?) {
        timeWeek?.let {
            val split = timeWeek.split(";")
            // Only a value with exactly seven parts is decoded; any other shape blanks the label
            // and leaves the ticks as they were.
            if (split.size == 7) {
                var isAll = true
                var isAllEmpty = true
                // Only the text "1" counts as checked; every other part clears that day.
                // "1;1;1;1;1;1;1" sets isAll and gives the all-days label, while "0;0;0;0;0;0;0"
                // keeps isAllEmpty and leaves the label empty.
                for (i in split.indices) {
                    if (split[i] == "1") {
                        weekList[i].isCheck = true
                        isAllEmpty = false
                    } else {
                        weekList[i].isCheck = false
                        isAll = false
                    }
                }
                var content = ""
                if (isAll) {
                    content += getString(R.string.key_alarm_all)
                } else {
                    if (!isAllEmpty) {
                        for (p in weekList) {
                            if (p.isCheck) {
                                content = if (TextUtils.isEmpty(content)) {
                                    "${p.name}"
                                } else {
                                    "$content,${p.name}"
                                }
                            }
                        }
                    }
                }
                binding.tvWeek.text = content
            } else {
                binding.tvWeek.text = ""
            }
        }
    }

    private var relayPopWindow: BaseBottomPopupWindow? = null

    /**
     * Returns the first relay bean whose type matches and marks it checked. It returns null when
     * nothing matches, and in that case no bean is changed.
     */
    private fun refreshRelayType(type: Int): UserRelayBean? {
        for (bean in userRelayList) {
            return if (bean.type == type) {
                bean.isCheck = true
                bean
            } else {
                continue
            }
        }
        return null
    }

    /**
     * Same pattern as the week popup: the popup is stored in relayPopWindow so that its own
     * buttons can dismiss it.
     */
    fun showUserRelayPop(timeWeek: TextView) {
        val contentView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createRelayTypeView(timeWeek)
            }
        }
        relayPopWindow = contentView
        contentView.popupWindow.isOutsideTouchable = false
        contentView.show()
    }

    /**
     * Reuses the gender dialog layout with a relay title. Item taps only change the selection, and
     * OK copies it to the label and to userInfo.relays.
     */
    private fun createRelayTypeView(textView: TextView): View {
        val dialogGroupTypeLayoutBinding = DcDialogUserGenderLayoutBinding.inflate(LayoutInflater.from(mContext),null, false)
        dialogGroupTypeLayoutBinding.ivClose.setOnClickListener {
            relayPopWindow?.dismiss()
        }
        dialogGroupTypeLayoutBinding.tvTitle.setText(R.string.K11895_AC_Relay)
        dialogGroupTypeLayoutBinding.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = UserRelayInfoAdapter()
        dialogGroupTypeLayoutBinding.rvList.adapter = adapter
        adapter.setNewData(userRelayList)
        // Tapping the selected relay clears it, and tapping another relay selects it and clears
        // the rest, so at most one bean is checked and selectRelay follows that bean.
        adapter.setOnItemClickListener { adapter, _, position ->
            val checkBean = adapter.data[position] as UserRelayBean
            for (bean in userRelayList) {
                if (bean.type == checkBean.type) {
                    val isCheck = checkBean.isCheck
                    bean.isCheck = !isCheck
                    if (!isCheck) {
                        selectRelay = bean
                    } else {
                        selectRelay = null
                    }
                } else {
                    bean.isCheck = false
                }
            }
            adapter.notifyDataSetChanged()
        }
        // With a selection, the label is the bean name followed by type plus one, so type 0 shows
        // the relay name followed by "1", and relays is stored as "0". With no selection, both the
        // label and relays become empty.
        dialogGroupTypeLayoutBinding.btOk.setOnClickListener {
            selectRelay?.let {
                textView.text=it.name+(it.type+1)
                userInfo?.relays = "${it.type}"
            }?:apply {
                textView.text = ""
                userInfo?.relays = ""
            }
            relayPopWindow?.dismiss()
        }
        return dialogGroupTypeLayoutBinding.root
    }

    /**
     * A null value leaves the row as it is. A value of 0 hides the pass-count row and shows the
     * off switch, and any other value shows the row and the on switch.
     */
    fun refreshPassEnableType(passEnable: Int?) {
        passEnable?.let {
            if (it == 0) {
                binding.llNumber.visibility = View.GONE
                binding.ivNumberOrPasses.setImageResource(R.drawable.alarmmangement_btn_off)
            } else {
                binding.llNumber.visibility = View.VISIBLE
                binding.ivNumberOrPasses.setImageResource(R.drawable.alarmmangement_btn_on)
            }
        }
    }

    /**
     * Only changes the status switch icon; 0 shows off and any other non-null value shows on.
     */
    fun refreshStatusType(status: Int?) {
        status?.let {
            if (it == 0) {
                binding.ivStatus.setImageResource(R.drawable.alarmmangement_btn_off)
            } else {
                binding.ivStatus.setImageResource(R.drawable.alarmmangement_btn_on)
            }
        }
    }

    /**
     * Turning the schedule off hides the date, time and week rows. Turning it on fills in missing
     * dates and shows those rows.
     */
    fun refreshEffectiveTimeType(timeEnable: Int?) {
        timeEnable?.let {
            if (it == 0) {
                binding.llDate.visibility = View.GONE
                binding.llTime.visibility = View.GONE
                binding.llWeek.visibility = View.GONE

                binding.ivEffectiveTime.setImageResource(R.drawable.alarmmangement_btn_off)
            } else {
                // The defaults are a start date of today and an end date ten years later, both
                // formatted yyyy-MM-dd. They are written into userInfo only when its own dates are
                // empty; existing dates are shown unchanged.
                val currentTimeMillis = System.currentTimeMillis()
                val ca = Calendar.getInstance()
                ca.timeInMillis = currentTimeMillis
                ca.add(Calendar.YEAR, 10)

                var startDate = DateUtil.parseDateToStr(Date(currentTimeMillis),"yyyy-MM-dd")
                var startTime = QvDateUtil.parseDateToStr(Date(currentTimeMillis),"HH:mm")
                var endDate = QvDateUtil.parseDateToStr(Date(ca.timeInMillis),"yyyy-MM-dd")
                var endTime = QvDateUtil.parseDateToStr(Date(ca.timeInMillis),"HH:mm")

                userInfo?.let { mUserInfo ->
                    if (mUserInfo.startDate.isNullOrEmpty()) {
                        mUserInfo.startDate = startDate
                    } else {
                        startDate = mUserInfo.startDate
                    }
                    // Times are never filled with defaults: an empty time stays blank and shows a
                    // hint, and the save check in initView then asks the user to choose one.
                    startTime = if (mUserInfo.startTime.isNullOrEmpty()) "" else mUserInfo.startTime
                    binding.tvStartDate.text = startDate
                    binding.tvStartTime.text = startTime
                    binding.tvStartTime.hint = getString(R.string.K9787_IPSpeaker_StartTime)

                    if (mUserInfo.endDate.isNullOrEmpty()) {
                        mUserInfo.endDate = endDate
                    } else {
                        endDate = mUserInfo.endDate
                    }
                    endTime = if (mUserInfo.endTime.isNullOrEmpty()) "" else mUserInfo.endTime
                    binding.tvEndDate.text = endDate
                    binding.tvEndTime.text = endTime
                    binding.tvEndTime.hint = getString(R.string.K9788_IPSpeaker_EndTime)
                }

                binding.llDate.visibility = View.VISIBLE
                binding.llTime.visibility = View.VISIBLE
                binding.llWeek.visibility = View.VISIBLE
                binding.ivEffectiveTime.setImageResource(R.drawable.alarmmangement_btn_on)
            }
        }
    }

    /**
     * Copies every field of the user into the form, using the refresh helpers for the coded fields
     * so that the option beans and the dependent rows stay in step with the values.
     */
    private fun showUserInfo(user: DnakeDeviceUserManageContent.User) {
        binding.tvUserId.text = user.id.toString()
        refreshUserType(user.type)
        binding.tvName.text = user.name
        refreshGenderType(user.gender)
        binding.tvApartment.text = if(user.room==null) "" else user.room.toString()
        binding.tvPin.text = user.pinCode
        binding.tvCard.text = user.cards

        // A relays value that is empty, or that Utils.isNumer does not accept, is shown as raw
        // text. A numeric value is looked up in userRelayList, and the label is shown only when a
        // bean matches.
        if (TextUtils.isEmpty(user.relays) || !Utils.isNumer(user.relays)) {
            binding.tvRelay.text = user.relays
        }else{
            selectRelay= refreshRelayType(user.relays!!.toInt())
            selectRelay?.let {
                binding.tvRelay.text = it.name+(it.type+1)
            }
        }
        refreshPassEnableType(user.passEnable)
        // A pass count that is null or 0 is shown as blank rather than as a number.
        binding.tvNumber.text = if((user.passNum == null) || (user.passNum!=null && user.passNum == 0)) "" else user.passNum.toString()
        refreshEffectiveTimeType(user.timeEnable)
        refreshWeekType(user.timeWeek)
        refreshStatusType(user.status)
        // A Base64 picture already in the record is decoded and shown directly. Otherwise a stored
        // picture name triggers a fetch by user id, and the image arrives later through
        // userPicLiveData in startObserve.
        if (!TextUtils.isEmpty(user.picBase64)) {
            binding.ivIcon.setImageBitmap(ImageUtil.base64ToBitmap(user.picBase64))
        } else {
            if (!TextUtils.isEmpty(user.pic)) {
                binding.tvPicName.text = user.pic.toString()
                user.id?.let {
                    viewModel.getUserPicInfo(
                       it.toInt()
                    )
                }
            }
        }
    }

    /**
     * Builds a date-only picker popup. It starts from the label's yyyy-MM-dd text, or today's date
     * if the label is empty, and OK writes the picked date to the label and to the start or end
     * date given by type.
     */
    private fun createDateView(dateTextView: TextView, type:Int): View {
        val dialogUserTimeLayoutBinding = DcDialogUserTimeLayoutBinding.inflate( LayoutInflater.from(mContext),null, false)
        val selectedDate = Calendar.getInstance()
        var timeString = dateTextView.text.toString()
        // An empty label is replaced by today so that the string2Date parse below always gets text
        // in the expected pattern.
        if (TextUtils.isEmpty(timeString)) {
            timeString = DateUtil.parseDateToStr(selectedDate.time,"yyyy-MM-dd")
        }
        selectedDate.timeInMillis = QvTimeUtils.string2Date(timeString,"yyyy-MM-dd").time
        val title = dialogUserTimeLayoutBinding.tvTitle
        title.text=timeString
        title.paint.isUnderlineText =true
        var text=""
        // text starts empty and is changed only by this callback, which formats the picked date as
        // yyyy-MM-dd.
        pvTimePickerView = PickerViewHelper.createSimpleDatePick(
            mContext,
            2,
            CalendarMode.GREGORIAN,
            dialogUserTimeLayoutBinding.llDate
        ) { date, _ ->
            text = DateUtil.parseDateToStr(date,"yyyy-MM-dd")
        }
        pvTimePickerView.setDate(selectedDate)
        pvTimePickerView.show()
        dialogUserTimeLayoutBinding.btCancel.setOnClickListener {
            datePopWindow?.dismiss()
        }
        // OK calls returnData on the picker first and only then copies text. A type other than
        // USER_START_DATE or USER_END_DATE updates the label but no userInfo field.
        dialogUserTimeLayoutBinding.btOk.setOnClickListener {
            pvTimePickerView.returnData()
            dateTextView.text = text
            if (type == USER_START_DATE) {
                userInfo?.startDate = text
            } else if (type == USER_END_DATE) {
                userInfo?.endDate = text
            }
            datePopWindow?.dismiss()
        }
        return dialogUserTimeLayoutBinding.root
    }

    /**
     * Builds the time picker. Labels hold only HH:mm, so today's date is put in front to make a
     * full "yyyy-MM-dd HH:mm" string that string2Date can parse.
     */
    private fun createTimeView(dateTextView: TextView, type:Int): View {
        val dialogUserTimeLayoutBinding = DcDialogUserTimeLayoutBinding.inflate( LayoutInflater.from(mContext),null, false)
        val selectedDate = Calendar.getInstance()
        var timeString = dateTextView.text.toString()
        // Example: a label of "08:30" becomes today's date, a space, then "08:30"; an empty label
        // becomes the current date and time. In both cases part [1] after splitting on the space
        // is the HH:mm text used as the title.
        if (TextUtils.isEmpty(timeString)) {
            timeString = DateUtil.parseDateToStr(selectedDate.time, "yyyy-MM-dd HH:mm")
        } else {
            timeString = "${DateUtil.parseDateToStr(selectedDate.time,"yyyy-MM-dd")} $timeString"
        }
        dialogUserTimeLayoutBinding.tvTitle.text = timeString.split(" ")[1]
        dialogUserTimeLayoutBinding.tvTitle.paint.isUnderlineText=true
        selectedDate.timeInMillis = QvTimeUtils.string2Date(timeString,"yyyy-MM-dd HH:mm").time
        var text=""
        pvTimePickerView = PickerViewHelper.createSimpleDatePick(
            mContext,
            3,
            CalendarMode.GREGORIAN,
            dialogUserTimeLayoutBinding.llDate
        ) { date, _ ->
            text = DateUtil.parseDateToStr(date, "HH:mm")
        }
        pvTimePickerView.setDate(selectedDate)
        pvTimePickerView.show()
        dialogUserTimeLayoutBinding.btCancel.setOnClickListener {
            timePopWindow?.dismiss()
        }
        // OK has the same order as the date popup: returnData on the picker, then the HH:mm text
        // goes into the label and into startTime or endTime depending on type.
        dialogUserTimeLayoutBinding.btOk.setOnClickListener {
            pvTimePickerView.returnData()
            dateTextView.text = text
            if (type == USER_START_TIME) {
                userInfo?.startTime = text
            }else if(type == USER_END_TIME){
                userInfo?.endTime = text
            }
            timePopWindow?.dismiss()
        }
        return dialogUserTimeLayoutBinding.root
    }

    /**
     * Lists resident, visitor and blocklist. Picking one writes the type and calls refreshUserType
     * at once, with no OK step.
     */
    private fun createUserTypeView(textView: TextView): View {
        val dialogGroupTypeLayoutBinding = DcDialogGroupTypeLayoutBinding.inflate( LayoutInflater.from(mContext),null, false)
        dialogGroupTypeLayoutBinding.tvTitle.text = mContext.getString(R.string.K11870_AC_UserType)
        // The close icon is hidden, so the popup ends only through an item tap.
        dialogGroupTypeLayoutBinding.ivClose.visibility= View.INVISIBLE
        dialogGroupTypeLayoutBinding.ivClose.setOnClickListener {
            typePopWindow?.dismiss()
        }
        dialogGroupTypeLayoutBinding.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = UserTypeInfoAdapter()
        dialogGroupTypeLayoutBinding.rvList.adapter = adapter
        adapter.setNewData(userTypeList)
        // The adapter is given the label text, which it can compare with the option names to mark
        // the current type.
        adapter.setSelectItem(textView.text.toString())
        adapter.setOnItemClickListener { adapter, _, position ->
            val checkBean = adapter.data[position] as UserTypeBean
            textView.text = checkBean.name
            userInfo?.type = checkBean.type
            refreshUserType(checkBean.type)
            typePopWindow?.dismiss()
        }
        return dialogGroupTypeLayoutBinding.root
    }

    /**
     * Same toggle-then-confirm flow as the relay popup, over userGenderList, with the result held
     * in selectGender.
     */
    private fun createGenderTypeView(textView: TextView): View {
        val dialogGroupTypeLayoutBinding = DcDialogUserGenderLayoutBinding.inflate(LayoutInflater.from(mContext),null, false)
        dialogGroupTypeLayoutBinding.ivClose.setOnClickListener {
            genderPopWindow?.dismiss()
        }
        dialogGroupTypeLayoutBinding.tvTitle.setText(R.string.K11877_AC_Gender)
        dialogGroupTypeLayoutBinding.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = UserGenderInfoAdapter()
        dialogGroupTypeLayoutBinding.rvList.adapter = adapter
        adapter.setNewData(userGenderList)
        // Tapping the checked gender clears it and sets selectGender to null; tapping another
        // selects it alone.
        adapter.setOnItemClickListener { adapter, _, position ->
            val checkBean = adapter.data[position] as UserGenderBean
            for (bean in userGenderList) {
                if (bean.type == checkBean.type) {
                    val isCheck = checkBean.isCheck
                    bean.isCheck = !isCheck
                    if (!isCheck) {
                        selectGender = bean
                    } else {
                        selectGender = null
                    }
                } else {
                    bean.isCheck = false
                }
            }
            adapter.notifyDataSetChanged()
        }
        // With nothing selected, OK writes null to both the label and userInfo.gender.
        dialogGroupTypeLayoutBinding.btOk.setOnClickListener {
            textView.text = selectGender?.name
            userInfo?.gender = selectGender?.type
            genderPopWindow?.dismiss()
        }
        return dialogGroupTypeLayoutBinding.root
    }

    /**
     * Turns the cropped image into the stored avatar. It loads the bitmap, compresses it, cuts it
     * to a circle, and writes the Base64 text to userInfo.picBase64 before showing it.
     */
    private fun handleCropResult(resultUri: Uri?) {
        if (resultUri != null) {
            try {
                val originalBitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)

                // The circle is cut from the compressed bitmap, so the stored Base64 holds the
                // compressed pixels.
                val compressedBitmap = ImageCompressor.compress(originalBitmap, 0.1f, 10)

                val roundedBitmap = getCircleBitmap(compressedBitmap)

                LogUtil.e("shen","==433=bitmap="+originalBitmap.byteCount)

                LogUtil.e("shen","==434=bitmap="+originalBitmap.width+"x"+originalBitmap.height+", "+(originalBitmap.byteCount / 1024)+"KB")
                LogUtil.e("shen","==435=bitmap="+compressedBitmap.width+"x"+compressedBitmap.height+", "+(compressedBitmap.byteCount / 1024)+"KB")
                LogUtil.e("shen","==436=bitmap="+roundedBitmap.width+"x"+roundedBitmap.height+", "+(roundedBitmap.byteCount / 1024)+"KB")

                // userInfo is only changed after every step before this one has succeeded.
                val base64 = ImageUtil.bitmapToBase64(roundedBitmap)
                userInfo?.picBase64 = base64
                binding.ivIcon.setImageBitmap(roundedBitmap)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns a square ARGB_8888 bitmap that holds the centre of the source inside a circle, with
     * transparent corners.
     */
    private fun getCircleBitmap(bitmap: Bitmap): Bitmap {
        // The side of the square is the shorter edge, so a 200x150 source gives a 150x150 output.
        val size = Math.min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }

        val rect = Rect(0, 0, size, size)
        val rectF = RectF(rect)

        // The oval fills the whole square and acts as the mask that SRC_IN keeps bitmap pixels
        // against.
        canvas.drawOval(rectF, paint)

        // Only keep the bitmap pixels that fall inside the oval drawn above
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // Takes a centred square from the longer side. For 200x150, left = (200 - 150) / 2 = 25,
        // so the source rectangle is (25, 0, 175, 150); a 150x200 source uses top = 25 instead.
        val srcRect: Rect = if (bitmap.width > bitmap.height) {
            val left = (bitmap.width - bitmap.height) / 2
            Rect(left, 0, left + bitmap.height, bitmap.height)
        } else {
            val top = (bitmap.height - bitmap.width) / 2
            Rect(0, top, bitmap.width, top + bitmap.width)
        }

        canvas.drawBitmap(bitmap, srcRect, rect, paint)

        return output
    }

    /**
     * Opens the text-entry dialog for id, name, apartment or pass count, with the title, byte
     * limit and hint chosen by type. The entered text is checked, then written to the matching
     * userInfo field and to the label.
     */
    fun showModifyDevDialog(textView: TextView, type: Int) {
        tipDialog = ModifyInfoDialog(mContext)

        if (USER_ID == type) {
            tipDialog?.setTitle(R.string.taltalia_key_username)
            tipDialog?.setEtInputMaxBytes(32)
        } else if (USER_NAME == type) {
            tipDialog?.setTitle(R.string.key_name)
            tipDialog?.setEtInputMaxBytes(26)
            tipDialog?.setEditHintText(R.string.K11875_AC_26Characters)
        } else if (USER_APARTMENT == type) {
            tipDialog?.setTitle(R.string.K11880_AC_ApartmentNo)
            tipDialog?.setEtInputMaxBytes(18)
            tipDialog?.setEditHintText(R.string.K11881_AC_18Characters)
            tipDialog?.setEditNum(true)
        } else if (USER_NUMBER_OR_PASSES == type) {
            tipDialog?.setTitle(R.string.K11897_AC_Number)
            tipDialog?.setEtInputMaxBytes(5)
            tipDialog?.setEditHintText(R.string.K11898_AC_EnterNumber)
            tipDialog?.setEditNum(true)
        }
        // The dialog starts with the label's current text, trimmed.
        tipDialog?.setEtMessage(textView.text.toString().trim())
        tipDialog?.setLimitEmoji(true)
        tipDialog?.setPositiveClickListener(R.string.key_confirm) {
            val editMsg = tipDialog?.editText?.trim()
            // An empty entry is rejected for id, name and pass count. An empty apartment is
            // accepted and stored as an empty room.
            if (editMsg.toString().isEmpty()) {
                if (USER_ID == type) {
                    showMessage(R.string.key_input_empty)
                    return@setPositiveClickListener
                }
                if (USER_NAME == type) {
                    showMessage(R.string.K11876_AC_EnterName)
                    return@setPositiveClickListener
                }
                if (USER_NUMBER_OR_PASSES == type) {
                    showMessage(R.string.K11898_AC_EnterNumber)
                    return@setPositiveClickListener
                }
            }
            // The id must parse as an Int; text that does not parse shows the same message as an
            // empty entry and keeps the dialog open.
            if (USER_ID == type) {
                val newId = editMsg.toString().toIntOrNull()
                if (newId == null) {
                    showMessage(R.string.key_input_empty)
                    return@setPositiveClickListener
                }
                userInfo?.id = newId
            } else if (USER_NAME == type) {
                userInfo?.name = editMsg.toString()
            } else if (USER_APARTMENT == type) {
                userInfo?.room = editMsg.toString()
            } else if (USER_NUMBER_OR_PASSES == type) {
                // The pass count must be between 1 and 10000 inclusive; 0 or 10001 shows the range
                // message and keeps the dialog open.
                if(1 <= editMsg.toString().toInt() && editMsg.toString().toInt()<10001){
                    userInfo?.passNum = editMsg.toString().toInt()
                }else{
                    showMessage(getString(R.string.K11899_AC_NumberBetween))
                    return@setPositiveClickListener
                }
            }
            textView.text = editMsg.toString()
            tipDialog?.dismiss()
        }
        tipDialog?.setNegativeClickListener(R.string.key_cancel) {
            tipDialog?.dismiss()
        }
        tipDialog?.show()
        tipDialog?.setEditTextSelection()
        tipDialog?.setRequestFocus()
        // While typing, anything other than ASCII letters and digits is removed for every field
        // type, so "Ab-1 2" becomes "Ab12".
        tipDialog?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val message = s.toString()
                tipDialog?.setShowHideClear(message.isNotEmpty())
                // Calling setText with the cleaned text fires onTextChanged again, but that text
                // matches, so the second pass changes nothing and the loop stops.
                val emojiPattern = "[a-zA-Z0-9]*"
                val isMatch = message.matches(emojiPattern.toRegex())
                if (!isMatch) {
                    val new = message.replace(Regex("[^a-zA-Z0-9]"), "")
                    tipDialog?.editTextView?.setText(new)
                }
            }
        })
    }

    /**
     * A name-only editor with a wider character set than showModifyDevDialog: it removes only the
     * characters in filterChars and then writes the result to userInfo.name and the label.
     */
    fun showModifyDevNoFilterDialog(textView: TextView, type: Int) {
        noFilterDialog = ModifyInfoNoFilterDialog(mContext)
        noFilterDialog?.setTitle(R.string.key_name)
        noFilterDialog?.setEtInputMaxBytes(26)
        noFilterDialog?.setEditHintText(R.string.K11875_AC_26Characters)
        noFilterDialog?.setEtMessage(textView.text.toString().trim())
        // A name that is empty after trimming is rejected and the dialog stays open.
        noFilterDialog?.setPositiveClickListener(R.string.key_confirm) {
            val editMsg = noFilterDialog?.editText?.trim()
            if (editMsg.toString().isEmpty()) {
                showMessage(R.string.K11876_AC_EnterName)
                return@setPositiveClickListener
            }
            userInfo?.name = editMsg.toString()
            textView.text = editMsg.toString()
            noFilterDialog?.dismiss()
        }
        noFilterDialog?.setNegativeClickListener(R.string.key_cancel) {
            noFilterDialog?.dismiss()
        }
        noFilterDialog?.show()
        noFilterDialog?.setEditTextSelection()
        noFilterDialog?.setRequestFocus()
        noFilterDialog?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val message = s.toString()
                noFilterDialog?.setShowHideClear(message.isNotEmpty())
                // Removes each character found in filterChars. After setText the cursor is moved
                // to the end of the cleaned text so that typing continues after it.
                val filtered = message.filter { it !in filterChars }
                if (filtered != message) {
                    noFilterDialog?.editTextView?.setText(filtered)
                    noFilterDialog?.editTextView?.setSelection(filtered.length)
                }
            }
        })
    }

    /**
     * Built on first use from the first character of each entry. The entry "——" adds a single
     * dash-like character, and repeated entries such as "[" and "$" collapse in the set.
     */
    private val filterChars: Set<Char> by lazy {
        val filterArray = arrayOf(".", ",", "/", "\\", "\"", "\n", "'", "”", "“", "*", "$", "¥", "[", "]", ":", ";", "·", "!", "！", "?", "[", "]", "-", "——", "=", "^", "$", "~", "<", ">", "_", "(", "（", ")", "）", "{", "}")
        val chars = mutableSetOf<Char>()
        for (s in filterArray) {
            chars.add(s[0])
        }
        chars
    }

    private var datePopWindow: BaseBottomPopupWindow? = null

    /**
     * Opens the date popup for the label and type given; the popup is stored in datePopWindow so
     * that its Cancel and OK buttons can close it.
     */
    fun showDatePop(startDateTv: TextView, type: Int) {
        val contentView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createDateView(startDateTv, type)
            }
        }
        datePopWindow = contentView
        contentView.popupWindow.isOutsideTouchable = false
        contentView.show()
    }

    private var timePopWindow: BaseBottomPopupWindow? = null

    /**
     * Opens the time popup for the label and type given; the popup is stored in timePopWindow so
     * that its Cancel and OK buttons can close it.
     */
    fun showTimePop(timeTextView: TextView, type: Int) {
        val contentView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createTimeView(timeTextView, type)
            }
        }
        timePopWindow = contentView
        contentView.popupWindow.isOutsideTouchable = false
        contentView.show()
    }

    private var typePopWindow: BaseBottomPopupWindow? = null

    /**
     * Opens the user type popup; the popup is stored in typePopWindow so that an item tap can
     * close it.
     */
    fun showUserTypePop(timeWeek: TextView) {
        val contentView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createUserTypeView(timeWeek)
            }
        }
        typePopWindow = contentView
        contentView.popupWindow.isOutsideTouchable = false
        contentView.show()
    }

    private var genderPopWindow: BaseBottomPopupWindow? = null

    /**
     * Opens the gender popup; the popup is stored in genderPopWindow so that its close and OK
     * buttons can close it.
     */
    fun showUserGenderPop(timeWeek: TextView) {
        val contentView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createGenderTypeView(timeWeek)
            }
        }
        genderPopWindow = contentView
        contentView.popupWindow.isOutsideTouchable = false
        contentView.show()
    }

    override fun getViewBinding(): ActivityAcUserManagementAddBinding {
        return ActivityAcUserManagementAddBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * With no network, the load result is set to -997 and the method returns before the intent is
     * read, so userInfo stays null and the option lists stay empty.
     */
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        device = DeviceManager.getDevice(uId)
        action = intent.getIntExtra("intent_ac_user_action", 1)
        addMode = intent.getBooleanExtra("intent_ac_user_add", true)
        // In edit mode the caller passes the existing user. Without one, a default record is
        // built: id -1, resident type 0, relay "0", pass count and schedule off, gender 2 (shown
        // blank), status 1, and the action from the intent.
        userInfo =intent.getSerializableExtra("intent_ac_user") as DnakeDeviceUserManageContent.User?
        if(userInfo==null){
            userInfo = DnakeDeviceUserManageContent.User()
            userInfo?.let {
                it.id=-1
                it.type=0
                it.relays="0"
                it.passEnable=0
                it.timeEnable=0
                it.gender=2
                it.action=action
                it.status=1
            }
        }
        // The week list must stay in Sunday-to-Saturday order with indices 0 to 6, because
        // timeWeek slots are matched to list positions.
        weekList.add(UserWeekBean(0, mContext.getString(R.string.taltalia_key_sunday_new)))
        weekList.add(UserWeekBean(1, mContext.getString(R.string.taltalia_key_monday_new)))
        weekList.add(UserWeekBean(2, mContext.getString(R.string.taltalia_key_tuesday_new)))
        weekList.add(UserWeekBean(3, mContext.getString(R.string.taltalia_key_wednesday_new)))
        weekList.add(UserWeekBean(4, mContext.getString(R.string.taltalia_key_thursday_new)))
        weekList.add(UserWeekBean(5, mContext.getString(R.string.taltalia_key_friday_new)))
        weekList.add(UserWeekBean(6, mContext.getString(R.string.taltalia_key_saturday_new)))

        userGenderList.add(UserGenderBean(0, mContext.getString(R.string.K11878_AC_Female)))
        userGenderList.add(UserGenderBean(1, mContext.getString(R.string.K11879_AC_Male)))

        userTypeList.add(UserTypeBean(0, mContext.getString(R.string.K11871_AC_Resident)))
        userTypeList.add(UserTypeBean(1, mContext.getString(R.string.K11872_AC_Visitor)))
        userTypeList.add(UserTypeBean(6, mContext.getString(R.string.K11873_AC_Blocklist)))

        userRelayList.add(UserRelayBean(0, mContext.getString(R.string.K11895_AC_Relay)))
        // showUserInfo runs only after all four option lists are filled, since the refresh helpers
        // scan and index those lists.
        userInfo?.let {
            showUserInfo(userInfo!!)
        }
        // The QR code row and its divider are shown only when the device supports QR unlock and
        // its permission info allows it. With a null device, their visibility from the layout is
        // left unchanged.
        device?.let { device ->
            if(device.deviceAbility.isSupportQrCodeUnlock&& device.devicePermissionInfo.allowOrCodeUnlock()){
                binding.llQrCode.visibility=View.VISIBLE
                binding.vQrCodeLine.visibility=View.VISIBLE
            }else{
                binding.llQrCode.visibility=View.GONE
                binding.vQrCodeLine.visibility=View.GONE
            }
        }
    }

    /**
     * Sets up the title, the save button that validates and sends userInfo, and the click handling
     * for every editable row.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9180_Hon_AddUser))
        // Save first needs a working network, then validates according to addMode. Each failed
        // check shows a message and stops without calling the view model.
        setRightBtn(R.drawable.publico_selector_save) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setRightBtn
            }
            // A new user is sent with action 1 and a null id, so any id set in the dialog is not
            // sent.
            if(addMode){
                userInfo?.let {
                    it.action=1
                    it.id=null
                    if(TextUtils.isEmpty(it.name)){
                        showMessage(R.string.key_record_input_name)
                        return@setRightBtn
                    }
                    // With pass count enabled, the count must be present and between 1 and 10000.
                    if(it.passEnable!=null&&it.passEnable==1){
                        if(it.passNum==null){
                            showMessage(R.string.K12014_AC_NumberCannotEmpty)
                            return@setRightBtn
                        }else if(!(1<= it.passNum!! && it.passNum!!<10001)){
                            showMessage(getString(R.string.K11899_AC_NumberBetween))
                            return@setRightBtn
                        }
                    }
                    // With the schedule enabled, both times and the week must be set, and the
                    // start must come before the end: a result of 0 or more from
                    // DateUtil.compareDate or compareTime is rejected, so equal dates or equal
                    // times fail.
                    if(it.timeEnable!=null&&it.timeEnable==1){
                        if (TextUtils.isEmpty(it.startTime)) {
                            showMessage(R.string.K12008_AC_SelectTime)
                            return@setRightBtn
                        }
                        if (TextUtils.isEmpty(it.endTime)) {
                            showMessage(R.string.K12008_AC_SelectTime)
                            return@setRightBtn
                        }
                        if(DateUtil.compareDate(it.startDate,it.endDate)>=0){
                            showMessage(R.string.key_start_date_more_end_date)
                            return@setRightBtn
                        }
                        if(DateUtil.compareTime(it.startTime,it.endTime)>=0){
                            showMessage(R.string.key_start_time_more_end_time)
                            return@setRightBtn
                        }
                        if(TextUtils.isEmpty(it.timeWeek)){
                            showMessage(R.string.Key_AC_WeekEmpty)
                            return@setRightBtn
                        }
                    }
                    // Only a draft that passed every check reaches the view model; when the screen
                    // closes is left to finishActivityState.
                    viewModel.addUserManagementInfo(it)
                }
            }else{
                // Editing sends action 2 and keeps the id. It checks only the name and that an
                // enabled pass count is not null; the range and schedule checks are not repeated
                // here.
                userInfo?.let {
                    it.action=2
                    if(TextUtils.isEmpty(it.name)){
                        showMessage(R.string.key_record_input_name)
                        return@setRightBtn
                    }
                    if(it.passEnable!=null && it.passEnable == 1 && it.passNum==null){
                        showMessage(R.string.K12014_AC_NumberCannotEmpty)
                        return@setRightBtn
                    }
                    viewModel.updateUserManagementInfo(it)
                }
            }
        }
        // All listed views go to one UserManagementAddClickHandler, which receives the binding and
        // this activity.
        setClickEvent(
            arrayOf(
                binding.llUpload,
                binding.tvUserId,
                binding.tvName,
                binding.tvUserType,
                binding.tvGender,
                binding.tvApartment,
                binding.tvPin,
                binding.tvQrCode,
                binding.tvCard,
                binding.tvRelay,
                binding.ivNumberOrPasses,
                binding.tvNumber,
                binding.ivEffectiveTime,
                binding.tvStartDate,
                binding.tvEndDate,
                binding.tvStartTime,
                binding.tvEndTime,
                binding.tvWeek,
                binding.ivStatus,
            ),
            false,
            UserManagementAddClickHandler(binding = binding, owner = this)
        )
    }

    /**
     * Closes the screen when finishActivityState emits, and shows a fetched avatar when
     * userPicLiveData delivers non-empty Base64.
     */
    override fun startObserve(): KtxBaseViewModel {
        viewModel.finishActivityState.observe(this) {
            finish()
        }
        viewModel.userPicLiveData.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                binding.ivIcon.setImageBitmap(ImageUtil.base64ToBitmap(it))
            }
        }

        return viewModel
    }

    /**
     * Handles results from the crop screen and from the PIN, card and QR-code screens. After the
     * first branch, only the result code is checked, not the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 69 with RESULT_OK is treated as a finished crop, and its output Uri is read
        // from the UCrop OutputUri extra.
        if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val croppedImageUri = it.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                handleCropResult(croppedImageUri)
            }
        } else if (resultCode == 96) {
            // Result code 96 carries a Throwable in the UCrop Error extra, and its message is
            // shown in a short toast; a missing error shows nothing.
            data?.let {
                val error = it.getSerializableExtra("com.yalantis.ucrop.Error") as? Throwable
                error?.let { e ->
                    Toast.makeText(this, "裁剪失败: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }else if(resultCode == 103){
            // Result code 103 returns a PIN, which is copied into both the label and
            // userInfo.pinCode. The mode extra is read but not kept.
            data?.let {
                val pincode = it.getStringExtra("intent_ac_user_pin")
                it.getStringExtra("intent_ac_user_pin_mode")
                binding.tvPin.text=pincode
                userInfo?.pinCode=pincode
            }
        }else if(resultCode == 104){
            // Result code 104 returns a card number, which is copied into both the label and
            // userInfo.cards.
            data?.let {
                val cardNo = it.getStringExtra("intent_ac_user_card_no")
                binding.tvCard.text=cardNo
                userInfo?.cards=cardNo
            }
        }else if(resultCode == 105){
            // Result code 105 returns a verification timestamp, defaulting to 0, which is stored
            // in userInfo.timestamp; no label changes.
            data?.let {
                val verifyTimestamp = it.getLongExtra("intent_ac_user_qrcode_timestamp",0)
                LogUtil.e("shen","===1088="+verifyTimestamp+"=")
                userInfo?.timestamp=verifyTimestamp
            }
        }
    }

    /**
     * Both text dialogs are dismissed when the activity pauses, so none stays attached to a paused
     * window.
     */
    override fun onPause() {
        super.onPause()
        tipDialog?.dismiss()
        noFilterDialog?.dismiss()
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires. A picked Uri goes on to cropping; cancelling only logs.
     */
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            scanResult(uri)
            LogUtil.d("PhotoPicker", "Selected URI: $uri")
        } else {
            LogUtil.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Starts UCrop on the picked image with a square ratio and a result no larger than 150x150.
     * The crop comes back through onActivityResult.
     */
    private fun scanResult(sourceUri: Uri?) {
        if (sourceUri == null) return

        // The output file name includes the current time in milliseconds, so each crop writes a
        // new file in the cache directory.
        val destinationUri = Uri.fromFile(File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))

        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(150, 150)
            .withOptions(getCropOptions())
            .start(this)
    }

    /**
     * Options for a round crop preview: a circular dimmed layer, no crop frame and hidden bottom
     * controls.
     */
    private fun getCropOptions(): UCrop.Options {
        val options = UCrop.Options().apply {
            setCircleDimmedLayer(true)
            setShowCropFrame(false)
            setToolbarTitle("Edit Photo")
            setHideBottomControls(true)
        }
        return options
    }

}
