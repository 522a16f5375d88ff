/*
 * Reply to adding a device by cloud id with share access, rooted at an XML envelope element
 * through Simple XML annotations, while most nested Content fields carry only Gson names.
 * strict=false on each @Root makes Simple skip unknown elements instead of failing. The class
 * inherits what UserAuthComResp declares and adds only content. Each toString calls into the
 * nested ones to print the whole tree.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class ShareAccessCloudIdAddDeviceContent extends UserAuthComResp {

    /**
     * required=false lets an envelope without a content element parse, leaving content null.
     */
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ShareAccessCloudIdAddDeviceContent{" +
                "content=" + content +
                '}';
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @SerializedName("transparent-basedata")
        public String transparent_basedata;
        @SerializedName("model")
        public String model;
        @SerializedName("original-model")
        public String originalModel;
        @SerializedName("type")
        public String type;
        @SerializedName("channel-num")
        public String channelNum;
        @SerializedName("share-access")
        public String shareAccess;
        @SerializedName("dynamic-password")
        public DynamicPassword dynamicPassword;

        @Override
        public String toString() {
            return "Content{" +
                    "transparent_basedata='" + transparent_basedata + '\'' +
                    ", model='" + model + '\'' +
                    ", originalModel='" + originalModel + '\'' +
                    ", type='" + type + '\'' +
                    ", channelNum='" + channelNum + '\'' +
                    ", shareAccess='" + shareAccess + '\'' +
                    ", dynamicPassword=" + dynamicPassword +
                    '}';
        }

        @Root(name = "dynamic-password", strict = false)
        public static class DynamicPassword {
            /**
             * No annotation, so the keys for user and pwd are the field names themselves.
             */
            public String user;
            public String pwd;
            /**
             * Content and DynamicPassword both have a share-access key, bound to different types:
             * a plain String in Content, ShareAccess here.
             */
            @SerializedName("share-access")
            public ShareAccess shareAccess;

            @Override
            public String toString() {
                return "DynamicPassword{" +
                        "user='" + user + '\'' +
                        ", pwd='" + pwd + '\'' +
                        ", shareAccess=" + shareAccess +
                        '}';
            }
        }

        @Root(name = "share-access", strict = false)
        public static class ShareAccess {

            @Element(name = "enable", required = false)
            public int enable;
            /**
             * switch is a Java keyword, so the field is named _switch and the annotation restores
             * the element name; a missing element leaves it 0.
             */
            @Element(name = "switch", required = false)
            public int _switch;

            @Override
            public String toString() {
                return "ShareAccess{" +
                        "enable=" + enable +
                        ", _switch=" + _switch +
                        '}';
            }
        }

    }

}
