/*
 * Maps a reply holding an account list and an unread count, read along envelope, content, friends,
 * where friends carries the count and the item entries side by side. The class does not extend
 * UserAuthComResp, so the header is skipped under strict=false and no result code is available
 * here. All levels are optional, so callers null-check content, friends and the list.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsListResp {
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "nick", required = false)
        private String nick;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "memo-name", required = false)
        private String memoName;
        /**
         * A missing status reads as 0, indistinguishable from a sent 0.
         */
        @Element(name = "status", required = false)
        private int status;
        public String getAccountId() { return accountId; }
        public void setAccountId(String accountId) { this.accountId = accountId; }
        public String getNick() { return nick; }
        public void setNick(String nick) { this.nick = nick; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getMemoName() { return memoName; }
        public void setMemoName(String memoName) { this.memoName = memoName; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
    @Root(name = "friends", strict = false)
    public static class Friends {
        /**
         * unread-apply is a sibling of the inline item elements inside friends; if absent it stays
         * 0.
         */
        @Element(name = "unread-apply", required = false)
        private int unreadApply;
        /**
         * Inline item elements are collected in XML order next to unread-apply; with none present
         * the list may be null rather than empty.
         */
        @ElementList(entry = "item", inline = true, required = false)
        private List<Item> friendsList;
        public int getUnreadApply() { return unreadApply; }
        public void setUnreadApply(int unreadApply) { this.unreadApply = unreadApply; }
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
