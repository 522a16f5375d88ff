package com.taltalia.qvweb.device.bean.json.request;

import com.google.gson.JsonElement;

/**
 * The parameter sent beside a face picture upload: where the picture comes from, where the device
 * stores it, and the face unlock info it belongs to.
 */
public class CreateFaceUploadInfoContentReq {

    private String facepicuri;
    private String facepicpath;
    private JsonElement info;

    public CreateFaceUploadInfoContentReq() {
    }

    public CreateFaceUploadInfoContentReq(String facepicuri, String facepicpath, JsonElement info) {
        this.facepicuri = facepicuri;
        this.facepicpath = facepicpath;
        this.info = info;
    }

    public String getFacepicuri() {
        return facepicuri;
    }

    public void setFacepicuri(String facepicuri) {
        this.facepicuri = facepicuri;
    }

    public String getFacepicpath() {
        return facepicpath;
    }

    public void setFacepicpath(String facepicpath) {
        this.facepicpath = facepicpath;
    }

    public JsonElement getInfo() {
        return info;
    }

    public void setInfo(JsonElement info) {
        this.info = info;
    }
}
