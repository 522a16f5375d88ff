/*
 * Holds a list of string card ids, each inside a CardId wrapper with a single field.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class DeleteRFIDInfoContentReq {

    /**
     * Null until setCardids; the setter keeps the caller's list without copying it.
     */
    private List<CardId> cardids;

    public List<CardId> getCardids() {
        return cardids;
    }

    public void setCardids(List<CardId> cardids) {
        this.cardids = cardids;
    }

    public static class CardId {

        private String cardid;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

    }

}
