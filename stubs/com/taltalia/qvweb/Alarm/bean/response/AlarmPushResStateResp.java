// Stand-in for the maker's SDK: the cloud's answer with the alarm push grouping it keeps for the user.
package com.taltalia.qvweb.Alarm.bean.response;

import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;

public class AlarmPushResStateResp {
    private Content content;

    public AlarmPushResStateResp(AlarmSetPushConfig.TransData transData) {
        content = new Content(transData);
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private AlarmSetPushConfig.TransData transData;

        public Content(AlarmSetPushConfig.TransData transData) {
            this.transData = transData;
        }

        public AlarmSetPushConfig.TransData getTransData() {
            return transData;
        }
    }
}
