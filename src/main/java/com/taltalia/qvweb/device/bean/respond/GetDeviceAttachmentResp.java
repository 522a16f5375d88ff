/*
 * Binds the XML reply that describes what a device has attached, giving its duid and a profile
 * with two catalog groups read from the chns and subs elements. Each group is a Catalogs object
 * holding a total and an inline list of catalog entries with per-entry counts and settings.
 * Parsing is lenient: unknown elements are skipped and absent ones leave nulls or zeros. Callers
 * must null-check content, profile, each group and its list before walking it.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetDeviceAttachmentResp {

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

        @Element(name = "duid", required = false)
        private String duid;
        @Element(name = "profile", required = false)
        private Profile profile;

        public String getDuid() {
            return duid;
        }

        public void setDuid(String duid) {
            this.duid = duid;
        }

        public Profile getProfile() {
            return profile;
        }

        public void setProfile(Profile profile) {
            this.profile = profile;
        }
    }

    @Root(name = "profile", strict = false)
    public static class Profile {

        @Element(name = "chns", required = false)
        private Catalogs chns;
        @Element(name = "subs", required = false)
        private Catalogs subs;

        public Catalogs getChns() {
            return chns;
        }

        public void setChns(Catalogs chns) {
            this.chns = chns;
        }

        public Catalogs getSubs() {
            return subs;
        }

        public void setSubs(Catalogs subs) {
            this.subs = subs;
        }
    }

    /**
     * Total is read from its own element and is not derived from the list, so it need not equal
     * catalogList.size().
     */
    @Root(name = "catalogs", strict = false)
    public static class Catalogs {

        @Element(name = "total", required = false)
        private int total;
        /**
         * Inline means catalog elements sit directly inside chns or subs with no wrapper element.
         * When a group carries no catalog entries the list may stay null, so treat null as no
         * entries.
         */
        @ElementList(entry = "catalog", inline = true, required = false)
        private List<Catalog> catalogList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Catalog> getCatalogList() {
            return catalogList;
        }

        public void setCatalogList(List<Catalog> catalogList) {
            this.catalogList = catalogList;
        }
    }

    @Root(name = "catalog", strict = false)
    public static class Catalog {

        @Element(name = "type", required = false)
        private String type;
        @Element(name = "total", required = false)
        private int total;
        @Element(name = "areanum", required = false)
        private int areanum;
        /**
         * Enable and mode are kept as raw integers; nothing here maps their values to meanings.
         */
        @Element(name = "enable", required = false)
        private int enable;
        @Element(name = "mode", required = false)
        private int mode;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getAreanum() {
            return areanum;
        }

        public void setAreanum(int areanum) {
            this.areanum = areanum;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
