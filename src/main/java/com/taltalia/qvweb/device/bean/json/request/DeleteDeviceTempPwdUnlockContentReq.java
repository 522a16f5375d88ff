/*
 * Holds a list of password ids, each wrapped in a Pwd object that carries only an id.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class DeleteDeviceTempPwdUnlockContentReq {

    /**
     * Null until set by constructor or setter; duplicates and empty lists pass through untouched.
     */
    private List<Pwd> pwds;

    public DeleteDeviceTempPwdUnlockContentReq() {
    }

    public DeleteDeviceTempPwdUnlockContentReq(List<Pwd> pwds) {
        this.pwds = pwds;
    }

    public List<Pwd> getPwds() {
        return pwds;
    }

    public void setPwds(List<Pwd> pwds) {
        this.pwds = pwds;
    }

    /**
     * Wrapper for one id, so each list entry is an object with a single id field.
     */
    public static class Pwd {

        private String id;

        public Pwd() {
        }

        public Pwd(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

}
