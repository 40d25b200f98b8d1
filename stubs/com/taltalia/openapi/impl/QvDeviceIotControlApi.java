// Stand-in for the maker's SDK: device operations over the IoT control channel.
package com.taltalia.openapi.impl;

/**
 * Requests arrive at QvDeviceApi.request like every other device family's.
 */
public class QvDeviceIotControlApi extends QvDeviceApi {

    private static class SingletonHolder {
        private static final QvDeviceIotControlApi instance = new QvDeviceIotControlApi();
    }

    public static QvDeviceIotControlApi getInstance() {
        return SingletonHolder.instance;
    }
}
