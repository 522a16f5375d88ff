package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceTempPwdUnlockContentResp {

    private String max;

    private String min;

    private String hold_max;

    private String hold_min;

    private List<GetDeviceTempPwdUnlockContentResp.PwdsBean> pwds;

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

    public String getHold_max() {
        return hold_max;
    }

    public void setHold_max(String hold_max) {
        this.hold_max = hold_max;
    }

    public String getHold_min() {
        return hold_min;
    }

    public void setHold_min(String hold_min) {
        this.hold_min = hold_min;
    }

    public List<GetDeviceTempPwdUnlockContentResp.PwdsBean> getPwds() {
        return pwds;
    }

    public void setPwds(List<GetDeviceTempPwdUnlockContentResp.PwdsBean> pwds) {
        this.pwds = pwds;
    }

    public static class PwdsBean {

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
