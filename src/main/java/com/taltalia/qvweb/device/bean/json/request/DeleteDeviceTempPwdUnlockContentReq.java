package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class DeleteDeviceTempPwdUnlockContentReq {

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

    public static class Pwd {

    }

}
