// Stand-in for the maker's SDK: data bean/entity.
package com.taltalia.qvweb.Alarm.bean.response;

public class AlarmPushResStateResp {
}
