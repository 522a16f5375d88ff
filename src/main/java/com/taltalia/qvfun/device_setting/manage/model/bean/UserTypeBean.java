/*
 * Pairs an integer type with a display name and a selection flag that starts unchecked.
 */
package com.taltalia.qvfun.device_setting.manage.model.bean;

public class UserTypeBean {

    public String name;
    public int type;
    public boolean isCheck = false;

    public UserTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
