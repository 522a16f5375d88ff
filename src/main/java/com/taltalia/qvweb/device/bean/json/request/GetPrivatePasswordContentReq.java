/*
 * Carries an apartment string and a num string for a private password query; the two-argument
 * constructor takes them in apartment, num order, and the no-argument one leaves both null.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class GetPrivatePasswordContentReq {

    private String apartment;

    private String num;

    public GetPrivatePasswordContentReq() {
    }

    public GetPrivatePasswordContentReq(String apartment, String num) {
        this.apartment = apartment;
        this.num = num;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
