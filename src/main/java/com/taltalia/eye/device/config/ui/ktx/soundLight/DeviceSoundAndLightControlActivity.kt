/*
 * Shows and toggles one channel's one-key sound-and-light alarm. It also shows an entry to the
 * alarm voice screen when the device supports it. The channel position and number come from intent
 * extras, and the view model queries the device for them. The soundLightControlState observer
 * updates the switch. It also keeps a per-device JSON list in the local database recording which
 * channel ids have already been switched on by default. The first time a channel id is seen, it is
 * added to that list and the device is told to turn the alarm on. User taps on the switch write
 * CtrlState into the view model's current value and push it with setSoundLightResult.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceSoundLightControlVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.DeviceExpandInfo
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.json.JSONArray
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundAndLightControlActivity : BaseDeviceVMActivity<ActivityDeviceSoundLightControlVBinding>() {
    private var uId: String? = null
    private val viewModel: DeviceSoundLightControlViewModel by viewModel()

    /**
     * Device type from the intent. Only "IPC" or "NVR" substrings affect the title.
     */
    private var type: String? = null

    private var position: Int?=0
    private var channelNo: Int?=1
    /**
     * Taken from the device's uploadsiren ability value and passed to the alarm voice screen as
     * its "index" extra.
     */
    private var channelAlarmVoice:Int?=0

    /**
     * The alarm voice entry forwards the uid, the channel number and the uploadsiren value read by
     * the ability observer.
     */
    private fun setListener() {

        binding.tvAlarmVoiceSetting.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    DeviceAlarmVoiceControlActivity::class.java
                ).apply {
                    putExtra("intent_device_uid", uId)
                    putExtra("DevChNo", channelNo)
                    putExtra("index", channelAlarmVoice)
                }
            )
        }


    }

    /**
     * Returns true when any object in the JSON array has an "id" whose string form equals s.
     * Example: for [{"id":5,"state":1}] and s "5", it returns true. A null s never matches, and
     * unparsable JSON returns false.
     */
    fun containsIdChannelId(jsonStr: String, s: String?): Boolean {
        try {
            val jsonArray: JSONArray = JSONArray(jsonStr)
            for (i in 0 until jsonArray.length()) {
                val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                // Comparing with toString lets a numeric id stored as 5 match the string "5".
                if (jsonObject.has("id") && jsonObject.get("id").toString() == s) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 处理 JSON 解析错误
           return false
        }
        return false
    }


    override fun getViewBinding() = ActivityDeviceSoundLightControlVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        viewModel.mPosition.postValue(position)
        // Both extras default to 1 when missing.
        position= intent.getIntExtra("index", 1)
        channelNo=intent.getIntExtra("DevChNo",1)
        viewModel.mPosition.postValue(position)
        // When offline, the load result code is set and neither device query is sent.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        position?.let {
            // Asks the view model for the sound-and-light state of this position. The result
            // arrives through soundLightControlState.
            viewModel.showQuerySoundLightResult(it)
        }

        // Asks whether alarm voice is supported. The answer arrives through
        // deviceIsSupportAlarmVoiceInfo.
        position?.let { viewModel.showQueryIsSupportAlarmVoiceResult(it) }



    }

    override fun initView(savedInstanceState: Bundle?) {

        type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")

        // "IPC" is tested first, so a type containing both strings gets the fixed title. A type
        // containing neither leaves the title unset.
        if(type?.contains("IPC")==true) {
            setTitlebar(getString(R.string.key_device_sound_light_control))
        }else if(type?.contains("NVR")==true){
            setTitlebar(title )
        }

        // Kotlin's toString on a null String? gives the text "null", so uId is never null after
        // this line.
        uId = intent.getStringExtra("intent_device_uid").toString()
        channelNo=intent.getIntExtra("DevChNo",1)
        position=intent.getIntExtra("index",1)
        binding.cbSoundLightControl.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                // Only changes made by the user's touch are sent. The observers that set isChecked
                // from code do not trigger a write.
                if (binding.cbSoundLightControl.isPressed) {
                    //按开关状态设置声光报警
                    val enable=if (binding.cbSoundLightControl.isChecked) {
                        1
                    } else {
                        0
                    }
                  // Edits the first channel of the current state in place. The write is skipped if
                  // any part of the chain is null, but setSoundLightResult is still called.
                  viewModel.soundLightControlState.value?.channelList?.get(0)?.SoundAndLightOneKeyCtrl?.CtrlState=enable
                    viewModel. setSoundLightResult()
                }
            }
        })

        setListener()





    }

    override fun startObserve(): KtxBaseViewModel {


        // Every emission of the device state runs this block. It syncs the switch and then makes
        // sure this channel id is recorded locally.
        viewModel.soundLightControlState.observe(this) { info ->
            //ctrlState 设备提供的控制状态  0关闭 1 打开 -1 不支持
            val state = info.channelList?.get(0)?.SoundAndLightOneKeyCtrl?.CtrlState
            // A state of 0, or any other value, leaves the switch as it is. This avoids a device
            // report of 0 unchecking a switch the user turned on.
            when (state) {
                1 -> {
                    binding.cbSoundLightControl.isChecked = true

                }
                -1 -> {
                    binding.cbSoundLightControl.isEnabled = false
                    viewModel.showMessage(R.string.common_no_support)
                    // Unsupported channels return before the database is touched, so they are
                    // never recorded or turned on.
                    return@observe
                }
            }


            //调用这接口之前进行数据库存什对象 如果为空则进行存入数据
            val deviceExpandInfo = AppDatabase.getDeviceExpandInfo(uId)
            if (deviceExpandInfo == null) {  //本地存储数据库为空 存入设备开启状态
                val jsonArray = JSONArray()
                val jsonObject = JSONObject()
                val id=info.channelList?.get(0)?.id
                jsonObject.put("id", id)
                jsonObject.put("state", 1) // 1 表示开启 0表示关闭
                jsonArray.put(jsonObject)

                val deviceExpandInfo1 = DeviceExpandInfo().apply {
                    openSoundLightInfo = jsonArray.toString()
                    // The new record is tagged with the current user id from AppVariate.
                    userId= AppVariate.getUserIdAll()
                }
                deviceExpandInfo1.save()
                //更新声光数据 保证 声光显示---设备打开数据正常
                viewModel.soundLightControlState.value?.channelList?.get(0)?.SoundAndLightOneKeyCtrl?.CtrlState=1
                viewModel. setSoundLightResult()

            }
            else {//拿出来判断是否含有该通道  如果没有则保存设备默认打开状态
                if (TextUtils.isEmpty(deviceExpandInfo.openSoundLightInfo)){
                    val jsonArray = JSONArray()
                    val jsonObject = JSONObject()
                    val id=info.channelList?.get(0)?.id
                    jsonObject.put("id", id)
                    jsonObject.put("state", 1) // 1 表示开启 0表示关闭
                    jsonArray.put(jsonObject)
                    deviceExpandInfo.openSoundLightInfo=jsonArray.toString()
                    deviceExpandInfo.update()
                    //更新声光数据 保证 声光显示---设备打开数据正常
                    viewModel.soundLightControlState.value?.channelList?.get(0)?.SoundAndLightOneKeyCtrl?.CtrlState=1
                    viewModel. setSoundLightResult()

                }else {
                    val openSoundLightInfo = deviceExpandInfo.openSoundLightInfo
                    val id=info.channelList?.get(0)?.id
                    // Example: stored [{"id":2,"state":1}] with channel id 5 has no match. The
                    // list becomes [{"id":2,"state":1},{"id":5,"state":1}] and the device is told
                    // to turn the alarm on.
                    val hasId = containsIdChannelId(openSoundLightInfo,id)
                    if (!hasId) {
                        val jsonArray = JSONArray(deviceExpandInfo.openSoundLightInfo)
                        val jsonObject = JSONObject()
                        val id=info.channelList?.get(0)?.id
                        jsonObject.put("id", id)
                        jsonObject.put("state", 1) // 1  表示开启 0 表示关闭
                        jsonArray.put(jsonObject)
                        deviceExpandInfo.openSoundLightInfo=jsonArray.toString()
                        deviceExpandInfo.update()
                        //更新声光数据 保证 声光显示---设备打开数据正常
                        viewModel.soundLightControlState.value?.channelList?.get(0)?.SoundAndLightOneKeyCtrl?.CtrlState=1
                        viewModel. setSoundLightResult()
                    }
                }
            }




        }


        viewModel.deviceIsSupportAlarmVoiceInfo.observe(this) { ability ->

            val sirenlist = ability.sirenlist
            channelAlarmVoice = ability.uploadsiren
            // The row is shown only when sirenlist is 1 and the cached device's ability also
            // reports alarm voice push support. Otherwise it is hidden.
            if(sirenlist ==1){
                val device = DeviceManager.getDeviceMap()[uId]
                if(device?.deviceAbility!=null&& device.deviceAbility?.isSupportAlarmVoicePush()==true ) {
                    binding.tvAlarmVoiceSetting.visibility = View.VISIBLE
                }else {
                    binding.tvAlarmVoiceSetting.visibility =View.GONE
                }
            }else {
                binding.tvAlarmVoiceSetting.visibility =View.GONE
            }
        }

        viewModel.soundLightControlOpenState.observe(this
        ) {
            // Each emission inverts the switch's current checked state, whatever the emitted value
            // is.
            binding.cbSoundLightControl.isChecked = !binding.cbSoundLightControl.isChecked
        }

        // The activity closes whenever the view model posts to finishActivityState.
        viewModel.finishActivityState.observe(this) { finish() }
        return viewModel
    }




}
