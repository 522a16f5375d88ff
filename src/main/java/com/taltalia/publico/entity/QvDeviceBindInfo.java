/*
 * Describes whether and how a device can be bound: the binding account, share-access support,
 * weak-bind support, and whether an upper limit is reached. The four-argument constructor turns
 * negative ints into absent values.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvDeviceBindInfo {

    private String bindingAccount;
    private ShareAccess shareAccess;
    private boolean supportWeakBind;
    private boolean upperLimit;

    public QvDeviceBindInfo() {
    }

    public QvDeviceBindInfo(boolean upperLimit, int bindingAccount, int shareAccess, boolean supportWeakBind) {
        this.upperLimit = upperLimit;
        // A negative value means none. For example, -1 gives null and 7 gives "7".
        this.bindingAccount = bindingAccount < 0 ? null : String.valueOf(bindingAccount);
        // A negative value leaves shareAccess null. Zero or more creates a ShareAccess that holds
        // only this support value.
        if (shareAccess >= 0) {
            this.shareAccess = new ShareAccess();
            this.shareAccess.support = shareAccess;
        }
        this.supportWeakBind = supportWeakBind;
    }

    public String getBindingAccount() {
        return bindingAccount;
    }

    public ShareAccess getShareAccess() {
        return shareAccess;
    }

    /**
     * Autoboxes the primitive flag, so the result is never null.
     */
    public Boolean getSupportWeakBind() {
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
