/*
 * Carries one int status, which reads as 0 when left unset because an int cannot be null.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class GetCreateFingerPrintResultContentResp {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
