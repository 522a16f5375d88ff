/*
 * Stores the chosen server address and a restart flag, then has the model clear stored state and
 * the view restart the app, in that order.
 */
package com.taltalia.eye.account.ui.presenter

import com.qing.mvpart.mvp.BasePresenter
import com.taltalia.eye.account.ui.contract.CountrySelectContract
import com.taltalia.eye.publico.util.SpUtil

class CountrySelectPresenter(
    model: CountrySelectContract.Model,
    view: CountrySelectContract.View,
) : BasePresenter<CountrySelectContract.Model, CountrySelectContract.View>(model, view),
    CountrySelectContract.Presenter {

    override fun switchServerAndRestart(address: String) {
        //将切换的服务器地址存储到SP
        SpUtil.getInstance().appServiceIp = address
        //将标识存储到SP
        SpUtil.getInstance().setRestartAppRegister(true)
        // resetAppInfo clears lastServerAddress but not appServiceIp, so the address saved above
        // survives into the restarted app.
        m.resetAppInfo()
        v.restartApp()
    }


}
