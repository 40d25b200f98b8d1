// Stand-in for the maker's SDK: a file transfer from a device (e.g. a recording download).
package com.taltalia.file.trans.api;

public interface IQvFileTransfer {
    void setFileTransListener(QvFileTransListener listener);

    void start();

    void stop();
}
