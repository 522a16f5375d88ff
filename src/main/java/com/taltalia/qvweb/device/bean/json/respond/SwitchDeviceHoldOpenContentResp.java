package com.taltalia.qvweb.device.bean.json.respond;



public class SwitchDeviceHoldOpenContentResp {

    private String lockstate;

    public String getLockstate() {
        return lockstate;
    }

    public void setLockstate(String lockstate) {
        this.lockstate = lockstate;
    }

}
