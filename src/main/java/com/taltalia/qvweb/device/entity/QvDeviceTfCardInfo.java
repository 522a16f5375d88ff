/*
 * Reports card storage as a formatting flag, long totalSum and freeSum, and a list of Info
 * entries. Each Info holds a presence flag, an int id, an int status, and long total and free
 * values. Info has a no-argument constructor and an all-arguments one.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceTfCardInfo implements Serializable {

    private boolean formatting;
    private long totalSum;
    private long freeSum;
    /**
     * No default list is created, so this stays null until setInfoList is called.
     */
    private List<Info> infoList;

    public boolean isFormatting() {
        return formatting;
    }

    public void setFormatting(boolean formatting) {
        this.formatting = formatting;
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

    public List<Info> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    public static class Info implements Serializable {

        private boolean exist;
        private int id;
        /**
         * An int here, while the Hdd status in QvDeviceStorageInfo is a String, so values do not
         * carry over between the two without conversion.
         */
        private int status;
        private long total;
        private long free;

        public Info() {
        }

        /**
         * Takes exist, id, status, total and free in that order and stores them unchecked; total
         * and free are not compared, so free can exceed total.
         */
        public Info(boolean exist, int id, int status, long total, long free) {
            this.exist = exist;
            this.id = id;
            this.status = status;
            this.total = total;
            this.free = free;
        }

        public boolean isExist() {
            return exist;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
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
