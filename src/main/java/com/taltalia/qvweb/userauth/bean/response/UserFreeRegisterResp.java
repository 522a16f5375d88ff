/*
 * Extends UserAuthComResp to read the shared header and a flat content record: account, dynamic
 * password with its expiry, a data encode key, opaque base data, auth codes, model, type and
 * channel number. Every element is optional; strings default to null and ints to 0 when missing,
 * and unknown elements are skipped because strict is false.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class UserFreeRegisterResp extends UserAuthComResp {
    /**
     * Content is optional; a reply without it leaves this null, so check the header result and
     * content before reading fields.
     */
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "dynamic-pwd", required = false)
        private String dynamicPwd;
        /**
         * pwd-expired is kept as a string and is not parsed into a time or number here.
         */
        @Element(name = "pwd-expired", required = false)
        private String pwdExpired;
        @Element(name = "data-encode-key", required = false)
        private String dataEncodeKey;
        /**
         * Field and getter use a lowercase b in basedata; Simple XML binds by the element name in
         * the annotation, so renaming the Java field does not change XML parsing.
         */
        @Element(name = "transparent-basedata", required = false)
        private String transparentbasedata;
        /**
         * Integer flag kept beside the string default-out-auth-code; a missing flag reads as 0.
         */
        @Element(name = "is-default-out-auth-code", required = false)
        private int isDefaultOutAuthcode;
        @Element(name = "default-out-auth-code", required = false)
        private String defaultOutAuthCode;
        @Element(name = "auth-code", required = false)
        private String authCode;
        @Element(name = "model", required = false)
        private String model;
        /**
         * type is an int with no mapping to named values here; a missing element reads as 0.
         */
        @Element(name = "type", required = false)
        private int type;
        @Element(name = "channel-num", required = false)
        private String channelNum;
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getDynamicPwd() { return dynamicPwd; }
        public void setDynamicPwd(String dynamicPwd) { this.dynamicPwd = dynamicPwd; }
        public String getPwdExpired() { return pwdExpired; }
        public void setPwdExpired(String pwdExpired) { this.pwdExpired = pwdExpired; }
        public String getDataEncodeKey() { return dataEncodeKey; }
        public void setDataEncodeKey(String dataEncodeKey) { this.dataEncodeKey = dataEncodeKey; }
        public String getTransparentbasedata() { return transparentbasedata; }
        public void setTransparentbasedata(String transparentbasedata) { this.transparentbasedata = transparentbasedata; }
        public int getIsDefaultOutAuthcode() { return isDefaultOutAuthcode; }
        public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) { this.isDefaultOutAuthcode = isDefaultOutAuthcode; }
        public String getDefaultOutAuthCode() { return defaultOutAuthCode; }
        public void setDefaultOutAuthCode(String defaultOutAuthCode) { this.defaultOutAuthCode = defaultOutAuthCode; }
        public String getAuthCode() { return authCode; }
        public void setAuthCode(String authCode) { this.authCode = authCode; }
        public String getModel() { return model; }
        public void setModel(String model) { this.model = model; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getChannelNum() { return channelNum; }
        public void setChannelNum(String channelNum) { this.channelNum = channelNum; }
    }
}
