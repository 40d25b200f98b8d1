// Stand-in for the maker's SDK: which alarm types the cloud pushes, grouped as the app shows them.
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

public class AlarmSetPushConfig {
    private TransData transData;

    public void setTransData(TransData transData) {
        this.transData = transData;
    }

    public TransData getTransData() {
        return transData;
    }

    public static class TransData {
        private String version;
        private List<Data> data;

        public TransData(String version, List<Data> data) {
            this.version = version;
            this.data = data;
        }

        public String getVersion() {
            return version;
        }

        public List<Data> getData() {
            return data;
        }
    }

    /**
     * A group: its parent type, whether it is pushed, and the types it stands for ("2,51,52").
     */
    public static class Data {
        private String alarmTypeParent;
        private boolean isSelect;
        private String alarmTypeListChild;

        public String getAlarmTypeParent() {
            return alarmTypeParent;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public String getAlarmTypeListChild() {
            return alarmTypeListChild;
        }
    }
}
