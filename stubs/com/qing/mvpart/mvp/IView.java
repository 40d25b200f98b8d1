// Stand-in for the mvpart MVP library: the view side of every Contract.
package com.qing.mvpart.mvp;

import android.app.Activity;

public interface IView {
    void showLoading();

    void showLoading(boolean cancelable);

    void hideLoading();

    void showMessage(int resId);

    void showMessage(String message);

    /** Tells the user what an error code means. */
    void showResult(int errorCode);

    Activity getActivity();
}
