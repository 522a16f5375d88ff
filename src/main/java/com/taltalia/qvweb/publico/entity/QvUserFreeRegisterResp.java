/*
 * Plain holder of the same ten values as QvDevBindResp, with an account name added before them.
 * The constructor uses the same parameter order, starting with accountName, and each value is
 * passed in through the constructor or a setter and read back unchanged.
 */
package com.taltalia.qvweb.publico.entity;

import java.util.*;

public class QvUserFreeRegisterResp {
    /**
     * The only field QvDevBindResp lacks; it comes first in the constructor.
     */
    private String accountName;
    private String dynamicPassword;
    /**
     * The expiry is kept as a string; nothing here parses or compares it.
     */
    private String passwordExpired;
    private String dataEncodeKey;
    /**
     * Held as an int, not a boolean, so any value other than the ones callers test for passes
     * through unchanged.
     */
    private int isDefaultOutAuthcode;
    private String defaultOutAuthCode;
    private String transparentBasedata;
    private String authCode;
    private int type;
    private String model;
    private int channelNum;
    /**
     * Leaves accountName and the other strings null and every int 0, for the setters to fill.
     */
    public QvUserFreeRegisterResp() {
    }
    /**
     * As in QvDevBindResp, the parameters are not in field order: transparentBasedata comes before
     * isDefaultOutAuthcode, and model before type. accountName, dynamicPassword, passwordExpired
     * and dataEncodeKey open the list with the same String type, so passing them in the wrong
     * order still compiles but stores each value in the wrong field.
     */
    public QvUserFreeRegisterResp(String accountName, String dynamicPassword, String passwordExpired, String dataEncodeKey, String transparentBasedata, int isDefaultOutAuthcode, String defaultOutAuthCode, String authCode, String model, int type, int channelNum) {
        this.accountName = accountName;
        this.dynamicPassword = dynamicPassword;
        this.passwordExpired = passwordExpired;
        this.dataEncodeKey = dataEncodeKey;
        this.transparentBasedata = transparentBasedata;
        this.isDefaultOutAuthcode = isDefaultOutAuthcode;
        this.defaultOutAuthCode = defaultOutAuthCode;
        this.authCode = authCode;
        this.model = model;
        this.type = type;
        this.channelNum = channelNum;
    }
    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
    public String getDynamicPassword() { return dynamicPassword; }
    public void setDynamicPassword(String dynamicPassword) { this.dynamicPassword = dynamicPassword; }
    public String getPasswordExpired() { return passwordExpired; }
    public void setPasswordExpired(String passwordExpired) { this.passwordExpired = passwordExpired; }
    public String getDataEncodeKey() { return dataEncodeKey; }
    public void setDataEncodeKey(String dataEncodeKey) { this.dataEncodeKey = dataEncodeKey; }
    public int getIsDefaultOutAuthcode() { return isDefaultOutAuthcode; }
    public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) { this.isDefaultOutAuthcode = isDefaultOutAuthcode; }
    public String getDefaultOutAuthCode() { return defaultOutAuthCode; }
    public void setDefaultOutAuthCode(String defaultOutAuthCode) { this.defaultOutAuthCode = defaultOutAuthCode; }
    public String getTransparentBasedata() { return transparentBasedata; }
    public void setTransparentBasedata(String transparentBasedata) { this.transparentBasedata = transparentBasedata; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public int getChannelNum() { return channelNum; }
    public void setChannelNum(int channelNum) { this.channelNum = channelNum; }
}
