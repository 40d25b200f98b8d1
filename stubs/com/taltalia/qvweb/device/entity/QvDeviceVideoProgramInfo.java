// Stand-in for the maker's SDK: data bean/entity.
package com.taltalia.qvweb.device.entity;

public class QvDeviceVideoProgramInfo {
}
