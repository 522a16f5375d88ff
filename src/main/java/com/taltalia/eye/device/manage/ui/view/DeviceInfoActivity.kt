/*
 * Shows and edits the settings of one stored device, looked up from the launching intent's
 * "dev_uId" extra. initView loads that device into the lateinit field, and showDeviceInfoView then
 * fills the labels and hides rows according to the device's kind. setListener ties each row to a
 * MyDialog2 edit dialog or to a bottom list dialog. Confirmed edits are checked locally and then
 * passed to the modify and delete calls on p, whose success callbacks (the showModify...Succeed
 * methods) refresh labels from the shared device object. Stream choices skip p and go straight to
 * the device and DeviceManager, while preview and deletion report back to the caller with result
 * codes 100 and 101.
 */
package com.taltalia.eye.device.manage.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.taltalia.common.base.singleClick
import com.taltalia.eye.device.add.common.DeviceAddHelper
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceInfoBinding
import com.taltalia.eye.device.manage.ui.adapter.AddDevDialogAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract
import com.taltalia.eye.device.manage.ui.model.DeviceInfoModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceInfoPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText
import com.taltalia.qvlib.util.QvNetUtil

/**
 * Acts as the contract's view side. Every listener and callback reads the lateinit device, so it
 * relies on initView having loaded it first.
 */
class DeviceInfoActivity : TitlebarBaseActivity<DmActivityDeviceInfoBinding, DeviceInfoPresenter>(),
    DeviceInfoContract.View {

    companion object {
        /**
         * Request code that onActivityResult requires before it accepts a returned device name.
         */
        private const val REQUEST_MODIFY_DEVICE_NAME = 1
    }

    /**
     * Loaded lazily so the resources are read only once the activity is attached. Index i holds
     * the label for stream value i + 1.
     */
    private val streamStrArr by lazy { resources.getStringArray(R.array.maliu) }
    private val playbackStreamStrArr by lazy { resources.getStringArray(R.array.maliu_playback) }
    /**
     * Remembers which stream label opened the list dialog. setDialogList reads it to decide
     * whether the pick is saved as the preview stream or the playback stream.
     */
    private var mCurrentStreamTv: TextView? = null
    /**
     * Set only by getIntentDevice when the id resolves. Any code that runs after a failed lookup
     * must check ::device.isInitialized before touching it.
     */
    private lateinit var device: Device

    override fun createPresenter() = DeviceInfoPresenter(DeviceInfoModel(), this)

    override fun getViewBinding() = DmActivityDeviceInfoBinding.inflate(layoutInflater)

    /**
     * 检查输入的ip格式是否正确，验证是否有效
     *
     * @param ip 输入的ip地址
     * @return ip地址的有效性
     */
    private fun checkInputIpValid(ip: String): Boolean {
        // The checks run in order and stop at the first failure, each showing its own message:
        // empty text, then IP-or-domain format, then a stored device whose cid equals the text.
        if (TextUtils.isEmpty(ip)) {
            showMessage(R.string.key_ip_cannot_empty)
            return false
        }
        if (!InputCheckHelper.checkIpOrDomainFormat(ip)) {
            showMessage(R.string.key_ip_format_error)
            return false
        }
        // forEach is inline, so the return false inside it leaves checkInputIpValid itself, not
        // just the lambda.
        DeviceManager.getDeviceList().forEach {
            if (ip == it.cid) {
                showMessage(R.string.key_share_device_exist)
                return false
            }
        }
        return true
    }

    /**
     * Clamps typed port numbers. Both port dialogs call it after dialog.show() on the dialog's
     * edit field.
     */
    private fun editPortTextViewListener(text: ProhibitCopyEditText) {
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // 端口号超出范围时限制为最大值
                    if (s.isNullOrEmpty()) return
                    val port = s.toString().toIntOrNull()
                    // For example, "70000" becomes "65535". "99999999999" overflows Int, so
                    // toIntOrNull returns null and the text also becomes "65535". The replace
                    // fires afterTextChanged again, but "65535" passes the check, so it does not
                    // loop.
                    if (port == null || port > 65535) {
                        s.replace(0, s.length, "65535")
                    }
                }

            })
    }

    private fun getIntentDevice(): Device? {
        // As a side effect, a found device is stored in the lateinit field. A missing intent or an
        // unknown id returns null and leaves the field unset.
        intent?.let {
            DeviceManager.getDevice(it.getStringExtra("dev_uId")).let { device ->
                if (device != null) {
                    this.device = device
                }
                return device
            }
        }
        return null
    }

    private fun initDeviceInfoView() {
        // finish() only asks the activity to close, so initView keeps running after this return.
        // That is why initView checks ::device.isInitialized next.
        if (getIntentDevice() == null) {
            showMessage(R.string.key_sdk_device_no_exist)
            finish()
            return
        }

        //AC设备隐藏预览跳转按钮
        if (device.isAcDevice) {
            // The AC rule is applied here; initView then hides the same button for IPS devices.
            binding.deviceBtJumpToPreview.visibility = View.GONE
        }
        showDeviceInfoView()
    }

    private fun initParam() {}

    private fun jumpToPreview() {
        // Result code 100, with the device cid under "dev_uId", tells the caller to open preview
        // for this device before this screen closes.
        val intent = Intent()
        intent.putExtra("dev_uId", device.cid)
        setResult(100, intent)
        finish()
    }

    /**
     * The adapter highlights `selected`. A click marks the row, closes the dialog and updates
     * whichever label mCurrentStreamTv points to. Stored stream values are 1-based: position 0
     * saves 1, and the value is also written through DeviceManager.
     */
    private fun setDialogList(view: ListView, items: Array<String>, selected: Int, dialog: Dialog) {
        val adapter = AddDevDialogAdapter(this@DeviceInfoActivity, items, selected)
        view.adapter = adapter
        view.setOnItemClickListener { _, _, position, _ ->
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            dialog.dismiss()
            mCurrentStreamTv?.let {
                it.text = adapter.getItem(position)
                // when compares the remembered view with the two binding views. Any other view
                // would get only its text changed.
                when (it) {
                    binding.deviceTvPreviewStream -> {
                        device.previewStream = position + 1
                        DeviceManager.modifyDevPreviewStream(device.cid, device.previewStream)
                    }

                    binding.deviceTvPlaybackStream -> {
                        device.playbackStream = position + 1
                        DeviceManager.modifyDevPlaybackStream(device.cid, device.playbackStream)
                    }
                }
            }
        }
    }

    private fun showDialog(title: String, items: Array<String>, selected: Int) {
        val dialog = Dialog(this@DeviceInfoActivity, R.style.CustomDialogTheme)
        // Inflated without a parent; the size is set afterwards through the window attributes.
        val view = inflater.inflate(R.layout.dm_adddev_dialog, null) as LinearLayout
        val tvAddDev = view.findViewById<View>(R.id.tv_adddev) as TextView
        val tvDialogTitle = view.findViewById<View>(R.id.tv_dialog_title) as TextView
        tvDialogTitle.text = title
        tvAddDev.setOnClickListener { dialog.dismiss() }
        val lvAddDev = view.findViewById<View>(R.id.lv_adddev) as ListView
        setDialogList(lvAddDev, items, selected, dialog)
        dialog.setContentView(view)
        val window = dialog.window
        // Places the list at the bottom of the screen, full width and as tall as its content.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        dialog.show()
    }

    private fun showModifyDevAuthDialog() {
        val dialog = MyDialog2(mContext)
        // Only a device that is neither IoT nor multi-IoT gets the verification-code wording; IoT
        // and multi-IoT devices get the password wording. showDeviceInfoView uses the same split
        // for the row's key label.
        if (!device.isIotDevice) {
            if (!device.isMultiIotForCategory) {
                dialog.setMessage(R.string.key_modify_check_code)
                dialog.setEditHintText(R.string.K8749_VerificationCode)
            } else {
                //multi-iot modify password
                dialog.setMessage(R.string.device_modify_dev_password)
                dialog.setEditHintText(R.string.key_password)
            }
        } else {
            //iot modify password
            dialog.setMessage(R.string.device_modify_dev_password)
            dialog.setEditHintText(R.string.key_password)
        }
        dialog.setLimitEmoji(true)
        dialog.setEtMessage(binding.deviceTvAuthCode.text.toString())
        // Input is capped at 60 bytes and '<' and '>' are filtered out. The text is not checked
        // for empty and goes straight to modifyDevAuthCode.
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setEditPwd(true)
        dialog.setShowOrHideEdit(false)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            val content = dialog.editText
            p.modifyDevAuthCode(device, content)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
        //密文输入框
        dialog.editTextView.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * @param s 是否是https
     */
    private fun showModifyDeviceCgiPortDialog(s: Boolean) {
        // Serves both the HTTP and HTTPS rows. s selects the hint, the prefilled value and which
        // port argument of checkDeviceIpModifyAble the typed value replaces.
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_http_s_port)
        dialog.setEditHintText(if (s) R.string.key_https_port else R.string.key_http_port)
        dialog.setEtMessage(if (s) binding.tvDeviceHttpsPort.text.toString() else binding.tvDeviceHttpPort.text.toString())
        dialog.setEditTrim(true)
        dialog.setEditNum(true)
        // Empty input keeps the dialog open with a message. Later failures happen after dismiss,
        // so the user must reopen the dialog to retry.
        dialog.setPositiveClickListener(R.string.key_confirm) {
            val content = dialog.editText
            if (TextUtils.isEmpty(content)) {
                showMessage(R.string.key_http_s_port_empty)
                return@setPositiveClickListener
            }
            dialog.dismiss()
            if (s) {
                // For HTTPS the typed port takes the last argument and the current HTTP port
                // stays; the else branch swaps the two. The check sees the device's full address
                // with one field changed, and false means another device already uses that
                // combination.
                if (!DeviceAddHelper.getInstance().checkDeviceIpModifyAble(
                        this, device.cid,
                        device.ip, device.streamPort.toString(), device.httpPort.toString(), content
                    )
                ) {
                    showMessage(R.string.key_ip_device_exist)
                    return@setPositiveClickListener
                }
            } else {
                if (!DeviceAddHelper.getInstance().checkDeviceIpModifyAble(
                        this, device.cid,
                        device.ip, device.streamPort.toString(), content, device.httpsPort.toString()
                    )
                ) {
                    showMessage(R.string.key_ip_device_exist)
                    return@setPositiveClickListener
                }
            }
            p.modifyDeviceCgiPort(device, s, content)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
        // Clamps typed values to at most 65535.
        val port = dialog.editTextView
        editPortTextViewListener(port)
    }

    private fun showModifyDeviceIpDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setLimitEmoji(true)
        dialog.setMessage(R.string.key_modify_device_ip)
        dialog.setEditHintText(R.string.key_ip_address)
        dialog.setEtMessage(binding.tvDeviceIp.text.toString())
        dialog.setEditTrim(true)
        // 253 bytes leaves room for domain names as well as IP addresses.
        dialog.setEtInputMaxBytes(253)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            val content = dialog.editText
            //校验IP输入的有效性
            if (!checkInputIpValid(content)) {
                return@setPositiveClickListener
            }
            dialog.dismiss()
            // Checks the new address together with all current ports against the stored devices.
            if (!DeviceAddHelper.getInstance().checkDeviceIpModifyAble(
                    this, device.cid,
                    content, device.streamPort.toString(), device.httpPort.toString(), device.httpsPort.toString()
                )
            ) {
                showMessage(R.string.key_ip_device_exist)
                return@setPositiveClickListener
            }
            p.modifyDeviceIP(device, content)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
    }

    private fun showModifyDevicePortDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_device_port)
        dialog.setEditHintText(R.string.key_media_port)
        dialog.setEtMessage(binding.tvDevicePort.text.toString())
        dialog.setEditTrim(true)
        dialog.setEditNum(true)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            val content = dialog.editText
            if (TextUtils.isEmpty(content)) {
                showMessage(R.string.key_media_port_empty)
                return@setPositiveClickListener
            }
            dialog.dismiss()
            // The typed media port goes into the stream-port argument; the IP and both CGI ports
            // stay as they are now.
            if (!DeviceAddHelper.getInstance().checkDeviceIpModifyAble(
                    this, device.cid,
                    device.ip, content, device.httpPort.toString(), device.httpsPort.toString()
                )
            ) {
                showMessage(R.string.key_ip_device_exist)
                return@setPositiveClickListener
            }
            p.modifyDevicePort(device, content)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
        val port = dialog.editTextView
        editPortTextViewListener(port)
    }

    /**
     * initDeviceInfoView may fail to find the device and call finish(). The early return stops the
     * IPS check from reading an uninitialized device.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_info))
        setTitlebarRightBtn(R.drawable.selector_file_del) { showDeleteDeviceDialog() }
        initParam()
        initDeviceInfoView()
        if (!::device.isInitialized) return

        //IPS设备隐藏预览跳转按钮
        if (device.isIpsDevice) {
            binding.deviceBtJumpToPreview.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold. Both the label and device.deviceName are updated, so the
        // name dialog's "unchanged" check compares against the returned name.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_MODIFY_DEVICE_NAME) {
            val deviceNameModify = data.getStringExtra("deviceNameModify")
            binding.deviceTvDevName.text = deviceNameModify
            device.deviceName = deviceNameModify
        }
    }

    override fun processLogic() {}

    override fun setListener() {
        binding.deviceLlDevName.singleClick { showModifyDeviceNameDialog() }

        binding.deviceTvPreviewStream.singleClick {
            mCurrentStreamTv = binding.deviceTvPreviewStream
            // Subtracting 1 turns the stored 1-based stream into the list position, matching the
            // position + 1 in setDialogList.
            showDialog(getString(R.string.device_preview_stream), streamStrArr, device.previewStream - 1)
        }

        binding.deviceTvPlaybackStream.singleClick {
            mCurrentStreamTv = binding.deviceTvPlaybackStream
            showDialog(getString(R.string.device_playback_stream), playbackStreamStrArr, device.playbackStream - 1)
        }

        binding.deviceBtJumpToPreview.singleClick { jumpToPreview() }

        binding.deviceLlUsername.singleClick { showModifyDevUsernameDialog() }

        binding.deviceLlPassword.singleClick { showModifyDevPasswordDialog() }

        binding.llDeviceIp.singleClick { showModifyDeviceIpDialog() }

        binding.llDevicePort.singleClick { showModifyDevicePortDialog() }

        // false opens the HTTP port dialog and true the HTTPS one.
        binding.llDeviceHttpPort.singleClick { showModifyDeviceCgiPortDialog(false) }

        binding.llDeviceHttpsPort.singleClick { showModifyDeviceCgiPortDialog(true) }

        binding.deviceLlAuthCode.singleClick { showModifyDevAuthDialog() }
    }

    /**
     * On confirm the device goes to deleteDevice. A successful delete comes back through
     * showDeleteDeviceSuccessView.
     */
    override fun showDeleteDeviceDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_delete_hint)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            p.deleteDevice(device)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
    }

    override fun showDeleteDeviceSuccessView() {
        // Result code 101 with an empty intent tells the caller the device was deleted.
        setResult(101, Intent())
        finish()
    }

    override fun showDeviceInfoView() {
        binding.deviceTvUid.text = device.cid
        binding.deviceTvDevName.text = device.deviceName
        binding.deviceTvChannelName.text = device.channelNum.toString()
        // previewStream and playbackStream must lie in 1..array size. For example, a previewStream
        // of 2 shows streamStrArr[1].
        binding.deviceTvPreviewStream.text = streamStrArr[device.previewStream - 1]
        binding.deviceTvPlaybackStream.text = playbackStreamStrArr[device.playbackStream - 1]

        // VDP和AC设备隐藏回放码流和通道数
        if (device.isVdpDevice) {
            binding.deviceLlPlaybackStream.visibility = View.GONE
            binding.deviceLlChannelNum.visibility = View.GONE
            binding.deviceLlPlaybackStream.visibility = View.GONE
        } else if (device.isAcDevice) {
            binding.deviceLlPlaybackStream.visibility = View.GONE
            binding.deviceLlChannelNum.visibility = View.GONE
            binding.deviceLlPlaybackStream.visibility = View.GONE
        }

        //非分享的HS云设备或IP添加设备显示用户名和密码
        if (device.isHsCloudDevice && !device.isShareDevice || device.isIpAdd) {
            binding.deviceLlUserAndPwd.visibility = View.VISIBLE
            binding.deviceTvUsername.text = device.devUserName
            binding.deviceTvPassword.text = device.devPassword
        } else {
            binding.deviceLlUserAndPwd.visibility = View.GONE
        }

        //IOT设备回放码流不可编辑
        if (device.isIotDevice) {
            // Removes the drop-down icon and disables both the row and the label, so the playback
            // list cannot be opened.
            binding.deviceTvPlaybackStream.setCompoundDrawablesRelative(null, null, null, null)
            binding.deviceLlPlaybackStream.isEnabled = false
            binding.deviceTvPlaybackStream.isEnabled = false
        }

        //IP设备，隐藏UID，显示IP
        if (device.isIpAdd) {
            binding.llIpDevice.visibility = View.VISIBLE
            binding.tvDeviceIp.text = device.showCid
            binding.tvDevicePort.text = "" + device.streamPort
            binding.tvDeviceHttpPort.text = device.httpPort.toString()
            binding.tvDeviceHttpsPort.text = device.httpsPort.toString()
            binding.deviceLlUid.visibility = View.GONE

            // Here "IoT type" means cloudType 1, which is a separate test from device.isIotDevice.
            val isIotType = device.cloudType == 1
            //IOT类型或VSU模式下隐藏HTTP端口修改布局
            binding.llDeviceHttpPort.visibility =
                if (!isIotType && AppConfig.IP_ADD_VSU_MODE != 1) View.VISIBLE else View.GONE

            //IOT类型隐藏HTTPS端口、媒体端口和密码修改布局
            val iotHiddenVisibility = if (isIotType) View.GONE else View.VISIBLE
            binding.llDeviceHttpsPort.visibility = iotHiddenVisibility
            binding.llDevicePort.visibility = iotHiddenVisibility
            binding.deviceLlPassword.visibility = iotHiddenVisibility

            //显示IOT修改验证码布局
            if (isIotType) {
                binding.deviceLlAuthCode.visibility = View.VISIBLE
                binding.deviceTvAuthCode.text = device.authCode
                binding.deviceLlUserAndPwd.visibility = View.GONE
                // The key label changes to password only for IoT or multi-IoT devices; any other
                // device keeps the layout's text.
                if (!device.isIotDevice) {
                    if (device.isMultiIotForCategory) {
                        binding.deviceTvAuthCodeKey.text = getString(R.string.key_password)
                    }
                } else {
                    //iot修改密码
                    binding.deviceTvAuthCodeKey.text = getString(R.string.key_password)
                }
            } else {
                binding.deviceLlAuthCode.visibility = View.GONE
            }
        } else {
            binding.llIpDevice.visibility = View.GONE
            binding.deviceLlUid.visibility = View.VISIBLE
        }

        //分享的云ID设备显示用户名和密码，UID去掉云类型后缀
        if (device.isShareAccessCloudIdDevice) {
            binding.deviceLlUserAndPwd.visibility = View.VISIBLE
            // For example, cid "ABC_2" with cloudType 2 shows "ABC". Every occurrence of the
            // suffix text is removed.
            binding.deviceTvUid.text = device.cid.replace("_" + device.cloudType, "")
            // The username row is disabled and its icon removed; this block leaves the password
            // row as it is.
            binding.deviceLlUsername.isEnabled = false
            binding.deviceTvUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            binding.deviceTvUsername.text = device.devUserName
            binding.deviceTvPassword.text = device.devPassword
        }
    }

    override fun showModifyAuthCodeSucceed(authCode: String?) {
        // A null code shows as an empty label.
        binding.deviceTvAuthCode.text = authCode
    }

    override fun showModifyDevPasswordDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_password)
        dialog.setEditHintText(R.string.key_password)
        dialog.setEtMessage(binding.deviceTvPassword.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setEditPwd(true)
        dialog.setShowOrHideEdit(false)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            // The dialog closes before the network check, so the no-network message appears after
            // it is gone and the typed password is lost.
            dialog.dismiss()
            val content = dialog.editText
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            // A shared cloud-id device is updated with its current name and username plus the new
            // password, and its callback saves the password through DeviceManager. Any other
            // device goes through modifyDevPassword by cid.
            if (device.isShareAccessCloudIdDevice) {
                p.modifyShareAccessCloudIdDev(device.cid, device.deviceName, device.devUserName, content) {
                    DeviceManager.modifyDevicePassword(device.cid, content)
                    showMessage(R.string.key_modify_success)
                }
            } else {
                p.modifyDevPassword(device.cid, content)
            }
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
        //密文输入框
        dialog.editTextView.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    override fun showModifyDevUsernameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_username)
        dialog.setEditHintText(R.string.taltalia_key_username)
        // The username is prefilled trimmed, so surrounding spaces are not sent back unless the
        // user types them.
        dialog.setEtMessage(binding.deviceTvUsername.text.toString().trim())
        dialog.setLimitEmoji(true)
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            val content = dialog.editText
            p.modifyDevUsername(device.cid, content)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
    }

    override fun showModifyDevUsernameSucceed(username: String) {
        binding.deviceTvUsername.text = username
        // Labels are re-read from the device object, so they show whatever values it holds when
        // this callback runs.
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }

    override fun showModifyDeviceCgiPortSucceed() {
        binding.tvDeviceHttpPort.text = device.httpPort.toString()
        binding.tvDeviceHttpsPort.text = device.httpsPort.toString()
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }

    override fun showModifyDeviceIpSucceed(uId: String, name: String) {
        binding.tvDeviceIp.text = uId
        binding.deviceTvChannelName.text = name
        // Keeping device.ip current matters because the port dialogs check duplicates with
        // device.ip.
        device.ip = uId
    }

    override fun showModifyDeviceNameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_name)
        dialog.setEditHintText(R.string.key_device_name)
        dialog.setLimitEmoji(true)
        dialog.setEtMessage(binding.deviceTvDevName.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setPositiveClickListener(R.string.key_confirm) {
            // Trims every character up to ' ', which covers spaces and control characters. Empty
            // input keeps the dialog open. An unchanged name only shows the success message and
            // sends no request. The dialog is dismissed in both non-empty cases.
            val content = dialog.editText.trim { it <= ' ' }
            if (TextUtils.isEmpty(content)) {
                showMessage(R.string.key_device_nicknameempty)
                return@setPositiveClickListener
            } else if (content == device.deviceName) {
                showMessage(R.string.device_modify_dev_name_success)
            } else {
                if (device.isShareAccessCloudIdDevice) {
                    // Renaming a shared cloud-id device keeps its current username and password;
                    // the callback saves the new name through DeviceManager.
                    p.modifyShareAccessCloudIdDev(device.cid, content, device.devUserName, device.devPassword) {
                        DeviceManager.modifyDeviceName(device.cid, content)
                        showMessage(R.string.key_modify_success)
                    }
                } else {
                    p.modifyDeviceName(content, device)
                }
            }
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
    }

    override fun showModifyDeviceNameSucceed() {
        // Reads device.deviceName rather than taking an argument, so it shows the name the device
        // object holds at that point.
        binding.deviceTvDevName.text = device.deviceName
    }

    override fun showModifyDevicePortSucceed() {
        // The stream port is read back from the device object, not from the typed text.
        binding.tvDevicePort.text = "" + device.streamPort
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }

    override fun showModifyHsDevPasswordSucceed(password: String) {
        binding.deviceTvPassword.text = password
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }
}
