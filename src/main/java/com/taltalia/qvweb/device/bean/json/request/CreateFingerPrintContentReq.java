/*
 * Holds a name plus a list of channels, each channel holding a name and a number, all as strings
 * set through setters.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class CreateFingerPrintContentReq {

    private String name;

    /**
     * Null until set; the setter keeps the caller's own list, so later changes to that list show
     * through here.
     */
    private List<Channels> channels;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {

        private String name;

        /**
         * Kept as a String, so no numeric parsing or range check happens here.
         */
        private String number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

}
