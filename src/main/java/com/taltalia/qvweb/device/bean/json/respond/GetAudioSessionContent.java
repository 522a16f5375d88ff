/*
 * Holds three values, session, fileid and lockstate, read and written through plain getter and
 * setter pairs with no checks or conversion.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class GetAudioSessionContent {

    private String session;

    private String fileid;

    /**
     * Boxed Integer, so it stays null until set, unlike the int fields in this package that
     * default to 0.
     */
    private Integer lockstate;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public Integer getLockstate() {
        return lockstate;
    }

    public void setLockstate(Integer lockstate) {
        this.lockstate = lockstate;
    }

}
