/*
 * Binds the XML reply to a storage query, following envelope, body, content, hdd and base to the
 * overall total and free sums and a list of per-disk data entries. Each entry describes one disk
 * with its identity, state and capacity. Sizes and flags arrive as strings and are left unparsed,
 * while the disk and group ids are read as integers. Every element is optional and unknown ones
 * are skipped, so any level of the tree can be null and must be checked before descending.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetDeviceStorageResp {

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

        @Element(name = "hdd", required = false)
        private Hdd hdd;

        public Hdd getHdd() {
            return hdd;
        }

        public void setHdd(Hdd hdd) {
            this.hdd = hdd;
        }
    }

    @Root(name = "hdd", strict = false)
    public static class Hdd {

        @Element(name = "base", required = false)
        private Base base;

        public Base getBase() {
            return base;
        }

        public void setBase(Base base) {
            this.base = base;
        }
    }

    @Root(name = "base", strict = false)
    public static class Base {

        /**
         * Totalsum and freesum are read as sent rather than summed from the data entries below.
         * Because they are strings, any arithmetic on them needs a parse first.
         */
        @Element(name = "totalsum", required = false)
        private String totalSum;
        @Element(name = "freesum", required = false)
        private String freeSum;
        /**
         * Data elements appear inline, directly inside base, one per disk and in reply order. A
         * reply with no data elements may leave this list null, so callers should be ready for
         * that.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<Data> dataList;

        public String getTotalSum() {
            return totalSum;
        }

        public void setTotalSum(String totalSum) {
            this.totalSum = totalSum;
        }

        public String getFreeSum() {
            return freeSum;
        }

        public void setFreeSum(String freeSum) {
            this.freeSum = freeSum;
        }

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
         * Exist and status are kept as text, so checks on them must compare strings; absent values
         * are null.
         */
        @Element(name = "exist", required = false)
        private String exist;
        /**
         * Diskid and groupid are ints, so an absent element reads as 0, the same as a disk or
         * group numbered 0.
         */
        @Element(name = "diskid", required = false)
        private int diskId;
        @Element(name = "status", required = false)
        private String status;
        @Element(name = "name", required = false)
        private String name;
        @Element(name = "attr", required = false)
        private String attr;
        @Element(name = "type", required = false)
        private String type;
        /**
         * As in base, per-disk total and free are strings. A value such as "500" must be parsed
         * before comparing, because string order puts "1000" before "500".
         */
        @Element(name = "total", required = false)
        private String total;
        @Element(name = "free", required = false)
        private String free;
        @Element(name = "groupid", required = false)
        private int groupId;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }
    }
}
