package com.taltalia.eye.publico.entity;

/**
 * The latest alarm picture of an access-control device, as kept per device uid: when it came
 * ("yyyy-MM-dd HH:mm:ss"), its URL and the account it came to.
 */
public class AcAlarmBean {

    public String uid;
    public String time;
    public String url;
    public String userId;
}
