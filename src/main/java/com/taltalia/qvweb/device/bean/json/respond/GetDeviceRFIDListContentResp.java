package com.taltalia.qvweb.device.bean.json.respond;



public class GetDeviceRFIDListContentResp {

    private String infoList;

    private String cards;

    public String getInfoList() {
        return infoList;
    }

    public void setInfoList(String infoList) {
        this.infoList = infoList;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public static class Info {

    }

    public static class RFID {

        public static class Channels {

        }

    }

}
