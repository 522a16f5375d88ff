/*
 * Holds the answers of a device status query: binding state and account, LAN presence and address,
 * weak-bind support, P2P presence and share access, each set and read through a plain accessor.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.ShareAccess;

public class DeviceQueryInfo {
    private boolean isBind;
    private String bindingAccountName;
    private boolean isLanOnline;
    private String lanIp;
    /**
     * Boxed so that null, the value until a setter runs, stays distinct from false.
     */
    private Boolean isSupportWeakBind;
    /**
     * Null until set. isP2pOnline reads null as false, while getP2pOnline returns the raw value,
     * null included.
     */
    private Boolean isP2pOnline;
    /**
     * Public and not printed by toString, which also leaves out bindingAccountName.
     */
    public ShareAccess shareAccess;

    //是否被绑定 Has it been bound
    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getBindingAccountName() {
        return bindingAccountName;
    }

    public void setBindingAccountName(String bindingAccountName) {
        this.bindingAccountName = bindingAccountName;
    }

    //是否在局域网在线 Is it online on LAN
    public boolean isLanOnline() {
        return isLanOnline;
    }

    public void setLanOnline(boolean lanOnline) {
        isLanOnline = lanOnline;
    }

    public String getLanIp() {
        return lanIp;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public Boolean getSupportWeakBind() {
        return isSupportWeakBind;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        isSupportWeakBind = supportWeakBind;
    }

    public Boolean getP2pOnline() {
        return isP2pOnline;
    }

    public boolean isP2pOnline() {
        // The null check comes first, so an unset value gives false instead of a
        // NullPointerException on unboxing.
        return isP2pOnline !=null && isP2pOnline;
    }

    public void setP2pOnline(Boolean p2pOnline) {
        isP2pOnline = p2pOnline;
    }

    @Override
    public String toString() {
        return "DeviceQueryInfo{" +
                "isBind=" + isBind +
                ", isSupportWeakBind=" + isSupportWeakBind +
                ", isP2pOnline=" + isP2pOnline +
                ", isLanOnline=" + isLanOnline +
                ", lanIp='" + lanIp + '\'' +
                '}';
    }
}
