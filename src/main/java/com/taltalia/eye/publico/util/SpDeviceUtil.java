package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.util.QvSpUtil;

/**
 * Per-user device data kept in the "device" preference file: the uids of the user's devices, the
 * fish-eye devices and the latest alarm picture of each access-control device.
 */
public class SpDeviceUtil extends QvSpUtil {

    private static final String DEVICE_LIST = "_device_list";
    private static final String FISH_EYE_DEVICE_LIST = "_fish_eye_device_list";
    private static final String AC_DEVICE_PIC_LIST = "_ac_device_pic_list";

    private SpDeviceUtil() {
    }

    private static class SingletonHolder {
        private static final SpDeviceUtil INSTANCE = new SpDeviceUtil();
    }

    public static SpDeviceUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getSharePreferencesName() {
        return "device";
    }

    private String userKey(String key) {
        return AppVariate.getUserIdAll() + key;
    }

    /**
     * The uids saved for the user, or null when none were saved.
     */
    public String[] getDeviceList() {
        String value = getValue(userKey(DEVICE_LIST));
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value.split(",");
    }

    public void setDeviceList(String[] uids) {
        setValue(userKey(DEVICE_LIST), uids == null ? "" : TextUtils.join(",", uids));
    }

    /** JSON map of fish-eye device uid to name. */
    public String getFishEyeDeviceList() {
        return getValue(userKey(FISH_EYE_DEVICE_LIST));
    }

    public void setFishEyeDeviceList(String json) {
        setValue(userKey(FISH_EYE_DEVICE_LIST), json);
    }

    /** JSON map of device uid to its latest alarm picture (AcAlarmBean). */
    public String getAcDevicePicList() {
        return getValue(userKey(AC_DEVICE_PIC_LIST));
    }

    public void setAcDevicePicList(String json) {
        setValue(userKey(AC_DEVICE_PIC_LIST), json);
    }
}
