package com.taltalia.qvweb.device.bean.json.request;



public class SetVoiceInfoContent {

    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public static class VoiceBean {

    }

}
