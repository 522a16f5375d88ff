/*
 * Lets the user choose which alarm event types narrow an alarm query, keeping a three-state
 * "select all" icon in sync with the per-item checks. newInstance packs the request and the
 * device-filter flag into arguments, and initView reads them back. setListener builds the adapter
 * and wires the buttons. processLogic loads the type list into that adapter, so it finds no
 * adapter until setListener has run. request.tab_type picks the branch everywhere: 0 uses the
 * event fields, 2 uses the access fields, and any other value uses the call fields. Confirm writes
 * the choice into the shared request and hands it to the activity.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentFilterTypeBinding
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.adapter.AlarmFilterEventTypeAdapter
import com.taltalia.eye.alarm.ui.contract.AlarmFilterTypeContract
import com.taltalia.eye.alarm.ui.model.AlarmFilterTypeModel
import com.taltalia.eye.alarm.ui.presenter.AlarmFilterTypePresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.UserAlarmFilterInfo
import com.taltalia.eye.publico.util.ListUtils
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi
import com.taltalia.qvlib.util.LogUtil

class AlarmFilterTypeFragment :
    TitlebarBaseFragment<AlarmFragmentFilterTypeBinding, AlarmFilterTypePresenter>(),
    AlarmFilterTypeContract.View {
    private var alarmInfoRequest: AlarmInfoRequest? = null
    private var onRefreshInfoListener: OnRefreshInfoListener? = null
    private var alarmFilterEventTypeAdapter: AlarmFilterEventTypeAdapter? = null
    /**
     * Codes returned by checkData: none checked, all checked, some checked.
     */
    private val STATE_NORMAL = 1
    private val STATE_ALL = 2
    private val STATE_CHECK = 3
    private var currentState = STATE_NORMAL
    /**
     * Filled from QvAlarmCoreApi in processLogic, refilled in place by showAlarmTypeView, and read
     * on confirm to collect the checked types.
     */
    private var allAlarmEventList: MutableList<AlarmEvent> = ArrayList()
    /**
     * When true, the save checkbox and reset button are hidden and confirm never persists
     * userAlarmFilterInfo.
     */
    private var deviceFilter = false
    private var userAlarmFilterInfo: UserAlarmFilterInfo? = null

    companion object {
        /**
         * The argument keys must match those read back in initView.
         */
        fun newInstance(alarmInfoRequest: AlarmInfoRequest, deviceFilter: Boolean): AlarmFilterTypeFragment {
            val args = Bundle()
            args.putSerializable("alarm_request", alarmInfoRequest)
            args.putBoolean("alarm_request_device_filter", deviceFilter)
            val filterFragment = AlarmFilterTypeFragment()
            filterFragment.arguments = args
            return filterFragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): AlarmFragmentFilterTypeBinding {
        return AlarmFragmentFilterTypeBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): AlarmFilterTypePresenter {
        return AlarmFilterTypePresenter(AlarmFilterTypeModel(), this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The non-null cast requires the request argument to be present, so create instances
        // through newInstance.
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest
        deviceFilter = arguments?.getBoolean("alarm_request_device_filter") ?: false
        LogUtil.e("shen", "====60==deviceFilter======$deviceFilter")
    }

    override fun processLogic() {
        // The host activity must implement OnRefreshInfoListener, or this cast throws.
        onRefreshInfoListener = activity as OnRefreshInfoListener
        alarmInfoRequest?.let { request ->
            allAlarmEventList = QvAlarmCoreApi.getInstance().getFilterAlarmEventList(request)!!
            // Runs before the list reaches the adapter, so the header icon and the request's
            // check_type_state field match the items' starting isCheck flags.
            refreshCheckBoxUi(allAlarmEventList)
            alarmFilterEventTypeAdapter?.setNewData(allAlarmEventList)
        }
    }

    override fun setListener() {
        binding?.let { binding ->
            binding.rvList.layoutManager = LinearLayoutManager(mContext)
            alarmFilterEventTypeAdapter = AlarmFilterEventTypeAdapter()
            binding.rvList.adapter = alarmFilterEventTypeAdapter
            alarmFilterEventTypeAdapter!!.setClickListener(object : AlarmFilterEventTypeAdapter.OnTimeClickListener {
                override fun onClick() {
                    // Called after an item is toggled, so the header state is recomputed from the
                    // adapter's current data.
                    refreshCheckBoxUi(alarmFilterEventTypeAdapter!!.data)
                }
            })

            // 事件或门禁报警状态，显示记住筛选状态
            alarmInfoRequest?.let {
                if (it.tab_type == 0 || it.tab_type == 2) {
                    binding.cbSave.visibility = View.VISIBLE
                    binding.btReset.visibility = View.VISIBLE
                    binding.btOk.text = getString(R.string.key_confirm)
                } else {
                    binding.cbSave.visibility = View.GONE
                    binding.btReset.visibility = View.GONE
                    binding.btOk.text = getString(R.string.key_ok)
                }
            }

            // Runs after the tab_type branch so that device-filter mode overrides whatever it
            // chose.
            if (deviceFilter) {
                binding.btOk.text = getString(R.string.key_ok)
                binding.cbSave.visibility = View.GONE
                binding.btReset.visibility = View.GONE
            }

            // Reuses the user's stored filter record, or starts a new one keyed by the same user
            // id.
            userAlarmFilterInfo = AppDatabase.getUserAlarmFilterInfo(AppVariate.getUser().id)
                ?: UserAlarmFilterInfo(AppVariate.getUser().id)

            // A state of 2 means all types are checked, so a click clears every item and sets 3.
            // Any other state (1 partial or 3 none) checks every item and sets 2. Example: two of
            // three items checked gives state 1, and one click checks all three.
            binding.ivCheck.setOnClickListener {
                alarmInfoRequest?.let { request ->
                    if (request.tab_type == 0) {
                        if (request.check_type_state_event == 2) {
                            request.check_type_state_event = 3
                            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                            modifyEventType(false)
                        } else {
                            request.check_type_state_event = 2
                            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            modifyEventType(true)
                        }
                    } else if (request.tab_type == 2) {
                        if (request.check_type_state_access == 2) {
                            request.check_type_state_access = 3
                            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                            modifyEventType(false)
                        } else {
                            request.check_type_state_access = 2
                            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            modifyEventType(true)
                        }
                    } else {
                        if (request.check_type_state_call == 2) {
                            request.check_type_state_call = 3
                            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                            modifyEventType(false)
                        } else {
                            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            request.check_type_state_call = 2
                            modifyEventType(true)
                        }
                    }
                }
            }

            // The stored value is applied before the listener is attached, so restoring it does
            // not trigger a save.
            binding.cbSave.isChecked = userAlarmFilterInfo?.ifFilter ?: false
            binding.cbSave.setOnCheckedChangeListener { _, isChecked ->
                userAlarmFilterInfo?.ifFilter = isChecked
                userAlarmFilterInfo?.save()
            }

            // Clears both the request and the stored record, then refreshes at once without
            // waiting for confirm.
            binding.btReset.setOnClickListener {
                alarmInfoRequest?.resetInfo()
                userAlarmFilterInfo?.reset()
                alarmInfoRequest?.let { it1 -> onRefreshInfoListener?.onRefresh(it1) }
            }

            binding.btOk.setOnClickListener { v ->
                alarmInfoRequest?.let { request ->
                    if (request.tab_type == 0) {
                        // Rebuilt from scratch each time, so types unchecked since the last
                        // confirm are dropped.
                        request.eventTypes.clear()
                        for (alarmEvent in allAlarmEventList) {
                            if (alarmEvent.isCheck) {
                                request.eventTypes.add(alarmEvent.eventType)
                            }
                        }
                        userAlarmFilterInfo?.eventTypes = ListUtils.getIntegerListToStringData(request.eventTypes)
                        // ifFilter is false only when both device and type selections are in state
                        // 2. Example: all devices (2) with partial types (1) gives true.
                        request.ifFilter = !(request.check_device_state_event == 2 &&
                                request.check_type_state_event == 2)
                    } else if (request.tab_type == 2) {
                        request.accessTypes.clear()
                        for (alarmEvent in allAlarmEventList) {
                            if (alarmEvent.isCheck) {
                                request.accessTypes.add(alarmEvent.eventType)
                            }
                        }
                        userAlarmFilterInfo?.acEventTypes =
                            ListUtils.getIntegerListToStringData(request.accessTypes)
                        request.ifFilter = !(request.check_device_state_access == 2 &&
                                request.check_type_state_access == 2)
                    } else {
                        // Starts as null so that an all-selected list sends no status.
                        request.ringEventStatus = null
                        //这里区分一下，如果是全选，传空,
                        if (checkData(allAlarmEventList) != STATE_ALL) {
                            // Only one status fits, so when several items are checked the last one
                            // in list order wins. Example: items A and B of three are checked, so
                            // B's eventType is sent.
                            for (alarmEvent in allAlarmEventList) {
                                if (alarmEvent.isCheck) {
                                    request.ringEventStatus = alarmEvent.eventType
                                }
                            }
                        }
                    }

                    // Set before onRefresh so the listener sees it, then copied into the stored
                    // record.
                    request.filterType = 1

                    onRefreshInfoListener?.onRefresh(request)
                    userAlarmFilterInfo?.filterType = request.filterType
                }

                // In device-filter mode the in-memory record was still updated above but is not
                // saved.
                if (!deviceFilter) {
                    userAlarmFilterInfo?.save()
                }
            }
        }

    }

    /**
     * Refills the existing list in place and pushes it to the adapter. The header icon is not
     * recomputed here.
     */
    override fun showAlarmTypeView(filterAlarmEventList: List<AlarmEvent>) {
        allAlarmEventList.clear()
        allAlarmEventList.addAll(filterAlarmEventList)

        alarmFilterEventTypeAdapter?.setNewData(allAlarmEventList)
    }

    /**
     * Applies the header checkbox's choice to every item, then redraws the list.
     */
    private fun modifyEventType(checked: Boolean) {
        for (alarmEvent in allAlarmEventList) {
            alarmEvent.isCheck = checked
        }

        alarmFilterEventTypeAdapter?.setNewData(allAlarmEventList)
    }

    /**
     * Maps the checkData result onto the tab's check_type_state field and icon: none gives 3, all
     * gives 2, and some gives 1.
     */
    private fun refreshCheckBoxUi(mAlarmEventList: List<AlarmEvent>?) {
        LogUtil.e("shen", "====188====refreshCheckBoxUi==")
        // The list must be non-null.
        val checkData = checkData(mAlarmEventList!!)
        this.currentState = checkData
        if (checkData == STATE_NORMAL) {
            if (alarmInfoRequest?.tab_type == 0) {
                alarmInfoRequest?.check_type_state_event = 3
            } else if (alarmInfoRequest?.tab_type == 2) {
                alarmInfoRequest?.check_type_state_access = 3
            } else {
                alarmInfoRequest?.check_type_state_call = 3
            }
            binding?.ivCheck?.setImageResource(R.drawable.btn_checkbox_n)
        } else if (checkData == STATE_ALL) {
            if (alarmInfoRequest?.tab_type == 0) {
                alarmInfoRequest?.check_type_state_event = 2
            } else if (alarmInfoRequest?.tab_type == 2) {
                alarmInfoRequest?.check_type_state_access = 2
            } else {
                alarmInfoRequest?.check_type_state_call = 2
            }
            binding?.ivCheck?.setImageResource(R.drawable.btn_checkbox_pre)
        } else if (checkData == STATE_CHECK) {
            if (alarmInfoRequest?.tab_type == 0) {
                alarmInfoRequest?.check_type_state_event = 1
            } else if (alarmInfoRequest?.tab_type == 2) {
                alarmInfoRequest?.check_type_state_access = 1
            } else {
                alarmInfoRequest?.check_type_state_call = 1
            }
            binding?.ivCheck?.setImageResource(R.drawable.btn_singlebox_all)
        }
    }

    /**
     * @return STATE_NORMAL for none selected.<br></br>
     * STATE_ALL for all selected.<br></br>
     * STATE_CHECK for some selected.
     */
    fun checkData(checkList: List<AlarmEvent>): Int {
        // An empty list returns STATE_NORMAL, because the empty check comes before the size
        // comparison (0 == 0). The result is also stored in currentState.
        val trueItems: MutableList<AlarmEvent> = java.util.ArrayList<AlarmEvent>()
        for (alarmEvent in checkList) {
            if (alarmEvent.isCheck) {
                trueItems.add(alarmEvent)
            }
        }
        val state: Int
        state =
            if (trueItems.isEmpty()) { //none get selected
                STATE_NORMAL
            } else if (trueItems.size == checkList.size) { //all of them get selected
                STATE_ALL
            } else { //some get selected
                STATE_CHECK
            }
        currentState = state
        return state
    }

    /**
     * Counts checked items whose eventType is -10 or -11 and returns -12 only when exactly two
     * match, otherwise -1. Two checked items with the same one of these types also return -12.
     */
    fun checkAnData(checkList: List<AlarmEvent>): Int {
        val trueItems: MutableList<AlarmEvent> = java.util.ArrayList<AlarmEvent>()
        for (s in checkList) {
            if (s.isCheck && (s.eventType == -10 || s.eventType == -11)) {
                trueItems.add(s)
            }
        }
        return if (trueItems.size == 2) {
            -12
        } else {
            -1
        }
    }

    /**
     * Falls back to AlarmInfoRequest.TYPE_DATE when no request has been read yet.
     */
    fun getCheckedType(): Int = alarmInfoRequest?.type ?: AlarmInfoRequest.TYPE_DATE
}
