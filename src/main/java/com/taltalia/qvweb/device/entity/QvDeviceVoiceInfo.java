/*
 * Holds an int current file id, an int mode and a list of nested File entries, each pairing an int
 * id with a name.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceVoiceInfo implements Serializable {

    /**
     * Nothing ties this id to an entry in fileList, so it may name an id that the list does not
     * contain.
     */
    private int currentFileId;
    private int mode;
    /**
     * The list starts null and is returned as stored, so callers must check for null before
     * iterating and changes they make to it show up here.
     */
    private List<File> fileList;

    public int getCurrentFileId() {
        return currentFileId;
    }

    public void setCurrentFileId(int currentFileId) {
        this.currentFileId = currentFileId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public static class File implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
