/*
 * Resolves which device and channel an activity works on from its launch intent, hands them to the
 * subclass's view model, and ties a network-unavailable overlay to that view model's load state.
 * onPreStart records in init whether a device and channel were found, and onCreate skips the
 * view-model wiring when they were not. In local mode the device is AppVariate.lanDevice and the
 * channel number is 1; otherwise uid and channel number come from the intent and the device from
 * DeviceManager. initIntent copies uid, channel number and connect mode into a given intent under
 * the same extra keys onPreStart reads.
 */
package com.taltalia.eye.device.ktx.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.taltalia.common.base.logI
import com.taltalia.core.R
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Consts
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil

abstract class BaseDeviceVMActivity<T : ViewBinding> : BaseVMActivity<T>() {
    /**
     * The device cid; it stays empty in local mode when there is no LAN device.
     */
    var uid: String = ""
        private set
    /**
     * Wanted channel number; getChannelOne matches it against the device's channels.
     */
    private var channelNo = 1
    private var connectMode = 1
    /**
     * When the intent sets this flag, onPreStart returns init as it stands and never calls the
     * view model's init.
     */
    private var jumpOnPreStart = false
    /**
     * Result of onPreStart: false when the device or channel is missing, which makes onCreate skip
     * initVM.
     */
    private var init = true

    /**
     * onPreStart initialises the instance returned here and initVM observes the instance returned
     * here, so both calls must yield the same object.
     */
    abstract fun getBaseViewModel(): BaseDeviceViewModel

    //连接模式为1时是本地连接
    protected open fun isLocalMode() = connectMode == 1

    override fun onPreStart(): Boolean {
        jumpOnPreStart = intent.getBooleanExtra("intent_jumponprestart_type", false)
        if (jumpOnPreStart) return init
        // A missing extra gives 0, which takes the remote path because only 1 counts as local.
        connectMode = intent.getIntExtra("intent_device_connect_mode", 0)
        val device: Device? = if (isLocalMode()) {
            channelNo = 1
            val lanDevice = AppVariate.lanDevice
            if (lanDevice != null) {
                uid = lanDevice.cid
            }
            lanDevice
        } else {
            uid = intent.getStringExtra("intent_device_uid") ?: "" //根据uid获取设备信息
            channelNo = intent.getIntExtra("intent_device_channel_num", 1)
            logI("uid: $uid ,channel: $channelNo")
            DeviceManager.getDevice(uid)
        }

        if (device != null) {
            // Fisheye devices take the first channel with fisheye enabled (null if none),
            // multi-channel devices the one matching channelNo, and all others onlyChannel.
            val channel = when {
                device.isFishDevice() -> {
                    device.channelList.firstOrNull { it.isFishEyeEnable }
                }

                device.isHaveMultiChannel() -> {
                    getChannelOne(device.channelList)
                }

                else -> {
                    device.onlyChannel
                }
            }
            if (channel != null) {
                logI("uid: $uid ,channel: $channelNo ,channel name: ${channel.chanName}")
                getBaseViewModel().init(device, channel, connectMode)
            } else {
                init = false
                logI("channel is null!")
            }
        } else {
            init = false
            logI("device is null!")
            showMessage(R.string.key_sdk_device_no_exist)
        }
        return init
    }

    override fun initIntent(intent: Intent) {
        super.initIntent(intent)
        intent.putExtra("intent_device_uid", uid)
        intent.putExtra("intent_device_channel_num", channelNo)
        intent.putExtra("intent_device_connect_mode", connectMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!init) return
        // The back button is only set when the title bar has a right button with no image yet.
        if (mTitleBar.rightImageButton != null && mTitleBar.rightImageButton.drawable == null) {
            setRightBackBtn()
        }
        initVM(getBaseViewModel())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initVM(viewModel: BaseDeviceViewModel) {
        val clNetworkUnavailable: ConstraintLayout? = binding.root.findViewById(R.id.cl_network_unavailable)
        val btRetry1: Button? = binding.root.findViewById(R.id.bt_retry1)
        val tvFailTips: TextView? = binding.root.findViewById(R.id.tv_fail_tip)
        // Returning true consumes every touch, so views under the visible overlay get none.
        clNetworkUnavailable?.setOnTouchListener { _, _ -> true }
        btRetry1?.setOnClickListener {
            // Retry is not attempted while offline; the user only gets a message.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(getString(R.string.key_general_network_unavailable))
                return@setOnClickListener
            }
            viewModel.retry()
        }
        viewModel.loadSuccessState.observe(this, Observer {
            when (it) {
                // Success and NO_INTERNET_PERMISSION both hide the overlay; NO_CONNECTION shows it
                // without the fail tip, and any other code shows both.
                Consts.ResultCode.SDK_ERROR_CODE_NO_ERROR, Consts.ResultCode.NO_INTERNET_PERMISSION -> clNetworkUnavailable?.visibility = View.GONE
                Consts.ResultCode.NO_CONNECTION -> {
                    clNetworkUnavailable?.visibility = View.VISIBLE
                    tvFailTips?.visibility = View.GONE
                }

                else -> {
                    clNetworkUnavailable?.visibility = View.VISIBLE
                    tvFailTips?.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun getChannelOne(channelList: List<Channel>): Channel {
        // With channelNo 3 and channels numbered 1 and 2, the first channel is returned; an empty
        // list throws.
        return channelList.firstOrNull { it.channelNo == channelNo } ?: channelList[0]
    }
}
