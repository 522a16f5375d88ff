/*
 * Holds a current file id, a mode string and a list of FilelistBean entries, each pairing a fileid
 * with a name.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetVoiceInfoContent {

    /**
     * Nothing here checks that this value equals the fileid of any entry in filelist, so a lookup
     * by it can find no match and callers must handle that.
     */
    private String currenrVoiceFileid;

    private String mode;

    private List<GetVoiceInfoContent.FilelistBean> filelist;

    public String getCurrenrVoiceFileid() {
        return currenrVoiceFileid;
    }

    public void setCurrenrVoiceFileid(String currenrVoiceFileid) {
        this.currenrVoiceFileid = currenrVoiceFileid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List<GetVoiceInfoContent.FilelistBean> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<GetVoiceInfoContent.FilelistBean> filelist) {
        this.filelist = filelist;
    }

    /**
     * Static nested record of two strings, built without an outer instance.
     */
    public static class FilelistBean {

        private String fileid;

        private String name;

        public String getFileid() {
            return fileid;
        }

        public void setFileid(String fileid) {
            this.fileid = fileid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
