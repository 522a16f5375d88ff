/*
 * Holds a list of picture ids, each id wrapped in its own Picids object.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class DeleteFaceUnlockInfoContentReq {

    /**
     * Starts null and can only be filled through setPicids, since no constructor takes it.
     */
    private List<Picids> picids;

    public List<Picids> getPicids() {
        return picids;
    }

    public void setPicids(List<Picids> picids) {
        this.picids = picids;
    }

    public static class Picids {

        private String picid;

        public String getPicid() {
            return picid;
        }

        public void setPicid(String picid) {
            this.picid = picid;
        }

    }

}
