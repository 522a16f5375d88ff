/*
 * Holds a list of card ids, each wrapped in its own Card object so that every entry is an object
 * with a single id field.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class DeleteDeviceProxCardUnlockContentReq {

    /**
     * Null after the no-argument constructor; an empty or duplicate-filled list is stored as is,
     * with no check.
     */
    private List<Card> cards;

    public DeleteDeviceProxCardUnlockContentReq() {
    }

    public DeleteDeviceProxCardUnlockContentReq(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    /**
     * One list entry; the id is stored as given.
     */
    public static class Card {

        private String id;

        public Card() {
        }

        public Card(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

}
