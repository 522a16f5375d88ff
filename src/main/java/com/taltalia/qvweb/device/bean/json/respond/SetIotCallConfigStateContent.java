/*
 * Exposes one public string state with no accessors, reading null until assigned.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class SetIotCallConfigStateContent {

    public String state;

}
