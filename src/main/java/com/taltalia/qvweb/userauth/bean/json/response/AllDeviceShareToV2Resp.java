/*
 * Parses the paged share-list response from either JSON through Gson or XML through Simple XML,
 * since every field carries a @SerializedName and a matching @Element or @ElementList. The class
 * extends UserAuthComResp and adds content, which holds totals, paging and a list of shares, each
 * share holding its own list of sub-devices. Every @Root sets strict = false, so Simple XML skips
 * elements that no field maps instead of failing.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AllDeviceShareToV2Resp extends UserAuthComResp {
    @SerializedName("content")
    @Element(name = "content", required = false)
    public ContentBean content;
    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class ContentBean {
        /**
         * The three paging numbers are ints; when an element is missing, both parsers leave it at
         * 0.
         */
        @SerializedName("device-total")
        @Element(name = "device-total", required = false)
        public int deviceTotal;
        @SerializedName("page-size")
        @Element(name = "page-size", required = false)
        public int pageSize;
        @SerializedName("page-index")
        @Element(name = "page-index", required = false)
        public int pageIndex;
        /**
         * In XML this reads share-data-list with one share-data child per entry, and in JSON an
         * array under share-data-list; when absent the field stays null rather than empty.
         */
        @SerializedName("share-data-list")
        @ElementList(name = "share-data-list", entry = "share-data", required = false)
        public List<ShareDataList> shareDataList;
        public List<ShareDataList> getShareDataList() { return shareDataList; }
        public void setShareDataList(List<ShareDataList> shareDataList) { this.shareDataList = shareDataList; }
        @Root(name = "share-data", strict = false)
        public static class ShareDataList {
            @SerializedName("duid")
            @Element(name = "duid", required = false)
            public String duid;
            @SerializedName("memo")
            @Element(name = "memo", required = false)
            public String memo;
            /**
             * Read as a String, while the request beans carry uuids as ints.
             */
            @SerializedName("friend-uuid")
            @Element(name = "friend-uuid", required = false)
            public String friendUuid;
            @SerializedName("friend-account")
            @Element(name = "friend-account", required = false)
            public String friendAccount;
            @SerializedName("friend-memo")
            @Element(name = "friend-memo", required = false)
            public String friendMemo;
            @SerializedName("powers")
            @Element(name = "powers", required = false)
            public String powers;
            @SerializedName("weekdays")
            @Element(name = "weekdays", required = false)
            public String weekdays;
            @SerializedName("periods")
            @Element(name = "periods", required = false)
            public String periods;
            @SerializedName("state")
            @Element(name = "state", required = false)
            public int state;
            @SerializedName("type")
            @Element(name = "type", required = false)
            public String type;
            /**
             * Per-share sub-device list, wrapped in subdev-list with one subdev element per entry
             * in XML; null when absent.
             */
            @SerializedName("subdev-list")
            @ElementList(name = "subdev-list", entry = "subdev", required = false)
            public List<SubdevList> subdevList;
            /**
             * One sub-device: an int channel and strings for subcode, name, powers, weekdays and
             * periods, the same names SubDevsAddShareReqContent.Subdev sends.
             */
            @Root(name = "subdev", strict = false)
            public static class SubdevList {
                @SerializedName("channel")
                @Element(name = "channel", required = false)
                public int channel;
                @SerializedName("subcode")
                @Element(name = "subcode", required = false)
                public String subcode;
                @SerializedName("name")
                @Element(name = "name", required = false)
                public String name;
                @SerializedName("powers")
                @Element(name = "powers", required = false)
                public String powers;
                @SerializedName("weekdays")
                @Element(name = "weekdays", required = false)
                public String weekdays;
                @SerializedName("periods")
                @Element(name = "periods", required = false)
                public String periods;
            }
        }
    }
}
