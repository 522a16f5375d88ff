/*
 * Describes a device shared by cloud id: its duid, name, user and password as public strings, and
 * a port kept private behind a getter and a setter.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class ShareAccessCloudIdContentRequest {

    public String duid;

    public String device_name;

    public String device_user;

    public String device_pwd;

    private int device_port;

    public int getDevice_port() {
        return device_port;
    }

    public void setDevice_port(int device_port) {
        this.device_port = device_port;
    }

}
