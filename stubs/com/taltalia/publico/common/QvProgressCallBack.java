// Stand-in for the maker's SDK: progress of a long device operation (upgrade, storage format).
package com.taltalia.publico.common;

public interface QvProgressCallBack {
    void onProgress(int progress);

    void onSuccess();

    void onFail(int code);

    default void isSuccess(boolean success) {
    }

    default void onResult(Object result) {
    }

    default void onProgressResult(int progress) {
    }
}
