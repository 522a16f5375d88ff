/*
 * Holds the Dot1x settings: an int enable flag, a username and a password.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class DeviceNetworkDot1xContent {
    public int enable;
    public String username;
    public String password;
}
