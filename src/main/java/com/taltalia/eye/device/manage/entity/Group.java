package com.taltalia.eye.device.manage.entity;

import com.taltalia.eye.publico.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One account in a share list: the account (name, uuid, user) and the shared devices under it.
 */
public class Group {
    public String name;
    public String uuid;
    /**
     * Kind of the account row; 11 marks an organisation.
     */
    public int type;
    public User user;
    public boolean isExpanded;
    public List<GroupMember> mMemberList = new ArrayList<>();
}
