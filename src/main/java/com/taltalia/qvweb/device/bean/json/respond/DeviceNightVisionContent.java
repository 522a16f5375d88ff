/*
 * Holds the night vision enabled flag as a string, not a boolean.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class DeviceNightVisionContent {

    public String enabled;

}
