/*
 * Reads an error int and the disarm settings under alm.disarm, using the same type that sets them.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;

public class GetAlarmDisarmContent {
    public int error;
    public Alm alm;

    public static class Alm {
        public SetAlarmDisarmRequest disarm;
    }
}
