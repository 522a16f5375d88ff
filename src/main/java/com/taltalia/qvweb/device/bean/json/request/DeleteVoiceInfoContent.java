/*
 * Holds a list of numeric file ids, each id wrapped in a FilelistBean.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class DeleteVoiceInfoContent {

    private List<FilelistBean> filelist;

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<FilelistBean> filelist) {
        this.filelist = filelist;
    }

    public static class FilelistBean {

        /**
         * Boxed Integer, so an entry made with the no-argument constructor holds null rather than
         * 0.
         */
        private Integer fileid;

        /**
         * Leaves fileid null; use the other constructor or setFileid to give it a value.
         */
        public FilelistBean() {
        }

        public FilelistBean(Integer fileid) {
            this.fileid = fileid;
        }

        public Integer getFileid() {
            return fileid;
        }

        public void setFileid(Integer fileid) {
            this.fileid = fileid;
        }

    }

}
