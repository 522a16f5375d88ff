package com.taltalia.qvweb.device.bean.json.respond;



public class GetVoiceInfoContent {

    private String currenrVoiceFileid;

    private String mode;

    private String filelist;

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

    public String getFilelist() {
        return filelist;
    }

    public void setFilelist(String filelist) {
        this.filelist = filelist;
    }

    public static class FilelistBean {

    }

}
