/*
 * Holds a channel number and a channel id, both as boxed Integers.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class GetDeviceAutoUnlockContentReq {

    /**
     * Boxed, so it is null after the no-argument constructor; unboxing that null into an int would
     * throw.
     */
    private Integer channel_no;

    private Integer channel_id;

    public GetDeviceAutoUnlockContentReq() {
    }

    /**
     * Takes the number first, then the id; swapping them still compiles since both are Integer.
     */
    public GetDeviceAutoUnlockContentReq(Integer channel_no, Integer channel_id) {
        this.channel_no = channel_no;
        this.channel_id = channel_id;
    }

    public Integer getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(Integer channel_no) {
        this.channel_no = channel_no;
    }

    public Integer getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(Integer channel_id) {
        this.channel_id = channel_id;
    }

}
