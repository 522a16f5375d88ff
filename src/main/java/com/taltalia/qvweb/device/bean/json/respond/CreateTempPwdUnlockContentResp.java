/*
 * Holds the pwdid string returned for a created temporary password.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class CreateTempPwdUnlockContentResp {

    private String pwdid;

    public String getPwdid() {
        return pwdid;
    }

    public void setPwdid(String pwdid) {
        this.pwdid = pwdid;
    }

}
