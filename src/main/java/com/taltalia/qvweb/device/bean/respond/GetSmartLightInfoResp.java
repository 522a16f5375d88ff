/*
 * Binds a device XML reply listing lights under envelope/body/content with Simple XML, giving
 * callers a room number, a light count and one LightInfo per light element. Callers walk
 * getBody().getContent() and then read getList(). Every element is optional and every root is
 * non-strict, so missing pieces come back as null objects or 0 ints, and extra elements are
 * ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetSmartLightInfoResp {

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

        @Element(name = "room", required = false)
        private int room;
        /**
         * Read from lightnum as the device reports it; nothing here checks it against the size of
         * list, so the two can disagree.
         */
        @Element(name = "lightnum", required = false)
        private int lightNum;
        /**
         * Inline: light elements repeat directly inside content, so a reply with two light
         * children yields a two-entry list in document order; with none the field is left null.
         */
        @ElementList(entry = "light", inline = true, required = false)
        private List<LightInfo> list;

        public int getRoom() {
            return room;
        }

        public void setRoom(int room) {
            this.room = room;
        }

        public int getLightNum() {
            return lightNum;
        }

        public void setLightNum(int lightNum) {
            this.lightNum = lightNum;
        }

        public List<LightInfo> getList() {
            return list;
        }

        public void setList(List<LightInfo> list) {
            this.list = list;
        }
    }

    @Root(name = "light", strict = false)
    public static class LightInfo {

        @Element(name = "name", required = false)
        private String name;
        /**
         * state and num are ints, so an absent element reads as 0 and cannot be told apart from a
         * reported 0.
         */
        @Element(name = "state", required = false)
        private int state;
        @Element(name = "num", required = false)
        private int num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
