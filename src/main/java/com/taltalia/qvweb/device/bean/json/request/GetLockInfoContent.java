package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class GetLockInfoContent {

    private List<LockBean> lock;

    public List<LockBean> getLock() {
        return lock;
    }

    public void setLock(List<LockBean> lock) {
        this.lock = lock;
    }

    public static class LockBean {

        public static class TimeBean {

        }

    }

}
