package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceLightInfoContent {

    private List<GetDeviceLightInfoContent.RoomBean> room;

    public List<GetDeviceLightInfoContent.RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<GetDeviceLightInfoContent.RoomBean> room) {
        this.room = room;
    }

    public static class RoomBean {

        public static class LightsBean {

        }

    }

}
