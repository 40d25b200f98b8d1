// Stand-in for the maker's SDK: the cloud API of auth manager v2; the same cloud service as QvApi.
package com.taltalia.openapi.impl;

public class QvApi2 extends QvApi {

    private static class SingletonHolder {
        private static final QvApi2 instance = new QvApi2();
    }

    public static QvApi2 getInstance() {
        return SingletonHolder.instance;
    }

    protected QvApi2() {
    }
}
