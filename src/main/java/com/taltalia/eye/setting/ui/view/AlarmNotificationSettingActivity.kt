/*
 * Changes the alarm push settings through the presenter and keeps three local options in SpUtil.
 * initView shows the stored local options, and processLogic asks the presenter for the push state
 * and the time range. The callbacks showNotificationState and showAlarmTime then render the
 * results. Tapping the switch flips it at once and sends the new state, and the time row opens two
 * time pickers in turn. The checkboxes write straight to SpUtil with no presenter call.
 */
package com.taltalia.eye.setting.ui.view

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityAlarmNotificationSettingBinding
import com.taltalia.eye.setting.ui.contract.AlarmNotificationContract
import com.taltalia.eye.setting.ui.model.AlarmNotificationModel
import com.taltalia.eye.setting.ui.presente.AlarmNotificationPresenter
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo

/** Alarm push settings: the push switch, the daily push time range, and do not disturb, sound and vibration. */
class AlarmNotificationSettingActivity :
    TitlebarBaseActivity<SettingActivityAlarmNotificationSettingBinding, AlarmNotificationContract.Presenter>(),
    AlarmNotificationContract.View {

    override fun createPresenter(): AlarmNotificationContract.Presenter = AlarmNotificationPresenter(AlarmNotificationModel(), this)

    override fun getViewBinding() = SettingActivityAlarmNotificationSettingBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_settings))
        binding.ovNotification.setName(getString(R.string.key_alarm_settings))
        binding.tvAlarmSetting.setText(R.string.setting_push_time)
        binding.cbConfigAlarmNoDisturb.isChecked = SpUtil.getInstance().noDisturb
        binding.cbConfigAlarmSound.isChecked = SpUtil.getInstance().notificationSound
        binding.cbConfigAlarmVibration.isChecked = SpUtil.getInstance().vibration
    }

    override fun processLogic() {
        p.queryNotificationConfig()
        p.queryAlarmTime()
    }

    override fun setListener() {
        binding.ovNotification.setOnClickListener {
            // The switch and the time row change before the request is sent, and nothing here
            // reverts them if the request fails.
            val open = !binding.ovNotification.switchStatus
            binding.ovNotification.switchStatus = open
            binding.alarmMessageTime.visibility = if (open) View.VISIBLE else View.GONE
            p.switchNotificationConfig(QvAlarmPushStateInfo(open))
        }
        binding.alarmMessageTime.setOnClickListener { pickTime(AlarmNotificationModel.START) }
        binding.cbConfigAlarmNoDisturb.setOnCheckedChangeListener { _, checked -> SpUtil.getInstance().noDisturb = checked }
        binding.cbConfigAlarmSound.setOnCheckedChangeListener { _, checked -> SpUtil.getInstance().notificationSound = checked }
        binding.cbConfigAlarmVibration.setOnCheckedChangeListener { _, checked -> SpUtil.getInstance().vibration = checked }
    }

    /** Picks the start of the range, then the end; each bound is saved as it is picked. */
    private fun pickTime(startOrEnd: String) {
        // Splits the shown "start-end" text. With no dash there is one entry, so the end is
        // missing and the default or the picked time fills in for it.
        val current = binding.tvAlarmSettingTime.text.split("-")
        val shown = (if (startOrEnd == AlarmNotificationModel.START) current.getOrNull(0) else current.getOrNull(1)) ?: "00:00:00"
        val parts = shown.trim().split(":")
        // The picker opens at the shown bound's hour and minute, or 0:00 if they don't parse.
        // Start picks get second 00 and end picks get 59, so picking 08:30 and then 22:15 gives
        // 08:30:00-22:15:59.
        TimePickerDialog(this, { _, hour, minute ->
            val time = String.format("%02d:%02d:%s", hour, minute, if (startOrEnd == AlarmNotificationModel.START) "00" else "59")
            // Each bound is sent as soon as it is picked, so cancelling the end picker still keeps
            // the new start.
            p.setAlarmTime(time, startOrEnd)
            val start = if (startOrEnd == AlarmNotificationModel.START) time else current.getOrNull(0) ?: time
            val end = if (startOrEnd == AlarmNotificationModel.START) current.getOrNull(1) ?: time else time
            // The label changes locally without waiting for the request's result.
            binding.tvAlarmSettingTime.text = "$start-$end"
            // Only a start pick chains to the end picker; the end pick ends the sequence.
            if (startOrEnd == AlarmNotificationModel.START) pickTime("end")
        }, parts.getOrNull(0)?.toIntOrNull() ?: 0, parts.getOrNull(1)?.toIntOrNull() ?: 0, true).show()
    }

    override fun showNotificationState(qvAlarmPushStateInfo: QvAlarmPushStateInfo) {
        // A null pushResStatus counts as off.
        val open = qvAlarmPushStateInfo.pushResStatus == true
        binding.ovNotification.switchStatus = open
        binding.alarmMessageTime.visibility = if (open) View.VISIBLE else View.GONE
    }

    override fun showAlarmTime(time: String) {
        binding.tvAlarmSettingTime.text = time
    }
}
