/*
 * Shows and edits the audio encoding settings of one device channel, identified by the device uid
 * passed in the launching intent. On resume it asks DeviceAudioViewModel for the channel's codec
 * info, and the observers in startObserve copy each answer into the mutable `channel` object
 * before updateUI redraws the rows. The coding and input rows open one shared bottom list popup; a
 * pick is mapped from its display label back to a device value, written into `channel`, and the
 * whole object is sent back through setAudioCodecInfo. The volume rows hand `channel` to
 * DeviceAudioVolumeActivity instead. A separate popup switches between channels, limited by share
 * permissions under code "18".
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAudioConfigurationBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.databinding.PopupSelectChannelViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.SelectChannelAdapter
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceSelectChannelListAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class DeviceAudioEncodeConfigurationActivity : BaseDeviceVMActivity<DcActivityDeviceAudioConfigurationBinding>() {
    /**
     * Created on the first showAdapterList call and then refilled through setData, so the one list
     * popup is reused for both coding and input choices.
     */
    private var deviceSelectChannelAdapter: DeviceSelectChannelListAdapter? = null
    private lateinit var channelpopupWindow: BaseBottomPopupWindow
    /**
     * Built once in showPopView and kept for later calls; the title text written into it decides
     * which setting a pick changes in switchItem.
     */
    private lateinit var popupWindow: BaseBottomPopupWindow
    private val viewModel: DeviceAudioViewModel by viewModel()
    /**
     * Binding of the shared list popup; it stays null until createCopyListView runs, and until
     * then the safe calls in showAdapterList change no views.
     */
    private var view: PopupCopyViewBinding? = null
    var uId: String? = null
    /**
     * Working copy of the selected channel's codec settings: the observers overwrite its
     * audioformat and id, and the pickers change single fields before the whole object is sent
     * back.
     */
    var channel = SetAudioCodecContent.Channel()
    /**
     * Channels offered in the channel popup: every channel of the device, or only the permitted
     * ones for a share device that needs filtering.
     */
    private var showChannelList: MutableList<Channel> = mutableListOf()
    private lateinit var selectChannelAdapter: SelectChannelAdapter
    /**
     * Starts at 1; initView replaces it with the first permitted channel's number, and onResume
     * fetches with it.
     */
    private var channelNo = 1
    var type: String = ""
    private var device: Device? = null

    override fun getViewBinding(): DcActivityDeviceAudioConfigurationBinding {
        return DcActivityDeviceAudioConfigurationBinding.inflate(layoutInflater)
    }

    /**
     * Returns the index of the entry equal to currValue, comparing only the text after the first
     * colon when an entry has one. For ["1:A","2:B"] and currValue "B" the result is 1. With no
     * match it returns 0, so the first entry is marked as selected.
     */
    private fun selectPosition(list: List<String>, currValue: String): Int {
        var position = 0
        for (i in list.indices) {
            var cmp = list[i]
            if (cmp.contains(":")) {
                cmp = cmp.split(":")[1]
            }
            if (cmp == currValue) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * Sets the popup title, then either builds the adapter with the item to highlight or refills
     * the existing one with the new list and highlighted position.
     */
    private fun showAdapterList(textName: String, numList: List<String>, nameEnd: String) {
        view?.tvTitle?.text = textName
        if (deviceSelectChannelAdapter == null) {
            deviceSelectChannelAdapter = DeviceSelectChannelListAdapter(selectPosition(numList, nameEnd), numList, nameEnd) { it, i ->
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@DeviceSelectChannelListAdapter
                }
                // The title is read back from the popup, because one adapter serves both pickers
                // and the title is the only thing that tells them apart.
                switchItem(view?.tvTitle?.text.toString(), it, i)
                popupWindow.dismiss()
            }
            view?.rvMain?.adapter = deviceSelectChannelAdapter
        } else {
            deviceSelectChannelAdapter?.setData(selectPosition(numList, nameEnd), numList, nameEnd)
        }
    }

    /**
     * On the first call the popup's content view comes from createCopyListView, which fills the
     * adapter itself; later calls only refill the list and show the popup again.
     */
    fun showPopView(textName: String, nameEnd: String, numList: List<String>) {
        if (::popupWindow.isInitialized) {
            showAdapterList(textName, numList, nameEnd)
            popupWindow.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView(textName, numList, nameEnd)
                }
            }
            popupWindow.show()
        }
    }

    /**
     * A new popup is built on every call, so the channel list and the highlighted channel (parsed
     * from the channel row's text) are always current.
     */
    private fun showSelectChannelPopView() {
        channelpopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createSelectChannelView(binding.ovAudioChannel.nameEnd.toInt())
            }
        }
        channelpopupWindow.show()
    }

    /**
     * Splits a comma separated list of supported values: "g711,g722" gives ["g711","g722"], and
     * text without a comma gives a one-item list.
     */
    fun strToArray(supported: String): List<String> {
        val array: MutableList<String>
        if (supported.contains(",")) {
            array = supported.split(",").toList() as MutableList<String>
        } else {
            array = mutableListOf(supported)
        }
        return array
    }

    /**
     * Turns a picked label back into a device value and applies it according to the popup title. A
     * channel pick fetches that channel's codec info, or does nothing if it is already shown.
     * Coding labels map to "g711", "g711u" or "g722", and input labels map to "mic" or "line". Any
     * other label is stored unchanged, and the whole channel is then sent with setAudioCodecInfo.
     */
    private fun switchItem(tvTitle: String, tvContent: String, position: Int) {
        if (tvTitle == getString(R.string.key_channel)) {
            if (binding.ovAudioChannel.nameEnd == tvContent) {
                return
            }
            uId?.let {
                // tvContent is parsed as the channel number here.
                viewModel.getAudioCodecInfo(it,tvContent.toInt())
            }
        } else if (tvTitle == getString(R.string.K8773_AudioCoding)) {
            if (tvContent == getString(R.string.K8776_711A)) {
                channel.audioformat.encode.currvalue = "g711"
            } else if (tvContent == getString(R.string.K8777_711U)) {
                channel.audioformat.encode.currvalue = "g711u"
            } else if (tvContent == "G.722") {
                channel.audioformat.encode.currvalue = "g722"
            } else {
                channel.audioformat.encode.currvalue = tvContent
            }
            val content = SetAudioCodecContent(channel)
            uId?.let {
                viewModel.setAudioCodecInfo(it,content)
            }
        } else if (tvTitle == getString(R.string.K8774_AudioInput)) {
            if (tvContent == getString(R.string.K8778_MIC)) {
                channel.audioformat.input.value = "mic"
            } else if (tvContent == getString(R.string.K8779_LINE)) {
                channel.audioformat.input.value = "line"
            } else {
                channel.audioformat.input.value = tvContent
            }
            val content = SetAudioCodecContent(channel)
            uId?.let {
                viewModel.setAudioCodecInfo(it,content)
            }
        }
    }

    private var isFishDevice = false
    private var deviceTypeForIPC = false
    /**
     * Reverses the mapping in switchItem to show device values as labels. The speaker and mic
     * volume rows are hidden when their value is null or empty or the device is an IPS device. The
     * alarm and max output rows are hidden only when their value is empty. The noise reduction
     * switch is on only for the exact string "true".
     */
    private fun updateUI() {
        if (channel.audioformat.encode.currvalue != null) {
            when (channel.audioformat.encode.currvalue) {
                "g711" -> binding.ovAudioCoding.nameEnd = getString(R.string.K8776_711A)
                "g711u" -> binding.ovAudioCoding.nameEnd = getString(R.string.K8777_711U)
                "g722" -> binding.ovAudioCoding.nameEnd = "G.722"
                else -> binding.ovAudioCoding.nameEnd = channel.audioformat.encode.currvalue
            }
        } else {
            // Reached only when currvalue is null, so the row text is cleared.
            binding.ovAudioCoding.nameEnd = channel.audioformat.encode.currvalue
        }
        if (channel.audioformat.input.value == "mic") {
            binding.ovAudioInput.nameEnd = getString(R.string.K8778_MIC)
        } else if (channel.audioformat.input.value == "line") {
            binding.ovAudioInput.nameEnd = getString(R.string.K8779_LINE)
        } else {
            binding.ovAudioInput.nameEnd = channel.audioformat.input.value
        }
        if (channel.audioformat.newoutvolume?.value.isNullOrEmpty() || device?.isIpsDevice == true) {
            binding.ovVolumeSpeaker.visibility = View.GONE
        } else {
            binding.ovVolumeSpeaker.visibility = View.VISIBLE
            binding.ovVolumeSpeaker.nameEnd = channel.audioformat.newoutvolume.value
        }
        if (channel.audioformat.volume?.value.isNullOrEmpty() || device?.isIpsDevice == true) {
            binding.ovVolumeMic.visibility = View.GONE
        } else {
            binding.ovVolumeMic.visibility = View.VISIBLE
            binding.ovVolumeMic.nameEnd = channel.audioformat.volume.value
        }

        if (channel.audioformat.alarmaudiovolume?.value.isNullOrEmpty()) {
            binding.ovVolumeAlarmAudio.visibility = View.GONE
        } else {
            binding.ovVolumeAlarmAudio.visibility = View.VISIBLE
            binding.ovVolumeAlarmAudio.nameEnd = channel.audioformat.alarmaudiovolume.value
        }
        if (channel.audioformat.maxoutvolume?.value.isNullOrEmpty()) {
            binding.ovMaxoutvolume.visibility = View.GONE
        } else {
            binding.ovMaxoutvolume.visibility = View.VISIBLE
            binding.ovMaxoutvolume.nameEnd = channel.audioformat.maxoutvolume.value
        }

        binding.ovNoiseReduction.switchStatus = channel.audioformat.noisereduce == "true"

        // The channel row shows the id copied in by the observers, and switchItem compares picks
        // against this text.
        binding.ovAudioChannel.nameEnd = channel.id
    }

    /**
     * Inflates the shared popup content and stores its binding in `view`; the save button is
     * relabelled as cancel and only dismisses.
     */
    fun createCopyListView(textName: String, numList: List<String>, nameEnd: String): View {
        val inflater = LayoutInflater.from(mContext)
        view = PopupCopyViewBinding.inflate(inflater, null, false)
        view?.popLayout?.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
        view?.vTitleLine?.visibility = View.GONE
        view?.btSave?.text = getString(R.string.key_cancel)
        view?.rvMain?.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        view?.btSave?.setOnClickListener {
            popupWindow.dismiss()
        }

        // This must come after `view` is assigned, because showAdapterList writes the title and
        // adapter into it.
        showAdapterList(textName, numList, nameEnd)
        return view!!.root
    }

    /**
     * For share devices whose shareMode is not "whole", a channel outside the permitted list shows
     * a message and leaves the popup open. Any other pick fetches that channel's codec info and
     * dismisses the popup.
     */
    fun createSelectChannelView(channelNo: Int): View {
        val inflater = LayoutInflater.from(mContext)
        val view = PopupSelectChannelViewBinding.inflate(inflater, null, false)
        view.tvTitle.text = getString(R.string.key_channel)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        selectChannelAdapter = SelectChannelAdapter(showChannelList, channelNo) { item ->
            device?.let { de ->
                if (de.isShareDevice && "whole" != de.shareMode) {
                    val channelNoList = SharePermissionUtil.checkHavePermissionChannelList(de)
                    if (!channelNoList.contains(item.channelNo)) {
                        showMessage(App.context.getString(R.string.sdk_err_share_no_period))
                        return@SelectChannelAdapter
                    }
                }
            }
            uId?.let { viewModel.getAudioCodecInfo(it, item.channelNo) }
            channelpopupWindow.dismiss()
        }
        view.rvMain.layoutManager = manager
        selectChannelAdapter.setCurrentModePermission("18")
        view.rvMain.adapter = selectChannelAdapter
        return view.root
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * When online, seeds channel.id from channelNo. When offline, posts channel 1 for the channel
     * row and passes -997 to setLoadRet.
     */
    override fun initData() {
        if (QvNetUtil.isNetworkConnected(mContext)) {
            channel.id = channelNo.toString()
        } else {
            viewModel.channelNo.postValue(1)
            viewModel.setLoadRet(-997)
        }
    }

    /**
     * Reads the uid from the intent and looks up the device. For IPS devices the alarm audio row
     * is relabelled as output volume, and the mic and speaker rows are hidden.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8772_AudioEncode))
        uId = intent.getStringExtra("intent_device_uid")
        device = DeviceManager.getDevice(uId)
        device?.run {
            if (isIpsDevice){
                binding.ovVolumeAlarmAudio.name= getString(R.string.K9147_OutputVolume)
                binding.ovVolumeMic.visibility = View.GONE
                binding.ovVolumeSpeaker.visibility = View.GONE
            }
            this@DeviceAudioEncodeConfigurationActivity.isFishDevice = isFishDevice
            // This local holds a Channel object and shadows the field; only its channelNo is
            // copied into the field below.
            var channelNo= viewModel.getFirstChannel("18")
            deviceTypeForIPC =  isIpcDevice || isFishDevice

            // Share devices that need filtering get only channels allowed under code "18" and the
            // first of them; all others get the full channel list.
            if (isShareDevice && !isIpcOrIotOrFishEyeNoAttachDevice) {
                with(SharePermissionUtil) {
                    showChannelList = checkChannelPermission(channelList, subChannelList, "18")
                    channelNo = checkFirstChannel(this@run, showChannelList, "18")
                }
            } else {
                for (item in channelList) {
                    showChannelList.add(item)
                }
            }
            this@DeviceAudioEncodeConfigurationActivity.channelNo = channelNo.channelNo
            // Fish devices always use channel 1, whatever channel was chosen above.
            if (isFishDevice) this@DeviceAudioEncodeConfigurationActivity.channelNo = 1
        }

        // IPC and fish devices have no channel row.
        binding.ovAudioChannel.visibility = if (deviceTypeForIPC) View.GONE else View.VISIBLE
        setClickEvent(
            binding.ovMaxoutvolume,
            binding.ovAudioCoding,
            binding.ovAudioInput,
            binding.ovVolumeSpeaker,
            binding.ovVolumeSpeaker,
            binding.ovVolumeMic,
            binding.ovNoiseReduction,
            binding.ovVolumeAlarmAudio
        ) {

            when (it) {
                // The supported values are shown as labels, and the current label is passed so
                // selectPosition can highlight it. Nothing opens when supported is null.
                binding.ovAudioCoding -> {
                    val list = mutableListOf<String>()
                    if (channel.audioformat.encode.supported != null) {
                        channel.audioformat.encode.supported!!.split(",")
                        list.add(channel.audioformat.encode.supported!!.split(",")[0])
                    }
                    channel.audioformat.encode.supported?.let { supported ->
                        val array = strToArray(supported)
                        showPopView(
                            binding.ovAudioCoding.name,
                            binding.ovAudioCoding.nameEnd,
                            array.map {
                                when (it) {
                                    "g711" -> getString(R.string.K8776_711A)
                                    "g711u" -> getString(R.string.K8777_711U)
                                    "g722" -> "G.722"
                                    else -> it
                                }
                            }.toMutableList()
                        )
                    }
                }
                binding.ovAudioInput -> {
                    val list = mutableListOf<String>()
                    if (channel.audioformat.input.supported != null) {
                        channel.audioformat.input.supported!!.split(",")
                        list.add(channel.audioformat.input.supported!!.split(",")[0])
                    }
                    channel.audioformat.input.supported?.let { supported ->
                        val array = strToArray(supported)
                        showPopView(
                            binding.ovAudioInput.name, binding.ovAudioInput.nameEnd,
                            array.map {
                                when (it) {
                                    "mic" -> getString(R.string.K8778_MIC)
                                    "line" -> getString(R.string.K8779_LINE)
                                    else -> it
                                }
                            }.toMutableList()
                        )
                    }
                }
                // Each volume row opens DeviceAudioVolumeActivity with the serialized channel
                // under "UserCard", the uid, and a type string naming the volume to edit. The
                // fetch in onResume reloads the settings when the user comes back.
                binding.ovVolumeSpeaker -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(mContext, DeviceAudioVolumeActivity::class.java).apply {
                        putExtra("UserCard", channel as Serializable)
                        putExtra("intent_device_uid", uId)
                        putExtra("type", "Volume_Speaker")
                    }
                    startActivity(intent)
                }
                binding.ovVolumeMic -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(mContext, DeviceAudioVolumeActivity::class.java).apply {
                        putExtra("UserCard", channel as Serializable)
                        putExtra("intent_device_uid", uId)
                        putExtra("type", "Volume_Mic")
                    }
                    startActivity(intent)
                }
                binding.ovNoiseReduction -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    // Sends the opposite of the switch's current state. The switch itself is not
                    // changed here; it follows noisereduce the next time updateUI runs.
                    channel.audioformat.noisereduce = (!binding.ovNoiseReduction.switchStatus).toString()
                    val content = SetAudioCodecContent(channel)
                    uId?.let {  viewModel.setAudioCodecInfo(it,content)}

                }

                binding.ovVolumeAlarmAudio -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(mContext, DeviceAudioVolumeActivity::class.java).apply {
                        putExtra("UserCard", channel as Serializable)
                        putExtra("intent_device_uid", uId)
                        putExtra("type", "Volume_Alarm_Audio")
                    }
                    startActivity(intent)

                }

                binding.ovMaxoutvolume->{
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(mContext, DeviceAudioVolumeActivity::class.java).apply {
                        putExtra("UserCard", channel as Serializable)
                        putExtra("intent_device_uid", uId)
                        putExtra("type", "Volume_Max_Alarm_Audio")
                    }
                    startActivity(intent)
                }
            }
        }
        // The channel row has its own listener and opens the channel popup only when the network
        // is available.
        binding.ovAudioChannel.setClickListener {

            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setClickListener
            }
            showSelectChannelPopView()
        }

    }

    /**
     * Refetches on every resume, so changes made in DeviceAudioVolumeActivity are shown. When
     * offline it posts the current channel number and passes -997 to setLoadRet.
     */
    override fun onResume() {
        super.onResume()
        if (QvNetUtil.isNetworkConnected(mContext)) {
            uId?.let { viewModel.getAudioCodecInfo(it,channelNo) }

        } else {
            viewModel.channelNo.postValue(channelNo)
            viewModel.setLoadRet(-997)
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        // Does nothing while currvalue is null. Otherwise every item whose encode value equals
        // currvalue is copied into `channel` and redrawn, so if several match, the last one is
        // what stays shown.
        viewModel.audioformatList.observe(this) {
            it?.let {
                if (viewModel.currvalue.value == null) {
                } else {
                    for (item in it) {
                        if (item.audioformat.encode.value == viewModel.currvalue.value) {
                            channel.audioformat = item.audioformat
                            channel.id = item.id
                            updateUI()
                        }
                    }
                }
            }
        }
        // Replaces the working format, then fetches codec info again for channel.id, which must
        // parse as an Int.
        viewModel.audioformat.observe(this) {
            channel.audioformat = it
            uId?.let {it1-> viewModel.getAudioCodecInfo(it1,channel.id.toInt()) }

        }
        viewModel.getSuccess.observe(this) {
            updateUI()
        }
        // Keeps the channel row's text in step with the channel number the view model posts.
        viewModel.channelNo.observe(this) {
            binding.ovAudioChannel.nameEnd = it.toString()
        }
        return viewModel
    }

}
