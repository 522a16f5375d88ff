/*
 * Holds a single boxed channel number.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class GetDeviceCallTimeContentReq {

    /**
     * Null unless set, since it is Integer rather than int.
     */
    private Integer channel_no;

    public GetDeviceCallTimeContentReq() {
    }

    public GetDeviceCallTimeContentReq(Integer channel_no) {
        this.channel_no = channel_no;
    }

    public Integer getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(Integer channel_no) {
        this.channel_no = channel_no;
    }

}
