/*
 * Carries three strings, an identifier, a name and a password, in a mutable serializable holder
 * with a getter and setter for each, and every field stays null until its setter is called.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceUpdateTempPwdUnlockInfo implements Serializable {

    private String pwdid;
    private String name;
    private String pwd;

    public String getPwdid() {
        return pwdid;
    }

    public void setPwdid(String pwdid) {
        this.pwdid = pwdid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

}
