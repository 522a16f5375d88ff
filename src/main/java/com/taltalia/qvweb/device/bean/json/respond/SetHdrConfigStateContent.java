/*
 * Exposes one public int state with no accessors, reading 0 until assigned.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class SetHdrConfigStateContent {

    public int state;

}
