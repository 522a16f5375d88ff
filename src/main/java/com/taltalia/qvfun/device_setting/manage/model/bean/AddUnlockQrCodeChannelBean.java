/*
 * Holds a channel's number, name and selection flag, plus a list of Lock entries that each have
 * their own number, name and flag. The two flags are separate: the shortcuts adapter counts a lock
 * as chosen only when both its channel and the lock are flagged.
 */
package com.taltalia.qvfun.device_setting.manage.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel offered for an unlock QR code or shortcut, with its enabled locks and what is selected.
 */
public class AddUnlockQrCodeChannelBean {
    private int channelNum;
    private String channelName;
    private boolean isSelected;
    /**
     * The list is final and created here, so it is never null. getLockList hands out this same
     * list, and callers fill it by adding to it.
     */
    private final List<Lock> lockList = new ArrayList<>();

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<Lock> getLockList() {
        return lockList;
    }

    /**
     * Updates every lock whose number matches, so locks that share a number all change. An unknown
     * number changes nothing, and the channel's own flag is left as it is.
     */
    public void setLockSelected(int lockNum, boolean selected) {
        for (Lock lock : lockList) {
            if (lock.getLockNum() == lockNum) {
                lock.setSelected(selected);
            }
        }
    }

    /**
     * Matches locks by number in the same way as setLockSelected, so every lock with that number
     * is renamed.
     */
    public void setLockName(int lockNum, String lockName) {
        for (Lock lock : lockList) {
            if (lock.getLockNum() == lockNum) {
                lock.setLockName(lockName);
            }
        }
    }

    public static class Lock {
        private int lockNum;
        private String lockName;
        private boolean isSelected;

        public int getLockNum() {
            return lockNum;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public String getLockName() {
            return lockName;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
