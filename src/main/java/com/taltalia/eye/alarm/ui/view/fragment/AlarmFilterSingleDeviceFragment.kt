/*
 * Shows the channels of the device named in the alarm request as a check list and writes the picks
 * back into the request. The device is forced expanded so its channels show beneath it. Each
 * channel's open state is seeded from the request's cid:id entries, and every check change
 * rewrites those entries from the list the adapter refills in place.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.ui.adapter.AlarmFilterDeviceAdapter
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.manager.DeviceManager

/** The channels of the one device whose alarms are shown; the checked ones are searched. */
class AlarmFilterSingleDeviceFragment : Fragment() {
    private var alarmInfoRequest: AlarmInfoRequest? = null

    companion object {
        fun newInstance(alarmInfoRequest: AlarmInfoRequest?, deviceFilter: Boolean): AlarmFilterSingleDeviceFragment {
            val fragment = AlarmFilterSingleDeviceFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("alarm_request", alarmInfoRequest)
                putBoolean("alarm_request_device_filter", deviceFilter)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest?
        val list = mutableListOf<IType>()
        // If no device is found the list stays empty and nothing is shown.
        DeviceManager.getDevice(alarmInfoRequest?.deviceUid)?.let { device ->
            device.setExpand(true)
            device.subChannelList.forEach { channel ->
                channel.isOpenStatus = alarmInfoRequest?.checkDeviceChannel?.let { it.isEmpty() || it.contains(channel.cid + ":" + channel.getId()) } ?: true
            }
            list.add(device)
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = AlarmFilterDeviceAdapter(list).apply {
                setOnRefreshCheckListener(object : AlarmFilterDeviceAdapter.OnRefreshCheckListener {
                    override fun onRefresh() {
                        // The entries are cleared and re-added from every device, so they match
                        // the checks; unchecking all leaves the list empty, which the seeding
                        // above reads as all channels.
                        alarmInfoRequest?.checkDeviceChannel?.apply {
                            clear()
                            list.filterIsInstance<Device>().forEach { d ->
                                d.subChannelList.filter { it.isOpenStatus }.forEach { add(it.cid + ":" + it.getId()) }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Empty when there is no request.
     */
    fun getCheckedDeviceUid(): String = alarmInfoRequest?.deviceUid ?: ""
}
