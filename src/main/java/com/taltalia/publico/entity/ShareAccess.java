package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class ShareAccess {

    public String failCode;
    public String failMsg;
    public String shareAccessAlarm;
    public String shareAccessEnable;
    public String shareAccessSwitch;
    public int support;

    public String getFailCode() {
        return failCode;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public String getShareAccessAlarm() {
        return shareAccessAlarm;
    }

    public String getShareAccessEnable() {
        return shareAccessEnable;
    }

    public String getShareAccessSwitch() {
        return shareAccessSwitch;
    }

    public int getSupport() {
        return support;
    }
}
