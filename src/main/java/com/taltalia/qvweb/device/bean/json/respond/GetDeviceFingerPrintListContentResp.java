package com.taltalia.qvweb.device.bean.json.respond;



public class GetDeviceFingerPrintListContentResp {

    private String info;

    private String fingers;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFingers() {
        return fingers;
    }

    public void setFingers(String fingers) {
        this.fingers = fingers;
    }

    public static class Finger {

        public static class Channel {

        }

    }

    public static class Info {

    }

}
