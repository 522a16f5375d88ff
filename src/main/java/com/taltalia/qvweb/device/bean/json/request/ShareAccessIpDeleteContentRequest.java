/*
 * Names, by its id string, the IP share entry to delete.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class ShareAccessIpDeleteContentRequest {

    public String id;

}
