/*
 * Holds one device_info_update payload: the house number and a DeviceInfo with the indoor unit's
 * settings, its sub-device list and its profile. Both classes expose getters only, so nothing here
 * changes a value once it is filled. toString prints the house number and DeviceInfo's short form.
 */
package com.taltalia.shadow.mqtt.entity.cloud.doorbell;

import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import java.util.List;

/**
 * Payload of "device_info_update": a cloud-doorbell indoor unit (and its outdoor camera) as seen
 * under one house number.
 */
public class QvCloudDoorbellShadowInfo {

    /**
     * This is the outer key of the payload; the same id appears in the delete and unbinding
     * payloads.
     */
    private String userHouseId;
    private DeviceInfo deviceInfo;

    public String getUserHouseId() {
        return userHouseId;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public String toString() {
        return "QvCloudDoorbellShadowInfo{userHouseId='" + userHouseId + "', deviceInfo=" + deviceInfo + '}';
    }

    /**
     * Absent string fields stay null and absent int fields stay 0, so a 0 cannot be told apart
     * from a missing key.
     */
    public static class DeviceInfo {
        private String entranceDeviceId;
        private String deviceName;
        private String userAccess;
        private String deviceStatus;
        private int floorEnable;
        private int hasGuard;
        private int isGuard;
        private String guardName;
        private String entranceAbility;
        private int userUseEnable;
        private int userControlEnable;
        /**
         * A second id alongside entranceDeviceId; toString prints both.
         */
        private String deviceId;
        /**
         * Reuses the bean types of the sub-device list reply, so sub-devices and the profile
         * arrive in the same shape as in that reply.
         */
        private List<GetSubDeviceListResp.ContentBean.SubdevlistBean> subDeviceList;
        private GetSubDeviceListResp.ContentBean.ProfileBean profile;
        private String bluetoothMac;
        private String bluetoothName;
        private String transparentBaseData;
        private String encodeKey;
        private String dynamicPassword;
        private String outAuthCodeDefault;
        private String outAuthCode;
        /**
         * Kept as text; no parsing happens here.
         */
        private String passwordExpired;
        private String deviceModel;
        /**
         * An int alongside the text deviceModel; it defaults to 0 when absent.
         */
        private int deviceModelType;

        public String getEntranceDeviceId() {
            return entranceDeviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getUserAccess() {
            return userAccess;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public int getFloorEnable() {
            return floorEnable;
        }

        public int getHasGuard() {
            return hasGuard;
        }

        public int getIsGuard() {
            return isGuard;
        }

        public String getGuardName() {
            return guardName;
        }

        public String getEntranceAbility() {
            return entranceAbility;
        }

        public int getUserUseEnable() {
            return userUseEnable;
        }

        public int getUserControlEnable() {
            return userControlEnable;
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Returns the list as held, or null when absent; no copy is made.
         */
        public List<GetSubDeviceListResp.ContentBean.SubdevlistBean> getSubDeviceList() {
            return subDeviceList;
        }

        public GetSubDeviceListResp.ContentBean.ProfileBean getProfile() {
            return profile;
        }

        public String getBluetoothMac() {
            return bluetoothMac;
        }

        public String getBluetoothName() {
            return bluetoothName;
        }

        public String getTransparentBaseData() {
            return transparentBaseData;
        }

        public String getEncodeKey() {
            return encodeKey;
        }

        public String getDynamicPassword() {
            return dynamicPassword;
        }

        public String getOutAuthCodeDefault() {
            return outAuthCodeDefault;
        }

        public String getOutAuthCode() {
            return outAuthCode;
        }

        public String getPasswordExpired() {
            return passwordExpired;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public int getDeviceModelType() {
            return deviceModelType;
        }

        /**
         * Prints only four fields, so the keys, passwords and auth codes never reach this text.
         */
        @Override
        public String toString() {
            return "DeviceInfo{entranceDeviceId='" + entranceDeviceId + "', deviceName='" + deviceName
                    + "', deviceId='" + deviceId + "', deviceStatus='" + deviceStatus + "'}";
        }
    }
}
