/*
 * Carries one channel number for a fingerprint list query; it is a boxed Integer, so it stays null
 * until set rather than defaulting to zero.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class GetFingerPrintListContentReq {

    private Integer channelNumber;

    public GetFingerPrintListContentReq() {
    }

    public GetFingerPrintListContentReq(Integer channelNumber) {
        this.channelNumber = channelNumber;
    }

    public Integer getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(Integer channelNumber) {
        this.channelNumber = channelNumber;
    }

}
