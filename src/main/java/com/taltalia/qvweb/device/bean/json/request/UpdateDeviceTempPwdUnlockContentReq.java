package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class UpdateDeviceTempPwdUnlockContentReq {

    private List<Pwd> list;

    public UpdateDeviceTempPwdUnlockContentReq() {
    }

    public UpdateDeviceTempPwdUnlockContentReq(List<Pwd> list) {
        this.list = list;
    }

    public List<Pwd> getList() {
        return list;
    }

    public void setList(List<Pwd> list) {
        this.list = list;
    }

    public static class Pwd {

    }

}
