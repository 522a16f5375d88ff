/*
 * Shows one device's alarm events by building an AlarmInfoRequest from the fragment's arguments
 * and today's date and handing it to a child AlarmMsgEventInfoFragment placed in fl_content. The
 * title bar shows the device name, and its menu icon toggles the drawer through the injected
 * MainService. The page has no presenter logic and ignores refresh callbacks, so all loading
 * happens in the child.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentDeviceAlarmMessageBinding
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConst
import java.time.LocalDate

/**
 * One device's alarm messages, opened by MainService.switchDeviceAlarmMessageFragment (the alarm list's device
 * mode, playback): the alarm list's event page, asked for this device's messages of today.
 */
@Route(path = "/alarm/deviceAlarmMessage")
class DeviceAlarmMessageFragment :
    TitlebarBaseFragment<AlarmFragmentDeviceAlarmMessageBinding, IPresenter>(), OnRefreshInfoListener {

    /**
     * Filled in by ARouter injection; while it is null the menu tap does nothing, because of the
     * safe call below.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    /**
     * A shared presenter that does nothing, since this page has no logic of its own.
     */
    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        AlarmFragmentDeviceAlarmMessageBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        // Throws IllegalStateException if the fragment was created without arguments; a missing
        // key gives Bundle's default instead, which is null for strings, 0 for the channel number
        // and false for the flag.
        val args = requireArguments()
        val request = AlarmInfoRequest().apply {
            deviceName = args.getString(AppConst.ALARM_REQUEST_DEVICE_NAME)
            deviceUid = args.getString(AppConst.ALARM_REQUEST_DEVICE_CID)
            deviceChannelNO = args.getInt(AppConst.ALARM_REQUEST_DEVICE_CHANNELNO)
            isSearchHsDevice = args.getBoolean(AppConst.ALARM_REQUEST_DEVICE_HS)
            // Also put into qvDeviceUids, so the request names this one device.
            qvDeviceUids.add(deviceUid)
            check_device_state_event = AlarmInfoRequest.CHECK_STATE_NORMAL
            // The system clock in the default time zone decides which day "today" is.
            localDate = LocalDate.now()
        }
        setTitlebar(request.deviceName, R.drawable.selector_title_menu) {
            mainService?.toggleDrawer()
        }
        // After recreation the fragment manager restores the child itself, so adding only when
        // there are no children avoids stacking a second copy in fl_content.
        if (childFragmentManager.fragments.isEmpty()) {
            // commitAllowingStateLoss does not throw if state was already saved, but the add can
            // then be lost on restore.
            childFragmentManager.beginTransaction()
                .add(R.id.fl_content, AlarmMsgEventInfoFragment.newInstance(true, request))
                .commitAllowingStateLoss()
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
    }

    /**
     * Refresh requests are accepted and change nothing here.
     */
    override fun onRefresh(alarmInfoRequest: AlarmInfoRequest) {
    }
}
