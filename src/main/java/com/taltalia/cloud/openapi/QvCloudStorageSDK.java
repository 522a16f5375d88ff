package com.taltalia.cloud.openapi;

import com.taltalia.cloud.api.QvCloudApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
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
    public void getFileResFormId(String devId, List<String> resIds, LoadListener<List<Object>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("devId", devId);
        body.put("resIds", resIds);
        QvCloudApi.get()
                .flatMap(api -> api.getFirst().getFileRes(api.getSecond(), body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.code != 0) {
                        listener.onResult(new QvResult<>(resp.code));
                        return;
                    }
                    List<Object> files = new ArrayList<>();
                    if (resp.data != null) {
                        files.addAll(resp.data);
                    }
                    listener.onResult(new QvResult<>(files));
                }, e -> {
                    LogUtil.e("cloud storage files failed", e);
                    listener.onResult(new QvResult<>(ERROR_REQUEST));
                });
    }
}
