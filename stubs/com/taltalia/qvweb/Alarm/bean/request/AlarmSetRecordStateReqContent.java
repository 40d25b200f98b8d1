// Stand-in for the maker's SDK: the read state of alarm records to set on the cloud.
package com.taltalia.qvweb.Alarm.bean.request;

public class AlarmSetRecordStateReqContent {
    public static class Record {
        private String id;
        private int cloudType;

        public Record(String id, int cloudType) {
            this.id = id;
            this.cloudType = cloudType;
        }

        public String getId() {
            return id;
        }

        public int getCloudType() {
            return cloudType;
        }

    }
}
