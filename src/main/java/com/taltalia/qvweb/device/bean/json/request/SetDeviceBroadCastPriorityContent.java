/*
 * Gives a priority for each broadcast source as a boxed Integer, so any source left unset stays
 * null.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class SetDeviceBroadCastPriorityContent {
    public Integer multicast;
    public Integer manual;
    public Integer alarmin;
    public Integer schedule;
    public Integer sip;
    public Integer mqtt;
    public Integer onvif;
}
