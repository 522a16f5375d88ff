/*
 * Carries a list of temporary unlock passwords to update, each entry giving a name, a pwd and a
 * pwdid.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class UpdateDeviceTempPwdUnlockContentReq {

    private List<Pwd> list;

    public UpdateDeviceTempPwdUnlockContentReq() {
    }

    public UpdateDeviceTempPwdUnlockContentReq(List<Pwd> list) {
        this.list = list;
    }

    public List<Pwd> getList() {
        return list;
    }

    public void setList(List<Pwd> list) {
        this.list = list;
    }

    /**
     * The constructor takes name, pwd and pwdid in that order; since all three are strings,
     * swapped arguments still compile, so check the order by eye.
     */
    public static class Pwd {

        private String name;

        private String pwd;

        private String pwdid;

        public Pwd() {
        }

        public Pwd(String name, String pwd, String pwdid) {
            this.name = name;
            this.pwd = pwd;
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

        public String getPwdid() {
            return pwdid;
        }

        public void setPwdid(String pwdid) {
            this.pwdid = pwdid;
        }

    }

}
