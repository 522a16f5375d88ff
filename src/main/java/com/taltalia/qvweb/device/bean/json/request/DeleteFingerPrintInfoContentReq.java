/*
 * Holds a list of string ids, each inside a FingerPrintId wrapper with a single field.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class DeleteFingerPrintInfoContentReq {

    /**
     * Starts null; no constructor takes it, so it must be set with setFingerPrintids.
     */
    private List<FingerPrintId> fingerPrintids;

    public List<FingerPrintId> getFingerPrintids() {
        return fingerPrintids;
    }

    public void setFingerPrintids(List<FingerPrintId> fingerPrintids) {
        this.fingerPrintids = fingerPrintids;
    }

    /**
     * Holds one id; built with the implicit no-argument constructor and then the setter.
     */
    public static class FingerPrintId {

        private String fingerPrintid;

        public String getFingerPrintid() {
            return fingerPrintid;
        }

        public void setFingerPrintid(String fingerPrintid) {
            this.fingerPrintid = fingerPrintid;
        }

    }

}
