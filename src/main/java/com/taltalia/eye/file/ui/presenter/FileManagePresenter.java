/*
 * Loads, saves and deletes files through the model and keeps the photo view mode for the
 * file-manage view. The query and the save run on the io scheduler and deliver their result on the
 * main thread. Each subscription goes to addDispose, and a result reaches the view only if the
 * view is still attached. Errors are only printed. Deleting resets the mode and then re-runs the
 * query with the view's current filters.
 */
package com.taltalia.eye.file.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.file.ui.contract.FileManageContract;
import com.taltalia.eye.publico.entity.Mode;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FileManagePresenter extends BasePresenter<FileManageContract.Model, FileManageContract.View> implements FileManageContract.Presenter {
    public boolean isPermissionDeniedBack;
    public boolean isPermissionGranting;
    /**
     * Starts as Normal, and only switchPhotoViewMode changes it.
     */
    private Mode photoViewMode = Mode.Normal;

    public FileManagePresenter(FileManageContract.Model model, FileManageContract.View view) {
        super(model, view);
    }

    @Override
    public void requestFileList(String deviceType, String resourceType, String dateTime) {
        addDispose(Observable.fromCallable(() -> getM().queryFiles(deviceType, resourceType, dateTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (isViewAttached()) getV().showPhotoGridView(list);
                }, Throwable::printStackTrace));
    }

    @Override
    public Mode getPhotoViewMode() {
        return photoViewMode;
    }

    @Override
    public void switchPhotoViewMode(Mode mode) {
        photoViewMode = mode;
        if (isViewAttached()) {
            getV().showPhotoViewMode(mode);
        }
    }

    @Override
    public void saveFilesToLocal(List<String> paths) {
        // A null or empty list returns before the model is called, so the view gets no save result
        // at all.
        if (paths == null || paths.isEmpty()) return;
        addDispose(Observable.fromCallable(() -> getM().saveFilesToLocal(paths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    if (isViewAttached()) getV().showSaveFileResultView(ok);
                }, Throwable::printStackTrace));
    }

    @Override
    public void deleteFiles(List<String> paths) {
        // Runs on the calling thread, unlike the query and the save, so the refresh below starts
        // only after the model's delete returns.
        getM().deleteFiles(paths);
        switchPhotoViewMode(Mode.Normal);
        if (isViewAttached()) {
            // The refresh needs the attached view because the filters come from it; if the view is
            // detached, the mode still resets but no list is requested.
            requestFileList(getV().getDeviceType(), getV().getResourceType(), getV().getTime());
        }
    }
}
