/*
 * Wraps a single list whose element type is not declared.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class DeleteSIPParamContentReq {

    /**
     * Raw List, so any element type is accepted with no compile-time check.
     */
    private List list;

    public DeleteSIPParamContentReq() {
    }

    public DeleteSIPParamContentReq(List list) {
        this.list = list;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

}
