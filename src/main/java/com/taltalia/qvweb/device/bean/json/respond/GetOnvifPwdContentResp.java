/*
 * Wraps one string pwd, set by the one-argument constructor or the setter and null after the
 * no-argument constructor.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class GetOnvifPwdContentResp {

    private String pwd;

    public GetOnvifPwdContentResp() {
    }

    public GetOnvifPwdContentResp(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

}
