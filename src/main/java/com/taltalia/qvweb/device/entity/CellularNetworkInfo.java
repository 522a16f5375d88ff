/*
 * Carries version, ICCID, MCC, MNC, IMEI and Signal as plain strings with getters and setters. The
 * fields are public as well, so code can write them directly without the setters; each stays null
 * until it is set.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class CellularNetworkInfo implements Serializable {

    public String version;
    public String ICCID;
    public String MCC;
    public String MNC;
    public String IMEI;
    /**
     * Signal is kept as text; nothing here converts it to a number or checks its range.
     */
    public String Signal;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getICCID() {
        return ICCID;
    }

    public void setICCID(String ICCID) {
        this.ICCID = ICCID;
    }

    public String getMCC() {
        return MCC;
    }

    public void setMCC(String MCC) {
        this.MCC = MCC;
    }

    public String getMNC() {
        return MNC;
    }

    public void setMNC(String MNC) {
        this.MNC = MNC;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getSignal() {
        return Signal;
    }

    public void setSignal(String Signal) {
        this.Signal = Signal;
    }

}
