/*
 * Lets the user view and edit a device's MQTT settings (server address, port, speaker number,
 * speaker name and an enable flag) and send them back through DeviceNetworkServiceViewModel.
 * initData asks the view model for the current settings, and startObserve copies the result into
 * netWorkMqttInfoContent and the bound text views. Taps on a row open a ModifyInfoDialog that
 * edits that row's text view in place. Save reads the text views back into the same Mqtt object
 * and submits it wrapped in a Network request. A finish event from the view model closes the
 * screen.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetMqttBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetMqttActivity : BaseDeviceVMActivity<DcActivityDeviceSetMqttBinding>() {
    private var uId: String? = null
    private val ipRules =
        "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}"
    /**
     * Stays null until the view model delivers settings, so the enable toggle and Save do nothing
     * before the first load; the edits go into this same object.
     */
    internal var netWorkMqttInfoContent: DeviceNetworkMqttInfoResp.Mqtt? = null

    /**
     * Tags passed to showModifyDevDialog to choose the title, hint, input limits and validation
     * for each editable field.
     */
    private val SERVER_HOST = 0x01
    private val SERVER_PORT = 0x02
    private val SPEAKER_NO = 0x03
    private val SPEAKER_NAME = 0x04

    /**
     * Holds only the most recently opened dialog; each showModifyDevDialog call replaces it.
     */
    private var modifyDialog: ModifyInfoDialog? = null

    override fun getViewBinding(): DcActivityDeviceSetMqttBinding {
        return DcActivityDeviceSetMqttBinding.inflate(layoutInflater)
    }

    private val viewModel: DeviceNetworkServiceViewModel by viewModel()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * When offline, it hands the view model a load code and returns without requesting the
     * settings, so nothing fills the views.
     */
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        viewModel.getDeviceNetworkMqttInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9783_IPSpeaker_MQTT))
        binding.run {
            setClickEvent(arrayOf<View>(llEnable, tvServerHost, tvServerPort, tvSpeakNo, tvSpeakName, btSave)) { v ->
                when (v) {
                    //启用开关
                    llEnable -> {
                        // Flips the flag only between 0 and 1; any other value is left as it is
                        // and the icon is not changed.
                        netWorkMqttInfoContent?.let { networkMqttInfoContent ->
                            if (networkMqttInfoContent.enable == 0) {
                                networkMqttInfoContent.enable = 1
                                ivEnable.setImageResource(R.drawable.alarmmangement_btn_on)
                            } else {
                                if (networkMqttInfoContent.enable == 1) {
                                    networkMqttInfoContent.enable = 0
                                    ivEnable.setImageResource(R.drawable.alarmmangement_btn_off)
                                }
                            }
                        }
                    }
                    //服务器地址
                    tvServerHost -> {
                        showModifyDevDialog(tvServerHost, SERVER_HOST)
                    }
                    //服务器端口
                    tvServerPort -> {
                        showModifyDevDialog(tvServerPort, SERVER_PORT)
                    }
                    //喇叭编号
                    tvSpeakNo -> {
                        showModifyDevDialog(tvSpeakNo, SPEAKER_NO)
                    }
                    //喇叭名字
                    tvSpeakName -> {
                        showModifyDevDialog(tvSpeakName, SPEAKER_NAME)
                    }

                    btSave -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // The host is checked before anything is written, so an invalid address
                        // leaves the loaded object untouched.
                        netWorkMqttInfoContent?.let { netWorkMqttInfoContent ->
                            val i = binding.tvServerHost.text.toString().trim()
                            if (!isIp(i)) {
                                val format = getString(R.string.key_format_error)
                                showMessage(format)
                                return@setClickEvent
                            }
                            netWorkMqttInfoContent.serverIP = i
                            // Port and speaker number are read from text the dialogs already
                            // limited to digits and clamped into range.
                            netWorkMqttInfoContent.serverPort =
                                binding.tvServerPort.text.toString().toInt()
                            netWorkMqttInfoContent.speaker_no =
                                binding.tvSpeakNo.text.toString().toInt()

                            // A blank name stops the save after serverIP, serverPort and
                            // speaker_no have already been written into the object.
                            if (TextUtils.isEmpty(binding.tvSpeakName.text.toString())) {
                                val str = getString(R.string.key_record_input_name)
                                showMessage(str)
                                return@setClickEvent
                            } else {
                                netWorkMqttInfoContent.name = binding.tvSpeakName.text.toString()
                            }
                            viewModel.setDeviceNetworkMqttInfo(
                                DeviceNetworkMqttInfoResp.Network(netWorkMqttInfoContent)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Regex.matches needs the whole string to match, so text around a valid address fails.
     */
    fun isIp(ip: String): Boolean {
        return Regex(ipRules).matches(ip)
    }

    override fun onPause() {
        super.onPause()
        // Closes any open edit dialog when the screen leaves the foreground.
        modifyDialog?.dismiss()
    }

    //弹出编辑窗口
    fun showModifyDevDialog(textView: TextView, type: Int) {
        modifyDialog = ModifyInfoDialog(mContext)
        val b = textView.text.toString().trim()
        // The 63-byte limit applies to every field; the speaker-name branch lowers it to 32
        // afterwards.
        modifyDialog?.setEtInputMaxBytes(63)
        if (SERVER_HOST == type) {
            modifyDialog?.setTitle(R.string.K9094_ServerHost) //服务器地址
        } else if (SERVER_PORT == type) {
            modifyDialog?.setEditNum(true)
            modifyDialog?.setTitle(R.string.K9095_ServerPort)
            modifyDialog?.setEditHintText("1024-65535")
        } else if (SPEAKER_NO == type) {
            modifyDialog?.setEditNum(true)
            modifyDialog?.setTitle(R.string.K9133_Speaker)
            modifyDialog?.setEditHintText("100-599")
        } else if (SPEAKER_NAME == type) {
            modifyDialog?.setEtInputMaxBytes(32)
            modifyDialog?.setTitle(R.string.K9135_SpeakerName)
        }

        modifyDialog?.setEtMessage(b)
        modifyDialog?.setPositiveClickListener(R.string.key_confirm, view@{
            // The edit text is trimmed before it is checked, so input made only of spaces counts
            // as empty.
            var content = modifyDialog?.getEditText()?.trim().toString()
            // Empty port and speaker number fall back to their minimums, 1024 and 100. An empty
            // host fails isIp and an empty name always hits the empty check, so both keep the
            // dialog open with an error message.
            if (TextUtils.isEmpty(content)) {
                if (SERVER_PORT == type) {
                    content = "1024"
                } else if (SPEAKER_NO == type) {
                    content = "100"
                } else if (SERVER_HOST == type) {
                    //兼容ip格式判断
                    if (!isIp(content)) {
                        val format = getString(R.string.key_format_error)
                        showMessage(format)
                        return@view
                    }
                } else if (SPEAKER_NAME == type) {
                    if (TextUtils.isEmpty(content)) {
                        val format = getString(R.string.key_speaker_name_cannot_empty)
                        showMessage(format)
                        return@view
                    }
                }
            } else {
                // Non-empty numbers are only raised to the minimum here, for example port "80"
                // becomes "1024"; the upper bound is enforced while typing. A non-empty host is
                // not checked here and waits for Save.
                if (SERVER_PORT == type) {
                    if (content.toInt() < 1024) {
                        content = "1024"
                    }
                } else if (SPEAKER_NO == type) {
                    if (content.toInt() < 100) {
                        content = "100"
                    }
                }
            }
            // Only the text view changes; the Mqtt object is updated from these views when Save is
            // pressed.
            textView.text = content
            modifyDialog?.dismiss()
        })

        modifyDialog?.setNegativeClickListener(R.string.key_cancel, view@{
            modifyDialog?.dismiss()
        })

        modifyDialog?.show()
        modifyDialog?.setEditTextSelection()
        modifyDialog?.setRequestFocus()
        // Watchers are added after show(), and only the two numeric fields get one.
        if (SERVER_PORT == type) {
            modifyDialog?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, d: Int, s1: Int, a: Int) {}

                override fun onTextChanged(s: CharSequence, d: Int, s1: Int, a: Int) {
                    val str = s.trim().toString()
                    modifyDialog?.setShowHideClear(str.isNotEmpty())
                    // Leading zeros are removed as the user types: "007" becomes "0" and "080"
                    // becomes "80". Each setText fires this watcher again, which stops once the
                    // text no longer starts with zero.
                    if (str.startsWith("00")) {
                        modifyDialog?.getEditTextView()?.setText("0")
                    } else if (str.startsWith("0") && str.length > 1) {
                        val string = str.trimStart('0')
                        modifyDialog?.getEditTextView()?.setText(string)
                    } else {
                        if (!TextUtils.isEmpty(str)) {
                            // Caps the typed port, for example "70000" is replaced by "65535",
                            // then the selection is moved again.
                            if (str.toInt() > 65535) {
                                modifyDialog?.getEditTextView()?.setText("65535")
                                modifyDialog?.setEditTextSelection()
                            }
                        }
                    }
                }

                override fun afterTextChanged(edit: Editable) {}
            })
        } else if (SPEAKER_NO == type) {
            modifyDialog?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, d: Int, s1: Int, a: Int) {}

                override fun onTextChanged(s: CharSequence, d: Int, s1: Int, a: Int) {
                    val str = s.trim().toString()
                    modifyDialog?.setShowHideClear(str.isNotEmpty())
                    if (str.startsWith("00")) {
                        modifyDialog?.getEditTextView()?.setText("0")
                    } else if (str.startsWith("0") && str.length > 1) {
                        val string = str.trimStart('0')
                        modifyDialog?.getEditTextView()?.setText(string)
                    } else {
                        if (!TextUtils.isEmpty(str)) {
                            // Same typing rules as the port watcher, with 599 as the cap, so "800"
                            // becomes "599".
                            if (str.toInt() > 599) {
                                modifyDialog?.getEditTextView()?.setText("599")
                                modifyDialog?.setEditTextSelection()
                            }
                        }
                    }
                }

                override fun afterTextChanged(edit: Editable) {}
            })
        }
    }

    /**
     * The views are filled from whatever the view model posts, and the posted mqtt object is kept
     * for the toggle and Save handlers to change.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        networkMqttInfoModel.observe(this@DeviceSetMqttActivity) {
            it?.let {
                netWorkMqttInfoContent = it.mqtt
                // Each field is set only when its value is non-null, so missing values keep the
                // current text.
                it.mqtt.serverIP?.let { binding.tvServerHost.setText(it) }
                it.mqtt.serverPort?.let { binding.tvServerPort.setText(it.toString()) }
                it.mqtt.name?.let { binding.tvSpeakName.setText(it) }
                it.mqtt.speaker_no?.let { binding.tvSpeakNo.setText(it.toString()) }
                it.mqtt.enable?.let {
                    // Shows the on icon only for enable == 1; any other non-null value shows off.
                    binding.ivEnable.setImageResource(
                        if (it == 1) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off
                    )
                }
            }
        }
        deviceSecureAbilityInfoModel.observe(this@DeviceSetMqttActivity) {

        }
        // Any event on finishActivityState closes the activity, whatever value it carries.
        finishActivityState.observe(this@DeviceSetMqttActivity) {
            finish()
        }
    }
}
