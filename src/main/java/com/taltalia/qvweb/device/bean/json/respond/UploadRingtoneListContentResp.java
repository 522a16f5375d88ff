/*
 * Combines one Info block of three int values (sample, channel, bit) with a list of Ring entries,
 * each a set of strings: order, name, ringid and filename. The outer class stores and returns both
 * references as given.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class UploadRingtoneListContentResp {

    private Info info;

    private List<UploadRingtoneListContentResp.Ring> rings;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<UploadRingtoneListContentResp.Ring> getRings() {
        return rings;
    }

    public void setRings(List<UploadRingtoneListContentResp.Ring> rings) {
        this.rings = rings;
    }

    /**
     * All three fields are primitive ints, so an unset one reads 0, and nothing checks them
     * against any allowed values.
     */
    public static class Info {

        private int sample;

        private int channel;

        private int bit;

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

    /**
     * Static, so entries can be built without an outer instance.
     */
    public static class Ring {

        /**
         * Text, not a number: if rings are sorted by order as strings, "10" sorts before "2", so
         * numeric ordering needs parsing first.
         */
        private String order;

        private String name;

        private String ringid;

        private String filename;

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
