/*
 * Lists the channels of every alarm-capable device and opens an alarm setting screen for the
 * tapped one. initData fills the list once. On a tap, the channel's device ability chooses the new
 * or the old settings activity, and the channel goes along wrapped in a ChannelCard under the
 * "channel_card" extra.
 */
package com.taltalia.eye.alarm.ui.view

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmActivitySelectChannelBinding
import com.taltalia.eye.alarm.ui.adapter.AlarmDeviceItemInfoAdapter
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/** The channels whose alarm push can be set; a tap opens the setting screen the device's ability asks for. */
class SelectAlarmSettingChannelActivity : BaseVMActivity<AlarmActivitySelectChannelBinding>() {
    private val adapter = AlarmDeviceItemInfoAdapter()

    override fun getViewBinding() = AlarmActivitySelectChannelBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel? = null

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_settings))
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val channel = adapter.data[position]
            // A missing device or ability counts as false, so the old screen opens.
            val newSetting = channel.device?.deviceAbility?.isSupportNewAlarmSetting == true
            startActivity(Intent(this, if (newSetting) NewAlarmSettingDetailActivity::class.java else AlarmSettingDetailActivity::class.java)
                .putExtra("channel_card", ChannelCard(channel)))
        }
    }

    override fun initData() {
        // Channels are flattened in device order; devices whose isSupportAlarm is false add none.
        adapter.setNewData(DeviceManager.getDeviceList().filter { it.isSupportAlarm }.flatMap { it.subChannelList })
    }
}
