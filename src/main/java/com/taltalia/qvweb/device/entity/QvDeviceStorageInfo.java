/*
 * Holds device storage figures: two long sums and a list of Hdd entries. Each Hdd has a presence
 * flag, disk and group ids, text fields for status, name, attributes and type, and its own long
 * total and free values. The sums are plain fields, since nothing here computes them from the Hdd
 * list, so they are only as consistent as the code that fills them.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceStorageInfo implements Serializable {

    /**
     * Declared long instead of int, so values above 2147483647 fit without overflow. This class
     * sets no unit.
     */
    private long totalSum;
    private long freeSum;
    /**
     * No default list is created, so this stays null until setHddList is called and callers must
     * null-check before iterating.
     */
    private List<Hdd> hddList;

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

    public List<Hdd> getHddList() {
        return hddList;
    }

    public void setHddList(List<Hdd> hddList) {
        this.hddList = hddList;
    }

    public static class Hdd implements Serializable {

        /**
         * When exist is false, the other fields keep whatever was set, or their defaults of 0 and
         * null; nothing clears them.
         */
        private boolean exist;
        private int diskId;
        private String status;
        private String name;
        private String attributes;
        private String type;
        private long total;
        private long free;
        private int groupId;

        public boolean isExist() {
            return exist;
        }

        public void setExist(boolean exist) {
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

        public String getAttributes() {
            return attributes;
        }

        public void setAttributes(String attributes) {
            this.attributes = attributes;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

    }
}
