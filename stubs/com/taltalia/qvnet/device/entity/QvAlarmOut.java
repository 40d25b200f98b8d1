// Stand-in for the maker's SDK: entity (Kotlin-style props used).
package com.taltalia.qvnet.device.entity;

public class QvAlarmOut {
}
