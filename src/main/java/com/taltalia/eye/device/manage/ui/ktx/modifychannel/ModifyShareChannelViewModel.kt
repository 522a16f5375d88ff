package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager

/**
 * 修改分享通道：按分享用户的分享方式列出设备通道，已分享的通道为选中
 */
class ModifyShareChannelViewModel : BaseDeviceViewModel() {
    var mSharedUser: User? = null
    var shareChannelGroup: Group? = null
    val channelGroupState = MutableLiveData<Group>()

    fun queryShareChannelGroup() {
        val user = mSharedUser ?: return
        // Built from the user once: an edit changes this group in place (the saved channels' settings,
        // a cancelled channel unticked, every channel ticked once All channels is saved), while the
        // user handed back keeps the channels it came with.
        val group = shareChannelGroup ?: DeviceManager.getShareChannelGroup(device, user)
        shareChannelGroup = group
        channelGroupState.value = group
    }

    fun checkHasSharedChannel(group: Group): Boolean = group.childList.any { it.isChecked }
}
