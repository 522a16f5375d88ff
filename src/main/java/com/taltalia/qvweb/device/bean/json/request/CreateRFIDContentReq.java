/*
 * Holds a name, a card id, a start and an end time, and a list of channels. All values are plain
 * strings set through setters, with no parsing of the times and no check that start comes before
 * end.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class CreateRFIDContentReq {

    private String name;

    /**
     * Free text; nothing here checks its format or compares it with endtime.
     */
    private String starttime;

    private String endtime;

    private String cardid;

    /**
     * Null until set, and held as the caller's own list rather than a copy.
     */
    private List<Channels> channels;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    /**
     * Same shape as the nested Channels in CreateFingerPrintContentReq but a separate type, so an
     * instance of one cannot be put in the other's list.
     */
    public static class Channels {

        private String name;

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
