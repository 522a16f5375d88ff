/*
 * Loads and saves one channel's audio codec settings through the device SDK and publishes the
 * results as LiveData. The SDK's response and request types differ from the screen model, so
 * convert copies between them through XML.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent
import org.simpleframework.xml.core.Persister
import java.io.StringWriter

class DeviceAudioViewModel : BaseDeviceViewModel() {
    val channelNo = MutableLiveData<Int>()
    val audioformatList = MutableLiveData<List<SetAudioCodecContent.Channel>>()
    val currvalue = MutableLiveData<String>()
    val audioformat = MutableLiveData<SetAudioCodecContent.Audioformat>()
    val getSuccess = MutableLiveData<Boolean>()

    /**
     * Writes value out as XML with Simple XML and reads that text back as the target type; strict
     * is false, so elements the target lacks are skipped and only same-named elements carry over.
     */
    private fun <T> convert(value: Any, type: Class<T>): T =
        Persister().let { p -> p.read(type, StringWriter().also { p.write(value, it) }.toString(), false) }

    fun getAudioCodecInfo(uId: String, channel: Int) {
        QvDeviceSDK.getInstance().getAudioCodecInfo(uId, channel) { result ->
            val content = result.result?.body?.content
            if (result.retSuccess() && content != null) {
                // A response without a channel element becomes an empty Channel rather than
                // failing.
                val item = convert(content, SetAudioCodecContent::class.java).channel ?: SetAudioCodecContent.Channel()
                // When value is missing the current value stands in, so a reply carrying only
                // currvalue still shows an encoding.
                item.audioformat.encode.value = item.audioformat.encode.value ?: item.audioformat.encode.currvalue
                // An id that is missing or not a number falls back to the channel that was asked
                // for.
                channelNo.postValue(item.id?.toIntOrNull() ?: channel)
                currvalue.postValue(item.audioformat.encode.value)
                audioformatList.postValue(listOf(item))
                getSuccess.postValue(true)
            } else {
                showResult(result.code)
            }
            // Runs on success and failure alike, after the data or the error has been posted.
            setLoadRet(result.code)
        }
    }

    fun setAudioCodecInfo(uId: String, content: SetAudioCodecContent) {
        QvDeviceSDK.getInstance().setAudioCodecInfo(uId, convert(content, SetAudioCodecInfoContent::class.java)) { code ->
            if (code == 0) audioformat.postValue(content.channel.audioformat)
            showResult(code)
        }
    }
}
