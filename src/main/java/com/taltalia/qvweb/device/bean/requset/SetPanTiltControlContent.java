/*
 * Builds a pan-tilt control body in which content holds an optional channel number and a position
 * element with a value string and an optional step. The caller creates a Position, optionally sets
 * its step, and passes it to the constructor. Fields left null are omitted when the body is
 * written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetPanTiltControlContent {

    public SetPanTiltControlContent(Position position) {
        this.position = position;
    }

    public SetPanTiltControlContent() {
    }

    @Element(name = "channel", required = false)
    private Integer channel;


    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }


    /**
     * With no name given, the framework takes the element name from the field, so it is written as
     * position.
     */
    @Element(required = false)
    private Position position;

    /**
     * This root has no strict = false, so reading a position element with unexpected children
     * fails.
     */
    @Root(name = "position")
    public static class Position {

        public Position() {
        }

        /**
         * Leaves step null, so a position built this way is written with only its value.
         */
        public Position(String value) {
            this.value = value;
        }


        @Element(name = "step", required = false)
        private Integer step;

        @Element(name = "value", required = false)
        private String value;

        public Integer getStep() {
            return step;
        }

        public void setStep(Integer step) {
            this.step = step;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
