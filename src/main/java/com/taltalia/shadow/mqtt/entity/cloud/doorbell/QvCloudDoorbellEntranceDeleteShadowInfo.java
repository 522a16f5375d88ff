/*
 * Holds the house number and indoor-unit id named in the deletion payload. There are no setters,
 * so the fields keep whatever was filled in and stay null when absent. toString quotes both ids.
 */
package com.taltalia.shadow.mqtt.entity.cloud.doorbell;

/** Payload of "entrance_device_info_delete": the indoor unit removed from a house number. */
public class QvCloudDoorbellEntranceDeleteShadowInfo {

    private String userHouseId;
    private String entranceDeviceId;

    public String getUserHouseId() {
        return userHouseId;
    }

    public String getEntranceDeviceId() {
        return entranceDeviceId;
    }

    @Override
    public String toString() {
        return "QvCloudDoorbellEntranceDeleteShadowInfo{userHouseId='" + userHouseId
                + "', entranceDeviceId='" + entranceDeviceId + "'}";
    }
}
