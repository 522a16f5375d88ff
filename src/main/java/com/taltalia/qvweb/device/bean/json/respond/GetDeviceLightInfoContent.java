/*
 * Holds a list of RoomBean, each with number, name, a list of LightsBean and a list of switch
 * entries typed as GetSmartSwitchInfoContent.RoomBean.SwitchsBean. Each LightsBean carries number,
 * name, status and brightness as strings. Values pass through getters and setters unchanged.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceLightInfoContent {

    /**
     * Null until setRoom is called.
     */
    private List<GetDeviceLightInfoContent.RoomBean> room;

    public List<GetDeviceLightInfoContent.RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<GetDeviceLightInfoContent.RoomBean> room) {
        this.room = room;
    }

    /**
     * Static nested with an implicit no-arg constructor, so it can be instantiated on its own.
     */
    public static class RoomBean {

        private List<GetDeviceLightInfoContent.RoomBean.LightsBean> lights;

        /**
         * The element type comes from GetSmartSwitchInfoContent, so a change to that nested class
         * changes what this list holds and how it maps.
         */
        private List<GetSmartSwitchInfoContent.RoomBean.SwitchsBean> switchs;

        private String number;

        private String name;

        public List<GetDeviceLightInfoContent.RoomBean.LightsBean> getLights() {
            return lights;
        }

        public void setLights(List<GetDeviceLightInfoContent.RoomBean.LightsBean> lights) {
            this.lights = lights;
        }

        public List<GetSmartSwitchInfoContent.RoomBean.SwitchsBean> getSwitchs() {
            return switchs;
        }

        public void setSwitchs(List<GetSmartSwitchInfoContent.RoomBean.SwitchsBean> switchs) {
            this.switchs = switchs;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * All four fields are strings, so brightness and status are neither range-checked nor
         * parsed here.
         */
        public static class LightsBean {

            private String number;

            private String name;

            private String status;

            private String brightness;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

        }

    }

}
