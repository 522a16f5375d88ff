package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The unlock QR codes of the device being managed, shared by the QR code screens.
 */
public final class UnlockQrCodeList {

    public static final List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList = new ArrayList<>();

    private UnlockQrCodeList() {
    }

    /**
     * The code in the list with the given id (its QR code content), or null.
     */
    public static QvDeviceUnlockQrCodeInfo.QrCode getQvDeviceUnlockQrCode(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            return null;
        }
        for (QvDeviceUnlockQrCodeInfo.QrCode code : qrCodeList) {
            if (qrCode.equals(code.getQrCodeInfo())) {
                return code;
            }
        }
        return null;
    }
}
