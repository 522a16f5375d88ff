/*
 * Models a setuserdeleteinfocontent XML request holding one user element. Its User bean mixes
 * string settings, nested qvuser and value elements, an inline list of sub-devices and several int
 * fields. Callers build a User, either through the two-argument constructor for qvuser and value
 * or through setters, and pass it to the outer constructor. Simple XML reads the private fields
 * directly, so whatever the setters store is exactly what gets serialized.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.qvweb.publico.entity.QvUser;
import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setuserdeleteinfocontent", strict = false)
public class SetUserDeleteInfoContent {

    /**
     * Left null by the no-argument constructor, in which case the user element is omitted entirely
     * on writing.
     */
    @Element(name = "user", required = false)
    private User user;

    public SetUserDeleteInfoContent() {
    }

    public SetUserDeleteInfoContent(User user) {
        this.user = user;
    }

    @Root(name = "user", strict = false)
    public static class User {

        @Element(name = "id", required = false)
        private String id;

        /**
         * What this element contains depends on how QvUser is annotated for Simple XML.
         */
        @Element(name = "qvuser", required = false)
        private QvUser qvUser;

        /**
         * Serialized as a value element even though Device's root name is device, because the
         * field's element name takes precedence; Device has no fields, so a non-null value writes
         * an empty value element.
         */
        @Element(name = "value", required = false)
        private Device value;

        @Element(name = "sharemode", required = false)
        private String shareMode;

        @Element(name = "powers", required = false)
        private String powers;

        @Element(name = "periods", required = false)
        private String periods;

        @Element(name = "weekdays", required = false)
        private String weekdays;

        /**
         * Inline, so each SubDevice is written directly under user with no wrapping list element;
         * a null list writes nothing.
         */
        @ElementList(inline = true, required = false)
        private List<SubDevice> subDeviceList;

        @Element(name = "account", required = false)
        private String account;

        @Element(name = "authcode", required = false)
        private String authCode;

        /**
         * This field and the two mfa int fields are always written, as 0 when not set, while null
         * String fields are skipped; on reading, a missing element likewise leaves 0.
         */
        @Element(name = "type", required = false)
        private int type;

        @Element(name = "nickname", required = false)
        private String nickName;

        @Element(name = "mfattlstate", required = false)
        private int mfaTtlState;

        @Element(name = "mfattl", required = false)
        private int mfaTtl;

        public User() {
        }

        /**
         * Sets only qvUser and value; every String field stays null and every int field stays 0
         * until its setter is called.
         */
        public User(QvUser qvUser, Device value) {
            this.qvUser = qvUser;
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public QvUser getQvUser() {
            return qvUser;
        }

        public void setQvUser(QvUser qvUser) {
            this.qvUser = qvUser;
        }

        public Device getValue() {
            return value;
        }

        public void setValue(Device value) {
            this.value = value;
        }

        public String getShareMode() {
            return shareMode;
        }

        public void setShareMode(String shareMode) {
            this.shareMode = shareMode;
        }

        public String getPowers() {
            return powers;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }

        public List<SubDevice> getSubDeviceList() {
            return subDeviceList;
        }

        public void setSubDeviceList(List<SubDevice> subDeviceList) {
            this.subDeviceList = subDeviceList;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getMfaTtlState() {
            return mfaTtlState;
        }

        public void setMfaTtlState(int mfaTtlState) {
            this.mfaTtlState = mfaTtlState;
        }

        public int getMfaTtl() {
            return mfaTtl;
        }

        public void setMfaTtl(int mfaTtl) {
            this.mfaTtl = mfaTtl;
        }

        @Root(name = "device", strict = false)
        public static class Device {

            public Device() {
            }

        }

    }

}
