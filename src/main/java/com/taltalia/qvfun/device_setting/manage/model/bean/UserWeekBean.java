/*
 * Pairs an integer index with a display name and a selection flag that starts unchecked.
 */
package com.taltalia.qvfun.device_setting.manage.model.bean;

public class UserWeekBean {
    public String name;
    public int index;
    public boolean isCheck = false;

    public UserWeekBean(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
