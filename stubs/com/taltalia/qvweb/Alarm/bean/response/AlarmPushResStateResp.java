// Stand-in for the maker's SDK: the cloud's answer with the alarm push grouping it keeps for the user.
package com.taltalia.qvweb.Alarm.bean.response;

import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;

public class AlarmPushResStateResp {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private AlarmSetPushConfig.TransData transData;

        public AlarmSetPushConfig.TransData getTransData() {
            return transData;
        }
    }
}
