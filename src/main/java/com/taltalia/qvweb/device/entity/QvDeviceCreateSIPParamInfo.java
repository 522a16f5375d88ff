/*
 * Request to create a SIP parameter set, made of a string id, an int mode, and server, sip and
 * DTMF parts that reuse the nested types of QvDeviceSIPParamListInfo.Server, so any change to
 * those types also changes this request. All object fields stay null until set.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceCreateSIPParamInfo implements Serializable {

    private String id;
    private int mode;
    private QvDeviceSIPParamListInfo.Server.ServerConfig server;
    /**
     * A list that may hold several Sip entries; it is null until setSips is called.
     */
    private List<QvDeviceSIPParamListInfo.Server.Sip> sips;
    private QvDeviceSIPParamListInfo.Server.Dtmf dtmf;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public QvDeviceSIPParamListInfo.Server.ServerConfig getServer() {
        return server;
    }

    public void setServer(QvDeviceSIPParamListInfo.Server.ServerConfig server) {
        this.server = server;
    }

    public List<QvDeviceSIPParamListInfo.Server.Sip> getSips() {
        return sips;
    }

    public void setSips(List<QvDeviceSIPParamListInfo.Server.Sip> sips) {
        this.sips = sips;
    }

    public QvDeviceSIPParamListInfo.Server.Dtmf getDtmf() {
        return dtmf;
    }

    public void setDtmf(QvDeviceSIPParamListInfo.Server.Dtmf dtmf) {
        this.dtmf = dtmf;
    }

}
