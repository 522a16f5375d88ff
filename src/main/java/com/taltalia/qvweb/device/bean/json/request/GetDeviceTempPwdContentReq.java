/*
 * Holds a channel number and a lock number, both boxed Integers that start null with the
 * no-argument constructor.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class GetDeviceTempPwdContentReq {

    private Integer channelNum;

    private Integer lockNum;

    public GetDeviceTempPwdContentReq() {
    }

    /**
     * Channel comes first, then lock; both are Integer, so passing them in the wrong order still
     * compiles.
     */
    public GetDeviceTempPwdContentReq(Integer channelNum, Integer lockNum) {
        this.channelNum = channelNum;
        this.lockNum = lockNum;
    }

    public Integer getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(Integer channelNum) {
        this.channelNum = channelNum;
    }

    public Integer getLockNum() {
        return lockNum;
    }

    public void setLockNum(Integer lockNum) {
        this.lockNum = lockNum;
    }

}
