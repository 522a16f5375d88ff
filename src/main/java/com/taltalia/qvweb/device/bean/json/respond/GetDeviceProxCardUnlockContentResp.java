package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceProxCardUnlockContentResp {

    private String max;

    private String min;

    private List<GetDeviceProxCardUnlockContentResp.CardBean> cards;

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public List<GetDeviceProxCardUnlockContentResp.CardBean> getCards() {
        return cards;
    }

    public void setCards(List<GetDeviceProxCardUnlockContentResp.CardBean> cards) {
        this.cards = cards;
    }

    public static class CardBean {

        public static class ScheduleBean {

            public static class TimeBean {

            }

        }

        public static class ChannelsBean {

            public static class LocksBean {

            }

        }

    }

}
