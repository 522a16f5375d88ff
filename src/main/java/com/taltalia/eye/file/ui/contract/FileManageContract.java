/*
 * Defines the MVP roles for the local file screen. The Model queries files on disk, deletes them
 * and saves them to the phone. The View supplies the current device, type and day filters, and
 * shows the grid, the mode and the save result. The Presenter takes filters and selected paths
 * from the View and calls the Model.
 */
package com.taltalia.eye.file.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.publico.entity.Mode;

import java.util.List;

/**
 * The local files: the photos and videos taken from the preview and playback, filtered by device,
 * type and day.
 */
public interface FileManageContract {
    interface Model extends IModel {
        /**
         * FileManageModel treats "All Devices", "All Days", "PIC" and "MOV" as special filter
         * values, and a null filter as no filter.
         */
        List<MediaGridItem> queryFiles(String deviceType, String resourceType, String dateTime);

        /**
         * FileManageModel returns true only when every path was deleted.
         */
        boolean deleteFiles(List<String> paths);

        boolean saveFilesToLocal(List<String> paths);
    }

    interface View extends IView {
        String getDeviceType();

        String getResourceType();

        String getTime();

        void showPhotoGridView(List<MediaGridItem> fileList);

        void showPhotoViewMode(Mode mode);

        void showSaveFileResultView(boolean success);

        void showTitleName(String title);
    }

    interface Presenter extends IPresenter {
        void requestFileList(String deviceType, String resourceType, String dateTime);

        Mode getPhotoViewMode();

        void switchPhotoViewMode(Mode mode);

        void saveFilesToLocal(List<String> paths);

        void deleteFiles(List<String> paths);
    }
}
