/*
 * Screen calls to list a share's channels, open the share settings editor, or return to share
 * management.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import com.taltalia.eye.publico.entity.Group

/**
 * 修改分享通道界面
 */
interface ModifyShareChannelContract {
    interface View {
        fun backToDeviceShareManageView()

        fun jumpToModifyShareConfigView(selectType: Int, position: Int)

        fun showShareChannelListView(data: Group)
    }
}
