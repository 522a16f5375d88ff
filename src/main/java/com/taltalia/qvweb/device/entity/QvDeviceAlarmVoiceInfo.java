/*
 * Describes a device's alarm voice storage: an id, an alarmlink value, several int values, free
 * and maximum space as longs, and a list of File entries. Each File carries a name, a readonly
 * flag and an int size, plus a select flag that no constructor sets. The class only stores values;
 * it does not check filenum against the size of fileList or freespace against maxspace.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceAlarmVoiceInfo implements Serializable {

    private int id;
    private String alarmlink;
    private int filemax;
    /**
     * freespace and maxspace are longs while File.size is an int, so a total of file sizes
     * compared with them needs long arithmetic to stay clear of int overflow.
     */
    private long freespace;
    private long maxspace;
    private int namemax;
    private int filenum;
    private int uploadmax;
    /**
     * Null until setFileList is called; the getter hands back the stored list itself.
     */
    private List<File> fileList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public long getFreespace() {
        return freespace;
    }

    public void setFreespace(long freespace) {
        this.freespace = freespace;
    }

    public long getMaxspace() {
        return maxspace;
    }

    public void setMaxspace(long maxspace) {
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

    public int getUploadmax() {
        return uploadmax;
    }

    public void setUploadmax(int uploadmax) {
        this.uploadmax = uploadmax;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public static class File implements Serializable {

        private String name;
        private boolean readonly;
        private int size;
        /**
         * Not filled by the three-argument constructor and starts false; it changes only through
         * setSelect.
         */
        private boolean select;

        public File() {
        }

        public File(String name, boolean readonly, int size) {
            this.name = name;
            this.readonly = readonly;
            this.size = size;
        }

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
