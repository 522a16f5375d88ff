/*
 * Deserializes a pan-tilt state reply. The path is envelope, body with an error code, content, and
 * then a position holding one Axis each for positionx and positiony, plus an optional step. Both
 * axes share the Axis type, so each is read as an int value paired with a range text. Callers walk
 * body, content, position and then an axis, null-checking each, because all elements are optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class PanTiltControlStateResp {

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
         * Primitive, so an absent error tag reads as 0.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public void setError(int error) {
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

        @Element(name = "position", required = false)
        private Position position;

        public Position getPosition() {
            return position;
        }

        public void setPosition(Position position) {
            this.position = position;
        }

    }

    @Root(name = "position", strict = false)
    public static class Position {

        @Element(name = "positionx", required = false)
        private Axis positionX;
        @Element(name = "positiony", required = false)
        private Axis positionY;
        /**
         * Integer rather than int, so an absent step tag gives null instead of 0.
         */
        @Element(name = "step", required = false)
        private Integer step;

        public Axis getPositionX() {
            return positionX;
        }

        public void setPositionX(Axis positionX) {
            this.positionX = positionX;
        }

        public Axis getPositionY() {
            return positionY;
        }

        public void setPositionY(Axis positionY) {
            this.positionY = positionY;
        }

        public Integer getStep() {
            return step;
        }

        public void setStep(Integer step) {
            this.step = step;
        }

    }

    @Root(name = "axis", strict = false)
    public static class Axis {

        /**
         * An absent value tag reads as 0.
         */
        @Element(name = "value", required = false)
        private int value;
        /**
         * The range stays as raw text; nothing here parses bounds from it or checks value against
         * it.
         */
        @Element(name = "range", required = false)
        private String range;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

    }
}
