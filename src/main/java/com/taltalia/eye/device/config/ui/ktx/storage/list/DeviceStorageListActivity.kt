/*
 * Shows the device's disks as a list, built straight from the SDK's storage answer rather than
 * through the view model. initData sets up the list and sends the request. The callback either
 * shows the SDK error or builds a fresh adapter with one row per reported disk.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceChannelListBinding
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyAdapter
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.info.ModifyDataInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The device's disks: name, state and free of total space. */
class DeviceStorageListActivity : BaseDeviceVMActivity<DcActivityDeviceChannelListBinding>() {
    private val viewModel: DeviceDetailVViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceChannelListBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        QvDeviceSDK.getInstance().getStorageInfo(uid, LoadListener {
            // On failure the error message is shown and the list keeps no adapter.
            if (!it.retSuccess()) {
                showMessage(QvSdkErrorUtil.getSdkResult(it.code))
                return@LoadListener
            }
            // A null disk list gives an empty list. Each row's label fills dc_storage_disk with
            // name, status, free and total, and the row carries the disk id as text.
            binding.rvList.adapter = DeviceModifyAdapter(it.result.hddList.orEmpty().map { hdd ->
                ModifyDataInfo(getString(R.string.dc_storage_disk, hdd.name, hdd.status, hdd.free, hdd.total), hdd.diskId.toString(), "")
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.dc_storage_manage))

    override fun startObserve(): KtxBaseViewModel = viewModel
}
