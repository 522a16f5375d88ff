/*
 * Shows the device's alarm sound files as rows with select, play and delete controls, and reports
 * each tap by file name through the constructor callbacks. The playing look comes from two fields
 * set by setPlayStateUi: a row is drawn as playing only when the state is 2 and its name equals
 * the stored name. Rows are refreshed by replacing the whole list, so callers pass the current
 * list whenever the play state changes.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.entity.Device
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class DeviceManualAlarmVoiceAdapter(
    private val device: Device?,
    fileList: List<QvDeviceAlarmVoiceInfo.File>,
    private val onSelect: (String) -> Unit,
    private val onDelete: (String, Int) -> Unit,
    private val onPlay: (String, Boolean?) -> Unit,
) : BaseQuickAdapter<QvDeviceAlarmVoiceInfo.File, BaseViewHolder>(R.layout.dc_item_alarm_voice, fileList.toMutableList()) {
    /**
     * Name of the file currently playing; starts empty.
     */
    private var playing = ""
    /**
     * Starts at -1; only the value 2 makes the matching row show the stop icon.
     */
    private var playState = -1

    override fun convert(helper: BaseViewHolder, item: QvDeviceAlarmVoiceInfo.File) {
        helper.setText(R.id.tv_name, item.name)
        helper.setImageResource(R.id.iv_select, if (item.isSelect) R.drawable.device_plan_select else R.drawable.device_select_normal)
        helper.getView<android.view.View>(R.id.iv_select).contentDescription = mContext.getString(if (item.isSelect) R.string.word_selected else R.string.word_select)
        helper.setImageResource(R.id.iv_play, if (playState == 2 && item.name == playing) R.drawable.play_light_pre else R.drawable.play_light_n)
        helper.getView<android.view.View>(R.id.iv_play).contentDescription = mContext.getString(if (playState == 2 && item.name == playing) R.string.play_tour_stop else R.string.word_play)
        // Read-only files get no delete button, so onDelete is only reachable for the other files.
        helper.setVisible(R.id.iv_delete, !item.isReadonly)
        helper.setImageResource(R.id.iv_delete, R.drawable.device_icon_operation_delete_device)
        // Tapping a row that is already selected does nothing, so onSelect fires only when the
        // selection would change.
        helper.getView<android.view.View>(R.id.tv_name).setOnClickListener { if (!item.isSelect) onSelect(item.name) }
        helper.getView<android.view.View>(R.id.iv_select).setOnClickListener { if (!item.isSelect) onSelect(item.name) }
        // adapterPosition is read when the button is tapped, so it gives the row's position at
        // that moment.
        helper.getView<android.view.View>(R.id.iv_delete).setOnClickListener { onDelete(item.name, helper.adapterPosition) }
        helper.getView<android.view.View>(R.id.iv_play).setOnClickListener { onPlay(item.name, item.isReadonly) }
    }

    fun setData(list: List<QvDeviceAlarmVoiceInfo.File>?) {
        // A null list clears the rows.
        setNewData(list?.toMutableList() ?: mutableListOf())
    }

    /**
     * Both fields are set before setData, so the rebinding that setData triggers already sees the
     * new play state.
     */
    fun setPlayStateUi(currentPlay: String, list: List<QvDeviceAlarmVoiceInfo.File>?, state: Int) {
        playing = currentPlay
        playState = state
        setData(list)
    }
}
