package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvDeviceBindInfo {

    private int bindingAccount;
    private String shareAccess;
    private boolean supportWeakBind;
    private boolean upperLimit;

    public int getBindingAccount() {
        return bindingAccount;
    }

    public String getShareAccess() {
        return shareAccess;
    }

    public boolean getSupportWeakBind() {
        return supportWeakBind;
    }

    public void setSupportWeakBind(boolean supportWeakBind) {
        this.supportWeakBind = supportWeakBind;
    }

    public boolean isUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(boolean upperLimit) {
        this.upperLimit = upperLimit;
    }
}
