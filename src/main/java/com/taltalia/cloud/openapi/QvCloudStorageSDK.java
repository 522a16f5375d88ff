/*
 * Fetches the recorded files behind a device's cloud resource ids and turns each into a
 * QvMediaFile for the player. The cloud api call runs on an io thread, and the listener is
 * answered on the main thread. It gets the cloud's code on a nonzero reply, ERROR_REQUEST when the
 * request fails, or else the list of files.
 */
package com.taltalia.cloud.openapi;

import com.taltalia.cloud.api.QvCloudApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Cloud storage of the devices: the recorded files behind cloud resource ids. */
public class QvCloudStorageSDK {

    /** Code of a cloud request that failed before an answer. */
    public static final int ERROR_REQUEST = -1;

    private static volatile QvCloudStorageSDK sInstance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads without taking the lock on later calls.
     */
    public static QvCloudStorageSDK getInstance() {
        if (sInstance == null) {
            synchronized (QvCloudStorageSDK.class) {
                if (sInstance == null) {
                    sInstance = new QvCloudStorageSDK();
                }
            }
        }
        return sInstance;
    }

    /** One file in cloud storage: its resource id, its time span and where to fetch it. */
    public static class QvCloudFile {
        /**
         * getFileResFormId reads these fields directly rather than through the getters.
         */
        private String resId;
        private String startTime;
        private String endTime;
        private String url;

        public String getResId() {
            return resId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The files of the device's cloud resources; answered on the main thread. */
    public void getFileResFormId(String devId, List<String> resIds, LoadListener<List<QvMediaFile>> listener) {
        // devId and resIds go into the request as given; an empty list is sent unchanged.
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("resIds", resIds);
        QvCloudApi.get()
                .flatMap(api -> api.getFirst().getFileRes(api.getSecond(), body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A nonzero cloud code is passed on as the result's code, and no files are
                    // built.
                    if (resp.code != 0) {
                        listener.onResult(new QvResult<>(resp.code));
                        return;
                    }
                    List<QvMediaFile> files = new ArrayList<>();
                    // Null data gives an empty list, which still counts as success.
                    if (resp.data != null) {
                        for (QvCloudFile cloudFile : resp.data) {
                            QvMediaFile file = new QvMediaFile();
                            // The resource id becomes the file name and the URL the path; the
                            // start and end strings are parsed by QvDateTime.
                            file.setFileName(cloudFile.resId);
                            file.setFilePath(cloudFile.url);
                            file.setStartTime(new QvDateTime(cloudFile.startTime));
                            file.setEndTime(new QvDateTime(cloudFile.endTime));
                            files.add(file);
                        }
                    }
                    listener.onResult(new QvResult<>(files));
                }, e -> {
                    LogUtil.e("cloud storage files failed", e);
                    listener.onResult(new QvResult<>(ERROR_REQUEST));
                });
    }
}
