package com.taltalia.qvweb.device.bean.json.respond;



public class UploadRingtoneListContentResp {

    private String info;

    private String rings;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getRings() {
        return rings;
    }

    public void setRings(String rings) {
        this.rings = rings;
    }

    public static class Ring {

    }

}
