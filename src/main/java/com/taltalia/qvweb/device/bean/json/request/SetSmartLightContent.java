/*
 * Sets a list of lights, each identified by a code and given a status, a brightness and a duration
 * as strings; the outer class only holds the list.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class SetSmartLightContent {

    /**
     * Stays null until set, because no empty list is created here.
     */
    private List<LightBean> light;

    public List<LightBean> getLight() {
        return light;
    }

    public void setLight(List<LightBean> light) {
        this.light = light;
    }

    /**
     * All four values are strings, so numbers such as a brightness must be formatted as text by
     * the caller; the four-argument constructor takes code, status, brightness and duration in
     * that order.
     */
    public static class LightBean {

        private String code;

        private String status;

        private String brightness;

        private String duration;

        public LightBean() {
        }

        public LightBean(String code, String status, String brightness, String duration) {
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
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

    }

}
