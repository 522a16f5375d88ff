package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceCustomRingNameBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DeviceAlarmDisarmTimeActivity : BaseDeviceVMActivity<DcActivityDeviceCustomRingNameBinding>() {
    private val viewModel: DeviceAlarmDisarmVViewModel by viewModel()
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { isLenient = false }

    override fun getViewBinding() = DcActivityDeviceCustomRingNameBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8849_DisarmOnce))
        val request = intent.getSerializableExtra("time") as? SetAlarmDisarmRequest ?: SetAlarmDisarmRequest()
        binding.etName.hint = getString(R.string.dc_disarm_time_hint)
        binding.etName.setText(request.Period.e)
        binding.btSave.setOnClickListener {
            val end = binding.etName.text.toString().trim()
            val valid = try {
                format.parse(end)!!.time > (request.Period.s?.let { format.parse(it)?.time } ?: 0L)
            } catch (e: ParseException) {
                false
            }
            if (!valid) {
                showMessage(R.string.general_param_error)
                return@setOnClickListener
            }
            request.Period.e = end
            setResult(Activity.RESULT_OK, Intent().putExtra("time", request))
            finish()
        }
    }

    override fun initData() {}

    override fun startObserve() = viewModel
}
