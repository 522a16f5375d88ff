package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetSmartLightInfoContent {

    private List<Object> light;

    public List<Object> getLight() {
        return light;
    }

    public void setLight(List<Object> light) {
        this.light = light;
    }

    public static class LightBean {

    }

}
