package com.taltalia.eye.publico.event;

/**
 * Whether the new-alarm mark of the menu is to be shown.
 */
public class AlarmPushEvent {

    private final boolean isShowNewAlarmIcon;

    public AlarmPushEvent(boolean isShowNewAlarmIcon) {
        this.isShowNewAlarmIcon = isShowNewAlarmIcon;
    }

    public boolean isShowNewAlarmIcon() {
        return isShowNewAlarmIcon;
    }
}
