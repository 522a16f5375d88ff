/*
 * Carries two independent lists for RFID cards: infoList of Info entries holding number, remain
 * and max as strings, and cards, where each RFID has a cardid, a name, start and end times and its
 * own Channels list. The lists start empty rather than null, and setters store the caller's list
 * by reference with no copying or checks. The layout matches QvDeviceFingerPrintListInfo, but the
 * types are separate, so an Info from one class cannot be stored in the other.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceRFIDListInfo implements Serializable {

    private List<Info> infoList = new ArrayList<>();
    /**
     * getCards returns the live list, so a caller adding an RFID through it changes this object
     * without calling setCards.
     */
    private List<RFID> cards = new ArrayList<>();

    public List<Info> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    public List<RFID> getCards() {
        return cards;
    }

    public void setCards(List<RFID> cards) {
        this.cards = cards;
    }

    public static class Info implements Serializable {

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

    public static class RFID implements Serializable {

        private String cardid;
        private String name;
        /**
         * startTime and endTime are stored as raw strings; nothing here parses them or checks that
         * the start comes before the end.
         */
        private String startTime;
        private String endTime;
        private List<Channels> channels = new ArrayList<>();

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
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

        public List<Channels> getChannels() {
            return channels;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }

        /**
         * This Channels is nested in RFID and holds only a number and a name, with no lock list.
         */
        public static class Channels implements Serializable {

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
