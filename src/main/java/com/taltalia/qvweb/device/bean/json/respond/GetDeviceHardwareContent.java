/*
 * Holds four values passed through getters and setters: batQuantity as a string, and
 * voltameterTemp, chargeStatus and chargeSource as ints.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class GetDeviceHardwareContent {

    /**
     * A string, unlike the three int fields, so it can be null while they read as 0 when unset.
     */
    private String batQuantity;

    private int voltameterTemp;

    private int chargeStatus;

    private int chargeSource;

    public String getBatQuantity() {
        return batQuantity;
    }

    public void setBatQuantity(String batQuantity) {
        this.batQuantity = batQuantity;
    }

    public int getVoltameterTemp() {
        return voltameterTemp;
    }

    public void setVoltameterTemp(int voltameterTemp) {
        this.voltameterTemp = voltameterTemp;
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

}
