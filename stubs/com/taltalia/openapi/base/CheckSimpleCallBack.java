// Stand-in for the maker's SDK: a retry callback that allows no retry.
package com.taltalia.openapi.base;

public class CheckSimpleCallBack implements CheckCallBack.OnRetryCallBack {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void onRetry(int code) {
    }
}
