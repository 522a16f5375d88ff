/*
 * Simple XML reads an "envelope" reply whose content element describes a device's dynamic-password
 * grant. It holds the device id, the password and its expiry, the data encoding key, transparent
 * base data, the default and current auth codes, and the shared powers, weekdays and periods. It
 * also holds the channel count, an hs-device flag and a nested share-access block, which
 * ShareAccess maps to its enable, switch and alarm ints. Every element is optional.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DevDynamicPwdResp extends UserAuthComResp {
    /**
     * Null when the reply has no content element, so check it before reading any field.
     */
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "deviceid", required = false)
        private String deviceid;
        @Element(name = "dynamic-pwd", required = false)
        private String dynamicPwd;
        @Element(name = "pwd-expired", required = false)
        private String pwdExpired;
        @Element(name = "data-encode-key", required = false)
        private String dataEncodeKey;
        @Element(name = "transparent-basedata", required = false)
        private String transparentBasedata;
        /**
         * An int, so an omitted flag reads as 0. channel-num and is-hs-device below are Integers
         * and read as null when omitted, so a reply with none of the three gives 0, null, null.
         */
        @Element(name = "is-default-out-auth-code", required = false)
        private int isDefaultOutAuthcode;
        @Element(name = "default-out-auth-code", required = false)
        private String defaultOutAuthCode;
        @Element(name = "auth-code", required = false)
        private String authCode;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        /**
         * Integer rather than int, so unboxing it without a null check throws NullPointerException
         * when the element is absent.
         */
        @Element(name = "channel-num", required = false)
        private Integer channelNum;
        @Element(name = "is-hs-device", required = false)
        private Integer isHsDevice;
        /**
         * Null when content has no share-access element; when the block is present, each of its
         * three ints reads 0 if its own element is missing.
         */
        @Element(name = "share-access", required = false)
        private ShareAccess shareAccess;
        public String getDeviceid() { return deviceid; }
        public void setDeviceid(String deviceid) { this.deviceid = deviceid; }
        public String getDynamicPwd() { return dynamicPwd; }
        public void setDynamicPwd(String dynamicPwd) { this.dynamicPwd = dynamicPwd; }
        /**
         * A second getter for the same dynamicPwd field; both names return the same value, and
         * only setDynamicPwd changes it.
         */
        public String getDynamicPassword() { return dynamicPwd; }
        public String getPwdExpired() { return pwdExpired; }
        public void setPwdExpired(String pwdExpired) { this.pwdExpired = pwdExpired; }
        public String getDataEncodeKey() { return dataEncodeKey; }
        public void setDataEncodeKey(String dataEncodeKey) { this.dataEncodeKey = dataEncodeKey; }
        public String getTransparentBasedata() { return transparentBasedata; }
        public void setTransparentBasedata(String transparentBasedata) { this.transparentBasedata = transparentBasedata; }
        public int getIsDefaultOutAuthcode() { return isDefaultOutAuthcode; }
        public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) { this.isDefaultOutAuthcode = isDefaultOutAuthcode; }
        public String getDefaultOutAuthCode() { return defaultOutAuthCode; }
        public void setDefaultOutAuthCode(String defaultOutAuthCode) { this.defaultOutAuthCode = defaultOutAuthCode; }
        public String getAuthCode() { return authCode; }
        public void setAuthCode(String authCode) { this.authCode = authCode; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
        public Integer getChannelNum() { return channelNum; }
        public void setChannelNum(Integer channelNum) { this.channelNum = channelNum; }
        public Integer getIsHsDevice() { return isHsDevice; }
        public void setIsHsDevice(Integer isHsDevice) { this.isHsDevice = isHsDevice; }
        public ShareAccess getShareAccess() { return shareAccess; }
        public void setShareAccess(ShareAccess shareAccess) { this.shareAccess = shareAccess; }
    }
    /**
     * ShareAccess has public fields and no accessors, so callers read the fields directly; each
     * reads 0 when its element is absent.
     */
    @Root(name = "share-access", strict = false)
    public static class ShareAccess {
        @Element(name = "enable", required = false)
        public int enable;
        @Element(name = "switch", required = false)
        public int _switch;
        @Element(name = "alarm", required = false)
        public int alarm;
    }
}
