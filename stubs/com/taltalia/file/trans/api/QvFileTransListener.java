// Stand-in for the maker's SDK: progress of a file transfer from a device.
package com.taltalia.file.trans.api;

public interface QvFileTransListener {
    void onStart();

    void onProgress(int current, int max);

    void onTransBitrate(int bitrate);

    void onSuccess();

    void onFail(int code);

    void onStop();
}
