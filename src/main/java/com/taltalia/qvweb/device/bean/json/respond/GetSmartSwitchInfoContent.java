package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetSmartSwitchInfoContent {

    private String addStatus;

    private List<GetSmartSwitchInfoContent.RoomBean> room;

    public String getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(String addStatus) {
        this.addStatus = addStatus;
    }

    public List<GetSmartSwitchInfoContent.RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<GetSmartSwitchInfoContent.RoomBean> room) {
        this.room = room;
    }

    public static class RoomBean {

        public static class SwitchsBean {

            public static class SwitchchnBean {

            }

        }

    }

}
