/*
 * Lets the user set share settings for several devices and then choose a friend to share them
 * with. Device ids arrive as "transfer_device", and each id that DeviceManager resolves is listed
 * with the presenter's local default ShareConfigParam. Tapping a row that is not an HsCloud device
 * opens MultipleDeviceShareConfigActivity for that device, and its returned param is written to
 * the row and to DeviceManager's device. The default-config path applies one returned param to
 * every device. The start button checks the network and opens friend search with the same ids, and
 * any other OK result closes this screen with OK.
 */
package com.taltalia.eye.device.manage.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivitySelectUserToShareBinding
import com.taltalia.eye.device.manage.ui.adapter.ShareMultipleListAdapter
import com.taltalia.eye.device.manage.ui.contract.SelectMultipleDeviceShareContract
import com.taltalia.eye.device.manage.ui.model.SelectMultipleDeviceShareModel
import com.taltalia.eye.device.manage.ui.presenter.SelectMultipleDeviceSharePresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.share.entity.ShareConfigParam

class SelectMultipleDeviceShareActivity : TitlebarBaseActivity<DmActivitySelectUserToShareBinding, SelectMultipleDeviceShareContract.Presenter>(), SelectMultipleDeviceShareContract.View {

    /**
     * Request codes that onActivityResult uses to tell apart the per-device config, friend search
     * and default config screens.
     */
    val REQUEST_DEVICE_CONFIG = 100
    val REQUEST_SEARCH_FRIEND = 101
    val REQUEST_DEVICE_CONFIG_DEFAULT = 102
    private var listAdapter: ShareMultipleListAdapter? = null
    /**
     * Filled in processLogic from the presenter, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configParam: ShareConfigParam
    /**
     * Raw ids from the intent, kept to pass to friend search and to look devices up again when a
     * default param returns.
     */
    private var stringArrayListExtra : ArrayList<String>? = null
    /**
     * Holds only the ids DeviceManager resolves, so positions can differ from the id list: ids [a,
     * b, c] with b unknown give [A, C], and row 1 is c.
     */
    private val deviceList = ArrayList<Device>()
    /**
     * Row of the last tap, read when REQUEST_DEVICE_CONFIG returns so the param goes to that
     * device.
     */
    private var currentIndex: Int = 0

    override fun createPresenter(): SelectMultipleDeviceShareContract.Presenter {
        return SelectMultipleDeviceSharePresenter(SelectMultipleDeviceShareModel(), this)
    }

    override fun getViewBinding(): DmActivitySelectUserToShareBinding {
        return DmActivitySelectUserToShareBinding.inflate(inflater)
    }

    override fun showMFADialog() { }

    override fun processLogic() {
        super.processLogic()
        configParam = p.getLocalDefaultShareConfigParam()
    }

    /**
     * 转跳到多设备分享设置默认配置
     */
    private fun jumpToSetDefaultShareConfig() {
        val intent = Intent(activity, MultipleDeviceShareConfigActivity::class.java)
        // ISDSC true starts the config screen with no device id, so its result is treated as the
        // default for all devices.
        intent.putExtra("ISDSC", true)
        startActivityForResult(intent, REQUEST_DEVICE_CONFIG_DEFAULT)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_share))
        stringArrayListExtra = intent.getStringArrayListExtra("transfer_device")
        // Cleared first so that running initView again does not list devices twice.
        deviceList.clear()
        stringArrayListExtra?.forEach {
            DeviceManager.getDevice(it)?.let { device ->
                device.shareConfigParam = p.localDefaultShareConfigParam
                deviceList.add(device)
            }
        }
        binding?.apply {
            rvList.layoutManager = LinearLayoutManager(this@SelectMultipleDeviceShareActivity)
            listAdapter = ShareMultipleListAdapter()
            listAdapter?.setNewData(deviceList)
            rvList.adapter = listAdapter
            listAdapter?.setOnItemClickListener { _, _, position ->
                currentIndex = position
                val device = deviceList[position]
                // HsCloud devices have no tap action, so no config screen opens for them.
                if (!device.isHsCloudDevice()) {
                    val intent = Intent(activity, MultipleDeviceShareConfigActivity::class.java)
                    intent.putExtra("dev_uId", device.cid)
                    intent.putExtra("ISDSC", false)
                    intent.putExtra("shareMode", "whole")
                    intent.putExtra("shareConfigParam", device.shareConfigParam)
                    startActivityForResult(intent, REQUEST_DEVICE_CONFIG)
                }
            }
            btStartShare.setOnClickListener {
                // Without a network only a message is shown and friend search is not opened.
                if (!NetworkUtils.isNetworkAvailable(this@SelectMultipleDeviceShareActivity)) {
                    showMessage(R.string.key_general_network_unavailable)
                    return@setOnClickListener
                }
                val intent = Intent(activity, FriendsMultipleDeviceShareSearchActivity::class.java)
                intent.putExtra("shareMode", "whole")
                intent.putStringArrayListExtra("transfer_device",
                    stringArrayListExtra
                )
                startActivityForResult(intent, REQUEST_SEARCH_FRIEND)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //分享设备相关
        if (requestCode == REQUEST_DEVICE_CONFIG_DEFAULT && resultCode == Activity.RESULT_OK) {
            // A missing param in the result leaves every device's param unchanged.
            val param = data?.getParcelableExtra<ShareConfigParam>("shareConfigParam")
            if (param != null) {
                //把参数赋值给全部的device
                stringArrayListExtra?.forEach { deviceId ->
                    val device = DeviceManager.getDevice(deviceId)
                    if (device != null) {
                        device.shareConfigParam = param
                    }
                }
                deviceList.forEach {
                    it.shareConfigParam = param
                }
            }

        } else if (requestCode == REQUEST_DEVICE_CONFIG && resultCode == Activity.RESULT_OK) {
            val shareConfigParam = data?.getParcelableExtra<ShareConfigParam>("shareConfigParam")
            shareConfigParam?.let {
                // currentIndex indexes deviceList, so the device is looked up by the cid of that
                // entry.
                DeviceManager.getDevice(deviceList[currentIndex].cid)?.let {
                    it.shareConfigParam = shareConfigParam
                }
                // The list entry also gets the param, so reopening that row passes the edited
                // value.
                deviceList[currentIndex].shareConfigParam = shareConfigParam            }
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
