/*
 * Implements the QR code detail model: deletion goes to the device SDK keyed by the model's uid,
 * and saving copies each path through the media store helper inside an RxJava Observable.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeDetailContract;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvMediaStoreUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class DeviceUnlockQrCodeDetailModel extends BaseDeviceModel implements DeviceUnlockQrCodeDetailContract.Model{

    @Override
    public void deleteUnlockQrCode(List<String> ids, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().deleteUnlockQrCodes(uid, ids, listener);
    }

    @Override
    public Observable<Boolean> saveFiles(List<String> filePaths) {
        // Every file is tried even after a failure, and the single emission is true only if all
        // saves succeed. For example, with three paths where the second fails, the third is still
        // saved and false is emitted. An empty list emits true. There is no observeOn, so
        // subscribers get the result on the io thread.
        return Observable.<Boolean>create(emitter -> {
            boolean result = true;
            for (int i = 0; i < filePaths.size(); i++) {
                File file = new File(filePaths.get(i));
                if (!QvMediaStoreUtil.SaveFile(QvBaseApp.getInstance(), file)) {
                    result = false;
                }
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
