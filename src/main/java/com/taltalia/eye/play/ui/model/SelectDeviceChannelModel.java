/*
 * Runs the device-list query for the channel picker. The helper's query runs on an io thread and
 * its result is delivered on the main thread.
 */
package com.taltalia.eye.play.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SelectDeviceChannelModel extends BaseDeviceListModel implements SelectDeviceChannelContract.Model {

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean refresh) {
        // refresh is passed through, and the second argument is always true here.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(refresh, true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
