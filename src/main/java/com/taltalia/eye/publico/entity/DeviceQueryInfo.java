package com.taltalia.eye.publico.entity;

/**
 * What the add flow learned about a device before binding it: whether it answers on the LAN (and
 * at which IP) and through P2P, whether an account holds it, and whether it allows a weak bind.
 * The Boolean fields are null while unknown.
 */
public class DeviceQueryInfo {
    private boolean lanOnline;
    private String lanIp;
    private Boolean p2pOnline;
    private boolean bind;
    private String bindingAccountName;
    private Boolean supportWeakBind;

    public boolean isLanOnline() {
        return lanOnline;
    }

    public void setLanOnline(boolean lanOnline) {
        this.lanOnline = lanOnline;
    }

    public String getLanIp() {
        return lanIp;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public Boolean getP2pOnline() {
        return p2pOnline;
    }

    public void setP2pOnline(Boolean p2pOnline) {
        this.p2pOnline = p2pOnline;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getBindingAccountName() {
        return bindingAccountName;
    }

    public void setBindingAccountName(String bindingAccountName) {
        this.bindingAccountName = bindingAccountName;
    }

    public Boolean getSupportWeakBind() {
        return supportWeakBind;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        this.supportWeakBind = supportWeakBind;
    }

    @Override
    public String toString() {
        return "DeviceQueryInfo{lanOnline=" + lanOnline + ", lanIp=" + lanIp + ", p2pOnline=" + p2pOnline
                + ", bind=" + bind + ", bindingAccountName=" + bindingAccountName + ", supportWeakBind=" + supportWeakBind + "}";
    }
}
