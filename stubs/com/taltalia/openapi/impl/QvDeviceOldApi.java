// Stand-in for the maker's SDK: device operations over the old transparent protocol (devices without the CGI ability query).
package com.taltalia.openapi.impl;

/**
 * Requests arrive at QvDeviceApi.request like every other device family's.
 */
public class QvDeviceOldApi extends QvDeviceApi {

    private static class SingletonHolder {
        private static final QvDeviceOldApi instance = new QvDeviceOldApi();
    }

    public static QvDeviceOldApi getInstance() {
        return SingletonHolder.instance;
    }
}
