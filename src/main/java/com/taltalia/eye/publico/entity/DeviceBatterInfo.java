package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Last known battery state of a battery device, persisted by DeviceBatterInfo_Table into
 * `tb_device_batter`.
 */
public class DeviceBatterInfo extends BaseModel {

    private Integer id;
    private String uid;
    /** Charge level in percent. */
    private int power;
    private int chargeSource;
    private int chargeStatus;
    private double voltmeterTemp;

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

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(int chargeSource) {
        this.chargeSource = chargeSource;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public double getVoltmeterTemp() {
        return voltmeterTemp;
    }

    public void setVoltmeterTemp(double voltmeterTemp) {
        this.voltmeterTemp = voltmeterTemp;
    }

    /**
     * True once the record is stored (it has a row id).
     */
    public boolean isAvailable() {
        return id != null;
    }
}
