/*
 * Simple XML types for an "envelope" and an "item" that names a friend by account-id and account
 * and grants powers, weekdays and periods, all as strings. Every element is optional: a null field
 * is left out when written, and a missing element stays null when read.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsDeviceAddShareReqContent {
    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;
        /**
         * powers, weekdays and periods pass through as plain strings; nothing here parses or
         * checks their format.
         */
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        public String getAccountId() { return accountId; }
        public void setAccountId(String accountId) { this.accountId = accountId; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
    }
}
