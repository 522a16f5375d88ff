/*
 * Deserializes a card info reply. The path is envelope, body with an error code, and content,
 * which holds a formatting text, card-wide totals and a datalist of per-disk data entries. The
 * totals sit on content, while each data entry carries its own diskid, status and sizes. Callers
 * can therefore read the summary or iterate the disks. Every element is optional, so the datalist
 * wrapper, its list and each number may be absent.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class TfCardInfoResp {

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
         * A missing error tag reads as 0.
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

        @Element(name = "formatting", required = false)
        private String formatting;
        /**
         * datalist is a real wrapper tag whose entries live inside it; they are reached through
         * getDataList().getDataList().
         */
        @Element(name = "datalist", required = false)
        private DataList dataList;
        /**
         * Declared long so totals beyond int range still parse. A missing tag reads as 0, and text
         * that is not a whole number makes the parse fail.
         */
        @Element(name = "totalsum", required = false)
        private long totalSum;
        @Element(name = "freesum", required = false)
        private long freeSum;

        public String getFormatting() {
            return formatting;
        }

        public void setFormatting(String formatting) {
            this.formatting = formatting;
        }

        public DataList getDataList() {
            return dataList;
        }

        public void setDataList(DataList dataList) {
            this.dataList = dataList;
        }

        public long getTotalSum() {
            return totalSum;
        }

        public void setTotalSum(long totalSum) {
            this.totalSum = totalSum;
        }

        public long getFreeSum() {
            return freeSum;
        }

        public void setFreeSum(long freeSum) {
            this.freeSum = freeSum;
        }
    }

    @Root(name = "datalist", strict = false)
    public static class DataList {

        /**
         * inline = true places the data entries directly inside datalist with no further wrapper.
         * The list may be null rather than empty when no data tags appear.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<Data> dataList;

        public List<Data> getDataList() {
            return dataList;
        }

        public void setDataList(List<Data> dataList) {
            this.dataList = dataList;
        }
    }

    @Root(name = "data", strict = false)
    public static class Data {

        /**
         * exist and status are kept as text; nothing here maps them to booleans or codes.
         */
        @Element(name = "exist", required = false)
        private String exist;
        /**
         * A missing diskid reads as 0, the same as a real disk 0.
         */
        @Element(name = "diskid", required = false)
        private int diskId;
        @Element(name = "status", required = false)
        private String status;
        /**
         * Per-disk sizes use long, matching totalsum and freesum, and default to 0 when absent.
         */
        @Element(name = "total", required = false)
        private long total;
        @Element(name = "free", required = false)
        private long free;

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public int getDiskId() {
            return diskId;
        }

        public void setDiskId(int diskId) {
            this.diskId = diskId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public long getFree() {
            return free;
        }

        public void setFree(long free) {
            this.free = free;
        }
    }
}
