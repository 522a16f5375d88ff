package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceHardwareInfo implements Serializable {

    private String batQuality;
    private double voltmeterTemp;
    private int chargeStatus;
    private int chargeSource;

    public double getVoltmeterTemp() {
        return voltmeterTemp;
    }

    public void setVoltmeterTemp(double voltmeterTemp) {
        this.voltmeterTemp = voltmeterTemp;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(int chargeSource) {
        this.chargeSource = chargeSource;
    }

    /**
     * The device reports the battery level as text; it reads as a whole percentage, and as 0 when
     * the text is missing or not a number.
     */
    public int getBatQuality() {
        if (batQuality == null) {
            return 0;
        }
        try {
            return Integer.parseInt(batQuality.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    
    public void setBatQuality(String batQuality) {
        this.batQuality = batQuality;
    }
}
