/*
 * Carries a list of voice files to rename, each pairing an Integer fileid with a name string.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class ModifyVoiceInfoNameContent {

    private List<FilelistBean> filelist;

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<FilelistBean> filelist) {
        this.filelist = filelist;
    }

    /**
     * One rename entry; the two-argument constructor fills both fields at once, while the
     * no-argument one leaves them null for setter use.
     */
    public static class FilelistBean {

        private Integer fileid;

        private String name;

        public FilelistBean() {
        }

        public FilelistBean(Integer fileid, String name) {
            this.fileid = fileid;
            this.name = name;
        }

        public Integer getFileid() {
            return fileid;
        }

        public void setFileid(Integer fileid) {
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
