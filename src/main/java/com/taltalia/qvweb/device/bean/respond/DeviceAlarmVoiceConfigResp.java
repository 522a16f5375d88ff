/*
 * Parses an envelope reply that describes, for each channel, its stored files and their storage
 * limits. body holds an int error and a content element; content lists channels, and each channel
 * has an id and a whistlelist element with the limits and the list of files. Inline lists turn
 * repeated channel and file elements into Java lists without wrapper elements. Callers walk
 * getBody, getContent, getChannel, then getWhistlelist and getFile, checking for null at each
 * step, since every element is optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceAlarmVoiceConfigResp {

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
         * Absent error reads as 0, the same as an explicit 0.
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

        /**
         * Each channel under content becomes one ChannelInfo, in document order; the channelInfo
         * root name is not used because entry names the elements.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<ChannelInfo> channel;

        public List<ChannelInfo> getChannel() {
            return channel;
        }

        public void setChannel(List<ChannelInfo> channel) {
            this.channel = channel;
        }

    }

    @Root(name = "channelInfo", strict = false)
    public static class ChannelInfo {

        @Element(name = "id", required = false)
        private int id;
        /**
         * One whistlelist element per channel, not a list; null when the channel has none.
         */
        @Element(name = "whistlelist", required = false)
        private WhistleListInfo whistlelist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public WhistleListInfo getWhistlelist() {
            return whistlelist;
        }

        public void setWhistlelist(WhistleListInfo whistlelist) {
            this.whistlelist = whistlelist;
        }

    }

    @Root(name = "whistleListInfo", strict = false)
    public static class WhistleListInfo {

        @Element(name = "alarmlink", required = false)
        private String alarmlink;
        /**
         * filemax, namemax and filenum are primitives and read as 0 when absent, whereas
         * freespace, maxspace and uploadmax are boxed and stay null, so only the boxed ones can
         * show that the reply did not include them.
         */
        @Element(name = "filemax", required = false)
        private int filemax;
        /**
         * Long rather than int, so values above 2147483647 still parse; for example, 4294967296
         * fits here but would fail to parse into an int.
         */
        @Element(name = "freespace", required = false)
        private Long freespace;
        @Element(name = "maxspace", required = false)
        private Long maxspace;
        @Element(name = "namemax", required = false)
        private int namemax;
        @Element(name = "filenum", required = false)
        private int filenum;
        @Element(name = "uploadmax", required = false)
        private Integer uploadmax;
        /**
         * Each file child becomes one FileInfo, in document order; with no file children the list
         * may stay null, and filenum and the list size are separate values that are not checked
         * against each other.
         */
        @ElementList(entry = "file", inline = true, required = false)
        private List<FileInfo> file;

        public String getAlarmlink() {
            return alarmlink;
        }

        public void setAlarmlink(String alarmlink) {
            this.alarmlink = alarmlink;
        }

        public int getFilemax() {
            return filemax;
        }

        public void setFilemax(int filemax) {
            this.filemax = filemax;
        }

        public Long getFreespace() {
            return freespace;
        }

        public void setFreespace(Long freespace) {
            this.freespace = freespace;
        }

        public Long getMaxspace() {
            return maxspace;
        }

        public void setMaxspace(Long maxspace) {
            this.maxspace = maxspace;
        }

        public int getNamemax() {
            return namemax;
        }

        public void setNamemax(int namemax) {
            this.namemax = namemax;
        }

        public int getFilenum() {
            return filenum;
        }

        public void setFilenum(int filenum) {
            this.filenum = filenum;
        }

        public Integer getUploadmax() {
            return uploadmax;
        }

        public void setUploadmax(Integer uploadmax) {
            this.uploadmax = uploadmax;
        }

        public List<FileInfo> getFile() {
            return file;
        }

        public void setFile(List<FileInfo> file) {
            this.file = file;
        }

    }

    @Root(name = "fileInfo", strict = false)
    public static class FileInfo {

        @Element(name = "name", required = false)
        private String name;
        /**
         * readonly and select are primitive booleans and size is an int, so missing elements read
         * as false and 0; size cannot hold values above 2147483647, unlike the Long space fields.
         */
        @Element(name = "readonly", required = false)
        private boolean readonly;
        @Element(name = "size", required = false)
        private int size;
        @Element(name = "select", required = false)
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isReadonly() {
            return readonly;
        }

        public void setReadonly(boolean readonly) {
            this.readonly = readonly;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }
}
