package com.taltalia.qvweb.device.bean.json.request;



public class ShareAccessCloudIdContentRequest {

    public String duid;

    public String device_name;

    public String device_user;

    public String device_pwd;

}
