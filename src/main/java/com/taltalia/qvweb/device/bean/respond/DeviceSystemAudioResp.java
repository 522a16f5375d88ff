/*
 * Maps a device's XML ability reply. Simple XML reads it through envelope, body, content, system,
 * ability and option, down to several mask groups that each hold optional numeric flags. Every
 * level is optional and unmatched elements are skipped. To reach a flag, a caller walks getBody,
 * getContent, getSys, getAbility, getOption and a mask getter, checking for null at each step.
 * Most flags are Integer, so an absent element yields null rather than 0, which lets a caller tell
 * a missing ability from one sent as 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSystemAudioResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * This is an Integer, unlike the int error in the sibling replies. A reply with no error
         * element gives null here, and unboxing that null into an int throws NullPointerException.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;

        public Integer getError() {
            return error;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }

    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * The XML element matched is system; the field and class are named Sys, and the class's
         * root name is also system.
         */
        @Element(name = "system", required = false)
        private Sys sys;

        public Sys getSys() {
            return sys;
        }

        public void setSys(Sys sys) {
            this.sys = sys;
        }

    }

    @Root(name = "system", strict = false)
    public static class Sys {

        /**
         * Null when the system element has no ability child.
         */
        @Element(name = "ability", required = false)
        private Ability ability;

        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }

    }

    @Root(name = "ability", strict = false)
    public static class Ability {

        /**
         * The option wrapper sits inside ability; a reply that has ability but no option leaves
         * this null.
         */
        @Element(name = "option", required = false)
        private Option option;

        public Option getOption() {
            return option;
        }

        public void setOption(Option option) {
            this.option = option;
        }

    }

    @Root(name = "option", strict = false)
    public static class Option {

        /**
         * Only msk0, msk3, msk4, msk6 and msk7 are bound. Any other mask elements in option are
         * dropped, because the class is not strict.
         */
        @Element(name = "msk0", required = false)
        private Msk0 msk0;
        @Element(name = "msk3", required = false)
        private Msk3 msk3;
        @Element(name = "msk4", required = false)
        private Msk4 msk4;
        @Element(name = "msk6", required = false)
        private Msk6 msk6;
        @Element(name = "msk7", required = false)
        private Msk7 msk7;

        public Msk0 getMsk0() {
            return msk0;
        }

        public void setMsk0(Msk0 msk0) {
            this.msk0 = msk0;
        }

        public Msk3 getMsk3() {
            return msk3;
        }

        public void setMsk3(Msk3 msk3) {
            this.msk3 = msk3;
        }

        public Msk4 getMsk4() {
            return msk4;
        }

        public void setMsk4(Msk4 msk4) {
            this.msk4 = msk4;
        }

        public Msk6 getMsk6() {
            return msk6;
        }

        public void setMsk6(Msk6 msk6) {
            this.msk6 = msk6;
        }

        public Msk7 getMsk7() {
            return msk7;
        }

        public void setMsk7(Msk7 msk7) {
            this.msk7 = msk7;
        }

    }

    /**
     * Holds only the audioset flag, which is null if the device omits it.
     */
    @Root(name = "msk0", strict = false)
    public static class Msk0 {

        @Element(name = "audioset", required = false)
        private Integer audioset;

        public Integer getAudioset() {
            return audioset;
        }

        public void setAudioset(Integer audioset) {
            this.audioset = audioset;
        }

    }

    /**
     * Holds only the sip flag, which is null when its element is absent.
     */
    @Root(name = "msk3", strict = false)
    public static class Msk3 {

        @Element(name = "sip", required = false)
        private Integer sip;

        public Integer getSip() {
            return sip;
        }

        public void setSip(Integer sip) {
            this.sip = sip;
        }

    }

    @Root(name = "msk4", strict = false)
    public static class Msk4 {

        /**
         * Each Integer stays null when its own element is absent, so the two flags are checked
         * independently.
         */
        @Element(name = "pedssmd", required = false)
        private Integer pedssmd;
        @Element(name = "vehcsmd", required = false)
        private Integer vehcsmd;

        public Integer getPedssmd() {
            return pedssmd;
        }

        public void setPedssmd(Integer pedssmd) {
            this.pedssmd = pedssmd;
        }

        public Integer getVehcsmd() {
            return vehcsmd;
        }

        public void setVehcsmd(Integer vehcsmd) {
            this.vehcsmd = vehcsmd;
        }

    }

    @Root(name = "msk6", strict = false)
    public static class Msk6 {

        /**
         * Four independent optional flags; any of them may be null when the device leaves it out.
         */
        @Element(name = "disarm", required = false)
        private Integer disarm;
        @Element(name = "bycysmd", required = false)
        private Integer bycysmd;
        @Element(name = "smdex", required = false)
        private Integer smdex;
        @Element(name = "ppex", required = false)
        private Integer ppex;

        public Integer getDisarm() {
            return disarm;
        }

        public void setDisarm(Integer disarm) {
            this.disarm = disarm;
        }

        public Integer getBycysmd() {
            return bycysmd;
        }

        public void setBycysmd(Integer bycysmd) {
            this.bycysmd = bycysmd;
        }

        public Integer getSmdex() {
            return smdex;
        }

        public void setSmdex(Integer smdex) {
            this.smdex = smdex;
        }

        public Integer getPpex() {
            return ppex;
        }

        public void setPpex(Integer ppex) {
            this.ppex = ppex;
        }

    }

    @Root(name = "msk7", strict = false)
    public static class Msk7 {

        /**
         * dot1x and mqtt are Integer, so null means the element was absent.
         */
        @Element(name = "dot1x", required = false)
        private Integer dot1x;
        @Element(name = "mqtt", required = false)
        private Integer mqtt;
        /**
         * Unlike dot1x and mqtt, this is a primitive int. An absent notshowcloud element therefore
         * reads as 0 and cannot be told apart from one sent as 0.
         */
        @Element(name = "notshowcloud", required = false)
        private int notshowcloud;

        public Integer getDot1x() {
            return dot1x;
        }

        public void setDot1x(Integer dot1x) {
            this.dot1x = dot1x;
        }

        public Integer getMqtt() {
            return mqtt;
        }

        public void setMqtt(Integer mqtt) {
            this.mqtt = mqtt;
        }

        /**
         * Returns 0 when the element was missing, never null.
         */
        public int getNotshowcloud() {
            return notshowcloud;
        }

        public void setNotshowcloud(int notshowcloud) {
            this.notshowcloud = notshowcloud;
        }

    }
}
