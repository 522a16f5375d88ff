/*
 * Wraps the per-source priorities under the broadcast_priority key; the read form uses the same
 * key but holds a list of key and priority pairs.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class SetDeviceBroadCastPriorityRequest {

    private SetDeviceBroadCastPriorityContent broadcast_priority;

    public SetDeviceBroadCastPriorityContent getBroadcast_priority() {
        return broadcast_priority;
    }

    public void setBroadcast_priority(SetDeviceBroadCastPriorityContent broadcast_priority) {
        this.broadcast_priority = broadcast_priority;
    }

}
