/*
 * Holds a list of TripleData entries and a version string, exposed through getters and setters.
 * The list accessors are named getTriple and setTriple, but they read and write the field named
 * data. Each TripleData carries a parent type string, a selected flag and a child string; the
 * constructor sets all three and setters can replace each one.
 */
package com.taltalia.eye.alarm.ui.view;

import java.util.List;

public class AlarmJsonData {

    private List<TripleData> data;

    private String version;

    public List<TripleData> getTriple() {
        return data;
    }

    public String getVersion() {
        return version;
    }

    public void setTriple(List<TripleData> data) {
        this.data = data;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class TripleData {
        private String alarmTypeParent;
        private boolean isSelect;
        private String alarmTypeListChild;

        public TripleData(String alarmTypeParent, boolean isSelect, String alarmTypeListChild) {
            this.alarmTypeParent = alarmTypeParent;
            this.isSelect = isSelect;
            this.alarmTypeListChild = alarmTypeListChild;
        }

        /**
         * Returns alarmTypeListChild; the getter and setter names drop the Child suffix of the
         * field.
         */
        public String getAlarmTypeList() {
            return alarmTypeListChild;
        }

        public String getAlarmTypeParent() {
            return alarmTypeParent;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAlarmTypeList(String alarmTypeListChild) {
            this.alarmTypeListChild = alarmTypeListChild;
        }

        public void setAlarmTypeParent(String alarmTypeParent) {
            this.alarmTypeParent = alarmTypeParent;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

}
