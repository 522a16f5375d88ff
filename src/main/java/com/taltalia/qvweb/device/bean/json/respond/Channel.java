package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class Channel {

    private String number;

    private String name;

    private List<Lock> locks;

    private Motiondetection motiondetection;

    private Recordconfig recordconfig;

    private int ifpush;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Lock> getLocks() {
        return locks;
    }

    public void setLocks(List<Lock> locks) {
        this.locks = locks;
    }

    public Motiondetection getMotiondetection() {
        return motiondetection;
    }

    public void setMotiondetection(Motiondetection motiondetection) {
        this.motiondetection = motiondetection;
    }

    public Recordconfig getRecordconfig() {
        return recordconfig;
    }

    public void setRecordconfig(Recordconfig recordconfig) {
        this.recordconfig = recordconfig;
    }

    public int getIfpush() {
        return ifpush;
    }

    public void setIfpush(int ifpush) {
        this.ifpush = ifpush;
    }

    public static class Ill {

        public static class LightMode {

        }

        public static class Smart {

        }

        public static class Led {

        }

        public static class Ir {

        }

    }

}
