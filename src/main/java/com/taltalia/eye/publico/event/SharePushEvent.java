package com.taltalia.eye.publico.event;

import com.taltalia.eye.push.entity.ShareMessage;

/**
 * Carries a device-share push message to the main screen.
 */
public class SharePushEvent {

    public final ShareMessage msg;

    public SharePushEvent(ShareMessage msg) {
        this.msg = msg;
    }
}
