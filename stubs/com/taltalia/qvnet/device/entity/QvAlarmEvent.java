// Stand-in for the maker's SDK: entity.
package com.taltalia.qvnet.device.entity;

public class QvAlarmEvent {
}
