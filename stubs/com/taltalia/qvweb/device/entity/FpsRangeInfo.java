// Stand-in for the maker's SDK: a device's answer: the highest frame rate at a resolution.
package com.taltalia.qvweb.device.entity;

public class FpsRangeInfo {
    public int maxfps;
}
