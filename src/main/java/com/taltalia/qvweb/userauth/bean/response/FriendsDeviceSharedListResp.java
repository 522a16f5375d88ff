/*
 * Maps a reply whose content holds per-account entries with account id, account, memo name,
 * powers, weekdays, periods and a share state, read along envelope, content, friends, item. It
 * does not extend UserAuthComResp, so the header element is ignored under strict=false and no
 * result code is available from this object. Every level is optional and must be null-checked in
 * turn.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsDeviceSharedListResp {
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "memo-name", required = false)
        private String memoName;
        /**
         * Powers, weekdays and periods are kept as the raw element text; nothing here parses or
         * checks them, so their format is whatever the server sends.
         */
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        /**
         * Boxed Integer, unlike the int fields in the other items, so a missing share-state
         * element leaves null and can be told apart from a sent 0.
         */
        @Element(name = "share-state", required = false)
        private Integer shareState;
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
        public Integer getShareState() { return shareState; }
        public void setShareState(Integer shareState) { this.shareState = shareState; }
    }
    @Root(name = "friends", strict = false)
    public static class Friends {
        /**
         * Item elements appear directly under friends in XML order; a reply with no items may
         * leave this list null, not empty.
         */
        @ElementList(entry = "item", inline = true, required = false)
        private List<Item> friendsList;
        public List<Item> getFriendsList() { return friendsList; }
        public void setFriendsList(List<Item> friendsList) { this.friendsList = friendsList; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "friends", required = false)
        private Friends friends;
        public Friends getFriends() { return friends; }
        public void setFriends(Friends friends) { this.friends = friends; }
    }
}
