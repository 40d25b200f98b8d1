// Stand-in for the maker's SDK: entity (Kotlin props).
package com.taltalia.qvnet.device.entity;

public class QvSystemInfo {
}
