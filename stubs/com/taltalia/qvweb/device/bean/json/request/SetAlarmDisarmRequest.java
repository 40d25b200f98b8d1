// Stand-in for the maker's SDK: data bean/entity.
package com.taltalia.qvweb.device.bean.json.request;

public class SetAlarmDisarmRequest {
    public static class ScheduleBean {
    }

}
