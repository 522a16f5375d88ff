/*
 * Shows a device channel's alarm voice files in a list and lets the user play, select, delete and,
 * when allowed, record new ones. Actions from the list adapter and the add button become
 * QvAlarmVoiceInfo requests with a ctrl value, which are passed to
 * DeviceAlarmVoiceControlViewModel. The activity observes that view model's LiveData to refresh
 * the list, the playback state, the empty view and the storage text. A file is played from local
 * storage when it already exists and fetched through the view model otherwise. The list is
 * reloaded after the recording screen returns RESULT_OK, and playback is stopped whenever the
 * activity stops.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceActivityManualAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

@Route(path = "/deviceConfig/ManualAlarmVoiceSetting")
class DeviceManualAlarmVoiceControlActivity : BaseDeviceVMActivity<DcDeviceActivityManualAlarmConfigVBinding>(), LifecycleOwner {

    private val viewModel: DeviceAlarmVoiceControlViewModel by viewModel()
    private lateinit var uId: String
    private var device: Device? = null
    private var alarmVoiceAdapter: DeviceManualAlarmVoiceAdapter? = null
    /**
     * Set when initData clears a value the view model already held, so the observer ignores that
     * one null emission instead of reading fields from it.
     */
    private var isAlarmVoiceInfo = false
    private var isIot = false
    /**
     * Free device space from the last list result; recording is refused at 160,000 or below, and
     * the value is passed on to the recording screen.
     */
    private var freespace = 0L
    private var maxSize = 0


    /**
     * True once the reported file count has reached the reported maximum.
     */
    private var fileCountFull = false
    /**
     * Read from the intent in initView; initData only adds the record button when this is already
     * 1 at that point.
     */
    private var isSupportManualAlarmAudioUpload = 0 // 不支持

    /**
     * Name of the file whose play state the adapter shows; updated from the list result, the
     * playItem LiveData and checkFile.
     */
    private var currentPlay: String = ""
    private var fileList: List<QvDeviceAlarmVoiceInfo.File>? = null
    /**
     * Last play state from the view model, -1 before any arrives; checkFile treats 2 as playing.
     */
    private var currentState = -1
    private var channelNo = 0

    override fun getViewBinding(): DcDeviceActivityManualAlarmConfigVBinding = DcDeviceActivityManualAlarmConfigVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // A missing extra yields the text "null" here rather than an exception.
        uId = intent.getStringExtra("intent_device_uid").toString()
        // The channel defaults to 1 and is copied into the view model before init, so its queries
        // target that channel.
        channelNo = intent.getIntExtra("DevChNo", 1)
        isIot = intent.getBooleanExtra("intent_iot_device", false)
        viewModel.channelNo1.value = (channelNo)
        viewModel.init()
        lifecycle.addObserver(viewModel)

        // Without a network only the load result is set; nothing is queried, no button is added
        // and the IPS title is not applied.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }

        device = DeviceManager.getDevice(uId)
        // The record button checks the network and audio permission, then the file count and free
        // space, before opening the recording screen with the space, channel and name length
        // limit.
        if (isSupportManualAlarmAudioUpload == 1) {
            setRightBtn(R.drawable.selector_add_dev) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setRightBtn
                }
                QvPermissionUtils.recordAudio(mContext) {
                    if (fileCountFull) { //文件个数上限
                        ToastUtils.showL(getString(R.string.key_record_sound__file_max_count))
                    } else if (freespace <= 160 * 1000) {
                        ToastUtils.showL(getString(R.string.key_record_message_file_no_space))
                    } else {
                        val intent = Intent(mContext, DeviceSoundMessageConfigActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("alarm_sound_max_capacity", freespace)
                        intent.putExtra("DevChNo", channelNo)
                        intent.putExtra("maxNameSize", maxSize)
                        // onActivityResult does not check the request code; any OK result reloads
                        // the list.
                        startActivityForResult(intent, 0)
                    }
                }
            }
        }
        if (viewModel.alarmVoiceInfo.value != null) {
            viewModel.alarmVoiceInfo.value = null
            isAlarmVoiceInfo = true
        }
        viewModel.isIotLiveData.postValue(isIot)
        viewModel.queryAlarmVoiceList(channelNo)

        // IPS devices get the audio library title in place of the alarm audio title.
        if (device != null && device!!.isIpsDevice) {
            setTitlebar(getString(R.string.K9778_IPSpeaker_AudioLibrary))
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K8898_AlarmAudio))

        isSupportManualAlarmAudioUpload = intent.getIntExtra("manual_alarm_audio_upload", 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload happens only for an OK result and only while the network is up.
        if (resultCode == Activity.RESULT_OK) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.setLoadRet(-997)
                return
            }
            viewModel.queryAlarmVoiceList(channelNo)
        }
    }

    private fun checkFile(currentPlay: String, isReadOnly: Boolean?) {
        // No separator is added between uId and the name: uId "A1" and name "b.wav" give
        // mPath/A1b.wav.
        val file = File(viewModel.mPath + "/" + uId + currentPlay)
        if (file.exists()) {
            // A tap on the file that is playing while the state is 2 stops playback instead of
            // starting it again; a tap on another file stops the current one and plays the new one.
            val isSamePlaying = currentState == 2 && this.currentPlay == currentPlay
            if (currentState == 2) {
                stopAlarmVoice()
            }
            if (!isSamePlaying) {
                this.currentPlay = currentPlay
                playAlarmVoice(file)
            }
        } else {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return
            }
            // A missing file is requested from the device through the view model; this method does
            // not play it afterwards.
            downLoadAlarmVoice(currentPlay, isReadOnly)
        }
    }

    private fun downLoadAlarmVoice(fileName: String, isReadOnly: Boolean?) {
        val queryParams = QvAlarmVoiceInfo()
        queryParams.id = channelNo
        // ctrl 1 is the value this screen sends to fetch one file by name.
        queryParams.ctrl = 1
        queryParams.name = fileName
        queryParams.isReadOnly = isReadOnly
        viewModel.getAlarmVoiceFile(queryParams)
    }

    /**
     * The first result builds the adapter and sets up the RecyclerView once; later results only
     * swap the data, so the divider is never added twice.
     */
    private fun initAdapter(fileList: List<QvDeviceAlarmVoiceInfo.File>) {
        if (alarmVoiceAdapter == null) {
            val device = DeviceManager.getDevice(uId)
            alarmVoiceAdapter = DeviceManualAlarmVoiceAdapter(
                device,
                fileList,
                { playName->
                    stopAlarmVoice()
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@DeviceManualAlarmVoiceAdapter
                    }
                    saveAlarmVoice(7, playName)
                },
                {fileName,_->
                    val dialog = MyDialog2(mContext)
                    dialog.setMessage(getString(R.string.key_record_delete_alarm_sound))
                    dialog.setPositiveClickListener(R.string.key_ok) {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setPositiveClickListener
                        }
                        saveAlarmVoice(3, fileName)
                        dialog.dismiss()
                    }

                    dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
                    dialog.show()
                }
            ) { item,b -> checkFile(item,b) }

            binding.rvList.layoutManager = LinearLayoutManager(mContext)
            val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            val dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)
            if (dividerDrawable != null) {
                dividerItemDecoration.setDrawable(dividerDrawable)
            }
            binding.rvList.addItemDecoration(dividerItemDecoration)
            binding.rvList.adapter = alarmVoiceAdapter
        } else {
            alarmVoiceAdapter?.setData(fileList)
        }
    }

    private fun playAlarmVoice(file: File) {
        viewModel.playAlarmVoice(file)
    }


    /**
     * Shared by select and delete: the ctrl value picks the operation and the name picks the file,
     * always on the current channel.
     */
    private fun saveAlarmVoice(ctrl: Int, newName: String) {
        val queryInfo = QvAlarmVoiceInfo()
        queryInfo.id = (channelNo)
        queryInfo.ctrl = (ctrl)
        queryInfo.name = (newName)
        viewModel.setAlarmVoiceList(queryInfo)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showStatus(state: Int) {
        // Stored before the adapter update so that a later checkFile sees the newest state.
        currentState = state
        alarmVoiceAdapter?.setPlayStateUi(currentPlay, fileList, state)
    }

    private fun stopAlarmVoice() {
        viewModel.stopAlarmVoice()
    }

    /**
     * Stops playback whenever the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        stopAlarmVoice()
    }

    override fun startObserve() = viewModel.apply {
        alarmVoiceInfo.observe(this@DeviceManualAlarmVoiceControlActivity) {
            if (isAlarmVoiceInfo) {
                // 跳过initData中重置的值
                isAlarmVoiceInfo = false
                return@observe
            }
            freespace = it.freespace
            // Example: filenum 10 with filemax 10 sets fileCountFull and blocks recording.
            fileCountFull = it.filenum >= it.filemax
            maxSize = it.namemax
            // A null fileList leaves the previous list, adapter and currentPlay untouched, while
            // space and limits still update.
            it.fileList?.let { fileList ->
                this@DeviceManualAlarmVoiceControlActivity.fileList = fileList
                currentPlay = it.alarmlink
                initAdapter(fileList)
            }
            // 页面刷新
            if (device != null && device!!.isIpsDevice) {
                binding.tvSpace.visibility = View.VISIBLE
                // Integer division truncates to whole units: 5,767,168 / 1,048,576 shows as 5.
                val settingSpace = freespace / (1024.toLong() * 1024)
                val settingMaxSpace = it.maxspace / (1024.toLong() * 1024)
                binding.tvSpace.text = (getString(R.string.K9784_IPSpeaker_FreeSpace) + " " + settingSpace + " M " +
                        getString(R.string.K9785_IPSpeaker_Total) + " " + settingMaxSpace + " M ")
            }
        }
        notifySelectItem.observe(this@DeviceManualAlarmVoiceControlActivity) {
            // Only the file whose name matches the emitted value stays selected; every other file
            // is cleared.
            fileList?.forEach { file -> file.isSelect = file.name == it }
            alarmVoiceAdapter?.setData(fileList)
        }
        playItem.observe(this@DeviceManualAlarmVoiceControlActivity) { currentPlay = it!! }
        playState.observe(this@DeviceManualAlarmVoiceControlActivity) { state -> showStatus(state!!) }
        emptyState.observe(this@DeviceManualAlarmVoiceControlActivity) {
            // The empty view is shown only for IPS devices; other devices hide it even when the
            // list is empty.
            if (it!! && device != null && device!!.isIpsDevice) {
                binding.rlNoMessageView.imgBgc.setImageResource(R.drawable.device_no_favorite_channel)
                binding.rlNoMessageView.root.visibility = View.VISIBLE
                binding.rlNoMessageView.tvTip.text = (getString(R.string.key_no_data))
            } else binding.rlNoMessageView.root.visibility = View.GONE
        }
        finishActivityState.observe(this@DeviceManualAlarmVoiceControlActivity) {
            // IoT devices stay on screen with the load result set and the right button hidden;
            // other devices close the screen.
            val device = DeviceManager.getDevice(uId)
            if (device != null && device.isIotDevice) {
                viewModel.setLoadRet(-997, false)
                setRightImageButtonVisible(false)
            } else {
                finish()
            }
        }
    }

}
