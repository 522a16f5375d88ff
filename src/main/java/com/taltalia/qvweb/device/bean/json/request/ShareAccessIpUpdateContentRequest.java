/*
 * Holds the add form's fields plus the id of the entry to update.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class ShareAccessIpUpdateContentRequest {

    public String id;

    public String device_domain;

    public int device_port;

    public String device_name;

    public String device_user;

    public String device_pwd;

}
