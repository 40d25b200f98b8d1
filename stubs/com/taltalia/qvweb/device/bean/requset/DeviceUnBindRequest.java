// Stand-in for the maker's SDK: data bean/entity.
package com.taltalia.qvweb.device.bean.requset;

public class DeviceUnBindRequest {
    public static class Unbinding {
    }

}
