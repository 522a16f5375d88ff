/*
 * Simple XML reads an "envelope" reply that lists, for each device, the friends it is shared with.
 * Content holds the devices, and each Device holds its id and its Friend entries. A Friend carries
 * the account, a memo name, the granted powers, weekdays and periods, a share state, and the
 * V2-style share type and sub-device list. The lists start as empty ArrayLists, so if the reply
 * has no entries the lists are empty rather than null.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AllDeviceShareToResp extends UserAuthComResp {
    /**
     * Null when the envelope has no content element, so check getContent() before calling
     * getDevices().
     */
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Inline: each "device" element sits directly inside content with no wrapper; for example,
         * content with three device children gives a list of three.
         */
        @ElementList(entry = "device", inline = true, required = false)
        private List<Device> devices = new ArrayList<>();
        public List<Device> getDevices() { return devices; }
        public void setDevices(List<Device> devices) { this.devices = devices; }
    }
    @Root(name = "device", strict = false)
    public static class Device {
        @Element(name = "device-id", required = false)
        private String deviceId;
        /**
         * Also inline, so friend elements are siblings of device-id inside each device element.
         */
        @ElementList(entry = "friend", inline = true, required = false)
        private List<Friend> friends = new ArrayList<>();
        public String getDeviceId() { return deviceId; }
        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        public List<Friend> getFriends() { return friends; }
        public void setFriends(List<Friend> friends) { this.friends = friends; }
    }
    @Root(name = "friend", strict = false)
    public static class Friend {
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "memo-name", required = false)
        private String memoName;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        /**
         * An int, so a friend whose reply omits share-state reads as 0.
         */
        @Element(name = "share-state", required = false)
        private int shareState;
        /** The share's type ("whole", "channel" or "subdev") and its shared channels, as the V2 share list gives them. */
        @Element(name = "type", required = false)
        private String type = "whole";
        /**
         * Unlike the inline lists, this one expects a "subdev-list" wrapper holding "subdev"
         * entries, and it stays an empty list when the wrapper is absent.
         */
        @ElementList(name = "subdev-list", entry = "subdev", required = false)
        private List<AllDeviceShareToV2Resp.ContentBean.ShareDataList.SubdevList> subdevList = new ArrayList<>();
        public String getAccountId() { return accountId; }
        public void setAccountId(String accountId) { this.accountId = accountId; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getMemoName() { return memoName; }
        public void setMemoName(String memoName) { this.memoName = memoName; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
        public int getShareState() { return shareState; }
        public void setShareState(int shareState) { this.shareState = shareState; }
        /**
         * Returns "whole" when the reply had no type element, because the field initializer
         * survives an absent optional element. There is no setter, so only parsing changes it.
         */
        public String getType() { return type; }
        /**
         * There is no setter; callers get the field's own list, so changes they make to it show up
         * in this Friend.
         */
        public List<AllDeviceShareToV2Resp.ContentBean.ShareDataList.SubdevList> getSubdevList() { return subdevList; }
    }
}
