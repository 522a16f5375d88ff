package com.taltalia.qvweb.device.bean.json.respond;



public class GetDeviceHardwareContent {

    private String batQuantity;

    private int voltameterTemp;

    private String chargeStatus;

    private String chargeSource;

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

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(String chargeSource) {
        this.chargeSource = chargeSource;
    }

}
