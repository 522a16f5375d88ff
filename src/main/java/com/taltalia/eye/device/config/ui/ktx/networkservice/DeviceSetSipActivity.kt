/*
 * Lets the user view and edit a device's SIP settings. initData asks DeviceNetworkServiceViewModel
 * for the current settings, and the observer in startObserve stores the returned Network, builds a
 * label-to-UserAgent map and fills in the form. The device reports either one flat account
 * (sip.selected_index is null) or a list of user_agent entries with one selected, and that null
 * check picks the mode both when loading and when saving. Row clicks open ModifyInfoDialog to edit
 * one text field, or a bottom popup to switch accounts. Edits live only in the TextViews until
 * btSave validates them and sends a SetNetworkSipContent through setDeviceNetworkSipInfo.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.common.base.setClickEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetSipBinding
import com.taltalia.qvfun.device_setting.databinding.DcDialogGroupTypeLayoutBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp.Network
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp.UserAgent

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetSipActivity : BaseDeviceVMActivity<DcActivityDeviceSetSipBinding>() {

    /**
     * Last settings received from the device, assigned only by the networkSipInfoModel observer.
     * Click handlers check isInitialized before reading it because rows can be tapped before the
     * first response arrives.
     */
    private lateinit var netWorkSipInfoContent: Network
    private var uId: String? = null
    private var modifyDialog: ModifyInfoDialog? = null
    private val viewModel: DeviceNetworkServiceViewModel by viewModel()
    private var protocolPopWindow: BaseBottomPopupWindow? = null

    // Dotted-decimal IPv4 address
    private val ipRules =
        "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}"

    /**
     * The device's selected_index. showView writes it into tvSipAccount first, so this number
     * stays on screen whenever currentIndexString has no entry in userAgentList.
     */
    private var currentIndex: Int = 0
    /**
     * Type codes passed to showModifyDevDialog, where they pick the dialog title, input mode and
     * confirm-time validation for each edited field.
     */
    val SERVER_USERNAME = 1
    val SERVER_PASSWORD = 2
    val SERVER_DISPLAYNAME = 3
    val SERVER_HOST = 4
    val SERVER_PORT = 5
    private val SPEAKER_NO = 6
    private val SPEAKER_NAME = 7
    private val PROTOCOL_TYPE = 1
    private val VERSION_TYPE = 2
    /**
     * Label of the account on screen and the key into userAgentList. In single-account mode it is
     * the plain account label; otherwise it is that label, a space and index+1.
     */
    var currentIndexString = ""
    private var protocolList: MutableList<String> = ArrayList()
    private var versionList: MutableList<String> = ArrayList()
    /**
     * Account labels shown in the account popup, in the order the device returned user_agent. It
     * is filled only in multi-account mode.
     */
    private var infoList: MutableList<String> = ArrayList()

    // SIP account label -> user agent settings
    var userAgentList: MutableMap<String, UserAgent> = LinkedHashMap()


    override fun getViewBinding() = DcActivityDeviceSetSipBinding.inflate(layoutInflater)

    /**
     * Builds the popup's list from infoList and marks the row whose text equals the TextView's
     * current label. Tapping a row writes that label into the TextView and currentIndexString,
     * refreshes the form through showView and closes the popup.
     */
    private fun createProtocolView(view: TextView, showType: Int): View? {

        val popularPopItemViewBinding = DcDialogGroupTypeLayoutBinding.inflate(
            LayoutInflater.from(
                mContext
            ), null, false
        )
        popularPopItemViewBinding.apply {
            ivClose.setOnClickListener { protocolPopWindow?.dismiss() }
            rvList.layoutManager = LinearLayoutManager(this@DeviceSetSipActivity)
            val adapter = ItemInfoAdapter()
            rvList.adapter = adapter

            adapter.setNewData(infoList)
            tvTitle.text = getString(R.string.K9092_SIPAccount)

            val currIndex = view.text.trim().toString()
            adapter.setSelectItem(currIndex)
            adapter.setOnItemClickListener { adapter1, _, positions ->
                val selectItem = adapter1.data[positions] as String
                view.text = selectItem
                currentIndexString = selectItem
                showView()

                protocolPopWindow?.dismiss()
            }

        }
        return popularPopItemViewBinding.root
    }

    internal fun getViewModel() = viewModel


    internal fun showCurrentSipPop(textView: TextView, type: Int) {
        // A new popup is built on every call and kept in protocolPopWindow so that the close icon
        // and row clicks inside createProtocolView can dismiss it.
        protocolPopWindow = object : BaseBottomPopupWindow(mContext) {

            override fun onCreateContentView(): View? {
                return createProtocolView(textView, type)
            }
        }

        // Taps outside do not close the popup, so it ends only through the close icon or by
        // picking an account.
        protocolPopWindow?.popupWindow?.isOutsideTouchable = false

        protocolPopWindow?.show()
    }

    /**
     * Shows the numeric currentIndex first, then, if userAgentList has an entry for
     * currentIndexString, replaces it with the label and copies that account's fields into the
     * form. Switching accounts therefore overwrites any unsaved text edits with the stored values
     * of the new account.
     */
    @SuppressLint("SetTextI18n")
    private fun showView() {
        binding.tvSipAccount.text = currentIndex.toString()
        val userAgent = userAgentList[currentIndexString]
        userAgent?.let {
            binding.tvSipAccount.text = currentIndexString
            binding.tvPassword.text = it.SipPassword
            binding.tvUserName.text = it.SipUserName
            binding.tvDisplayName.text = it.DisplayName
            binding.tvServerPort.text = it.ServerSipPort.toString()
            binding.tvServerHost.text = it.ServerSipAddress.toString()
            binding.tvTransProtocol.text = it.TransProtocol
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // With no connection, no request is made. loadRet is set on the shared view model instead,
        // and the form stays empty.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.loadRet = -997
            return
        }
        uId = intent.getStringExtra("intent_device_uid")

        // The reply arrives through networkSipInfoModel and is handled in startObserve.
        viewModel.getDeviceNetworkSipInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9782_IPSpeaker_SIP))
        val llEnable = binding.llEnable
        val llSipAccount = binding.llSipAccount
        val llServerHost = binding.llServerHost
        val llServerPort = binding.llServerPort
        val llUserName = binding.llUserName
        val llPassword = binding.llPassword
        val llDisplayName = binding.llDisplayName
        val btSave = binding.btSave

        setClickEvent(llEnable, llSipAccount, llServerHost, llServerPort, llUserName
            ,llPassword, llDisplayName, btSave) { view ->
            when (view) {
                llEnable -> {
                    binding.apply {
                        // Flips only between 0 and 1; a null or any other value leaves the switch
                        // as it is. The change stays in netWorkSipInfoContent until btSave sends
                        // it.
                        if (::netWorkSipInfoContent.isInitialized) {
                            if (netWorkSipInfoContent.sip.enable != null && netWorkSipInfoContent.sip.enable!!.toInt() == 0) {
                                netWorkSipInfoContent.sip.enable = 1
                                ivEnable.setImageResource(R.drawable.alarmmangement_btn_on)

                            } else if (netWorkSipInfoContent.sip.enable != null && netWorkSipInfoContent.sip.enable!!.toInt() == 1
                            ) {
                                netWorkSipInfoContent.sip.enable = 0
                                ivEnable.setImageResource(R.drawable.alarmmangement_btn_off)
                            }
                        }
                    }
                }
                llSipAccount -> {
                    // The account picker opens only in multi-account mode, since infoList gets
                    // entries only when selected_index is present.
                    if (::netWorkSipInfoContent.isInitialized) {
                        if (netWorkSipInfoContent.sip.selected_index != null) {
                            showCurrentSipPop(binding.tvSipAccount, currentIndex)
                        }

                    }
                }
                llUserName -> {
                    showModifyDevDialog(
                        binding.tvUserName,
                        SERVER_USERNAME
                    )
                }
                llPassword -> {
                    showModifyDevDialog(
                        binding.tvPassword,
                        SERVER_PASSWORD
                    )
                }
                llDisplayName -> {
                    showModifyDevDialog(
                        binding.tvDisplayName,
                        SERVER_DISPLAYNAME
                    )
                }
                llServerHost -> {
                    showModifyDevDialog(
                        binding.tvServerHost,
                        SERVER_HOST
                    )
                }
                llServerPort -> {
                    showModifyDevDialog(
                        binding.tvServerPort,
                        SERVER_PORT
                    )
                }
                // Checks run in this order: network, loaded data, IPv4 host, display name, user
                // name, password. The first one that fails shows its message and stops the save.
                btSave -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }

                    if (!::netWorkSipInfoContent.isInitialized) {
                        return@setClickEvent
                    }

                    val serverHost = binding.tvServerHost.text?.trim().toString()
                    if (!isIp(serverHost)) {
                        showMessage(getString(R.string.key_ip_format_error))
                        return@setClickEvent
                    }

                    val displayName = binding.tvDisplayName.text.toString()
                    if (TextUtils.isEmpty(displayName)) {
                        showMessage(getString(R.string.key_displayName_not_null))
                        return@setClickEvent
                    }

                    val userName = binding.tvUserName.text.toString()
                    if (TextUtils.isEmpty(userName)) {
                        showMessage(getString(R.string.taltalia_key_usernameempty))
                        return@setClickEvent
                    }

                    val password = binding.tvPassword.text.toString()
                    if (TextUtils.isEmpty(password)) {
                        showMessage(getString(R.string.key_password_cannot_empty))
                        return@setClickEvent
                    }

                    val networkSipInfoResp = SetNetworkSipContent()
                    networkSipInfoResp.sip = SetNetworkSipContent.Sip()
                    // Any enable value other than 1, including null, is sent as false.
                    networkSipInfoResp.sip.enable =
                        (netWorkSipInfoContent.sip?.enable != null && netWorkSipInfoContent.sip.enable!!.toInt() == 1)

                    // Single-account mode sends flat fields on sip. Multi-account mode sends one
                    // user_agent, for the account on screen, together with its selected_index.
                    if (netWorkSipInfoContent.sip.selected_index == null) {
                        networkSipInfoResp.sip.apply {
                            DisplayName = displayName
                            SipUserName = userName
                            SipPassword = password
                            ServerSipAddress = serverHost
                            ServerSipPort = binding.tvServerPort.text.toString().toInt()
                            // No field edits the protocol, so the stored value of the account on
                            // screen is sent back unchanged.
                            TransProtocol = userAgentList[currentIndexString]?.TransProtocol
                        }
                    } else {
                        networkSipInfoResp.sip.user_agent = SetNetworkSipContent.UserAgent()
                        networkSipInfoResp.sip.user_agent.apply {
                            DisplayName = displayName
                            SipUserName = userName
                            SipPassword = password
                            ServerSipAddress = serverHost
                            ServerSipPort = binding.tvServerPort.text.toString().toInt()
                            TransProtocol = userAgentList[currentIndexString]?.TransProtocol
                        }
                        // This is the device's own index, not the number in the label. For
                        // example, the account labelled with 2 carries index 1.
                        userAgentList[currentIndexString]?.index?.run {
                            networkSipInfoResp.sip.user_agent.selected_index = this
                        }
                    }
                    viewModel.setDeviceNetworkSipInfo(networkSipInfoResp)
                }
            }
        }
    }

    fun isIp(ip: String): Boolean {
        return Regex(ipRules).matches(ip)
    }

    override fun onPause() {
        super.onPause()
        // Closes any open edit dialog when the screen leaves the foreground.
        modifyDialog?.dismiss()
    }

    /**
     * Opens a fresh edit dialog for one field, prefilled with the TextView's trimmed text. On
     * confirm, the result is written back only to that TextView, and btSave reads it from there
     * later.
     */
    @SuppressLint("SetTextI18n")
    fun showModifyDevDialog(textView: TextView, showType: Int) {
        // Each call replaces the previous reference, and every listener below reaches the dialog
        // through modifyDialog.
        modifyDialog =
            ModifyInfoDialog(mContext)
        val devName = textView.text.toString().trim()

        if (SERVER_USERNAME == showType) {
            modifyDialog?.setEditEmail(true)
            modifyDialog?.setTitle(R.string.taltalia_key_username)
        } else if (SERVER_PASSWORD == showType) {
            modifyDialog?.setTitle(R.string.key_password)
            modifyDialog?.setEditEmail(true)
        } else if (SERVER_DISPLAYNAME == showType) {
            modifyDialog?.setTitle(R.string.K9093_DisplayName)
            modifyDialog?.setEditEmail(true)
        } else if (SERVER_HOST == showType) {
            modifyDialog?.setTitle(R.string.K9094_ServerHost)
            modifyDialog?.setEditEmail(true)
        } else if (SERVER_PORT == showType) {
            modifyDialog?.setEditNum(true)
            modifyDialog?.setTitle(R.string.K9095_ServerPort)
            modifyDialog?.setEditHintText("1024-65535")
        }

        modifyDialog?.setEtMessage(devName)
        modifyDialog?.setPositiveClickListener(R.string.key_confirm, confirm@{
            // A failed check shows a message and returns early, leaving the dialog open. The port
            // expression below groups as (empty and port) or (port and below 1024), so "" and "80"
            // become "1024" while "8080" is kept. Other types never reach toInt because their port
            // test is false first.
            val string = modifyDialog?.editText?.trim().toString()
            if (SERVER_DISPLAYNAME == showType) {
                if (TextUtils.isEmpty(string)) {
                    showMessage(getString(R.string.key_displayName_not_null))
                    return@confirm
                }
            } else if (SERVER_USERNAME == showType) {
                if (TextUtils.isEmpty(string)) {
                    showMessage(getString(R.string.taltalia_key_usernameempty))
                    return@confirm
                }
            } else if (SERVER_PASSWORD == showType) {
                if (TextUtils.isEmpty(string)) {
                    showMessage(getString(R.string.key_password_cannot_empty))
                    return@confirm
                }
            } else if (SERVER_HOST == showType) {
                if (!isIp(string)) {
                    showMessage(getString(R.string.key_format_error))
                    return@confirm
                }
            }

            // An empty or too small port falls back to 1024
            textView.text =
                if (TextUtils.isEmpty(string)
                    && SERVER_PORT == showType || SERVER_PORT == showType && string.toInt() < 1024
                ) {
                    "1024"
                } else {
                    string
                }
            // Dismissed only after the text has been written back, so a rejected value leaves the
            // dialog up for correction.
            modifyDialog?.dismiss()
        })
        modifyDialog?.setNegativeClickListener(R.string.key_cancel) {
            modifyDialog?.dismiss()
        }
        modifyDialog?.show()
        // Selection and focus are set after show, once the dialog's views are on screen.
        modifyDialog?.setEditTextSelection()
        modifyDialog?.setRequestFocus()

        // Added for every type: the clear button shows only while the trimmed input is non-empty.
        modifyDialog?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val text = charSequence.trim().toString()
                modifyDialog?.setShowHideClear(text.isNotEmpty())
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Strip leading zeros and cap the number at the allowed maximum
        if (SERVER_PORT == showType) {
            // Examples for this watcher: "080" becomes "80", "0080" becomes "0", and "70000"
            // becomes "65535". Assigning editTextView.text fires the watcher again, and the second
            // pass leaves the corrected text alone. Values under 1024 are not touched here; the
            // confirm step raises them.
            modifyDialog?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    val text = charSequence.trim().toString()
                    modifyDialog?.setShowHideClear(text.isNotEmpty())
                    if (text.startsWith("00")) {
                        modifyDialog?.editTextView?.text = "0"
                    } else if (text.startsWith("0") && text.length > 1) {
                        modifyDialog?.editTextView?.text = text.trimStart('0')
                    } else if (!TextUtils.isEmpty(text) && text.toInt() > 65535) {
                        modifyDialog?.editTextView?.text = "65535"
                        modifyDialog?.setEditTextSelection()
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        } else if (SPEAKER_NO == showType) {
            modifyDialog?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    val text = charSequence.trim().toString()
                    modifyDialog?.setShowHideClear(text.isNotEmpty())
                    if (text.startsWith("00")) {
                        modifyDialog?.editTextView?.text = "0"
                    } else if (text.startsWith("0") && text.length > 1) {
                        modifyDialog?.editTextView?.text = text.trimStart('0')
                    } else if (!TextUtils.isEmpty(text) && text.toInt() > 599) {
                        modifyDialog?.editTextView?.text = "599"
                        modifyDialog?.setEditTextSelection()
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        // Each non-null emission replaces netWorkSipInfoContent and refills userAgentList before
        // the form is shown.
        viewModel.networkSipInfoModel.observe(this) { info: Network? ->
            if (info != null) {
                netWorkSipInfoContent = info

                // Single-account mode: the flat sip fields are copied into one UserAgent stored
                // under the plain account label, so showView and btSave can treat both modes
                // through userAgentList.
                if (info.sip.selected_index == null) {
                    currentIndexString = getString(R.string.K9092_SIPAccount)
                    val userAgent = UserAgent()
                    userAgent.DisplayName = info.sip.DisplayName
                    userAgent.ServerSipAddress = info.sip.ServerSipAddress
                    userAgent.ServerSipPort = info.sip.ServerSipPort
                    userAgent.SipPassword = info.sip.SipPassword
                    userAgent.SipUserName = info.sip.SipUserName
                    userAgent.TransProtocol = info.sip.TransProtocol
                    userAgent.index = info.sip.index
                    userAgentList[currentIndexString] = userAgent
                } else {
                    // Multi-account mode: each entry is keyed by the label plus index+1. For
                    // example, index 0 becomes the label followed by " 1", and the selected
                    // account's label is built the same way so the lookup matches.
                    info.sip.user_agent?.forEach {
                        val indexString =
                            getString(R.string.K9092_SIPAccount) + " " + (it.index.toInt() + 1)
                        userAgentList[indexString] = it
                        infoList.add(indexString)
                    }
                    currentIndex = info.sip.selected_index.toInt()
                    currentIndexString = getString(R.string.K9092_SIPAccount) + " " +
                            (info.sip.selected_index.toInt() + 1)
                }

                // The switch shows on only when enable is exactly 1; null or any other value shows
                // off.
                binding.ivEnable.setImageResource(
                    if (info.sip.enable?.toInt() != 1) {
                        R.drawable.alarmmangement_btn_off
                    } else {
                        R.drawable.alarmmangement_btn_on
                    }
                )
                showView()
            }
        }

        // Any emission on finishActivityState closes this screen.
        viewModel.finishActivityState.observe(this) {
            finish()
        }

        return viewModel
    }
}
