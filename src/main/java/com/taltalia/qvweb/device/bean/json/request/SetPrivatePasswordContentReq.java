/*
 * Carries two strings, value and value1, for setting a private password; the two-argument
 * constructor takes them in that order, and unset fields stay null.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class SetPrivatePasswordContentReq {

    private String value;

    private String value1;

    public SetPrivatePasswordContentReq() {
    }

    public SetPrivatePasswordContentReq(String value, String value1) {
        this.value = value;
        this.value1 = value1;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

}
