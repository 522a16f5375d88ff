/*
 * Holds a list of string ringtone ids, each inside a RingId wrapper with a single field.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class DeleteRingtoneContentReq {

    /**
     * Starts null and is only filled by setRingtoneIds, which keeps the caller's list itself.
     */
    private List<RingId> ringtoneIds;

    public List<RingId> getRingtoneIds() {
        return ringtoneIds;
    }

    public void setRingtoneIds(List<RingId> ringtoneIds) {
        this.ringtoneIds = ringtoneIds;
    }

    public static class RingId {

        private String ringtoneId;

        public String getRingtoneId() {
            return ringtoneId;
        }

        public void setRingtoneId(String ringtoneId) {
            this.ringtoneId = ringtoneId;
        }

    }

}
