/*
 * Sets up the device access screen: it titles the bar, hides the title bar's right button and
 * opens UserManagementActivity when the user row is tapped. The device uid received under
 * "intent_device_uid" is forwarded under the same key. A tap is refused with a message while no
 * network is connected. One BaseDeviceViewModel instance serves both as the observed and the base
 * view model.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserAccessBinding
import com.taltalia.qvlib.util.QvNetUtil

class UserAccessActivity : BaseDeviceVMActivity<ActivityAcUserAccessBinding>() {
    private val viewModel = BaseDeviceViewModel()
    override fun startObserve(): BaseDeviceViewModel? = viewModel

    override fun getViewBinding(): ActivityAcUserAccessBinding {
        return ActivityAcUserAccessBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K10139_Access))

        //hide title bar button
        mTitleBar!!.rightImageButton.visibility = View.GONE

        // The uid is read once during setup. If the extra is absent it is null, and null is what
        // gets forwarded.
        val uid = intent.getStringExtra("intent_device_uid")
        binding.ovUser.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            val intent = Intent(this, UserManagementActivity::class.java)
            intent.putExtra("intent_device_uid", uid)
            startActivity(intent)
        }
    }
}
