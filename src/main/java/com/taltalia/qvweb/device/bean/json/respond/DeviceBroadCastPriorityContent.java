/*
 * Reads broadcast priorities as a list of source key and int priority pairs.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class DeviceBroadCastPriorityContent {
    public List<BroadcastPriority> broadcast_priority;

    public static class BroadcastPriority {
        public String key;
        public int priority;
    }

}
