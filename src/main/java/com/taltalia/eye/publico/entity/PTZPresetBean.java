/*
 * Holds one preset as plain data. The device cid and preset id are fixed when the object is built.
 * The name and photo path have setters, so they can change after creation.
 */
package com.taltalia.eye.publico.entity;

/**
 * A PTZ preset position of a device: its number, its name and the snapshot taken there.
 */
public class PTZPresetBean {

    private String cid;
    private String presetName;
    /**
     * The preset number is kept as given, with no range check here.
     */
    private int presetId;
    private String photoPath;

    public PTZPresetBean(String cid, String presetName, int presetId, String photoPath) {
        this.cid = cid;
        this.presetName = presetName;
        this.presetId = presetId;
        this.photoPath = photoPath;
    }

    public String getCid() {
        return cid;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public int getPresetId() {
        return presetId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
