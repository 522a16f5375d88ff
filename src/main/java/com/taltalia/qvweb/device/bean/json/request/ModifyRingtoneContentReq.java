/*
 * Carries a ringtone id and its old name as strings for a ringtone change; the two-argument
 * constructor takes them in ringId, oldName order, and unset fields stay null.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class ModifyRingtoneContentReq {

    private String ringId;

    private String oldName;

    public ModifyRingtoneContentReq() {
    }

    public ModifyRingtoneContentReq(String ringId, String oldName) {
        this.ringId = ringId;
        this.oldName = oldName;
    }

    public String getRingId() {
        return ringId;
    }

    public void setRingId(String ringId) {
        this.ringId = ringId;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

}
