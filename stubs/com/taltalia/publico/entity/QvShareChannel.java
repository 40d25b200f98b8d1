// Stand-in for the maker's SDK: one channel of a share by channel, with its own rules.
package com.taltalia.publico.entity;

public class QvShareChannel {
    private final int channelNo;
    private final String powers;
    private final String periods;
    private final String weekdays;

    public QvShareChannel(int channelNo, String powers, String periods, String weekdays) {
        this.channelNo = channelNo;
        this.powers = powers;
        this.periods = periods;
        this.weekdays = weekdays;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getPowers() {
        return powers;
    }

    public String getPeriods() {
        return periods;
    }

    public String getWeekdays() {
        return weekdays;
    }
}
