// Stand-in for the maker's SDK: a device's binding state on the cloud.
package com.taltalia.publico.entity;

public class QvDeviceBindInfo {
    private boolean upperLimit;
    private int bindNum;
    private int maxBindNum;
    private Boolean supportWeakBind;
    private String ownerId;
    private String bindingAccount;
    private String transparentBaseData;

    public QvDeviceBindInfo(boolean upperLimit, int bindNum, int maxBindNum, Boolean supportWeakBind) {
        this.upperLimit = upperLimit;
        this.bindNum = bindNum;
        this.maxBindNum = maxBindNum;
        this.supportWeakBind = supportWeakBind;
    }

    public boolean isUpperLimit() {
        return upperLimit;
    }

    public Boolean getSupportWeakBind() {
        return supportWeakBind;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getBindingAccount() {
        return bindingAccount;
    }

    public void setBindingAccount(String bindingAccount) {
        this.bindingAccount = bindingAccount;
    }

    public String getTransparentBaseData() {
        return transparentBaseData;
    }

    public void setTransparentBaseData(String transparentBaseData) {
        this.transparentBaseData = transparentBaseData;
    }
}
