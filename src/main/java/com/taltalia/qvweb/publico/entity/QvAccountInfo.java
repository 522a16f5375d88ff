/*
 * Plain holder of an account name with its ip region id and group id. The two-argument constructor
 * leaves groupId at 0, so a caller that needs a group id must set it separately.
 */
package com.taltalia.qvweb.publico.entity;

import java.util.*;

public class QvAccountInfo {
    private String account;
    private int ipRegionId;
    private int groupId;
    public QvAccountInfo() {
    }
    public QvAccountInfo(String account, int ipRegionId) {
        this.account = account;
        this.ipRegionId = ipRegionId;
    }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public int getIpRegionId() { return ipRegionId; }
    public void setIpRegionId(int ipRegionId) { this.ipRegionId = ipRegionId; }
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
}
