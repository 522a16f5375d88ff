package com.taltalia.shadow.mqtt.entity.cloud.doorbell;

/** Payload of "user_house_unbinding": the house (subscription) number that was unbound. */
public class QvUserHouseUnbindingShadowInfo {

    private String userHouseId;

    public String getUserHouseId() {
        return userHouseId;
    }

    @Override
    public String toString() {
        return "QvUserHouseUnbindingShadowInfo{userHouseId='" + userHouseId + "'}";
    }
}
