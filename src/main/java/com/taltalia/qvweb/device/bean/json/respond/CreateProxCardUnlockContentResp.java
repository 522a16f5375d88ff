/*
 * Holds the cardid string returned for a created proximity card.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class CreateProxCardUnlockContentResp {

    private String cardid;

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

}
