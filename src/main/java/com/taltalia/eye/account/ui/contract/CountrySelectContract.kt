/*
 * Declares the MVP roles for the country screen: the presenter switches server, the model clears
 * stored app state and the view restarts the app.
 */
package com.taltalia.eye.account.ui.contract

import com.qing.mvpart.mvp.IModel
import com.qing.mvpart.mvp.IPresenter
import com.qing.mvpart.mvp.IView

interface CountrySelectContract {
    interface View : IView {
        fun restartApp()
    }

    interface Presenter : IPresenter {
        fun switchServerAndRestart(address: String)
    }

    interface Model : IModel {
        fun resetAppInfo()
    }
}
