package com.taltalia.qvweb.device.bean.json.respond;



public class GetFaceUnlockListContentResp {

    private String facepics;

    public String getFacepics() {
        return facepics;
    }

    public void setFacepics(String facepics) {
        this.facepics = facepics;
    }

}
