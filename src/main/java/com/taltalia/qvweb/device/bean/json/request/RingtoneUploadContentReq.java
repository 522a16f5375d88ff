/*
 * Carries one ringtone for upload: an Integer id, a name, and the ringtone data in ringBuff.
 * Because ringBuff is a String, any binary data has to be encoded as text before it is set.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class RingtoneUploadContentReq {

    private Integer ringid;

    private String ringName;

    private String ringBuff;

    public RingtoneUploadContentReq() {
    }

    /**
     * Takes its arguments in ringid, ringName, ringBuff order.
     */
    public RingtoneUploadContentReq(Integer ringid, String ringName, String ringBuff) {
        this.ringid = ringid;
        this.ringName = ringName;
        this.ringBuff = ringBuff;
    }

    public Integer getRingid() {
        return ringid;
    }

    public void setRingid(Integer ringid) {
        this.ringid = ringid;
    }

    public String getRingName() {
        return ringName;
    }

    public void setRingName(String ringName) {
        this.ringName = ringName;
    }

    public String getRingBuff() {
        return ringBuff;
    }

    public void setRingBuff(String ringBuff) {
        this.ringBuff = ringBuff;
    }

}
