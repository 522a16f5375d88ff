package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceActivityManualAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

@Route(path = "/deviceConfig/AlarmVoiceSetting")
class DeviceAlarmVoiceControlActivity : BaseDeviceVMActivity<DcDeviceActivityManualAlarmConfigVBinding>() {
    private val viewModel: DeviceAlarmVoiceControlViewModel by viewModel()
    private var adapter: DeviceManualAlarmVoiceAdapter? = null
    private var channelNo = 1

    override fun getViewBinding() = DcDeviceActivityManualAlarmConfigVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8898_AlarmAudio))
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
    }

    override fun initData() {
        channelNo = intent.getIntExtra("DevChNo", 1)
        viewModel.init()
        lifecycle.addObserver(viewModel)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.queryAlarmVoiceList(channelNo)
    }

    private fun select(name: String, ctrl: Int) {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        viewModel.setAlarmVoiceList(QvAlarmVoiceInfo().apply {
            id = channelNo
            this.ctrl = ctrl
            this.name = name
        })
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        alarmVoiceInfo.observe(this@DeviceAlarmVoiceControlActivity) { info ->
            val files = info?.fileList ?: return@observe
            files.forEach { it.isSelect = it.name == info.alarmlink }
            if (adapter == null) {
                adapter = DeviceManualAlarmVoiceAdapter(DeviceManager.getDevice(uid), files, { select(it, 7) }, { name, _ -> select(name, 3) }) { name, readOnly ->
                    // As the alarm audio screen: the saved copy plays (or stops), else the device's copy is fetched.
                    val file = File(viewModel.mPath, uid + name)
                    if (!file.exists()) viewModel.getAlarmVoiceFile(QvAlarmVoiceInfo().apply { id = channelNo; ctrl = 1; this.name = name; isReadOnly = readOnly })
                    else if (playState.value == 2 && playItem.value == name) viewModel.stopAlarmVoice() else viewModel.playAlarmVoice(file)
                }
                binding.rvList.adapter = adapter
            } else {
                adapter?.setData(files)
            }
        }
        notifySelectItem.observe(this@DeviceAlarmVoiceControlActivity) { name ->
            val files = alarmVoiceInfo.value?.fileList ?: return@observe
            files.forEach { it.isSelect = it.name == name }
            adapter?.setData(files)
        }
        playState.observe(this@DeviceAlarmVoiceControlActivity) { adapter?.setPlayStateUi(playItem.value ?: "", alarmVoiceInfo.value?.fileList, it ?: 0) }
        finishActivityState.observe(this@DeviceAlarmVoiceControlActivity) { finish() }
    }
}
