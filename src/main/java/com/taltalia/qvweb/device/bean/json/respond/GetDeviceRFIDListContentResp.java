/*
 * Holds two unlinked lists: infoList of Info entries with number, remain and max strings, and
 * cards of RFID entries, each with name, cardid, startTime, endTime and a list of Channels holding
 * channelNumber and name. Values move only through getters and setters, with no checks.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceRFIDListContentResp {

    /**
     * Named infoList, whereas the same-shaped list in the fingerprint list response is named info,
     * so the bean property names differ between the two responses.
     */
    private List<GetDeviceRFIDListContentResp.Info> infoList;

    private List<GetDeviceRFIDListContentResp.RFID> cards;

    public List<GetDeviceRFIDListContentResp.Info> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<GetDeviceRFIDListContentResp.Info> infoList) {
        this.infoList = infoList;
    }

    public List<GetDeviceRFIDListContentResp.RFID> getCards() {
        return cards;
    }

    public void setCards(List<GetDeviceRFIDListContentResp.RFID> cards) {
        this.cards = cards;
    }

    /**
     * Same fields as GetDeviceFingerPrintListContentResp.Info but a distinct type, so an instance
     * of one cannot be assigned to the other.
     */
    public static class Info {

        private String number;

        private String remain;

        private String max;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRemain() {
            return remain;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

    }

    public static class RFID {

        private List<GetDeviceRFIDListContentResp.RFID.Channels> channels;

        private String name;

        /**
         * Uses camel-case startTime and endTime, where the prox card and temp pwd beans use
         * lowercase starttime and endtime, which gives different bean property names.
         */
        private String startTime;

        private String endTime;

        private String cardid;

        public List<GetDeviceRFIDListContentResp.RFID.Channels> getChannels() {
            return channels;
        }

        public void setChannels(List<GetDeviceRFIDListContentResp.RFID.Channels> channels) {
            this.channels = channels;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public static class Channels {

            /**
             * Named channelNumber rather than number as in the other channel beans, so code that
             * reads number generically will not find it.
             */
            private String channelNumber;

            private String name;

            public String getChannelNumber() {
                return channelNumber;
            }

            public void setChannelNumber(String channelNumber) {
                this.channelNumber = channelNumber;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

    }

}
