/*
 * Describes an XML request body of the form content/channel/audioformat that carries audio
 * settings, which the Simple XML framework converts to and from objects through the field
 * annotations. A caller builds an Audioformat from its parts, wraps it in a Channel identified by
 * a string id, and passes the Channel to the outer object, so each nested class maps to one
 * element level. Every element is declared with required = false, so a field left null is left out
 * of the written XML, and an element missing from input stays null. Every root uses strict =
 * false, so unknown elements in incoming XML are skipped instead of failing the read.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAudioCodecInfoContent {

    /**
     * Builds an outgoing request around a Channel the caller has already filled in.
     */
    public SetAudioCodecInfoContent(Channel channel) {
        this.channel = channel;
    }

    public SetAudioCodecInfoContent(){}

    @Element(name = "channel", required = false)
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {


        /**
         * Sets only the id, so audioformat stays null and the written channel element carries just
         * an id until setAudioformat is called.
         */
        public Channel(String id) {
            this.id = id;
        }

        public Channel() {
        }

        @Element(name = "id", required = false)
        private String id;

        /**
         * Unlike the other fields this one is public, so it can be assigned directly as well as
         * through the accessors below.
         */
        @Element(name = "audioformat", required = false)
        public Audioformat audioformat;

        public Audioformat getAudioformat() {
            return audioformat;
        }

        public void setAudioformat(Audioformat audioformat) {
            this.audioformat = audioformat;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    @Root(name = "audioformat", strict = false)
    public static class Audioformat {

        public Audioformat() {
        }

        /**
         * Takes five of the seven parts; maxoutvolume and alarmaudiovolume stay null and are
         * omitted from the output unless set through their setters.
         */
        public Audioformat(Encode encode, Input input, Volume volume, String noisereduce, Newoutvolume newoutvolume) {
            this.encode = encode;
            this.input = input;
            this.volume = volume;
            this.noisereduce = noisereduce;
            this.newoutvolume = newoutvolume;
        }

        @Element(name = "encode", required = false)
        private Encode encode;

        public Encode getEncode() {
            return encode;
        }

        public void setEncode(Encode encode) {
            this.encode = encode;
        }

        @Element(name = "input", required = false)
        private Input input;

        public Input getInput() {
            return input;
        }

        public void setInput(Input input) {
            this.input = input;
        }

        @Element(name = "volume", required = false)
        private Volume volume;

        public Volume getVolume() {
            return volume;
        }

        public void setVolume(Volume volume) {
            this.volume = volume;
        }

        /**
         * Noise reduction is a plain text element, not a wrapper with a value child like the
         * volume parts.
         */
        @Element(name = "noisereduce", required = false)
        private String noisereduce;

        public String getNoisereduce() {
            return noisereduce;
        }

        public void setNoisereduce(String noisereduce) {
            this.noisereduce = noisereduce;
        }

        public Newoutvolume getNewoutvolume() {
            return newoutvolume;
        }

        public void setNewoutvolume(Newoutvolume newoutvolume) {
            this.newoutvolume = newoutvolume;
        }

        public SetAudioCodecContent.Maxoutvolume getMaxoutvolume() {
            return maxoutvolume;
        }

        public void setMaxoutvolume(SetAudioCodecContent.Maxoutvolume maxoutvolume) {
            this.maxoutvolume = maxoutvolume;
        }

        public AlarmAudioVolume getAlarmaudiovolume() {
            return alarmaudiovolume;
        }

        public void setAlarmaudiovolume(AlarmAudioVolume alarmaudiovolume) {
            this.alarmaudiovolume = alarmaudiovolume;
        }

        @Element(name = "newoutvolume", required = false)
        private Newoutvolume newoutvolume;

        @Element(name = "maxoutvolume", required = false)
        private SetAudioCodecContent.Maxoutvolume maxoutvolume;

        @Element(name = "alarmaudiovolume", required = false)
        private AlarmAudioVolume alarmaudiovolume;
    }

    @Root(name = "encode", strict = false)
    public static class Encode {

        /**
         * getValue and setValue read and write currvalue, so an Encode is written as
         * encode/currvalue; supported has no accessor here and is set only by the framework during
         * a read.
         */
        @Element(name = "currvalue", required = false)
        private String currvalue;
        @Element(name = "supported", required = false)
        private String supported;

        public String getValue() {
            return currvalue;
        }

        public void setValue(String value) {
            this.currvalue = value;
        }
    }

    @Root(name = "input", strict = false)
    public static class Input {

        /**
         * Input keeps its text under a child named value, unlike Encode, which uses currvalue.
         */
        @Element(name = "value", required = false)
        private String value;
        @Element(name = "supported", required = false)
        private String supported;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Volume, AlarmAudioVolume and Newoutvolume share one shape, a single optional value child,
     * and differ only in element name.
     */
    @Root(name = "volume", strict = false)
    public static class Volume {

        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "alarmaudiovolume", strict = false)
    public static class AlarmAudioVolume {

        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "newoutvolume", strict = false)
    public static class Newoutvolume {

        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "maxoutvolume", strict = false)
    public static class Maxoutvolume implements Serializable {

        /**
         * Both range and value stay plain strings with no parsing or checking here, so whatever
         * format the device sends passes through unchanged.
         */
        @Element(name = "range", required = false)
        private String range;

        @Element(name = "value", required = false)
        private String value;

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
