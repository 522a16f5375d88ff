/*
 * Bundles a list of Ring entries with one Info record, both supplied through the outer
 * constructor. Each Ring holds order, name, ring id and file name strings, and Info holds three
 * ints named sample, channel and bit. None of the three classes has a no-argument constructor, so
 * every instance is created with all of its values and can change afterwards only through setters.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvUploadRingtoneListInfo implements Serializable {

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show up here
     * as well.
     */
    private List<Ring> rings;
    private Info info;

    public QvUploadRingtoneListInfo(List<Ring> rings, Info info) {
        this.rings = rings;
        this.info = info;
    }

    public List<Ring> getRings() {
        return rings;
    }

    public void setRings(List<Ring> rings) {
        this.rings = rings;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public static class Info implements Serializable {

        private int sample;
        private int channel;
        private int bit;

        /**
         * The parameter order is sample, channel, bit. Swapping two of these ints still compiles,
         * so callers must keep this order.
         */
        public Info(int sample, int channel, int bit) {
            this.sample = sample;
            this.channel = channel;
            this.bit = bit;
        }

        public int getSample() {
            return sample;
        }

        public void setSample(int sample) {
            this.sample = sample;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getBit() {
            return bit;
        }

        public void setBit(int bit) {
            this.bit = bit;
        }

    }

    public static class Ring implements Serializable {

        /**
         * order is kept as a string rather than a number, and nothing in this class sorts or
         * parses it.
         */
        private String order;
        private String name;
        private String ringid;
        private String filename;

        /**
         * All four fields are strings in one constructor, so swapped arguments compile without
         * error; the order is order, name, ringid, filename.
         */
        public Ring(String order, String name, String ringid, String filename) {
            this.order = order;
            this.name = name;
            this.ringid = ringid;
            this.filename = filename;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRingid() {
            return ringid;
        }

        public void setRingid(String ringid) {
            this.ringid = ringid;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

    }
}
