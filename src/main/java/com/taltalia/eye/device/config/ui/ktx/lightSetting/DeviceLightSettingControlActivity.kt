/*
 * Lets the user view and change a device channel's fill-light mode and its sub-mode. initData
 * reads the device id and channel from the intent and asks the view model for the current state.
 * The response observer in startObserve splits the comma-separated supported values into modeList
 * and typeMap and records each mode's current index. Those lists feed both a two-wheel popup and a
 * RecyclerView adapter. A selection in either one writes currentLightmode and mode, which the
 * confirm button or the popup's config icon packs into a DeviceFillLightModeRequest. A successful
 * write refreshes the summary text, and a failed write closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceLightSettingControlBinding
import com.taltalia.eye.device.config.databinding.PopupSelectLightTypeViewBinding
import com.taltalia.eye.device.config.ui.ktx.lightSetting.util.DeviceLightSettingAdapter
import com.taltalia.eye.device.config.ui.ktx.lightSetting.util.DeviceLightSettingDataUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.pickerView.adapter.ArrayWheelAdapter
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest.Channel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceLightSettingControlActivity : BaseDeviceVMActivity<ActivityDeviceLightSettingControlBinding>() {

    private val viewModel by viewModel<DeviceLightSettingViewModel>()
    private lateinit var uId: String
    /**
     * Channel asked for on load; requests instead use currentChannelNo, which is replaced by the
     * id the device returns.
     */
    private var channelNo = 1
    private var currentModeIndex = 0
    private var currentTypeIndex = 0
    /**
     * Position of each mode's current sub-mode within its support list, found with indexOf, so -1
     * when the reported value is not in that list.
     */
    var irModeIndex = 0
    var ledModeIndex = 0
    var smartModeIndex = 0
    /**
     * Keyed by mode string, holding the raw sub-mode strings the device accepts; the wheels and
     * request use these raw values, not the display labels.
     */
    private var typeMap: MutableMap<String, List<String>> = mutableMapOf()
    private var currentChannelNo = 1
    /**
     * Mode the device last reported, kept so a switch to "smart" from another mode can be detected
     * on submit.
     */
    var lightModeValue: String = ""
    /**
     * Display labels parallel to modeList and typeList: index i of a show list labels index i of
     * the raw list.
     */
    private var showModeList: List<String> = listOf()
    private var showTypeList: List<String> = listOf()
    private var modeList: List<String> = listOf()
    private var typeList: List<String> = listOf()
    private lateinit var lightPopWindow: BaseBottomPopupWindow
    private var modeAdapter: ArrayWheelAdapter<String>? = null
    private var typeAdapter: ArrayWheelAdapter<String>? = null
    /**
     * Pending selection sent by both submit paths; currentLightmode is the mode string and mode is
     * the sub-mode string.
     */
    private var currentLightmode: String = ""
    private var mode: String = ""

    private var newModeAdapter: DeviceLightSettingAdapter? = null

    /**
     * Reads the uid and channel extras; with an empty uid nothing is fetched and the screen keeps
     * its initial state.
     */
    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        channelNo = intent.getIntExtra("DevChNo", 1)
        if (uId.isEmpty()) {
            return
        }
        // Set before the network check so the view model holds the channel even when the fetch is
        // skipped.
        viewModel.deviceFillLightChannel.value = channelNo
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // Offline: hands -997 to setLoadRet instead of requesting the current state.
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.getDeviceFillLightModeState(channelNo)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // An "IPC" type gets a fixed title, an "NVR" type uses the caller's title, and any other
        // type leaves the title bar untouched.
        val type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")
        when {
            type.orEmpty().contains("IPC") -> {
                setTitlebar(getString(R.string.key_video_light_setting))
            }
            type.orEmpty().contains("NVR") -> {
                setTitlebar(title)
            }
        }
        binding.ovSettingLight.setOnClickListener {
            // isLoad stays true until the first fill-light response, because the popup wheels
            // index into lists that response fills.
            if (isLoad) return@setOnClickListener
            showPopWindow()
        }
        // Lets the summary show its "mode\nsub-mode" text on two lines.
        binding.ovSettingLight.tvEnd.setSingleLine(false)
        binding.btOk.setOnClickListener {
            if(!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            // Only the sub-object matching the selected mode gets the sub-mode; the other two are
            // left as built.
            val requestBean = DeviceFillLightModeRequest().apply {
                channel = Channel().apply {
                    this.id = currentChannelNo
                    this.ill = Channel.Ill().apply {
                        this.lightmode = Channel.Ill.LightMode().apply {
                            this.mode = currentLightmode
                        }
                    }
                }
            }

            when (currentLightmode) {
                "ir" -> {
                    requestBean.channel.ill.ir = Channel.Ill.Ir().apply {
                        this.mode = this@DeviceLightSettingControlActivity.mode
                    }
                }
                "led" -> {
                    requestBean.channel.ill.led = Channel.Ill.Led().apply {
                        this.mode = this@DeviceLightSettingControlActivity.mode

                    }
                }
                "smart" -> {
                    requestBean.channel.ill.smart = Channel.Ill.Smart().apply {
                        this.mode = this@DeviceLightSettingControlActivity.mode
                    }
                }
            }
            // Example: device reports "led", user picks "smart", ledModeIndex is 0, so the tip
            // dialog appears; it only informs, and the request below is still sent.
            if (TextUtils.equals(currentLightmode, "smart") && !TextUtils.equals(
                    lightModeValue,
                    "smart"
                ) && (ledModeIndex == 0 || irModeIndex == 0)
            ) {
                showDialog()
            }
            viewModel.setDeviceFillLightModeState(requestBean)
        }
    }

    /**
     * Called once per activity, since showPopWindow keeps the window; wheel positions come from
     * currentModeIndex and currentTypeIndex at that moment.
     */
    private fun createLightView(): View {
        val bind = PopupSelectLightTypeViewBinding.inflate(layoutInflater).apply {
            ivClose.setOnClickListener {
                lightPopWindow.dismiss()
            }
            ivConfig.setOnClickListener {
                // Builds and sends the same request as the confirm button, shows the same "smart"
                // tip, then closes the popup.
                val requestBean = DeviceFillLightModeRequest().apply {
                    channel = Channel().apply {
                        this.id = currentChannelNo
                        this.ill = Channel.Ill().apply {
                            this.lightmode = Channel.Ill.LightMode().apply {
                                this.mode = currentLightmode
                            }
                        }
                    }
                }
                when (currentLightmode) {
                    "ir" -> {
                        requestBean.channel.ill.ir = Channel.Ill.Ir().apply {
                            this.mode = this@DeviceLightSettingControlActivity.mode
                        }
                    }
                    "led" -> {
                        requestBean.channel.ill.led = Channel.Ill.Led().apply {
                            this.mode = this@DeviceLightSettingControlActivity.mode

                        }
                    }
                    "smart" -> {
                        requestBean.channel.ill.smart = Channel.Ill.Smart().apply {
                            this.mode = this@DeviceLightSettingControlActivity.mode
                        }
                    }
                }
                if (TextUtils.equals(currentLightmode, "smart") && !TextUtils.equals(
                        lightModeValue,
                        "smart"
                    ) && (ledModeIndex == 0 || irModeIndex == 0)
                ) {
                    showDialog()
                }
                viewModel.setDeviceFillLightModeState(requestBean)
                lightPopWindow.dismiss()
            }
            wvMode.apply {
                adapter = modeAdapter
                currentItem = currentModeIndex
                // Building the view also resets the pending mode to the wheel's starting item.
                currentLightmode = modeList[currentModeIndex]
                setGravity(Gravity.CENTER)
                setTextColorCenter(getColor(R.color.white))
                setCyclic(false)
                setLineSpacingMultiplier(2.5f)
                // Changing mode swaps the type wheel to that mode's list and restores its
                // remembered index; e.g. modeList ["ir","led"] and index 1 give typeList =
                // typeMap["led"] and currentTypeIndex = ledModeIndex.
                setOnItemSelectedListener { index ->
                    wvType.adapter = null
                    currentLightmode = modeList[index]
                    val newMode = currentLightmode
                    currentModeIndex = index
                    // A mode the response observer added no types for gives an empty type list.
                    typeList = typeMap[newMode].orEmpty()
                    showTypeList = DeviceLightSettingDataUtil.modeGetTypeList(mContext, currentLightmode)
                    typeAdapter = ArrayWheelAdapter(showTypeList)
                    wvType.adapter = typeAdapter
                    when (currentLightmode) {
                        "ir" -> {
                            currentTypeIndex = irModeIndex
                        }
                        "led" -> {
                            currentTypeIndex = ledModeIndex
                        }
                        "smart" -> {
                            currentTypeIndex = smartModeIndex
                        }
                    }
                    wvType.currentItem = currentTypeIndex
                    // getOrNull yields an empty sub-mode when the remembered index is -1 or past
                    // the list end.
                    mode = typeList.getOrNull(wvType.currentItem).orEmpty()
                }
            }
            wvType.apply {
                adapter = typeAdapter
                currentItem = currentTypeIndex
                mode = typeList[currentItem]
                setGravity(Gravity.CENTER)
                setTextColorCenter(getColor(R.color.white))
                setLineSpacingMultiplier(2.5f)
                setCyclic(false)
                setOnItemSelectedListener {
                    // Reads the raw list, so the request carries the device value rather than the
                    // label.
                    mode = typeList[it]
                    currentTypeIndex = it
                }
            }
        }
        return bind.root
    }

    private fun showDialog() {
        val myDialog = MyDialog2(mContext)
        myDialog.setMessage(R.string.key_light_setting_mode_tip)
        myDialog.setPositiveClickListener(R.string.key_confirm) {
            myDialog.dismiss()
        }
        myDialog.setCanceledOnTouchOutside(false)
        myDialog.show()
    }

    /**
     * Creates the popup lazily on first use; later calls only show the existing window again.
     */
    private fun showPopWindow() {
        if (this::lightPopWindow.isInitialized) {
            lightPopWindow.show()
        } else {
            lightPopWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createLightView()
                }
            }
            lightPopWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lightPopWindow.show()
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): ActivityDeviceLightSettingControlBinding =
        ActivityDeviceLightSettingControlBinding.inflate(
            layoutInflater
        )

    /**
     * Cleared by the first fill-light response.
     */
    private var isLoad = true
    override fun startObserve() = viewModel.apply {
        // Example: lightmode support "ir,led,smart" gives three modes; ir support "auto,on" with
        // ir mode "on" stores ["auto","on"] and sets irModeIndex to 1.
        deviceFillLightModeResp.observe(this@DeviceLightSettingControlActivity) { channel ->
            isLoad = false
            currentChannelNo = channel.id
            lightModeValue = channel.ill.lightmode.mode
            modeList = channel.ill.lightmode.support.split(",")
            showModeList = DeviceLightSettingDataUtil.toList(mContext, channel.ill.lightmode.support.split(","))
            modeAdapter = ArrayWheelAdapter(showModeList)
            for (value in modeList) {
                when (value) {
                    "ir" -> {
                        val temp = channel.ill.ir.support.split(",")
                        typeMap[value] = temp
                        irModeIndex = temp.indexOf(channel.ill.ir.mode)
                    }
                    "led" -> {
                        val temp = channel.ill.led.support.split(",")
                        typeMap[value] = temp
                        ledModeIndex = temp.indexOf(channel.ill.led.mode)
                    }
                    "smart" -> {
                        // "smart" has a single sub-mode, "auto", so its index is always 0.
                        typeMap[value] = listOf("auto")
                        smartModeIndex = 0
                    }
                }
            }

            // A reported mode other than the three known strings leaves currentTypeIndex
            // unchanged.
            when (lightModeValue) {
                "ir" -> {
                    currentTypeIndex = irModeIndex
                }
                "led" -> {
                    currentTypeIndex = ledModeIndex
                }
                "smart" -> {
                    currentTypeIndex = smartModeIndex
                }
            }
            // A reported mode with no typeMap entry makes !! throw; the observer shows a parameter
            // error and stops before any list, adapter or summary is rebuilt.
            typeList = try {
                typeMap[lightModeValue]!!
            } catch (e: Exception) {
                showMessage(getString(R.string.general_param_error))
                return@observe
            }

            currentLightmode = lightModeValue
            // getOrNull keeps a -1 index from throwing; the sub-mode becomes empty instead.
            this@DeviceLightSettingControlActivity.mode = typeList.getOrNull(currentTypeIndex).orEmpty()
            showTypeList = DeviceLightSettingDataUtil.modeGetTypeList(mContext, lightModeValue)
            typeAdapter = ArrayWheelAdapter(showTypeList)
            currentModeIndex = modeList.indexOf(lightModeValue)
            // Summary reads as the mode label, a newline, then the sub-mode label, e.g. the labels
            // for "led" and its current sub-mode.
            binding.ovSettingLight.setNameEnd("${showModeList[currentModeIndex]}\n${showTypeList[currentTypeIndex]}")
            // The list adapter gets the type map and per-mode indices; its listener copies each
            // pick into both the activity's pending fields and the adapter's own index fields.
            newModeAdapter = DeviceLightSettingAdapter(typeMap, lightModeValue, irModeIndex, ledModeIndex, smartModeIndex, mContext).apply {
                setOnChildSelectedListener(object : DeviceLightSettingAdapter.OnChildSelectedListener {
                    override fun onItemControlClick(index: Int, currentModeState: String) {
                        // The adapter's currentTypeIndex property receives the mode string here,
                        // not a number.
                        newModeAdapter?.currentTypeIndex = currentModeState
                        currentLightmode = currentModeState
                        currentModeIndex = modeList.indexOf(currentModeState)
                        this@DeviceLightSettingControlActivity.currentTypeIndex = index
                        // Keeps showTypeList aligned with the picked mode so the summary after a
                        // write labels the right sub-mode.
                        showTypeList = DeviceLightSettingDataUtil.modeGetTypeList(mContext, currentModeState)
                        when (currentModeState) {
                            "ir" -> {
                                newModeAdapter?.irModeIndex = index
                                mode = typeMap[currentModeState]?.get(index).orEmpty()
                            }
                            "led" -> {
                                newModeAdapter?.ledModeIndex = index
                                mode = typeMap[currentModeState]?.get(index).orEmpty()
                            }
                            "smart" -> {
                                newModeAdapter?.smartModeIndex = index
                                mode = typeMap[currentModeState]?.get(index).orEmpty()
                            }
                        }
                        // Redraws every row so each reflects the updated per-mode indices.
                        newModeAdapter?.notifyDataSetChanged()
                    }
                })
            }
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = newModeAdapter
            }
        }
        // On a successful write the summary is rebuilt from the local indices, without reading the
        // state back from the device.
        deviceFillLightModeRequest.observe(this@DeviceLightSettingControlActivity) {
            binding.ovSettingLight.setNameEnd("${showModeList[currentModeIndex]}\n${showTypeList[currentTypeIndex]}")
        }
        // Any write failure closes the screen.
        deviceFillLightModeRequestError.observe(this@DeviceLightSettingControlActivity) {
            finish()
        }
    }


}
