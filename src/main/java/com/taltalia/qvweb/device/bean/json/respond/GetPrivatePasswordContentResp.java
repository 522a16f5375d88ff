/*
 * Keeps max, min and pwd as plain strings; nothing here parses max or min or checks pwd against
 * them, so any comparison between them falls to callers.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class GetPrivatePasswordContentResp {

    private String max;

    private String min;

    private String pwd;

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

}
