// Stand-in for the maker's SDK: the answer to a share request (accept or reject, for which device and requester, with the channels given).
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

    public String getDuid() {
        return duid;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public String getFromuuid() {
        return fromuuid;
    }

    public void setFromuuid(String fromuuid) {
        this.fromuuid = fromuuid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * A channel the share gives, with its permissions ("0,1,3"), weekdays ("0,1,2") and periods
     * ("08:00:00-18:00:00"). Sent as JSON: the app hands over its own item rows of the same fields.
     */
    public static class ItemsBean {
        private String subcode;
        private String submemo;
        private String powers;
        private String weekdays;
        private String periods;

        public String getSubcode() {
            return subcode;
        }

        public String getPowers() {
            return powers;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public String getPeriods() {
            return periods;
        }
    }
}
