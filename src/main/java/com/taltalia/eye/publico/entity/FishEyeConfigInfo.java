package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Fish-eye view settings of one channel (device uid and channel number), persisted by
 * FishEyeConfigInfo_Table into `tb_fish_eye_config`.
 */
public class FishEyeConfigInfo extends BaseModel {

    private Integer id;
    private String uid;
    private int channelNum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

}
