/*
 * Resets the debug screen's app info by delegating to a new CountrySelectModel on each call.
 */
package com.taltalia.core.ui.model

import com.qing.mvpart.mvp.BaseModel
import com.taltalia.core.ui.contract.DebugContract
import com.taltalia.eye.account.ui.model.CountrySelectModel

class DebugModel : BaseModel(), DebugContract.Model {

    override fun resetAppInfo() = CountrySelectModel().resetAppInfo()
}
