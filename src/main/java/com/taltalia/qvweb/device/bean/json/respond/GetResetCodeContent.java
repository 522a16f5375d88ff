/*
 * Holds a single string code through a plain getter and setter, null until set.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class GetResetCodeContent {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
