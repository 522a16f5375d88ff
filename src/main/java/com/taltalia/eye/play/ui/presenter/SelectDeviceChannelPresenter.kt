/*
 * Queries the device list through the model and shows the view only the devices left after
 * filtering. onCustomNext stores the latest response data in deviceList and shows a
 * network-unavailable message when localRet is -100001. Responses with localRet -200011 are
 * ignored. onComplete filters the stored list and passes the result to the view.
 */
package com.taltalia.eye.play.ui.presenter

import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter
import com.taltalia.eye.play.R
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract
import com.taltalia.eye.publico.base.CustomObserver
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import java.util.ArrayList

class SelectDeviceChannelPresenter(model: SelectDeviceChannelContract.Model, view: SelectDeviceChannelContract.View) : BaseDeviceListPresenter<SelectDeviceChannelContract.Model, SelectDeviceChannelContract.View>(model, view), SelectDeviceChannelContract.Presenter {
    /**
     * This field keeps its value across queries, so if a response has no data, onComplete shows
     * the list from an earlier query.
     */
    private var deviceList: List<Device?>? = null

    override fun queryDeviceList(refresh: Boolean) {
        m?.queryDeviceList(refresh)?.subscribe(object : CustomObserver<AppComResult<List<Device>>>(this, false, true) {
            override fun onCustomNext(t: AppComResult<List<Device>>) {
                super.onCustomNext(t)
                // If the view is no longer attached, the response is dropped and not stored.
                if (!isViewAttached) return
                val localRet = t.localRet
                if (localRet != -200011) {
                    if (t.respData != null) {
                        deviceList = t.respData
                    }
                    if (localRet == -100001) {
                        v?.showMessage(R.string.key_network_unavailable)
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                // The view is not called until some response has stored a list.
                val devices = deviceList ?: return
                val videoDevices: MutableList<Device> = ArrayList()
                for (device in devices) {
                    // Null entries, IPS devices and AC devices are skipped. For example, a list of
                    // a camera, an IPS device and null yields only the camera.
                    if (device == null || device.isIpsDevice) continue
                    if (device.isAcDevice) continue
                    videoDevices.add(device)
                }
                v?.showQueryDeviceListSucceedView(videoDevices)
            }
        })
    }

    override fun toPreView() {

    }

    override fun toPlayback() {

    }
}
