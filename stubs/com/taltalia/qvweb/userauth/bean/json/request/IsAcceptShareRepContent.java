// Stand-in for the maker's SDK: the answer to a share request (accept or reject, for which device and requester).
package com.taltalia.qvweb.userauth.bean.json.request;

public class IsAcceptShareRepContent {
    private String action;
    private String duid;
    private String fromuuid;
    private String memo;

    public IsAcceptShareRepContent() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setFromuuid(String fromuuid) {
        this.fromuuid = fromuuid;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public static class ItemsBean {
    }
}
