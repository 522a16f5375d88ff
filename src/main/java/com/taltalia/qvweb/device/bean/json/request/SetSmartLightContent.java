package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class SetSmartLightContent {

    private List<LightBean> light;

    public List<LightBean> getLight() {
        return light;
    }

    public void setLight(List<LightBean> light) {
        this.light = light;
    }

    public static class LightBean {

    }

}
