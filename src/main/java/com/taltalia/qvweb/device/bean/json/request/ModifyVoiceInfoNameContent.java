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

    public static class FilelistBean {

    }

}
