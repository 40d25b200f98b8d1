// Stand-in for the maker's SDK: a device's answer: enhance PTZ range state (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvEnhancePtzRangeState {
}
