/*
 * Holds one boxed lockstate, so it stays null rather than 0 until set.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class SwitchDeviceHoldOpenContentResp {

    private Integer lockstate;

    public Integer getLockstate() {
        return lockstate;
    }

    public void setLockstate(Integer lockstate) {
        this.lockstate = lockstate;
    }

}
