package com.taltalia.publico.entity;

import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvFriendsInfo {

    private List<QvUser> userList;

    public List<QvUser> getUserList() {
        return userList;
    }

    public void setUserList(List<QvUser> userList) {
        this.userList = userList;
    }
}
