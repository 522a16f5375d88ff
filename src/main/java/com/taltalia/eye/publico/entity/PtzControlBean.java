/*
 * Pairs a device cid with its list of presets, which starts empty when the no-argument constructor
 * is used.
 */
package com.taltalia.eye.publico.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The PTZ state the preview keeps per device: its presets.
 */
public class PtzControlBean {

    private String cid;
    private List<PTZPresetBean> presetList = new ArrayList<>();

    public PtzControlBean() {
    }

    /**
     * The cid is set only here, since there is no setter for it.
     */
    public PtzControlBean(String cid, List<PTZPresetBean> presetList) {
        this.cid = cid;
        // Stores the caller's list itself, so later changes on either side are shared; a null here
        // replaces the empty default.
        this.presetList = presetList;
    }

    public String getCid() {
        return cid;
    }

    public List<PTZPresetBean> getPresetList() {
        return presetList;
    }

    public void setPresetList(List<PTZPresetBean> presetList) {
        this.presetList = presetList;
    }
}
