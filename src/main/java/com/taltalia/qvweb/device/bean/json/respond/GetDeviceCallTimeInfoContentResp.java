package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceCallTimeInfoContentResp {

    private List<GetDeviceCallTimeInfoContentResp.Call> call;

    public List<GetDeviceCallTimeInfoContentResp.Call> getCall() {
        return call;
    }

    public void setCall(List<GetDeviceCallTimeInfoContentResp.Call> call) {
        this.call = call;
    }

    public static class Call {

    }

}
