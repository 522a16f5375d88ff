/*
 * Wraps a preset id in content/ptz/presetId, with an optional channel number beside it, for a PTZ
 * preset-position request.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetPTZPresetPositionContent {

    /**
     * Sets only ptz, so channel stays null and is left out of the output until setChannel is
     * called.
     */
    public SetPTZPresetPositionContent(Ptz ptz) {
        this.ptz = ptz;
    }

    public SetPTZPresetPositionContent() {
    }

    @Element(name = "channel", required = false)
    private Integer channel;

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Ptz getPtz() {
        return ptz;
    }

    public void setPtz(Ptz ptz) {
        this.ptz = ptz;
    }

    @Element(name = "ptz", required = false)
    private Ptz ptz;

    @Root(name = "ptz", strict = false)
    public static class Ptz {

        public Ptz() {
        }

        public Ptz(String presetId) {
            this.presetId = presetId;
        }

        /**
         * The element name keeps a capital I, presetId, unlike the lower-case presetid in
         * UpdatePTZPresetContent, and the id is held as a string here.
         */
        @Element(name = "presetId", required = false)
        private String presetId;

        public String getPresetId() {
            return presetId;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }
    }
}
