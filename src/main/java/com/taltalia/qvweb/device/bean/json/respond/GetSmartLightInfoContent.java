/*
 * Holds a list of LightBean entries, each a flat record of four strings: duration, brightness,
 * status and code. The list reference is stored and returned as given.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetSmartLightInfoContent {

    private List<GetSmartLightInfoContent.LightBean> light;

    public List<GetSmartLightInfoContent.LightBean> getLight() {
        return light;
    }

    public void setLight(List<GetSmartLightInfoContent.LightBean> light) {
        this.light = light;
    }

    /**
     * Every field is text with no parsing or range check, so turning duration or brightness into a
     * number, and handling null or malformed values, is up to the caller.
     */
    public static class LightBean {

        private String duration;

        private String brightness;

        private String status;

        private String code;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getBrightness() {
            return brightness;
        }

        public void setBrightness(String brightness) {
            this.brightness = brightness;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

    }

}
