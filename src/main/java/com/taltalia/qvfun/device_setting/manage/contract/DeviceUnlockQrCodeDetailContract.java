/*
 * Declares the view, model and presenter interfaces for a single unlock QR code's detail screen:
 * deleting it, saving its image and sharing it. The presenter works with one id or bitmap, while
 * the model deletes by id list and saves by file path list.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceUnlockQrCodeDetailContract {
    interface View extends IDeviceView {
        void showDeleteSuccess();
        void showSaveFileResult(boolean success);
        void shareQrCode(Intent intent);
    }

    interface Model extends IDeviceModel {
        void deleteUnlockQrCode(List<String> ids, SimpleLoadListener listener);
        Observable<Boolean> saveFiles(List<String> filePaths);
    }

    interface Presenter extends IDevicePresenter {
        void deleteUnlockQrCode(String qrCodeId);
        void saveQrCode(Bitmap bitmap);
        void shareQrCode(Bitmap bitmap);
    }
}
