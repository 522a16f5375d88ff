package com.taltalia.cloud.doorbell;

import com.taltalia.cloud.api.QvCloudApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.shadow.mqtt.entity.cloud.doorbell.QvCloudDoorbellShadowInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Cloud doorbells: the house numbers (licenses) of the user and the indoor units under them, read
 * page by page from the cloud. An indoor unit becomes a QvDevice keyed "<indoor id>￥<house id>",
 * as the shadow messages key it. A license's state is only carried along; nothing here depends on
 * it.
 */
public class QvCloudDoorbellCompatManager {

    /** Code of a cloud reply that could not be read. */
    public static final int ERROR_NO_DATA = -1;

    private static volatile QvCloudDoorbellCompatManager sInstance;

    public static QvCloudDoorbellCompatManager getInstance() {
        if (sInstance == null) {
            synchronized (QvCloudDoorbellCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new QvCloudDoorbellCompatManager();
                }
            }
        }
        return sInstance;
    }

    /** One page of the license list. */
    public static class LicensePage {
        public List<QvLicenseInfo> licenses;
        public List<QvCloudDoorbellShadowInfo> devices;
    }

    /**
     * Reads all pages from `page` on (pageSize each) into licenseInfoList and doorbells, then gives
     * the doorbells to the listener. Stopping the observable drops the answer.
     */
    public void getCloudDoorbellList(int pageSize, int page, List<QvLicenseInfo> licenseInfoList,
                                     List<QvDevice> doorbells, QvObservable observable,
                                     LoadListener<List<QvDevice>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("pageSize", pageSize);
        QvCloudApi.get()
                .flatMap(api -> api.getFirst().getLicenseList(api.getSecond(), body))
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> {
                    if (observable.isStop()) {
                        return;
                    }
                    if (resp.code != 0) {
                        listener.onResult(new QvResult<>(resp.code));
                        return;
                    }
                    LicensePage data = resp.data;
                    int count = 0;
                    if (data != null && data.licenses != null) {
                        licenseInfoList.addAll(data.licenses);
                        count = data.licenses.size();
                    }
                    if (data != null && data.devices != null) {
                        for (QvCloudDoorbellShadowInfo info : data.devices) {
                            if (info != null && info.getDeviceInfo() != null) {
                                doorbells.add(toQvDevice(info));
                            }
                        }
                    }
                    if (count >= pageSize && pageSize > 0) {
                        getCloudDoorbellList(pageSize, page + 1, licenseInfoList, doorbells, observable, listener);
                    } else {
                        listener.onResult(new QvResult<>(new ArrayList<>(doorbells)));
                    }
                }, e -> {
                    LogUtil.e("cloud doorbell list failed", e);
                    if (!observable.isStop()) {
                        listener.onResult(new QvResult<>(ERROR_NO_DATA));
                    }
                });
    }

    /**
     * The device powers for a user's access rights on a doorbell. The cloud sends the rights in
     * the same comma-separated form as device powers, so they are taken as they are.
     */
    public String convertToQvDevicePower(String userAccess) {
        return userAccess == null ? "" : userAccess;
    }

    private QvDevice toQvDevice(QvCloudDoorbellShadowInfo info) {
        QvCloudDoorbellShadowInfo.DeviceInfo bean = info.getDeviceInfo();
        QvDevice device = new QvDevice(bean.getEntranceDeviceId() + "￥" + info.getUserHouseId());
        device.setCloudType(1);
        device.setDevName(bean.getDeviceName());
        device.setPowers(convertToQvDevicePower(bean.getUserAccess()));
        if (bean.getDeviceId() != null) {
            device.setUmid(bean.getDeviceId() + "￥" + info.getUserHouseId());
            device.setTransparentBasedata(bean.getTransparentBaseData());
            device.setDataEncodeKey(bean.getEncodeKey());
            device.setPassword(bean.getDynamicPassword());
            device.setDefaultOutAuthcode(bean.getOutAuthCodeDefault());
            device.setAuthCode(bean.getOutAuthCode());
            device.setPwdExpiredTime(bean.getPasswordExpired());
            device.setModel(bean.getDeviceModel());
            device.setType(bean.getDeviceModelType());
        }
        return device;
    }
}
