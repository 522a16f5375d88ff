/*
 * Binds an XML PTZ preset reply through the Simple XML framework: envelope/body/content holds a
 * presetlist wrapper of preset entries plus two optional integers, guardpositionid and
 * supporteditpresetname. Each Preset pairs a numeric id with a text name. Callers walk getBody,
 * getContent, getPresetList and getPresetsList, any of which can return null when the device omits
 * that part.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetPTZPresetResp {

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

        @Element(name = "presetlist", required = false)
        private Presetlist presetList;
        /**
         * Boxed Integer so an absent guardpositionid stays null, unlike the primitive ints in this
         * file that fall back to 0.
         */
        @Element(name = "guardpositionid", required = false)
        private Integer guardpositionid;
        /**
         * Also boxed: null means the element was missing, while any numeric value is passed
         * through unchanged for callers to interpret.
         */
        @Element(name = "supporteditpresetname", required = false)
        private Integer supporteditpresetname;

        public Presetlist getPresetList() {
            return presetList;
        }

        public void setPresetList(Presetlist presetList) {
            this.presetList = presetList;
        }

        public Integer getGuardpositionid() {
            return guardpositionid;
        }

        public void setGuardpositionid(Integer guardpositionid) {
            this.guardpositionid = guardpositionid;
        }

        public Integer getSupporteditpresetname() {
            return supporteditpresetname;
        }

        public void setSupporteditpresetname(Integer supporteditpresetname) {
            this.supporteditpresetname = supporteditpresetname;
        }
    }

    @Root(name = "presetlist", strict = false)
    public static class Presetlist {

        /**
         * Preset elements sit inline inside the presetlist wrapper; the list is null rather than
         * empty when presetlist has no preset children.
         */
        @ElementList(entry = "preset", inline = true, required = false)
        private List<Preset> presetsList;

        public List<Preset> getPresetsList() {
            return presetsList;
        }

        public void setPresetsList(List<Preset> presetsList) {
            this.presetsList = presetsList;
        }
    }

    @Root(name = "preset", strict = false)
    public static class Preset {

        /**
         * Defaults to 0 if a preset lacks presetid, so a 0 id may mean the element was missing.
         */
        @Element(name = "presetid", required = false)
        private int presetId;
        /**
         * Null when presetname is absent.
         */
        @Element(name = "presetname", required = false)
        private String presetName;

        public int getPresetId() {
            return presetId;
        }

        public void setPresetId(int presetId) {
            this.presetId = presetId;
        }

        public String getPresetName() {
            return presetName;
        }

        public void setPresetName(String presetName) {
            this.presetName = presetName;
        }
    }
}
