/*
 * Describes sharing one device, given by duid, with a user given by uuid, together with a memo and
 * a list of areas. Each area has an id and name plus its own powers, weekdays and periods. No
 * field is annotated, so a JSON mapping uses the Java field names as keys.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import java.io.Serializable;
import java.util.List;

public class ShareAreaDevicesReqContent implements Serializable{

    /**
     * This is a primitive int, so an unset uuid is 0 rather than null and is written out whenever
     * the object is serialized.
     */
    private int uuid;
    private String duid;
    private List<Area> area;
    private String memo;

    public List<Area> getArea() {
        return area;
    }

    public String getDuid() {
        return duid;
    }

    public String getMemo() {
        return memo;
    }

    public int getUuid() {
        return uuid;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    /**
     * Implements Serializable so the area list can travel with the outer object under Java
     * serialization.
     */
    public static class Area implements Serializable{
        private String powers;
        private String periods;
        private String id;
        private String weekdays;
        private String name;

        /**
         * Arguments come in the order id, name, powers, weekdays, periods, which differs from the
         * field order above, so positional calls must follow this signature.
         */
        public Area(String id, String name, String powers, String weekdays, String periods) {
            this.id = id;
            this.name = name;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPeriods() {
            return periods;
        }

        public String getPowers() {
            return powers;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }
    }
}
