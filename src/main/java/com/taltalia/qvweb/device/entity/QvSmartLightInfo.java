/*
 * Holds a code string, a nullable Integer status and brightness and duration strings. A second
 * constructor builds the status from a boolean instead.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvSmartLightInfo implements Serializable {

    private String code;
    /**
     * Because status is an Integer and not an int, it can be null when the first constructor or
     * the setter receives null.
     */
    private Integer status;
    private String brightness;
    private String duration;

    public QvSmartLightInfo(String code, Integer status, String brightness, String duration) {
        this.code = code;
        this.status = status;
        this.brightness = brightness;
        this.duration = duration;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Delegates to the Integer constructor, mapping true to status 0 and false to status 1; for
     * example, passing true stores status 0. A call that passes an int or Integer status picks the
     * other constructor instead.
     */
    public QvSmartLightInfo(String code, boolean isOn, String brightness, String duration) {
        this(code, isOn ? 0 : 1, brightness, duration);
    }
}
