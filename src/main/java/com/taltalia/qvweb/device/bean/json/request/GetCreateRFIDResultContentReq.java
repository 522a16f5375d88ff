/*
 * Holds a single string card id.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class GetCreateRFIDResultContentReq {

    private String cardID;

    /**
     * Leaves cardID null until the setter is called.
     */
    public GetCreateRFIDResultContentReq() {
    }

    public GetCreateRFIDResultContentReq(String cardID) {
        this.cardID = cardID;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

}
