// Stand-in for the maker's SDK: the cloud's list of share requests made to the user.
package com.taltalia.qvweb.userauth.bean.json.response;

import java.util.List;

public class GetShareApplyDeviceListResp {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String duid;
            private String fromuuid;
            private String fromaccount;

            public DataBean(String duid, String fromuuid, String fromaccount) {
                this.duid = duid;
                this.fromuuid = fromuuid;
                this.fromaccount = fromaccount;
            }

            public String getDuid() {
                return duid;
            }

            public String getFromuuid() {
                return fromuuid;
            }

            public String getFromaccount() {
                return fromaccount;
            }
        }
    }
}
