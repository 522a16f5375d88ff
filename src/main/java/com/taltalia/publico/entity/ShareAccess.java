/*
 * Holds a share-access reply: a failure code and message as text, and integer alarm, enable,
 * switch and support values.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class ShareAccess {

    /**
     * Every field is public and there are no setters, so values are written directly to the fields
     * and can be read either directly or through the getters.
     */
    public String failCode;
    public String failMsg;
    public int shareAccessAlarm;
    public int shareAccessEnable;
    public int shareAccessSwitch;
    public int support;

    public String getFailCode() {
        return failCode;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public int getShareAccessAlarm() {
        return shareAccessAlarm;
    }

    public int getShareAccessEnable() {
        return shareAccessEnable;
    }

    public int getShareAccessSwitch() {
        return shareAccessSwitch;
    }

    public int getSupport() {
        return support;
    }
}
