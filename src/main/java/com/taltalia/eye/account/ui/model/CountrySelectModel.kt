/*
 * Wipes stored session state before a server switch: the local SDK server address, the no-login
 * user name, the last server address, the preview channel map, the AppInfo singleton and the
 * database.
 */
package com.taltalia.eye.account.ui.model

import com.qing.mvpart.mvp.BaseModel
import com.taltalia.core.QvCore
import com.taltalia.eye.account.ui.contract.CountrySelectContract
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.qvweb.publico.utils.SpUtil

class CountrySelectModel : BaseModel(), CountrySelectContract.Model {

    override fun resetAppInfo() {
        //清除局域网配置的SDK IP服务器地址
        QvCore.getInstance().clearLocalServerAddress()
        //清除 SpUtil 中存储的无登录状态的用户信息
        SpUtil.getInstance().noLoginUserName = ""
        //清除 SpUtil 中存储的上次使用的服务器地址
        com.taltalia.eye.publico.util.SpUtil.getInstance().lastServerAddress = ""
        // This and the line above use the eye package SpUtil by full name, because the imported
        // SpUtil is the qvweb one that holds the no-login user name.
        com.taltalia.eye.publico.util.SpUtil.getInstance().previewChannelMap = null
        AppInfo.getInstance().clearAppInfo()
        AppDatabase.clearAll()
    }

}
