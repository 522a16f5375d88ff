/*
 * Carries a single zone id, stored as given with no check for null or empty text.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class CloseDefenseZoneAlarmTriggeredContent {

    private String zoneId;

    /**
     * Leaves zoneId null until setZoneId is called.
     */
    public CloseDefenseZoneAlarmTriggeredContent() {
    }

    public CloseDefenseZoneAlarmTriggeredContent(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

}
