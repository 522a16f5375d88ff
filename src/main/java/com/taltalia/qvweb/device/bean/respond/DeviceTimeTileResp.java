/*
 * Maps a device's XML reply that describes a set of on-screen entries. Simple XML reads it through
 * envelope, body, content and a datalist wrapper that holds repeated data entries. Each data entry
 * carries a position, a stream type, and title and video sizes, all as ints. All elements are
 * optional and unknown ones are skipped.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceTimeTileResp {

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
         * A missing error element reads as 0.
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

        /**
         * Null when the reply has no content element.
         */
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
         * The datalist element is only a wrapper; its data children are gathered into DataList,
         * not here.
         */
        @Element(name = "datalist", required = false)
        private DataList datasList;

        public DataList getDatasList() {
            return datasList;
        }

        public void setDatasList(DataList datasList) {
            this.datasList = datasList;
        }

    }

    /**
     * The root name dataList differs in case from the datalist element. The name in the field
     * annotation is what gets matched, so this root name is not used when reading.
     */
    @Root(name = "dataList", strict = false)
    public static class DataList {

        /**
         * The list is inline, so data elements sit directly under datalist. With no data children,
         * the list is null, not empty.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<Data> datas;

        public List<Data> getDatas() {
            return datas;
        }

        public void setDatas(List<Data> datas) {
            this.datas = datas;
        }

    }

    @Root(name = "data", strict = false)
    public static class Data {

        /**
         * All fields are primitive ints, so any missing element reads as 0. A data entry with no
         * sizes looks like one sized 0 by 0 at position 0,0.
         */
        @Element(name = "locationx", required = false)
        private int locationX;
        @Element(name = "locationy", required = false)
        private int locationY;
        /**
         * The stream type stays a raw number; it is not mapped to any named constant.
         */
        @Element(name = "streamtype", required = false)
        private int streamType;
        @Element(name = "titleheight", required = false)
        private int titleHeight;
        @Element(name = "titlewidth", required = false)
        private int titleWidth;
        @Element(name = "videoheight", required = false)
        private int videoHeight;
        @Element(name = "videowidth", required = false)
        private int videoWidth;

        public int getLocationX() {
            return locationX;
        }

        public void setLocationX(int locationX) {
            this.locationX = locationX;
        }

        public int getLocationY() {
            return locationY;
        }

        public void setLocationY(int locationY) {
            this.locationY = locationY;
        }

        public int getStreamType() {
            return streamType;
        }

        public void setStreamType(int streamType) {
            this.streamType = streamType;
        }

        public int getTitleHeight() {
            return titleHeight;
        }

        public void setTitleHeight(int titleHeight) {
            this.titleHeight = titleHeight;
        }

        public int getTitleWidth() {
            return titleWidth;
        }

        public void setTitleWidth(int titleWidth) {
            this.titleWidth = titleWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

    }
}
