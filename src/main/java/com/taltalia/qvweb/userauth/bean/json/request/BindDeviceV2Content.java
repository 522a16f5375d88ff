/*
 * Holds the fields of a device-binding request body, which Gson maps to and from hyphenated JSON
 * keys such as auth-code and bind-type. It is a plain bean with one getter and one setter per
 * field, and its setters do no checking.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class BindDeviceV2Content {
    /**
     * Integer fields here, unlike int, can be null. A key missing from parsed JSON therefore reads
     * back as null, and with Gson's default settings a null field is left out of serialized
     * output.
     */
    @SerializedName("alarm-detail")
    private Integer alarmDetail;
    @SerializedName("auth-code")
    private String authcode;
    @SerializedName("bind-type")
    private Integer bindtype;
    @SerializedName("device-name")
    private String devicename;
    /**
     * The annotation repeats the field name, so renaming the Java field still keeps the JSON key
     * duid.
     */
    @SerializedName("duid")
    private String duid;
    @SerializedName("enc-way")
    private String encway;
    @SerializedName("home-id")
    private String homeId;
    @SerializedName("organization-node-id")
    private Integer organizationNodeId;
    @SerializedName("reset-code")
    private String resetcode;

    public Integer getAlarmDetail() {
        return alarmDetail;
    }

    public String getAuthcode() {
        return authcode;
    }

    public Integer getBindtype() {
        return bindtype;
    }

    public String getDevicename() {
        return devicename;
    }

    public String getDuid() {
        return duid;
    }

    public String getEncway() {
        return encway;
    }

    public String getHomeId() {
        return homeId;
    }

    public Integer getOrganizationNodeId() {
        return organizationNodeId;
    }

    public String getResetcode() {
        return resetcode;
    }

    public void setAlarmDetail(Integer alarmDetail) {
        this.alarmDetail = alarmDetail;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setBindtype(Integer bindtype) {
        this.bindtype = bindtype;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setEncway(String encway) {
        this.encway = encway;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setOrganizationNodeId(Integer organizationNodeId) {
        this.organizationNodeId = organizationNodeId;
    }

    public void setResetcode(String resetcode) {
        this.resetcode = resetcode;
    }
}
