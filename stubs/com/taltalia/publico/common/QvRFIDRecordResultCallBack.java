// Stand-in for the maker's SDK: result of enrolling an RFID card on a device.
package com.taltalia.publico.common;

public interface QvRFIDRecordResultCallBack {
    void onWaitRecord();

    void onSuccess();

    void onDuplicate();

    void onTimeout();

    void onFail(int code);
}
