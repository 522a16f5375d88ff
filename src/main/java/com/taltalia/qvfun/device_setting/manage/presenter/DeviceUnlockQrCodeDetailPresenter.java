/*
 * Presenter for the unlock QR code detail screen: it deletes the code through the model and saves
 * or shares the shown bitmap. Saving and sharing both first write the bitmap as a timestamp-named
 * JPEG into AppVariate.qrCodeCachePath. Saving then asks for confirmation before copying that file
 * to the album. Sharing wraps the file in a content URI and passes an ACTION_SEND intent to the
 * view.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.task.PasteTaskExecutor;
import com.taltalia.eye.publico.util.AlertDialogUtil;
import com.taltalia.eye.publico.util.ImageUtil;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeDetailContract;
import com.taltalia.qvlib.util.QvSystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceUnlockQrCodeDetailPresenter extends BaseDevicePresenter<DeviceUnlockQrCodeDetailContract.Model, DeviceUnlockQrCodeDetailContract.View>
                                            implements DeviceUnlockQrCodeDetailContract.Presenter {

    public DeviceUnlockQrCodeDetailPresenter(DeviceUnlockQrCodeDetailContract.Model model, DeviceUnlockQrCodeDetailContract.View view) {
        super(model, view);
    }

    /**
     * Names the file with the current time in the pattern yyyy-MM-dd HH:mm:ss plus ".jpg". Returns
     * the bare name only when ImageUtil.saveBitmap reports success, otherwise null. Callers join
     * it to the cache path themselves.
     */
    private String getFileName(Bitmap bitmap) {
        String fileName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format
                (new Date(System.currentTimeMillis())) + ".jpg";
        if (ImageUtil.saveBitmap(bitmap, AppVariate.qrCodeCachePath, fileName)) {
            return fileName;
        } else return null;
    }

    @Override
    public void deleteUnlockQrCode(String qrCodeId) {
        getV().showLoading();
        // The model's delete call takes a list, so the single id is wrapped in a one-element list.
        List<String> list = new ArrayList<>();
        list.add(qrCodeId);
        getM().deleteUnlockQrCode(list, errorCode -> {
            // The callback can arrive after the view has gone, so it returns before touching the
            // view.
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            // Error code 0 means the delete succeeded; any other code is handed to the view
            // unchanged.
            if (errorCode == 0) {
                getV().showDeleteSuccess();
            } else {
                getV().showResult(errorCode);
            }
        });
    }

    @Override
    public void saveQrCode(Bitmap bitmap) {
        String fileName = getFileName(bitmap);
        String filePath = AppVariate.qrCodeCachePath + fileName;
        List<String> files = new ArrayList<>();
        // The path is added only when the write succeeded. If the list stays empty, the check
        // below skips the confirmation dialog entirely.
        if (null != fileName) {
            files.add(filePath);
        }
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(mContext);
        if (!files.isEmpty()) {
            alertDialogUtil.setDialogPositiveButtonListener(new AlertDialogUtil.DialogPositiveButtonListener() {
                @Override
                public void setDialogPositiveButtonListener() {
                    // On Android Q and later the model saves the files and returns an observable.
                    // It is observed on the main thread so the view calls run on the UI thread.
                    // Otherwise PasteTaskExecutor copies them, which needs mContext to be an
                    // Activity for the cast.
                    if (QvSystemUtil.IsAndroidQ()) {
                        getV().showLoading();
                        getM().saveFiles(files)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MyObserver<Boolean>() {
                                    @Override
                                    public void onMyNext(Boolean aBoolean) {
                                        super.onMyNext(aBoolean);
                                        if (isViewAttached()) {
                                            getV().hideLoading();
                                            getV().showSaveFileResult(aBoolean);
                                        }

                                    }
                                });
                    } else {
                        new PasteTaskExecutor((Activity) mContext, files).start();
                    }
                }
            });
            // Nothing is saved until the user presses the positive button of this dialog.
            alertDialogUtil.showDialog(mContext.getString(R.string.key_album_save_to_phone));
        }
    }

    @Override
    public void shareQrCode(Bitmap bitmap) {
        String fileName = getFileName(bitmap);
        if (null != fileName) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            File file = new File(AppVariate.qrCodeCachePath, fileName);
            if (file.exists()) {
                shareIntent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                // The authority is the application id plus ".file_provider" and must match a
                // declared FileProvider whose paths cover the cache directory. Otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(mContext,
                        App.Companion.getInstances().getApplicationId() + ".file_provider",
                        file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                getV().shareQrCode(shareIntent);
            } else {
                getV().showMessage(R.string.key_fail);
            }
        } else {
            // A failed bitmap write gives the same failure message as a missing file.
            getV().showMessage(R.string.key_fail);
        }
    }
}
