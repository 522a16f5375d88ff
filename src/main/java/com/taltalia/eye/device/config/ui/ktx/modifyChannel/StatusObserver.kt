/*
 * Builds an observer that, on true, sets the load result to -1, shows the SDK message for -1 and
 * closes the activity; false does nothing.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.app.Activity
import androidx.lifecycle.Observer
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil

fun statusObserver(viewModel: DeviceModifyChannelNameViewModel, activity: Activity) = Observer<Boolean> {
    if (it) {
        viewModel.setLoadRet(-1)
        QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(-1))
        activity.finish()
    }
}
