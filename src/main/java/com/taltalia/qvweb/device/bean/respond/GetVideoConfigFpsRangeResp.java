/*
 * Maps a device XML reply whose envelope/body/content/channel/expfpslist holds repeated data
 * entries, each pairing a resolutionid with a maxfps value. Simple XML fills the nested objects,
 * and callers walk getBody().getContent().getChannel().getExpFpslist().getDataInfoList(). Every
 * level is optional and non-strict, so any step may be null.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetVideoConfigFpsRangeResp {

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
         * Boxed Integer, so an absent error element leaves null rather than 0; unboxing it without
         * a check throws NullPointerException.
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

        @Element(name = "channel", required = false)
        private ChannelInfo channel;

        public ChannelInfo getChannel() {
            return channel;
        }

        public void setChannel(ChannelInfo channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo {

        @Element(name = "expfpslist", required = false)
        private ExpFpslistInfo expFpslist;

        public ExpFpslistInfo getExpFpslist() {
            return expFpslist;
        }

        public void setExpFpslist(ExpFpslistInfo expFpslist) {
            this.expFpslist = expFpslist;
        }
    }

    @Root(name = "expfpslist", strict = false)
    public static class ExpFpslistInfo {

        /**
         * Inline list of data elements directly under expfpslist, in document order; an expfpslist
         * with no data children leaves this null, not empty.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<DataInfo> dataInfoList;

        public List<DataInfo> getDataInfoList() {
            return dataInfoList;
        }

        public void setDataInfoList(List<DataInfo> dataInfoList) {
            this.dataInfoList = dataInfoList;
        }
    }

    @Root(name = "data", strict = false)
    public static class DataInfo {

        /**
         * Both fields are kept as text: a data entry with resolutionid 3 and maxfps 30 gives the
         * strings "3" and "30", which callers must parse themselves.
         */
        @Element(name = "resolutionid", required = false)
        private String resolutionId;
        @Element(name = "maxfps", required = false)
        private String maxFps;

        public String getResolutionId() {
            return resolutionId;
        }

        public void setResolutionId(String resolutionId) {
            this.resolutionId = resolutionId;
        }

        public String getMaxFps() {
            return maxFps;
        }

        public void setMaxFps(String maxFps) {
            this.maxFps = maxFps;
        }
    }
}
